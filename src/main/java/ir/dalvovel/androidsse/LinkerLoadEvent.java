/*
 * Callback that returns a value for a given long ID and field name.
 */
package ir.dalvovel.androidsse;

public interface LinkerLoadEvent {
    Object GetValue(long ID, String FieldName);
}
