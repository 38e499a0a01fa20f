/*
 * Two callbacks, each handed a View and returning nothing.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface LinkerOnView {
    void AddLabel (View view);

    void AddView (View view);
}
