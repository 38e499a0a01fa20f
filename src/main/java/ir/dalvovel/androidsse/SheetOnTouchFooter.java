/*
 * Touch callback for a column footer, passing the view, click type and column.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface SheetOnTouchFooter {
    void OnTouchFooter(View view, ClickType clickType, SheetColumn column);
}
