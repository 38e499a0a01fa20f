/*
 * Runs the main menu's tool and setting jobs: number to words, theme choice, the settings screen,
 * the permission switch, password change and removal, backup and restore, and the support, about,
 * help and products links. Jobs start through AppMenuUtil.runMenuAction or handleAction, and
 * next() fetches the activity each job starts. Results are checked in AppSet rows read by
 * setting(), or in the latest dialog or toast, the clipboard, or the intent passed to the next
 * activity. Backup and restore write into the temp folder, with storage granted through
 * ListActionsTest.grantStorage.
 */
package ir.dalvovel.accutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.dalvovel.androidsse.DialogBox;
import ir.dalvovel.androidsse.IField;
import ir.dalvovel.androidsse.YExtendView;
import ir.dalvovel.androidsse.YSwitch;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.MenuAction;

public class PopupJobsTest extends AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reads one AppSet value as text; Row(0) assumes that a row with this id exists.
     */
    static String setting(int id) {
        return query("Select SetValue From AppSet Where SetID=" + id).Row(0).ColumnToString("SetValue");
    }

    /**
     * B0 is the dialog's confirming button, and settle lets the job it starts finish.
     */
    static void yes() {
        ShadowDialog.getLatestDialog().findViewById(ir.dalvovel.androidsse.R.id.SSEDialog_B0).performClick();
        settle();
    }

    @Test
    public void numberToWordsShowsAndCopiesTheWords() {
        AppMain main = mainMenu();
        main.handleAction(1003);
        ToolsNumToWord tool = next(main, ToolsNumToWord.class);
        // Typing triggers the conversion. The toman label is compared whole with its unit
        // appended, while the rial label is checked only by its opening words.
        tool.priceInput.setText("1250");
        settle();
        String toman = "\u064a\u06a9 \u0647\u0632\u0627\u0631 \u0648 \u062f\u0648\u064a\u0633\u062a \u0648 \u067e\u0646\u062c\u0627\u0647";
        assertEquals(toman + " تومان", tool.wordTomanLabel.getText().toString());
        assertTrue(tool.wordRialLabel.getText().toString().startsWith("\u062f\u0648\u0627\u0632\u062f\u0647 \u0647\u0632\u0627\u0631"));
        // The toman button copies the words; the check uses contains, so extra text around the
        // words still passes.
        tool.tomanButton.performClick();
        settle();
        ClipboardManager clipboard = (ClipboardManager) tool.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(toman));
    }

    @Test
    public void themeChosenIsStoredAndApplied() {
        AppMain main = mainMenu();
        AppMenuUtil.runMenuAction(main, MenuAction.SetTheme);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Theme cards carry their number as an Integer tag, and only the card tagged 3 is clicked.
        for (View card : all(picker.findViewById(R.id.MainParent))) {
            if (Integer.valueOf(3).equals(card.getTag())) card.performClick();
        }
        settle();
        // Setting 10 stores the chosen theme number as text.
        assertEquals("3", setting(10));
        android.util.TypedValue value = new android.util.TypedValue();
        // The applied theme is checked by resolving one attribute on the live activity and on
        // AppTheme_PK_3, then comparing the raw data.
        main.getTheme().resolveAttribute(R.attr.toolbar_back_color, value, true);
        android.util.TypedValue expected = new android.util.TypedValue();
        ir.dalvovel.androidsse.CustomTheme.GetTheme(main, R.style.AppTheme_PK_3).resolveAttribute(R.attr.toolbar_back_color, expected, true);
        assertEquals(expected.data, value.data);
    }

    @Test
    public void settingsAreSavedAndReadBack() {
        AppMain main = mainMenu();
        AppMenuUtil.runMenuAction(main, MenuAction.SetSetting);
        AppUiSetting screen = next(main, AppUiSetting.class);
        ((IField) screen.linker.FindControl("1")).Value(0);
        ((IField) screen.linker.FindControl("7")).Value(1L);
        screen.onClick(screen.runButton);
        assertTrue(screen.isFinishing());
        assertEquals(false, AccUtil.AccountSettings.KeyboardFilterSetting.isKeyboardFilterOn());
        assertEquals(1, AccUtil.AccountSettings.SanadPrintTypeSetting.getSanadPrintType());
    }

    @Test
    public void permissionSwitchAsksAndCannotRevoke() {
        AppMain main = mainMenu();
        AppMenuUtil.runMenuAction(main, MenuAction.Permission);
        AppPermission screen = next(main, AppPermission.class);
        YSwitch camera = screen.findViewById(R.id.SwitchCamera);
        // Checking the switch requests CAMERA. The test grants it and feeds the result back with
        // 0, Android's granted code.
        camera.setChecked(true);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = Shadows.shadowOf(screen).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.CAMERA, request.requestedPermissions[0]);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        // The expected toast is the string resource with {0} replaced by the camera's name.
        assertEquals(screen.getString(R.string.app_permission_request_ok).replace("{0}", "دوربین"), ShadowToast.getTextOfLatestToast());
        assertTrue(camera.isChecked());
        // Unchecking does not revoke anything: the switch stays on.
        camera.setChecked(false);
        assertTrue(camera.isChecked());
    }

    @Test
    public void changedPinIsAskedAtLoginAndRemovedPinIsNot() {
        AppMain main = mainMenu();
        AppMenuUtil.runMenuAction(main, MenuAction.ChangePass);
        AppChangePass screen = next(main, AppChangePass.class);
        // Taps four digit buttons for the new PIN. The second password "ab" is refused with a
        // DialogBox and setting 1 keeps its old value, while "abcd" is saved below.
        for (int id : new int[]{R.id.W5, R.id.W6, R.id.W7, R.id.W8}) screen.findViewById(id).performClick();
        screen.secondPasswordInput.setText("ab");
        screen.onClick(screen.saveButton);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogBox);
        assertEquals("0000", setting(1));
        screen.secondPasswordInput.setText("abcd");
        screen.onClick(screen.saveButton);
        // Setting 1 now holds the tapped digits and setting 2 holds the second password.
        assertEquals("5678", setting(1));
        assertEquals("abcd", setting(2));
        AppLogin login = startApp();
        // With a PIN set, login starts no activity and waits on the pad.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        // remove password: the next start enters without the pad
        AppMenuUtil.runMenuAction(main, MenuAction.ResetPass);
        yes();
        // An empty setting 1 means no PIN, so the next start goes straight to AppMain.
        assertEquals("", setting(1));
        next(startApp(), AppMain.class);
    }

    @Test
    public void backupThenRestoreBringsTheRowBack() throws Exception {
        AppMain main = mainMenu();
        ListActionsTest.grantStorage(folder);
        // This single store row is the data that must survive the round trip.
        run("Insert Into Store (SID,SName,SCode,Address,Act) Values (1,'انبار مرکزی',10,'',1)");
        AppMenuUtil.runMenuAction(main, MenuAction.Backup);
        AppBackup backup = next(main, AppBackup.class);
        ((IField) backup.linker.FindControl("9")).Value(folder.getRoot().getPath());
        backup.onClick(backup.runButton);
        settle();
        // Backup must write two files, one ending in .SSE and one in .SSE_Bin, and must record the
        // folder in setting 9.
        File[] files = folder.getRoot().listFiles((dir, name) -> name.endsWith(".SSE") || name.endsWith(".SSE_Bin"));
        assertEquals(2, files.length);
        assertEquals(folder.getRoot().getPath(), setting(9));
        run("Delete From Store");
        AppMenuUtil.runMenuAction(main, MenuAction.Restore);
        AppRestore restore = next(main, AppRestore.class);
        // Restore with no source chosen only shows the "file where" toast and leaves the emptied
        // Store table alone.
        restore.onClick(restore.restoreButton);
        assertEquals(main.getString(R.string.app_restore_file_where), ShadowToast.getTextOfLatestToast());
        assertEquals(0, query("Select * From Store").RowCount());
        // listFiles has no fixed order, so the .SSE file is picked by its name, and the bin path
        // is that path plus "_Bin".
        File src = files[0].getName().endsWith(".SSE") ? files[0] : files[1];
        ((IField) restore.linker.FindControl("Src")).Value(src.getPath());
        ((IField) restore.linker.FindControl("Bin")).Value(src.getPath() + "_Bin");
        restore.onClick(restore.restoreButton);
        settle();
        assertEquals(1, query("Select * From Store").RowCount());
    }

    @Test
    public void supportAboutHelpAndProductsOpen() {
        AppMain main = mainMenu();
        AppMenuUtil.runMenuAction(main, MenuAction.Support);
        AppSupport support = next(main, AppSupport.class);
        String version = ((YExtendView) support.findViewById(R.id.r_support_version)).Value().toString();
        assertTrue(version, version.contains("2.3"));
        AppMenuUtil.runMenuAction(main, MenuAction.About);
        AppAbout about = next(main, AppAbout.class);
        String team = ((YExtendView) about.findViewById(R.id.r0_about_team_detail)).Value().toString();
        // Both website buttons are clicked before the intents are read, because each activity
        // keeps its own queue of started activities.
        support.websiteButton.performClick();
        about.websiteButton.performClick();
        for (Activity screen : new Activity[]{support, about}) {
            Intent web = Shadows.shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            // Only checks that an http or https address is opened, not which one.
            assertTrue(web.getDataString(), web.getDataString().matches("https?://.+"));
        }
        assertTrue(team, team.contains(about.getString(R.string.app_company)));
        AppMenuUtil.runMenuAction(main, MenuAction.Help);
        assertNotNull(next(main, AppHelp.class).findViewById(R.id.MainReturn));
        AppMenuUtil.runMenuAction(main, MenuAction.Products);
        // Products opens the address held in the products link string resource.
        assertEquals(main.getString(R.string.link_bazaar), Shadows.shadowOf(main).getNextStartedActivity().getDataString());
    }
}
