/*
 * Getter and setter pair for the boolean SelectRid2 flag.
 */
package ir.dalvovel.androidsse;

public interface ISelectRid2 {
    boolean SelectRid2();

    void SelectRid2(boolean b);
}
