/*
 * Callbacks for an int progress value and for termination.
 */
package ir.dalvovel.androidsse;

public interface IDoBox {
    void Progress(int progress);

    void Terminate();
}
