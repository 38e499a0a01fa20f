/*
 * Touch callback for a sub title, passing the view, click type and SheetSubTitle.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface SheetOnTouchSubTitle {
    void OnTouchSubTitle(View view, ClickType clickType, SheetSubTitle subTitle);
}
