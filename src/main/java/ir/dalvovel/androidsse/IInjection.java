/*
 * Getter and setter pair for a boolean Injection flag.
 */
package ir.dalvovel.androidsse;

public interface IInjection {
    void Injection(boolean b);

    boolean Injection();
}
