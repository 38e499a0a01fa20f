/*
 * Three saving modes for a field; allValues lists them in declaration order.
 */
package ir.dalvovel.androidsse;

public enum FieldSave
{
    Save,No,Event;
    public static FieldSave[] allValues() { return  new FieldSave[] { Save,No,Event }; }
}
