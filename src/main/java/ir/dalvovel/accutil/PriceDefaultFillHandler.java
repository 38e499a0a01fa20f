/*
 * Once the linker has filled, installs a PriceDefaultChangeListener on the GID dialog list. The
 * listener reads this handler's linker and factor type.
 */
package ir.dalvovel.accutil;

import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.LinkerOnFill;
import ir.dalvovel.androidsse.YDialogList;

//---Set default price of factors to GID PriceF field---
public class PriceDefaultFillHandler implements LinkerOnFill {
    final Linker linker;
    final FactorType type;
    
    public PriceDefaultFillHandler(Linker linker, FactorType type) {
        this.linker = linker;
        this.type = type;
    }
    
    @Override
    public void Before() {
    }
    
    @Override
    public void After() {
        YDialogList ListGID = linker.FindDialogList("GID");
        // Assigning OnChange replaces any listener the list already had.
        ListGID.OnChange = new PriceDefaultChangeListener(this, ListGID);
    }
}
