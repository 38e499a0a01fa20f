/*
 * Sends local data to the test server and checks both sides: a scanned barcode, stock count rows,
 * invoices, attendance entries, and two reports that build running balances. Each test starts
 * identified and triggers a job by menu action or list menu. It then confirms, waits with
 * settle(600), and reads the server tables through server.rows, the local database and the texts
 * of the last dialog. The static run(DialogReportParam) presses a report dialog's Run button and
 * sits beside the inherited run(String) that executes SQL; Java chooses between them by argument
 * type.
 */
package ir.dalvovel.accutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.DialogReportParam;
import ir.dalvovel.androidsse.IField;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ServerJobsTest extends ServerTestBase {

    /**
     * Casts the latest dialog, so the test fails with a ClassCastException if some other dialog
     * opened last.
     */
    static DialogReportParam dialog() {
        return (DialogReportParam) ShadowDialog.getLatestDialog();
    }

    static void run(DialogReportParam dialog) {
        dialog.findViewById(ir.dalvovel.androidsse.R.id.SSEDialogReport_Run).performClick();
        settle(600);
    }

    /** The texts of the dialog shown last. */
    static String shown() {
        StringBuilder text = new StringBuilder();
        // Walks every view under the dialog's decor view and joins each TextView's text with a
        // newline, so asserts can look for a phrase anywhere in the dialog.
        for (android.view.View view : all(dialog().getWindow().getDecorView())) {
            if (view instanceof android.widget.TextView) text.append(((android.widget.TextView) view).getText()).append('\n');
        }
        return text.toString();
    }

    static void yes() {
        ShadowDialog.getLatestDialog().findViewById(ir.dalvovel.androidsse.R.id.SSEDialog_B0).performClick();
        settle(600);
    }

    @Test
    public void barcodeIsScannedSentAndNextScanStarts() throws Exception {
        AppMain main = identified();
        main.handleAction(1002);
        // Without camera permission, action 1002 opens AppPermission instead of the scanner.
        assertEquals(AppPermission.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        main.handleAction(1002);
        Intent scan = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        // The scanner's reply is sent to the server. The Code stored there and the dialog text
        // both show the value, and pressing Run starts the next scan.
        Shadows.shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "6260001000011"));
        settle(600);
        assertEquals("6260001000011", server.rows("Select Code From Barcodes").get(0).get("Code"));
        assertTrue(shown(), shown().contains("6260001000011"));
        run(dialog());
        assertEquals("com.google.zxing.client.android.SCAN", Shadows.shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void stockCountSendDeletesAcceptedRowsAndStopsAtRefused() throws Exception {
        AppMain main = identified();
        run("Insert Into Cycle (CycID,CDate,CTime,SID,CNID,BarCode,Qty) Values (1,'1403/01/01','10:00',1,1,'111',5)");
        // Row 2 uses store 9, which the server refuses. Row 1 is accepted and deleted locally,
        // while row 2 stays with the refusal shown in the dialog.
        run("Insert Into Cycle (CycID,CDate,CTime,SID,CNID,BarCode,Qty) Values (2,'1403/01/02','10:00',9,1,'222',3)");
        BaseList list = openList(main, 3001);
        list.onClick(list.threePointView);
        settle();
        choose(1);
        yes();
        DataTable left = query("Select CycID From Cycle");
        assertEquals(1, left.RowCount());
        assertEquals(2, left.Row(0).ColumnToInt("CycID"));
        assertEquals(1, server.rows("Select * From CycleCounts Where BarCode='111'").size());
        assertTrue(shown(), shown().contains("انبار 9 شناخته نیست"));
    }

    @Test
    public void invoicesSentGetYearAndLinkAndRefusedKeepTheMessage() throws Exception {
        AppMain main = identified();
        run("Insert Into Human (HID,HName,HCode,Buyer,Act) Values (1,'علی رضایی',80001,1,1)");
        run("Insert Into Human (HID,HName,HCode,Buyer,Act) Values (5,'مشتری محلی',90005,1,1)");
        // Two invoices: party 1 is known to the server and party 5 is not. SCYear and SCLinkID
        // start at 0, so any change after sending is visible.
        run("Insert Into SanadCount (SCID,SCTID,SCDate,HID,DeadLine,DisCount,AutoTax,SCHelp,SCYear,SCLinkID,BugText) Values (1,12,'1403/01/01',1,0,0,1,'',0,0,'')");
        run("Insert Into SanadCount (SCID,SCTID,SCDate,HID,DeadLine,DisCount,AutoTax,SCHelp,SCYear,SCLinkID,BugText) Values (2,12,'1403/01/02',5,0,0,1,'',0,0,'')");
        run("Insert Into SanadCountGood (SCGID,SCID,GID,Qty,Phi,DisCount,SID) Values (1,1,1,2,45000,0,1)");
        BaseList list = openList(main, 5001);
        list.onClick(list.threePointView);
        settle();
        choose(1);
        yes();
        // The accepted invoice gets year 3 and a nonzero link. The refused one keeps the server's
        // message in BugText and is the only row left in the list.
        assertEquals(3, query("Select SCYear From SanadCount Where SCID=1").Row(0).ColumnToInt("SCYear"));
        assertNotEquals(0, query("Select SCLinkID From SanadCount Where SCID=1").Row(0).ColumnToLong("SCLinkID"));
        assertTrue(query("Select BugText From SanadCount Where SCID=2").Row(0).ColumnToString("BugText").contains("طرف حساب 5"));
        assertTrue(shown(), shown().contains("۱"));
        assertEquals(1, server.rows("Select * From Invoices").size());
        assertEquals(1, list.recyclerView.Sheet().DataTable().RowCount());
    }

    @Test
    public void eachAttendanceKindIsSentAfterConfirmation() throws Exception {
        AppMain main = identified();
        long[] kinds = {4001, 4002, 4004, 4005, 4006, 4007, 4008, 4009};
        for (int i = 0; i < kinds.length; i++) {
            // For each kind, the first Run without OkSend only shows the confirmation toast and
            // sends nothing. After the switch is turned on, the second Run adds exactly one InOuts
            // row, so the count after kind i is i + 1.
            main.handleAction(kinds[i]);
            DialogReportParam form = dialog();
            run(form);
            assertEquals("نیاز به تأیید است", ShadowToast.getTextOfLatestToast());
            form.linker.FindSwitch("OkSend").setChecked(true);
            run(form);
            assertEquals(i + 1, server.rows("Select * From InOuts").size());
            assertTrue(shown(), shown().contains("ثبت شد"));
        }
        String kindsSent = server.rows("Select Kind From InOuts Order By ID").toString();
        assertTrue(kindsSent, kindsSent.contains("InOutIn") && kindsSent.contains("InOutOffTimeDay") && kindsSent.contains("InOutMissionTime"));
        // The off-time entry's JSON body must carry TimeType set to EndOfDay.
        assertTrue(server.rows("Select Body From InOuts Where Kind='InOutOffTimeTime'").get(0).get("Body").toString().contains("\"TimeType\":\"EndOfDay\""));
    }

    @Test
    public void goodsCardAndPartyStatementShowRunningBalances() {
        AppMain main = identified();
        run("Insert Into Store (SID,SName,SCode,Act) Values (1,'انبار مرکزی',10,1)");
        run("Insert Into Good (GID,GName,GCode,GUID,PriceF,Act) Values (1,'دفتر ۱۰۰ برگ',1001,1,45000,1)");
        run("Insert Into Human (HID,HName,HCode,Buyer,Act) Values (1,'علی رضایی',80001,1,1)");
        // Action 991001 is the goods card report, whose dialog takes a store, a good and a date
        // range.
        main.handleAction(991001);
        DialogReportParam form = dialog();
        ((IField) form.linker.FindControl("SID")).Value(1L);
        ((IField) form.linker.FindControl("GID")).Value(1L);
        ((IField) form.linker.FindControl("FDate")).Value("1403/01/10");
        ((IField) form.linker.FindControl("TDate")).Value("1403/12/29");
        run(form);
        BaseList goodsCard = next(main, BaseList.class);
        settle(600);
        DataTable moves = goodsCard.recyclerView.Sheet().DataTable();
        // the carried-over stock (100 bought before the range), then the two sales of store 1
        assertEquals(3, moves.RowCount());
        assertEquals(100.0, moves.Row(0).ColumnToDouble("RestQty"), 0.0);
        // RestQty runs down from 100 on the carried-over row to 50 after the two sales.
        assertEquals(50.0, moves.Row(2).ColumnToDouble("RestQty"), 0.0);
        main.handleAction(992001);
        form = dialog();
        ((IField) form.linker.FindControl("HID")).Value(1L);
        ((IField) form.linker.FindControl("FDate")).Value("1403/01/01");
        ((IField) form.linker.FindControl("TDate")).Value("1403/12/29");
        run(form);
        BaseList statement = next(main, BaseList.class);
        settle(600);
        DataTable lines = statement.recyclerView.Sheet().DataTable();
        // the carried-over balance (none before the first line), then the three lines
        assertEquals(4, lines.RowCount());
        // Rest accumulates line by line, reaching 200000 after the second line and 400000 after
        // the third, and Tash holds the debtor label on the last line.
        assertEquals(200000, lines.Row(2).ColumnToLong("Rest"));
        assertEquals(400000, lines.Row(3).ColumnToLong("Rest"));
        assertEquals("بدهکار", lines.Row(3).ColumnToString("Tash"));
    }
}
