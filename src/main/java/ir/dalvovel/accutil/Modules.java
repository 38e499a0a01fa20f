/*
 * Static helpers for the master-data kinds of an accounting app, built on the androidsse data and
 * sheet classes. Parties and stores each get an add/edit launcher, titles, local queries, a select
 * linker, a printable sheet, a refresh menu item and a server download flow. The download starts
 * in confirmPartyUpdate or confirmStoreUpdate, which write a mode number into list.appProcess and
 * call Sync.sendMany with the kind's table names and select SQL. Results come back through
 * FactorUtils.dispatchSelectResult, which routes by BaseKind to the matching handler, and that
 * handler copies the data only when the mode matches. DocumentStore opens the SQLite document
 * blob, and FactorUtils holds the per-BaseKind checks and messages.
 */
package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import ir.dalvovel.accutil.AccUtil.*;
import ir.dalvovel.androidsse.ClickEvent;
import ir.dalvovel.androidsse.DataBLOB;
import ir.dalvovel.androidsse.DataRow;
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

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSetKey;
import unnamed.BaseKind;
import unnamed.BaseListState;

/**
 * Used only as a namespace: every nested class is abstract with static members, so nothing here is
 * instantiated and all state lives in public static fields.
 */
public abstract class Modules {

    /**
     * Party (Human) helpers; local queries read table Human and columns HID, HName and HCode,
     * which the static fields below name for the linker and the sheet.
     */
    public abstract static class HumanRecords {
        public static String[] humanTables = new String[]{"Human"};
        /**
         * Download query, paired by index with humanTables. Its aliases (Saller, Buyer, Medium,
         * Financier, BlockList, Phones) produce the column names that queryParties and
         * createPartySheet read. It returns only active rows (Act=1) and blanks a BDate equal to
         * the literal '----/--/--'.
         */
        public static String[] humanSelectSql = new String[]{"Select HID,HName,HCode,Saller=SaleCode,Buyer=BuyCode,Medium=Median,Financier=Saham,BlockList=Quits,Activity,Family,Job,Address,PostCode,EconoCode,MelleCode,EMail,WebSite,Phones=IsNull(ExtPhone,'')+Phones,Mobile,Fax,BDate=Case When BDate='----/--/--' Then '' Else BDate End,Act From Humans Where Act=1 Order By HID"};
        public static String humanTable = "Human";
        public static String nameColumn = "HName";
        public static String codeColumn = "HCode";
        public static String idColumn = "HID";
        /**
         * Persian label shared by every title, caption and prompt built in this class, so changing
         * it changes all of them together.
         */
        public static String partyLabel = "طرف‌های حساب";

        /**
         * Goes through the same editor launch as an edit; the only difference is that 0L is passed
         * as the primary key extra.
         */
        public static void startNewParty(Activity activity) {
            HumanRecords.startEditParty(activity, 0L);
        }

        public static String getAddTitle() {
            return "معرفی " + HumanRecords.partyLabel;
        }

        /**
         * Opens BaseAE for result with BaseKind.Human and the key under
         * AppMenuUtil.PrimaryKeyMarker; the caller's onActivityResult sees request code
         * AppMenuUtil.LevelOne.
         */
        public static void startEditParty(Activity activity, long id) {
            Intent intent = new Intent(activity, BaseAE.class);
            intent.putExtra("BaseKind", BaseKind.Human);
            intent.putExtra(AppMenuUtil.PrimaryKeyMarker, id);
            activity.startActivityForResult(intent, AppMenuUtil.LevelOne);
        }

        public static String getEditTitle() {
            return "اصلاح " + HumanRecords.partyLabel;
        }

        public static int getCardLayout() {
            return R.layout.card_human_body;
        }

        /**
         * Loads every local party ordered by HCode. For each role flag it adds a caption column
         * that is empty when the flag is 0 and a Persian role word otherwise, e.g. Buyer=1 gives
         * BuyerCaption set to the buyer word, Buyer=0 gives ''.
         */
        public static DataTable queryParties() {
            String sql = "Select H.*";
            sql += ",Case When H.Saller=0 Then '' Else 'فروشنده' End SallerCaption";
            sql += ",Case When H.Buyer=0 Then '' Else 'خریدار' End BuyerCaption";
            sql += ",Case When H.Medium=0 Then '' Else 'واسطه فروش' End MediumCaption";
            sql += ",Case When H.Financier=0 Then '' Else 'سرمایه‌گذار' End FinancierCaption";
            sql += ",Case When H.BlockList=0 Then '' Else 'بدحساب' End BlockListCaption";
            sql += " From Human H";
            sql += " Order By H.HCode";
            return PublicMember.SQL().GetDataTable(sql);
        }

        /**
         * Builds the id/name pick list for an invoice, with columns renamed to XID and XName so it
         * has the same shape as queryStoreLinks.
         */
        public static DataTable queryPartyLinks(FactorType factorType) {
            String filter = "1=1";
            // Sale-side kinds show only buyers and BuyFactor only sellers. Any other kind,
            // including null, keeps 1=1 and lists every party.
            if (factorType == FactorType.PishFactor || factorType == FactorType.SalFactor) {
                filter = "Buyer<>0";
            } else if (factorType == FactorType.BuyFactor) {
                filter = "Saller<>0";
            }
            // For SalFactor this yields: Select HID XID,HName XName From Human Where Buyer<>0
            // Order By XName.
            String sql = "Select HID XID,HName XName From Human Where " + filter + " Order By XName";
            return PublicMember.SQL().GetDataTable(sql);
        }

        /**
         * Links the Human table by HID and hands the linker to AppMenuUtil.configureSelectLinker,
         * which sets up the shared select behaviour.
         */
        public static Linker createPartyLinker(Context context) {
            Linker linker = new Linker(HumanRecords.humanTable, HumanRecords.idColumn);
            AppMenuUtil.configureSelectLinker(context, linker);
            return linker;
        }

        /**
         * Ignores both arguments and returns true, so every party link is accepted.
         */
        public static boolean canLinkParty(Context context, Linker linker) {
            return true;
        }

        /**
         * partyId is a long, so the concatenated SQL holds only digits. The first row of the
         * result is returned as the party's row.
         */
        public static DataRow queryPartyRow(long partyId) {
            String sql = "Select H.*";
            sql += " From Human H";
            sql += " Where H.HID=" + partyId;
            return PublicMember.SQL().GetDataTable(sql).Row(0);
        }

        /**
         * Runs queryParties and keys the sheet by HID. Columns are counter, code, name, phone,
         * mobile, address and an Act checkbox; all are sortable, headers use size 14 and details
         * size 12.
         */
        public static Sheet createPartySheet() {
            Sheet sheet = new Sheet(queryParties(), HumanRecords.idColumn);
            // Two-line title: the company name read from the WinCompany app setting, a newline,
            // then the list title in guillemets.
            String title = CompanyInfo.getAppSetValueByKey(AppSetKey.WinCompany) + Methods.NewLine() + "« " + HumanRecords.getListTitle() + " »";
            sheet.TitleHeight(64);
            sheet.Title().Caption(title).HorizontalAlignType(HorizontalAlignType.Center);
            sheet.Title().Font().Size(15.0F);
            sheet.ColumnHeight(48);
            sheet.DetailHeight(72);
            sheet.FooterVisible(false);
            // The row-number column is 40 wide here; the store sheet uses 30.
            sheet.AddCounter("Rdf", 40.0F).Detail().Font().Size(16.0F);
            SheetColumn codeColumn = sheet.AddColumn(new SheetColumn(HumanRecords.codeColumn, 64.0F)).Caption("کد").ColumnType(SheetColumnType.Field).FieldName(HumanRecords.codeColumn).Sortable(true);
            codeColumn.Header().Font().Size(14.0F);
            codeColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            codeColumn.Detail().Font().Size(12.0F);
            SheetColumn nameColumn = sheet.AddColumn(new SheetColumn(HumanRecords.nameColumn, 300.0F)).Caption("نام " + HumanRecords.partyLabel).ColumnType(SheetColumnType.Field).FieldName(HumanRecords.nameColumn).Sortable(true);
            nameColumn.Header().Font().Size(14.0F);
            nameColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            nameColumn.Detail().Font().Size(12.0F);
            // The column is built with an empty name but bound to the Phones field, which the
            // download query fills from ExtPhone plus Phones.
            SheetColumn phonesColumn = sheet.AddColumn(new SheetColumn("", 100.0F)).Caption("تلفن").ColumnType(SheetColumnType.Field).FieldName("Phones").Sortable(true);
            phonesColumn.Header().Font().Size(14.0F);
            phonesColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            phonesColumn.Detail().Font().Size(12.0F);
            SheetColumn mobileColumn = sheet.AddColumn(new SheetColumn("", 100.0F)).Caption("موبایل").ColumnType(SheetColumnType.Field).FieldName("Mobile").Sortable(true);
            mobileColumn.Header().Font().Size(14.0F);
            mobileColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            mobileColumn.Detail().Font().Size(12.0F);
            SheetColumn addressColumn = sheet.AddColumn(new SheetColumn("", 300.0F)).Caption("آدرس").ColumnType(SheetColumnType.Field).FieldName("Address").Sortable(true);
            addressColumn.Header().Font().Size(14.0F);
            addressColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            addressColumn.Detail().Font().Size(12.0F);
            // Act is drawn as a checkbox. Its detail font size is left unset, unlike the text
            // columns.
            SheetColumn actColumn = sheet.AddColumn(new SheetColumn("Act", 50.0F)).Caption("فعال").ColumnType(SheetColumnType.Field).FieldName("Act").ShapeType(SheetColumnShapeType.CheckBox).Sortable(true);
            actColumn.Header().Font().Size(14.0F);
            actColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            return sheet;
        }

        /**
         * Returns one item with id 1, the refresh entry; confirmPartyUpdate acts only when it
         * receives which == 1.
         */
        public static List getMenuItems() {
            List<IconItem> items = new ArrayList<>();
            items.add(new IconItem(1,
                    "به‌روزرسانی اطلاعات " + HumanRecords.partyLabel + AppMenuUtil.getResourceText(R.string.half_space2) + "ها",
                    R.drawable.human,
                    R.drawable.human2));
            return items;
        }

        public static String getListTitle() {
            return "لیست " + HumanRecords.partyLabel;
        }

        /**
         * Called from FactorUtils.dispatchSelectResult. value is passed to Sync.copyTable with the
         * DataTable inside the SQLSSEDataTable response, and that cast is made only when the mode
         * is 2.
         */
        public static void handleSelectResult(BaseList list, String value, BaseListState state) {
            // sync kind 2 marks a party download
            if (state.mode == 2) {
                Sync.copyTable(value, ((SQLSSEDataTable) state.response).DataTable(), list.appProcess);
            }
        }

        /**
         * Only which == 1 (the refresh item) opens the yes/no prompt; all other values do nothing.
         */
        public static void confirmPartyUpdate(final BaseList list, int which) {
            if (which == 1) {
                Methods.YesNo(list,
                        "آیا اطلاعات " + HumanRecords.partyLabel + AppMenuUtil.getResourceText(R.string.half_space2) + "ها را از سرویس‌دهنده دریافت می‌کنید ؟",
                        new ClickEvent() {
                            @Override
                            public void Click(Object... args) {
                                // The download runs only when the account type value is 2 and
                                // Identity.canUpdate() is true; otherwise answering yes has no
                                // effect.
                                if (AccountSettings.ConnectionSetting.getAccountTypeValue() == 2L && Identity.canUpdate()) {
                                    // The mode must be set before sending, because
                                    // handleSelectResult compares it against 2 to accept the party
                                    // result. The store flow uses 1.
                                    list.appProcess.mode = 2;
                                    // Sends the party table names and SQL as one batch. The
                                    // numeric arguments are passed unchanged to Sync.sendMany; the
                                    // second long is 20000 here and 10000 in the store flow.
                                    Sync.sendMany(3, list, list.appProcess, 5000, 20000L, HumanRecords.getTableNames(), HumanRecords.getSelectSql(), true);
                                }
                            }
                        });
            }
        }

        /**
         * Returns the shared array itself, so a change made by a caller also changes what later
         * downloads send.
         */
        public static String[] getSelectSql() {
            return humanSelectSql;
        }

        public static String[] getTableNames() {
            return humanTables;
        }
    }

    /**
     * Store helpers, laid out like HumanRecords: local table Store keyed by SID, with the same
     * launcher, linker, sheet and download pattern.
     */
    public abstract static class StoreSource {
        public static String[] storeTables = new String[]{"Store"};
        /**
         * Download query, paired by index with storeTables; it returns only active rows and the
         * columns the store sheet reads.
         */
        public static String[] storeSelectSql = new String[]{"Select SID,SName,SCode,Address,Act From Stocks Where Act=1 Order By SID"};
        public static String storeTable = "Store";
        public static String nameColumn = "SName";
        public static String codeColumn = "SCode";
        public static String idColumn = "SID";
        public static String storeLabel = "انبار";

        public static void startNewStore(Activity activity) {
            StoreSource.startEditStore(activity, 0L);
        }

        public static String getAddTitle() {
            return "معرفی " + StoreSource.storeLabel;
        }

        /**
         * Same launch as the party editor except for BaseKind.Store, so BaseAE picks its form from
         * that extra.
         */
        public static void startEditStore(Activity activity, long id) {
            Intent intent = new Intent(activity, BaseAE.class);
            intent.putExtra("BaseKind", BaseKind.Store);
            intent.putExtra(AppMenuUtil.PrimaryKeyMarker, id);
            activity.startActivityForResult(intent, AppMenuUtil.LevelOne);
        }

        public static String getEditTitle() {
            return "اصلاح " + StoreSource.storeLabel;
        }

        public static int getCardLayout() {
            return R.layout.card_store_body;
        }

        /**
         * Loads every local store, including inactive ones, ordered by SCode. The result feeds
         * createStoreSheet.
         */
        public static DataTable queryStores() {
            return PublicMember.SQL().GetDataTable("Select * From Store Order By SCode");
        }

        /**
         * Pick list with columns renamed to XID and XName. Unlike queryPartyLinks it has no
         * filter, because it takes no invoice type.
         */
        public static DataTable queryStoreLinks() {
            return PublicMember.SQL().GetDataTable("Select SID XID,SName XName From Store Order By XName");
        }

        public static Linker createStoreLinker(Context context) {
            Linker linker = new Linker(StoreSource.storeTable, StoreSource.idColumn);
            AppMenuUtil.configureSelectLinker(context, linker);
            return linker;
        }

        public static boolean canLinkStore(Context context, Linker linker) {
            return true;
        }

        /**
         * Same layout as the party sheet but with fewer columns: counter, code, name (200),
         * address (500) and the Act checkbox.
         */
        public static Sheet createStoreSheet() {
            Sheet sheet = new Sheet(queryStores(), StoreSource.idColumn);
            String title = CompanyInfo.getAppSetValueByKey(AppSetKey.WinCompany) + Methods.NewLine() + "« " + StoreSource.getListTitle() + " »";
            sheet.TitleHeight(64);
            sheet.Title().Caption(title).HorizontalAlignType(HorizontalAlignType.Center);
            sheet.Title().Font().Size(15.0F);
            sheet.ColumnHeight(48);
            sheet.DetailHeight(72);
            sheet.FooterVisible(false);
            // A narrower row-number column (30) than the party sheet's 40.
            sheet.AddCounter("Rdf", 30.0F).Detail().Font().Size(16.0F);
            SheetColumn codeColumn = sheet.AddColumn(new SheetColumn(StoreSource.codeColumn, 64.0F)).Caption("کد").ColumnType(SheetColumnType.Field).FieldName(StoreSource.codeColumn).Sortable(true);
            codeColumn.Header().Font().Size(14.0F);
            codeColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            codeColumn.Detail().Font().Size(12.0F);
            SheetColumn nameColumn = sheet.AddColumn(new SheetColumn(StoreSource.nameColumn, 200.0F)).Caption("نام " + StoreSource.storeLabel).ColumnType(SheetColumnType.Field).FieldName(StoreSource.nameColumn).Sortable(true);
            nameColumn.Header().Font().Size(14.0F);
            nameColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            nameColumn.Detail().Font().Size(12.0F);
            SheetColumn addressColumn = sheet.AddColumn(new SheetColumn("", 500.0F)).Caption("آدرس").ColumnType(SheetColumnType.Field).FieldName("Address").Sortable(true);
            addressColumn.Header().Font().Size(14.0F);
            addressColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            addressColumn.Detail().Font().Size(12.0F);
            SheetColumn actColumn = sheet.AddColumn(new SheetColumn("Act", 50.0F)).Caption("فعال").ColumnType(SheetColumnType.Field).FieldName("Act").ShapeType(SheetColumnShapeType.CheckBox).Sortable(true);
            actColumn.Header().Font().Size(14.0F);
            actColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            return sheet;
        }

        public static List getMenuItems() {
            List<IconItem> items = new ArrayList<>();
            items.add(new IconItem(1,
                    "به‌روزرسانی اطلاعات " + StoreSource.storeLabel + AppMenuUtil.getResourceText(R.string.half_space2) + "ها",
                    R.drawable.store,
                    R.drawable.store2));
            return items;
        }

        public static String getListTitle() {
            return "لیست " + StoreSource.storeLabel + "ها";
        }

        /**
         * Accepts the response only when the mode is 1, the value confirmStoreUpdate sets, so a
         * result meant for the party flow is not copied here.
         */
        public static void handleSelectResult(BaseList list, String value, BaseListState state) {
            // sync kind 1 marks a store download
            if (state.mode == 1) {
                Sync.copyTable(value, ((SQLSSEDataTable) state.response).DataTable(), list.appProcess);
            }
        }

        /**
         * Same confirm-then-download flow as confirmPartyUpdate, using the store table names, the
         * store SQL and mode 1.
         */
        public static void confirmStoreUpdate(final BaseList list, int which) {
            if (which == 1) {
                Methods.YesNo(list,
                        "آیا اطلاعات " + StoreSource.storeLabel + AppMenuUtil.getResourceText(R.string.half_space2) + "ها را از سرویس‌دهنده دریافت می‌کنید ؟",
                        new ClickEvent() {
                            @Override
                            public void Click(Object... args) {
                                if (AccountSettings.ConnectionSetting.getAccountTypeValue() == 2L && Identity.canUpdate()) {
                                    // Must be 1 to match the check in handleSelectResult.
                                    list.appProcess.mode = 1;
                                    // Same call shape as the party download, but with 10000L as
                                    // the second long.
                                    Sync.sendMany(3, list, list.appProcess, 5000, 10000L, StoreSource.getTableNames(), StoreSource.getSelectSql(), true);
                                }
                            }
                        });
            }
        }

        public static String[] getTableNames() {
            return storeTables;
        }

        public static String[] getSelectSql() {
            return storeSelectSql;
        }
    }

    /**
     * Access to stored documents, held in a separate SQLite database whose URL comes from
     * AccUtil.getDocumentDatabaseUrl.
     */
    public abstract static class DocumentStore {
        /**
         * Builds a new DataBLOB on every call with Docs, DID and FileBin as constructor arguments
         * and FileExt as the extension column, bound to a new SQLite SQL object.
         */
        public static DataBLOB createDocsBlob() {
            DataBLOB blob = new DataBLOB("Docs", "DID", "FileBin");
            blob.ExtensionName("FileExt");
            blob.SQL(new SQL(SQLType.SQLite, AccUtil.getDocumentDatabaseUrl()));
            return blob;
        }

        /**
         * Builds a new blob just for this check and returns its OkDataBase() result.
         */
        public static boolean isDatabaseReady() {
            return DocumentStore.createDocsBlob().OkDataBase();
        }
    }

    /**
     * Switches over BaseKind that tell apart list and master-data kinds from invoice and transfer
     * kinds, and route callbacks to the right module.
     */
    public abstract static class FactorUtils {
        /**
         * Returns false for the five master-data kinds and the three card reports, and true for
         * every other kind, including null.
         */
        public static boolean isFactorKind(BaseKind baseKind) {
            if (baseKind == BaseKind.Store) {
                return false;
            }
            if (baseKind == BaseKind.Human) {
                return false;
            }
            if (baseKind == BaseKind.BankChain) {
                return false;
            }
            if (baseKind == BaseKind.Good) {
                return false;
            }
            if (baseKind == BaseKind.Service) {
                return false;
            }
            if (baseKind == BaseKind.Report_Good_Card_Count) {
                return false;
            }
            if (baseKind == BaseKind.Report_Good_Card_Price) {
                return false;
            }
            // The last excluded kind, Report_Human_Card, is handled here, so any kind not named in
            // the checks above falls through to true.
            return baseKind != BaseKind.Report_Human_Card;
        }

        /**
         * Returns false only for SalFactorCash and SalFactorElectric, and true for every other
         * kind.
         */
        public static boolean isPlainFactor(BaseKind baseKind) {
            if (baseKind == BaseKind.SalFactorCash) {
                return false;
            }
            return baseKind != BaseKind.SalFactorElectric;
        }

        /**
         * Forwards a field click to CycleModule only for the Cycle kind; all other kinds ignore
         * it.
         */
        public static void onCycleField(BaseAE ae, BaseKind baseKind, Linker linker, IField field) {
            if (baseKind == BaseKind.Cycle) {
                CycleModule.onFieldClick(ae, linker, field);
            }
        }

        /**
         * Routes a sync or query result to the handler for baseKind. Kinds not listed here, such
         * as invoices, are dropped without any action.
         */
        public static void dispatchSelectResult(BaseList list, BaseKind baseKind, String value, BaseListState state) {
            if (baseKind == BaseKind.Store) {
                StoreSource.handleSelectResult(list, value, state);
            } else if (baseKind == BaseKind.Human) {
                HumanRecords.handleSelectResult(list, value, state);
            } else if (baseKind == BaseKind.BankChain) {
                BankAccountSource.handleSyncResult(list, value, state);
            } else if (baseKind == BaseKind.Good) {
                GoodModule.handleSyncResult(list, value, state);
            } else if (baseKind == BaseKind.Service) {
                ServiceModule.onSyncData(list, value, state);
            } else if (baseKind == BaseKind.Report_Good_Card_Count) {
                // Both good-card reports share one binder; the boolean is false for the count
                // report and true for the price report.
                GoodCardReport.bindReportData(list, false, value, state);
            } else if (baseKind == BaseKind.Report_Good_Card_Price) {
                GoodCardReport.bindReportData(list, true, value, state);
            } else if (baseKind == BaseKind.Report_Human_Card) {
                AccountReports.computeRunningBalance(list, value, state);
            }
        }

        /**
         * Returns true only for Cycle, PishFactor and SalFactor, the same three kinds that
         * getDoneMessage gives a sent-to-server message.
         */
        public static boolean isTransferType(BaseKind baseKind) {
            if (baseKind == BaseKind.Cycle) {
                return true;
            }
            if (baseKind == BaseKind.PishFactor) {
                return true;
            }
            return baseKind == BaseKind.SalFactor;
        }

        /**
         * The first five messages confirm that a master-data refresh finished, and the last three
         * that a Cycle, PishFactor or SalFactor document was sent to the server.
         */
        public static String getDoneMessage(BaseKind baseKind) {
            if (baseKind == BaseKind.Store) {
                return "به‌روزرسانی انبارها انجام شد";
            }
            if (baseKind == BaseKind.Human) {
                return "به‌روزرسانی طرف‌های حساب انجام شد";
            }
            if (baseKind == BaseKind.BankChain) {
                return "به‌روزرسانی حساب‌های بانکی انجام شد";
            }
            if (baseKind == BaseKind.Good) {
                return "به‌روزرسانی کالاها انجام شد";
            }
            if (baseKind == BaseKind.Service) {
                return "به‌روزرسانی خدمات انجام شد";
            }
            if (baseKind == BaseKind.Cycle) {
                return "انبارگردانی به سرویس‌دهنده منتقل شد";
            }
            if (baseKind == BaseKind.PishFactor) {
                return "پیش‌فاکتور به سرویس‌دهنده منتقل شد";
            }
            if (baseKind == BaseKind.SalFactor) {
                return "فاکتور فروش به سرویس‌دهنده منتقل شد";
            }
            // Every other kind returns an empty string instead of null.
            return "";
        }

        /**
         * Passes a scanned barcode to CycleModule only for the Cycle kind; all other kinds ignore
         * it.
         */
        public static void applyCycleValue(BaseAE ae, BaseKind baseKind, Linker linker, String barcode) {
            if (baseKind == BaseKind.Cycle) {
                CycleModule.onBarcodeScanned(ae, linker, barcode);
            }
        }
    }
}
