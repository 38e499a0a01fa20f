/*
 * Touch callback for the sheet title, passing the view, click type and SheetTitle.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface SheetOnTouchTitle {
    void OnTouchTitle(View view, ClickType clickType, SheetTitle title);
}
