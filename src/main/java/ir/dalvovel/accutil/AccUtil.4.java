/*
 * Reads, edits, exports and prints invoice documents stored as SanadCount rows, and reaches a
 * separate SQLite document store through DocumentStore. FactorRecords ties each screen to one
 * FactorType: loadSanadCounts lists the documents of a type, createLinker builds the edit form,
 * loadInvoiceRows prices the goods and service lines, and createReportSheet turns those lines plus
 * the header row from loadSanadCountRow into a printable Sheet. exportInvoiceJson gathers the
 * header and five child tables into one Invoice object and serializes it with Gson. The static
 * lastId is written by onPartySelected and read by the next createLinker call, so the last chosen
 * party carries over between forms.
 */
package ir.dalvovel.accutil;
import android.content.Context;

import com.google.gson.Gson;

import ir.dalvovel.androidsse.Calender;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.DataBLOB;
import ir.dalvovel.androidsse.DataRow;
import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.HorizontalAlignType;
import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.PublicMember;
import ir.dalvovel.androidsse.SQL;
import ir.dalvovel.androidsse.SQLType;
import ir.dalvovel.androidsse.Sheet;
import ir.dalvovel.androidsse.SheetColumn;
import ir.dalvovel.androidsse.SheetColumnSumType;
import ir.dalvovel.androidsse.SheetColumnType;
import ir.dalvovel.androidsse.SizeFloat;
import ir.dalvovel.androidsse.TextFormat;

import java.util.ArrayList;

import unnamed.CompanyInfo;

public abstract class AccUtil {

    public abstract static class DocumentStore {

        /**
         * Builds a new DataBLOB on every call, bound to table Docs. It is keyed by DID, keeps the
         * binary content in FileBin and the extension in FileExt, and connects as SQLite to the
         * URL from getDocumentDatabaseUrl(). Callers each get their own object.
         */
        public static DataBLOB createDocsBlob() {
            DataBLOB docs = new DataBLOB("Docs", "DID", "FileBin");
            docs.ExtensionName("FileExt");
            docs.SQL(new SQL(SQLType.SQLite, getDocumentDatabaseUrl()));
            return docs;
        }

        /**
         * Creates a throwaway descriptor only to ask OkDataBase(), so every check repeats the
         * whole createDocsBlob configuration.
         */
        public static boolean isDatabaseReady() {
            return createDocsBlob().OkDataBase();
        }
    }

    public abstract static class FactorRecords {

        /**
         * Only PishFactor and SalFactor have an edit-screen title; any other type, None included,
         * gets an empty string.
         */
        public static String getTypeTitle(FactorType type) {
            if (type == FactorType.PishFactor) return "اصلاح پیش\u200cفاکتور";
            if (type == FactorType.SalFactor) return "اصلاح فاکتور فروش";
            return "";
        }

        /**
         * Returns one layout resource whatever the type.
         */
        public static int getBodyLayout(FactorType type) {
            return R.layout.card_sanad_count_body;
        }

        /**
         * The table and key column used both for the form binding in createLinker and as the row
         * key of the Sheet in createReportSheet.
         */
        public static String tableName = "SanadCount", keyColumn = "SCID";

        /**
         * Id of the last party picked in the form; 0 means none has been picked yet. Being static,
         * it is shared by every type and document for the life of the process.
         */
        public static long lastId = 0;

        /**
         * Lists the documents of one type that have SCYear=0 and SCLinkID=0, ordered by date.
         * Party contact fields come through a left join, so they are null when HID has no Human
         * row. Each payment total is a Sum cast to text; Sum yields NULL when a document has no
         * rows in that payment table.
         */
        public static DataTable loadSanadCounts(FactorType type) {
            String q = "";
            q += " Select SC.*";
            q += ",H.HName,H.Phones,H.Mobile,H.Fax,H.Activity,H.Family,H.WebSite,H.EMail,H.Address";
            q += ",Cast((Select Sum(Price) From SanadCountCash SCC Where SCC.SCID=SC.SCID) as VarChar(20)) CashPrice";
            q += ",Cast((Select Sum(Price) From SanadCountECard SCEC Where SCEC.SCID=SC.SCID) as VarChar(20)) ECardPrice";
            q += ",Cast((Select Sum(Price) From SanadCountCheckIn SCCI Where SCCI.SCID=SC.SCID) as VarChar(20)) CheckInPrice";
            q += " From SanadCount SC";
            q += " Left Join Human H On H.HID=SC.HID";
            q += " Where SCTID=" + type.getCode();
            // These fixed filters match the hidden values that createLinker writes, so records
            // saved through that form appear in this list.
            q += " and SCYear=0 and SCLinkID=0";
            q += " Order By SCDate";
            return PublicMember.SQL().GetDataTable(q);
        }

        /**
         * Reads the header row, then one query each for goods, services, cash, e-card and check-in
         * rows, copying columns into the matching Invoice item fields before Gson serializes the
         * whole tree. Every list is created before its loop, so a document with, say, 2 goods and
         * 1 cash payment gives Goods with 2 items, Cashs with 1, and empty arrays, not missing
         * fields, for the other three.
         */
        public static String exportInvoiceJson(long scID) {
            Invoice invoice = new Invoice();
            invoice.SenderID = scID;
            DataRow scRow = loadSanadCountRow(scID);
            invoice.Type = FactorType.fromCode(scRow.ColumnToInt("SCTID"));
            invoice.Date = scRow.ColumnToString("SCDate");
            invoice.HID = scRow.ColumnToInt("HID");
            invoice.DeadLine = scRow.ColumnToByte("DeadLine");
            invoice.DisCount = scRow.ColumnToFloat("DisCount");
            // AutoTax is stored as a number; any nonzero byte becomes true.
            invoice.AutoTax = scRow.ColumnToByte("AutoTax") != 0;
            invoice.Help = scRow.ColumnToString("SCHelp");
            invoice.Goods = new ArrayList<>();
            // Each child query receives FactorType.None and only the document id.
            DataTable goodQ = FactorGoodRecords.queryRows(scID, FactorType.None);
            for (int i = 0; i < goodQ.RowCount(); i++) {
                DataRow row = goodQ.Row(i);
                InvoiceGood good = new InvoiceGood();
                good.GID = row.ColumnToInt("GID");
                good.Qty = row.ColumnToFloat("Qty");
                good.Phi = row.ColumnToLong("Phi");
                good.DisCount = row.ColumnToFloat("DisCount");
                good.SID = row.ColumnToShort("SID");
                good.Help = row.ColumnToString("SCGHelp");
                invoice.Goods.add(good);
            }
            invoice.Services = new ArrayList<>();
            DataTable serviceQ = FactorServiceRecords.queryRows(scID, FactorType.None);
            for (int i = 0; i < serviceQ.RowCount(); i++) {
                DataRow row = serviceQ.Row(i);
                InvoiceService service = new InvoiceService();
                service.SVID = row.ColumnToInt("SVID");
                service.Qty = row.ColumnToFloat("Qty");
                service.Phi = row.ColumnToLong("Phi");
                service.DisCount = row.ColumnToFloat("DisCount");
                service.Help = row.ColumnToString("SCSVHelp");
                invoice.Services.add(service);
            }
            invoice.Cashs = new ArrayList<>();
            DataTable cashQ = CashRows.queryRows(scID, FactorType.None);
            for (int i = 0; i < cashQ.RowCount(); i++) {
                DataRow row = cashQ.Row(i);
                InvoiceCash cash = new InvoiceCash();
                cash.Price = row.ColumnToLong("Price");
                cash.Help = row.ColumnToString("SCCHelp");
                invoice.Cashs.add(cash);
            }
            invoice.ECards = new ArrayList<>();
            DataTable eCardQ = ECardRows.queryRows(scID, FactorType.None);
            for (int i = 0; i < eCardQ.RowCount(); i++) {
                DataRow row = eCardQ.Row(i);
                InvoiceECard card = new InvoiceECard();
                card.BCID = row.ColumnToShort("BCID");
                card.Price = row.ColumnToLong("Price");
                // The KarPrice column fills the Karmozd field.
                card.Karmozd = row.ColumnToLong("KarPrice");
                card.TrackID = row.ColumnToString("TrackID");
                card.Help = row.ColumnToString("SCEHelp");
                invoice.ECards.add(card);
            }
            invoice.CheckIn = new ArrayList<>();
            DataTable cWritesQ = CheckInRows.loadRows(scID, FactorType.None);
            for (int i = 0; i < cWritesQ.RowCount(); i++) {
                DataRow row = cWritesQ.Row(i);
                InvoiceCheckIn check = new InvoiceCheckIn();
                check.Price = row.ColumnToLong("Price");
                check.GetDate = row.ColumnToString("CSdrDate");
                check.OkDate = row.ColumnToString("COkDate");
                check.Serial = row.ColumnToString("CSerial");
                check.Sayyad = row.ColumnToString("CSayyad");
                check.BankName = row.ColumnToString("CBankName");
                check.AccNumber = row.ColumnToString("CAccNum");
                check.Help = row.ColumnToString("SCCIHelp");
                invoice.CheckIn.add(check);
            }
            return new Gson().toJson(invoice);
        }

        /**
         * Builds the edit form for one type. SCTID, SCYear, SCLinkID and BugText are hidden fixed
         * values, the date defaults to today's Persian date, and the party list is filled from
         * PartyRecords.queryPartyLinks using XID as key and XName as text.
         */
        public static Linker createLinker(Context context, FactorType type) {
            Linker link = new Linker(tableName, keyColumn);
            AppMenuUtil.configureSelectLinker(context, link);
            link.AddHide("SCTID", type.getCode());
            link.AddHide("SCYear", 0);
            link.AddHide("SCLinkID", 0);
            link.AddHide("BugText", "");
            link.AddFarsiDate("SCDate", "تاریخ", "تاریخ را انتخاب کنید", true).DefaultValue(Calender.PersianDate());
            // Defaults the party to the last one picked, or to 0 when none has been picked since
            // start-up.
            long partyDefaultId = (lastId != 0 ? lastId : 0);
            // Both fractions are passed to AddList as the list dialog's width and height.
            SizeFloat sp = new SizeFloat(0.8f, 0.5f);
            link.AddList("HID", "نام طرف حساب", "XID", "XName", "طرف حساب را انتخاب کنید"
                    , PartyRecords.queryPartyLinks(type), R.layout.card_dialog_list_select
                    , sp.Width(), sp.Height()
            ).DefaultValue(partyDefaultId);
            // Only PishFactor documents expose DeadLine for editing; every other type stores 0.
            if (type == FactorType.PishFactor) {
                link.AddInteger("DeadLine", "مهلت (به روز)", 2, false, "", false);
            } else {
                link.AddHide("DeadLine", 0);
            }
            link.AddDecimal("DisCount", "درصد تخفیف", 4, 1, false, "", false);
            link.AddSwitch("AutoTax", "ارزش افزوده", "محاسبه اتوماتیک ارزش افزوده", true);
            link.AddMultiLine("SCHelp", "ملاحظات", 300, "", true);
            return link;
        }

        /**
         * Takes the PK of the party chosen in the HID list. Only a positive id replaces lastId, so
         * an empty selection keeps the previous default. It always returns true.
         */
        public static boolean onPartySelected(Context context, Linker link, FactorType type) {
            long partyId = link.FindDialogList("HID").PK();
            if (partyId > 0) lastId = partyId;
            return true;
        }

        /**
         * Prices every goods and service line of one document in three nested selects. Price =
         * Qty*Phi*(1-row discount/100)*(1-invoice discount/100). AvzPrice and MltPrice are Price
         * times their rate/100, and FinalPrice = Price + MltPrice; AvzPrice is not added. Example:
         * Qty 2, Phi 1000, row discount 10, invoice discount 5, Mlt 9, AutoTax 1 gives Price 1710,
         * MltPrice 153.9 and FinalPrice 1863.9.
         */
        public static DataTable loadInvoiceRows(long SCID) {
            DataRow FactRow = loadSanadCountRow(SCID);
            float invoiceDisCount = FactRow.ColumnToFloat("DisCount");
            // AutoTax is read as a float so it can multiply the tax rates inside the query: 0
            // zeroes both rates for every line, 1 keeps them.
            float autoTax = FactRow.ColumnToFloat("AutoTax");
            // T: goods and services rows, U: discounted price with tax amounts, V: final price
            String q = "";
            q += " Select V.*";
            q += " ,Cast(Price+MltPrice as VarChar(20)) FinalPrice";
            q += " From";
            q += " (";
            q += " Select U.*";
            q += " ,Cast(Price*U.AVZ/100.0 as VarChar(20)) AvzPrice";
            q += " ,Cast(Price*U.Mlt/100.0 as VarChar(20)) MltPrice";
            q += " From (";
            q += " Select T.*";
            // The invoice-wide discount is written into the SQL text as a float literal, not read
            // from a column.
            q += " ,Cast(T.Qty*T.Phi*(1.0-DisCount/100.0)*(1.0-" + invoiceDisCount + "/100.0) as VarChar(20)) Price";
            q += " From";
            q += " (";
            q += " Select 1 XType,G.GCode XCode,G.GName XName,GU.GUName XUName,SCG.Qty,SCG.Phi,SCG.DisCount";
            // A good whose ArzType has no ArzeshType row gets NULL rates through the left join, so
            // that row's AvzPrice, MltPrice and FinalPrice are NULL.
            q += " ,AT.Avz*" + autoTax + " Avz,AT.Mlt*" + autoTax + " Mlt";
            q += " ,SCG.SCGHelp SCHelp";
            q += " From SanadCountGood SCG";
            q += " Left Join Good G On G.GID=SCG.GID";
            q += " Left Join GoodUnit GU On GU.GUID=G.GUID";
            q += " Left Join ArzeshType AT On AT.ArzType=G.ArzType";
            q += " Where SCG.SCID=" + SCID;
            q += " Union All";
            // Services carry XType 2 and an empty unit name; goods carry XType 1, so the final
            // ordering puts all goods before services, each sorted by code.
            q += " Select 2 XType,SV.SVCode XCode,SV.SVName XName,'' XUName,SCS.Qty,SCS.Phi,SCS.DisCount";
            q += " ,AT.Avz*" + autoTax + " Avz";
            q += " ,AT.Mlt*" + autoTax + " Mlt";
            q += " ,SCS.SCSVHelp SCHelp";
            q += " From SanadCountService SCS";
            q += " Left Join Service SV On SV.SVID=SCS.SVID";
            q += " Left Join ArzeshType AT On AT.ArzType=SV.ArzType";
            q += " Where SCS.SCID=" + SCID;
            q += " ) T";
            q += " ) U";
            q += " ) V";
            q += " Order By XType,XCode";
            return PublicMember.SQL().GetDataTable(q);
        }

        /**
         * Loads one document's header with the party name and the cash, e-card and check-in
         * totals. Unlike loadSanadCounts, these totals are left as numbers rather than cast to
         * text. The first row of the result is returned.
         */
        public static DataRow loadSanadCountRow(long SCID) {
            String q = "";
            q += " Select SC.*";
            q += ",H.HName";
            q += ",(Select Sum(Price) From SanadCountCash SCC Where SCC.SCID=SC.SCID) CashPrice";
            q += ",(Select Sum(Price) From SanadCountECard SCEC Where SCEC.SCID=SC.SCID) ECardPrice";
            q += ",(Select Sum(Price) From SanadCountCheckIn SCCI Where SCCI.SCID=SC.SCID) CheckInPrice";
            q += " From SanadCount SC";
            q += " Left Join Human H On H.HID=SC.HID";
            q += " Where SCID=" + SCID;
            q += " Order By SCDate";
            return PublicMember.SQL().GetDataTable(q).Row(0);
        }

        /**
         * Builds the printable sheet. totalPrice sums FinalPrice over all lines and feeds the
         * credit figure in the title.
         */
        public static Sheet createReportSheet(long SCID) {
            DataRow SCRow = loadSanadCountRow(SCID);
            DataTable sheetTable = loadInvoiceRows(SCID);
            long totalPrice = 0;
            for (int i = 0; i < sheetTable.RowCount(); i++)
                totalPrice += sheetTable.Row(i).ColumnToLong("FinalPrice");
            FactorType type = FactorType.fromCode(SCRow.ColumnToInt("SCTID"));
            Sheet sheet = new Sheet(sheetTable, keyColumn);
            // The title holds three lines of 24 units for PishFactor: heading, date and party, and
            // discount with deadline. Other types add a fourth line of payment totals.
            sheet.TitleHeight((type == FactorType.PishFactor ? 3 : 4) * 24);
            sheet.ColumnHeight(24 * 2);
            // Integer arithmetic gives 48 + 48/3 = 48 + 16 = 64.
            sheet.DetailHeight(24 * 2 + 24 * 2 / 3);
            sheet.FooterHeight(24 * 2);
            String title = "« " + type.getTitle() + " » / " + AppSettings.getAppSetValueByKey(CompanyInfo.WinCompany);
            title += Methods.NewLine();
            title += "تاریخ : " + SCRow.ColumnToString("SCDate") + "    ";
            title += "نام طرف حساب : " + SCRow.ColumnToString("HName");
            title += Methods.NewLine();
            title += "تخفیف کلی : " + Convert.Other.NumericNice(SCRow.ColumnToFloat("DisCount")) + " درصد";
            if (type == FactorType.PishFactor) {
                title += "    ";
                title += "مهلت پیش\u200cپرداخت : " + SCRow.ColumnToString("DeadLine") + " روز";
            } else {
                long cashPrice = SCRow.ColumnToLong("CashPrice");
                long eCardPrice = SCRow.ColumnToLong("ECardPrice");
                long checkInPrice = SCRow.ColumnToLong("CheckInPrice");
                title += Methods.NewLine();
                title += "نقد : " + Methods.Sprt(cashPrice) + "    ";
                title += "الکترونیکی : " + Methods.Sprt(eCardPrice) + "    ";
                title += "چک : " + Methods.Sprt(checkInPrice) + "    ";
                // The credit figure is whatever the payments do not cover. For example, total
                // 5000, cash 2000, e-card 1000 and check 0 give 2000.
                title += "نسیه : " + Methods.Sprt(totalPrice - (cashPrice + eCardPrice + checkInPrice));
            }
            sheet.FooterVisible(true);
            sheet.Title().Caption(title).HorizontalAlignType(HorizontalAlignType.Right);
            sheet.Title().Font().Size(15);
            // Adds a row-number column 35 wide, ahead of the data columns.
            sheet.AddCounter("Rdf", 35).Detail().Font().Size(14);
            SheetColumn nameColumn = sheet.AddColumn(new SheetColumn("XName", 200)).Caption("نام کالا / خدمات").ColumnType(SheetColumnType.Field).FieldName("XName");
            nameColumn.Header().Font().Size(13);
            nameColumn.Detail().Font().Size(14);
            nameColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            SheetColumn unitColumn = sheet.AddColumn(new SheetColumn("XUName", 70)).Caption("واحد شمارش").ColumnType(SheetColumnType.Field).FieldName("XUName");
            unitColumn.Header().Font().Size(13);
            unitColumn.Detail().Font().Size(14);
            unitColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            SheetColumn qtyColumn = sheet.AddColumn(new SheetColumn("Qty", 60)).Caption("مقدار").ColumnType(SheetColumnType.Field).FieldName("Qty");
            qtyColumn.Header().Font().Size(13);
            qtyColumn.Detail().Font().Size(14);
            qtyColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            qtyColumn.Detail().Format(TextFormat.FarsiNumericNiceNotZero);
            qtyColumn.Footer().Font().Size(14);
            qtyColumn.Footer().HorizontalAlignType(HorizontalAlignType.Center);
            SheetColumn phiColumn = sheet.AddColumn(new SheetColumn("Phi", 120)).Caption("بهای واحد").ColumnType(SheetColumnType.Field).FieldName("Phi");
            phiColumn.Header().Font().Size(13);
            phiColumn.Detail().Font().Size(14);
            phiColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            phiColumn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            SheetColumn disCountColumn = sheet.AddColumn(new SheetColumn("DisCount", 60)).Caption("تخفیف سطری").ColumnType(SheetColumnType.Field).FieldName("DisCount");
            disCountColumn.Header().Font().Size(13);
            disCountColumn.Detail().Font().Size(14);
            disCountColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            disCountColumn.Detail().Format(TextFormat.FarsiNumericNiceNotZero);
            disCountColumn.Footer().Font().Size(14);
            disCountColumn.Footer().HorizontalAlignType(HorizontalAlignType.Left);
            // The row-discount column shows a caption in its footer instead of a number, acting as
            // the label for the totals in the following columns.
            disCountColumn.SumValue("جمع");
            SheetColumn mltPriceColumn = sheet.AddColumn(new SheetColumn("MltPrice", 120)).Caption("ارزش افزوده").ColumnType(SheetColumnType.Field).FieldName("MltPrice");
            mltPriceColumn.Header().Font().Size(13);
            mltPriceColumn.Detail().Font().Size(14);
            mltPriceColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            mltPriceColumn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            mltPriceColumn.Footer().Font().Size(14);
            mltPriceColumn.Footer().HorizontalAlignType(HorizontalAlignType.Right);
            mltPriceColumn.Footer().Format(TextFormat.FarsiNumericSeparatorNotZero);
            // Only MltPrice and FinalPrice are summed, both as integers with separator formatting.
            // Their footer totals are computed by the Sheet, separately from totalPrice above.
            mltPriceColumn.Sum(SheetColumnSumType.SumInteger);
            SheetColumn finalPriceColumn = sheet.AddColumn(new SheetColumn("FinalPrice", 120)).Caption("مبلغ").ColumnType(SheetColumnType.Field).FieldName("FinalPrice");
            finalPriceColumn.Header().Font().Size(13);
            finalPriceColumn.Detail().Font().Size(14);
            finalPriceColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            finalPriceColumn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            finalPriceColumn.Footer().Font().Size(14);
            finalPriceColumn.Footer().HorizontalAlignType(HorizontalAlignType.Right);
            finalPriceColumn.Footer().Format(TextFormat.FarsiNumericSeparatorNotZero);
            finalPriceColumn.Sum(SheetColumnSumType.SumInteger);
            return sheet;
        }
    }

}
