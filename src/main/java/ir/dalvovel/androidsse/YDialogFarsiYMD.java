/*
 * Draws a focusable field that shows a Farsi date as text and lets the user pick a new date
 * through DialogFarsiYMD. The value is kept as a string. ShowText turns it into display text with
 * Convert.DateTime.Format, using the chosen format and the right-to-left flag. onDraw paints the
 * background, then the text or hint, then a border whose style depends on focus. OnClick requests
 * focus, opens the dialog seeded with the current value, and writes the dialog's result back
 * through Value, which repaints. Layout attributes are read in the two-argument constructor before
 * init installs the focus listener that reports to OnEnterExit.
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

public class YDialogFarsiYMD extends View implements IField, IShowFormat, IHyperLink, IToolTip, ISort, IHint, IReference {
    /**
     * Optional listener for focus entry and exit; when it is null, focus changes only affect
     * drawing and are not reported.
     */
    public IFieldOnEnterExit OnEnterExit;
    /**
     * One Paint is reused by every onDraw call and handed to the Graphics helpers.
     */
    private Paint paint = new Paint();

    //region IField
    private String fieldName = "";
    private FieldType fieldType = FieldType.String;
    private boolean fieldWhere = false;
    private String fieldError = "";
    private FieldSave fieldSave = FieldSave.Save;

    @Override
    public String FieldName() {
        return fieldName;
    }

    @Override
    public void FieldName(String newValue) {
        fieldName = newValue;
    }

    @Override
    public FieldType FieldType() {
        return fieldType;
    }

    @Override
    public void FieldType(FieldType newValue) {
        // The argument is ignored and the field type stays String, so the FieldType attribute read
        // in ReadAttributes does not change it.
        fieldType = FieldType.String;
    }

    @Override
    public boolean FieldWhere() {
        return fieldWhere;
    }

    @Override
    public void FieldWhere(boolean newValue) {
        fieldWhere = newValue;
    }

    @Override
    public String FieldError() {
        return fieldError;
    }

    @Override
    public void FieldError(String newValue) {
        fieldError = newValue;
    }

    @Override
    public FieldSave FieldSave() {
        return fieldSave;
    }

    @Override
    public void FieldSave(FieldSave newValue) {
        fieldSave = newValue;
    }
    //endregion

    private String value = "";
    private boolean isHyperLink = false;
    private int hyperLinkColor = Colors.Blue();
    private String toolTipText = "";
    private boolean isSortable = true;
    private String hintText = "";
    private int hintColor = Colors.LightGray();
    private int linkReference = 0;//interface IReference
    /**
     * This and the border colour below take their starting values from PublicMember.Default when
     * the view is created.
     */
    private boolean rightToLeft = PublicMember.Default.RightToLeft();
    private int foreColor = Colors.Black();
    private int backColor = Colors.White();
    private BackgroundStyle backStyle = BackgroundStyle.None;

    /**
     * Border colour used only while the view is unfocused; the focused border uses the shared
     * enter colour.
     */
    private int borderColor = PublicMember.Default.ExitBorderColor();
    /**
     * Border width in pixels. A value of 0 or less hides the border in both focus states, and the
     * value also insets the text rectangle.
     */
    private int borderWidth = 1;
    /**
     * Multiplied with the screen density to scale the font size in onDraw.
     */
    private float zoom = 1f;
    private Font font = new Font();
    private HorizontalAlignType horizontalAlignType = HorizontalAlignType.Center;
    private VerticalAlignType verticalAlignType = VerticalAlignType.Middle;
    private View linkView;
    /**
     * Passed by ShowText to Convert.DateTime.Format to choose how the date is written.
     */
    private FarsiYMDFormat format = FarsiYMDFormat.Y_N_D_W;

    //region IShowFormat
    public boolean RightToLeft() {
        return rightToLeft;
    }

    /**
     * Changes what ShowText produces, but this setter does not call invalidate, unlike the drawing
     * setters.
     */
    public void RightToLeft(boolean newValue) {
        rightToLeft = newValue;
    }
    //endregion

    //region IHyperLink
    @Override
    public boolean IsHyperLink() {
        return isHyperLink;
    }

    @Override
    public void IsHyperLink(boolean newValue) {
        isHyperLink = newValue;
    }

    @ColorInt
    @Override
    public int HyperLinkColor() {
        return hyperLinkColor;
    }

    @Override
    public void HyperLinkColor(@ColorInt int newValue) {
        hyperLinkColor = newValue;
        invalidate();
    }
    //endregion

    //region IToolTip
    @Override
    public String ToolTipText() {
        return toolTipText;
    }

    @Override
    public void ToolTipText(String newValue) {
        toolTipText = newValue;
    }
    //endregion

    //region ISort
    @Override
    public boolean IsSortable() {
        return isSortable;
    }

    @Override
    public void IsSortable(boolean newValue) {
        isSortable = newValue;
    }
    //endregion

    //region IHint
    @Override
    public String HintText() {
        return hintText;
    }

    @Override
    public void HintColor(@ColorInt int newValue) {
        hintColor = newValue;
        invalidate();
    }

    @ColorInt
    @Override
    public int HintColor() {
        return hintColor;
    }

    @Override
    public void HintText(String newValue) {
        hintText = newValue;
        invalidate();
    }
    //endregion

    //region IReference
    @IdRes
    @Override
    public int LinkReference() {
        return linkReference;
    }

    @Override
    public void LinkReference(@IdRes int newValue) {
        linkReference = newValue;
    }

    @Override
    public View LinkView() {
        return linkView;
    }

    @Override
    public void LinkView(View newValue) {
        linkView = newValue;
    }
    //endregion

    public YDialogFarsiYMD(Context context) {
        super(context);
        init();
    }

    /**
     * Attributes are applied before init, so every setter's invalidate call happens before the
     * focus listener exists.
     */
    public YDialogFarsiYMD(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReadAttributes(attrs);
        init();
    }

    private void init() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // The listener fires only when focus actually changes. On gain it calls requestFocus again
        // on the view, then reports the change through notifyFocus.
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                if (hasFocus) {
                    v.requestFocus();
                }
                notifyFocus(hasFocus);
            }
        });
    }

    private void notifyFocus(boolean hasFocus) {
        if (OnEnterExit != null) {
            if (hasFocus) {
                OnEnterExit.OnEnter(this);
            } else {
                OnEnterExit.OnExit(this);
            }
        }
    }

    private void ReadAttributes(AttributeSet attrs) {
        // Each enum attribute is used as an index into that enum's values(). An index outside the
        // enum's range throws ArrayIndexOutOfBoundsException.
        final TypedArray ta = this.getContext().obtainStyledAttributes(attrs, R.styleable.YDialogFarsiYMD);

        FieldName(Convert.GetString(ta.getString(R.styleable.YDialogFarsiYMD_FieldName)));
        FieldType(ir.dalvovel.androidsse.FieldType.values()[ta.getInt(R.styleable.YDialogFarsiYMD_FieldType, 0)]);
        FieldWhere(ta.getBoolean(R.styleable.YDialogFarsiYMD_FieldWhere, fieldWhere));
        FieldError(Convert.GetString(ta.getString(R.styleable.YDialogFarsiYMD_FieldError)));
        FieldSave(ir.dalvovel.androidsse.FieldSave.values()[ta.getInt(R.styleable.YDialogFarsiYMD_FieldSave, 0)]);

        HintText(Convert.GetString(ta.getString(R.styleable.YDialogFarsiYMD_HintText)));

        HintColor(ta.getColor(R.styleable.YDialogFarsiYMD_HintColor, hintColor));
        ForeColor(ta.getColor(R.styleable.YDialogFarsiYMD_ForeColor, foreColor));
        BackColor(ta.getColor(R.styleable.YDialogFarsiYMD_BackColor, backColor));
        BackStyle(BackgroundStyle.values()[ta.getInt(R.styleable.YDialogFarsiYMD_BackgroundStyle, 0)]);
        BorderColor(ta.getColor(R.styleable.YDialogFarsiYMD_BorderColor, borderColor));
        BorderWidth(ta.getInt(R.styleable.YDialogFarsiYMD_BorderWidth, borderWidth));

        Zoom(ta.getFloat(R.styleable.YDialogFarsiYMD_Zoom, zoom));

        // When the alignment attributes are absent, they default to index 1 of each enum, not to
        // the field initialisers above.
        HorizontalAlignType(HorizontalAlignType.values()[ta.getInt(R.styleable.YDialogFarsiYMD_HorizontalAlignType, 1)]);
        VerticalAlignType(VerticalAlignType.values()[ta.getInt(R.styleable.YDialogFarsiYMD_VerticalAlignType, 1)]);

        // Releases the TypedArray; no attribute may be read from it after this call.
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The border width is an int, so r / 2 below uses integer division.
        int r = BorderWidth();
        float width = this.getWidth();
        float height = this.getHeight();

        RectF rf = new RectF(0, 0, width, height);

        Margin m = new Margin();
        m.Left(this.getPaddingLeft() + PublicMember.Default.Gap());
        m.Right(this.getPaddingRight() + PublicMember.Default.Gap());
        m.Top(this.getPaddingTop() + PublicMember.Default.Gap());
        m.Bottom(this.getPaddingBottom() + PublicMember.Default.Gap());

        // The left and top edges move in by half the border, while the right and bottom edges move
        // in by the whole border. For example, with zero padding and r = 3, the left edge sits at
        // Gap + 1 and the right edge at width - Gap - 3.
        RectF rfText = new RectF(m.Left() + r / 2, m.Top() + r / 2, width - m.Right() - r, height - m.Bottom() - r);

        // The background fills the whole view, underneath the padding and the border.
        Graphics.Clear(canvas, paint, rf, this.BackColor(), this.BackStyle());

        Font font = Font().Create().Clone();
        // The font size is scaled on each draw. For example, size 12 at density 2 and zoom 1.5
        // gives 36.
        font.Size(font.Size() * ScreenDensity() * this.Zoom());

        int color = this.ForeColor();
        // Hyperlink mode underlines the text and uses the link colour in place of the fore colour.
        if (this.IsHyperLink()) {
            font.UnderLine(true);
            color = this.HyperLinkColor();
        }

        String text = this.ShowText();
        // The hint is used only when the formatted text is empty and the trimmed hint is not. It
        // takes the hint colour but keeps the underline set in hyperlink mode.
        if (text.length() == 0 && Convert.GetString(HintText()).trim().length() > 0) {
            text = Convert.GetString(HintText()).trim();
            color = HintColor();
        }

        // When both the text and the hint are blank, only the background and border are drawn.
        if (text.length() > 0)
            Graphics.DrawText(canvas, paint, rfText, text, this.VerticalAlignType(), this.HorizontalAlignType(), font, color, 0, null, true);
        // A focused view uses the shared enter colour and width, but only when this view's own
        // border width is positive.
        if (isFocused()) {
            if (r > 0) {
                Graphics.DrawBorder(canvas, paint, rf, PublicMember.Default.EnterBorderColor(), PublicMember.Default.EnterBorderWidth());
            }
        } else {
            if (r > 0) {
                Graphics.DrawBorder(canvas, paint, rf, this.BorderColor(), 1f * r);
            }
        }
    }

    //region Properties
    @ColorInt
    public int BackColor() {
        return backColor;
    }

    public void BackColor(@ColorInt int newValue) {
        backColor = newValue;
        this.invalidate();
    }

    public BackgroundStyle BackStyle() {
        return backStyle;
    }

    public void BackStyle(BackgroundStyle newValue) {
        backStyle = newValue;
        this.invalidate();
    }

    @ColorInt
    public int BorderColor() {
        return borderColor;
    }

    public void BorderColor(@ColorInt int newValue) {
        borderColor = newValue;
        this.invalidate();
    }

    public int BorderWidth() {
        return borderWidth;
    }

    public void BorderWidth(int newValue) {
        borderWidth = newValue;
        this.invalidate();
    }

    public Font Font() {
        return font;
    }

    public void Font(Font newValue) {
        font = newValue;
        this.invalidate();
    }

    @ColorInt
    public int ForeColor() {
        return foreColor;
    }

    public void ForeColor(@ColorInt int newValue) {
        foreColor = newValue;
        this.invalidate();
    }

    public HorizontalAlignType HorizontalAlignType() {
        return horizontalAlignType;
    }

    public void HorizontalAlignType(HorizontalAlignType newValue) {
        horizontalAlignType = newValue;
        this.invalidate();
    }

    public VerticalAlignType VerticalAlignType() {
        return verticalAlignType;
    }

    public void VerticalAlignType(VerticalAlignType newValue) {
        verticalAlignType = newValue;
        this.invalidate();
    }

    public float Zoom() {
        return zoom;
    }

    public void Zoom(float newValue) {
        zoom = newValue;
        this.invalidate();
    }

    public FarsiYMDFormat Format() {
        return format;
    }

    public void Format(FarsiYMDFormat newValue) {
        format = newValue;
        this.invalidate();
    }
    //endregion

    //region Methods

    public void OnClick() {
        // Focus is requested before the dialog is built, so the field counts as focused while the
        // dialog is open.
        requestFocus();
        // The dialog starts from the current value in string form.
        final DialogFarsiYMD dialog = new DialogFarsiYMD(getContext(), Convert.GetString(this.Value()));

        dialog.SelectClick = new ClickEvent() {
            @Override
            public void Click(Object... params) {
                // Runs when the dialog raises SelectClick. The result goes through Value, which
                // stores it as a string and repaints.
                Value(dialog.GetValue());
            }
        };
        dialog.show();
    }

    public String GetDate() {
        // Returns the raw stored string, not the formatted ShowText.
        return Convert.GetString(Value());
    }

    public float ScreenWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public float ScreenHeightPixels() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public float ScreenDensity() {
        // Density factor that onDraw multiplies into the font size.
        return getResources().getDisplayMetrics().density;
    }
    //endregion

    //region implement interfaces
    @Override
    public void FlatLen(int value) {

    }

    @Override
    public int FlatLen() {
        return 0;
    }

    @Override
    public String ShowText() {
        // The stored value is trimmed before formatting, and the direction comes from RightToLeft.
        return Convert.DateTime.Format(Convert.GetString(Value()).trim(), this.Format(), this.RightToLeft());
    }

    @Override
    public Object Value() {
        return value;
    }

    @Override
    public void Value(Object newValue) {
        // Any object is converted with Convert.GetString and kept in the String field, so Value
        // returns that string.
        value = Convert.GetString(newValue);
        this.invalidate();
    }
    //endregion
}
