/*
 * Three date-format choices; allFormats returns them in declaration order.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum FarsiYMDFormat  implements Serializable
{
    None, Y_N_D,Y_N_D_W;
    public static FarsiYMDFormat[] allFormats() { return  new FarsiYMDFormat[]{None, Y_N_D, Y_N_D_W }; }
}
