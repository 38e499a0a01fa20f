/*
 * Returns an image object for a column cell, given the row key and a name.
 */
package ir.dalvovel.androidsse;

public interface SheetOnDrawImage {
    Object OnDrawImage(SheetColumn column, long pk, String name);
}
