/*
 * Two effect constants; All returns a new array of them in declaration order.
 */
package ir.dalvovel.androidsse;

public enum ContextEffect
{
    None, FadeInOut;

    public static ContextEffect[] All(){
        return new ContextEffect[]{None, FadeInOut};
    }
}
