/*
 * Once the linker has filled, installs a SvidPriceChangeListener on the SVID dialog list. The
 * listener reads this handler's linker and factor type.
 */
package ir.dalvovel.accutil;

import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.LinkerOnFill;
import ir.dalvovel.androidsse.YDialogList;

//---Set default price of factors to SVID PriceF field---
public class SvidPriceFillHandler implements LinkerOnFill {
    final Linker linker;
    final FactorType type;
    
    public SvidPriceFillHandler(Linker linker, FactorType type) {
        this.linker = linker;
        this.type = type;
    }
    
    @Override
    public void Before() {
    }
    
    @Override
    public void After() {
        YDialogList ListSVID = linker.FindDialogList("SVID");
        // Assigning OnChange replaces any listener the list already had.
        ListSVID.OnChange = new SvidPriceChangeListener(this, ListSVID);
    }
}
