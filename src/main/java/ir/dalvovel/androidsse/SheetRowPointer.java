/*
 * Holds a row index, set by the constructor, and a checked flag that starts false.
 */
package ir.dalvovel.androidsse;

public class SheetRowPointer {
    public int pointer = -1;
    public boolean checked = false;

    public SheetRowPointer(int pointer) {
        Pointer(pointer);
    }

    public boolean Checked() {
        return checked;
    }

    public int Pointer() {
        return pointer;
    }

    public void Checked(boolean checked) {
        this.checked = checked;
    }

    public void Pointer(int pointer) {
        this.pointer = pointer;
    }
}
