/*
 * Click callback receiving a CellView plus its horizontal and vertical position values.
 */
package ir.dalvovel.androidsse;

public interface ICellViewClickPosition {
    void onClick(CellView source, CellViewHorizontalPosition position, CellViewVerticalPosition verticalPosition);
}
