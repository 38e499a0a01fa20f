/*
 * Sends one request per entry of values, in order, through SQLSSE.GetData and stores each response
 * in the shared state under the matching entry of names. The companion progress listener adds each
 * transferred byte count to bytesDone and reports the running total, so progress builds up across
 * all requests. The loop stops on cancellation or on the first error message, and state.finish
 * runs once at the end.
 */
package ir.dalvovel.accutil;

import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.SQLSSE;
import ir.dalvovel.androidsse.SSESecurity;
import ir.dalvovel.androidsse.SSESocketProgress;

import unnamed.BaseListState;

/**
 * Background task that sends each value to the server and collects the results
 */
public class BatchGetDataTask implements Runnable {
    /**
     * Package-private so the progress listener can report progress and read the cancel flag
     * through it.
     */
    final BaseListState state;
    private final String[] values;
    private final String procName;
    private final String param;
    private final long utilId;
    private final boolean useUid;
    /**
     * Read with the same index as values, so it must have at least as many entries.
     */
    private final String[] names;
    private final int mode;
    
    private long bytesDone;
    private SSESocketProgress progressListener;
    
    public BatchGetDataTask(BaseListState state, String[] values, 
                           long utilId, boolean useUid, String[] names,
                           int mode, String param, String procName) {
        this.state = state;
        this.values = values;
        this.utilId = utilId;
        this.useUid = useUid;
        this.names = names;
        this.mode = mode;
        this.param = param;
        this.procName = procName;
        this.bytesDone = 0;
        this.progressListener = new BatchGetDataProgress(this);
    }
    
    public long getBytesDone() {
        return bytesDone;
    }
    
    public void addBytesDone(long value) {
        bytesDone += value;
    }
    
    @Override
    public void run() {
        boolean Ok = true;
        String obj;
        String uid;
        String Msg = "";
        
        for (int I = 0; I < values.length && Ok; I++) {
            uid = AccUtil.Sync.getServiceName(utilId);
            if (useUid) {
                // With useUid, the caller UID and the item name are appended to the service name.
                // For example, service "S", UID "U" and name "n1" give "S.U.n1".
                uid = uid + '.' + SSESecurity.GetUID() + '.' + names[I];
            }
            
            // The request text is Methods.SetZero(mode, 2) followed by '=', then uid, param and
            // the value, joined by the sync separator.
            obj = Methods.SetZero(mode, 2) + '=';
            obj = obj + uid + AccUtil.Sync.getSeparator() + param;
            obj = obj + AccUtil.Sync.getSeparator() + values[I];
            
            state.setCurrentItem(names[I]);
            state.response = SQLSSE.GetData(procName, obj, progressListener);
            
            if (!state.isCancelled()) {
                // For these modes the response is stored as it comes, without being checked for an
                // error message.
                if (Methods.InListNumber(mode, 1, 2)) {
                    state.addResult(names[I], state.response);
                } else {
                    Msg = AccUtil.Sync.getErrorMessage(state.response);
                    if (Msg.isEmpty()) {
                        state.addResult(names[I], state.response);
                    } else {
                        Ok = false;
                    }
                }
            } else {
                Ok = false;
            }
        }
        
        // Msg holds the last error message, or "" if every request succeeded or the list was
        // empty.
        state.finish(state.isCancelled(), Msg);
    }
}
