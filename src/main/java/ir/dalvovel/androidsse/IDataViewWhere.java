/*
 * Predicate over one DataRow, returning a boolean.
 */
package ir.dalvovel.androidsse;

public interface IDataViewWhere {
    boolean OnWhere(DataRow rowView);
}
