/*
 * Static helpers for an accounting app, grouped by screen. DocumentStore builds a SQLite blob
 * accessor for stored documents. GoodCardReport collects report options in a dialog and passes
 * them on as SID, GID, FromDate, ToDate and Manghol; runReport reads the same keys back from a
 * Bundle. bindReportData then adds a running balance to the loaded rows and builds the display
 * sheet. CheckInRows supplies the titles, layouts, query, form fields and sheet that a generic
 * editor and list need for SanadCountCheckIn rows linked to a parent SCID. selectedStoreId and
 * selectedGoodsId are static, so the last valid picks carry over between dialog openings.
 */
package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.dalvovel.androidsse.Calender;
import ir.dalvovel.androidsse.ClickEvent;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.DataBLOB;
import ir.dalvovel.androidsse.DataRow;
import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.DialogReportParam;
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
import ir.dalvovel.androidsse.SheetColumnSumType;
import ir.dalvovel.androidsse.SheetColumnType;
import ir.dalvovel.androidsse.SizeFloat;
import ir.dalvovel.androidsse.TextFormat;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoKey;
import unnamed.BaseKind;
import unnamed.BaseListState;

public abstract class AccUtil {


    /**
     * Builds a new blob accessor on each call, so callers never share one instance.
     */
    public static abstract class DocumentStore {


        /**
         * The blob uses table Docs, key DID and content column FileBin, with the file extension in
         * FileExt, on the SQLite database at getDocumentDatabaseUrl().
         */
        public static DataBLOB createDocsBlob() {
            DataBLOB blob = new DataBLOB("Docs", "DID", "FileBin");
            blob.ExtensionName("FileExt");
            blob.SQL(new SQL(SQLType.SQLite, getDocumentDatabaseUrl()));
            return blob;
        }

        /**
         * Builds a fresh accessor and returns its OkDataBase result, so each check repeats the
         * setup in createDocsBlob.
         */
        public static boolean isDatabaseReady(){
            return createDocsBlob().OkDataBase();
        }



    }


    /**
     * Reads its input from intent extras and from the list's data source, and keeps the last store
     * and goods choices in static fields.
     */
    public static abstract class GoodCardReport {

        /**
         * Defaults for the store and goods lists in showParamDialog; they start at 0 and change
         * only through the setters below.
         */
        public static long selectedStoreId;
        public static long selectedGoodsId;

        /**
         * Does nothing unless the connection's account type value is 2; for any other type no
         * query is built and no sync is started.
         */
        public static void runReport(BaseList list, Bundle parameters, boolean isPriceType) {
            long accountTypeValue = AccountSettings.ConnectionSetting.getAccountTypeValue();
            long goodId = parameters.getLong("GID", 0);
            long storeId = parameters.getLong("SID", 0);
            // A store id of 0 becomes an empty code, so that argument goes to the procedure as an
            // empty quoted string; for example, 12 becomes "12".
            String storeCode = storeId == 0 ? "" : Convert.GetString(storeId);
            String fromDate = parameters.getString("FromDate");
            String toDate = parameters.getString("ToDate");
            int isManghol = parameters.getInt("Manghol");
            if (accountTypeValue == 2L) {
                String query = "";
                query += " Declare @Year Char(2)";
                // Sets @Year to the last two digits of the highest CYear; for example, 1402 gives
                // "02".
                query += " Select Top 1 @Year=Right(Convert(VarChar(4),CYear),2) From Years Order By CYear Desc";
                query += " Exec GetGoodRestList @Year," + goodId + "," + Convert.ToKoot(storeCode) + "," + Convert.ToKoot(fromDate) + "," + Convert.ToKoot(toDate) + "," + isManghol + ",''";
                // Stores reportType 1 for the count report and 2 for the price report, and picks
                // the matching report name in the next call.
                list.appProcess.reportType = !isPriceType ? 1 : 2;
                ListActions.startSync(3, list, list.appProcess, 5000, 10000L, !isPriceType ? "ReportGoodCardCount" : "ReportGoodCardPrice", query, true);
            }
        }


        /**
         * Builds the sheet keyed on GSID. The columns run: date, document type, number, quantity,
         * unit, incoming, outgoing, balance, the price pair when requested, and event. The footer
         * shows a label under the unit column and float sums under incoming and outgoing.
         */
        public static Sheet buildSheet(DataTable data, Bundle parameters, boolean showPriceColumns) {
            Sheet sheet = new Sheet(data, "GSID");
            // Looks up the good by the GID extra, defaulting to 0, and its GName goes into the
            // title.
            DataRow good = GoodModule.getGoodRow(parameters.getLong("GID", 0));
            String goodName = good.ColumnToString("GName");
            String companyTitle = AppSetting.getAppSetValueByKey(AppInfoKey.WinCompany);
            // Gives a two-line title, with the company name from app settings above the captioned
            // good name.
            String title = companyTitle + Methods.NewLine() + "« گزارش کاردکس : " + goodName + " »";
            sheet.TitleHeight(64);
            sheet.Title().Caption(title).HorizontalAlignType(HorizontalAlignType.Center);
            sheet.Title().Font().Size(15);
            sheet.ColumnHeight(40);
            sheet.DetailHeight(50);
            sheet.FooterHeight(40);
            sheet.FooterVisible(true);
            sheet.AddCounter("Rdf", 50).Detail().Font().Size(12);
            SheetColumn col0 = sheet.AddColumn(new SheetColumn("", 80)).Caption("تاریخ");
            col0.ColumnType(SheetColumnType.Field).FieldName("SndDate");
            col0.Header().Font().Size(14);
            col0.Detail().Font().Size(12);
            col0.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            SheetColumn col1 = sheet.AddColumn(new SheetColumn("", 120)).Caption("نوع سند");
            col1.ColumnType(SheetColumnType.Field).FieldName("GTName");
            col1.Header().Font().Size(14);
            col1.Detail().Font().Size(12);
            col1.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            SheetColumn col2 = sheet.AddColumn(new SheetColumn("", 70)).Caption("شماره");
            col2.ColumnType(SheetColumnType.Field).FieldName("GSNo");
            col2.Header().Font().Size(14);
            col2.Detail().Font().Size(12);
            col2.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            col2.Detail().Format(TextFormat.FarsiNumericNotZero);
            SheetColumn col3 = sheet.AddColumn(new SheetColumn("", 70)).Caption("مقدار");
            col3.ColumnType(SheetColumnType.Field).FieldName("Qty");
            col3.Header().Font().Size(14);
            col3.Detail().Font().Size(12);
            col3.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            col3.Detail().Format(TextFormat.FarsiNumericNiceNotZero);
            SheetColumn col4 = sheet.AddColumn(new SheetColumn("", 110)).Caption("واحد کالا");
            col4.ColumnType(SheetColumnType.Field).FieldName("GUName");
            col4.Header().Font().Size(14);
            col4.Detail().Font().Size(12);
            col4.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            col4.Footer().Font().Size(12);
            col4.Footer().HorizontalAlignType(HorizontalAlignType.Left);
            col4.SumValue("مجموع :");
            SheetColumn col5 = sheet.AddColumn(new SheetColumn("", 70)).Caption("وارده");
            col5.ColumnType(SheetColumnType.Field).FieldName("Import");
            col5.Header().Font().Size(14);
            col5.Detail().Font().Size(12);
            col5.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            col5.Detail().Format(TextFormat.FarsiNumericNiceNotZero);
            col5.Footer().Font().Size(12);
            col5.Footer().HorizontalAlignType(HorizontalAlignType.Center);
            col5.Footer().Format(TextFormat.FarsiNumericNiceNotZero);
            col5.Sum(SheetColumnSumType.SumFloat);
            SheetColumn col6 = sheet.AddColumn(new SheetColumn("", 70)).Caption("صادره");
            col6.ColumnType(SheetColumnType.Field).FieldName("Export");
            col6.Header().Font().Size(14);
            col6.Detail().Font().Size(12);
            col6.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            col6.Detail().Format(TextFormat.FarsiNumericNiceNotZero);
            col6.Footer().Font().Size(12);
            col6.Footer().HorizontalAlignType(HorizontalAlignType.Center);
            col6.Footer().Format(TextFormat.FarsiNumericNiceNotZero);
            col6.Sum(SheetColumnSumType.SumFloat);
            SheetColumn col7 = sheet.AddColumn(new SheetColumn("", 70)).Caption("موجودی");
            col7.ColumnType(SheetColumnType.Field).FieldName("RestQty");
            col7.Header().Font().Size(14);
            col7.Detail().Font().Size(12);
            col7.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            col7.Detail().Format(TextFormat.FarsiNumericNiceNotZero);
            col7.Footer().Font().Size(12);
            col7.Footer().HorizontalAlignType(HorizontalAlignType.Center);
            // The unit price and total columns are added only for the price variant, so the count
            // sheet has two fewer columns.
            if (showPriceColumns) {
                SheetColumn col8 = sheet.AddColumn(new SheetColumn("", 120)).Caption("بهای واحد");
                col8.ColumnType(SheetColumnType.Field).FieldName("Price");
                col8.Header().Font().Size(14);
                col8.Detail().Font().Size(12);
                col8.Detail().HorizontalAlignType(HorizontalAlignType.Right);
                col8.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
                SheetColumn col9 = sheet.AddColumn(new SheetColumn("", 120)).Caption("مبلغ کل");
                col9.ColumnType(SheetColumnType.Field).FieldName("TotXPrice");
                col9.Header().Font().Size(14);
                col9.Detail().Font().Size(12);
                col9.Detail().HorizontalAlignType(HorizontalAlignType.Right);
                col9.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            }
            SheetColumn col10 = sheet.AddColumn(new SheetColumn("", 200)).Caption("رویداد مالی");
            col10.ColumnType(SheetColumnType.Field).FieldName("HName");
            col10.Header().Font().Size(14);
            col10.Detail().Font().Size(12);
            col10.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            return sheet;
        }

        public static String getTitle() {
            return "کاردکس کالا";

        }

        /**
         * Expects process.dataSource to be an SQLSSEDataTable; any other type fails the cast.
         */
        public static void bindReportData(BaseList list, boolean isPriceType, String reportTitle, BaseListState process) {
            SQLSSEDataTable dataSource = (SQLSSEDataTable) process.dataSource;
            DataTable dt = dataSource.DataTable();
            // running stock balance, row by row
            double balance = 0;
            // The balance starts at 0 and follows the row order returned by the query. For
            // example, rows with Import 10 and Export 0, then Import 0 and Export 4, get RestQty
            // 10 and then 6.
            for (int i = 0; i < dt.RowCount(); i++) {
                DataRow row = dt.Row(i);
                balance += row.ColumnToDouble("Import") - row.ColumnToDouble("Export");
                row.Column("RestQty", balance);
            }
            // Runs after the loop, so the RestQty values are already in dt when the sheet wraps
            // it. The column set comes from isPriceType, matching the layouts chosen below.
            list.sheet = buildSheet(dt, list.getIntent().getExtras(), isPriceType);
            if (!isPriceType) {
                list.recyclerView.Body(R.layout.card_report_good_card_count_body);
                list.recyclerView.Footer(R.layout.card_report_good_card_count_footer);
            } else {
                list.recyclerView.Body(R.layout.card_report_good_card_price_body);
                list.recyclerView.Footer(R.layout.card_report_good_card_price_footer);
            }
        }

        /**
         * Does nothing when AccessGuard.isReady() is false. Otherwise it shows a dialog whose run
         * button collects the fields and opens the matching report list.
         */
        public static void showParamDialog(final Activity activity, final boolean isPriceType) {
            if (AccessGuard.isReady()) {
                final Linker linker = new Linker();
                AppMenuUtil.styleLinker(activity, linker);
                String curDate = Calender.PersianDate();
                // Keeps the first eight characters of today's Persian date and appends 01. A date
                // written as 1402/07/15 gives 1402/07/01, so the range defaults to the start of
                // the current month.
                String frmDate = Convert.SubString(curDate, 0, 8) + "01";
                SizeFloat size1 = new SizeFloat(0.8f, 0.5f);
                // The store list defaults to the last remembered store id. Unlike the goods list,
                // it has no prompt text and has BackSpace enabled.
                linker.AddList("SID", "نام انبار", "XID", "XName", "", StoreSource.queryStoreLinks(), R.layout.card_dialog_list_select, size1.Width(), size1.Height()).BackSpace(true).DefaultValue(selectedStoreId);
                SizeFloat size2 = new SizeFloat(0.8f, 0.5f);
                linker.AddList("GID", "نام کالا", "XID", "XName", "کالا را انتخاب کنید", GoodModule.getGoodsLookupTable(), R.layout.card_dialog_list_select, size2.Width(), size2.Height()).DefaultValue(selectedGoodsId);
                linker.AddFarsiDate("FDate", "از تاریخ", "", true).DefaultValue(frmDate);
                linker.AddFarsiDate("TDate", "تا تاریخ", "", true).DefaultValue(curDate);
                linker.AddSwitch("Manghol", "", "مانده از صفحه قبل در صفحه اول صفر باشد", false);
                DialogReportParam dlg = new DialogReportParam(activity, "شرایط گزارش", "اجرا", linker, new ClickEvent() {
                    @Override
                    public void Click(Object... args) {
                        // Reads the primary keys of the rows picked in the two dialog lists.
                        long storeId = linker.FindDialogList("SID").PK();
                        long goodId = linker.FindDialogList("GID").PK();
                        List<BaseParam> params = new ArrayList<>();
                        params.add(new BaseParam("SID", storeId));
                        params.add(new BaseParam("GID", goodId));
                        params.add(new BaseParam("FromDate", Convert.GetString(((IField) linker.FindControl("FDate")).Value())));
                        params.add(new BaseParam("ToDate", Convert.GetString(((IField) linker.FindControl("TDate")).Value())));
                        // The switch is sent as an int, 1 when checked and 0 otherwise, which
                        // runReport reads with getInt("Manghol").
                        params.add(new BaseParam("Manghol", linker.FindSwitch("Manghol").isChecked() ? 1 : 0));
                        // Only positive ids are remembered, so a run with no choice does not
                        // overwrite the earlier defaults.
                        if (storeId > 0)
                            setStoreId(storeId);
                        if (goodId > 0)
                            setGoodsId(goodId);
                        // The report kind follows isPriceType, matching the price/count split in
                        // runReport and bindReportData.
                        FactorUtils.startListWithParams(activity, isPriceType ? BaseKind.Report_Good_Card_Price : BaseKind.Report_Good_Card_Count, params);
                    }
                });
                dlg.WidthFactor = 0.8f;
                dlg.HeightFactor = 1.2f;
                dlg.show();
            }
        }

        /**
         * Returns the value just assigned, as the setter below also does.
         */
        public static long setStoreId(long value) {
            return selectedStoreId = value;
        }

        public static long setGoodsId(long value) {
            return selectedGoodsId = value;
        }


    }

    /**
     * Its static names are shared by createLinker and createSheet. The FactorType parameters are
     * accepted for a common signature, but only launchEditor uses theirs.
     */
    public static abstract class CheckInRows {


        public static String tableName = "SanadCountCheckIn";
        public static String primaryKey = "SCCIID";
        public static String title = "چک دریافتی";


        /**
         * Opens the editor with primary key 0 and the given SCID as the foreign key.
         */
        public static void startCheckIn(Activity act, long sanadCountId,FactorType factorType) {
            launchEditor(act, 0, sanadCountId,factorType);
        }

        public static String getNewTitle(FactorType factorType) {
            return "معرفی " + title;
        }

        public static void onSelect(BaseList list, int position,FactorType factorType) {

        }

        /**
         * Uses kind SalFactorCheckIn only when factorType is SalFactor; any other type sends
         * BaseKind.None.
         */
        public static void launchEditor(Activity act, long pk, long sanadCountId,FactorType factorType) {
            BaseKind kind=BaseKind.None;
            if(factorType==FactorType.SalFactor)
                kind=BaseKind.SalFactorCheckIn;

            Intent i = new Intent(act, BaseAE.class);
            i.putExtra(AppMenuUtil.BaseKindMarker, kind);
            i.putExtra(AppMenuUtil.PrimaryKeyMarker, pk);
            i.putExtra(AppMenuUtil.ForeignKeyMarker, sanadCountId);

            // The editor's result returns to act with request code AppMenuUtil.LevelOne.
            act.startActivityForResult(i, AppMenuUtil.LevelOne);
        }

        public static String getEditTitle(FactorType factorType) {
            return "اصلاح " + title;
        }

        public static int getBodyLayout(FactorType type) {
            return R.layout.card_sanad_count_checkin_body;
        }

        /**
         * Returns the check rows for one SCID, ordered by issue date, then due date, then price
         * from highest to lowest. Price comes back as text cast to VarChar(20).
         */
        public static DataTable loadRows(long sanadCountNo, FactorType factorType) {
            String sql = "";
            sql += " Select SCCI.SCCIID,SCCI.SCID,Cast(SCCI.Price as VarChar(20)) Price,SCCI.CSdrDate,SCCI.COkDate,SCCI.CSerial,SCCI.CSayyad,SCCI.CBankName,SCCI.CAccNum,SCCI.SCCIHelp";
            sql += " From SanadCountCheckIn SCCI";
            sql += " Where SCCI.SCID=" + sanadCountNo;
            sql += " Order By CSdrDate,COkDate,SCCI.Price Desc";
            return PublicMember.SQL().GetDataTable(sql);
        }

        public static int getFooterLayout(FactorType factorType) {
            return R.layout.card_sanad_count_checkin_footer;
        }

        /**
         * Builds the edit form on SanadCountCheckIn keyed by SCCIID; each field name matches a
         * column read by loadRows.
         */
        public static Linker createLinker(Context context, long sanadCountId,FactorType factorType) {
            Linker linker = new Linker(tableName, primaryKey);
            AppMenuUtil.configureSelectLinker(context, linker);
            // A hidden SCID field holds the parent id, so each row saved from this form is tied to
            // it.
            linker.AddHide("SCID", sanadCountId);
            linker.AddMoney("Price", "مبلغ چک", 15, "مبلغ چک را تعیین نمایید");
            // Both the issue date and the due date default to today's Persian date.
            linker.AddFarsiDate("CSdrDate", "تاریخ صدور", "تاریخ صدور را تعیین نمایید", true).DefaultValue(Calender.PersianDate());
            linker.AddFarsiDate("COkDate", "تاریخ سررسید", "تاریخ سررسید را تعیین نمایید", true).DefaultValue(Calender.PersianDate());
            linker.AddIntegerString("CSerial", "شماره سریال چک", 20, "شماره سریال چک را وارد کنید", false);
            linker.AddIntegerString("CSayyad", "شماره چک صیادی", 20, "", false);
            linker.AddText("CBankName", "نام بانک و شعبه", 100, "نام بانک و شعبه را وارد کنید", true);
            linker.AddIntegerString("CAccNum", "شماره حساب", 15, "شماره حساب را وارد کنید", false);
            linker.AddMultiLine("SCCIHelp", "ملاحظات", 100, "", true);
            return linker;
        }

        /**
         * Always returns true, so no check is made before saving.
         */
        public static boolean canSave(Context act, Linker linker, FactorType factorType) {
            return true;

        }

        /**
         * Runs loadRows on each call, so the sheet reflects the table as it is at that moment. It
         * adds only a counter column and hides the footer.
         */
        public static Sheet createSheet(long sanadCountNo, FactorType factorType) {
            Sheet sheet = new Sheet(loadRows(sanadCountNo, factorType), primaryKey);
            sheet.ColumnHeight(48);
            sheet.DetailHeight(72);
            sheet.FooterVisible(false);
            sheet.AddCounter("Rdf", 60).Detail().Font().Size(16);
            return sheet;
        }

        /**
         * Returns a new empty raw list on each call.
         */
        public static List createList(FactorType factorType) {
            return new ArrayList();
        }

        public static String getListTitle(FactorType factorType) {
            return "لیست چک\u200cها";
        }


    }

}
