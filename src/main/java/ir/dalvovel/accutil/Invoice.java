/*
 * Plain invoice record: Type defaults to PishFactor and scalars to zero or empty, while the five
 * line lists stay null until the caller assigns them.
 */
package ir.dalvovel.accutil;

import java.util.List;

public class Invoice {
    public long SenderID = 0;
    public FactorType Type = FactorType.PishFactor;
    public String Date = "";
    public byte DeadLine = 0;
    public int HID = 0;
    public float DisCount = 0;
    public boolean AutoTax = false;
    public String Help = "";

    public List<InvoiceGood> Goods;
    public List<InvoiceService> Services;
    public List<InvoiceCash> Cashs;
    public List<InvoiceECard> ECards;
    public List<InvoiceCheckIn> CheckIn;
}
