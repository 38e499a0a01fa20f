/*
 * Touch callback receiving the View and a ClickType value.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface GraphOnTouchThreePoint {
    void OnTouchThreePoint(View view, ClickType clickType);
}
