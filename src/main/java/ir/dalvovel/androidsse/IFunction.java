/*
 * Getter and setter pair for a FunctionType value.
 */
package ir.dalvovel.androidsse;

public interface IFunction {
    FunctionType FunctionType();

    void FunctionType(FunctionType type);
}
