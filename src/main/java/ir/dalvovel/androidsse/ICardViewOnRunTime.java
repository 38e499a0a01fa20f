/*
 * Getter and setter pair for a boolean IsRunTime flag.
 */
package ir.dalvovel.androidsse;

public interface ICardViewOnRunTime {
    boolean IsRunTime();

    void IsRunTime(boolean onRunTime);
}
