/*
 * Handles a CellView click for ValueClickListener, reading that listener's flag and linker to
 * decide what happens to the IField the cell links to.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public class CellClickHandler implements CellViewOnClickListener {
    private final ValueClickListener listener;

    public CellClickHandler(ValueClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(CellView view) {
        View linkView = view.LinkView();
        if (linkView != null && linkView instanceof IField) {
            IField field = (IField) linkView;

            if (listener.useDefaultPk) {
                // An IList gets its DefaultPK(); any other IField is set to an empty string.
                field.Value(linkView instanceof IList ? ((IList) linkView).DefaultPK() : "");
            } else {
                if (listener.linker.OnShortcutClick != null) {
                    listener.linker.OnShortcutClick.OnShortcutClick(field);
                }
            }
        }
    }
}
