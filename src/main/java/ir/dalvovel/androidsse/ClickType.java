/*
 * Four click kinds; All returns a new array of them in declaration order.
 */
package ir.dalvovel.androidsse;

public enum ClickType
{
    None, Click, DBClick, LongPress;
    public static ClickType[] All(){ return new ClickType[]{None, Click, DBClick, LongPress}; }
}
