/*
 * Two field value kinds; allTypes returns both in declaration order.
 */
package ir.dalvovel.androidsse;

public enum FieldType
{
    String, Number;
    public static FieldType[] allTypes(){return new FieldType[]{String,Number};}
}
