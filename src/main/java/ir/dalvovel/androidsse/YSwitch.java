/*
 * Makes a two-state switch act as a data-bound form field whose value is one of two configurable
 * integers, with custom-painted background shapes and borders. Colour, font, border and round
 * setters all go through refreshStyle, which reapplies text colour, typeface and pixel text size
 * and then repaints. onDraw paints the chosen shape first, lets SwitchCompat draw the switch over
 * it, then strokes the border on top. Focus changes are forwarded through notifyFocus to an
 * optional IFieldOnEnterExit listener, so OnEnterExit must be assigned before focus events arrive
 * for callbacks to fire.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;

public class YSwitch extends androidx.appcompat.widget.SwitchCompat implements IField, IColor {
    /**
     * Built from code, the view keeps the field-initializer defaults because loadAttributes is not
     * called; only the focus listener is installed.
     */
    public YSwitch(Context context) {
        super(context);
        setupFocusListener();
    }

    /**
     * Attributes are read before the focus listener is installed. Each colour, border, round and
     * font-size setter called there runs refreshStyle, so the view is restyled several times
     * during inflation.
     */
    public YSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
        setupFocusListener();
    }

    public String fieldName = "";
    @Override
    public String FieldName() {
        return fieldName;
    }
    @Override
    public void FieldName(String value) {
        fieldName = value;
    }
    public FieldType fieldType = FieldType.String;
    @Override
    public FieldType FieldType() {
        return fieldType;
    }
    @Override
    public void FieldType(FieldType value) {
        fieldType = value;
    }
    /**
     * FlatLen has no backing field here: the getter always reports 0 and the setter drops its
     * argument.
     */
    @Override
    public int FlatLen() {
        return 0;
    }
    @Override
    public void FlatLen(int value) {
    }
    public boolean fieldWhere = false;
    @Override
    public boolean FieldWhere() {
        return fieldWhere;
    }
    @Override
    public void FieldWhere(boolean value) {
        fieldWhere = value;
    }
    public String fieldError = "";
    @Override
    public String FieldError() {
        return fieldError;
    }
    @Override
    public void FieldError(String value) {
        fieldError = value;
    }
    public FieldSave fieldSave = FieldSave.Save;
    @Override
    public FieldSave FieldSave() {
        return fieldSave;
    }
    @Override
    public void FieldSave(FieldSave value) {
        fieldSave = value;
    }
    public boolean active = true;
    public int foreColor = Colors.Black();
    @ColorInt
    @Override
    public int ForeColor() {
        return foreColor;
    }
    @Override
    public void ForeColor(@ColorInt int value) {
        foreColor = value;
        refreshStyle();
    }
    public int backColor = Colors.White();
    @ColorInt
    @Override
    public int BackColor() {
        return backColor;
    }
    @Override
    public void BackColor(@ColorInt int value) {
        backColor = value;
        refreshStyle();
    }
    public int borderColor = Colors.Gray();
    @ColorInt
    @Override
    public int BorderColor() {
        return borderColor;
    }
    @Override
    public void BorderColor(@ColorInt int value) {
        borderColor = value;
        refreshStyle();
    }
    public HorizontalAlignType horizontalAlignType = HorizontalAlignType.Center;
    public HorizontalAlignType HorizontalAlignType() {
        return horizontalAlignType;
    }
    public void HorizontalAlignType(HorizontalAlignType value) {
        horizontalAlignType = value;
        refreshStyle();
    }
    public Font font = new Font();
    public Font Font() {
        return font;
    }
    public void Font(Font value) {
        font = value;
        refreshStyle();
    }
    public float fontSize = PublicMember.Default.DefaultFontSize;
    public float FontSize() {
        return fontSize;
    }
    /**
     * refreshStyle reads the size back from Font rather than from fontSize, so this setter is what
     * keeps the two in step.
     */
    public void FontSize(float value) {
        fontSize = value;
        if (font != null) {
            Font().Size(fontSize);
        }
        refreshStyle();
    }
    public TextFormat format = TextFormat.FarsiNumeric;
    public TextFormat Format() {
        return format;
    }
    /**
     * Only repaints, without going through refreshStyle, because the format does not change text
     * colour, typeface or size.
     */
    public void Format(TextFormat value) {
        format = value;
        invalidate();
    }
    public BorderType borderType = BorderType.Box;
    public BorderType BorderType() {
        return borderType;
    }
    public void BorderType(BorderType value) {
        borderType = value;
        refreshStyle();
    }
    public int round = PublicMember.Default.Round();
    public int Round() {
        return round;
    }
    public void Round(int value) {
        round = value;
        refreshStyle();
    }
    public int borderWidth = 1;
    public int BorderWidth() {
        return borderWidth;
    }
    public void BorderWidth(int value) {
        borderWidth = value;
        refreshStyle();
    }
    public boolean rightToLeft = PublicMember.Default.RightToLeft();
    public boolean RightToLeft() {
        return rightToLeft;
    }
    /**
     * Only stored; nothing shown here reads it or repaints on change.
     */
    public void RightToLeft(boolean value) {
        rightToLeft = value;
    }
    /**
     * FalseValue and TrueValue are the integers Value reports for the unchecked and checked
     * states; changing them does not change the checked state.
     */
    public int falseValue = 0;
    public int FalseValue() {
        return falseValue;
    }
    public void FalseValue(int value) {
        falseValue = value;
    }
    public int trueValue = 1;
    public int TrueValue() {
        return trueValue;
    }
    public void TrueValue(int value) {
        trueValue = value;
    }
    @Override
    public int HintColor() {
        return 0;
    }
    @Override
    public void HintColor(int value) {
    }
    /**
     * The size is applied in dip units, which the platform scales by display density. refreshStyle
     * multiplies by ScreenDensity itself and uses pixel units, so both paths give the same pixel
     * size.
     */
    public void SetFont(float OldSize) {
        Font().Size(OldSize);
        setTypeface(Font().Create().Typeface());
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, Font().Size());
    }
    public void SetFont() {
        SetFont(Font().Size());
    }
    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        float dp = ScreenDensity();
        int strokeWide = BorderWidth();
        float w = getWidth();
        float h = getHeight();
        RectF rect = new RectF(0, 0, w, h);
        // The corner radius is converted from dp to pixels and capped at half the smaller side.
        // For example, Round 10 at density 2 gives 20; in a 100 x 30 view, 20 >= 15, so the radius
        // becomes 15.
        float round1 = Round() * dp;
        if (round1 >= w/2 || round1 >= h/2) {
            round1 = Math.min(w/2, h/2);
        }
        int color1 = BackColor();
        BackgroundStyle gradient = BackgroundStyle.None;
        // The whole rectangle is cleared with colour 0 before the fill. None and Box fill the full
        // rectangle, Round fills a rounded box, and Circle fills a circle centred in the
        // rectangle.
        Graphics.Clear(canvas, paint, rect, 0, gradient);
        if (Methods.InList(BorderType(), BorderType.None, BorderType.Box)) {
            Graphics.Clear(canvas, paint, rect, color1, gradient);
        } else if (Methods.InList(BorderType(), BorderType.Round)) {
            Graphics.DrawRoundBox(canvas, paint, rect, color1, round1, gradient);
        } else if (Methods.InList(BorderType(), BorderType.Circle)) {
            Graphics.DrawCycle(canvas, paint, Methods.FindRectCenter(rect), color1, gradient);
        }
        // The platform background is kept transparent so the shape painted above is not covered.
        // super.onDraw then draws the switch over it, and the border follows so it lies on top.
        setBackgroundColor(Colors.Transparent());
        super.onDraw(canvas);
        // A border width of 0 skips the stroke. The width is used in raw pixels and is not scaled
        // by density, unlike the corner radius.
        if (BorderWidth() > 0) {
            if (BorderType() == BorderType.Box) {
                Graphics.DrawBorder(canvas, paint, rect, BorderColor(), strokeWide);
            } else if (BorderType() == BorderType.Round) {
                Graphics.DrawRoundBorder(canvas, paint, rect, BorderColor(), strokeWide, round1);
            } else if (BorderType() == BorderType.Circle) {
                Graphics.DrawCycleBorder(canvas, paint, Methods.FindRectCenter(rect), BorderColor(), strokeWide);
            }
        }
    }

    @Override
    public Object Value() {
        // With the defaults TrueValue 1 and FalseValue 0, a checked switch reports 1 and an
        // unchecked one reports 0, boxed as an Integer.
        return isChecked() ? TrueValue() : FalseValue();
    }
    @Override
    public void Value(Object value) {
        // Any value that does not equal TrueValue after conversion unchecks the switch. With
        // TrueValue 1, Value(1) checks it, while Value(5) and Value(0) both uncheck it.
        setChecked(Convert.ToLong(value) == TrueValue());
        refreshStyle();
    }
    public IFieldOnEnterExit OnEnterExit;
    /**
     * Each enum attribute is an ordinal into that enum's values(), so the XML integer must be
     * within range or the array lookup throws. The enum defaults are index 0 for FieldType and
     * FieldSave, and index 1 for BorderType, TextFormat and HorizontalAlignType.
     */
    public final void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.YSwitch);
        FieldName(Convert.GetString(a.getString(R.styleable.YSwitch_FieldName)));
        FieldType(FieldType.values()[a.getInt(R.styleable.YSwitch_FieldType, 0)]);
        FieldWhere(a.getBoolean(R.styleable.YSwitch_FieldWhere, FieldWhere()));
        FieldError(Convert.GetString(a.getString(R.styleable.YSwitch_FieldError)));
        FieldSave(FieldSave.values()[a.getInt(R.styleable.YSwitch_FieldSave, 0)]);
        ForeColor(a.getColor(R.styleable.YSwitch_ForeColor, foreColor));
        BackColor(a.getColor(R.styleable.YSwitch_BackColor, backColor));
        BorderColor(a.getColor(R.styleable.YSwitch_BorderColor, borderColor));
        RightToLeft(a.getBoolean(R.styleable.YSwitch_RightToLeft, rightToLeft));
        BorderWidth(a.getInt(R.styleable.YSwitch_BorderWidth, borderWidth));
        BorderType();
        BorderType(BorderType.values()[a.getInt(R.styleable.YSwitch_BorderType, 1)]);
        Round(a.getInt(R.styleable.YSwitch_BorderRound, round));
        FontSize(a.getFloat(R.styleable.YSwitch_FontSize, fontSize));
        Format(TextFormat.values()[a.getInt(R.styleable.YSwitch_TextFormat, 1)]);
        HorizontalAlignType(HorizontalAlignType.values()[a.getInt(R.styleable.YSwitch_HorizontalAlignType, 1)]);
        FalseValue(a.getInt(R.styleable.YSwitch_FalseValue, falseValue));
        TrueValue(a.getInt(R.styleable.YSwitch_TrueValue, trueValue));
        a.recycle();
    }
    public final void setupFocusListener() {
        setFocusable(true);
        // Every focus change goes to notifyFocus, whether the view gains or loses focus.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.requestFocus();
                }
                notifyFocus(hasFocus);
            }
        });
    }
    public final void refreshStyle() {
        // The pixel text size is the font's size times the display density. For example, size 14
        // at density 2 gives setTextSize 28 in pixel units.
        int textColor = ForeColor();
        Font newFont = Font().Create().Clone();
        float textSize = newFont.Size();
        newFont.Size(textSize);
        setTextColor(textColor);
        setTypeface(newFont.Clone().Create().Typeface());
        setTextSize(TypedValue.COMPLEX_UNIT_PX, newFont.Size() * ScreenDensity());
        invalidate();
    }
    public final void notifyFocus(boolean isFocus) {
        // With no listener set, focus changes are ignored. Otherwise gaining focus calls OnEnter
        // and losing it calls OnExit, each passing this switch.
        if (OnEnterExit == null) {
            return;
        }
        if (isFocus) {
            OnEnterExit.OnEnter(this);
        } else {
            OnEnterExit.OnExit(this);
        }
    }
    /**
     * Lets other code fire the same enter or exit callbacks on a given switch without a real focus
     * change.
     */
    public static void dispatchFocus(YSwitch switchView, boolean hasFocus) {
        switchView.notifyFocus(hasFocus);
    }
    /**
     * Returns the density scale factor, for example 2.0 on a screen with twice the baseline pixel
     * density.
     */
    public float ScreenDensity() {
        return getResources().getDisplayMetrics().density;
    }
}
