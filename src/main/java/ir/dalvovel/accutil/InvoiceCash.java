/*
 * One Cashs line of an Invoice: a Price with its Help text.
 */
package ir.dalvovel.accutil;

public class InvoiceCash {
    public long Price = 0;
    public String Help = "";
}
