/*
 * Single callback that receives a DialogList and returns nothing.
 */
package ir.dalvovel.androidsse;

public interface LinkerOnPlusClick {
    void OnPlusClick(ir.dalvovel.androidsse.DialogList dialogList);
}
