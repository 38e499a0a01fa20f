/*
 * Two hooks, Before and After, that take and return nothing.
 */
package ir.dalvovel.androidsse;

public interface LinkerOnDelete {
    void Before();
    void After();
}
