/*
 * Uploads every cycle row returned by AccUtil.CycleModule.queryCycleList, one request per row.
 * Each row is deleted from the Cycle table once the first row of the server's result has ErrID 0.
 * The companion listener adds transferred bytes to bytesDone and reports the total to the shared
 * state. The first rejection, error message or cancellation stops the loop and leaves the
 * remaining cycles stored. An empty list reaches finish at once with an empty message.
 */
package ir.dalvovel.accutil;

import ir.dalvovel.androidsse.DataRow;
import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.PublicMember;
import ir.dalvovel.androidsse.SQLSSE;
import ir.dalvovel.androidsse.SQLSSEDataTable;
import ir.dalvovel.androidsse.SSESecurity;
import ir.dalvovel.androidsse.SSESocketProgress;

import unnamed.BaseListState;

/**
 * Background task that sends stored cycles to the server
 * and deletes each cycle the server accepts
 */
public class CycleDeleteTask implements Runnable {
    final BaseListState state;
    private final int mode;
    private final long utilId;
    private final String name;
    private final String param;
    private final String procName;
    
    private long bytesDone;
    private SSESocketProgress progressListener;
    
    public CycleDeleteTask(BaseListState state, int mode, long utilId,
                          String name, String param, String procName) {
        this.state = state;
        this.mode = mode;
        this.utilId = utilId;
        this.name = name;
        this.param = param;
        this.procName = procName;
        this.bytesDone = 0;
        this.progressListener = new CycleDeleteProgress(this);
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
        DataTable DT = AccUtil.CycleModule.queryCycleList();
        DataRow RC;
        String obj;
        String cycId;
        String rowData;
        String uid;
        String Msg = "";
        
        // Once Ok is false, the next pass breaks, so no further cycle is sent.
        for (int I = 0; I < DT.RowCount(); I++) {
            if (Ok) {
                RC = DT.Row(I);
                cycId = RC.ColumnToString("CycID");
                
                // The row's fields are joined with commas in a fixed order: CDate, CTime, SID,
                // CNID, BarCode, Qty. For example, the result can look like "D,T,3,7,B,5".
                rowData = RC.ColumnToString("CDate") + ','
                        + RC.ColumnToString("CTime");
                rowData = rowData + ',' + RC.ColumnToString("SID");
                rowData = rowData + ',' + RC.ColumnToString("CNID");
                rowData = rowData + ',' + RC.ColumnToString("BarCode");
                rowData = rowData + ',' + RC.ColumnToString("Qty");
                
                obj = Methods.SetZero(mode, 2) + '=';
                uid = AccUtil.Sync.getServiceName(utilId);
                // The caller UID and name are appended to the service name only when utilId is 2.
                if (utilId == 2) {
                    uid = uid + '.' + SSESecurity.GetUID() + '.' + name;
                }
                obj = obj + uid + AccUtil.Sync.getSeparator() + param;
                obj = obj + AccUtil.Sync.getSeparator() + rowData;
                
                state.setCurrentItem(cycId);
                state.response = SQLSSE.GetData(procName, obj, progressListener);
                
                if (!state.isCancelled()) {
                    Msg = AccUtil.Sync.getErrorMessage(state.response);
                    if (Msg.isEmpty()) {
                        // With no error message, the response is read as a table whose first row
                        // carries ErrID and ErrMessage.
                        RC = ((SQLSSEDataTable) state.response).DataTable().Row(0);
                        if (RC.ColumnToLong("ErrID") == 0) {
                            // The local row is removed only after the server reports ErrID 0, so a
                            // rejected cycle stays stored for a later run.
                            PublicMember.SQL().Run("Delete From Cycle Where CycID=" + cycId);
                        } else {
                            // The server's ErrMessage replaces Msg, so it is what finish reports.
                            Msg = RC.ColumnToString("ErrMessage");
                            Ok = false;
                        }
                    } else {
                        Ok = false;
                    }
                } else {
                    Ok = false;
                }
            } else {
                break;
            }
        }
        
        state.finish(state.isCancelled(), Msg);
    }
}
