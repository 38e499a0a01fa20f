/*
 * Shows a time value held as a string in a custom-drawn field view, and opens a time picker to
 * change it. The view paints the value, or a hint when the value is empty, inside a bordered box.
 * Properties are public fields with paired getter and setter methods, and setters that change
 * appearance call invalidate so onDraw repaints. The XML constructor applies styled attributes
 * through loadAttributes before initFocus installs the focus listener, which forwards focus gains
 * and losses to the optional OnEnterExit callback. showTimeDialog seeds a DialogTime with the
 * current value and writes the dialog's result back through Value, which also triggers a redraw.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;

public class YDialogTime extends View implements IField, IShowFormat, IHyperLink, IToolTip, ISort, IHint, IReference {

    /**
     * One Paint instance is reused by every onDraw pass and handed to each Graphics helper call,
     * so the helpers share its state within a frame.
     */
    public Paint paint = new Paint();

    /**
     * This constructor is used when the view is built in code, so no attributes are read and every
     * property keeps its field initializer.
     */
    public YDialogTime(Context context) {
        super(context);
        initFocus();
    }

    /**
     * This constructor is used for inflation from XML. Field initializers have already run at this
     * point, so loadAttributes can pass the current getters as fallbacks. Attributes are applied
     * before initFocus, so no enter or exit callback can fire while they load.
     */
    public YDialogTime(Context context, AttributeSet attrs) {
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
        this.fieldType = FieldType.String;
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
     * Value(Object) converts any input through Convert.GetString before storing it, so Value()
     * hands back this string field even though its declared type is Object.
     */
    public String value = "";

    public Object Value() {
        return value;
    }

    /**
     * invalidate is needed because onDraw reads the value through ShowText on every pass.
     */
    public void Value(Object value) {
        this.value = Convert.GetString(value);
        this.invalidate();
    }

    public boolean hyperLink = false;

    @Override
    public boolean IsHyperLink() {
        return hyperLink;
    }

    @Override
    public void IsHyperLink(boolean value) {
        this.hyperLink = value;
    }

    /**
     * onDraw uses this colour in place of ForeColor, together with an underline, whenever
     * IsHyperLink is true.
     */
    public int hyperLinkColor = Colors.Blue();

    @Override
    public int HyperLinkColor() {
        return hyperLinkColor;
    }

    @Override
    public void HyperLinkColor(@ColorInt int value) {
        this.hyperLinkColor = value;
        this.invalidate();
    }

    public String toolTipText = "";

    @Override
    public String ToolTipText() {
        return toolTipText;
    }

    @Override
    public void ToolTipText(String value) {
        this.toolTipText = value;
    }

    public boolean sortable = true;

    @Override
    public boolean IsSortable() {
        return sortable;
    }

    @Override
    public void IsSortable(boolean value) {
        this.sortable = value;
    }

    /**
     * The hint is drawn only when ShowText is empty after trimming, and it is itself trimmed; a
     * hint of only spaces is never drawn.
     */
    public String hintText = "";

    @Override
    public String HintText() {
        return hintText;
    }

    @Override
    public void HintText(String value) {
        this.hintText = value;
        this.invalidate();
    }

    public int hintColor = Colors.LightGray();

    @Override
    public int HintColor() {
        return hintColor;
    }

    @Override
    public void HintColor(@ColorInt int value) {
        this.hintColor = value;
        this.invalidate();
    }

    public int linkReference = 0;

    @IdRes
    @Override
    public int LinkReference() {
        return linkReference;
    }

    @Override
    public void LinkReference(@IdRes int value) {
        this.linkReference = value;
    }

    public View linkView;

    @Override
    public View LinkView() {
        return linkView;
    }

    @Override
    public void LinkView(View value) {
        this.linkView = value;
    }

    /**
     * The initial value comes from the shared PublicMember.Default settings; in this class it only
     * decides whether ShowText passes the text through Methods.EN2FN.
     */
    public boolean rightToLeft = PublicMember.Default.RightToLeft();

    public boolean RightToLeft() {
        return rightToLeft;
    }

    public void RightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }

    @Override
    public String ShowText() {
        // The value is trimmed before any conversion, so a stored " 12:30 " is shown as "12:30".
        String showText = Convert.GetString(this.Value()).trim();
        return this.RightToLeft() ? Methods.EN2FN(showText) : showText;
    }

    public int foreColor = Colors.Black();

    public int ForeColor() {
        return foreColor;
    }

    public void ForeColor(@ColorInt int foreColor) {
        this.foreColor = foreColor;
        this.invalidate();
    }


    public int backColor = Colors.White();

    public int BackColor() {
        return backColor;
    }

    public void BackColor(@ColorInt int backColor) {
        this.backColor = backColor;
        this.invalidate();
    }

    public BackgroundStyle backStyle = BackgroundStyle.None;

    public ir.dalvovel.androidsse.BackgroundStyle BackStyle() {
        return backStyle;
    }

    public void BackStyle(ir.dalvovel.androidsse.BackgroundStyle backStyle) {
        this.backStyle = backStyle;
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

    /**
     * The width is in pixels. A value of 0 turns off border drawing in both the focused and
     * unfocused states, and the value also insets the text box in onDraw.
     */
    public int borderWidth = 1;

    public int BorderWidth() {
        return borderWidth;
    }

    public void BorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.invalidate();
    }

    /**
     * This is a multiplier applied with screen density to the font size at draw time; 1 leaves the
     * size unscaled.
     */
    public float zoom = 1;

    public float Zoom() {
        return zoom;
    }

    public void Zoom(float zoom) {
        this.zoom = zoom;
        this.invalidate();
    }

    public Font font = new Font();

    public Font Font() {
        return font;
    }

    public void Font(Font font) {
        this.font = font;
        this.invalidate();
    }

    public HorizontalAlignType horizontalAlignType = HorizontalAlignType.Center;

    public HorizontalAlignType HorizontalAlignType() {
        return horizontalAlignType;
    }

    public void HorizontalAlignType(HorizontalAlignType horizontalAlignType) {
        this.horizontalAlignType = horizontalAlignType;
        this.invalidate();
    }

    public VerticalAlignType verticalAlignType = VerticalAlignType.Middle;

    public VerticalAlignType VerticalAlignType() {
        return verticalAlignType;
    }

    public void VerticalAlignType(VerticalAlignType verticalAlignType) {
        this.verticalAlignType = verticalAlignType;
        this.invalidate();
    }

    /**
     * This gives the display density used by onDraw to turn the font size into pixels.
     */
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
     * Each setter gets the current field value as its fallback, so attributes missing from the XML
     * keep the initializer defaults. Enum attributes are read as integers and used as indexes into
     * values(), so a number outside an enum's range throws ArrayIndexOutOfBoundsException.
     * Attribute strings pass through Convert.GetString.
     */
    public final void loadAttributes(AttributeSet attrs) {
        final TypedArray localTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.YDialogTime);
        this.FieldName(Convert.GetString(localTypedArray.getString(R.styleable.YDialogTime_FieldName)));
        this.FieldType(FieldType.values()[localTypedArray.getInt(R.styleable.YDialogTime_FieldType, 0)]);
        this.FieldWhere(localTypedArray.getBoolean(R.styleable.YDialogTime_FieldWhere, this.FieldWhere()));
        this.FieldError(Convert.GetString(localTypedArray.getString(R.styleable.YDialogTime_FieldError)));
        this.FieldSave(FieldSave.values()[localTypedArray.getInt(R.styleable.YDialogTime_FieldSave, 0)]);
        this.HintText(Convert.GetString(localTypedArray.getString(R.styleable.YDialogTime_HintText)));
        this.HintColor(localTypedArray.getColor(R.styleable.YDialogTime_HintColor, this.HintColor()));
        this.ForeColor(localTypedArray.getColor(R.styleable.YDialogTime_ForeColor, this.ForeColor()));
        this.BackColor(localTypedArray.getColor(R.styleable.YDialogTime_BackColor, this.BackColor()));
        this.BackStyle(ir.dalvovel.androidsse.BackgroundStyle.values()[localTypedArray.getInt(R.styleable.YDialogTime_BackgroundStyle, 0)]);
        this.BorderColor(localTypedArray.getColor(R.styleable.YDialogTime_BorderColor, this.BorderColor()));
        this.BorderWidth(localTypedArray.getInt(R.styleable.YDialogTime_BorderWidth, this.BorderWidth()));
        this.Zoom(localTypedArray.getFloat(R.styleable.YDialogTime_Zoom, this.Zoom()));
        // Both alignment enums fall back to index 1 rather than 0 when the attribute is absent.
        this.HorizontalAlignType(ir.dalvovel.androidsse.HorizontalAlignType.values()[localTypedArray.getInt(R.styleable.YDialogTime_HorizontalAlignType, 1)]);
        this.VerticalAlignType(ir.dalvovel.androidsse.VerticalAlignType.values()[localTypedArray.getInt(R.styleable.YDialogTime_VerticalAlignType, 1)]);
        // The TypedArray must be recycled once all reads are done; no read may follow this call.
        localTypedArray.recycle();
    }


    /**
     * A plain View is not focusable by default. Enabling focus here, including in touch mode, lets
     * a tap give focus, which onDraw's focused border and the enter/exit callbacks depend on.
     */
    public final void initFocus() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    v.requestFocus();
                // Every focus gain and loss is forwarded, so OnEnter and OnExit calls come in
                // pairs as focus moves on and off the view.
                notifyFocusChange(YDialogTime.this, hasFocus);
            }
        });
    }

    /**
     * This callback is optional; when it is null, focus changes only affect drawing.
     */
    public IFieldOnEnterExit OnEnterExit;

    public static void notifyFocusChange(YDialogTime view, boolean hasFocus) {
        view.notifyEnterExit(hasFocus);
    }

    /**
     * The callback is copied into a local first, so the null check and the call use the same
     * reference even if the field is reassigned in between.
     */
    public final void notifyEnterExit(boolean enter) {
        IFieldOnEnterExit exit = OnEnterExit;
        if (exit != null)
            if (enter)
                exit.OnEnter(this);
            else
                exit.OnExit(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int borderWidth = this.BorderWidth();
        // This rectangle covers the whole view and is used for clearing the background and for
        // both border styles.
        RectF backRect = new RectF(0, 0, this.getWidth(), this.getHeight());
        Margin mar = new Margin();
        // Each margin is the shared default gap plus that side's padding, so the text stays clear
        // of the border.
        mar.Left(PublicMember.Default.Gap() + this.getPaddingLeft());
        mar.Right(PublicMember.Default.Gap() + this.getPaddingRight());
        mar.Top(PublicMember.Default.Gap() + this.getPaddingTop());
        mar.Bottom(PublicMember.Default.Gap() + this.getPaddingBottom());
        // The text box is inset by the margins and the border width. For example, if Gap were 4
        // with no padding and borderWidth 2 on a 200x60 view, the box would be (5,5) to (194,54).
        // borderWidth / 2 uses integer division, so a width of 3 adds 1.
        RectF borderRect = new RectF(
                mar.Left() + (borderWidth / 2),
                mar.Top() + (borderWidth / 2),
                this.getWidth() - mar.Right() - borderWidth,
                this.getHeight() - mar.Bottom() - borderWidth);
        // The whole view is cleared first so that the text and border are painted over a fresh
        // background.
        Graphics.Clear(canvas, paint, backRect, this.BackColor(), this.BackStyle());
        Font fontDraw = this.Font().Create().Clone();
        // Font size is scaled by density and zoom; a size of 14 at density 2 and zoom 1.5 is drawn
        // at 42.
        fontDraw.Size(fontDraw.Size() * this.ScreenDensity() * this.Zoom());
        int textColor = this.ForeColor();
        if (this.IsHyperLink()) {
            fontDraw.UnderLine(true);
            textColor = this.HyperLinkColor();
        }
        String showText = this.ShowText();
        // The hint replaces the empty text and takes HintColor, overriding the hyperlink colour as
        // well as ForeColor.
        if (showText.length() == 0 && Convert.GetString(this.HintText()).trim().length() > 0) {
            showText = Convert.GetString(this.HintText()).trim();
            textColor = this.HintColor();
        }
        // Drawing is skipped when there is neither text nor a non-blank hint, which leaves only
        // the background and border.
        if (showText.length() > 0)
            Graphics.DrawText(canvas, paint, borderRect, showText, this.VerticalAlignType(), this.HorizontalAlignType(), fontDraw, textColor, 0, null, true);
        // While focused, the border uses the shared enter colour and width instead of this view's
        // own settings. A borderWidth of 0 still suppresses the border in both states.
        if (this.isFocused()) {
            if (borderWidth > 0)
                Graphics.DrawBorder(canvas, paint, backRect, PublicMember.Default.EnterBorderColor(), PublicMember.Default.EnterBorderWidth());
        } else {
            if (borderWidth > 0)
                Graphics.DrawBorder(canvas, paint, backRect, this.BorderColor(), (float) borderWidth);
        }
    }

    /**
     * Returns the stored value converted through Convert.GetString.
     */
    public String GetTime() {
        return Convert.GetString(this.Value());
    }

    /**
     * Focus is requested first so that the enter callback fires and the focused border is drawn
     * while the dialog is open. The dialog's click handler writes its result back through Value.
     */
    public void showTimeDialog() {
        this.requestFocus();
        final DialogTime dialog = new DialogTime(this.getContext(), Convert.GetString(this.Value()));
        dialog.clickEvent = new ClickEvent() {
            @Override
            public void Click(Object... sender) {
                YDialogTime.this.Value(dialog.GetValue());
            }
        };
        dialog.show();
    }

}
