/*
 * Single callback with no arguments that returns a boolean answer.
 */
package ir.dalvovel.androidsse;

public interface LinkerOnWhere {
    boolean OnWhere ();
}
