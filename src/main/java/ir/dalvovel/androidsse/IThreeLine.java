/*
 * Getter and setter pair for a boolean IsThreeLine flag.
 */
package ir.dalvovel.androidsse;

public interface IThreeLine {
    boolean IsThreeLine();

    void IsThreeLine(boolean b);
}
