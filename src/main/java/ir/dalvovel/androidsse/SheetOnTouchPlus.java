/*
 * Touch callback for the plus element, passing the view and click type.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface SheetOnTouchPlus {
    void OnTouchPlus(View view, ClickType clickType);
}
