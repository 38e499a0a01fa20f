/*
 * Paired hooks receiving the DialogList, a label parent view, a column index and a DataRow.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface LinkerOnDialogListRowFill {
    void OnBefore(ir.dalvovel.androidsse.DialogList Self, View LabelParent, int rColumn, DataRow dr);

    void OnAfter(ir.dalvovel.androidsse.DialogList Self, View LabelParent, int rColumn, DataRow dr);
}
