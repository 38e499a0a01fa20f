/*
 * Two selection modes; all() builds a new array holding both, in declaration order.
 */
package ir.dalvovel.androidsse;

public enum SheetRowSelectType {
    Row, Column;

    public static SheetRowSelectType[] all() {
        return new SheetRowSelectType[]{Row, Column};
    }
}
