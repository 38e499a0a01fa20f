/*
 * Parameterless callback with no result, invoked through Run.
 */
package ir.dalvovel.androidsse;

public interface IEvent {
    void Run();
}
