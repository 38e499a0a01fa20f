/*
 * Plain record of a FromDate to ToDate span with a Mission flag.
 */
package ir.dalvovel.accutil;

public class InOutDay {
    public String FromDate;
    public String ToDate;
    public boolean Mission;
}
