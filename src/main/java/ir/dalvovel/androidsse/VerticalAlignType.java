/*
 * Three vertical alignments; allValues returns them in a fresh array.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum VerticalAlignType implements Serializable
{
    Top,
    Middle,
    Bottom;

    public static VerticalAlignType[] allValues()
    {
        return new VerticalAlignType[]{Top, Middle, Bottom};
    }
}
