/*
 * One CheckIn line of an Invoice: its Price plus date, serial, Sayyad, bank and account strings,
 * all defaulting to empty.
 */
package ir.dalvovel.accutil;

public class InvoiceCheckIn {
    public long Price = 0;
    public String GetDate = "";
    public String OkDate = "";
    public String Serial = "";
    public String Sayyad = "";
    public String BankName = "";
    public String AccNumber = "";
    public String Help = "";
}
