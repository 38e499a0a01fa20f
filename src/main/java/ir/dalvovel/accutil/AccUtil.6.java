/*
 * Defines static helpers for three record kinds: Cycle rows (date, time, store, count number,
 * barcode, quantity), Service rows, and stored document files. CycleModule and ServiceModule each
 * provide captions, a launcher that opens BaseAE with a BaseKind extra and a primary key, a Linker
 * describing the edit form, a Sheet listing rows from a local query, and a Yes/No dialog that
 * starts a server exchange. CycleModule keeps the last chosen store and count number in static
 * fields: readSelection writes them and buildLinker reads them back as defaults. ServiceModule's
 * confirmFetch sets syncType 5 on the list state before syncing, and onSyncData inserts received
 * tables only when that value is present.
 */
package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ir.dalvovel.androidsse.Calender;
import ir.dalvovel.androidsse.ClickEvent;
import ir.dalvovel.androidsse.DataBLOB;
import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.HorizontalAlignType;
import ir.dalvovel.androidsse.IField;
import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.PublicMember;
import ir.dalvovel.androidsse.SQL;
import ir.dalvovel.androidsse.SQLSSEDataTable;
import ir.dalvovel.androidsse.SQLType;
import ir.dalvovel.androidsse.Sheet;
import ir.dalvovel.androidsse.SheetColumn;
import ir.dalvovel.androidsse.SheetColumnShapeType;
import ir.dalvovel.androidsse.SheetColumnType;
import ir.dalvovel.androidsse.SizeFloat;
import ir.dalvovel.androidsse.TextFormat;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSetKey;
import unnamed.BaseKind;
import unnamed.BaseListState;

/**
 * Holds only static nested classes and static state, so nothing here needs an instance; every
 * value is shared across the whole process.
 */
public abstract class AccUtil {
    public abstract static class CycleModule {
        public static String cycleTable = "Cycle";
        public static String cycleKeyField = "CycID";
        public static String cycleTitle = "انبارگردانی";
        /**
         * Zero means no store has been chosen yet; only readSelection raises it, and buildLinker
         * reads it as the default for the SID list.
         */
        public static long selectedStoreId;
        /**
         * Same rule as selectedStoreId, but for the CNID list.
         */
        public static long selectedCycleNumberId;

        /**
         * Passes key 0; openService uses the same convention for a new Service.
         */
        public static void openNewCycle(Activity activity) {
            openCycle(activity, 0);
        }

        public static int getBodyLayout() {
            return R.layout.card_cycle_body;
        }

        public static String getIntroCaption() {
            return "معرفی " + cycleTitle;
        }

        public static String getEditCaption() {
            return "اصلاح " + cycleTitle;
        }

        public static String getListCaption() {
            return "لیست " + cycleTitle;
        }

        /**
         * BaseAE reads the kind from the "BaseKind" extra and the key from AppBase.primaryKey; its
         * result returns to this activity under request code AppBase.LevelOne.
         */
        public static void openCycle(Activity activity, long cycleId) {
            Intent intent = new Intent(activity, BaseAE.class);
            intent.putExtra("BaseKind", BaseKind.Cycle);
            intent.putExtra(AppBase.primaryKey, cycleId);
            activity.startActivityForResult(intent, AppBase.LevelOne);
        }

        /**
         * The id 1 given here is the placeId that confirmSend checks, so the two must change
         * together.
         */
        public static List getMenuItems() {
            List items = new ArrayList();
            items.add(new IconItem(1, "ارسال انبارگردانی به سرویس\u200cدهنده", R.drawable.server, R.drawable.server2));
            return items;
        }

        /**
         * Only the BarCode field reacts. Without the permission, the call only asks for it and
         * does not scan, so the user has to tap the field again after granting it.
         */
        public static void onFieldClick(BaseAE baseAE, Linker linker, IField iField) {
            if (Methods.InListStrings(iField.FieldName(), "BarCode")) {
                // Scanning needs the permission first
                if (! AppPermission.checkPermission(baseAE)) AppPermission.requestPermission(baseAE);
                else baseAE.resultHandler.start(ListActions.barcodeLabel);
            }
        }

        /**
         * Writes the scanned text only when BaseAE has a shortcut field, then moves focus to Qty
         * so the count can be typed next. "Qty" must match the field name that buildLinker adds.
         */
        public static void onBarcodeScanned(BaseAE baseAE, Linker linker, String barcode) {
            if (baseAE.shortcutField != null) {
                baseAE.shortcutField.Value(barcode);
                linker.FindEditText("Qty").requestFocus();
            }
        }

        /**
         * Only placeId 1 opens the dialog; other ids are ignored. Even after a Yes, the upload
         * starts only when AccessCheck.state.type() is 2 and AccessGuard.isReady() returns true;
         * otherwise nothing happens.
         */
        public static void confirmSend(final BaseList baseList, int placeId) {
            if (placeId == 1) {
                Methods.YesNo(baseList, "اطلاعات انبارگردانی را به سرویس\u200cدهنده ارسال می\u200cکنید ؟", new ClickEvent() {
                    @Override
                    public void Click(Object... args) {
                        if (AccessCheck.state.type() == 2 && AccessGuard.isReady())
                            ListActions.startCycleSync(baseList, baseList.appProcess);
                    }
                });
            }
        }

        /**
         * Left joins keep cycles whose store or count number has no match, leaving SName or CNName
         * null. CDateTime joins date and time with " - ". Rows are sorted newest first by date,
         * then by time.
         */
        public static DataTable queryCycles() {
            String querySelect = "";
            querySelect += " Select C.*,CN.CNName,S.SName,C.CDate || ' - ' || C.CTime CDateTime";
            querySelect += " From Cycle C";
            querySelect += " Left Join CycleNumber CN On CN.CNID=C.CNID";
            querySelect += " Left Join Store S On S.SID=C.SID";
            querySelect += " Order By C.CDate Desc,C.CTime Desc";
            return PublicMember.SQL().GetDataTable(querySelect);
        }

        /**
         * Sorts oldest first. CycID breaks ties, so rows with the same date and time keep a fixed
         * order.
         */
        public static DataTable queryCycleList() {
            String querySelect = "";
            querySelect += " Select *";
            querySelect += " From Cycle";
            querySelect += " Order By CDate,CTime,CycID";
            return PublicMember.SQL().GetDataTable(querySelect);
        }

        /**
         * Fields are added in form order. The date defaults to today's Persian date. The time
         * keeps the first five characters of Calender.Time(), so a value such as 14:05:33 becomes
         * 14:05.
         */
        public static Linker buildLinker(Context context) {
            Linker linker = new Linker(cycleTable, cycleKeyField);
            AppBase.addPrimaryKey(context, linker);
            linker.AddFarsiDate("CDate", "تاریخ", "تاریخ را انتخاب کنید", true).DefaultValue(Calender.PersianDate());
            linker.AddTime("CTime", "ساعت", "ساعت را انتخاب کنید", true).DefaultValue(Calender.Time().substring(0, 5));

            long store1 = selectedStoreId;
            if (store1 == 0) store1 = 0;

            SizeFloat storeSize = new SizeFloat(0.8F, 0.5F);
            DataTable stores = StoreSource.queryStoreLinks();
            // The prompt is left empty when there are no stores. The default is the store chosen
            // last, or 0 before any choice.
            linker.AddList("SID", "نام انبار", "XID", "XName", stores.RowCount() > 0 ? "نام انبار را انتخاب کنید" : "", stores, R.layout.card_dialog_list_select, storeSize.Width(), storeSize.Height()).DefaultValue(store1);

            long cycleNumber1 = selectedCycleNumberId;
            if (cycleNumber1 == 0) cycleNumber1 = 0;

            SizeFloat cycleNumberSize = new SizeFloat(0.8F, 0.5F);
            // The CNID list is filled by CycleNumberSource, whose XID and XName aliases match the
            // key and text columns named here.
            linker.AddList("CNID", "شمارش", "XID", "XName", "دفعه شمارش را انتخاب کنید", CycleNumberSource.queryCycleNumbers(), R.layout.card_dialog_list_select, cycleNumberSize.Width(), cycleNumberSize.Height()).DefaultValue(cycleNumber1);

            // The barcode field shows the library's own barcode icons, and onFieldClick starts a
            // scan when this field is tapped.
            linker.AddIntegerString("BarCode", "بارکد کالا", 50, "بارکد کالا را وارد کنید", true).Rid(ir.dalvovel.androidsse.R.drawable.ssebarcode).Rid2(ir.dalvovel.androidsse.R.drawable.ssebarcode2);
            // onBarcodeScanned looks up this field by the name "Qty".
            linker.AddDecimal("Qty", "مقدار", 12, 3, false, "", false);
            return linker;
        }

        /**
         * Only positive keys overwrite the saved choices, so a list left empty keeps the previous
         * selection for the next form. Always returns true.
         */
        public static boolean readSelection(Context context, Linker linker) {
            long long1 = linker.FindDialogList("SID").PK();
            if (long1 > 0) selectedStoreId = long1;

            long1 = linker.FindDialogList("CNID").PK();
            if (long1 > 0) selectedCycleNumberId = long1;
            return true;
        }

        /**
         * Rows come from queryCycles and are keyed by CycID. Each column's FieldName must match a
         * column name or alias in that query.
         */
        public static Sheet buildSheet() {
            Sheet sheet = new Sheet(queryCycles(), cycleKeyField);

            String title = "« " + getListCaption() + " »";
            sheet.TitleHeight(48);
            sheet.Title().Caption(title).HorizontalAlignType(HorizontalAlignType.Center);
            sheet.Title().Font().Size(15.0F);

            sheet.ColumnHeight(48);
            sheet.DetailHeight(72);

            sheet.FooterVisible(false);
            // Adds a counter column ahead of the data columns.
            sheet.AddCounter("Rdf", 60.0F).Detail().Font().Size(16.0F);

            SheetColumn dateColumn = sheet.AddColumn(new SheetColumn("CDate", 90.0F)).Caption("تاریخ").ColumnType(SheetColumnType.Field).FieldName("CDate").Sortable(true);
            dateColumn.Header().Font().Size(14.0F);
            dateColumn.Detail().Font().Size(12.0F);
            dateColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);

            SheetColumn timeColumn = sheet.AddColumn(new SheetColumn("CTime", 70.0F)).Caption("ساعت").ColumnType(SheetColumnType.Field).FieldName("CTime").Sortable(true);
            timeColumn.Header().Font().Size(14.0F);
            timeColumn.Detail().Font().Size(12.0F);
            timeColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);

            SheetColumn storeColumn = sheet.AddColumn(new SheetColumn("SName", 170.0F)).Caption("نام انبار").ColumnType(SheetColumnType.Field).FieldName("SName").Sortable(true);
            storeColumn.Header().Font().Size(14.0F);
            storeColumn.Detail().Font().Size(12.0F);

            SheetColumn countColumn = sheet.AddColumn(new SheetColumn("CNName", 90.0F)).Caption("شمارش").ColumnType(SheetColumnType.Field).FieldName("CNName").Sortable(true);
            countColumn.Header().Font().Size(14.0F);
            countColumn.Detail().Font().Size(12.0F);
            countColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);

            SheetColumn barcodeColumn = sheet.AddColumn(new SheetColumn("BarCode", 140.0F)).Caption("بارکد کالا").ColumnType(SheetColumnType.Field).FieldName("BarCode").Sortable(true);
            barcodeColumn.Header().Font().Size(14.0F);
            barcodeColumn.Detail().Font().Size(12.0F);
            barcodeColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);

            SheetColumn qtyColumn = sheet.AddColumn(new SheetColumn("Qty", 120.0F)).Caption("مقدار").ColumnType(SheetColumnType.Field).FieldName("Qty").Sortable(true);
            qtyColumn.Header().Font().Size(14.0F);
            qtyColumn.Detail().Font().Size(12.0F);
            // The quantity is shown with FarsiNumericNice formatting.
            qtyColumn.Detail().Format(TextFormat.FarsiNumericNice);
            qtyColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            return sheet;
        }

        public abstract static class CycleNumberSource {
            public static DataTable queryCycleNumbers() {
                // Aliases the columns to XID and XName, the names that Linker.AddList reads as key
                // and text.
                String query = "Select CNID XID,CNName XName From CycleNumber Order By XID";
                return PublicMember.SQL().GetDataTable(query);
            }

        }

    }

    public abstract static class ServiceModule {
        /**
         * Paired by index with queries: the table named at position i receives the rows of
         * queries[i].
         */
        public static String[] tableNames = new String[]{"Service", "ArzeshType"};
        /**
         * These queries use Top, IsNull and a column = expression alias, which is SQL Server
         * syntax rather than the local SQL used below. For each ArzType, the second query takes
         * Avrz and Mlt from the TTMS_Year row with the highest YearID, or 0 when there is none.
         */
        public static String[] queries = new String[]{"Select SVID,SVName,SVCode,PriceF,PriceK,ArzType,Act From Services Where Act=1 Order By SVID", "Select AT.ArzType,AT.ArzName,Avz=IsNull((Select Top 1 Avrz From TTMS_Year Where ArzType=AT.ArzType Order By YearID Desc),0),Mlt=IsNull((Select Top 1 Mlt From TTMS_Year Where ArzType=AT.ArzType Order By YearID Desc),0) From ArzeshType AT Order By AT.ArzType"};
        public static String serviceTable = "Service";
        public static String nameField = "SVName";
        public static String codeField = "SVCode";
        public static String idField = "SVID";
        public static String title = "خدمات";

        public static void openNewService(Activity activity) {
            openService(activity, 0);
        }

        public static int getBodyLayout() {
            return R.layout.card_service_body;
        }

        public static String getIntroCaption() {
            return "معرفی " + title;
        }

        public static String getEditCaption() {
            return "اصلاح " + title;
        }

        public static String getListCaption() {
            return "لیست " + title;
        }

        public static void openService(Activity activity, long serviceId) {
            Intent intent = new Intent(activity, BaseAE.class);
            intent.putExtra("BaseKind", BaseKind.Service);
            intent.putExtra(AppBase.primaryKey, serviceId);
            activity.startActivityForResult(intent, AppBase.LevelOne);
        }

        public static List getMenuItems() {
            List items = new ArrayList();
            items.add(new IconItem(1, "به\u200cروزرسانی اطلاعات " + title + AppBase.getResString(R.string.half_space2) + "ها", R.drawable.work, R.drawable.work2));
            return items;
        }

        /**
         * Acts only when syncType is 5, the value confirmFetch sets. The received data is cast to
         * SQLSSEDataTable, so any other data type would fail the cast.
         */
        public static void onSyncData(BaseList baseList, String dataName, BaseListState state) {
            if (state.syncType == 5) {
                ListActions.insertTable(dataName, ((SQLSSEDataTable) state.data).DataTable(), baseList.appProcess);
            }
        }

        public static DataTable queryServices() {
            String querySelect = "";
            // Both prices are cast to VarChar(20), so the sheet receives them as text and formats
            // them itself. The left join keeps services that have no ArzeshType match.
            querySelect += " Select S.SVID,S.SVName,S.SVCode,S.ArzType,S.Act,Cast(S.PriceF as VarChar(20)) PriceF ,Cast(S.PriceK as VarChar(20)) PriceK,AT.ArzName";
            querySelect += " From Service S";
            querySelect += " Left Join ArzeshType AT On AT.ArzType=S.ArzType";
            querySelect += " Order By SVCode";
            return PublicMember.SQL().GetDataTable(querySelect);
        }

        public static DataTable queryServiceList() {
            // Uses the XID and XName aliases that list dialogs expect, sorted by name.
            String querySelect = "Select SVID XID,SVName XName,Cast(PriceF as VarChar(20)) PriceF ,Cast(PriceK as VarChar(20)) PriceK From Service S Order By XName";
            return PublicMember.SQL().GetDataTable(querySelect);
        }

        /**
         * Adds only the primary key, so the Service form has no editable fields of its own.
         */
        public static Linker buildLinker(Context context) {
            Linker linker = new Linker(serviceTable, idField);
            AppBase.addPrimaryKey(context, linker);
            return linker;
        }

        /**
         * Always returns true.
         */
        public static boolean onDialogResult(Context context, Linker linker) {
            return true;
        }


        public static Sheet buildSheet() {
            Sheet sheet = new Sheet(queryServices(), idField);

            // Builds a two-line title: the company setting, a new line, then the list caption in
            // quotes. The title height is 64 here, against 48 in the Cycle sheet.
            String caption = CompanyInfo.getAppSetValueByKey(AppSetKey.WinCompany) + Methods.NewLine() + "« " + getListCaption() + " »";
            sheet.TitleHeight(64);
            sheet.Title().Caption(caption).HorizontalAlignType(HorizontalAlignType.Center);
            sheet.Title().Font().Size(15.0F);

            sheet.ColumnHeight(48);
            sheet.DetailHeight(72);

            sheet.FooterVisible(false);
            sheet.AddCounter("Rdf", 40.0F).Detail().Font().Size(16.0F);

            SheetColumn codeColumn = sheet.AddColumn(new SheetColumn(codeField, 64.0F)).Caption("کد").ColumnType(SheetColumnType.Field).FieldName(codeField).Sortable(true);
            codeColumn.Header().Font().Size(14.0F);
            codeColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            codeColumn.Detail().Font().Size(12.0F);

            SheetColumn nameColumn = sheet.AddColumn(new SheetColumn(nameField, 300.0F)).Caption("نام " + title).ColumnType(SheetColumnType.Field).FieldName(nameField).Sortable(true);
            nameColumn.Header().Font().Size(14.0F);
            nameColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            nameColumn.Detail().Font().Size(12.0F);

            // This column, like the two price columns after it, has an empty column name; the data
            // is bound only through FieldName.
            SheetColumn vatColumn = sheet.AddColumn(new SheetColumn("", 100.0F)).Caption("گروه ارزش افزوده").ColumnType(SheetColumnType.Field).FieldName("ArzName").Sortable(true);
            vatColumn.Header().Font().Size(14.0F);
            vatColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            vatColumn.Detail().Font().Size(12.0F);

            SheetColumn salePriceColumn = sheet.AddColumn(new SheetColumn("", 120.0F)).Caption("قیمت فروش").ColumnType(SheetColumnType.Field).FieldName("PriceF").Sortable(true);
            salePriceColumn.Header().Font().Size(14.0F);
            salePriceColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            // Prices use FarsiNumericSeparatorNotZero formatting.
            salePriceColumn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            salePriceColumn.Detail().Font().Size(12.0F);

            SheetColumn buyPriceColumn = sheet.AddColumn(new SheetColumn("", 120.0F)).Caption("قیمت خرید").ColumnType(SheetColumnType.Field).FieldName("PriceK").Sortable(true);
            buyPriceColumn.Header().Font().Size(14.0F);
            buyPriceColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            buyPriceColumn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            buyPriceColumn.Detail().Font().Size(12.0F);

            // Act is drawn as a checkbox instead of text.
            SheetColumn activeColumn = sheet.AddColumn(new SheetColumn("Act", 50.0F)).Caption("فعال").ColumnType(SheetColumnType.Field).FieldName("Act").ShapeType(SheetColumnShapeType.CheckBox).Sortable(true);
            activeColumn.Header().Font().Size(14.0F);
            activeColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            return sheet;
        }

        /**
         * Only placeId 1, the id set in getMenuItems, opens the dialog. After a Yes, the fetch
         * needs AccessCheck.state.type() to be 2 and AccessGuard.hasAccess(). syncType must be set
         * to 5 before the sync starts, or onSyncData will not insert the returned tables.
         */
        public static void confirmFetch(final BaseList baseList, int placeId) {
            if (placeId == 1) {
                Methods.YesNo(baseList, "آیا اطلاعات " + title + AppBase.getResString(R.string.half_space2) + "ها را از سرویس\u200cدهنده دریافت می\u200cکنید ؟", new ClickEvent() {
                    @Override
                    public void Click(Object... args) {
                        if (AccessCheck.state.type() == 2 && AccessGuard.hasAccess()) {
                            BaseListState state = baseList.appProcess;
                            state.syncType = 5;
                            ListActions.startSyncWithTitles(3, baseList, state, 5000, 300000L, getTableNames(), getQueries(), true);
                        }
                    }
                });
            }
        }

        /**
         * Returns the shared static array itself, so a caller that changes it also changes what
         * later syncs request.
         */
        public static String[] getTableNames() {
            return tableNames;
        }

        /**
         * Returns the shared array too; its order must stay aligned with tableNames.
         */
        public static String[] getQueries() {
            return queries;
        }

    }

    public abstract static class DocumentStore {
        /**
         * Creates a new accessor on each call. It maps table Docs, key DID and binary column
         * FileBin, with extensions in FileExt, on a SQLite connection to getDocumentDatabaseUrl().
         */
        public static DataBLOB createDocsBlob() {
            DataBLOB docs = new DataBLOB("Docs", "DID", "FileBin");
            docs.ExtensionName("FileExt");
            docs.SQL(new SQL(SQLType.SQLite, getDocumentDatabaseUrl()));
            return docs;
        }

        /**
         * Builds a fresh accessor and reports what its OkDataBase check returns.
         */
        public static boolean isDatabaseReady() {
            DataBLOB docs = createDocsBlob();
            return docs.OkDataBase();
        }

    }
}
