/*
 * Single callback that receives an Activity and returns nothing.
 */
package ir.dalvovel.androidsse;

import android.app.Activity;

public interface IBeforeAllActivity {
    void OnBefore(Activity activity);
}
