/*
 * One Services line of an Invoice, keyed by SVID, with quantity, Phi and discount.
 */
package ir.dalvovel.accutil;

public class InvoiceService {
    public int SVID = 0;
    public float Qty = 0;
    public long Phi = 0;
    public float DisCount = 0;
    public String Help = "";
}
