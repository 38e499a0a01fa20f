/*
 * Callback pair called before and after drawing a column's cell in a row.
 */
package ir.dalvovel.androidsse;

public interface SheetOnDrawCell {
    void After(SheetColumn dgColumn, int rowIndex);

    void Before(SheetColumn dgColumn, int rowIndex);
}
