/*
 * Single callback that takes any number of untyped arguments, including none.
 */
package ir.dalvovel.androidsse;

public interface ClickEvent
{
    void Click(Object... args);
}
