/*
 * Click listener that forwards a CellView click to a new CellClickHandler carrying this linker and
 * flag.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public class ValueClickListener implements View.OnClickListener {
    final Linker linker;
    final boolean useDefaultPk;

    public ValueClickListener(Linker linker, boolean useDefaultPk) {
        this.linker = linker;
        this.useDefaultPk = useDefaultPk;
    }

    @Override
    public void onClick(View view) {
        // The cast throws unless the listener is attached to a CellView.
        CellView cellView = (CellView) view;
        cellView.Push(new CellClickHandler(this));
    }
}
