/*
 * Routes list-screen work for each BaseKind to the matching helper class and builds the descriptor
 * for stored document files. FactorUtils.startList and startListWithParams open the BaseList
 * screen, passing the kind and typed parameters as intent extras. The list screen then asks
 * FactorUtils for captions, layouts, the list key and a Linker. It loads its rows through
 * fillListView, which wraps fetchDataTable. Taps, new-record and edit requests are sent on to the
 * per-kind helper by handleSelection, openEditor and openRecord. DocumentStore builds a new
 * SQLite-backed DataBLOB on each call and keeps no state between calls.
 */
package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import ir.dalvovel.androidsse.CardSection;
import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.DataBLOB;
import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.FireDataTableEvent;
import ir.dalvovel.androidsse.IField;
import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.PublicMember;
import ir.dalvovel.androidsse.SQL;
import ir.dalvovel.androidsse.SQLType;
import ir.dalvovel.androidsse.YSpeedRecyclerView;

import java.util.ArrayList;
import java.util.List;
import unnamed.BaseKind;

/**
 * Static helpers grouped in nested classes; being abstract, AccUtil and its nested classes cannot
 * be instantiated and are used only through their static methods.
 */
public abstract class AccUtil
{
    /**
     * Holds the single field-level helper that reacts to the field named MyFieldID.
     */
    public static abstract class CellRidUpdater
    {
        /**
         * Acts only when the trimmed field name is exactly MyFieldID and the field is a CellView,
         * then calls Rid() on it; every other field, and any field whose name is empty after
         * trimming, is left untouched.
         */
        public static void assignRidIfMyField(long Rid , IField field)
        {
            // The name goes through Convert.GetString and trim before comparing, so a name padded
            // with spaces, such as " MyFieldID ", still matches.
            String fieldName = Convert.GetString(field.FieldName()).trim();
            if (!fieldName.isEmpty())
            {
                // The comparison is case-sensitive, so "myfieldid" does not match; the instanceof
                // check guards the cast on the next line.
                if (fieldName.equals("MyFieldID") && (field instanceof CellView))
                {
                    ((CellView)field).Rid();
                }
            }
        }
    }
    /**
     * Builds and checks the storage descriptor for document files kept as binary rows in a SQLite
     * database.
     */
    public static abstract class DocumentStore
    {
        /**
         * Describes table Docs with key column DID, binary column FileBin and extension column
         * FileExt. A new DataBLOB is built on every call, so settings changed on one returned
         * instance never reach later callers.
         */
        public static DataBLOB createDocsBlob()
        {
            DataBLOB docsBlob = new DataBLOB("Docs" , "DID" , "FileBin");
            docsBlob.ExtensionName("FileExt");
            // The connection is set from getDocumentDatabaseUrl on each call, so a URL that
            // changes between calls is picked up the next time a descriptor is built.
            docsBlob.SQL(new SQL(SQLType.SQLite , getDocumentDatabaseUrl()));
            return docsBlob;
        }

        /**
         * Builds a fresh descriptor and returns its OkDataBase result, so each check pays for
         * constructing a new DataBLOB and SQL object.
         */
        public static boolean isDatabaseReady()
        {
            return createDocsBlob().OkDataBase();
        }
    }
    /**
     * Per-kind dispatch for the generic list screen. Each method compares the BaseKind by identity
     * in a fixed chain and falls back to a default (an empty string, NoneResource, null or no
     * action) for kinds it does not list. A null kind always takes the fallback.
     */
    public static abstract class FactorUtils
    {
        /**
         * Gives the caption shown for the selected item of each kind. Several kinds share a
         * caption; for example Good, PishFactorGood and SalFactorGood return the same text. Report
         * kinds and null get AppMenuUtil.getSelectCaption().
         */
        public static String getSelectionMessage(BaseKind baseKind)
        {
            if (baseKind == BaseKind.Store)
                return "انبار انتخاب شده";
            if (baseKind == BaseKind.Human)
                return "طرف حساب انتخاب شده";
            if (baseKind == BaseKind.BankChain)
                return "حساب بانکی انتخاب شده";
            if (baseKind == BaseKind.Good)
                return "کالای انتخاب شده";
            if (baseKind == BaseKind.Service)
                return "خدمات انتخاب شده";
            if (baseKind == BaseKind.Cycle)
                return "انبارگردانی انتخاب شده";
            if (baseKind == BaseKind.PishFactor)
                return "پیش\u200cفاکتور انتخاب شده";
            if (baseKind == BaseKind.PishFactorGood)
                return "کالای انتخاب شده";
            if (baseKind == BaseKind.PishFactorService)
                return "خدمت انتخاب شده";
            if (baseKind == BaseKind.SalFactor)
                return "فاکتور فروش انتخاب شده";
            if (baseKind == BaseKind.SalFactorGood)
                return "کالای انتخاب شده";
            if (baseKind == BaseKind.SalFactorService)
                return "خدمت انتخاب شده";
            if (baseKind == BaseKind.SalFactorCash)
                return "نقد انتخاب شده";
            if (baseKind == BaseKind.SalFactorElectric)
                return "الکترونیکی انتخاب شده";
            if (baseKind == BaseKind.SalFactorCheckIn)
                return "چک دریافتی انتخاب شده";
            return AppMenuUtil.getSelectCaption();
        }
        /**
         * Opens the list with no extra parameters; an empty list means only the kind extra is
         * sent.
         */
        public static void startList(Activity activity , BaseKind baseKind)
        {
            startListWithParams(activity , baseKind , new ArrayList<>());
        }
        // Opens the generic list screen; each parameter is passed as a typed intent extra
        public static void startListWithParams(Activity activity , BaseKind baseKind , List<BaseParam> params)
        {
            // The kind travels under AppMenuUtil.BaseKindMarker, which lets the one BaseList
            // activity serve every kind.
            Intent intent = new Intent(activity , BaseList.class);
            intent.putExtra(AppMenuUtil.BaseKindMarker , baseKind);
            // A null parameter list is accepted and sends only the kind extra.
            if (params != null)
            {
                for (int pi = 0; pi < params.size(); pi++)
                {
                    BaseParam baseParam = params.get(pi);
                    String name = baseParam.Name();
                    Object value = baseParam.Value();
                    // Only String, Long, Integer, Byte, Boolean, Float and Double values are
                    // forwarded. A null value or any other type, such as Short or Character, is
                    // dropped without notice. A parameter ("Rid", 5L) becomes a long extra named
                    // Rid. If two parameters share a name, the later putExtra overwrites the
                    // earlier one.
                    if (value instanceof String)
                        intent.putExtra(name , Convert.GetString(baseParam.Value()));
                    else if (value instanceof Long)
                        intent.putExtra(name , Convert.ToLong(baseParam.Value()));
                    else if (value instanceof Integer)
                        intent.putExtra(name , Convert.ToInt(baseParam.Value()));
                    else if (value instanceof Byte)
                        intent.putExtra(name , Convert.ToByte(baseParam.Value()));
                    else if (value instanceof Boolean)
                        intent.putExtra(name , Convert.ToBoolean(baseParam.Value()));
                    else if (value instanceof Float)
                        intent.putExtra(name , Convert.ToFloat(baseParam.Value()));
                    else if (value instanceof Double)
                        intent.putExtra(name , Convert.ToDouble(baseParam.Value()));
                }
            }
            // Starting for a result with request code LevelOne lets the caller recognise this
            // list's reply in onActivityResult.
            activity.startActivityForResult(intent , AppMenuUtil.LevelOne);
        }
        /**
         * Routes a tapped row to the helper for the kind. Pish and Sal factor kinds share helpers
         * that take a FactorType, while the cash, e-card and check-in kinds exist only for
         * SalFactor. Unlisted kinds do nothing.
         */
        public static void handleSelection(BaseList baseList , BaseKind baseKind , int rowIndex)
        {
            if (baseKind == BaseKind.Store)
                StoreSource.confirmStoreUpdate(baseList , rowIndex);
            else if (baseKind == BaseKind.Human)
                HumanRecords.confirmPartyUpdate(baseList , rowIndex);
            else if (baseKind == BaseKind.BankChain)
                BankAccountSource.confirmBankDownload(baseList , rowIndex);
            else if (baseKind == BaseKind.Good)
                GoodModule.confirmGoodsDownload(baseList , rowIndex);
            else if (baseKind == BaseKind.Service)
                ServiceModule.confirmFetch(baseList , rowIndex);
            else if (baseKind == BaseKind.Cycle)
                CycleModule.confirmSend(baseList , rowIndex);
            else if (baseKind == BaseKind.PishFactor)
                FactorRecords.confirmSend(baseList , rowIndex , FactorType.PishFactor);
            else if (baseKind == BaseKind.PishFactorGood)
                FactorGoodRecords.onListItemClick(baseList , rowIndex , FactorType.PishFactor);
            else if (baseKind == BaseKind.PishFactorService)
                FactorServiceRecords.onListItemClick(baseList , rowIndex , FactorType.PishFactor);
            else if (baseKind == BaseKind.SalFactor)
                FactorRecords.confirmSend(baseList , rowIndex , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorGood)
                FactorGoodRecords.onListItemClick(baseList , rowIndex , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorService)
                FactorServiceRecords.onListItemClick(baseList , rowIndex , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorCash)
                CashRows.onListItemClick(baseList , rowIndex , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorElectric)
                ECardRows.onListItemClick(baseList , rowIndex , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorCheckIn)
                CheckInRows.onSelect(baseList , rowIndex , FactorType.SalFactor);
        }
        /**
         * Only the PishFactor and SalFactor header lists have this action; msgColumnIndex is
         * passed unchanged to FactorRecords.handleExport, and every other kind is ignored.
         */
        public static void handleFactorRow(BaseList baseList , BaseKind baseKind , int rowIndex , long msgColumnIndex)
        {
            if (baseKind == BaseKind.PishFactor)
                FactorRecords.handleExport(baseList , rowIndex , FactorType.PishFactor , msgColumnIndex);
            else if (baseKind == BaseKind.SalFactor)
                FactorRecords.handleExport(baseList , rowIndex , FactorType.SalFactor , msgColumnIndex);
        }
        /**
         * Starts a blank record. Top-level kinds ignore rid. The child-row kinds pass rid as the
         * parent factor's id, so callers must supply the owning factor's id for them.
         */
        public static void openEditor(Activity activity , BaseKind baseKind , long rid)
        {
            if (baseKind == BaseKind.Store)
                StoreSource.startNewStore(activity);
            else if (baseKind == BaseKind.Human)
                HumanRecords.startNewParty(activity);
            else if (baseKind == BaseKind.BankChain)
                BankAccountSource.openNew(activity);
            else if (baseKind == BaseKind.Good)
                GoodModule.openNew(activity);
            else if (baseKind == BaseKind.Service)
                ServiceModule.openNewService(activity);
            else if (baseKind == BaseKind.Cycle)
                CycleModule.openNewCycle(activity);
            else if (baseKind == BaseKind.PishFactor)
                FactorRecords.startAddDocument(activity , FactorType.PishFactor);
            else if (baseKind == BaseKind.PishFactorGood)
                FactorGoodRecords.startWithParent(activity , rid , FactorType.PishFactor);
            else if (baseKind == BaseKind.PishFactorService)
                FactorServiceRecords.startWithParent(activity , rid , FactorType.PishFactor);
            else if (baseKind == BaseKind.SalFactor)
                FactorRecords.startAddDocument(activity , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorGood)
                FactorGoodRecords.startWithParent(activity , rid , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorService)
                FactorServiceRecords.startWithParent(activity , rid , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorCash)
                CashRows.startWithParent(activity , rid , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorElectric)
                ECardRows.startWithParent(activity , rid , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorCheckIn)
                CheckInRows.startCheckIn(activity , rid , FactorType.SalFactor);
        }
        /**
         * Returns the title the helper uses for adding a record of the kind, or an empty string
         * for unlisted kinds such as the reports.
         */
        public static String getTitle(BaseKind baseKind)
        {
            if (baseKind == BaseKind.Store)
                return StoreSource.getAddTitle();
            if (baseKind == BaseKind.Human)
                return HumanRecords.getAddTitle();
            if (baseKind == BaseKind.BankChain)
                return BankAccountSource.getIntroTitle();
            if (baseKind == BaseKind.Good)
                return GoodModule.getIntroTitle();
            if (baseKind == BaseKind.Service)
                return ServiceModule.getIntroCaption();
            if (baseKind == BaseKind.Cycle)
                return CycleModule.getIntroCaption();
            if (baseKind == BaseKind.PishFactor)
                return FactorRecords.getTitle(FactorType.PishFactor);
            if (baseKind == BaseKind.PishFactorGood)
                return FactorGoodRecords.getIntroTitle(FactorType.PishFactor);
            if (baseKind == BaseKind.PishFactorService)
                return FactorServiceRecords.getIntroTitle(FactorType.PishFactor);
            if (baseKind == BaseKind.SalFactor)
                return FactorRecords.getTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorGood)
                return FactorGoodRecords.getIntroTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorService)
                return FactorServiceRecords.getIntroTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorCash)
                return CashRows.getIntroTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorElectric)
                return ECardRows.getIntroTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorCheckIn)
                return CheckInRows.getNewTitle(FactorType.SalFactor);
            return "";
        }
        /**
         * Returns true for exactly the seven child-row kinds: goods and services of both factor
         * types, plus sale cash, e-card and check-in rows. These are also exactly the kinds for
         * which openEditor, createLinker and fetchDataTable use rid as a parent id. Despite the
         * method name, the service and payment kinds are included.
         */
        public static boolean isGoodFactor(BaseKind baseKind)
        {
            if (baseKind == BaseKind.PishFactorGood)
                return true;
            if (baseKind == BaseKind.SalFactorGood)
                return true;
            if (baseKind == BaseKind.PishFactorService)
                return true;
            if (baseKind == BaseKind.SalFactorService)
                return true;
            if (baseKind == BaseKind.SalFactorCash)
                return true;
            if (baseKind == BaseKind.SalFactorElectric)
                return true;
            if (baseKind == BaseKind.SalFactorCheckIn)
                return true;
            return false;
        }
        /**
         * Only PishFactor cards get extra handling, done by FactorRecords.hideCardButtons; cards
         * of other kinds are left as inflated.
         */
        public static void bindCard(BaseList baseList , BaseKind baseKind , CardSection cardSection , View convertView)
        {
            if (baseKind == BaseKind.PishFactor)
                FactorRecords.hideCardButtons(baseList , cardSection , convertView);
        }
        // Binds the list view to its linker; the data table is loaded on demand
        public static void fillListView(BaseList baseList , BaseKind baseKind , long rid , YSpeedRecyclerView listView , Bundle savedInstanceState)
        {
            // The Linker is created now, while the DataTable is produced only when the event's
            // Fire is called. Both use the same baseList, kind, rid and bundle, so the linker and
            // the rows always describe the same kind. A null Linker from createLinker for an
            // unlisted kind is passed on as it is.
            confirmDelete(baseList , createLinker(baseList , baseKind , rid , savedInstanceState) , listView , new FireDataTableEvent()
            {
                @Override
                public DataTable Fire()
                {
                    // fetchDataTable is declared to return Object, so the cast is needed. A null
                    // result, for an unlisted kind or an empty helper answer, reaches the caller
                    // as null.
                    return (DataTable)fetchDataTable(baseList , baseKind , rid , savedInstanceState);
                }
            });
        }
        /**
         * Opens an existing record by rowId. Child-row kinds also receive parentId; note that
         * their helpers take rowId before parentId. Top-level kinds ignore parentId.
         */
        public static void openRecord(Activity activity , BaseKind baseKind , long parentId , long rowId)
        {
            if (baseKind == BaseKind.Store)
                StoreSource.startEditStore(activity , rowId);
            else if (baseKind == BaseKind.Human)
                HumanRecords.startEditParty(activity , rowId);
            else if (baseKind == BaseKind.BankChain)
                BankAccountSource.openForEdit(activity , rowId);
            else if (baseKind == BaseKind.Good)
                GoodModule.openForEdit(activity , rowId);
            else if (baseKind == BaseKind.Service)
                ServiceModule.openService(activity , rowId);
            else if (baseKind == BaseKind.Cycle)
                CycleModule.openCycle(activity , rowId);
            else if (baseKind == BaseKind.PishFactor)
                FactorRecords.startEditDocument(activity , rowId , FactorType.PishFactor);
            else if (baseKind == BaseKind.PishFactorGood)
                FactorGoodRecords.startEditor(activity , rowId , parentId , FactorType.PishFactor);
            else if (baseKind == BaseKind.PishFactorService)
                FactorServiceRecords.startEditor(activity , rowId , parentId , FactorType.PishFactor);
            else if (baseKind == BaseKind.SalFactor)
                FactorRecords.startEditDocument(activity , rowId , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorGood)
                FactorGoodRecords.startEditor(activity , rowId , parentId , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorService)
                FactorServiceRecords.startEditor(activity , rowId , parentId , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorCash)
                CashRows.startEditor(activity , rowId , parentId , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorElectric)
                ECardRows.startEditor(activity , rowId , parentId , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorCheckIn)
                CheckInRows.launchEditor(activity , rowId , parentId , FactorType.SalFactor);
        }
        /**
         * Despite its name, returns each helper's edit-screen caption (getEditTitle,
         * getEditCaption or, for factor headers, getTypeTitle), or an empty string for unlisted
         * kinds.
         */
        public static String getTableName(BaseKind baseKind)
        {
            if (baseKind == BaseKind.Store)
                return StoreSource.getEditTitle();
            if (baseKind == BaseKind.Human)
                return HumanRecords.getEditTitle();
            if (baseKind == BaseKind.BankChain)
                return BankAccountSource.getEditTitle();
            if (baseKind == BaseKind.Good)
                return GoodModule.getEditTitle();
            if (baseKind == BaseKind.Service)
                return ServiceModule.getEditCaption();
            if (baseKind == BaseKind.Cycle)
                return CycleModule.getEditCaption();
            if (baseKind == BaseKind.PishFactor)
                return FactorRecords.getTypeTitle(FactorType.PishFactor);
            if (baseKind == BaseKind.PishFactorGood)
                return FactorGoodRecords.getEditTitle(FactorType.PishFactor);
            if (baseKind == BaseKind.PishFactorService)
                return FactorServiceRecords.getEditTitle(FactorType.PishFactor);
            if (baseKind == BaseKind.SalFactor)
                return FactorRecords.getTypeTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorGood)
                return FactorGoodRecords.getEditTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorService)
                return FactorServiceRecords.getEditTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorCash)
                return CashRows.getEditTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorElectric)
                return ECardRows.getEditTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorCheckIn)
                return CheckInRows.getEditTitle(FactorType.SalFactor);
            return "";
        }
        /**
         * Gives a fixed key string per kind; this is the only method here that covers the three
         * report kinds. SalFactorElectric maps to SalFactorECardList, not to a name built from the
         * kind. Other kinds get an empty string.
         */
        public static String getListName(BaseKind baseKind)
        {
            if (baseKind == BaseKind.Store)
                return "StoreList";
            if (baseKind == BaseKind.Human)
                return "HumanList";
            if (baseKind == BaseKind.BankChain)
                return "BankChainList";
            if (baseKind == BaseKind.Good)
                return "GoodList";
            if (baseKind == BaseKind.Service)
                return "ServiceList";
            if (baseKind == BaseKind.Cycle)
                return "CycleList";
            if (baseKind == BaseKind.PishFactor)
                return "PishFactorList";
            if (baseKind == BaseKind.PishFactorGood)
                return "PishFactorGoodList";
            if (baseKind == BaseKind.PishFactorService)
                return "PishFactorServiceList";
            if (baseKind == BaseKind.SalFactor)
                return "SalFactorList";
            if (baseKind == BaseKind.SalFactorGood)
                return "SalFactorGoodList";
            if (baseKind == BaseKind.SalFactorService)
                return "SalFactorServiceList";
            if (baseKind == BaseKind.SalFactorCash)
                return "SalFactorCashList";
            if (baseKind == BaseKind.SalFactorElectric)
                return "SalFactorECardList";
            if (baseKind == BaseKind.SalFactorCheckIn)
                return "SalFactorCheckInList";
            if (baseKind == BaseKind.Report_Good_Card_Count)
                return "GoodCardCountList";
            if (baseKind == BaseKind.Report_Good_Card_Price)
                return "GoodCardPriceList";
            if (baseKind == BaseKind.Report_Human_Card)
                return "HumanCardList";
            return "";
        }
        /**
         * Despite its name, returns each helper's card or body layout id for the kind, with
         * PublicMember.Default.NoneResource for unlisted kinds.
         */
        public static int getIconResource(BaseKind baseKind)
        {
            if (baseKind == BaseKind.Store)
                return StoreSource.getCardLayout();
            if (baseKind == BaseKind.Human)
                return HumanRecords.getCardLayout();
            if (baseKind == BaseKind.BankChain)
                return BankAccountSource.getCardBodyLayout();
            if (baseKind == BaseKind.Good)
                return GoodModule.getCardBodyLayout();
            if (baseKind == BaseKind.Service)
                return ServiceModule.getBodyLayout();
            if (baseKind == BaseKind.Cycle)
                return CycleModule.getBodyLayout();
            if (baseKind == BaseKind.PishFactor)
                return FactorRecords.getBodyLayout(FactorType.PishFactor);
            if (baseKind == BaseKind.PishFactorGood)
                return FactorGoodRecords.getBodyLayout(FactorType.PishFactor);
            if (baseKind == BaseKind.PishFactorService)
                return FactorServiceRecords.getBodyLayout(FactorType.PishFactor);
            if (baseKind == BaseKind.SalFactor)
                return FactorRecords.getBodyLayout(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorGood)
                return FactorGoodRecords.getBodyLayout(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorService)
                return FactorServiceRecords.getBodyLayout(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorCash)
                return CashRows.getBodyLayout(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorElectric)
                return ECardRows.getBodyLayout(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorCheckIn)
                return CheckInRows.getBodyLayout(FactorType.SalFactor);
            return PublicMember.Default.NoneResource;
        }
        /**
         * Runs the per-kind query and returns it as Object. Top-level kinds query everything, for
         * example Store uses StoreSource.queryStores(). Child-row kinds filter by rid as the
         * parent id. Start and end messages go to AppMenuUtil.ignore around the query.
         */
        public static Object fetchDataTable(BaseList baseList , BaseKind baseKind , long rid , Bundle savedInstanceState)
        {
            DataTable dataTable = null;
            // The kind is joined into the message through its toString, so a null kind still works
            // here and produces "null : Start Get DataTable".
            AppMenuUtil.ignore(baseKind + " : Start Get DataTable");
            if (baseKind == BaseKind.Store)

                dataTable = StoreSource.queryStores();

            else if (baseKind == BaseKind.Human)

                dataTable = HumanRecords.queryParties();

            else if (baseKind == BaseKind.BankChain)

                dataTable = BankAccountSource.getBankChainTable();

            else if (baseKind == BaseKind.Good)

                dataTable = GoodModule.getGoodsTable();

            else if (baseKind == BaseKind.Service)

                dataTable = ServiceModule.queryServices();

            else if (baseKind == BaseKind.Cycle)

                dataTable = CycleModule.queryCycles();

            else if (baseKind == BaseKind.PishFactor)

                dataTable = FactorRecords.loadSanadCounts(FactorType.PishFactor);

            else if (baseKind == BaseKind.PishFactorGood)

                dataTable = FactorGoodRecords.queryRows(rid , FactorType.PishFactor);

            else if (baseKind == BaseKind.PishFactorService)

                dataTable = FactorServiceRecords.queryRows(rid , FactorType.PishFactor);

            else if (baseKind == BaseKind.SalFactor)

                dataTable = FactorRecords.loadSanadCounts(FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorGood)

                dataTable = FactorGoodRecords.queryRows(rid , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorService)

                dataTable = FactorServiceRecords.queryRows(rid , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorCash)

                dataTable = CashRows.queryRows(rid , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorElectric)

                dataTable = ECardRows.queryRows(rid , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorCheckIn)

                dataTable = CheckInRows.loadRows(rid , FactorType.SalFactor);

            // A null table, from an unlisted kind or from a helper returning null, gets its own
            // message before the end marker.
            if (dataTable == null)
                AppMenuUtil.ignore(baseKind + " : DataTable=null");

            AppMenuUtil.ignore(baseKind + " : End Get DataTable");

            return dataTable;
        }
        /**
         * Only the sale check-in list has a footer, from CheckInRows.getFooterLayout; every other
         * kind returns NoneResource.
         */
        public static int getCheckInMenuId(BaseKind baseKind)
        {
            if (baseKind == BaseKind.SalFactorCheckIn)
                return CheckInRows.getFooterLayout(FactorType.SalFactor);
            return PublicMember.Default.NoneResource;
        }
        /**
         * Returns NoneResource for every kind; the argument is not read.
         */
        public static int getDefaultResource(BaseKind baseKind)
        {
            return PublicMember.Default.NoneResource;
        }
        /**
         * Builds the Linker that binds rows to the list views for the kind. Child-row kinds scope
         * it to rid as the parent id. BaseList instances reach here as the Context from
         * fillListView. The bundle is not read.
         */
        public static Linker createLinker(Context context , BaseKind baseKind , long rid , Bundle savedInstanceState)
        {
            if (baseKind == BaseKind.Store)

                return AccUtil.StoreSource.createStoreLinker(context);

            else if (baseKind == BaseKind.Human)

                return AccUtil.HumanRecords.createPartyLinker(context);

            else if (baseKind == BaseKind.BankChain)

                return AccUtil.BankAccountSource.createLinker(context);

            else if (baseKind == BaseKind.Good)

                return AccUtil.GoodModule.createLinker(context);

            else if (baseKind == BaseKind.Service)

                return AccUtil.ServiceModule.buildLinker(context);

            else if (baseKind == BaseKind.Cycle)

                return AccUtil.CycleModule.buildLinker(context);

            else if (baseKind == BaseKind.PishFactor)

                return AccUtil.FactorRecords.createLinker(context , FactorType.PishFactor);

            else if (baseKind == BaseKind.PishFactorGood)

                return AccUtil.FactorGoodRecords.buildLinker(context , rid , FactorType.PishFactor);

            else if (baseKind == BaseKind.PishFactorService)

                return AccUtil.FactorServiceRecords.buildLinker(context , rid , FactorType.PishFactor);

            else if (baseKind == BaseKind.SalFactor)

                return AccUtil.FactorRecords.createLinker(context , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorGood)

                return AccUtil.FactorGoodRecords.buildLinker(context , rid , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorService)

                return AccUtil.FactorServiceRecords.buildLinker(context , rid , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorCash)

                return AccUtil.CashRows.buildLinker(context , rid , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorElectric)

                return AccUtil.ECardRows.buildLinker(context , rid , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorCheckIn)

                return AccUtil.CheckInRows.createLinker(context , rid , FactorType.SalFactor);

            // Report kinds, any other unlisted kind and null fall through to a null Linker.
            return null;
        }
    }
}
