/*
 * Getter and setter pair for a boolean IsThreePoint flag.
 */
package ir.dalvovel.androidsse;

public interface IThreePoint {
    boolean IsThreePoint();

    void IsThreePoint(boolean b);
}
