/*
 * Draws one read-only text value inside a padded, bordered box and carries the field metadata
 * required by IField, IHyperLink, IHint and IReference. Value(Object) stores the value as a string
 * and invalidates the view. onDraw then reads ShowText, picks a colour from ForeColor,
 * HyperLinkColor or HintColor, and passes the text and a scaled font to Graphics. The XML
 * constructor applies styled attributes through the public setters, then setupFocus installs a
 * listener that turns focus gain and loss into OnEnterExit callbacks. Focus also switches the
 * border between the shared enter style and the view's own border.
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

public class YSelect extends View implements IField, IShowFormat, IHyperLink, IHint, IReference {
    /**
     * Reused across every onDraw call and passed to each Graphics helper, rather than allocating a
     * new Paint for each frame.
     */
    public Paint paint = new Paint();

    //<editor-fold desc="Field Members">
    public String fieldName = "";

    @Override
    public String FieldName() {
        return fieldName;
    }

    @Override
    public void FieldName(String aFieldName) {
        fieldName = aFieldName;
    }

    public FieldType fieldType = ir.dalvovel.androidsse.FieldType.String;

    @Override
    public FieldType FieldType() {
        return fieldType;
    }

    @Override
    public void FieldType(FieldType aFieldType) {
        fieldType = FieldType.String;
    }

    public boolean fieldWhere = false;

    @Override
    public boolean FieldWhere() {
        return fieldWhere;
    }

    @Override
    public void FieldWhere(boolean aFieldWhere) {
        fieldWhere = aFieldWhere;
    }

    public String fieldError = "";

    @Override
    public String FieldError() {
        return fieldError;
    }

    @Override
    public void FieldError(String aFieldError) {
        fieldError = aFieldError;
    }

    public FieldSave fieldSave = ir.dalvovel.androidsse.FieldSave.Save;

    @Override
    public FieldSave FieldSave() {
        return fieldSave;
    }

    @Override
    public void FieldSave(FieldSave aFieldSave) {
        fieldSave = aFieldSave;
    }

    @Override
    public void FlatLen(int aFlatLen) {
    }

    @Override
    public int FlatLen() {
        return 0;
    }
    //</editor-fold>

    //<editor-fold desc="IFieldOnEnterExit Members">
    public IFieldOnEnterExit OnEnterExit;

    /**
     * Sends focus entry or exit to OnEnterExit, with this view as the sender. Nothing happens when
     * no listener is attached, so focus changes that occur before a listener is set are not
     * reported.
     */
    public final void fireEnterExit(boolean enter) {
        if (OnEnterExit != null) {
            if (enter) {
                OnEnterExit.OnEnter(this);
            } else {
                OnEnterExit.OnExit(this);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="Field Types">
    public String value = "";

    /**
     * Return typed field value.
     *
     * @return Field value
     */
    @Override
    public Object Value() {
        // Returns the String field as is. The conversion to text happens in the setter, not here.
        return value;
    }

    /**
     * Set typed field value.
     *
     * @param aValue Field value
     */
    @Override
    public void Value(Object aValue) {
        // Passes any input through Convert.GetString so that ShowText and onDraw can treat the
        // value as text. invalidate schedules a redraw that shows the new text.
        value = Convert.GetString(aValue);
        invalidate();
    }
    //</editor-fold>

    //<editor-fold desc="Hyper Link Field Properties">
    public boolean isHyperLink = false;

    /**
     * <c>IsHyperLink</c> set true for enable hyper link
     *
     * @return Is hyperlink?
     */
    @Override
    public boolean IsHyperLink() {
        return isHyperLink;
    }

    /**
     * <c>IsHyperLink</c> set true for enable hyper link
     *
     * @param aIsHyperLink Is hyperlink?
     */
    @Override
    public void IsHyperLink(boolean aIsHyperLink) {
        // Does not invalidate, so the underline and link colour only appear on the next redraw
        // triggered by something else.
        isHyperLink = aIsHyperLink;
    }

    /**
     * Replaces ForeColor in onDraw while IsHyperLink is true, unless the hint is shown instead.
     */
    public int hyperLinkColor = Colors.Blue();

    /**
     * Return hyper link text color
     *
     * @return Hyper link color
     */
    @Override
    @ColorInt
    public int HyperLinkColor() {
        return hyperLinkColor;
    }

    /**
     * Set hyper link text color
     *
     * @param aHyperLinkColor Hyper link color
     */
    @Override
    public void HyperLinkColor(@ColorInt int aHyperLinkColor) {
        hyperLinkColor = aHyperLinkColor;
        invalidate();
    }

    public View linkView;

    @Override
    public View LinkView() {
        return linkView;
    }

    @Override
    public void LinkView(View aLinkView) {
        linkView = aLinkView;
    }

    public int linkReference = 0;

    @Override
    @IdRes
    public int LinkReference() {
        return linkReference;
    }

    @Override
    public void LinkReference(@IdRes int aLinkReference) {
        linkReference = aLinkReference;
    }

    public Object[] params;

    public Object[] Params() {
        return params;
    }

    public void Params(Object[] aParams) {
        params = aParams;
    }
    //</editor-fold>

    //<editor-fold desc="Hint Field Properties">
    public String hintText = "";

    /**
     * Return hint text
     *
     * @return Hint text
     */
    @Override
    public String HintText() {
        return hintText;
    }

    /**
     * Set hint text
     *
     * @param aHintText Hint text
     */
    @Override
    public void HintText(String aHintText) {
        hintText = aHintText;
        invalidate();
    }

    /**
     * Used as the text colour only when ShowText is empty and HintText has non-blank content. In
     * that case it overrides both ForeColor and the hyperlink colour.
     */
    public int hintColor = Colors.LightGray();

    /**
     * Return hint text color
     *
     * @return Hint color
     */
    @Override
    @ColorInt
    public int HintColor() {
        return hintColor;
    }

    /**
     * Set hint text color
     *
     * @param aHintColor Hint color
     */
    @Override
    public void HintColor(@ColorInt int aHintColor) {
        hintColor = aHintColor;
        invalidate();
    }
    //</editor-fold>

    //<editor-fold desc="Graphics">
    public boolean rightToLeft = false;

    /**
     * Is below control right to left language style?
     *
     * @return Yes: RIGHT TO LEFT - No: LEFT TO RIGHT
     */
    public boolean RightToLeft() {
        return rightToLeft;
    }

    /**
     * Set is below control right to left language style?
     *
     * @param aRightToLeft Yes: RIGHT TO LEFT - No: LEFT TO RIGHT
     */
    public void RightToLeft(boolean aRightToLeft) {
        rightToLeft = aRightToLeft;
    }

    public int foreColor = Colors.Black();

    /**
     * Return Text color.
     *
     * @return Color
     */
    @ColorInt
    public int ForeColor() {
        return foreColor;
    }

    /**
     * Set Text color.
     *
     * @param aForeColor Color
     */
    public void ForeColor(@ColorInt int aForeColor) {
        foreColor = aForeColor;
        invalidate();
    }

    public int backColor = Colors.White();

    /**
     * Return Background color.
     *
     * @return Color
     */
    @ColorInt
    public int BackColor() {
        return backColor;
    }

    /**
     * Set Background color.
     *
     * @param aBackColor Color
     */
    public void BackColor(@ColorInt int aBackColor) {
        backColor = aBackColor;
        invalidate();
    }

    public BackgroundStyle backStyle = ir.dalvovel.androidsse.BackgroundStyle.None;

    public BackgroundStyle BackStyle() {
        return backStyle;
    }

    public void BackStyle(BackgroundStyle aBackStyle) {
        backStyle = aBackStyle;
        invalidate();
    }

    public int borderColor = Colors.Gray();

    /**
     * Return Border color.
     *
     * @return Color
     */
    @ColorInt
    public int BorderColor() {
        return borderColor;
    }

    /**
     * Set Border color.
     *
     * @param aBorderColor Color
     */
    public void BorderColor(@ColorInt int aBorderColor) {
        borderColor = aBorderColor;
        invalidate();
    }

    /**
     * onDraw also uses this as contentOffset. It insets the text rectangle, and when it is zero or
     * less no border is drawn at all, not even the focused one.
     */
    public int borderWidth = 1;

    public int BorderWidth() {
        return borderWidth;
    }

    public void BorderWidth(int aBorderWidth) {
        borderWidth = aBorderWidth;
        invalidate();
    }

    /**
     * onDraw multiplies the font size by this factor and by the screen density, so 1 leaves the
     * density-scaled size unchanged.
     */
    public float zoom = 1;

    /**
     * Return zoom factor.
     *
     * @return Zoom factor
     */
    public float Zoom() {
        return zoom;
    }

    /**
     * Set zoom factor.
     *
     * @param aZoom Zoom factor
     */
    public void Zoom(float aZoom) {
        zoom = aZoom;
        invalidate();
    }

    /**
     * onDraw does not scale this field. It scales the object returned by Create().Clone() instead.
     */
    public Font font = new Font();

    /**
     * Return font.
     *
     * @return Font
     */
    public Font Font() {
        return font;
    }

    /**
     * Set font.
     *
     * @param aFont Font
     */
    public void Font(Font aFont) {
        font = aFont;
        invalidate();
    }

    /**
     * Static bridge used by the focus listener: hasFocus true raises OnEnter and false raises
     * OnExit.
     */
    public static void notifyFocusChange(YSelect edtValue, boolean hasFocus) {
        edtValue.fireEnterExit(hasFocus);
    }

    //Alignment -----------------------------------------------------
    public HorizontalAlignType horizontalAlignType = HorizontalAlignType.Center;

    public HorizontalAlignType HorizontalAlignType() {
        return horizontalAlignType;
    }

    public void HorizontalAlignType(HorizontalAlignType aHorizontalAlignType) {
        horizontalAlignType = aHorizontalAlignType;
        invalidate();
    }

    public VerticalAlignType verticalAlignType = VerticalAlignType.Middle;

    public VerticalAlignType VerticalAlignType() {
        return verticalAlignType;
    }

    public void VerticalAlignType(VerticalAlignType aVerticalAlignType) {
        verticalAlignType = aVerticalAlignType;
        invalidate();
    }

    /**
     * Return screen density value
     *
     * @return Density value
     */
    public float ScreenDensity() {
        // Density factor, for example 2.0 on a screen with twice the baseline density. onDraw uses
        // it to turn font sizes into pixels.
        return getResources().getDisplayMetrics().density;
    }

    /**
     * Return screen width pixels
     *
     * @return Screen width pixels
     */
    public float ScreenWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Return screen height pixels
     *
     * @return Screen height pixels
     */
    public float ScreenHeightPixels() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    //</editor-fold>

    //<editor-fold desc="Constructor">
    public YSelect(Context context) {
        super(context);

        setupFocus();
    }

    public YSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before setupFocus runs. The context-only constructor skips this step
        // and keeps the field initializers.
        readAttributes(attrs);

        setupFocus();
    }

    public final void setupFocus() {
        // Focusable in touch mode as well as by keyboard, so a tap moves focus here, which raises
        // OnEnter and switches to the enter border.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    view.requestFocus();
                }
                // Runs on both gain and loss, after the optional requestFocus, so OnEnterExit sees
                // every transition.
                notifyFocusChange(YSelect.this, hasFocus);
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="Getter-Setter">
    /**
     * Displayed text
     *
     * @return Text
     */
    public String ShowText() {
        // Trims the string form of Value(), so a value made only of spaces counts as empty and
        // onDraw shows the hint instead.
        return Convert.GetString(Value()).trim();
    }
    //</editor-fold>

    //<editor-fold desc="Draw">
    public final void readAttributes(AttributeSet attrs) {
        String attribute;
        Context context = getContext();
        // Obtains the attributes declared for YSelect. This TypedArray has to be released by the
        // recycle call at the end.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YSelect);
        //
        attribute = a.getString(R.styleable.YSelect_FieldName);
        FieldName(Convert.GetString(attribute));
        //
        FieldType(FieldType.values()[a.getInt(R.styleable.YSelect_FieldType, 0)]);
        //
        FieldWhere(a.getBoolean(R.styleable.YSelect_FieldWhere, FieldWhere()));
        //
        attribute = a.getString(R.styleable.YSelect_FieldError);
        FieldError(Convert.GetString(attribute));
        //
        FieldSave(FieldSave.values()[a.getInt(R.styleable.YSelect_FieldSave, 0)]);
        //
        attribute = a.getString(R.styleable.YSelect_HintText);
        HintText(Convert.GetString(attribute));
        //
        HintColor(a.getColor(R.styleable.YSelect_HintColor, HintColor()));
        //
        ForeColor(a.getColor(R.styleable.YSelect_ForeColor, ForeColor()));
        //
        BackColor(a.getColor(R.styleable.YSelect_BackColor, BackColor()));
        //
        BackStyle(BackgroundStyle.values()[a.getInt(R.styleable.YSelect_BackgroundStyle, 0)]);
        //
        BorderColor(a.getColor(R.styleable.YSelect_BorderColor, BorderColor()));
        //
        BorderWidth(a.getInt(R.styleable.YSelect_BorderWidth, BorderWidth()));
        //
        Zoom(a.getFloat(R.styleable.YSelect_Zoom, Zoom()));
        //
        HorizontalAlignType(HorizontalAlignType.values()[a.getInt(R.styleable.YSelect_HorizontalAlignType, 1)]);
        //
        VerticalAlignType(VerticalAlignType.values()[a.getInt(R.styleable.YSelect_VerticalAlignType, 1)]);
        //
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        //ContentOffset
        int contentOffset = BorderWidth();//For border drawing
        //Size
        float fWidth = getWidth();
        float fHeight = getHeight();
        //Drawing rectangels
        RectF rectF = new RectF(0, 0, fWidth, fHeight);
        // Text goes into rectFN: the view rectangle inset on each side by the default gap plus the
        // view's padding, and also by the border width. The border inset is half the width
        // (integer division) on the left and top, but the whole width on the right and bottom. For
        // example, with a gap of 4, no padding and a border width of 3, a 100 by 40 view gets a
        // text box from (5, 5) to (93, 33).
        Margin margin = new Margin();
        margin.Left(PublicMember.Default.Gap() + getPaddingLeft());
        margin.Right(PublicMember.Default.Gap() + getPaddingRight());
        margin.Top(PublicMember.Default.Gap() + getPaddingTop());
        margin.Bottom(PublicMember.Default.Gap() + getPaddingBottom());
        //
        RectF rectFN = new RectF(margin.Left() + (contentOffset / 2), margin.Top() + (contentOffset / 2), fWidth - margin.Right() - contentOffset, fHeight - margin.Bottom() - contentOffset);
        //Back
        Graphics.Clear(canvas, paint, rectF, BackColor(), BackStyle());
        //Text ----------------------------------------------------------------------------------------------
        Font font = Font().Create().Clone();
        // Converts the size to pixels: size 12 on a density-2 screen at zoom 1.5 draws at 36. The
        // scaling is applied to the copy from Create().Clone(), not to the font field.
        font.Size(font.Size() * ScreenDensity() * Zoom());
        //
        int iForeColor = ForeColor();
        //
        if (IsHyperLink()) {
            // Hyperlink mode underlines the text and changes its colour. The hint check below can
            // still replace the colour, but the underline stays.
            font.UnderLine(true);
            iForeColor = HyperLinkColor();
        }
        //
        String strText = ShowText();
        //
        if (strText.length() == 0 && Convert.GetString(HintText()).trim().length() > 0) {
            // The hint replaces the text only when the displayed text is empty and the hint is not
            // blank. The hint is trimmed the same way as the value.
            strText = Convert.GetString(HintText()).trim();
            iForeColor = HintColor();
        }
        //
        if (strText.length() > 0) {
            // When both the text and the hint are empty nothing is drawn here, leaving only the
            // background and border.
            Graphics.DrawText(canvas, paint, rectFN, strText, VerticalAlignType(), HorizontalAlignType(), font, iForeColor, 0, null, true);
        }
        //Border
        if (isFocused()) {
            // A focused view uses the shared enter colour and width, but only while its own border
            // width is positive.
            if (contentOffset > 0) {
                Graphics.DrawBorder(canvas, paint, rectF, PublicMember.Default.EnterBorderColor(), PublicMember.Default.EnterBorderWidth());
            }
        } else {
            if (contentOffset > 0) {
                // The unfocused border is drawn on the full view rectangle, not on the inset text
                // rectangle.
                Graphics.DrawBorder(canvas, paint, rectF, BorderColor(), contentOffset);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="ClickEvent">
    public ClickEvent SelectClick;

    /**
     * Raises SelectClick with this view as the sender. With no listener attached it does nothing.
     */
    public void fireClick() {
        if (SelectClick != null) {
            SelectClick.Click(this);
        }
    }
    //</editor-fold>

}
