/*
 * A checkbox that also works as a data field through IField. It carries field settings (name,
 * type, where flag, error text, save mode) that the XML constructor reads from styled attributes.
 * Value() and Value(Object) translate between the checked state and a configurable pair of
 * integers. Focus changes are forwarded to an optional enter/exit listener, and onDraw paints a
 * border over the standard checkbox.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatCheckBox;

public class YCheckBox extends AppCompatCheckBox implements IField {
    /**
     * Receives OnEnter when the box gains focus and OnExit when it loses focus; while null, focus
     * changes are not reported.
     */
    public IFieldOnEnterExit OnEnterExit;
    public String fieldName = "";
    public FieldType fieldType = FieldType.String;
    public boolean fieldWhere = false;
    public String fieldError = "";
    public FieldSave fieldSave = FieldSave.Save;
    public boolean enabled = true;
    public Font font = new Font();
    public boolean rightToLeft = PublicMember.Default.RightToLeft();
    public int borderColor = PublicMember.Default.ExitBorderColor();
    public int borderWidth = 1;
    /**
     * Integers that Value() returns for the unchecked and checked states; with these defaults,
     * unchecked maps to 0 and checked maps to 1.
     */
    public int falseValue = 0;
    public int trueValue = 1;

    public YCheckBox(Context context) {
        super(context);
        initFocusListener();
    }

    public YCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
        initFocusListener();
    }

    @ColorInt
    public int BorderColor() {
        return borderColor;
    }

    public int BorderWidth() {
        return borderWidth;
    }

    public int FalseValue() {
        return falseValue;
    }

    @Override
    public String FieldError() {
        return fieldError;
    }

    @Override
    public String FieldName() {
        return fieldName;
    }

    @Override
    public FieldSave FieldSave() {
        return fieldSave;
    }

    @Override
    public void FieldType(FieldType value) {
        fieldType = value;
    }

    @Override
    public boolean FieldWhere() {
        return fieldWhere;
    }

    /**
     * Always reports 0, and FlatLen(int) stores nothing, so this value cannot change.
     */
    @Override
    public int FlatLen() {
        return 0;
    }

    public Font Font() {
        return font;
    }

    public boolean RightToLeft() {
        return rightToLeft;
    }

    /**
     * Stores the size on the Font first, because setTextSize reads it back through Font().Size()
     * and applies it in dip units.
     */
    public void SetFont(float fontSize) {
        Font().Size(fontSize);
        setTypeface(Font().Create().Typeface());
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, Font().Size());
    }

    public int TrueValue() {
        return trueValue;
    }

    @Override
    public Object Value() {
        // For example, with trueValue 1 and falseValue 0, a checked box yields 1 and an unchecked
        // box yields 0.
        return (isChecked()) ? TrueValue() : FalseValue();
    }


    /**
     * Makes the view focusable and sends every focus change through dispatchFocusChange, which
     * reaches notifyEnterExit.
     */
    public final void initFocusListener() {
        setFocusable(true);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) v.requestFocus();
                dispatchFocusChange(YCheckBox.this, hasFocus);
            }
        });
    }

    /**
     * The two enum attributes are used as indexes into values() with a default of 0, so a set
     * value must be a valid ordinal. Boolean, color and int attributes fall back to the current
     * field values, so attributes left unset keep the initializer defaults.
     */
    public final void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.YCheckBox);
        String fieldName1 = Convert.GetString(a.getString(R.styleable.YCheckBox_FieldName));
        FieldName(fieldName1);
        FieldType fieldType1 = FieldType.values()[a.getInt(R.styleable.YCheckBox_FieldType, 0)];
        FieldType(fieldType1);
        FieldWhere(a.getBoolean(R.styleable.YCheckBox_FieldWhere, fieldWhere));
        String fieldError1 = Convert.GetString(a.getString(R.styleable.YCheckBox_FieldError));
        FieldError(fieldError1);
        FieldSave fieldSave1 = FieldSave.values()[a.getInt(R.styleable.YCheckBox_FieldSave, 0)];
        FieldSave(fieldSave1);
        boolean rightToLeft1 = a.getBoolean(R.styleable.YCheckBox_RightToLeft, rightToLeft);
        RightToLeft(rightToLeft1);
        BorderColor(a.getColor(R.styleable.YCheckBox_BorderColor, borderColor));
        BorderWidth(a.getInt(R.styleable.YCheckBox_BorderWidth, borderWidth));


        FalseValue(a.getInt(R.styleable.YCheckBox_FalseValue, falseValue));
        TrueValue(a.getInt(R.styleable.YCheckBox_TrueValue, trueValue));


        // The TypedArray is released only after every read, because it must not be used once
        // recycled.
        a.recycle();
    }

    public static void dispatchFocusChange(YCheckBox view, boolean hasFocus) {
        view.notifyEnterExit(hasFocus);
    }

    public final void notifyEnterExit(boolean hasFocus) {
        if (OnEnterExit != null) {
            if (hasFocus) OnEnterExit.OnEnter(this);
            else OnEnterExit.OnExit(this);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A width of 0 or less skips the border. It is drawn after super.onDraw so it sits on top
        // of the checkbox, framing the full view size.
        if (BorderWidth() > 0) {
            RectF bounds = new RectF(0, 0, getWidth(), getHeight());
            Graphics.DrawBorder(canvas, getPaint(), bounds, BorderColor(), BorderWidth());
        }
    }

    public void BorderColor(@ColorInt int value) {
        borderColor = value;
        // Invalidates so the new border color appears on the next draw.
        invalidate();
    }

    public void BorderWidth(int value) {
        borderWidth = value;
        invalidate();
    }

    /**
     * Changing the mapping does not touch the current checked state; only later Value() calls
     * reflect it.
     */
    public void FalseValue(int value) {
        falseValue = value;
    }

    @Override
    public void FieldError(String value) {
        fieldError = value;
    }

    @Override
    public void FieldName(String value) {
        fieldName = value;
    }

    @Override
    public void FieldSave(FieldSave value) {
        fieldSave = value;
    }

    @Override
    public FieldType FieldType() {
        return fieldType;
    }

    @Override
    public void FieldWhere(boolean value) {
        fieldWhere = value;
    }

    @Override
    public void FlatLen(int length) {

    }


    public void Font(Font value) {
        font = value;
        invalidate();
    }

    public void RightToLeft(boolean state) {
        rightToLeft = state;
    }

    public void TrueValue(int trueValue) {
        this.trueValue = trueValue;
    }

    @Override
    public void Value(Object value) {
        // Only equality with trueValue checks the box. For example, with trueValue 1, a value of 1
        // checks it, while 0 or 5 unchecks it.
        setChecked(Convert.ToLong(value) == TrueValue());
        invalidate();
    }



    /**
     * Reapplies the typeface and text size using the size already stored on the font.
     */
    public void SetFont() {

        SetFont(Font().Size());
    }
}
