/*
 * Robolectric tests of the login screen and the main menu, each starting from AppTestBase's fresh
 * install. They cover the first start copying both databases, entering with a typed PIN, a schema
 * step that fails, wrong PINs leading to the second-password dialog, and main-menu entries enabled
 * by WinLevel. Settings are changed with SQL on AppSet by SetID, matching AppSetKey's ids (1
 * Password, 2 SecondPassword, 3 BuildID, 12 WinLevel), and each change is read on the next
 * startApp.
 */
package ir.dalvovel.accutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import ir.dalvovel.androidsse.IPrimaryKey;
import ir.dalvovel.androidsse.YEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AppStartTest extends AppTestBase {

    /**
     * The first start creates the databases and, with the shipped PIN, opens the main screen.
     * Taking that started intent here keeps it out of later checks. The passwords are then
     * written, and a second login screen is started to read them.
     */
    private static AppLogin loginWithPassword(String password, String second) {
        Shadows.shadowOf(startApp()).getNextStartedActivity();
        run("Update AppSet Set SetValue='" + password + "' Where SetID=1");
        run("Update AppSet Set SetValue='" + second + "' Where SetID=2");
        return startApp();
    }

    /**
     * Clicks the keypad button whose id name is "W" followed by each character in turn, so the
     * string must hold only digits that the pad has.
     */
    private static void tap(AppLogin login, String digits) {
        for (char c : digits.toCharArray()) {
            login.findViewById(login.getResources().getIdentifier("W" + c, "id", login.getPackageName())).performClick();
        }
    }

    @Test
    public void firstStartCopiesDatabasesAndEntersWithDefaultPin() {
        AppLogin login = startApp();
        assertTrue(new File(DATA, "DataBase/AccUtil.SSE").exists());
        assertTrue(new File(DATA, "DataBase/AccDocument.SSE").exists());
        assertNotNull(login.findViewById(R.id.W5));
        // the shipped PIN is 0000, which enters without typing
        next(login, AppMain.class);
    }

    @Test
    public void rightPinOpensMainAndUpgradesSchema() {
        AppLogin login = loginWithPassword("1234", "");
        // Once a PIN is set, the login screen no longer moves on by itself.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        tap(login, "1234");
        next(login, AppMain.class);
        // After login the build setting reads 2, and the SanadCount table exists and is empty.
        assertEquals("2", query("Select SetValue From AppSet Where SetID=3").Row(0).ColumnToString("SetValue"));
        assertEquals(0, query("Select Count(*) N From SanadCount").Row(0).ColumnToInt("N"));
    }

    @Test
    public void failedSchemaStepIsShownAndNotRepeated() {
        AppLogin login = loginWithPassword("1234", "");
        // the database says build 1 but holds the version 2 tables already
        run("Update AppSet Set SetValue='1' Where SetID=3");
        tap(login, "1234");
        // The failing CREATE TABLE text is shown in a toast and login stops there. The build is
        // still raised to 2, so the next start logs in without running the step again.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("CREATE TABLE SanadCount "));
        assertEquals("2", query("Select SetValue From AppSet Where SetID=3").Row(0).ColumnToString("SetValue"));
        login = startApp();
        tap(login, "1234");
        next(login, AppMain.class);
    }

    @Test
    public void wrongPinClearsPadAndThirdOpensSecondPasswordDialog() {
        AppLogin login = loginWithPassword("1234", "4321");
        tap(login, "1111");
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains(login.getString(R.string.app_login_ok_pass_sec_pass_err_msg)));
        // A wrong PIN shows the error toast and clears the pad, which shows as an empty tag on the
        // first PIN view.
        assertEquals("", login.pinViews[0].getTag());
        tap(login, "2222");
        // The second wrong PIN opens nothing; the dialog appears only after the third.
        assertNull(ShadowDialog.getLatestDialog());
        tap(login, "3333");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((YEditText) ((ir.dalvovel.androidsse.DialogReportParam) dialog).linker.FindControl("Pass")).setText("4321");
        dialog.findViewById(ir.dalvovel.androidsse.R.id.SSEDialogReport_Run).performClick();
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith(" = 1234"));
    }

    @Test
    public void mainMenuEnablesEntriesByWinLevel() {
        AppMain main = next(startApp(), AppMain.class);
        List<IPrimaryKey> items = new ArrayList<>();
        collect(main.findViewById(R.id.MainParent), items);
        // 22 entries have a positive PK. With the default WinLevel, the loop expects those under
        // 990000 to be enabled and the rest disabled.
        assertEquals(22, items.size());
        for (IPrimaryKey item : items) {
            // WinLevel 0: the reports wait for the server's level 4 or 5
            assertEquals(item.PK() < 990000, ((View) item).isEnabled());
        }
        // Raising WinLevel to 4 and starting again enables every entry.
        run("Update AppSet Set SetValue='4' Where SetID=12");
        main = next(startApp(), AppMain.class);
        items.clear();
        collect(main.findViewById(R.id.MainParent), items);
        for (IPrimaryKey item : items) assertTrue(((View) item).isEnabled());
        // the three-line button lists the popup's items
        main.findViewById(R.id.Main_3Line).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup);
        List<IPrimaryKey> entries = new ArrayList<>();
        collect(popup.getWindow().getDecorView(), entries);
        assertFalse(entries.isEmpty());
    }

    /**
     * A depth-first walk that gathers IPrimaryKey views with a positive PK, so entries keyed 0 or
     * below are left out.
     */
    private static void collect(View view, List<IPrimaryKey> out) {
        if (view instanceof IPrimaryKey && ((IPrimaryKey) view).PK() > 0) out.add((IPrimaryKey) view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
