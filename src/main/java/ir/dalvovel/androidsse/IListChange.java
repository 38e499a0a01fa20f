/*
 * Callbacks before and after a change, each given an int index.
 */
package ir.dalvovel.androidsse;

public interface IListChange {
    void OnAfterChange(int index);

    void OnBeforeChange(int index);
}
