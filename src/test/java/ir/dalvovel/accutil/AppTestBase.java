package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.Intent;

import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.PublicMember;

import java.io.File;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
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

    /** Starts the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    static DataTable query(String sql) {
        return PublicMember.SQL().GetDataTable(sql);
    }

    static void run(String sql) {
        PublicMember.SQL().Run(sql);
    }

    /** Lets the background tasks finish and the UI thread run what they posted. */
    static void settle() {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
