/*
 * Fill callbacks: before, after, and an integer progress report.
 */
package ir.dalvovel.androidsse;

public interface SheetOnFill {

    void Before();

    void After();

    void Progress(int i);
}
