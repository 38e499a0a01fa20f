/*
 * Checks identification against the test server from ServerTestBase, and the list downloads that
 * follow it. connect is called with a mode, a port and a password. On success the level and
 * company go into AppSet, the mode and port into UiSetting, Identity.infoTable is filled, and the
 * form closes. A refused try leaves all of these as they were.
 */
package ir.dalvovel.accutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ServerConnectTest extends ServerTestBase {

    static String appSet(int id) {
        return query("Select SetValue From AppSet Where SetID=" + id).Row(0).ColumnToString("SetValue");
    }

    static String uiSetting(int id) {
        return query("Select Value From UiSetting Where USID=" + id).Row(0).ColumnToString("Value");
    }

    @Test
    public void identificationWritesLevelAndCompany() {
        AppMain main = mainMenu();
        AppUiSettingConnect form = connect(main, 2, server.port(), "1234");
        assertTrue(form.isFinishing());
        assertEquals("4", appSet(12));
        assertEquals("فروشگاه نمونه", appSet(11));
        assertEquals("2", uiSetting(6));
        assertEquals(String.valueOf(server.port()), uiSetting(4));
        assertNotNull(AccUtil.Identity.infoTable);
        main.updateMenuBadge();
        // A green filled badge on the menu item marks the identified state once updateMenuBadge
        // runs.
        assertEquals(R.drawable.circle_fill_green, ((ir.dalvovel.androidsse.CellView) main.findViewById(R.id.menu0A_item2_0)).RidExtend());
    }

    @Test
    public void wrongPasswordOrClosedPortSavesNothing() throws Exception {
        AppMain main = mainMenu();
        AppUiSettingConnect form = connect(main, 2, server.port(), "999");
        assertFalse(form.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ارتباط برقرار نیست"));
        // After the refused password, UiSetting 6 stays at 1 and the level in setting 12 stays at
        // 0.
        assertEquals("1", uiSetting(6));
        assertEquals("0", appSet(12));
        int closed;
        // The OS hands out a free port and the socket closes at once, so the connect below meets a
        // port with no listener.
        try (ServerSocket free = new ServerSocket(0)) {
            closed = free.getLocalPort();
        }
        form = connect(main, 2, closed, "1234");
        assertFalse(form.isFinishing());
        // an external server needs a licence above the free level
        form = connect(main, 3, server.port(), "1234");
        assertFalse(form.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("متوسط"));
        assertEquals("1", uiSetting(6));
        assertNull(AccUtil.Identity.infoTable);
    }

    @Test
    public void eachListDownloadsItsTables() {
        AppMain main = identified();
        long[] lists = {2001, 2002, 2003, 2004, 2005};
        String[] tables = {"Store", "Human", "BankChain", "Good", "Service"};
        int[] active = {2, 2, 1, 2, 2};
        // For each list, menu choice 1 followed by B0 downloads its table. The local count must
        // match the fixed expected count (BankChain one, the others two), and the list must show
        // every stored row.
        for (int i = 0; i < lists.length; i++) {
            BaseList list = openList(main, lists[i]);
            list.onClick(list.threePointView);
            settle();
            choose(1);
            ShadowDialog.getLatestDialog().findViewById(ir.dalvovel.androidsse.R.id.SSEDialog_B0).performClick();
            settle(600);
            assertEquals(tables[i], active[i], query("Select * From " + tables[i]).RowCount());
            assertEquals(tables[i], query("Select * From " + tables[i]).RowCount(), list.recyclerView.Sheet().DataTable().RowCount());
        }
        assertEquals("02112345678", query("Select Phones From Human Where HID=1").Row(0).ColumnToString("Phones"));
        // The downloads also fill the linked tables: the party's phone, a multiplier of 10 for
        // type 1, and the bank name.
        assertEquals(10.0, query("Select Mlt From ArzeshType Where ArzType=1").Row(0).ColumnToDouble("Mlt"), 0.0);
        assertEquals("ملت", query("Select BName From Bank Where BID=1").Row(0).ColumnToString("BName"));
    }
}
