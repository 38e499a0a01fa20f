/*
 * Sends SanadCount records to the server one at a time as exported invoice JSON and writes each
 * server verdict back into the record. With sanadId 0 it takes every record of the factor type
 * that has no year or link yet, oldest date first; otherwise it takes only that record. Accepted
 * records get the returned year and link. Rejected ones have both reset to 0 and the server
 * message saved in BugText, and the number of rejections becomes the final message. The companion
 * listener adds transferred bytes to bytesDone and reports the total.
 */
package ir.dalvovel.accutil;

import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.PublicMember;
import ir.dalvovel.androidsse.SQLSSE;
import ir.dalvovel.androidsse.SQLSSEJson;
import ir.dalvovel.androidsse.SSESecurity;
import ir.dalvovel.androidsse.SSESocketProgress;

import unnamed.BaseListState;

/**
 * Background task for synchronizing sanad (accounting documents)
 * Handles synchronization and error processing
 */
public class SanadYearSyncTask implements Runnable {
    final BaseListState state;
    private final long sanadId;
    private final FactorType factorType;
    private final int mode;
    private final long utilId;
    private final String name;
    private final String param;
    private final String procName;
    
    private long bytesDone;
    private SSESocketProgress progressListener;
    
    public SanadYearSyncTask(BaseListState state, long sanadId, FactorType factorType,
                            int mode, long utilId, String name, String param, String procName) {
        this.state = state;
        this.sanadId = sanadId;
        this.factorType = factorType;
        this.mode = mode;
        this.utilId = utilId;
        this.name = name;
        this.param = param;
        this.procName = procName;
        this.bytesDone = 0;
        this.progressListener = new SanadYearSyncProgress(this);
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
        int ErrorCount = 0;
        String Msg = "";
        String obj;
        
        // A sanadId of 0 selects the unsent records of factorType's code, meaning those with
        // SCYear and SCLinkID both 0.
        if (sanadId == 0) {
            obj = "Select SCID From SanadCount Where SCTID=" + factorType.getCode();
            obj = obj + " and SCYear=0 and SCLinkID=0 Order By SCDate";
        } else {
            obj = "Select SCID From SanadCount Where SCID=" + sanadId;
        }
        
        DataTable DT = PublicMember.SQL().GetDataTable(obj);
        long ID;
        SQLSSEJson SQLJ;
        InvoiceResult IR;
        String uid;
        String sanadData;
        
        for (int I = 0; I < DT.RowCount(); I++) {
            // A transport error, an unparsable answer or cancellation clears Ok, and the next pass
            // breaks.
            if (Ok) {
                ID = DT.Row(I).ColumnToLong("SCID");
                sanadData = AccUtil.FactorRecords.exportInvoiceJson(ID);
                
                obj = Methods.SetZero(mode, 2) + '=';
                uid = AccUtil.Sync.getServiceName(utilId);
                // The caller UID and name are appended to the service name only when utilId is 2.
                if (utilId == 2) {
                    uid = uid + '.' + SSESecurity.GetUID() + '.' + name;
                }
                obj = obj + uid + AccUtil.Sync.getSeparator() + param;
                obj = obj + AccUtil.Sync.getSeparator() + sanadData;
                
                state.setCurrentItem(Convert.GetString(ID));
                state.response = SQLSSE.GetData(procName, obj, progressListener);
                
                if (!state.isCancelled()) {
                    Msg = AccUtil.Sync.getErrorMessage(state.response);
                    if (Msg.isEmpty()) {
                        SQLJ = (SQLSSEJson) state.response;
                        IR = AccUtil.FactorRecords.parseInvoiceResult(SQLJ.Json());
                        
                        // A record rejected by the server does not stop the loop; only ErrorCount
                        // grows.
                        if (IR != null) {
                            if (IR.ErrorID == 0) {
                                // The row to update comes from IR.SenderID in the answer, not from
                                // the loop's ID.
                                PublicMember.SQL().Run(
                                    "Update SanadCount Set SCYear=" + (int) IR.Year +
                                    ",SCLinkID=" + Convert.ToKoot(IR.LinkID) +
                                    ",BugText='' Where SCID=" + Convert.ToLong(String.valueOf(IR.SenderID)));
                            } else {
                                ErrorCount++;
                                PublicMember.SQL().Run(
                                    "Update SanadCount Set SCYear=0,SCLinkID=0,BugText=" +
                                    Convert.ToKoot(IR.Message) + " Where SCID=" + Convert.ToLong(String.valueOf(IR.SenderID)));
                            }
                        } else {
                            // An answer that is not a parsable invoice result stops the run, with
                            // the raw JSON as the message.
                            Msg = SQLJ.Json();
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
        
        // Rejections are summarised only when the run ended without a stopping error. For example,
        // 3 rejected records give "3" plus the fixed suffix, passed through Methods.EN2FN.
        if (Ok && ErrorCount > 0) {
            Msg = Methods.EN2FN(ErrorCount
                    + " \u0645\u0648\u0631\u062f \u062e\u0637\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u0634\u062f");
        }
        
        state.finish(state.isCancelled(), Msg);
    }
}
