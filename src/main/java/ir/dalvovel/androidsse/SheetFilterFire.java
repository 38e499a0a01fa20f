/*
 * Callback that receives the whole filter text whenever SheetFilter's EditText changes.
 */
package ir.dalvovel.androidsse;

public interface SheetFilterFire {
    void OnTextChanged(String str);
}
