/*
 * Callback pair for entering and leaving a cell, given by column and row index.
 */
package ir.dalvovel.androidsse;

public interface SheetOnCell {

    void Enter(int columnIndex, int rowIndex);

    void Leave(int columnIndex, int rowIndex);
}
