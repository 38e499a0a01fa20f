package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;

import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.DialogMenu;
import ir.dalvovel.androidsse.IField;
import ir.dalvovel.androidsse.PublicMember;

import java.io.File;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app on a freshly installed device: its data folder exists and holds no database yet.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final File DATA = new File("/data/data/ir.dalvovel.accutil");

    @Before
    public void freshInstall() {
        deleteAll(new File(DATA, "DataBase"));
        DATA.mkdirs();
        AccUtil.Identity.infoTable = null;
    }

    static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteAll(child);
        file.delete();
    }

    /** Starts the launcher, as the user's tap on the app icon does. */
    static AppLogin startApp() {
        return Robolectric.buildActivity(AppLogin.class).setup().get();
    }

    static Intent lastIntent;

    /** Starts the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = lastIntent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    static AppMain mainMenu() {
        return next(startApp(), AppMain.class);
    }

    /** Taps a main-menu entry and returns the list it opens, filled. */
    static BaseList openList(AppMain main, long pk) {
        main.handleAction(pk);
        BaseList list = next(main, BaseList.class);
        settle();
        return list;
    }

    /** Taps the item of the popup menu shown last whose id is the given one. */
    static void choose(long itemId) {
        DialogMenu menu = (DialogMenu) ShadowDialog.getLatestDialog();
        for (View view : all(menu.findViewById(ir.dalvovel.androidsse.R.id.DialogMenu_MainParent))) {
            if (view instanceof CellView && view.hasOnClickListeners() && menu.popup.getItems().get((int) ((CellView) view).PK()).PK() == itemId) {
                view.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + itemId);
    }

    /** The first bound field of the list's cards whose field name is the given one. */
    static CellView cardField(BaseList list, String fieldName) {
        layOut(list);
        for (View view : all(list.recyclerView)) {
            if (view instanceof IField && fieldName.equals(((IField) view).FieldName())) return (CellView) view;
        }
        throw new AssertionError("no card field " + fieldName);
    }

    static void layOut(BaseList list) {
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 1080, 1920);
    }

    static java.util.List<View> all(View root) {
        java.util.List<View> views = new java.util.ArrayList<>();
        views.add(root);
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int j = 0; j < group.getChildCount(); j++) views.add(group.getChildAt(j));
            }
        }
        return views;
    }

    /** Hands the result of the activity started last back to the one that started it. */
    static void returnTo(Activity caller, Activity finished) {
        Shadows.shadowOf(caller).receiveResult(lastIntent, Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
        settle();
    }

    /** The app's background tasks run on plain threads ("Thread-N"). */
    static boolean tasksRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getName().startsWith("Thread-")) return true;
        }
        return false;
    }

    static DataTable query(String sql) {
        return PublicMember.SQL().GetDataTable(sql);
    }

    static void run(String sql) {
        PublicMember.SQL().Run(sql);
    }

    /** Lets the background tasks finish and the UI thread run what they posted. */
    static void settle() {
        settle(50);
    }

    /** As settle(), for tasks that take longer, such as the exchanges with the server. */
    static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Threads are checked before the queue: a task thread that posts and ends between the
            // two checks is then seen through what it queued.
            boolean running = tasksRunning();
            boolean queued = !Shadows.shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime().isZero();
            if (i >= 10 && !queued && !running) break;
        }
        ShadowLooper.idleMainLooper();
    }
}
