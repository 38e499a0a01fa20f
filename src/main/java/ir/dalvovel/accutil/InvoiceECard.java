/*
 * One ECards line of an Invoice: BCID, Price, Karmozd, TrackID and Help.
 */
package ir.dalvovel.accutil;

public class InvoiceECard {
    public short BCID = 0;
    public long Price = 0;
    public long Karmozd = 0;
    public String TrackID = "";
    public String Help = "";
}
