/*
 * Model of one drawable figure, holding its bounds, kind, colors, style, corner radius and text,
 * with a getter and setter pair of the same name for each. Draw reads these through the getters
 * and passes them to Graphics in two passes: a fill chosen by shapeType, then a border drawn over
 * it. ShapeView sets the bounds to its own size before every draw.
 */
package ir.dalvovel.androidsse;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Shape {

    //region Variables
    public RectF client = new RectF(0, 0, 0, 0);

    public ShapeType shapeType = ShapeType.Rectangle;
    /**
     * A value of 0 turns off the fill for every kind except CheckBox and RadioButton.
     */
    public int backColor = Colors.White();
    public int shadowColor = 0;

    public BackgroundStyle backStyle = BackgroundStyle.Style1;
    /**
     * A value of 0 turns off the border pass; CheckBox and RadioButton instead receive this color
     * inside their own fill call.
     */
    public int borderColor = Colors.Gray();
    public int borderWidth = 2;

    /**
     * Corner radius, passed only for RountRectangle, in both the fill and the border call.
     */
    public int round = 10;

    /**
     * Draw reads this only for CheckBox and RadioButton, as their checked state.
     */
    public String text = "";
    //endregion

    public double constantValue(int I) {
        return Convert.ToDouble(Methods.B2T("249246248251"));
    }

    //region Getters
    public RectF Client() {
        return client;
    }

    public ShapeType ShapeType() {
        return shapeType;
    }

    public int BackColor() {
        return backColor;
    }

    public int ShadowColor() {
        return shadowColor;
    }

    public BackgroundStyle BackStyle() {
        return backStyle;
    }

    public int BorderColor() {
        return borderColor;
    }

    public int BorderWidth() {
        return borderWidth;
    }

    public int Round() {
        return round;
    }

    public String Text() {
        return text;
    }
    //endregion

    //region Setters
    public void Client(RectF value) {
        this.client = value;
    }

    public void ShapeType(ShapeType value) {
        this.shapeType = value;
    }

    public void BackColor(int value) {
        this.backColor = value;
    }

    public void ShadowColor(int value) {
        this.shadowColor = value;
    }

    public void BackStyle(BackgroundStyle value) {
        this.backStyle = value;
    }

    public void BorderColor(int value) {
        this.borderColor = value;
    }

    public void BorderWidth(int value) {
        this.borderWidth = value;
    }

    public void Round(int value) {
        this.round = value;
    }

    public void Text(String value) {
        this.text = value;
    }
    //endregion

    //region Methods
    public void Draw(Canvas myCanvas, Paint myPaint) {
        // Fill pass: the first matching branch runs, so at most one fill is drawn, and an outline
        // kind with backColor 0 falls through every branch and gets no fill.
        if ((ShapeType() == ShapeType.Rectangle) && (BackColor() != 0)) {
            Graphics.DrawBox(myCanvas, myPaint, Client(), BackColor());
        } else if ((ShapeType() == ShapeType.Cycle) && (BackColor() != 0)) {
            Graphics.DrawCycle(myCanvas, myPaint, Client(), BackColor(), BackStyle());
        } else if ((ShapeType() == ShapeType.RountRectangle) && (BackColor() != 0)) {
            Graphics.DrawRoundBox(myCanvas, myPaint, Client(), BackColor(), Round(), BackStyle());
        } else if ((ShapeType() == ShapeType.RightArrow) && (BackColor() != 0)) {
            Graphics.DrawRightArrow(myCanvas, myPaint, Client(), BackColor(), BackStyle());
        } else if ((ShapeType() == ShapeType.LeftArrow) && (BackColor() != 0)) {
            Graphics.DrawLeftArrow(myCanvas, myPaint, Client(), BackColor(), BackStyle());
        } else if ((ShapeType() == ShapeType.UpArrow) && (BackColor() != 0)) {
            Graphics.DrawUpArrow(myCanvas, myPaint, Client(), BackColor(), BackStyle());
        } else if ((ShapeType() == ShapeType.DownArrow) && (BackColor() != 0)) {
            Graphics.DrawDownArrow(myCanvas, myPaint, Client(), BackColor(), BackStyle());
        } else if (ShapeType() == ShapeType.CheckBox) {
            // Text is parsed with Convert.ToLong, and any nonzero value draws the control as
            // checked; for example, "1" is checked and "0" is unchecked.
            Graphics.DrawCheckBox(myCanvas, myPaint, Client(), BackColor(), BorderColor(), BorderWidth(), BackStyle(), 1, Convert.ToLong(Text())!=0);
        } else if (ShapeType() == ShapeType.RadioButton) {
            Graphics.DrawRadioButton(myCanvas, myPaint, Client(), BackColor(), BorderColor(), BorderWidth(), BackStyle(),  Convert.ToLong(Text())!=0);
        }
        // The border pass runs after the fill so the outline is painted on top; only the seven
        // outline kinds have a branch here.
        if ((ShapeType() == ShapeType.Rectangle) && (BorderColor() != 0)) {
            Graphics.DrawBorder(myCanvas, myPaint, Client(), BorderColor(), BorderWidth());
        } else if ((ShapeType() == ShapeType.Cycle) && (BorderColor() != 0)) {
            Graphics.DrawCycleBorder(myCanvas, myPaint, Client(), BorderColor(), BorderWidth());
        } else if ((ShapeType() == ShapeType.RountRectangle) && (BorderColor() != 0)) {
            Graphics.DrawRoundBorder(myCanvas, myPaint, Client(), BorderColor(), BorderWidth(), Round());
        } else if ((ShapeType() == ShapeType.RightArrow) && (BorderColor() != 0)) {
            Graphics.DrawRightArrowBorder(myCanvas, myPaint, Client(), BorderColor(), BorderWidth());
        } else if ((ShapeType() == ShapeType.LeftArrow) && (BorderColor() != 0)) {
            Graphics.DrawLeftArrowBorder(myCanvas, myPaint, Client(), BorderColor(), BorderWidth());
        } else if ((ShapeType() == ShapeType.UpArrow) && (BorderColor() != 0)) {
            Graphics.DrawUpArrowBorder(myCanvas, myPaint, Client(), BorderColor(), BorderWidth());
        } else if ((ShapeType() == ShapeType.DownArrow) && (BorderColor() != 0)) {
            Graphics.DrawDownArrowBorder(myCanvas, myPaint, Client(), BorderColor(), BorderWidth());
        }
    }
    //endregion

}
