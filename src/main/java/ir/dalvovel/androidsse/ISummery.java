/*
 * Getter and setter pair for a SummeryType value.
 */
package ir.dalvovel.androidsse;

public interface ISummery {
    SummeryType SummeryType();

    void SummeryType(SummeryType type);
}
