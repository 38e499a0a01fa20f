/*
 * One Goods line of an Invoice, keyed by GID, with quantity, Phi, discount and SID.
 */
package ir.dalvovel.accutil;

public class InvoiceGood {
    public int GID = 0;
    public float Qty = 0;
    public long Phi = 0;
    public float DisCount = 0;
    public short SID = 0;
    public String Help = "";
}
