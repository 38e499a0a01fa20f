/*
 * Getter and setter pair for a boolean IsSortable flag.
 */
package ir.dalvovel.androidsse;

public interface ISort {
    boolean IsSortable();

    void IsSortable(boolean state);
}
