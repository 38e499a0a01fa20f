/*
 * Touch callback for a cell, passing the view, click type, column and coordinates.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface SheetOnTouchCell {
    void OnTouch(View view, ClickType clickType, SheetColumn column, int x, int y);
}
