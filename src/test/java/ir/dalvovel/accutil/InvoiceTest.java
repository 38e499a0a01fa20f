/*
 * Robolectric tests that drive the invoice lists as a user would. Each test opens a list from the
 * main menu, adds an invoice with "+", and opens its goods, service and payment lists through the
 * card's buttons. It then checks the stored rows, the totals shown on the card, the limits on "+",
 * and a CSV export. masterData has to run after the first start, because the database exists only
 * once the app has copied it. add and cardButton move between screens through AppTestBase's next
 * and returnTo.
 */
package ir.dalvovel.accutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.DataRow;
import ir.dalvovel.androidsse.DialogReportParam;
import ir.dalvovel.androidsse.IField;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;

public class InvoiceTest extends AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static void masterData() {
        // Rows with fixed ids: party 1 is a buyer and party 2 a seller, plus store 1 and unit 1.
        // The two goods are priced 1000 and 200 and the service 500; the tests later find these as
        // the default line prices.
        run("Insert Into Human (HID,HName,HCode,Buyer,Saller,Act) Values (1,'علی رضایی',100,1,0,1)");
        run("Insert Into Human (HID,HName,HCode,Buyer,Saller,Act) Values (2,'فروشنده',101,0,1,1)");
        run("Insert Into Store (SID,SName,SCode,Act) Values (1,'انبار مرکزی',10,1)");
        run("Insert Into GoodUnit (GUID,GUName,GUCode,Act) Values (1,'عدد',1,1)");
        run("Insert Into ArzeshType (ArzType,ArzName,Avz,Mlt) Values (1,'عمومی',0,10)");
        run("Insert Into Good (GID,GName,GCode,GUID,PriceF,PriceK,ArzType,Act) Values (1,'دفتر',1001,1,1000,800,1,1)");
        run("Insert Into Good (GID,GName,GCode,GUID,PriceF,PriceK,ArzType,Act) Values (2,'خودکار',1002,1,200,150,1,1)");
        run("Insert Into Service (SVID,SVName,SVCode,PriceF,PriceK,ArzType,Act) Values (1,'نصب',1,500,0,1,1)");
        run("Insert Into Bank (BID,BName,BCode,Act) Values (1,'ملت',1,1)");
        run("Insert Into BankChain (BCID,BCName,BCCode,BID,ATID,AccNo,Shaba,Act) Values (1,'مرکزی',1,1,1,'123456','IR12',1)");
    }

    /** Taps "+", fills the form's fields by name and value, saves, and returns to the list. */
    static BaseAE add(BaseList list, Object... fields) {
        // Fields come in pairs of name then value, so an odd count fails on the missing value.
        // Each value is set on the control of that name found through the form's linker.
        list.onClick(list.plusView);
        settle();
        BaseAE form = next(list, BaseAE.class);
        for (int i = 0; i < fields.length; i += 2) {
            ((IField) form.linker.FindControl((String) fields[i])).Value(fields[i + 1]);
        }
        form.onClick(form.saveButton);
        // The form finishes only when the save is accepted, and then its result is handed back to
        // the list. A refused form stays open and is returned so the test can check it.
        if (form.isFinishing()) returnTo(list, form);
        return form;
    }

    /** Taps a button of the first card (its cell key, -1 goods ... -5 cheques) and returns the list it opens. */
    static BaseList cardButton(BaseList list, long key) {
        // Laying out the recycler makes it create the card views. The card's SCID from row 0 is
        // passed with the touched button to onCellTouched.
        layOut(list);
        long card = list.recyclerView.Sheet().DataTable().Row(0).ColumnToLong("SCID");
        for (View view : all(list.recyclerView)) {
            if (view instanceof CellView && ((CellView) view).PK() == key) {
                list.onCellTouched(list.recyclerView, card, view);
                BaseList child = next(list, BaseList.class);
                settle();
                return child;
            }
        }
        throw new AssertionError("no card button " + key);
    }

    /**
     * Row 0 of SanadCount; each test here adds at most one invoice.
     */
    static DataRow invoice() {
        return query("Select * From SanadCount").Row(0);
    }

    @Test
    public void preInvoiceWithLinesAndExport() throws Exception {
        AppMain main = mainMenu();
        masterData();
        ListActionsTest.grantStorage(folder);
        BaseList invoices = openList(main, 5001);
        add(invoices, "HID", 1L, "DeadLine", 10, "DisCount", 10);
        // The pre-invoice list (menu key 5001) stores type 12, while the sales list (5002) stores
        // 7.
        assertEquals(12, invoice().ColumnToInt("SCTID"));
        assertEquals(1, invoices.recyclerView.Sheet().DataTable().RowCount());
        BaseList goods = cardButton(invoices, -1);
        add(goods, "GID", 1L, "Qty", 2, "SID", 1L);
        // The explicit Phi of 150 is kept, whereas the first line took good 1's price of 1000 as
        // its Phi.
        add(goods, "Phi", 150, "GID", 2L, "Qty", 4, "SID", 1L);
        assertEquals(1000, query("Select Phi From SanadCountGood Where GID=1").Row(0).ColumnToLong("Phi"));
        assertEquals(150, query("Select Phi From SanadCountGood Where GID=2").Row(0).ColumnToLong("Phi"));
        BaseList services = cardButton(invoices, -2);
        add(services, "SVID", 1L, "Qty", 1);
        // The service line takes the service's price, 500.
        assertEquals(500, query("Select Phi From SanadCountService").Row(0).ColumnToLong("Phi"));
        // the detailed sheet: each line less the invoice's 10%, plus 10% VAT: 1980 + 594 + 495
        ListActionsTest.rowMenu(invoices);
        // Item 2 of the row menu opens the export dialog; with Type set to 4, the export writes a
        // CSV file.
        choose(2);
        DialogReportParam export = (DialogReportParam) ShadowDialog.getLatestDialog();
        ((IField) export.linker.FindControl("Path")).Value(folder.getRoot().getPath());
        ((IField) export.linker.FindControl("Type")).Value(4);
        export.findViewById(ir.dalvovel.androidsse.R.id.SSEDialogReport_Run).performClick();
        settle();
        // The export writes into the chosen folder, and the first .csv file found there is read.
        File csv = folder.getRoot().listFiles((dir, name) -> name.endsWith(".csv"))[0];
        String text = String.join("\n", Files.readAllLines(csv.toPath()));
        long total = 0;
        for (String line : Files.readAllLines(csv.toPath()).subList(1, 4)) {
            total += Math.round(Double.parseDouble(line.substring(line.lastIndexOf(',') + 1)));
        }
        assertEquals(text, 3069, total);
    }

    @Test
    public void salesInvoicePaymentsTotalsAndLimits() {
        AppMain main = mainMenu();
        masterData();
        BaseList invoices = openList(main, 5002);
        add(invoices, "HID", 1L);
        assertEquals(7, invoice().ColumnToInt("SCTID"));
        BaseList cash = cardButton(invoices, -3);
        add(cash, "Price", 1000);
        // After one cash payment, the cash list's "+" is hidden.
        assertEquals(View.INVISIBLE, cash.plusView.getVisibility());
        BaseList card = cardButton(invoices, -4);
        add(card, "BCID", 1L, "Price", 2000, "TrackID", "778899");
        BaseList cheques = cardButton(invoices, -5);
        // Three cheques of 100, 200 and 300, totalling the 600 checked below.
        for (int i = 1; i <= 3; i++) add(cheques, "Price", 100 * i, "CSerial", "10" + i, "CBankName", "ملت", "CAccNum", "123");
        assertEquals(3, query("Select * From SanadCountCheckIn").RowCount());
        cheques.onBackPressed();
        // Going back and handing the result to the invoice list gives its first row the three
        // payment totals.
        returnTo(invoices, cheques);
        DataRow shown = invoices.recyclerView.Sheet().DataTable().Row(0);
        assertEquals(1000, shown.ColumnToLong("CashPrice"));
        assertEquals(2000, shown.ColumnToLong("ECardPrice"));
        assertEquals(600, shown.ColumnToLong("CheckInPrice"));
        // thirty goods lines: the "+" of the sales invoice's goods list is gone
        BaseList goods = cardButton(invoices, -1);
        assertEquals(View.VISIBLE, goods.plusView.getVisibility());
        for (int i = 1; i <= 30; i++) {
            // Lines are inserted straight into the table with SCID 1, the only invoice in this
            // fresh database. The list is then refilled with startFillList(0) so it counts them.
            run("Insert Into SanadCountGood (SCGID,SCID,GID,Qty,Phi,DisCount,SID) Values (" + i + ",1,1,1,1000,0,1)");
        }
        goods.startFillList(0);
        settle();
        assertEquals(View.INVISIBLE, goods.plusView.getVisibility());
        // the cheques sort by amount as numbers: 1000 before 300
        BaseList more = cardButton(invoices, -5);
        add(more, "Price", 1000, "CSerial", "104", "CBankName", "ملت", "CAccNum", "123");
        assertEquals(1000, more.recyclerView.Sheet().DataTable().Row(0).ColumnToLong("Price"));
    }

    @Test
    public void invoiceWithoutPartyIsNotSaved() {
        AppMain main = mainMenu();
        masterData();
        BaseList invoices = openList(main, 5001);
        // Without HID the save is refused: the form stays open and no invoice row is written.
        BaseAE form = add(invoices, "DisCount", 5);
        assertFalse(form.isFinishing());
        assertEquals(0, query("Select * From SanadCount").RowCount());
    }
}
