/*
 * Three date-format choices; allFormats returns them in declaration order.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum DynamicYMDFormat implements Serializable
{
     None,Y_N_D,Y_N_D_W;
    public static DynamicYMDFormat[]allFormats() { return  new DynamicYMDFormat[]{None, Y_N_D, Y_N_D_W }; }
}
