/*
 * Result holder carrying a SenderID like Invoice's, plus Time, ErrorID, Message, Year and LinkID.
 */
package ir.dalvovel.accutil;

public class InvoiceResult {
    public long SenderID = 0;
    public int Time = 0;
    public long ErrorID = 0;
    public String Message = "";
    public short Year = 0;
    public long LinkID = 0;
}
