/*
 * Callback pair for entering and leaving a row, given by row index.
 */
package ir.dalvovel.androidsse;

public interface SheetOnRow {
    void Enter(int rowIndex);

    void Leave(int rowIndex);
}
