/*
 * Two argument-free hooks, Before and After, returning nothing.
 */
package ir.dalvovel.androidsse;

public interface LinkerOnSave {
    void Before();
    void After();
}
