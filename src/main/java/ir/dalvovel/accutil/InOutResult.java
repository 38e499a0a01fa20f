/*
 * Result holder whose ErrorID starts at 0 and Message empty.
 */
package ir.dalvovel.accutil;

public class InOutResult {
    public long ErrorID = 0;
    public String Message = "";
}
