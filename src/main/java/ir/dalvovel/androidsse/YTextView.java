/*
 * Turns a text label into a data-bound field that can carry sort, summary, function and tooltip
 * settings and draws a rectangular border over its text. Value and ShowText read the label's text,
 * and Value(Object) replaces it. The field-metadata and flag accessors only store values for other
 * code to read. Only the border setters repaint, since onDraw uses only the border colour and
 * width.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

public class YTextView extends androidx.appcompat.widget.AppCompatTextView implements IField, IShowFormat, ISummery, IFunction, IToolTip, ISort {
    /**
     * Created from code, the view keeps every field-initializer default because no attributes are
     * read.
     */
    public YTextView(Context context) {
        super(context);
    }

    public YTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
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
     * flatLen is only stored and read back; nothing in this view's drawing or text handling uses
     * it.
     */
    public int flatLen = 0;

    @Override
    public int FlatLen() {
        return flatLen;
    }

    @Override
    public void FlatLen(int value) {
        flatLen = value;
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

    public FieldSave FieldSave() {
        return fieldSave;
    }

    public void FieldSave(FieldSave value) {
        fieldSave = value;
    }

    public int borderColor = Colors.Gray();

    @ColorInt
    public int BorderColor() {
        return borderColor;
    }

    /**
     * The border setters repaint because onDraw reads borderColor and borderWidth directly. Most
     * other setters here only store their values.
     */
    public void BorderColor(@ColorInt int value) {
        borderColor = value;
        invalidate();
    }

    public SummeryType summeryType = SummeryType.Sum;

    @Override
    public SummeryType SummeryType() {
        return summeryType;
    }

    @Override
    public void SummeryType(SummeryType value) {
        summeryType = value;
    }

    public int borderWidth = 1;

    public int BorderWidth() {
        return borderWidth;
    }

    public void BorderWidth(int value) {
        borderWidth = value;
        invalidate();
    }

    /**
     * Only stored for callers; the view itself never acts on the function type.
     */
    public FunctionType functionType = FunctionType.None;

    public FunctionType FunctionType() {
        return functionType;
    }

    public void FunctionType(FunctionType value) {
        functionType = value;
    }

    public boolean rightToLeft = PublicMember.Default.RightToLeft();

    public boolean RightToLeft() {
        return rightToLeft;
    }

    public void RightToLeft(boolean value) {
        rightToLeft = value;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The text is drawn first and the border afterwards, so the border sits on top. Its width
        // is in raw pixels, and a width of 0 draws no border.
        super.onDraw(canvas);
        if (BorderWidth() > 0) {
            float w = getWidth();
            float h = getHeight();
            RectF rect = new RectF(0, 0, w, h);
            Graphics.DrawBorder(canvas, getPaint(), rect, BorderColor(), BorderWidth());
        }
    }

    @Override
    public Object Value() {
        // Returns the CharSequence from getText as is, not a String; ShowText converts it through
        // Convert.GetString for display use.
        return getText();
    }

    @Override
    public void Value(Object value) {
        // The incoming object is turned into a string before setText, then the view is repainted.
        setText(Convert.GetString(value));
        invalidate();
    }

    public String toolTipText = "";

    @Override
    public String ToolTipText() {
        return toolTipText;
    }

    @Override
    public void ToolTipText(String value) {
        toolTipText = value;
    }

    /**
     * New labels are sortable by default until IsSortable(false) is called.
     */
    public boolean isSortable = true;

    @Override
    public boolean IsSortable() {
        return isSortable;
    }

    @Override
    public void IsSortable(boolean value) {
        isSortable = value;
    }

    @Override
    public String ShowText() {
        return Convert.GetString(Value());
    }

    /**
     * Enum attributes are ordinals into values() and must be in range. FlatLen, SummeryType,
     * FunctionType, ToolTipText and IsSortable are not read here, so they keep their field
     * defaults after inflation.
     */
    public final void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.YTextView);
        FieldName(Convert.GetString(a.getString(R.styleable.YTextView_FieldName)));
        FieldType(FieldType.values()[a.getInt(R.styleable.YTextView_FieldType, 0)]);
        FieldWhere(a.getBoolean(R.styleable.YTextView_FieldWhere, FieldWhere()));
        FieldError(Convert.GetString(a.getString(R.styleable.YTextView_FieldError)));
        FieldSave(FieldSave.values()[a.getInt(R.styleable.YTextView_FieldSave, 0)]);
        RightToLeft(a.getBoolean(R.styleable.YTextView_RightToLeft, rightToLeft));
        BorderColor(a.getColor(R.styleable.YTextView_BorderColor, borderColor));
        BorderWidth(a.getInt(R.styleable.YTextView_BorderWidth, borderWidth));
        a.recycle();
    }
}
