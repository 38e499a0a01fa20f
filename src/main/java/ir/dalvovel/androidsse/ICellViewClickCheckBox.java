/*
 * Click callback that receives the source CellView.
 */
package ir.dalvovel.androidsse;

public interface ICellViewClickCheckBox {
    void onClick(CellView source);
}
