/*
 * Paints a toolbar strip as a layout that can still hold child views. onDraw fills the background
 * with BackColor and BackStyle, draws the header text inside a margin-inset rectangle using a
 * density-scaled copy of the font, and then strokes a border. Almost every visual setter repaints,
 * and BackColor also sets the platform background. PK, MyFlag and MyTag are plain stored values
 * carried alongside the view.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

public class YToolBar extends android.widget.RelativeLayout implements IPrimaryKey, IColor {
    public YToolBar(Context context) {
        // Applies the default back colour through BackColor so the platform background matches
        // backColor even when no XML attributes are read.
        super(context);
        BackColor(backColor);
    }

    public YToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    /**
     * One Paint is reused for every fill, text and border call in onDraw, rather than a new one
     * per frame.
     */
    public Paint paint = new Paint();

    public long pk = 0;

    @Override
    public long PK() {
        return pk;
    }

    @Override
    public void PK(long value) {
        pk = value;
    }

    public int myFlag = 0;

    public int MyFlag() {
        return myFlag;
    }

    public void MyFlag(int value) {
        myFlag = value;
    }

    public String myTag = "";

    public String MyTag() {
        return myTag;
    }

    public void MyTag(String value) {
        myTag = value;
    }

    public int foreColor = Colors.White();

    @Override
    @ColorInt
    public int ForeColor() {
        return foreColor;
    }

    @Override
    public void ForeColor(@ColorInt int value) {
        foreColor = value;
        invalidate();
    }

    public int backColor = PublicMember.Default.ToolBar.BackColor();
    @ColorInt
    @Override
    public int BackColor() {
        return backColor;
    }
    @Override
    public void BackColor(@ColorInt int value) {
        backColor = value;
        // The colour is kept in two places: the platform background and the backColor field that
        // onDraw fills with, together with BackStyle.
        setBackgroundColor(value);
        invalidate();
    }

    public int borderColor = PublicMember.Default.ExitBorderColor();
    @ColorInt
    @Override
    public int BorderColor() {
        return borderColor;
    }
    @Override
    public void BorderColor(@ColorInt int value) {
        borderColor = value;
        invalidate();
    }

    public BackgroundStyle backStyle = PublicMember.Default.ToolBar.BackStyle();

    public BackgroundStyle BackStyle() {
        return backStyle;
    }

    public void BackStyle(BackgroundStyle value) {
        backStyle = value;
        invalidate();
    }

    public Margin margin = new Margin();

    public Margin Margin() {
        return margin;
    }

    public void Margin(Margin value) {
        margin = value;
        invalidate();
    }

    public Font font = new Font();

    public Font Font() {
        return font;
    }

    public void Font(Font value) {
        font = value;
        invalidate();
    }

    public HorizontalAlignType horizontalAlignType = HorizontalAlignType.Center;

    public HorizontalAlignType HorizontalAlignType() {
        return horizontalAlignType;
    }

    public void HorizontalAlignType(HorizontalAlignType value) {
        horizontalAlignType = value;
        invalidate();
    }

    public VerticalAlignType verticalAlignType = VerticalAlignType.Middle;

    public VerticalAlignType VerticalAlignType() {
        return verticalAlignType;
    }

    public void VerticalAlignType(VerticalAlignType value) {
        verticalAlignType = value;
        invalidate();
    }

    public String header = "";

    public String Header() {
        return header;
    }

    public void Header(String value) {
        header = value;
        invalidate();
    }

    public int borderWidth = 1;

    public int BorderWidth() {
        return borderWidth;
    }

    public void BorderWidth(int value) {
        borderWidth = value;
        invalidate();
    }

    @Override
    public int HintColor() {
        return 0;
    }

    @Override
    public void HintColor(int value) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        RectF rect = new RectF(0, 0, w, h);
        Graphics.Clear(canvas, paint, rect, BackColor(), BackStyle());
        Margin margin = Margin().Clone();
        // The caption area is inset by the margins plus half the border width, using integer
        // division. A width of 1 adds no inset, and a width of 3 adds 1 pixel on each side.
        RectF captionRect = new RectF(margin.Left() + borderWidth / 2, margin.Top() + borderWidth / 2,
                w - margin.Right() - borderWidth / 2, h - margin.Bottom() - borderWidth / 2);
        // The size is scaled to pixels on the cloned font from Font().Create() rather than on
        // Font() itself. For example, size 12 at density 3 draws at 36.
        Font font = Font().Create().Clone();
        float textSize = font.Size() * ScreenDensity();
        font.Size(textSize);

        String text = Header();
        // An empty header draws no text, leaving only the background and border.
        if (text.length() > 0) {
            Graphics.DrawText(canvas, paint, captionRect, text, VerticalAlignType(), HorizontalAlignType(), font, ForeColor(), 0);
        }
        // The border is stroked last over the full rectangle, ignoring margins, in raw pixels.
        if (borderWidth > 0) {
            Graphics.DrawBorder(canvas, paint, rect, BorderColor(), BorderWidth());
        }
    }

    public final void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.YToolBar);
        // The default pk is cast to int because TypedArray reads this attribute as an int.
        PK(a.getInt(R.styleable.YToolBar_PK, (int) pk));
        MyFlag(a.getInt(R.styleable.YToolBar_MyFlag, myFlag));
        String tag = Convert.GetString(a.getString(R.styleable.YToolBar_MyTag));
        if (tag != null) {
            MyTag(tag);
        }
        ForeColor(a.getColor(R.styleable.YToolBar_ForeColor, foreColor));
        BackColor(a.getColor(R.styleable.YToolBar_BackColor, backColor));
        BorderColor(a.getColor(R.styleable.YToolBar_BorderColor, borderColor));
        // The default for BackStyle is the index of the current backStyle, so a missing attribute
        // keeps the toolbar default.
        BackStyle(BackgroundStyle.values()[a.getInt(R.styleable.YToolBar_BackgroundStyle, BackgroundStyle.Index(backStyle))]);
        BorderWidth(a.getInt(R.styleable.YToolBar_BorderWidth, borderWidth));
        // Both alignments default to index 1 in their enums when the attribute is absent; any XML
        // value must be a valid ordinal.
        HorizontalAlignType(HorizontalAlignType.values()[a.getInt(R.styleable.YToolBar_HorizontalAlignType, 1)]);
        VerticalAlignType(VerticalAlignType.values()[a.getInt(R.styleable.YToolBar_VerticalAlignType, 1)]);
        String header = Convert.GetString(a.getString(R.styleable.YToolBar_Header));
        if (header != null) {
            Header(header);
        }
        a.recycle();
    }

    /**
     * Density factor used by onDraw to turn the font size into pixels.
     */
    public float ScreenDensity() {
        return getResources().getDisplayMetrics().density;
    }
}
