/*
 * Click callback with the parent view, a long id and the clicked view.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface IDialogGeneralListClick {
    void OnClick(View parentView, long id, View view);
}
