/*
 * Three horizontal alignment values; allValues returns a new array in declaration order on each
 * call.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum HorizontalAlignType implements Serializable {
    Left,
    Center,
    Right;

    private HorizontalAlignType() {

    }

    public static HorizontalAlignType[] allValues() {
        return new HorizontalAlignType[]{Left, Center, Right};
    }
}
