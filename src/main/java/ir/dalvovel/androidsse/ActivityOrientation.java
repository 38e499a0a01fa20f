/*
 * Four constants; All returns a freshly built array of them in declaration order.
 */
package ir.dalvovel.androidsse;

public enum ActivityOrientation
{
    None, Lock, Portrait, Landscape;
    public static ActivityOrientation[] All(){ return new ActivityOrientation[]{ None, Lock, Portrait, Landscape }; }
}
