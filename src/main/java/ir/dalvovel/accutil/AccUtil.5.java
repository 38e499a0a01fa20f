/*
 * Builds the grid sheets, menus and screen launches for sale and pre-sale invoices, plus helpers
 * for passwords and the document store. The nested static classes share no state except
 * FactorRecords.keyColumn, which keys both the list sheet and the receipt sheet. The menu item ids
 * built by getReceiveItems (1, 2, 3) are the same ids handleExport and confirmSend branch on. Row
 * action codes from a list screen go through handleRowAction to one of the open*Receipt methods,
 * each of which starts BaseList with a BaseKind and the row's SCID as a foreign key.
 */
package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.ClickEvent;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.DataBLOB;
import ir.dalvovel.androidsse.DataRow;
import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.HorizontalAlignType;
import ir.dalvovel.androidsse.IField;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.SQL;
import ir.dalvovel.androidsse.SQLType;
import ir.dalvovel.androidsse.Sheet;
import ir.dalvovel.androidsse.SheetColumn;
import ir.dalvovel.androidsse.SheetColumnShapeType;
import ir.dalvovel.androidsse.SheetColumnSumType;
import ir.dalvovel.androidsse.SheetColumnType;
import ir.dalvovel.androidsse.TextFormat;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseKind;
import unnamed.CompanyInfo;

public abstract class AccUtil {

    public abstract static class CellRidUpdater {
        /**
         * Acts only when the field has a non-blank name equal to "MyFieldID" and is a CellView;
         * any other field, including one whose trimmed name is empty, returns without effect.
         */
        public static void assignRidIfMyField(long rid, IField f) {
            String fld = Convert.GetString(f.FieldName()).trim();
            if (fld.isEmpty()) return;
            if (fld.equals("MyFieldID") && f instanceof CellView)
                ((CellView) f).Rid();
        }
    }

    public abstract static class DocumentStore {
        /**
         * Each call builds a new DataBLOB over "Docs", "DID" and "FileBin", with "FileExt" as the
         * extension column, on an SQLite connection to the document database URL; callers get a
         * fresh object every time.
         */
        public static DataBLOB createDocsBlob() {
            DataBLOB blob = new DataBLOB("Docs", "DID", "FileBin");
            blob.ExtensionName("FileExt");
            blob.SQL(new SQL(SQLType.SQLite, getDocumentDatabaseUrl()));
            return blob;
        }

        /**
         * Builds a throwaway blob through createDocsBlob and returns its OkDataBase result, so it
         * probes the same database that real document reads and writes use.
         */
        public static boolean isDatabaseReady() {
            DataBLOB db = createDocsBlob();
            return db.OkDataBase();
        }
    }

    /**
     * Password helpers all read and write through AppSettings under the CompanyInfo keys, so
     * clearing here makes isPasswordInvalid report true until a new value is stored.
     */
    public abstract static class PasswordCheck {
        // A set password has exactly four characters.
        public static boolean isPasswordInvalid() {
            // The stored value is trimmed before measuring: after clearPasswords it is "", length
            // 0, so this returns true; a stored " 1234 " counts as length 4 and returns false.
            return Convert.GetString(AppSettings.getAppSetValueByKey(CompanyInfo.Password)).trim().length() != 4;
        }

        /**
         * Compares the untrimmed stored value with exact, case-sensitive equals, so a stored "1234
         * " will not match "1234"; a null pass gives false.
         */
        public static boolean checkPassword(String pass) {
            return Convert.GetString(AppSettings.getAppSetValueByKey(CompanyInfo.Password)).equals(pass);
        }

        public static boolean checkSecondPassword(String pass) {
            return Convert.GetString(AppSettings.getAppSetValueByKey(CompanyInfo.SecondPassword)).equals(pass);
        }

        /**
         * Writes empty strings rather than removing the keys, which is what makes
         * isPasswordInvalid and both check methods see a cleared state.
         */
        public static void clearPasswords() {
            AppSettings.updateAppSetByKey(CompanyInfo.Password, "");
            AppSettings.updateAppSetByKey(CompanyInfo.SecondPassword, "");
        }
    }

    public abstract static class FactorRecords {
        /**
         * Key column passed to every Sheet built here, for the list table and the detail table
         * alike; both tables are expected to carry an SCID column.
         */
        public static String keyColumn = "SCID";

        /**
         * Builds the invoice list sheet for one factor type: shared columns for date,
         * counterparty, mobile, discount and tax flag, a DeadLine column only for PishFactor, and
         * three summed payment columns only for the other types.
         */
        public static Sheet buildFactorSheet(final FactorType factorType) {
            DataTable sanadCountTable = loadSanadCounts(factorType);
            Sheet sheet = new Sheet(sanadCountTable, keyColumn);

            String caption = AppSettings.getAppSetValueByKey(CompanyInfo.WinCompany) + Methods.NewLine() + "« " + factorType.getTitle() + " »";

            sheet.TitleHeight(64);
            sheet.Title().Caption(caption).HorizontalAlignType(HorizontalAlignType.Center);
            sheet.Title().Font().Size(15f);

            sheet.ColumnHeight(72);
            sheet.DetailHeight(48);
            sheet.FooterHeight(48);
            // The footer only carries the payment column sums, which are added for non-PishFactor
            // types only, so a PishFactor sheet hides it.
            sheet.FooterVisible(factorType != FactorType.PishFactor);

            // Row counter column comes first, so it sits before the field columns in the order
            // they are added.
            sheet.AddCounter("Rdf", 50f).Detail().Font().Size(16f);

            SheetColumn colDate = sheet.AddColumn(new SheetColumn("", 90f)).Caption("تاریخ").ColumnType(SheetColumnType.Field).FieldName("SCDate").Sortable(true);
            colDate.Header().Font().Size(14f);
            colDate.Detail().Font().Size(14f);
            colDate.Detail().HorizontalAlignType(HorizontalAlignType.Center);

            SheetColumn colHName = sheet.AddColumn(new SheetColumn("", 250f)).Caption("نام طرف حساب").ColumnType(SheetColumnType.Field).FieldName("HName").Sortable(true);
            colHName.Header().Font().Size(14f);
            colHName.Detail().Font().Size(14f);
            colHName.Detail().HorizontalAlignType(HorizontalAlignType.Right);

            SheetColumn colMob = sheet.AddColumn(new SheetColumn("", 100f)).Caption("موبایل").ColumnType(SheetColumnType.Field).FieldName("Mobile").Sortable(true);
            colMob.Header().Font().Size(14f);
            colMob.Detail().Font().Size(14f);
            colMob.Detail().HorizontalAlignType(HorizontalAlignType.Center);

            if (factorType == FactorType.PishFactor) {
                SheetColumn colDeadLn = sheet.AddColumn(new SheetColumn("", 100f)).Caption("مهلت به روز").ColumnType(SheetColumnType.Field).FieldName("DeadLine").Sortable(true);
                colDeadLn.Header().Font().Size(14f);
                colDeadLn.Detail().Font().Size(15f);
                colDeadLn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
                colDeadLn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            }

            SheetColumn colDC = sheet.AddColumn(new SheetColumn("", 100f)).Caption("درصد تخفیف کلی").ColumnType(SheetColumnType.Field).FieldName("DisCount").Sortable(true);
            colDC.Header().Font().Size(14f);
            colDC.Detail().Font().Size(15f);
            colDC.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            colDC.Detail().Format(TextFormat.FarsiNumericNiceNotZero);

            SheetColumn colAT = sheet.AddColumn(new SheetColumn("", 100f)).Caption("محاسبات ارزش افزوده").ColumnType(SheetColumnType.Field).FieldName("AutoTax").Sortable(true);
            colAT.Header().Font().Size(14f);
            colAT.Detail().Font().Size(15f);
            colAT.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            // The AutoTax field is drawn as a check box instead of text, so its value is treated
            // as a flag.
            colAT.ShapeType(SheetColumnShapeType.CheckBox);

            // Cash, electronic and cheque columns each get an integer footer sum; only these three
            // sums appear in the footer of this sheet.
            if (factorType != FactorType.PishFactor) {
                SheetColumn colCASH = sheet.AddColumn(new SheetColumn("CashPrice", 120f)).Caption("نقد").ColumnType(SheetColumnType.Field).FieldName("CashPrice").Sortable(true);
                colCASH.Header().Font().Size(14f);
                colCASH.Detail().Font().Size(14f);
                colCASH.Detail().HorizontalAlignType(HorizontalAlignType.Right);
                colCASH.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
                colCASH.Footer().Font().Size(14f);
                colCASH.Footer().HorizontalAlignType(HorizontalAlignType.Right);
                colCASH.Footer().Format(TextFormat.FarsiNumericSeparatorNotZero);
                colCASH.Sum(SheetColumnSumType.SumInteger);

                SheetColumn colECard = sheet.AddColumn(new SheetColumn("ECardPrice", 120f)).Caption("الکترونیکی").ColumnType(SheetColumnType.Field).FieldName("ECardPrice").Sortable(true);
                colECard.Header().Font().Size(14f);
                colECard.Detail().Font().Size(14f);
                colECard.Detail().HorizontalAlignType(HorizontalAlignType.Right);
                colECard.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
                colECard.Footer().Font().Size(14f);
                colECard.Footer().HorizontalAlignType(HorizontalAlignType.Right);
                colECard.Footer().Format(TextFormat.FarsiNumericSeparatorNotZero);
                colECard.Sum(SheetColumnSumType.SumInteger);

                SheetColumn colChkIn = sheet.AddColumn(new SheetColumn("CheckInPrice", 120f)).Caption("چک").ColumnType(SheetColumnType.Field).FieldName("CheckInPrice").Sortable(true);
                colChkIn.Header().Font().Size(14f);
                colChkIn.Detail().Font().Size(14f);
                colChkIn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
                colChkIn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
                colChkIn.Footer().Font().Size(14f);
                colChkIn.Footer().HorizontalAlignType(HorizontalAlignType.Right);
                colChkIn.Footer().Format(TextFormat.FarsiNumericSeparatorNotZero);
                colChkIn.Sum(SheetColumnSumType.SumInteger);
            }
            return sheet;
        }

        /**
         * Builds the printable receipt for one invoice: the header row supplies the date,
         * counterparty and either the deadline or the received and credit totals, while the detail
         * rows fill the item grid.
         */
        public static Sheet buildReceiptSheet(long sanadCountID) {
            DataRow parentRow = loadSanadCountRow(sanadCountID);
            DataTable detailTable = loadInvoiceRows(sanadCountID);

            // Adds up FinalPrice over all detail rows to get the invoice total used for the credit
            // figure; with no rows the total stays 0.
            long faktorPrice = 0;
            for (int i = 0; i < detailTable.RowCount(); i++)
                faktorPrice += detailTable.Row(i).ColumnToLong("FinalPrice");

            // The invoice type comes from the header row's SCTID code, not from a caller argument,
            // so the layout follows what is stored for that invoice.
            FactorType factorType = FactorType.fromCode(parentRow.ColumnToInt("SCTID"));

            Sheet sheet = new Sheet(detailTable, keyColumn);
            // One 24-unit line per title line: PishFactor has two lines (heading, then date and
            // deadline), giving 48; other types add a received and credit line, giving 72.
            sheet.TitleHeight((factorType == FactorType.PishFactor ? 2 : 3) * 24);
            sheet.ColumnHeight(48);
            sheet.DetailHeight(64);
            sheet.FooterHeight(48);

            // The caption ends in a newline so the date and counterparty text starts on the second
            // title line.
            String caption = "« " + factorType.getTitle() + " » / " + AppSettings.getAppSetValueByKey(CompanyInfo.WinCompany) + Methods.NewLine();
            String sc_date = parentRow.ColumnToString("SCDate");
            String sc_HName = parentRow.ColumnToString("HName");

            caption = caption + "تاریخ : " + sc_date + "        نام طرف حساب : " + sc_HName;
            if (factorType == FactorType.PishFactor) {
                String deadLine = parentRow.ColumnToString("DeadLine");
                caption = caption + "        مهلت پیش\u200cپرداخت : " + deadLine + " روز";
            } else {
                // Received is the sum of the three payment columns and credit is the invoice total
                // minus it. Example: rows with FinalPrice 1000 and 2500 give 3500; cash 1000, card
                // 500 and cheque 0 give 1500 received and 2000 credit.
                long cash = parentRow.ColumnToLong("CashPrice") + parentRow.ColumnToLong("ECardPrice") + parentRow.ColumnToLong("CheckInPrice");
                caption = caption + Methods.NewLine() + "دریافتی : " + Methods.Sprt(cash) + "        نسیه : " + Methods.Sprt((faktorPrice - cash));
            }

            sheet.FooterVisible(true);
            sheet.Title().Caption(caption).HorizontalAlignType(HorizontalAlignType.Right);
            sheet.Title().Font().Size(15f);

            // Narrower counter than the list sheet (35 against 50) to leave width for the item
            // columns.
            sheet.AddCounter("Rdf", 35f).Detail().Font().Size(14f);

            SheetColumn colName = sheet.AddColumn(new SheetColumn("XName", 200f)).Caption("نام کالا / خدمات").ColumnType(SheetColumnType.Field).FieldName("XName");
            colName.Header().Font().Size(13f);
            colName.Detail().Font().Size(14f);
            colName.Detail().HorizontalAlignType(HorizontalAlignType.Right);

            SheetColumn colUName = sheet.AddColumn(new SheetColumn("XUName", 70f)).Caption("واحد شمارش").ColumnType(SheetColumnType.Field).FieldName("XUName");
            colUName.Header().Font().Size(13f);
            colUName.Detail().Font().Size(14f);
            colUName.Detail().HorizontalAlignType(HorizontalAlignType.Center);

            SheetColumn colQty = sheet.AddColumn(new SheetColumn("Qty", 60f)).Caption("مقدار").ColumnType(SheetColumnType.Field).FieldName("Qty");
            colQty.Header().Font().Size(13f);
            colQty.Detail().Font().Size(14f);
            colQty.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            colQty.Detail().Format(TextFormat.FarsiNumericNiceNotZero);
            colQty.Footer().Font().Size(14f);
            colQty.Footer().HorizontalAlignType(HorizontalAlignType.Center);

            SheetColumn colPhi = sheet.AddColumn(new SheetColumn("Phi", 120f)).Caption("بهای واحد").ColumnType(SheetColumnType.Field).FieldName("Phi");
            colPhi.Header().Font().Size(13f);
            colPhi.Detail().Font().Size(14f);
            colPhi.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            colPhi.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);

            // FinalPrice is the only column with a footer sum, so the printed grid total matches
            // the faktorPrice loop above.
            SheetColumn colPrice = sheet.AddColumn(new SheetColumn("FinalPrice", 120f)).Caption("مبلغ").ColumnType(SheetColumnType.Field).FieldName("FinalPrice");
            colPrice.Header().Font().Size(13f);
            colPrice.Detail().Font().Size(14f);
            colPrice.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            colPrice.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            colPrice.Footer().Font().Size(14f);
            colPrice.Footer().HorizontalAlignType(HorizontalAlignType.Right);
            colPrice.Footer().Format(TextFormat.FarsiNumericSeparatorNotZero);
            colPrice.Sum(SheetColumnSumType.SumInteger);

            return sheet;
        }

        /**
         * Any exception from Gson is swallowed and null is returned, so callers must test for null
         * before using the result.
         */
        public static InvoiceResult parseInvoiceResult(String json) {
            Gson gson = new Gson();
            InvoiceResult result = null;
            try {
                result = gson.fromJson(json, InvoiceResult.class);
            } catch (Exception e) {
            }
            return result;
        }

        /**
         * Returns a single item with id 1, the id that confirmSend and handleExport treat as the
         * send branch; the type argument does not change the result.
         */
        public static List getSendToServerItems(FactorType type) {
            List items = new ArrayList();
            items.add(new IconItem(1, "ارسال به سرویس\u200cدهنده", R.drawable.server, R.drawable.server2));
            return items;
        }

        /**
         * Adds id 2 for PishFactor or id 3 for SalFactor, both of which handleExport routes to the
         * export branch, then always appends the id 1 send item; other types get only the send
         * item.
         */
        public static List getReceiveItems(FactorType type) {
            List items = new ArrayList();
            if (type == FactorType.PishFactor)
                items.add(new IconItem(2, "دریافت پیش\u200cفاکتور", R.drawable.factor, R.drawable.factor2));
            else if (type == FactorType.SalFactor)
                items.add(new IconItem(3, "دریافت فاکتور فروش", R.drawable.factor, R.drawable.factor2));

            items.add(new IconItem(1, "ارسال به سرویس\u200cدهنده", R.drawable.server, R.drawable.server2));
            return items;
        }

        /**
         * Returns a title only for the two known types and the empty string for any other.
         */
        public static String getListTitle(FactorType type) {
            if (type == FactorType.PishFactor)
                return "لیست پیش\u200cفاکتورها";
            else if (type == FactorType.SalFactor)
                return "لیست فاکتورهای فروش";
            return "";
        }

        /**
         * Negative rid values are action codes: -1 goods, -2 list, -3 cash, -4 electronic, -5
         * cheque; any other rid does nothing.
         */
        public static void handleRowAction(final BaseList owner, final CellView colView, final long rList, final int rid, final int col, final DataRow row, final FactorType factorType) {
            if (rid == -1)
                openGoodsReceipt(owner, row, factorType);
            else if (rid == -2)
                openListForRow(owner, row, factorType);
            else if (rid == -3)
                openCashReceipt(owner, row, factorType);
            else if (rid == -4)
                openElectricReceipt(owner, row, factorType);
            else if (rid == -5)
                openCheckInReceipt(owner, row, factorType);
        }

        /**
         * Menu id 1 asks for confirmation first; any other id does nothing.
         */
        public static void confirmSend(final BaseList owner, int menID, FactorType type) {
            if (menID == 1) {
                Methods.YesNo(owner, "کل اطلاعات را به سرویس\u200cدهنده ارسال می\u200cکنید ؟", new ClickEvent() {
                    @Override
                    public void Click(Object... p) {
                        // The sync runs only when the access level is 2 and AccessGuard reports
                        // ready, and this method passes 0L as the id where handleExport passes the
                        // chosen factor id.
                        if (AccessCheck.AccessLevel.value() == 2L && AccessGuard.isReady())
                            ServerSync.startSanadCountSync(owner, owner.appProcess, type, 0L);
                    }
                });
            }
        }

        /**
         * Menu id 1 confirms and syncs this one invoice; ids 2 and 3 export it to a file named
         * from the list name and the factor id.
         */
        public static void handleExport(final BaseList owner, int menID, final FactorType type, final long factorID) {
            if (menID == 1) {
                Methods.YesNo(owner, "اطلاعات را به سرویس\u200cدهنده ارسال می\u200cکنید ؟", new ClickEvent() {
                    @Override
                    public void Click(Object... p) {
                        if (AccessCheck.AccessLevel.value() == 2L && AccessGuard.isReady())
                            ServerSync.startSanadCountSync(owner, owner.appProcess, type, factorID);
                    }
                });
            } else if (Methods.InListNumber(menID, 2, 3)) {
                // Any type other than PishFactor is named as a sale invoice list.
                BaseKind baseKind = (type == FactorType.PishFactor) ? BaseKind.PishFactor : BaseKind.SalFactor;
                String fileName = KindNames.getListName(baseKind) + "_" + factorID;
                // Permission is checked before any sheet is built; without it the request is
                // raised and the method returns, so the user has to choose export again after
                // granting.
                if (!AppPermission.hasStoragePermission(owner)) {
                    AppPermission.requireStorage(owner);
                    return;
                }
                String caption = "دریافت " + type.getTitle();
                // Which builder runs depends on the company kind: 1 gives the receipt sheet from
                // this class and 2 gives createReportSheet.
                Sheet sheet = null;
                if (AccessCheck.CompanyKind.value() == 1L)
                    sheet = buildReceiptSheet(factorID);
                if (AccessCheck.CompanyKind.value() == 2L)
                    sheet = createReportSheet(factorID);
                // The download path is set before Export so the file goes to the default folder,
                // with the dialog colours taken from the current theme.
                AppMenuUtil.setDefaultDownloadPath();
                sheet.Export(owner, fileName, ThemeHelper.isLinkerDialogSelect(owner), ThemeHelper.getLinkerEditForeColor(owner), ThemeHelper.getLinkerDialogCaptionForeColor(owner), caption);
            }
        }

        /**
         * Only SalFactor maps to a cash list kind; other types send BaseKind.None. The row's SCID
         * goes as the foreign key and the result returns under request code LevelThree, the same
         * as the other open methods.
         */
        public static void openCashReceipt(Activity activity, DataRow row, FactorType factorType) {
            BaseKind bk = BaseKind.None;
            if (factorType == FactorType.SalFactor)
                bk = BaseKind.SalFactorCash;
            Intent intent = new Intent(activity, BaseList.class);
            intent.putExtra(AppMenuUtil.BaseKindMarker, bk);
            intent.putExtra(AppMenuUtil.ForeignKeyMarker, row.ColumnToLong("SCID"));
            activity.startActivityForResult(intent, AppMenuUtil.LevelThree);
        }

        public static void openCheckInReceipt(Activity activity, DataRow row, FactorType factorType) {
            BaseKind bk = BaseKind.None;
            if (factorType == FactorType.SalFactor)
                bk = BaseKind.SalFactorCheckIn;
            Intent intent = new Intent(activity, BaseList.class);
            intent.putExtra(AppMenuUtil.BaseKindMarker, bk);
            intent.putExtra(AppMenuUtil.ForeignKeyMarker, row.ColumnToLong("SCID"));
            activity.startActivityForResult(intent, AppMenuUtil.LevelThree);
        }

        public static void openElectricReceipt(Activity activity, DataRow row, FactorType factorType) {
            BaseKind bk = BaseKind.None;
            if (factorType == FactorType.SalFactor)
                bk = BaseKind.SalFactorElectric;
            Intent intent = new Intent(activity, BaseList.class);
            intent.putExtra(AppMenuUtil.BaseKindMarker, bk);
            intent.putExtra(AppMenuUtil.ForeignKeyMarker, row.ColumnToLong("SCID"));
            activity.startActivityForResult(intent, AppMenuUtil.LevelThree);
        }

        /**
         * The only receipt launcher with a PishFactor mapping, since pre-sale invoices have goods
         * lines but no payment lists.
         */
        public static void openGoodsReceipt(Activity activity, DataRow row, FactorType factorType) {
            BaseKind bk = BaseKind.None;
            if (factorType == FactorType.PishFactor)
                bk = BaseKind.PishFactorGood;
            else if (factorType == FactorType.SalFactor)
                bk = BaseKind.SalFactorGood;
            Intent intent = new Intent(activity, BaseList.class);
            intent.putExtra(AppMenuUtil.BaseKindMarker, bk);
            intent.putExtra(AppMenuUtil.ForeignKeyMarker, row.ColumnToLong("SCID"));
            activity.startActivityForResult(intent, AppMenuUtil.LevelThree);
        }
    }
}
