package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app outside of the test suite: runs the launcher activity (MAIN/LAUNCHER in the
 * manifest) under Robolectric and prints the texts of its visible views.
 *
 * <p>Robolectric's sandbox (android-all class loader, resources, looper) is only set up by its
 * JUnit runner, so this main() asks JUnitCore to run one method of a Robolectric-run class; it is
 * not a test (surefire does not pick it: the name matches none of its patterns).
 *
 * <p>Run: mvn -q test-compile exec:exec@run-app
 */
public final class AppLauncher {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars",
                System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        Result result = new JUnitCore().run(Request.method(LaunchedApp.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class LaunchedApp {
        @Test
        public void launch() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            // the SQLite driver leaves cursors to the collector; keep their warnings out of the output
            dalvik.system.CloseGuard.setEnabled(false);
            // the app's data folder, which Android makes when it installs the app; the app keeps
            // its databases under /data/data/<package>/DataBase
            new java.io.File("/data/data/" + context.getPackageName()).mkdirs();
            Intent main = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
            if (info == null) {
                throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            }
            Class<? extends Activity> launcher =
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            main.setClassName(context, info.activityInfo.name);
            try (ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(launcher, main).setup()) {
                Activity activity = controller.get();
                System.out.println("Started " + launcher.getName() + " (title: " + activity.getTitle() + ")");
                printTexts(activity.getWindow().getDecorView());
            }
        }

        private static void printTexts(View view) {
            if (!view.isShown()) return;
            if (view instanceof ir.dalvovel.androidsse.CellView) {
                String text = ((ir.dalvovel.androidsse.CellView) view).Text();
                if (text != null && !text.isEmpty()) {
                    System.out.println("  CellView" + idName(view) + ": " + text);
                }
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) {
                    System.out.println("  " + view.getClass().getSimpleName() + idName(view) + ": " + text);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }

        private static String idName(View view) {
            if (view.getId() == View.NO_ID) return "";
            try {
                return " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                return "";
            }
        }
    }
}
