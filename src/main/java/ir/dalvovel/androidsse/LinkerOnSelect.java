/*
 * Callback receiving a DialogList, a view and a long PK.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface LinkerOnSelect {
    void OnPush(ir.dalvovel.androidsse.DialogList Self, View cView, long PK);
}
