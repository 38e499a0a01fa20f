/*
 * Touch callback for the three-point element, passing the view and click type.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface SheetOnTouchThreePoint {
    void OnTouchThreePoint(View view, ClickType clickType);
}
