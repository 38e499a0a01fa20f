/*
 * Holds two static helper groups for a Persian accounting app, plus a small store for binary
 * documents. GoodModule covers goods and BankAccountSource covers bank accounts. Each group pairs
 * local SQL reads for lists, lookups and printable sheets with a download from the server. The
 * download has its own order of calls: the confirm method sets baseList.appProcess.typeCode before
 * starting the sync, and handleSyncResult later reads that code to decide whether it should insert
 * the downloaded table. Edit screens for both groups open the same BaseAE activity and differ only
 * in the BaseKind extra.
 */
package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.ClickEvent;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.DataBLOB;
import ir.dalvovel.androidsse.DataRow;
import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.HorizontalAlignType;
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
import ir.dalvovel.androidsse.TextFormat;
import ir.dalvovel.androidsse.TextStyle;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseKind;
import unnamed.BaseListState;
import unnamed.PublicSetting;

public abstract class AccUtil {
    /**
     * Wraps access to a SQLite database of stored document files, located by
     * AccUtil.getDocumentDatabaseUrl().
     */
    public abstract static class DocumentStore {
        /**
         * Builds a fresh DataBLOB on every call: table "Docs" keyed by "DID", with file bytes in
         * "FileBin" and the file extension in "FileExt".
         */
        public static DataBLOB createDocsBlob() {
            DataBLOB d = new DataBLOB("Docs", "DID", "FileBin");
            d.ExtensionName("FileExt");
            d.SQL(new SQL(SQLType.SQLite, AccUtil.getDocumentDatabaseUrl()));
            return d;
        }

        /**
         * Creates a new blob object each time and asks it whether the document database is usable,
         * so no connection state is kept between calls.
         */
        public static boolean isDatabaseReady() {
            DataBLOB d = createDocsBlob();
            return d.OkDataBase();
        }
    }

    public abstract static class GoodModule {
        /**
         * Each local table name is paired by index with a server query in sqlQueries, so both
         * arrays must keep the same length and order. The remote queries read Goods, GoodsMain,
         * GoodsGroup and GoodsUnit, while the local reads below use the names listed here.
         */
        public static String[] tableNames = {"Good", "GoodMain", "GoodGroup", "GoodUnit", "ArzeshType"};
        /**
         * The last query gives each ArzType the Avrz and Mlt values from its TTMS_Year row with
         * the highest YearID. It falls back to 0 through IsNull when no year row exists. Only
         * goods with Act=1 are downloaded.
         */
        public static String[] sqlQueries = {"Select GID,GName,GGID,GCode,GUID,NoPack,PriceF,PriceK,BarCode,ArzType,Act From Goods Where Act=1 Order By GID",
                "Select GMID,GMName,GMCode,Act From GoodsMain Order By GMID",
                "Select GGID,GGName,GMID,GGCode,ArzType,Act From GoodsGroup Order By GGID",
                "Select GUID,GUName,GUCode,Act From GoodsUnit Order By GUID",
                "Select AT.ArzType,AT.ArzName,Avz=IsNull((Select Top 1 Avrz From TTMS_Year Where ArzType=AT.ArzType Order By YearID Desc),0),Mlt=IsNull((Select Top 1 Mlt From TTMS_Year Where ArzType=AT.ArzType Order By YearID Desc),0) From ArzeshType AT Order By AT.ArzType"};
        /**
         * These fields name the table, display column, code column and key column used by the
         * linker and sheet. fTitle is the label spliced into every caption of this group.
         */
        public static String tName = "Good";
        public static String fName = "GName";
        public static String fCode = "GCode";
        public static String fID = "GID";
        public static String fTitle = "کالا";

        /**
         * Reuses the edit path with ID 0, so the edit screen receives 0 as its primary key.
         */
        public static void openNew(Activity activity)
        {
            openForEdit(activity,0L);
        }

        public static String getIntroTitle()
        {
            return "معرفی " + fTitle;
        }

        /**
         * Starts BaseAE for a result with request code AppMenuUtil.LevelOne. The BaseKind.Good
         * extra tells the shared screen which entity it is editing.
         */
        public static void openForEdit(Activity activty, long editID)
        {
            Intent intent = new Intent(activty, BaseAE.class);
            intent.putExtra("BaseKind", BaseKind.Good);
            intent.putExtra(AppMenuUtil.PrimaryKeyMarker, editID);
            activty.startActivityForResult(intent, AppMenuUtil.LevelOne);
        }

        public static String getEditTitle()
        {
            return "اصلاح " +fTitle;
        }

        public static int getCardBodyLayout()
        {
            return R.layout.card_good_body;
        }

        /**
         * Joins every good, active or not, with its unit, group, main group and ArzType name. Left
         * joins keep goods whose references are missing, with null names. GCode and both prices
         * come back as VarChar(20) text, and this is the table behind createGoodsSheet.
         */
        public static DataTable getGoodsTable() {
            String sqlText = "";
            sqlText += " Select G.GID,G.GName,G.GGID,G.GUID,G.NoPack,G.BarCode,G.ArzType,G.Act,";
            sqlText += "Cast(G.GCode as VarChar(20)) GCode,Cast(G.PriceF as VarChar(20)) PriceF,Cast(G.PriceK as VarChar(20)) PriceK";
            sqlText += ",GU.GUName,GM.GMName,GG.GGName,AT.ArzName";
            sqlText += " From Good G";
            sqlText += " Left Join GoodUnit GU On GU.GUID=G.GUID";
            sqlText += " Left Join GoodGroup GG On GG.GGID=G.GGID";
            sqlText += " Left Join GoodMain GM On GM.GMID=GG.GMID";
            sqlText += " Left Join ArzeshType AT On AT.ArzType=G.ArzType";
            sqlText += " Order By GCode,BarCode";
            return PublicMember.SQL().GetDataTable(sqlText);
        }

        /**
         * Aliases the key and name as XID and XName, the generic column names that lookup lists
         * read. The prices are kept as text columns.
         */
        public static DataTable getGoodsLookupTable() {
            String sqlText = "Select GID XID,GName XName,Cast(PriceF as VarChar(20)) PriceF,Cast(PriceK as VarChar(20)) PriceK From Good Order By XName";
            return PublicMember.SQL().GetDataTable(sqlText);
        }

        /**
         * Builds a Linker on the Good table and GID key, then lets AppMenuUtil apply the shared
         * select configuration.
         */
        public static Linker createLinker(Context context) {
            Linker linker = new Linker(tName, fID);
            AppMenuUtil.configureSelectLinker(context, linker);
            return linker;
        }

        /**
         * Linking is never refused for goods; the context and linker arguments are not read.
         */
        public static boolean canLink(Context context, Linker linker) {
            return true;
        }

        /**
         * Uses the same joins as getGoodsTable, filtered to a single GID, and returns the result's
         * first row. The caller should pass an ID that exists in Good.
         */
        public static DataRow getGoodRow(long gID) {
            String sqlText = "";
            sqlText += " Select G.GName,G.GGID,G.GUID,G.NoPack,G.BarCode,G.ArzType,G.Act,";
            sqlText += "Cast(G.GCode as VarChar(20)) GCode,Cast(G.PriceF as VarChar(20)) PriceF,Cast(G.PriceK as VarChar(20)) PriceK";
            sqlText += ",GU.GUName,GM.GMName,GG.GGName,AT.ArzName";
            sqlText += " From Good G";
            sqlText += " Left Join GoodUnit GU On GU.GUID=G.GUID";
            sqlText += " Left Join GoodGroup GG On GG.GGID=G.GGID";
            sqlText += " Left Join GoodMain GM On GM.GMID=GG.GMID";
            sqlText += " Left Join ArzeshType AT On AT.ArzType=G.ArzType";
            sqlText += " Where G.GID=" + gID;
            DataTable dt = PublicMember.SQL().GetDataTable(sqlText);
            return dt.Row(0);
        }

        /**
         * Builds the printable goods list over getGoodsTable, keyed by GID. The title is the
         * company name from settings, then a line break, then the list title inside « ». Columns
         * are added in display order: counter, code, name, ArzType name, sale and purchase prices
         * as numbers with separators, and Act shown as a checkbox.
         */
        public static Sheet createGoodsSheet() {
            Sheet sheet = new Sheet(AccUtil.GoodModule.getGoodsTable(), fID);
            String title = CompanyInfo.getAppSetValueByKey(PublicSetting.WinCompany) + Methods.NewLine() + "« " + AccUtil.GoodModule.getListTitle() + " »";
            sheet.TitleHeight(64);
            TextStyle titleStyle = sheet.Title().Caption(title);
            titleStyle.HorizontalAlignType(HorizontalAlignType.Center);
            sheet.Title().Font().Size(15f);
            sheet.ColumnHeight(48);
            sheet.DetailHeight(72);
            sheet.FooterVisible(false);
            sheet.AddCounter("Rdf",60f).Detail().Font().Size(16f);
            SheetColumn codeColumn = sheet.AddColumn(new SheetColumn(fCode, 80f)).Caption("کد").ColumnType(SheetColumnType.Field).FieldName(fCode).Sortable(true);
            codeColumn.Header().Font().Size(14f);
            codeColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            codeColumn.Detail().Font().Size(12f);
            SheetColumn nameColumn = sheet.AddColumn(new SheetColumn(fName, 400f)).Caption("نام " + fTitle).ColumnType(SheetColumnType.Field).FieldName(fName).Sortable(true);
            nameColumn.Header().Font().Size(14f);
            nameColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            nameColumn.Detail().Font().Size(12f);
            // An empty column name is fine here because the cell is bound through
            // FieldName("ArzName").
            SheetColumn arzColumn = sheet.AddColumn(new SheetColumn("", 100f)).Caption("گروه ارزش افزوده").ColumnType(SheetColumnType.Field).FieldName("ArzName").Sortable(true);
            arzColumn.Header().Font().Size(14f);
            arzColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            arzColumn.Detail().Font().Size(12f);
            SheetColumn priceFColumn = sheet.AddColumn(new SheetColumn("", 120f)).Caption("قیمت فروش").ColumnType(SheetColumnType.Field).FieldName("PriceF").Sortable(true);
            priceFColumn.Header().Font().Size(14f);
            priceFColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            priceFColumn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            priceFColumn.Detail().Font().Size(12f);
            SheetColumn priceKColumn = sheet.AddColumn(new SheetColumn("", 120f)).Caption("قیمت خرید").ColumnType(SheetColumnType.Field).FieldName("PriceK").Sortable(true);
            priceKColumn.Header().Font().Size(14f);
            priceKColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            priceKColumn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            priceKColumn.Detail().Font().Size(12f);
            SheetColumn actColumn = sheet.AddColumn(new SheetColumn("Act", 64f)).Caption("فعال").ColumnType(SheetColumnType.Field).FieldName("Act").ShapeType(SheetColumnShapeType.CheckBox).Sortable(true);
            actColumn.Header().Font().Size(14f);
            actColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            return sheet;
        }

        /**
         * Returns a single menu entry with id 1 for refreshing goods data, with a normal and an
         * alternate drawable.
         */
        public static List getUpdateItems()
        {
            List items = new ArrayList();
            items.add(new IconItem(
                    1,
                    "به\u200cروزرسانی اطلاعات " + fTitle +AppMenuUtil.getResourceText(R.string.half_space2)+ "ها",
                    R.drawable.good,
                    R.drawable.good2));
            return items;
        }

        public static String getListTitle()
        {
            return "لیست " + fTitle + "ها";
        }

        /**
         * Acts only when the finished task carries typeCode 4, the value confirmGoodsDownload
         * sets. Results from any other download are ignored here.
         */
        public static void handleSyncResult(BaseList baseList, String message, BaseListState syncTask) {
            if (syncTask.typeCode == 4) {
                ListActions.insertTable(message, ((SQLSSEDataTable) syncTask.dataHolder).DataTable(), baseList.appProcess);
            }
        }

        /**
         * Only code 1 shows the Yes/No prompt. Even after the user answers Yes, the sync starts
         * only when the account type value is 2 and AccessGuard grants access; otherwise nothing
         * happens.
         */
        public static void confirmGoodsDownload(BaseList baseList, int code) {
            if (code == 1) {
                Methods.YesNo(baseList, "آیا اطلاعات " + fTitle+AppMenuUtil.getResourceText(R.string.half_space2) + "ها را از سرویس\u200cدهنده دریافت می\u200cکنید ؟", new ClickEvent() {
                    @Override
                    public void Click(Object... params) {
                        if (AccountSettings.ConnectionSetting.getAccountTypeValue() == 2L) {
                            if (AccessGuard.hasAccess()) {
                                // the type code lets handleSyncResult recognise this download
                                baseList.appProcess.typeCode = 4;
                                // Passes the parallel tableNames and sqlQueries arrays. The goods
                                // download uses 300000L where the bank download uses 10000L.
                                ListActions.startSyncWithTitles(3, baseList, baseList.appProcess, 5000, 300000L, AccUtil.GoodModule.getTableNames(), AccUtil.GoodModule.getSqlQueries(), true);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Returns the shared static array itself, so changes made by a caller affect later
         * downloads.
         */
        public static String[] getTableNames() {
            return tableNames;
        }

        public static String[] getSqlQueries() {
            return sqlQueries;
        }
    }

    public abstract static class BankAccountSource {
        /**
         * The three table names are paired by index with the server queries below. Only active
         * BankChain rows (Act=1) are downloaded, and the Bank rows come from the remote Banks
         * table.
         */
        public static String[] tableNames = {"BankChain", "AccountType", "Bank"};
        public static String[] sqlQueries = {"Select BCID,BCName,BCCode,BID,ATID,AccNo,Shaba,Address,Act From BankChain Where Act=1 Order By BCID",
                "Select ATID,ATName From AccountType Order By ATID",
                "Select BID,BName,BCode,Act From Banks Order By BID"};
        public static String tName = "BankChain";
        public static String fName = "BCName";
        public static String fCode = "BCCode";
        public static String fID = "BCID";
        public static String fTitle = "حساب\u200cهای بانکی";

        public static void openNew(Activity activity)
        {
            openForEdit(activity,0L);
        }

        public static String getIntroTitle()
        {
            return "معرفی " + fTitle;
        }

        /**
         * Identical to the goods version except for the BaseKind.BankChain extra, so BaseAE opens
         * the bank account form.
         */
        public static void openForEdit(Activity activity, long editID)
        {
            Intent intent = new Intent(activity, BaseAE.class);
            intent.putExtra("BaseKind", BaseKind.BankChain);
            intent.putExtra(AppMenuUtil.PrimaryKeyMarker, editID);
            activity.startActivityForResult(intent, AppMenuUtil.LevelOne);
        }

        public static String getEditTitle()
        {
            return "اصلاح " +fTitle;
        }

        public static int getCardBodyLayout()
        {
            return R.layout.card_bank_hesab_body;
        }

        /**
         * Selects every BankChain column plus the bank and account type names, ordered by BCCode.
         * Left joins keep accounts whose bank or type is missing.
         */
        public static DataTable getBankChainTable() {
            String sqlText = "";
            sqlText += " Select BC.*,B.BName,A.ATName";
            sqlText += " From BankChain BC";
            sqlText += " Left Join Bank B On B.BID=BC.BID";
            sqlText += " Left Join AccountType A On A.ATID=BC.ATID";
            sqlText += " Order By BCCode";
            return PublicMember.SQL().GetDataTable(sqlText);
        }

        /**
         * Builds XName by || concatenation, so a null bank name makes XName null for that row. The
         * FactorType argument does not change the query.
         */
        public static DataTable getBankChainLookupTable(FactorType resturnTo) {
            String sqlText = "";
            sqlText += " Select BC.*,B.BName,A.ATName,BCID XID";
            sqlText += ",'بانک' || ' ' || B.BName || ' ' || 'شعبه' || ' ' || BC.BCName || ' ' || BC.AccNo XName";
            sqlText += " From BankChain BC";
            sqlText += " Left Join Bank B On B.BID=BC.BID";
            sqlText += " Left Join AccountType A On A.ATID=BC.ATID";
            sqlText += " Order By XName";
            return PublicMember.SQL().GetDataTable(sqlText);
        }

        public static Linker createLinker(Context context) {
            Linker linker = new Linker(tName, fID);
            AppMenuUtil.configureSelectLinker(context, linker);
            return linker;
        }

        public static boolean canLink(Context context, Linker linker) {
            return true;
        }

        /**
         * Same layout as the goods sheet, but over getBankChainTable. It has a narrower counter
         * (30) and adds account number and Shaba columns; Shaba uses the Latin numeric format.
         */
        public static Sheet createBankSheet() {
            Sheet sheet = new Sheet(AccUtil.BankAccountSource.getBankChainTable(), fID);
            String title = CompanyInfo.getAppSetValueByKey(PublicSetting.WinCompany) + Methods.NewLine() + "« " + getListTitle() + " »";
            sheet.TitleHeight(64);
            TextStyle titleStyle = sheet.Title().Caption(title);
            titleStyle.HorizontalAlignType(HorizontalAlignType.Center);
            sheet.Title().Font().Size(15f);
            sheet.ColumnHeight(48);
            sheet.DetailHeight(72);
            sheet.FooterVisible(false);
            sheet.AddCounter("Rdf",30f).Detail().Font().Size(16f);
            SheetColumn codeColumn = sheet.AddColumn(new SheetColumn(fCode, 64f)).Caption("کد").ColumnType(SheetColumnType.Field).FieldName(fCode).Sortable(true);
            codeColumn.Header().Font().Size(14f);
            codeColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            codeColumn.Detail().Font().Size(12f);
            SheetColumn nameColumn = sheet.AddColumn(new SheetColumn(fName, 300f)).Caption("نام " + fTitle).ColumnType(SheetColumnType.Field).FieldName(fName).Sortable(true);
            nameColumn.Header().Font().Size(14f);
            nameColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            nameColumn.Detail().Font().Size(12f);
            SheetColumn accNoColumn = sheet.AddColumn(new SheetColumn("", 120f)).Caption("شماره حساب").ColumnType(SheetColumnType.Field).FieldName("AccNo").Sortable(true);
            accNoColumn.Header().Font().Size(14f);
            accNoColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            accNoColumn.Detail().Font().Size(12f);
            SheetColumn shabaColumn = sheet.AddColumn(new SheetColumn("", 250f)).Caption("شماره شبا").ColumnType(SheetColumnType.Field).FieldName("Shaba").Sortable(true);
            shabaColumn.Header().Font().Size(14f);
            shabaColumn.Detail().Format(TextFormat.LatinNumericNotZero);
            shabaColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            shabaColumn.Detail().Font().Size(12f);
            SheetColumn actColumn = sheet.AddColumn(new SheetColumn("Act", 50f)).Caption("فعال").ColumnType(SheetColumnType.Field).FieldName("Act").ShapeType(SheetColumnShapeType.CheckBox).Sortable(true);
            actColumn.Header().Font().Size(14f);
            actColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            return sheet;
        }

        /**
         * Returns one refresh entry with id 1, using the bank drawables.
         */
        public static List getUpdateItems()
        {
            List items = new ArrayList();
            items.add(new IconItem(
                    1,
                    "به\u200cروزرسانی اطلاعات " + fTitle +AppMenuUtil.getResourceText(R.string.half_space2)+ "ها",
                    R.drawable.bank,
                    R.drawable.bank2));
            return items;

        }

        public static String getListTitle()
        {
            return "لیست " + fTitle;
        }

        /**
         * Only fieldIndex -1 opens the account details. Every other index does nothing, and cv,
         * rec and columnType are not read.
         */
        public static void onCellClick(final BaseList baseList,
                                       final CellView cv, final long rec,
                                       final int fieldIndex, final int columnType,
                                       final DataRow dr) {
            switch (fieldIndex) {
                case -1:
                    showAccountInfo(baseList, dr);
                    break;
            }
        }

        /**
         * Acts only when typeCode is 3, the value set by confirmBankDownload. This keeps the bank
         * handler from inserting a goods download.
         */
        public static void handleSyncResult(BaseList baseList, String message, BaseListState syncTask) {
            if (syncTask.typeCode == 3) {
                ListActions.insertTable(message, ((SQLSSEDataTable) syncTask.dataHolder).DataTable(), baseList.appProcess);
            }
        }

        /**
         * Same flow as confirmGoodsDownload: prompt only for code 1, then require account type 2
         * and access before typeCode 3 is set and the sync starts.
         */
        public static void confirmBankDownload(BaseList baseList, int code) {
            if (code == 1) {
                Methods.YesNo(baseList, "آیا اطلاعات " + fTitle+AppMenuUtil.getResourceText(R.string.half_space2) + "ها را از سرویس\u200cدهنده دریافت می\u200cکنید ؟", new ClickEvent() {
                    @Override
                    public void Click(Object... params) {
                        if (AccountSettings.ConnectionSetting.getAccountTypeValue() == 2L) {
                            if (AccessGuard.hasAccess()) {
                                // the type code lets handleSyncResult recognise this download
                                baseList.appProcess.typeCode = 3;
                                ListActions.startSyncWithTitles(3, baseList, baseList.appProcess, 5000, 10000L, AccUtil.BankAccountSource.getTableNames(), AccUtil.BankAccountSource.getSqlQueries(), true);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Adds one labelled line per non-empty field, trimming each value first. The first block
         * has no leading line break, so an empty bank name makes the message begin with a line
         * break. The result is shown right-aligned at text size 20.
         */
        public static void showAccountInfo(Activity activity, DataRow dr) {
            String message = "";
            String fValue = "";
            fValue = dr.ColumnToString("BName").trim();
            if (!fValue.isEmpty()) {
                message += "بانک : " + fValue;
            }
            fValue = dr.ColumnToString("BCName").trim();
            if (!fValue.isEmpty()) {
                message += Methods.NewLine() + "نام شعبه : " + fValue;
            }
            fValue = dr.ColumnToString("AccNo").trim();
            // The account number is formatted before the emptiness check, so the check applies to
            // the formatted text.
            fValue = Convert.Format(fValue, TextFormat.LatinNumericNotZero, false);
            if (!fValue.isEmpty()) {
                message += Methods.NewLine() + "شماره حساب بانکی :";
                message += Methods.NewLine() + fValue;
            }
            fValue = dr.ColumnToString("Shaba").trim();
            if (!fValue.isEmpty()) {
                message += Methods.NewLine() + "شماره شبا :";
                // The Shaba value is passed through Methods.FN2EN before display, while the
                // account number uses Convert.Format.
                message += Methods.NewLine() + Methods.FN2EN(fValue);
            }
            AppMenuUtil.showZoomAligned(activity,"اطلاعات حساب بانکی",message,HorizontalAlignType.Right,20f);
        }

        public static String[] getTableNames() {
            return tableNames;
        }

        public static String[] getSqlQueries() {
            return sqlQueries;
        }
    }
}
