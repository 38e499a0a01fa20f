/*
 * A linear layout that paints its own background and border. A background shaped as a box, rounded
 * box or circle is filled with the back colour, and then a border of the same shape is stroked.
 * All settings come from setters or, in the two-argument constructor, from XML attributes. Every
 * setter requests a redraw.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

public class YLinearLayout extends LinearLayout
{
    public Paint paint = new Paint();

    public int backColor = Colors.White();

    @ColorInt
    public int BackColor()
    {
        return backColor;
    }

    public void BackColor(@ColorInt int backColor)
    {
        this.backColor = backColor;
        // Unlike the other settings, the back colour is also set as the view's standard
        // background, in addition to the shape painted in onDraw.
        setBackgroundColor(backColor);
        invalidate();
    }

    public BorderType borderType = BorderType.Box;

    public BorderType BorderType()
    {
        return borderType;
    }

    public void BorderType(BorderType borderType)
    {
        this.borderType = borderType;
        invalidate();
    }

    /**
     * The corner radius is in density-independent units. onDraw multiplies it by the screen
     * density, so 10 at density 2 becomes 20 px.
     */
    public int borderRound = 10;

    public int BorderRound()
    {
        return borderRound;
    }

    public void BorderRound(int round)
    {
        this.borderRound = round;
        invalidate();
    }

    public int borderColor = Colors.Gray();

    @ColorInt
    public int BorderColor()
    {
        return borderColor;
    }

    public void BorderColor(@ColorInt int borderColor)
    {
        this.borderColor = borderColor;
        invalidate();
    }

    public int borderWidth = 1;

    public int BorderWidth()
    {
        return borderWidth;
    }

    public void BorderWidth(int borderWidth)
    {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public YLinearLayout(Context context)
    {
        super(context);
    }

    public YLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LoadAttributes(attrs);
    }

    public float ScreenDensity()
    {
        return getResources().getDisplayMetrics().density;
    }

    public final void LoadAttributes(AttributeSet attrs)
    {
        final TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.YLinearLayout);

        BackColor(attr.getColor(R.styleable.YLinearLayout_BackColor, backColor));
        BorderColor(attr.getColor(R.styleable.YLinearLayout_BorderColor, borderColor));
        BorderWidth(attr.getInt(R.styleable.YLinearLayout_BorderWidth, borderWidth));
        BorderType();
        // The border type is an ordinal index into values(), defaulting to 1. The XML integer must
        // be a valid ordinal.
        BorderType(BorderType.values()[attr.getInt(R.styleable.YLinearLayout_BorderType, 1)]);
        BorderRound(attr.getInt(R.styleable.YLinearLayout_BorderRound, borderRound));

        attr.recycle();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // onDraw runs before the children are drawn, so the background and border painted here sit
        // beneath the child views.
        super.onDraw(canvas);

        float density = ScreenDensity();

        int strokeWidth = BorderWidth();
        float w = getWidth();
        float h = getHeight();
        float round = density * BorderRound();
        RectF rect = new RectF(0, 0, w, h);
        int backColor = BackColor();

        // The rect is first cleared with colour 0, which is transparent. Areas outside a rounded
        // or circular fill then stay see-through.
        Graphics.Clear(canvas, paint, rect, 0, BackgroundStyle.None);

        // None and Box fill the whole rect. Border types not listed here, such as the line types,
        // get only the transparent clear and no fill.
        if (Methods.InList(BorderType(), new BorderType[]{BorderType.None, BorderType.Box}))
        {
            Graphics.Clear(canvas, paint, rect, backColor, BackgroundStyle.None);
        }
        else if (Methods.InList(BorderType(), new BorderType[]{BorderType.Round}))
        {
            Graphics.DrawRoundBox(canvas, paint, rect, backColor, round, BackgroundStyle.None);
        }
        else if (Methods.InList(BorderType(), new BorderType[]{BorderType.Circle}))
        {
            Graphics.DrawCycle(canvas, paint, Methods.FindRectCenter(rect), backColor, BackgroundStyle.None);
        }

        // Only Box, Round and Circle get a stroke. Any other border type draws no border even when
        // the width is positive.
        if (strokeWidth > 0)
        {
            if (BorderType() == BorderType.Box)
                Graphics.DrawBorder(canvas, paint, rect, BorderColor(), strokeWidth);
            else if (BorderType() == BorderType.Round)
                Graphics.DrawRoundBorder(canvas, paint, rect, BorderColor(), strokeWidth, round);
            else if (BorderType() == BorderType.Circle)
                Graphics.DrawCycleBorder(canvas, paint, Methods.FindRectCenter(rect), BorderColor(), strokeWidth);
        }
    }
}
