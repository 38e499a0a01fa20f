/*
 * Search modes; allValues returns a new array on each call, in declaration order.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum SearchType implements Serializable {
    Custom, Hooshmand, HooshmandWithSpace, String, Numeric;

    public static SearchType[] allValues() {
        return new SearchType[]{Custom, Hooshmand, HooshmandWithSpace, String, Numeric};
    }
}
