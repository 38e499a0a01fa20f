/*
 * Seven serializable border shapes; All returns a new array of them in declaration order.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum BorderType implements Serializable
{
    None, Box, Round, Circle, TopLine, BottomLine, TopBottomLine;
    public static BorderType[] All(){ return new BorderType[]{None, Box, Round, Circle, TopLine, BottomLine, TopBottomLine}; }
}
