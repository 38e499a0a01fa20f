package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.DataBLOB;
import ir.dalvovel.androidsse.DataRow;
import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.DataType;
import ir.dalvovel.androidsse.IField;
import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.PublicMember;
import ir.dalvovel.androidsse.SQL;
import ir.dalvovel.androidsse.SQLSSEDataTable;
import ir.dalvovel.androidsse.SQLSSEString;
import ir.dalvovel.androidsse.SQLType;
import ir.dalvovel.androidsse.SSEException;
import ir.dalvovel.androidsse.SSEExceptionType;
import ir.dalvovel.androidsse.Sheet;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppEdition;
import unnamed.ListKind;
import unnamed.SettingKey;
import unnamed.TaskState;

public abstract class AccUtil {

    /**
     * Dispatches list operations to the module that handles each list kind.
     */
    public abstract static class Lists {

        public static boolean onLink(Context context, ListKind kind, Linker linker) {
            if (kind == ListKind.Store) {
                return StoreList.link(context, linker);
            }
            if (kind == ListKind.Human) {
                return HumanList.link(context, linker);
            }
            if (kind == ListKind.BankChain) {
                return BankAccountSource.canLinkStore(context, linker);
            }
            if (kind == ListKind.Good) {
                return GoodModule.canLink(context, linker);
            }
            if (kind == ListKind.Service) {
                return ServiceModule.onDialogResult(context, linker);
            }
            if (kind == ListKind.Cycle) {
                return CycleModule.readSelection(context, linker);
            }
            if (kind == ListKind.PishFactor) {
                return FactorRecords.onPartySelected(context, linker, FactorType.PishFactor);
            }
            if (kind == ListKind.PishFactorGood) {
                return FactorGoodRecords.onLinkerSaved(context, linker, FactorType.PishFactor);
            }
            if (kind == ListKind.PishFactorService) {
                return FactorServiceRecords.onLinkerSaved(context, linker, FactorType.PishFactor);
            }
            if (kind == ListKind.SalFactor) {
                return FactorRecords.onPartySelected(context, linker, FactorType.SalFactor);
            }
            if (kind == ListKind.SalFactorGood) {
                return FactorGoodRecords.onLinkerSaved(context, linker, FactorType.SalFactor);
            }
            if (kind == ListKind.SalFactorService) {
                return FactorServiceRecords.onLinkerSaved(context, linker, FactorType.SalFactor);
            }
            if (kind == ListKind.SalFactorCash) {
                return CashRows.onLinkerSaved(context, linker, FactorType.SalFactor);
            }
            if (kind == ListKind.SalFactorElectric) {
                return ECardRows.onLinkerSaved(context, linker, FactorType.SalFactor);
            }
            if (kind == ListKind.SalFactorCheckIn) {
                return CheckInRows.canSave(context, linker, FactorType.SalFactor);
            }
            return false;
        }

        public static Sheet getSheet(BaseList list, ListKind kind, long id, Bundle bundle) {
            AccApp.log(kind + " : Start Get Sheet");
            Sheet sheet;
            if (kind == ListKind.Store) {
                sheet = StoreList.buildSheet();
            } else if (kind == ListKind.Human) {
                sheet = HumanList.buildSheet();
            } else if (kind == ListKind.BankChain) {
                sheet = BankAccountSource.createBankSheet();
            } else if (kind == ListKind.Good) {
                sheet = GoodModule.createGoodsSheet();
            } else if (kind == ListKind.Service) {
                sheet = ServiceModule.buildSheet();
            } else if (kind == ListKind.Cycle) {
                sheet = CycleModule.buildSheet();
            } else if (kind == ListKind.PishFactor) {
                sheet = FactorRecords.buildFactorSheet(FactorType.PishFactor);
            } else if (kind == ListKind.PishFactorGood) {
                sheet = FactorGoodRecords.buildSheet(id, FactorType.PishFactor);
            } else if (kind == ListKind.PishFactorService) {
                sheet = FactorServiceRecords.buildSheet(id, FactorType.PishFactor);
            } else if (kind == ListKind.SalFactor) {
                sheet = FactorRecords.buildFactorSheet(FactorType.SalFactor);
            } else if (kind == ListKind.SalFactorGood) {
                sheet = FactorGoodRecords.buildSheet(id, FactorType.SalFactor);
            } else if (kind == ListKind.SalFactorService) {
                sheet = FactorServiceRecords.buildSheet(id, FactorType.SalFactor);
            } else if (kind == ListKind.SalFactorCash) {
                sheet = CashRows.buildSheet(id, FactorType.SalFactor);
            } else if (kind == ListKind.SalFactorElectric) {
                sheet = ECardRows.buildSheet(id, FactorType.SalFactor);
            } else if (kind == ListKind.SalFactorCheckIn) {
                sheet = CheckInRows.createSheet(id, FactorType.SalFactor);
            } else {
                sheet = null;
            }
            if (sheet == null) {
                AccApp.log(kind + " : Sheet=null");
            }
            AccApp.log(kind + " : End Get Sheet");
            return sheet;
        }

        public static List getMenuItems(ListKind kind) {
            if (kind == ListKind.Store) {
                return StoreList.getMenuItems();
            }
            if (kind == ListKind.Human) {
                return HumanList.getMenuItems();
            }
            if (kind == ListKind.BankChain) {
                return BankAccountSource.getUpdateItems();
            }
            if (kind == ListKind.Good) {
                return GoodModule.getUpdateItems();
            }
            if (kind == ListKind.Service) {
                return ServiceModule.getMenuItems();
            }
            if (kind == ListKind.Cycle) {
                return CycleModule.getMenuItems();
            }
            if (kind == ListKind.PishFactor) {
                return FactorRecords.getSendToServerItems(FactorType.PishFactor);
            }
            if (kind == ListKind.PishFactorGood) {
                return FactorGoodRecords.createEmptyList(FactorType.PishFactor);
            }
            if (kind == ListKind.PishFactorService) {
                return FactorServiceRecords.createEmptyList(FactorType.PishFactor);
            }
            if (kind == ListKind.SalFactor) {
                return FactorRecords.getSendToServerItems(FactorType.SalFactor);
            }
            if (kind == ListKind.SalFactorGood) {
                return FactorGoodRecords.createEmptyList(FactorType.SalFactor);
            }
            if (kind == ListKind.SalFactorService) {
                return FactorServiceRecords.createEmptyList(FactorType.SalFactor);
            }
            if (kind == ListKind.SalFactorCash) {
                return CashRows.createEmptyList(FactorType.SalFactor);
            }
            if (kind == ListKind.SalFactorElectric) {
                return ECardRows.createEmptyList(FactorType.SalFactor);
            }
            if (kind == ListKind.SalFactorCheckIn) {
                return CheckInRows.createList(FactorType.SalFactor);
            }
            return new ArrayList<>();
        }

        public static List getReceiveItems(ListKind kind) {
            if (kind == ListKind.PishFactor) {
                return FactorRecords.getReceiveItems(FactorType.PishFactor);
            }
            if (kind == ListKind.SalFactor) {
                return FactorRecords.getReceiveItems(FactorType.SalFactor);
            }
            return new ArrayList<>();
        }

        public static String getTitle(ListKind kind) {
            if (kind == ListKind.Store) {
                return StoreList.getTitle();
            }
            if (kind == ListKind.Human) {
                return HumanList.getTitle();
            }
            if (kind == ListKind.BankChain) {
                return BankAccountSource.getListTitle();
            }
            if (kind == ListKind.Good) {
                return GoodModule.getListTitle();
            }
            if (kind == ListKind.Service) {
                return ServiceModule.getListCaption();
            }
            if (kind == ListKind.Cycle) {
                return CycleModule.getListCaption();
            }
            if (kind == ListKind.PishFactor) {
                return FactorRecords.getListTitle(FactorType.PishFactor);
            }
            if (kind == ListKind.PishFactorGood) {
                return FactorGoodRecords.getListTitle(FactorType.PishFactor);
            }
            if (kind == ListKind.PishFactorService) {
                return FactorServiceRecords.getListTitle(FactorType.PishFactor);
            }
            if (kind == ListKind.SalFactor) {
                return FactorRecords.getListTitle(FactorType.SalFactor);
            }
            if (kind == ListKind.SalFactorGood) {
                return FactorGoodRecords.getListTitle(FactorType.SalFactor);
            }
            if (kind == ListKind.SalFactorService) {
                return FactorServiceRecords.getListTitle(FactorType.SalFactor);
            }
            if (kind == ListKind.SalFactorCash) {
                return CashRows.getListTitle(FactorType.SalFactor);
            }
            if (kind == ListKind.SalFactorElectric) {
                return ECardRows.getListTitle(FactorType.SalFactor);
            }
            if (kind == ListKind.SalFactorCheckIn) {
                return CheckInRows.getListTitle(FactorType.SalFactor);
            }
            if (kind == ListKind.Report_Good_Card_Count) {
                return GoodCardReport.getTitle();
            }
            if (kind == ListKind.Report_Good_Card_Price) {
                return GoodCardReport.getTitle();
            }
            if (kind == ListKind.Report_Human_Card) {
                return HumanCardReport.getTitle();
            }
            return "";
        }

        public static String getCaption(ListKind kind) {
            return getTitle(kind);
        }

        /** Number of rows allowed in the sub-lists of a sale factor; -1 when there is no limit. */
        public static int getItemLimit(ListKind kind) {
            if (kind == ListKind.SalFactorGood) {
                return 30;
            }
            if (kind == ListKind.SalFactorService) {
                return 20;
            }
            if (kind == ListKind.SalFactorCash) {
                return 1;
            }
            if (kind == ListKind.SalFactorElectric) {
                return 1;
            }
            if (kind == ListKind.SalFactorCheckIn) {
                return 5;
            }
            return -1;
        }

        public static void showReport(BaseList list, ListKind kind, long id, Bundle bundle) {
            AccApp.log(kind + " : Start Get Sheet");
            if (kind == ListKind.Report_Good_Card_Count) {
                GoodCardReport.show(list, bundle, false);
            } else if (kind == ListKind.Report_Good_Card_Price) {
                GoodCardReport.show(list, bundle, true);
            } else if (kind == ListKind.Report_Human_Card) {
                HumanCardReport.show(list, bundle);
            }
        }

        public static boolean isMainList(ListKind kind) {
            if (kind == ListKind.Cycle) {
                return Methods.InListNumber(ServerSettings.Active.getMode(), 2, 3);
            }
            if (kind == ListKind.PishFactorGood) {
                return false;
            }
            if (kind == ListKind.PishFactorService) {
                return false;
            }
            if (kind == ListKind.SalFactorGood) {
                return false;
            }
            if (kind == ListKind.SalFactorService) {
                return false;
            }
            if (kind == ListKind.SalFactorCash) {
                return false;
            }
            if (kind == ListKind.SalFactorElectric) {
                return false;
            }
            return kind != ListKind.SalFactorCheckIn;
        }

        public static boolean isEnabled(ListKind kind) {
            return true;
        }

        public static void onCellClick(BaseList list, ListKind kind, CellView view, long id, int funcId, int index, DataRow row) {
            if (kind == ListKind.BankChain) {
                BankAccountSource.onCellClick(list, view, id, funcId, index, row);
            } else if (kind == ListKind.PishFactor) {
                FactorRecords.onCellClick(list, view, id, funcId, index, row, FactorType.PishFactor);
            } else if (kind == ListKind.SalFactor) {
                FactorRecords.onCellClick(list, view, id, funcId, index, row, FactorType.SalFactor);
            }
        }

        public static boolean hasAccess(ListKind kind) {
            // Levels 4 and 5 may open every list; the cycle list is always open.
            boolean allowed = Methods.InListNumber(Identity.getLevel(), 4, 5);
            if (kind == ListKind.Store) {
                return allowed;
            }
            if (kind == ListKind.Human) {
                return allowed;
            }
            if (kind == ListKind.BankChain) {
                return allowed;
            }
            if (kind == ListKind.Good) {
                return allowed;
            }
            if (kind == ListKind.Service) {
                return allowed;
            }
            if (kind == ListKind.Cycle) {
                return true;
            }
            if (kind == ListKind.PishFactor) {
                return allowed;
            }
            if (kind == ListKind.SalFactor) {
                return allowed;
            }
            if (kind == ListKind.Report_Good_Card_Count) {
                return allowed;
            }
            if (kind == ListKind.Report_Good_Card_Price) {
                return allowed;
            }
            if (kind == ListKind.Report_Human_Card) {
                return allowed;
            }
            return false;
        }

        public static boolean isReport(ListKind kind) {
            if (kind == ListKind.Report_Good_Card_Count) {
                return true;
            }
            if (kind == ListKind.Report_Good_Card_Price) {
                return true;
            }
            return kind == ListKind.Report_Human_Card;
        }
    }

    /**
     * Identification data of the licensed company.
     */
    public abstract static class Identity {
        public static DataTable infoTable;

        public static boolean showNotAuthenticated() {
            Methods.Toast("\u062a\u0634\u062e\u06cc\u0635 \u0647\u0648\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"
                    + Methods.NewLine()
                    + "\u062f\u0631 \u0635\u0641\u062d\u0647 \u0627\u0635\u0644\u06cc \u0628\u0647 \u0628\u062e\u0634 \u062a\u0634\u062e\u06cc\u0635 \u0647\u0648\u06cc\u062a \u0645\u0631\u0627\u062c\u0639\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f");
            return false;
        }

        public static boolean showUpdateNotAllowed() {
            Methods.Toast("\u0646\u0633\u062e\u0647 \u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc \u0634\u0645\u0627 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0631\u0627\u06cc \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0646\u062f\u0627\u0631\u062f");
            return false;
        }

        public static int getLevel() {
            return Prefs.getInt(SettingKey.WinLevel);
        }

        public static boolean canUpdate() {
            return infoTable == null ? showNotAuthenticated()
                    : !Methods.InListNumber(Integer.valueOf(getAppLevel()), Integer.valueOf(3), Integer.valueOf(4),
                    Integer.valueOf(5), Integer.valueOf(13)) ? showUpdateNotAllowed() : true;
        }

        public static boolean isAuthenticated() {
            return infoTable == null ? showNotAuthenticated() : true;
        }

        public static String getCompanyTitle() {
            DataRow row = infoTable.FindDataRow("Name", "MimCompanyTitle");
            return row != null ? row.ColumnToString("Value") : "";
        }

        public static int getAppLevel() {
            DataRow row = infoTable.FindDataRow("Name", "MimAppLevel");
            return row != null ? row.ColumnToInt("Value") : 0;
        }

        public static void onIdentityLoaded(TaskState state) {
            if (state.status == -1 && (infoTable = ((SQLSSEDataTable) state.result).DataTable()) != null) {
                Prefs.put(SettingKey.WinLevel, getAppLevel());
                Prefs.put(SettingKey.WinCompany, getCompanyTitle());
            }
        }
    }

    /**
     * Copies tables and exchanges data with the server.
     */
    public abstract static class Sync {
        public static String barcodeTitle = "\u062e\u0648\u0627\u0646\u062f\u0646 \u0628\u0627\u0631\u06a9\u062f";
        public static char separator = '\u0002';

        public static void clearTable(String tableName) {
            PublicMember.SQL().GetDataTable("Delete From " + tableName);
        }

        public static void copyTable(String tableName, DataTable table, TaskState state) {
            clearTable(tableName);
            String columns = "";
            int column = 0;
            while (true) {
                int columnCount = table.ColumnCount();
                String comma = ",";
                if (column >= columnCount) {
                    break;
                }
                StringBuilder builder = new StringBuilder().append(columns);
                if (column == 0) {
                    comma = "";
                }
                columns = builder.append(comma).append(table.Column(column).Name()).toString();
                column++;
            }
            for (int rowIndex = 0; rowIndex < table.RowCount(); rowIndex++) {
                DataRow row = table.Row(rowIndex);
                long size = 0L;
                String values = "";
                for (int col = 0; col < table.ColumnCount(); col++) {
                    String prefix = new StringBuilder().append(values).append(col == 0 ? "" : ",").toString();
                    Object value = row.Column(table.Column(col).Name());
                    size += (long) Convert.GetString(value).length();
                    if (table.Column(col).Type() == DataType.String) {
                        value = Convert.ToKoot(value);
                    } else if (table.Column(col).Type() == DataType.Int) {
                        value = Convert.ToKoot(value);
                    }
                    values = prefix + value;
                }
                String query = "Insert Into " + tableName + " (" + columns + ") Values (" + values + ");";
                PublicMember.SQL().Run(query);
                state.addProgress(size);
            }
        }

        public static String getErrorMessage(Object error) {
            String message;
            if (error instanceof SSEException) {
                SSEException exception = (SSEException) error;
                message = exception.getMessage();
                if (exception.ExceptionType() != SSEExceptionType.None) {
                    message = exception.ExceptionType().Caption();
                }
            } else {
                message = error instanceof SQLSSEString ? ((SQLSSEString) error).String() : "";
            }
            return message;
        }

        public static void showMessage(Activity activity, TaskState state, String message) {
            long mode = ServerSettings.Active.getMode();
            if (mode == 1L) {
                Methods.Message(activity, message);
            } else if (mode == 2L) {
                state.status = 1;
                sendSingle(2, activity, state, 2000, -1L, message, message, false);
            } else if (mode == 3L) {
                state.status = 1;
                sendMany(2, activity, state, 2000, -1L, new String[]{message}, new String[]{message}, false);
            }
        }

        public static void sendSingle(int action, Activity activity, TaskState state, int timeout, long startId, String command, String text, boolean silent) {
            sendMany(action, activity, state, timeout, startId, new String[]{command}, new String[]{text}, silent);
        }

        public static void sendMany(int action, Activity activity, TaskState state, int timeout, long startId, String[] commands, String[] texts, boolean silent) {
            String credential = ServerSettings.Active.getCredential();
            startSend(action, activity, buildConnectionString(timeout, startId), credential, ServerSettings.Active.getMode(), state, commands, texts, silent);
        }

        public static void startSend(int action, Activity activity, String connection, String credential, long mode, TaskState state, String[] commands, String[] texts,
                boolean silent) {
            state.start();
            new Thread(new SendRunnable(state, texts, mode, silent, commands, action, credential, connection)).start();
        }

        public static void syncCycles(BaseList list, TaskState state) {
            String credential = ServerSettings.Active.getCredential();
            String connection = buildConnectionString(2000, -1L);
            long mode = ServerSettings.Active.getMode();
            state.status = 6;
            state.start();
            new Thread(new CycleSyncRunnable(state, 5, mode, "Cycle", credential, connection)).start();
        }

        public static void runQuery(TaskState state, String name, String text) {
            String credential = ServerSettings.Active.getCredential();
            String connection = buildConnectionString(3000, -1L);
            long mode = ServerSettings.Active.getMode();
            state.start();
            new Thread(new QueryRunnable(state, 7, mode, name, credential, text, connection)).start();
        }

        public static void requestDocumentCount(BaseList list, TaskState state, FactorType type, long id) {
            String credential = ServerSettings.Active.getCredential();
            String connection = buildConnectionString(2000, -1L);
            long mode = ServerSettings.Active.getMode();
            state.status = 7;
            state.start();
            new Thread(new DocumentCountRunnable(state, id, type, 6, mode, "SanadCount", credential, connection)).start();
        }

        public static void connect(Activity activity, String address, int port, String credential, long mode, TaskState state) {
            String connection = formatConnectionString(address, port, mode, 2000, -1L);
            state.status = -1;
            startSend(4, activity, connection, credential, mode, state, new String[]{""}, new String[]{""}, false);
        }

        public static String buildConnectionString(int timeout, long startId) {
            return formatConnectionString(ServerSettings.Active.getAddress(), ServerSettings.Active.getPort(), ServerSettings.Active.getMode(), timeout, startId);
        }

        /** Builds "address;port;1024;timeout;startId;service" for the given connection mode. */
        public static String formatConnectionString(String address, int port, long mode, int timeout, long startId) {
            return address + ";" + port + ";1024;" + timeout + ";" + startId + ";"
                    + (mode == 2L ? "TickKaffash" : mode == 3L ? "AccKaffash" : "");
        }

        public static String getServiceName(long mode) {
            if (AccApp.getEdition() == AppEdition.AccUtil) {
                if (mode == 2L) {
                    return "TickUtil";
                }
                if (mode == 3L) {
                    return "AccUtil";
                }
            }
            return "";
        }

        public static String getRemoteAppName(long mode) {
            return getServiceName(mode);
        }

        public static char getSeparator() {
            return separator;
        }
    }

    public abstract static class Fields {
        public static void prepare(long id, IField field) {
            String name = Convert.GetString(field.FieldName()).trim();
            if (!name.isEmpty() && name.equals("MyFieldID") && field instanceof CellView) {
                ((CellView) field).Rid();
            }
        }
    }

    /**
     * Stored documents kept as blobs in the local database.
     */
    public abstract static class Documents {
        public static DataBLOB createBlob() {
            DataBLOB blob = new DataBLOB("Docs", "DID", "FileBin");
            blob.ExtensionName("FileExt");
            blob.SQL(new SQL(SQLType.SQLite, AccUtil.getDocumentDatabaseUrl()));
            return blob;
        }

        public static boolean isDatabaseOk() {
            return createBlob().OkDataBase();
        }
    }

    public abstract static class Passwords {
        /** True when no four-digit password has been set. */
        public static boolean isNotSet() {
            return Convert.GetString(Prefs.get(SettingKey.Password)).trim().length() != 4;
        }

        public static boolean checkPassword(String password) {
            return Convert.GetString(Prefs.get(SettingKey.Password)).equals(password);
        }

        public static boolean checkSecondPassword(String password) {
            return Convert.GetString(Prefs.get(SettingKey.SecondPassword)).equals(password);
        }

        public static void clear() {
            Prefs.put(SettingKey.Password, "");
            Prefs.put(SettingKey.SecondPassword, "");
        }
    }
}
