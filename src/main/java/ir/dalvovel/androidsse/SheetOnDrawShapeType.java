/*
 * Picks a column's cell shape for a given data row.
 */
package ir.dalvovel.androidsse;

public interface SheetOnDrawShapeType {
    SheetColumnShapeType OnDrawShapeType(SheetColumn column, DataRow dataRow);
}
