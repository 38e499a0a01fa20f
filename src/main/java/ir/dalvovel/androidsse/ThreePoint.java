/*
 * Holds a color, width, height and right flag, each with a getter and a chaining setter that
 * returns this. The color and right defaults are read from PublicMember.Default when each instance
 * is created.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public class ThreePoint implements Serializable
{
    public ThreePoint ForeColor(int value)
    {
        this.foreColor = value;
        return this;
    }

    public int ForeColor()
    {
        return foreColor;
    }

    public int foreColor = PublicMember.Default.Sheet.SheetColors.SheetThreePointColor();


    public ThreePoint Width(float value)
    {
        this.width = value;
        return this;
    }

    public float Width()
    {
        return width;
    }

    public float width = 24;


    public ThreePoint Height(int value)
    {
        this.height = value;
        return this;
    }

    public int Height()
    {
        return height;
    }

    public int height = 0;

    public ThreePoint Right(boolean value)
    {
        this.right = value;
        return this;
    }

    public boolean Right()
    {
        return right;
    }

    public boolean right =PublicMember.Default.RightToLeft();
}
