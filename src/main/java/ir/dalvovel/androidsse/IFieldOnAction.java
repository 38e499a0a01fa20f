/*
 * Single ChangeValue callback that receives the current View.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface IFieldOnAction {
    void ChangeValue(View currentView);
}
