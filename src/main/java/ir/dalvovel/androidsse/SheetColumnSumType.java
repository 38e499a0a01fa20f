/*
 * Lists the sum modes of a column; sumTypes builds a new array of all three on each call.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum SheetColumnSumType implements Serializable {

    None,
    SumFloat,
    SumInteger;

    public static SheetColumnSumType[] sumTypes() {
        return new SheetColumnSumType[]{None, SumFloat, SumInteger};

    }

    private SheetColumnSumType() {
    }
}
