/*
 * After the list selection changes, copies the selected row's PriceF column into the Phi value.
 * This happens only for SalFactor and PishFactor, and only while Phi converts to 0.
 */
package ir.dalvovel.accutil;

import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.DataRow;
import ir.dalvovel.androidsse.IListChange;
import ir.dalvovel.androidsse.YDialogList;
import ir.dalvovel.androidsse.YValue;

/**
 * Listener for GID changes to set price defaults
 */
public class PriceDefaultChangeListener implements IListChange {
    private final PriceDefaultFillHandler outer;
    private final YDialogList list;
    
    public PriceDefaultChangeListener(PriceDefaultFillHandler outer, YDialogList list) {
        this.outer = outer;
        this.list = list;
    }
    
    @Override
    public void OnBeforeChange(int Index) {
    }
    
    @Override
    public void OnAfterChange(int Index) {
        DataRow DR = list.DataRow();
        // When no row is selected, nothing is copied.
        if (DR != null) {
            if (outer.type == FactorType.SalFactor || outer.type == FactorType.PishFactor) {
                YValue VPhi = outer.linker.FindValue("Phi");
                // A non-zero Phi is kept, so an entered price is not overwritten. For example, Phi
                // "0" takes PriceF, while Phi "1500" stays.
                if (Convert.ToLong(VPhi.Value()) == 0) {
                    VPhi.Value(DR.ColumnToString("PriceF"));
                }
            }
        }
    }
}
