/*
 * Combines an editable text box with database-style field metadata: a name, type, where flag,
 * error text, save mode, uniqueness settings and an injection flag. Several setters also push
 * their value into the underlying widget: ForeColor sets the text colour, BackColor the background
 * colour, HintColor the hint colour, RightToLeft the gravity and SingleLine the line settings. The
 * XML constructor applies attributes through loadAttributes, then initFocus installs a focus
 * listener that reports gains and losses to the optional OnEnterExit callback. When style mode is
 * on, onDraw swaps the background between enter and leave drawables according to focus, then lets
 * the base class draw the text.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatEditText;

public class YEditText extends AppCompatEditText implements IField, IUnique, IInjection, IColor {

    public YEditText(Context context) {
        super(context);
        initFocus();
    }

    /**
     * Attributes are applied before initFocus, so no enter or exit callback can fire while they
     * load.
     */
    public YEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
        initFocus();
    }

    public String fieldName = "";

    public String FieldName() {
        return fieldName;
    }

    public void FieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public FieldType fieldType = FieldType.String;

    public FieldType FieldType() {
        return fieldType;
    }

    public void FieldType(FieldType fieldType) {
        this.fieldType = fieldType;
    }

    public boolean fieldWhere = false;

    public boolean FieldWhere() {
        return fieldWhere;
    }

    public void FieldWhere(boolean fieldWhere) {
        this.fieldWhere = fieldWhere;
    }

    public String fieldError = "";

    public String FieldError() {
        return fieldError;
    }

    public void FieldError(String fieldError) {
        this.fieldError = fieldError;
    }

    public FieldSave fieldSave = FieldSave.Save;

    public FieldSave FieldSave() {
        return fieldSave;
    }

    public void FieldSave(FieldSave fieldSave) {
        this.fieldSave = fieldSave;
    }

    public int FlatLen() {
        return 0;
    }

    public void FlatLen(int flatLen) {
    }


    /**
     * The field is kept alongside the widget's own text colour, and the getter returns this field
     * rather than reading the colour back from the widget.
     */
    public int foreColor = Colors.Black();

    public int ForeColor() {
        return foreColor;
    }

    public void ForeColor(@ColorInt int foreColor) {
        this.foreColor = foreColor;
        this.setTextColor(foreColor);
        this.invalidate();
    }

    public int backColor = Colors.White();

    public int BackColor() {
        return backColor;
    }

    public void BackColor(@ColorInt int backColor) {
        this.backColor = backColor;
        // setBackgroundColor replaces the background drawable. When style mode is on, onDraw later
        // sets the enter or leave drawable as the background instead.
        this.setBackgroundColor(backColor);
        this.invalidate();
    }

    public int borderColor = Colors.Gray();

    public int BorderColor() {
        return borderColor;
    }

    public void BorderColor(@ColorInt int borderColor) {
        this.borderColor = borderColor;
        this.invalidate();
    }

    public int hintColor = Colors.Gray();

    public int HintColor() {
        return hintColor;
    }

    public void HintColor(@ColorInt int value) {
        this.hintColor = value;
        this.setHintTextColor(value);
        this.invalidate();
    }

    public boolean fieldUnique = false;

    public boolean FieldUnique() {
        return fieldUnique;
    }

    public void FieldUnique(boolean value) {
        this.fieldUnique = value;
    }

    public String fieldUniqueFilter = "";

    public String FieldUniqueFilter() {
        return fieldUniqueFilter;
    }

    public void FieldUniqueFilter(String value) {
        this.fieldUniqueFilter = value;
    }

    public boolean injection = true;

    public boolean Injection() {
        return injection;
    }

    public void Injection(boolean value) {
        this.injection = value;
    }

    public Font font = new Font();

    public Font Font() {
        return font;
    }

    public void Font(Font value) {
        this.font = value;
        this.invalidate();
    }

    /**
     * When this is null and a default resource id is configured, onDraw loads it on its first
     * style-mode pass and keeps it from then on.
     */
    public Drawable enterDrawable;

    public final Drawable getEnterDrawable() {
        return enterDrawable;
    }

    public final void setEnterDrawable(Drawable value) {
        this.enterDrawable = value;
    }

    public Drawable leaveDrawable;

    public final Drawable getLeaveDrawable() {
        return leaveDrawable;
    }

    public final void setLeaveDrawable(Drawable value) {
        this.leaveDrawable = value;
    }

    /**
     * When this is false, RightToLeft stops touching gravity, so gravity set elsewhere is kept.
     */
    public boolean autoGravity = true;

    public boolean AutoGravity() {
        return autoGravity;
    }

    public void AutoGravity(boolean autoGravity) {
        this.autoGravity = autoGravity;
    }

    public boolean rightToLeft = PublicMember.Default.RightToLeft();

    public boolean RightToLeft() {
        return rightToLeft;
    }

    /**
     * Gravity changes only when both singleLine and autoGravity are true. During loadAttributes
     * this runs before SingleLine is read, so it sees singleLine's initializer value of true.
     */
    public void RightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
        if (this.singleLine && this.autoGravity)
            this.setGravity(rightToLeft ?
                            Gravity.CENTER_VERTICAL | Gravity.RIGHT :
                            Gravity.CENTER_VERTICAL | Gravity.LEFT
            );
    }

    public boolean singleLine = true;

    public boolean SingleLine() {
        return singleLine;
    }

    /**
     * In the layout editor this returns right after storing the flag, so the line settings below
     * are applied only on a running device.
     */
    public void SingleLine(boolean value) {
        this.singleLine = value;
        if (this.isInEditMode())
            return;
        if (this.singleLine) {
            // This sets a width of about ten ems and keeps the text to one horizontally scrolling
            // line, truncated at the end with an ellipsis.
            this.setEms(10);

            this.setLines(1);
            this.setMaxLines(1);
            this.setSingleLine(true);
            this.setHorizontallyScrolling(true);
            this.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public boolean styleMode = true;

    public boolean StyleMode() {
        return styleMode;
    }

    public void StyleMode(boolean styleMode) {
        this.styleMode = styleMode;
    }


    public float ScreenDensity() {
        return this.getResources().getDisplayMetrics().density;
    }

    public float ScreenHeightPixels() {
        return this.getResources().getDisplayMetrics().heightPixels;
    }

    public float ScreenWidthPixels() {
        return this.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * This returns the widget's Editable text, not a String; GetText converts it when a string is
     * needed.
     */
    @Override
    public Object Value() {
        return this.getText();
    }

    @Override
    public void Value(Object value) {
        this.setText(Convert.GetString(value));
        this.invalidate();
    }

    public String GetText() {
        return Convert.GetString(this.Value());
    }

    /**
     * The reading order matters: RightToLeft is applied before SingleLine, and each boolean and
     * colour falls back to its current field value. Enum attributes index into values(), so a
     * number out of range throws ArrayIndexOutOfBoundsException.
     */
    public final void loadAttributes(AttributeSet attrs) {
        final TypedArray localTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.YEditText);
        this.FieldName(Convert.GetString(localTypedArray.getString(R.styleable.YEditText_FieldName)));
        this.FieldType(FieldType.values()[localTypedArray.getInt(R.styleable.YEditText_FieldType, 0)]);
        this.FieldWhere(localTypedArray.getBoolean(R.styleable.YEditText_FieldWhere, this.FieldWhere()));
        this.FieldError(Convert.GetString(localTypedArray.getString(R.styleable.YEditText_FieldError)));
        this.FieldSave(FieldSave.values()[localTypedArray.getInt(R.styleable.YEditText_FieldSave, 0)]);
        this.ForeColor(localTypedArray.getColor(R.styleable.YEditText_ForeColor, this.ForeColor()));
        this.BackColor(localTypedArray.getColor(R.styleable.YEditText_BackColor, this.BackColor()));
        this.BorderColor(localTypedArray.getColor(R.styleable.YEditText_BorderColor, this.BorderColor()));
        this.HintColor(localTypedArray.getColor(R.styleable.YEditText_HintColor, this.HintColor()));
        this.FieldUnique(localTypedArray.getBoolean(R.styleable.YEditText_FieldUnique, this.FieldUnique()));
        this.Injection(localTypedArray.getBoolean(R.styleable.YEditText_Injection, this.Injection()));
        this.AutoGravity(localTypedArray.getBoolean(R.styleable.YEditText_AutoGravity, this.AutoGravity()));
        this.RightToLeft(localTypedArray.getBoolean(R.styleable.YEditText_RightToLeft, this.RightToLeft()));
        this.SingleLine(localTypedArray.getBoolean(R.styleable.YEditText_SingleLine, this.SingleLine()));
        this.StyleMode(localTypedArray.getBoolean(R.styleable.YEditText_StyleMode, this.StyleMode()));
        localTypedArray.recycle();

    }


    /**
     * Enabling focus in touch mode lets a tap give focus, which drives both the enter/leave
     * background swap and the enter/exit callbacks.
     */
    public final void initFocus() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    v.requestFocus();
                notifyFocusChange(YEditText.this, hasFocus);
            }
        });
    }

    public IFieldOnEnterExit OnEnterExit;

    public static void notifyFocusChange(YEditText view, boolean hasFocus) {
        view.notifyEnterExit(hasFocus);
    }

    /**
     * The callback is copied into a local so the null check and the call use the same reference.
     */
    public final void notifyEnterExit(boolean enter) {
        IFieldOnEnterExit exit = OnEnterExit;
        if (exit != null)
            if (enter)
                exit.OnEnter(this);
            else
                exit.OnExit(this);
    }

    /**
     * The size is treated as density-independent pixels, so 16 renders as 16dp, which is 32
     * physical pixels at density 2. The typeface is rebuilt from Font before the size is applied.
     */
    public void SetFont(float size) {
        this.Font().Size(size);
        this.setTypeface(this.Font().Create().Typeface());
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.Font().Size());
    }

    public void SetFont() {
        // This reapplies the stored Font size and typeface.
        SetFont(this.Font().Size());
    }

    public void SetTypeface() {
        // getTextSize returns pixels, so dividing by density turns it back into dp. For example,
        // 32px at density 2 gives 16, which keeps the current size while the typeface is
        // reapplied.
        SetFont(this.getTextSize() / this.ScreenDensity());
    }

    /**
     * In style mode each draw sets the background to the drawable for the current focus state. The
     * layout editor skips this because it relies on the running activity.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (this.StyleMode() && !this.isInEditMode()) {
            // Drawables are loaded from the activity held by PublicMember, not from this view's
            // own context.
            Resources res = PublicMember.SSEMainActivity().getResources();
            // A default resource id of 0 means no drawable is configured, so the matching field
            // stays null and the background is left unchanged.
            if (this.getEnterDrawable() == null && PublicMember.Default.EditTextEnter() != 0)
                this.setEnterDrawable(res.getDrawable(PublicMember.Default.EditTextEnter()));
            if (this.getLeaveDrawable() == null && PublicMember.Default.EditTextLeave() != 0)
                this.setLeaveDrawable(res.getDrawable(PublicMember.Default.EditTextLeave()));
            if (this.isFocused()) {
                if (this.getEnterDrawable() != null)
                    this.setBackground(this.getEnterDrawable());
            } else if (this.getLeaveDrawable() != null)
                this.setBackground(this.getLeaveDrawable());
        }
        // The base class draws the text and cursor after the background has been chosen.
        super.onDraw(canvas);
    }
}
