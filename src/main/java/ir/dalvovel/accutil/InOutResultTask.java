/*
 * Sends a single request to procName, built from the mode, the service name and the two
 * parameters. It then turns the JSON answer into the message passed to state.finish. The companion
 * listener adds transferred bytes to bytesDone and reports the total to the shared state.
 */
package ir.dalvovel.accutil;

import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.SQLSSE;
import ir.dalvovel.androidsse.SQLSSEJson;
import ir.dalvovel.androidsse.SSESecurity;
import ir.dalvovel.androidsse.SSESocketProgress;

import unnamed.BaseListState;

/**
 * Background task for retrieving in/out results
 * Handles result retrieval and parsing
 */
public class InOutResultTask implements Runnable {
    final BaseListState state;
    private final long utilId;
    private final String name;
    private final String firstParam;
    private final String secondParam;
    private final String procName;
    private final int mode;
    
    private long bytesDone;
    private SSESocketProgress progressListener;
    
    public InOutResultTask(BaseListState state, int mode, long utilId, String name,
                          String firstParam, String secondParam, String procName) {
        this.state = state;
        this.mode = mode;
        this.utilId = utilId;
        this.name = name;
        this.firstParam = firstParam;
        this.secondParam = secondParam;
        this.procName = procName;
        this.bytesDone = 0;
        this.progressListener = new InOutResultProgress(this);
    }
    
    public long getBytesDone() {
        return bytesDone;
    }
    
    public void addBytesDone(long value) {
        bytesDone += value;
    }
    
    @Override
    public void run() {
        String obj = Methods.SetZero(mode, 2) + '=';
        String uid = AccUtil.Sync.getServiceName(utilId);
        // The caller UID and name are appended to the service name only when utilId is 2.
        if (utilId == 2) {
            uid = uid + '.' + SSESecurity.GetUID() + '.' + name;
        }
        obj = obj + uid + AccUtil.Sync.getSeparator() + firstParam;
        obj = obj + AccUtil.Sync.getSeparator() + secondParam;
        
        state.setCurrentItem(name);
        state.response = SQLSSE.GetData(procName, obj, progressListener);
        
        String Msg = AccUtil.Sync.getErrorMessage(state.response);
        
        // An empty error message means the response is treated as JSON and parsed into an
        // InOutResult.
        if (Msg.isEmpty()) {
            SQLSSEJson SQLJ = (SQLSSEJson) state.response;
            InOutResult IR = AccUtil.InOutDialogs.parseInOutResult(SQLJ.Json());
            
            // If the JSON cannot be parsed into a result, the raw JSON text becomes the message.
            if (IR == null) {
                Msg = SQLJ.Json();
            } else {
                // On success the message still carries IR.Message, so finish receives the server's
                // text rather than an empty string.
                Msg = IR.Message;
            }
        }
        
        // The cancel flag is read only here, after the response has been handled.
        state.finish(state.isCancelled(), Msg);
    }
}
