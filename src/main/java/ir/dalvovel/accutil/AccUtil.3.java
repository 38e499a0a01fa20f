/*
 * Static helpers for a sales-document screen set. They cover a SQLite-backed blob store for
 * attached files, and a header record with four kinds of child rows: goods, services, cash and
 * electronic payments. Each row helper maps a FactorType to a BaseKind and launches BaseAE or
 * BaseList with startActivityForResult, passing primary-key and foreign-key extras. It also builds
 * a SQL query limited to one parent SCID, a Linker form whose hidden SCID ties new rows to that
 * parent, and a Sheet list over the query result. The static fields lastStoreId and lastBankId are
 * written by onLinkerSaved and read by the next buildLinker, so a saved choice becomes the next
 * default.
 */
package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import ir.dalvovel.androidsse.CardSection;
import ir.dalvovel.androidsse.DataBLOB;
import ir.dalvovel.androidsse.DataRow;
import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.PublicMember;
import ir.dalvovel.androidsse.SQL;
import ir.dalvovel.androidsse.SQLType;
import ir.dalvovel.androidsse.Sheet;
import ir.dalvovel.androidsse.SizeFloat;

import java.util.ArrayList;
import java.util.List;
import unnamed.BaseKind;

/**
 * Raw types are suppressed because every createEmptyList returns an untyped ArrayList.
 */
@SuppressWarnings("rawtypes")
public abstract class AccUtil
{
	public abstract static class DocumentStore{
		
		/**
		 * Each call builds a new DataBLOB over table "Docs", keyed by "DID", with file bytes in
		 * "FileBin" and the extension in "FileExt". It is bound to the SQLite database at
		 * getDocumentDatabaseUrl().
		 */
		public static DataBLOB createDocsBlob(){
			DataBLOB mDataBLOB=new DataBLOB("Docs", "DID", "FileBin");
			mDataBLOB.ExtensionName("FileExt");
			mDataBLOB.SQL(new SQL(SQLType.SQLite, getDocumentDatabaseUrl()));
			return mDataBLOB;
		}

        /**
         * Builds a throwaway blob only to ask OkDataBase, so the check runs against the same table
         * and connection settings that createDocsBlob uses.
         */
        public static boolean isDatabaseReady(){
            return createDocsBlob().OkDataBase();
        }

	}
	
	public abstract static class FactorRecords{
		public static String tableName="SanadCount";
		public static String keyColumn="SCID";		
		
		public static long lastId;
		
		/**
		 * Passes item id 0 to startEditDocument; the other add entry points in this class also
		 * pass 0 as the primary key for a new record.
		 */
		public static void startAddDocument(Activity activity, FactorType type){
			startEditDocument(activity, 0, type);
		}
		
		/**
		 * PishFactor maps to BaseKind.PishFactor and SalFactor to BaseKind.SalFactor; any other
		 * type leaves BaseKind.None. The kind goes in under the literal key "BaseKind", while the
		 * id uses AppMenuUtil.PrimaryKeyMarker.
		 */
		public static void startEditDocument(Activity activity, long itemId,FactorType type){
			BaseKind baseKind = BaseKind.None;
			if(type==FactorType.PishFactor)
				baseKind = BaseKind.PishFactor;
			else
			if(type==FactorType.SalFactor)
				baseKind = BaseKind.SalFactor;
			
			
			Intent mIntent = new Intent(activity, BaseAE.class);
			mIntent.putExtra("BaseKind", baseKind);
			mIntent.putExtra(AppMenuUtil.PrimaryKeyMarker, itemId);
			activity.startActivityForResult(mIntent, AppMenuUtil.LevelOne);
			
		}
		
		/**
		 * Returns an empty string for any type other than the two handled.
		 */
		public static String getTitle(FactorType type){
			if(type == FactorType.PishFactor)
                return "معرفی پیش\u200cفاکتور";
			if(type == FactorType.SalFactor)
                return "معرفی فاکتور فروش";
			return "";
		}
		
		/**
		 * Opens the service list (PishFactorService or SalFactorService) rather than a header
		 * editor. The row's SCID column is passed as the foreign key, and the request code is
		 * LevelThree instead of LevelOne.
		 */
		public static void openListForRow(Activity activity, DataRow  row, FactorType type){
			BaseKind baseKind = BaseKind.None;
			if(type==FactorType.PishFactor)
				baseKind = BaseKind.PishFactorService;
			else
			if(type==FactorType.SalFactor)
				baseKind = BaseKind.SalFactorService;
			
			Intent mIntent = new Intent(activity, BaseList.class);
			mIntent.putExtra(AppMenuUtil.BaseKindMarker, baseKind);
			mIntent.putExtra(AppMenuUtil.ForeignKeyMarker, row.ColumnToLong("SCID"));
			activity.startActivityForResult(mIntent, AppMenuUtil.LevelThree);
			
		}

		
		/**
		 * Acts only for CardSection.Body. The six ids cover the cash, card and check buttons, each
		 * as an image and a text view. Every lookup is null-checked, so a body layout lacking some
		 * of these views is skipped without error.
		 */
		public static void hideCardButtons(BaseList baseList, CardSection mCardSection, View bodyView) {
			if(mCardSection==CardSection.Body){
				int[] ButtonIdArr = new int[]{
						R.id.rc_button_cash_image,
						R.id.rc_button_card_image,
						R.id.rc_button_check_image,
						R.id.rc_button_cash_text,
						R.id.rc_button_card_text,
						R.id.rc_button_check_text,
				};
				for(int i = 0; i < ButtonIdArr.length; i++){
					View button = bodyView.findViewById(ButtonIdArr[i]);
					if(button!=null)
						button.setVisibility(View.GONE);
				}
			}
		}

	}	
	
	public abstract static class FactorGoodRecords {
		public static String tableName="SanadCountGood";
		public static String keyColumn="SCGID";		
		
		/**
		 * Static, so one value is shared by every goods editor in the process. 0 means no store
		 * has been saved yet.
		 */
		public static long lastStoreId;
		
		/**
		 * Goods editor: PishFactorGood or SalFactorGood, otherwise None. itemId 0 opens a new row,
		 * and countId is the parent header's SCID.
		 */
		public static void startEditor(Activity activity, long itemId, long countId, FactorType type){
			BaseKind baseKind = BaseKind.None;
			if(type==FactorType.PishFactor)
				baseKind = BaseKind.PishFactorGood;
			else
			if(type==FactorType.SalFactor)
				baseKind = BaseKind.SalFactorGood;
			
			
			Intent mIntent = new Intent(activity, BaseAE.class);
			mIntent.putExtra(AppMenuUtil.BaseKindMarker, baseKind);
			mIntent.putExtra(AppMenuUtil.PrimaryKeyMarker, itemId);
			mIntent.putExtra(AppMenuUtil.ForeignKeyMarker, countId);
			activity.startActivityForResult(mIntent, AppMenuUtil.LevelOne);
			
		}
		
		public static void startWithParent(Activity activity, long countId, FactorType type){
			startEditor(activity, 0, countId, type);
		}
		
		/**
		 * Both factor types get the same text, because the result is built only from the shared
		 * static title.
		 */
		public static String getIntroTitle(FactorType type){
			return  "معرفی " + title;
		}

		public static String title="کالا";

		
		public static String getEditTitle(FactorType type){
			return  "اصلاح " + title;
		}
		
		public static int getBodyLayout(FactorType type){
			return R.layout.card_sanad_count_good_body;
		}
		
		/**
		 * The query uses left joins, so a goods row whose good, unit, group, main group, value
		 * type or store is missing still appears, with null names. Phi comes back as VarChar(20)
		 * text. countId is a long, so the WHERE clause holds only a number. For example, countId 7
		 * yields "Where SCG.SCID=7", ordered by good name.
		 */
		public static DataTable queryRows(long countId, FactorType type){
			String QRY="";
			QRY+=" Select SCG.SCGID,SCG.SCID,SCG.GID,SCG.Qty,Cast(SCG.Phi as VarChar(20)) Phi,SCG.DisCount,SCG.SID,SCG.SCGHelp";
			QRY+=",GU.GUName,GM.GMName,GG.GGName,G.GCode,G.GName,AT.ArzName,S.SName";
			QRY+=" From SanadCountGood SCG";
			QRY+=" Left Join Good G On G.GID=SCG.GID";
			QRY+=" Left Join GoodUnit GU On GU.GUID=G.GUID";
			QRY+=" Left Join GoodGroup GG On GG.GGID=G.GGID";
			QRY+=" Left Join GoodMain GM On GM.GMID=GG.GMID";
			QRY+=" Left Join ArzeshType AT On AT.ArzType=G.ArzType";
			QRY+=" Left Join Store S On S.SID=SCG.SID";
			QRY+=" Where SCG.SCID="+countId;
			QRY+=" Order By G.GName";
			return PublicMember.SQL().GetDataTable(QRY);
		}

		
		/**
		 * Form for one goods row. configureSelectLinker runs before any field is added, and the
		 * hidden SCID fixes the parent. The good and store pick lists open as dialogs sized 0.8 by
		 * 0.5. The good list starts at 0, and the store list starts at lastStoreId.
		 */
		public static Linker buildLinker(Context context, long parentId, FactorType type) {
			Linker mLinker=new Linker(tableName, keyColumn);
			
			AppMenuUtil.configureSelectLinker(context, mLinker);

			mLinker.AddHide("SCID", parentId);

			
			SizeFloat listSelectSize = new SizeFloat(0.8F,0.5F);
			mLinker.AddList("GID", "نام کالا", "XID", "XName", "کالا را انتخاب کنید", GoodModule.getGoodsLookupTable(), R.layout.card_dialog_list_select, listSelectSize.Width(), listSelectSize.Height()).DefaultValue(0L).Select(true);
			mLinker.AddDecimal("Qty", "مقدار", 9, 3, false, "مقدار را وارد کنید", false);
			mLinker.AddMoney("Phi", "بهای واحد", 15, "بهای واحد را تعیین نمایید");
			mLinker.AddDecimal("DisCount", "درصد تخفیف", 4, 1, false, "", false);
			
			// default store is the one chosen on the last save
			long defaultStoreId=lastStoreId==0?0:lastStoreId;					
			SizeFloat storeSelectSize = new SizeFloat(0.8F,0.5F);
			mLinker.AddList("SID", "نام انبار", "XID", "XName", "انبار را انتخاب کنید", StoreSource.queryStoreLinks(), R.layout.card_dialog_list_select, storeSelectSize.Width(), storeSelectSize.Height()).DefaultValue(defaultStoreId);


			mLinker.AddMultiLine("SCGHelp", "ملاحظات", 100, "", true);
			
			// PriceDefaultFillHandler receives this linker and the factor type as the form's
			// OnFill handler.
			mLinker.OnFill=new PriceDefaultFillHandler(mLinker, type);
			
			return mLinker;
		}
			
		/**
		 * Only a positive store PK is remembered. Saving with no store (PK 0) keeps the previous
		 * default instead of resetting it. The method returns true in every case.
		 */
		public static boolean onLinkerSaved(Context context, Linker mLinker, FactorType type){				
			
			long storeId=mLinker.FindDialogList("SID").PK();
			if(storeId>0)
				lastStoreId=storeId;
			
			return true;
		}

		public static void onListItemClick(BaseList baseList, int position, FactorType type) {
		}
		

		/**
		 * The Sheet takes its rows from queryRows for the parent, keyed by SCGID. It adds a detail
		 * counter column "Rdf" of width 60 with 16-point font, and no footer.
		 */
		public static Sheet buildSheet(long parentId, FactorType type) {
			Sheet mSheet=new Sheet(queryRows(parentId, type), keyColumn);
			mSheet.ColumnHeight(48);
			mSheet.DetailHeight(72);
			mSheet.FooterVisible(false);
			mSheet.AddCounter("Rdf", 60.0f).Detail().Font().Size(16.0f);
			
			return mSheet;
		}
		
		/**
		 * A new, empty, untyped list on each call.
		 */
		public static List createEmptyList(FactorType type){
			return new ArrayList();
		}

        /**
         * Builds the list title from the shared title plus a plural suffix.
         */
        public static String getListTitle(FactorType type){			
			return "لیست " + title +"ها";
		}
	}
	
	/**
	 * Mirrors FactorGoodRecords for service rows in SanadCountService, but keeps no remembered
	 * default between saves.
	 */
	public abstract static class FactorServiceRecords {
		public static String tableName="SanadCountService";
		public static String keyColumn="SCSVID";		
		
		/**
		 * PishFactorService or SalFactorService, otherwise None. These are the same kinds
		 * openListForRow uses for the list screen.
		 */
		public static void startEditor(Activity activity, long itemId, long countId, FactorType type){
			BaseKind baseKind = BaseKind.None;
			if(type==FactorType.PishFactor)
				baseKind = BaseKind.PishFactorService;
			else
			if(type==FactorType.SalFactor)
				baseKind = BaseKind.SalFactorService;
			
			
			Intent mIntent = new Intent(activity, BaseAE.class);
			mIntent.putExtra(AppMenuUtil.BaseKindMarker, baseKind);
			mIntent.putExtra(AppMenuUtil.PrimaryKeyMarker, itemId);
			mIntent.putExtra(AppMenuUtil.ForeignKeyMarker, countId);
			activity.startActivityForResult(mIntent, AppMenuUtil.LevelOne);
			
		}
		
		public static void startWithParent(Activity activity, long countId, FactorType type){
			startEditor(activity, 0, countId, type);
		}
		
		public static String getIntroTitle(FactorType type){
			return  "معرفی " + title;
		}

		public static String title="خدمت";

		
		public static String getEditTitle(FactorType type){
			return  "اصلاح " + title;
		}
		
		public static int getBodyLayout(FactorType type){
			return R.layout.card_sanad_count_service_body;
		}
		
		/**
		 * Left joins keep service rows whose service or value type is missing. Phi is returned as
		 * text, and rows are ordered by service name.
		 */
		public static DataTable queryRows(long countId, FactorType type){
			String QRY="";
			QRY+=" Select SCS.SCSVID,SCS.SCID,SCS.SVID,SCS.Qty,Cast(SCS.Phi as VarChar(20)) Phi,SCS.DisCount,SCS.SCSVHelp";
			QRY+=",SV.SVCode,SV.SVName,AT.ArzName";
			QRY+=" From SanadCountService SCS";
			QRY+=" Left Join Service SV On SV.SVID=SCS.SVID";
			QRY+=" Left Join ArzeshType AT On AT.ArzType=SV.ArzType";
			QRY+=" Where SCS.SCID="+countId;
			QRY+=" Order By SV.SVName";
			return PublicMember.SQL().GetDataTable(QRY);
		}

		
		/**
		 * Same shape as the goods form without a store list. Qty starts at 1 here, while the goods
		 * form sets no Qty default.
		 */
		public static Linker buildLinker(Context context, long parentId, FactorType type) {
			Linker mLinker=new Linker(tableName, keyColumn);
			
			AppMenuUtil.configureSelectLinker(context, mLinker);

			mLinker.AddHide("SCID", parentId);

			SizeFloat listSelectSize = new SizeFloat(0.8F,0.5F);
			mLinker.AddList("SVID", "نام خدمت", "XID", "XName", "خدمت را انتخاب کنید", ServiceModule.queryServiceList(), R.layout.card_dialog_list_select, listSelectSize.Width(), listSelectSize.Height()).DefaultValue(0L).Select(true);
			mLinker.AddDecimal("Qty", "مقدار", 9, 3, false, "مقدار را وارد کنید", false).DefaultValue(1);

			mLinker.AddMoney("Phi", "بهای واحد", 15, "بهای واحد را تعیین نمایید");
			mLinker.AddDecimal("DisCount", "درصد تخفیف", 4, 1, false, "", false);

			mLinker.AddMultiLine("SCSVHelp", "ملاحظات", 100, "", true);
			
			// Prices are filled through SvidPriceFillHandler instead of the goods handler.
			mLinker.OnFill=new SvidPriceFillHandler(mLinker, type);
			
			return mLinker;
		}

        /**
         * Nothing is remembered from a service save; it just reports success.
         */
        public static boolean onLinkerSaved(Context context, Linker mLinker, FactorType type) {

            return true;
        }

        public static void onListItemClick(BaseList baseList, int position, FactorType type) {
		}

		public static Sheet buildSheet(long parentId, FactorType type) {
			Sheet mSheet=new Sheet(queryRows(parentId, type), keyColumn);
			mSheet.ColumnHeight(48);
			mSheet.DetailHeight(72);
			mSheet.FooterVisible(false);
			mSheet.AddCounter("Rdf", 60.0f).Detail().Font().Size(16.0f);
			return mSheet;
		}
		
		public static List createEmptyList(FactorType type){
			return new ArrayList();
		}
		
		public static String getListTitle(FactorType type){			
			return "لیست خدمات";
		}
	}
	
	/**
	 * Cash rows in SanadCountCash. Only SalFactor gets a cash BaseKind.
	 */
	public abstract static class CashRows {
		public static String tableName="SanadCountCash";
		public static String keyColumn="SCCID";		
		
		/**
		 * PishFactor deliberately maps to BaseKind.None here, the same as an unknown type, so the
		 * editor receives None for a pre-invoice.
		 */
		public static void startEditor(Activity activity, long itemId, long countId, FactorType type){
			BaseKind baseKind = BaseKind.None;
			if(type==FactorType.PishFactor){
				baseKind = BaseKind.None;
			}
			else
				if(type==FactorType.SalFactor)
				baseKind = BaseKind.SalFactorCash;
			
			
			Intent mIntent = new Intent(activity, BaseAE.class);
			mIntent.putExtra(AppMenuUtil.BaseKindMarker, baseKind);
			mIntent.putExtra(AppMenuUtil.PrimaryKeyMarker, itemId);
			mIntent.putExtra(AppMenuUtil.ForeignKeyMarker, countId);
			activity.startActivityForResult(mIntent, AppMenuUtil.LevelOne);
			
		}
		
		public static void startWithParent(Activity activity, long countId, FactorType type){
			startEditor(activity, 0, countId, type);
		}


		public static String getIntroTitle(FactorType type){
			return  "معرفی " + title;
		}

		public static String title="نقد";

		public static String getEditTitle(FactorType type){
			return  "اصلاح " + title;
		}
		
		public static int getBodyLayout(FactorType type){
			return R.layout.card_sanad_count_cash_body;
		}

		/**
		 * No joins: only the cash rows of one header. Price is returned as text, and the ORDER BY
		 * uses the SCC.Price column, so rows run from the largest amount down.
		 */
		public static DataTable queryRows(long countId, FactorType type){
			String QRY="";
			QRY+=" Select SCC.SCCID,SCC.SCID,Cast(SCC.Price as VarChar(20)) Price,SCC.SCCHelp";
			QRY+=" From SanadCountCash SCC";
			QRY+=" Where SCC.SCID="+countId;
			QRY+=" Order By SCC.Price Desc";

			return PublicMember.SQL().GetDataTable(QRY);
		}

		
		/**
		 * Only the hidden parent key, an amount and a note. No OnFill handler is set, so nothing
		 * is pre-filled.
		 */
		public static Linker buildLinker(Context context, long parentId, FactorType type) {
			Linker mLinker=new Linker(tableName, keyColumn);
			
			AppMenuUtil.configureSelectLinker(context, mLinker);

			mLinker.AddHide("SCID", parentId);
			mLinker.AddMoney("Price", "مبلغ نقد", 15, "مبلغ نقد را تعیین نمایید");
			mLinker.AddMultiLine("SCCHelp", "ملاحظات", 100, "", true);
			
			
			return mLinker;
		}
			
		/**
		 * Always accepts the save and keeps no state.
		 */
		public static boolean onLinkerSaved(Context context, Linker mLinker, FactorType type){
			 
            return true;
		}

        public static void onListItemClick(BaseList baseList, int position, FactorType type) {
		}

		public static Sheet buildSheet(long parentId, FactorType type) {
			Sheet mSheet=new Sheet(queryRows(parentId, type), keyColumn);
			mSheet.ColumnHeight(48);
			mSheet.DetailHeight(72);
			mSheet.FooterVisible(false);
			mSheet.AddCounter("Rdf", 60.0f).Detail().Font().Size(16.0f);

			return mSheet;
		}
		
		public static List createEmptyList(FactorType type){
			return new ArrayList();
		}
		
		public static String getListTitle(FactorType type){			
			return "لیست نقدی";
		}
	}
	
	/**
	 * Electronic payment rows in SanadCountECard, following the same pattern as CashRows.
	 */
	public abstract static class ECardRows {
		public static String tableName="SanadCountECard";
		public static String keyColumn="SCEID";		
		
		/**
		 * Only SalFactor gets SalFactorElectric; PishFactor and other types send BaseKind.None.
		 */
		public static void startEditor(Activity activity, long itemId, long countId, FactorType type){
			BaseKind baseKind = BaseKind.None;
			if(type==FactorType.PishFactor){
				baseKind = BaseKind.None;
			}
			else
				if(type==FactorType.SalFactor)
				baseKind = BaseKind.SalFactorElectric;
			
			
			Intent mIntent = new Intent(activity, BaseAE.class);
			mIntent.putExtra(AppMenuUtil.BaseKindMarker, baseKind);
			mIntent.putExtra(AppMenuUtil.PrimaryKeyMarker, itemId);
			mIntent.putExtra(AppMenuUtil.ForeignKeyMarker, countId);
			activity.startActivityForResult(mIntent, AppMenuUtil.LevelOne);
			
		}
		
		public static void startWithParent(Activity activity, long countId, FactorType type){
			startEditor(activity, 0, countId, type);
		}

		public static String title="الکترونیکی";

        public static String getIntroTitle(FactorType type){
			return  "معرفی " + title;
		}

		public static String getEditTitle(FactorType type){
			return  "اصلاح " + title;
		}
		
		public static int getBodyLayout(FactorType type){
			return R.layout.card_sanad_count_ecard_body;
		}
		
		/**
		 * Joins each payment to its bank account (BankChain) and then to its bank, so account
		 * number, Shaba and bank name come back with the row. Rows are ordered by amount, largest
		 * first.
		 */
		public static DataTable queryRows(long countId, FactorType type){
			String QRY="";
			QRY+=" Select SCE.SCEID,SCE.SCID,SCE.BCID,Cast(SCE.Price as VarChar(20)) Price,Cast(SCE.KarPrice as VarChar(20)) KarPrice,SCE.TrackID,SCE.SCEHelp";
			QRY+=",BC.AccNo,BC.Shaba,BC.BCName,B.BName";
			QRY+=" From SanadCountECard SCE";
			QRY+=" Left Join BankChain BC On BC.BCID=SCE.BCID";
			QRY+=" Left Join Bank B On B.BID=BC.BID";
			QRY+=" Where SCE.SCID="+countId;
			QRY+=" Order By SCE.Price Desc";

			return PublicMember.SQL().GetDataTable(QRY);
		}

        /**
         * Static last chosen BCID, shared by all e-card editors in the process. 0 means none yet.
         */
        public static long lastBankId;
		public static Linker buildLinker(Context context, long parentId, FactorType type) {
			Linker mLinker=new Linker(tableName, keyColumn);
			
			AppMenuUtil.configureSelectLinker(context, mLinker);

			mLinker.AddHide("SCID", parentId);
			
			// default bank account is the one chosen on the last save
			long defaultBankId=lastBankId==0?0:lastBankId;					
			SizeFloat bankSelectSize = new SizeFloat(0.8F,0.5F);

            // Unlike the store list, the account lookup table depends on the factor type passed to
            // BankAccountSource.
            mLinker.AddList("BCID", "مشخصات حساب بانکی", "XID", "XName", "مشخصات حساب بانکی را انتخاب کنید", BankAccountSource.getBankChainLookupTable(type), R.layout.card_dialog_list_select, bankSelectSize.Width(), bankSelectSize.Height()).DefaultValue(defaultBankId);
			mLinker.AddMoney("Price", "مبلغ واریزی", 15, "مبلغ واریزی را تعیین نمایید");
			// KarPrice is never shown and is written as 0 with each save.
			mLinker.AddHide("KarPrice", 0);
			// The tracking number is entered as an integer string of up to 20 characters.
			mLinker.AddIntegerString("TrackID", "شماره پیگیری", 20, "", false);
			mLinker.AddMultiLine("SCEHelp", "ملاحظات", 100, "", true);
			
			return mLinker;
		}
			
		/**
		 * Like the goods save hook, a positive BCID replaces lastBankId and a 0 selection leaves
		 * the previous default unchanged.
		 */
		public static boolean onLinkerSaved(Context context, Linker mLinker, FactorType type){

        long bankId=mLinker.FindDialogList("BCID").PK();
        if(bankId>0)
            lastBankId=bankId;
        return true;
		}

        public static void onListItemClick(BaseList baseList, int position, FactorType type) {
		}

		/**
		 * Same Sheet layout as the other row kinds, keyed by SCEID.
		 */
		public static Sheet buildSheet(long parentId, FactorType type) {
			Sheet mSheet=new Sheet(queryRows(parentId, type), keyColumn);
			mSheet.ColumnHeight(48);
			mSheet.DetailHeight(72);
			mSheet.FooterVisible(false);
			mSheet.AddCounter("Rdf", 60.0f).Detail().Font().Size(16.0f);

			return mSheet;
		}
		
		public static List createEmptyList(FactorType type){
			return new ArrayList();
		}
		
		/**
		 * The title combines a fixed prefix with this class's own title field.
		 */
		public static String getListTitle(FactorType type){			
			return "لیست " + title;
		}
	}
	
}
