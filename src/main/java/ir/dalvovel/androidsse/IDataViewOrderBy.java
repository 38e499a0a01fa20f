/*
 * Single method returning a boolean for one DataRow, named for ordering.
 */
package ir.dalvovel.androidsse;

public interface IDataViewOrderBy {
    boolean OnOrderBy(DataRow rowView);
}
