package ir.dalvovel.androidsse;

import android.app.Activity;

/**
 * پایه همه صفحه‌های برنامه
 */
public class CoreActivity extends Activity {
}
