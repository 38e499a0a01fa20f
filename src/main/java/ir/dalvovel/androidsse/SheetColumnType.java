/*
 * Lists the kinds of column; columnTypes returns a new array of all three, in order.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum SheetColumnType implements Serializable {

    Field,
    Counter,
    Select;

    public static SheetColumnType[] columnTypes() {
        return new SheetColumnType[]{Field, Counter, Select};
    }

    SheetColumnType() {
    }
}
