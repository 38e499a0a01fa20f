/*
 * Plain record pairing date and time strings with the In flag and its status and time types.
 */
package ir.dalvovel.accutil;

import unnamed.InOutStatus;
import unnamed.TimeType;

public class InOut {
    public String Date;
    public String Time;
    public boolean In;
    public InOutStatus StatusType;
    public TimeType TimeType;
}
