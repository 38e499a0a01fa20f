/*
 * Touch callback for a column header, passing the view, click type and column.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface SheetOnTouchColumn {
    void OnTouchColumn(View view, ClickType clickType, SheetColumn column);
}
