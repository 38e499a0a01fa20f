/*
 * Drives the list screens' toolbar and card actions through Robolectric: export to a CSV file,
 * edit and delete of a cycle row, the date, time and list pickers on the add form, barcode
 * scanning into a field, the zoom view of a bank card cell, a QR image from a barcode field, and
 * dialing a phone field. Each test builds the main menu, seeds rows with SQL through run, and
 * opens a list by its menu id. It then taps views and calls settle before asserting on the
 * database, the latest dialog or the next started activity. grantStorage and rowMenu are shared
 * helpers, and PopupJobsTest also calls grantStorage.
 */
package ir.dalvovel.accutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.DialogReportParam;
import ir.dalvovel.androidsse.IField;
import ir.dalvovel.androidsse.TextZoom;
import ir.dalvovel.androidsse.ViewType;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

public class ListActionsTest extends AppTestBase {
    /**
     * JUnit makes a new empty folder for each test, so the single-file count in the export test
     * stays exact.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Registers the temp folder as an external directory and grants all-files storage permission
     * to the shadow application, so a job can write there; the tests call it before opening the
     * screen that writes.
     */
    static void grantStorage(TemporaryFolder folder) {
        Context app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(folder.getRoot().getPath());
        Shadows.shadowOf((android.app.Application) app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** Taps the three points of the first card. */
    static void rowMenu(BaseList list) {
        // The list is laid out first so that the recycler's card views exist when all() walks
        // them.
        layOut(list);
        // Only the first ThreePoint CellView found in view order is clicked, and settle lets its
        // popup appear before the method returns.
        for (android.view.View view : all(list.recyclerView)) {
            if (view instanceof CellView && ((CellView) view).ViewType() == ViewType.ThreePoint) {
                view.performClick();
                settle();
                return;
            }
        }
        // Fails loudly when the list shows no card, instead of letting the next step act on an
        // unrelated dialog.
        throw new AssertionError("no three points on the card");
    }

    @Test
    public void exportWritesCsvOfTheRows() throws Exception {
        AppMain main = mainMenu();
        MasterListTest.stores();
        // Writes the level value 4 that a successful identification stores in setting 12 (see
        // ServerConnectTest), instead of connecting to a server.
        run("Update AppSet Set SetValue='4' Where SetID=12");
        grantStorage(folder);
        BaseList list = openList(main, 2001);
        // The toolbar's three points open the list menu, and choice -1 leads to the report dialog
        // that is cast below.
        list.onClick(list.threePointView);
        settle();
        choose(-1);

        DialogReportParam export = (DialogReportParam) ShadowDialog.getLatestDialog();
        ((IField) export.linker.FindControl("Path")).Value(folder.getRoot().getPath());
        ((IField) export.linker.FindControl("Type")).Value(4);
        export.findViewById(ir.dalvovel.androidsse.R.id.SSEDialogReport_Run).performClick();
        settle();
        File[] files = folder.getRoot().listFiles();
        // The folder starts empty, so any count above one would mean an extra output.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".csv"));
        List<String> lines = Files.readAllLines(files[0].toPath());
        String text = String.join("\n", lines);
        // Passing the text as the message prints the whole file when a store name is missing from
        // it.
        assertTrue(text, text.contains("انبار مرکزی") && text.contains("انبار شعبه"));
    }

    @Test
    public void cycleEditDeleteAndRequiredField() {
        AppMain main = mainMenu();
        MasterListTest.stores();
        // One cycle row with barcode 111 and quantity 5; the edit below changes the quantity to 7.
        run("Insert Into Cycle (CycID,CDate,CTime,SID,CNID,BarCode,Qty) Values (1,'1403/01/01','10:00',1,1,'111',5)");
        BaseList list = openList(main, 3001);
        rowMenu(list);
        // From the card menu, choice -1 opens the edit form for that row, and the form must arrive
        // already filled from it.
        choose(-1);
        BaseAE form = next(list, BaseAE.class);
        assertEquals("111", ((IField) form.linker.FindControl("BarCode")).Value().toString());
        ((IField) form.linker.FindControl("Qty")).Value(7);
        form.onClick(form.saveButton);
        // The save writes at once: the stored Qty goes from 5 to 7, and the 0.0 delta demands an
        // exact match.
        assertEquals(7.0, query("Select Qty From Cycle Where CycID=1").Row(0).ColumnToDouble("Qty"), 0.0);
        // a required field left empty: the form stays and nothing is written
        ((IField) form.linker.FindControl("BarCode")).Value("");
        form.onClick(form.saveButton);
        assertEquals("111", query("Select BarCode From Cycle Where CycID=1").Row(0).ColumnToString("BarCode"));
        // Back on the list, the card menu is opened again; choice -2 asks for confirmation, and B0
        // is the button that confirms the delete.
        returnTo(list, form);
        rowMenu(list);
        choose(-2);
        ShadowDialog.getLatestDialog().findViewById(ir.dalvovel.androidsse.R.id.SSEDialog_B0).performClick();
        settle();
        assertEquals(0, query("Select * From Cycle").RowCount());
    }

    @Test
    public void dateTimeAndListFieldsOpenTheirPickers() {
        AppMain main = mainMenu();
        MasterListTest.stores();
        BaseList list = openList(main, 3001);
        list.onClick(list.plusView);
        settle();
        BaseAE form = next(list, BaseAE.class);
        // The default date is read first so the expected value can be computed from it rather than
        // from a fixed day.
        String today = ((IField) form.linker.FindControl("CDate")).Value().toString();
        ((android.view.View) form.linker.FindControl("CDate").getParent()).performClick();
        settle();
        android.app.Dialog date = ShadowDialog.getLatestDialog();
        assertTrue(date instanceof ir.dalvovel.androidsse.DialogFarsiYMD);
        // One tap on day-down and then Select must leave the field at the default date moved back
        // one day, as SkipShamsiDate computes it.
        date.findViewById(ir.dalvovel.androidsse.R.id.DialogTypeFarsiDateDayDown).performClick();
        date.findViewById(ir.dalvovel.androidsse.R.id.DialogTypeFarsiDate_Select).performClick();
        settle();
        assertEquals(ir.dalvovel.androidsse.Calender.SkipShamsiDate(today, -1), ((IField) form.linker.FindControl("CDate")).Value().toString());
        ((android.view.View) form.linker.FindControl("CTime").getParent()).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ir.dalvovel.androidsse.DialogTime);
        ((android.view.View) form.linker.FindControl("SID").getParent()).performClick();
        settle();
        ir.dalvovel.androidsse.DialogList stores = (ir.dalvovel.androidsse.DialogList) ShadowDialog.getLatestDialog();
        // Two rows, one for each store inserted by stores(), show that the picker lists the
        // stores.
        assertEquals(2, stores.GetSpeedCardView().Sheet().DataTable().RowCount());
    }

    @Test
    public void scannedBarcodeFillsTheCycleField() {
        AppMain main = mainMenu();
        // Without camera permission the scan path opens the permission screen (see
        // ServerJobsTest), so the permission is granted here first.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        BaseList list = openList(main, 3001);
        list.onClick(list.plusView);
        settle();
        BaseAE form = next(list, BaseAE.class);
        form.OnShortcutClick((IField) form.linker.FindControl("BarCode"));
        // The shortcut starts the scanner for a result. The test replies with SCAN_RESULT as the
        // scanner would, and the value must land in BarCode with focus moved on to Qty.
        Intent scan = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        Shadows.shadowOf(form).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "6261234"));
        assertEquals("6261234", ((IField) form.linker.FindControl("BarCode")).Value().toString());
        assertTrue(form.linker.FindEditText("Qty").hasFocus());
    }

    @Test
    public void bankCardInfoCellOpensTextZoom() {
        AppMain main = mainMenu();
        run("Insert Into Bank (BID,BName,BCode,Act) Values (1,'ملت',1,1)");
        // One bank and one branch; the card's info cell must join the bank name, the branch name,
        // the account number and the Shaba into one text.
        run("Insert Into BankChain (BCID,BCName,BCCode,BID,ATID,AccNo,Shaba,Address,Act) Values (1,'مرکزی',1,1,1,'123456','IR120000000000000000000001','',1)");
        BaseList list = openList(main, 2003);
        layOut(list);
        for (android.view.View view : all(list.recyclerView)) {
            // The info cell is found as the CellView whose PK is -1, and touching it with row id 1
            // opens TextZoom.
            if (view instanceof CellView && ((CellView) view).PK() == -1) {
                list.onCellTouched(list.recyclerView, 1L, view);
                break;
            }
        }
        TextZoom zoom = next(list, TextZoom.class);
        String text = ((android.widget.TextView) zoom.findViewById(ir.dalvovel.androidsse.R.id.TextZoom_Text)).getText().toString();
        assertTrue(text, text.contains("ملت") && text.contains("مرکزی") && text.contains("123456") && text.contains("IR120000000000000000000001"));
        // Copy must put exactly the shown text on the clipboard, compared as a whole string.
        zoom.onClick((CellView) zoom.findViewById(ir.dalvovel.androidsse.R.id.TextZoom_Copy));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) zoom.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void barcodeFieldMakesQrCode() {
        AppMain main = mainMenu();
        run("Insert Into Cycle (CycID,CDate,CTime,SID,CNID,BarCode,Qty) Values (1,'1403/01/01','10:00',1,1,'6260001',5)");
        BaseList list = openList(main, 3001);
        // Touching the BarCode field of row 1 opens that field's menu, and choice 1004 builds the
        // QR image.
        list.onCellTouched(list.recyclerView, 1L, cardField(list, "BarCode"));
        choose(1004);
        android.app.Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof ir.dalvovel.androidsse.DialogShowBitmap);
        android.graphics.drawable.Drawable image = ((android.widget.ImageView) qr.findViewById(ir.dalvovel.androidsse.R.id.DialogShowBitmap_MainImage)).getDrawable();
        // A BitmapDrawable shows that an image was actually rendered into the dialog, not just
        // that the dialog opened.
        assertTrue(image instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void phoneFieldDialsAndPartyEditOpensPartyForm() {
        AppMain main = mainMenu();
        run("Insert Into Human (HID,HName,HCode,Buyer,Phones,Act) Values (1,'علی',100,1,'02112345678',1)");
        BaseList list = openList(main, 2002);
        // Choice 1001 on the Phones field dials: the intent is ACTION_DIAL with a tel: URI, which
        // opens the dialer without placing the call.
        list.onCellTouched(list.recyclerView, 1L, cardField(list, "Phones"));
        choose(1001);
        Intent dial = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02112345678", dial.getDataString());
        rowMenu(list);
        choose(-1);
        BaseAE form = next(list, BaseAE.class);
        // On the party list, the card menu's edit choice opens BaseAE in Human mode.
        assertEquals(unnamed.BaseKind.Human, form.mode);
    }
}
