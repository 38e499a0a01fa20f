/*
 * Shape kinds that Shape.Draw dispatches on; allValues returns a new array in declaration order.
 */
package ir.dalvovel.androidsse;

public enum ShapeType {Rectangle, Cycle, RountRectangle, RightArrow, LeftArrow, UpArrow, DownArrow, CheckBox, RadioButton;
    public static ShapeType[] allValues() {
        return new ShapeType[] {Rectangle, Cycle, RountRectangle, RightArrow, LeftArrow, UpArrow, DownArrow, CheckBox, RadioButton};
    }
}
