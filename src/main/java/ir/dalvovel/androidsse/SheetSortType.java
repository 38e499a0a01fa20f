/*
 * No sort, ascending or descending; all() returns a new array of the three values.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum SheetSortType implements Serializable {
    None, Asc, Desc;
    public static SheetSortType[] all() {
        return new SheetSortType[]{None, Asc, Desc};
    }
}
