/*
 * A serializable set of row-selection styling: fore and back colours for focused and unfocused
 * rows, a highlight colour, a background style, and whether selection covers a row or a column.
 * Each colour is copied as an int from PublicMember.Default.Sheet.SheetColors when the object is
 * created. Later changes to those defaults therefore don't reach existing instances. Each property
 * has a getter and a void setter of the same name.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public class SheetRowSelect implements Serializable {
    public int gotFocusForeColor = PublicMember.Default.Sheet.SheetColors.SheetGotForeSelect();
    public int gotFocusBackColor = PublicMember.Default.Sheet.SheetColors.SheetGotBackSelect();
    public int lostFocusForeColor = PublicMember.Default.Sheet.SheetColors.SheetGotForeSelect();
    public int lostFocusBackColor = PublicMember.Default.Sheet.SheetColors.SheetGotBackSelect();
    public int lightColor = PublicMember.Default.Sheet.SheetColors.SheetLightBackSelect();
    public BackgroundStyle backStyle = BackgroundStyle.None;
    /**
     * Starts as Row; Column is the only other mode.
     */
    public SheetRowSelectType rowSelectType = SheetRowSelectType.Row;

    public int GotFocusForeColor() {
        return gotFocusForeColor;
    }

    public void GotFocusForeColor(int colorId) {
        gotFocusForeColor = colorId;
    }

    public int GotFocusBackColor() {
        return gotFocusBackColor;
    }

    public void GotFocusBackColor(int colorId) {
        gotFocusBackColor = colorId;
    }

    public int LostFocusBackColor() {
        return lostFocusBackColor;
    }

    public void LostFocusBackColor(int colorId) {
        lostFocusBackColor = colorId;
    }

    public int LostFocusForeColor() {
        return lostFocusForeColor;
    }

    public void LostFocusForeColor(int colorId) {
        lostFocusForeColor = colorId;
    }

    public int LightColor() {
        return lightColor;
    }

    public void LightColor(int colorId) {
        lightColor = colorId;
    }

    public BackgroundStyle BackStyle() {
        return backStyle;
    }

    public void BackStyle(BackgroundStyle style) {
        backStyle = style;
    }

    public SheetRowSelectType RowSelectType() {
        return rowSelectType;
    }

    public void RowSelectType(SheetRowSelectType type) {
        rowSelectType = type;
    }
}
