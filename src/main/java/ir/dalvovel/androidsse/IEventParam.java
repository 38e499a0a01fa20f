/*
 * Callback taking any number of Object arguments through Run.
 */
package ir.dalvovel.androidsse;

public interface IEventParam {
    void Run(Object... values);
}
