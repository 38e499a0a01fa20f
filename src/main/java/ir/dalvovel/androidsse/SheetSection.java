/*
 * Sheet regions from None through Footer; all() returns a new array of all six, in declaration
 * order.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum SheetSection implements Serializable {
    None, Title, SubTitle, Column, Detail, Footer;
    public static SheetSection[] all() {
        return new SheetSection[]{None, Title, SubTitle, Column, Detail, Footer};
    }
}
