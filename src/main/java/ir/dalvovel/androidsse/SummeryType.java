/*
 * No summary or a sum. The int given to each constant is accepted but not stored, and all()
 * returns both values.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum SummeryType implements Serializable {
    None(0), Sum(1);

    SummeryType(int value) {}

    public static SummeryType[] all() {
        return new SummeryType[]{None, Sum};
    }
}
