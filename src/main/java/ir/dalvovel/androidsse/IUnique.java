/*
 * Overloaded accessors where the no-argument forms read and the one-argument forms write a flag
 * and a filter string.
 */
package ir.dalvovel.androidsse;

public interface IUnique {
    boolean FieldUnique();

    void FieldUnique(boolean value);

    String FieldUniqueFilter();

    void FieldUniqueFilter(String value);
}
