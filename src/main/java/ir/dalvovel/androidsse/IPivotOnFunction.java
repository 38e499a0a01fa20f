/*
 * Computes a long from a sum, a pivot-data value and an old value.
 */
package ir.dalvovel.androidsse;

public interface IPivotOnFunction {
    long OnCalculate(long sum, long fromPivotData, long oldValue);
}
