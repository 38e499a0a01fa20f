/*
 * Three format constants; allFormats returns a new array of them on each call, in declaration
 * order.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum LatinYMDFormat implements Serializable {
    None,
    Y_N_D,
    Y_N_D_W;

    public static LatinYMDFormat[] allFormats() {
        return new LatinYMDFormat[]{
                None,
                Y_N_D,
                Y_N_D_W
        };
    }
}
