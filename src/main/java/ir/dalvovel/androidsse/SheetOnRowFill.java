/*
 * Callback pair called before and after filling a row, given its index and DataRow.
 */
package ir.dalvovel.androidsse;

public interface SheetOnRowFill {
    void After(int rowIndex, DataRow dataRow);

    void Before(int rowIndex, DataRow dataRow);
}
