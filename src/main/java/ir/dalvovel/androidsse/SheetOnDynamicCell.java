/*
 * Takes a column and a string and returns the string for that cell.
 */
package ir.dalvovel.androidsse;

public interface SheetOnDynamicCell {
    String OnDynamicCell(SheetColumn column, String str);
}
