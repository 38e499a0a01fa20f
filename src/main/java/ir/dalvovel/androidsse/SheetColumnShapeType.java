/*
 * Lists the ways a column's cells can be drawn; shapeTypes builds a new array in declaration order
 * on each call.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum SheetColumnShapeType implements Serializable {
    None,
    Label,
    CheckBox,
    RadioButton,
    Image,
    TreePoint;

    public static SheetColumnShapeType[] shapeTypes() {
        return new SheetColumnShapeType[]{None, Label, CheckBox, RadioButton, Image, TreePoint};

    }

    private SheetColumnShapeType() {
    }

}
