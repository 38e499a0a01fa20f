/*
 * A custom Android view that shows a Latin year-month-day date as text and lets the user pick a
 * new one through a dialog. The date is kept as a string in value; ShowText formats it with the
 * current Format and RightToLeft, and onDraw paints the background, then that text or the hint,
 * then a border. Focus changes go from the listener set in initViews through dispatchFocusChange
 * to notifyFocusChanged, which calls the OnEnterExit handler. Many setters call invalidate so the
 * next onDraw picks up the change, and showDialog writes the chosen date back through
 * Value(Object).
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

/**
 * State lives in public fields, each paired with a same-named getter and setter method, so the
 * interfaces' property-style calls and direct field access reach the same data.
 */
public class YDialogLatinYMD extends View implements
        IField, IShowFormat, IHyperLink, IToolTip,
        ISort, IHint, IReference {

    @ColorInt
    public int BackColor() {
        return this.backColor;
    }

    public BackgroundStyle BackStyle() {
        return this.backStyle;
    }

    @ColorInt
    public int BorderColor() {
        return this.borderColor;
    }

    public int BorderWidth() {
        return this.borderWidth;
    }

    public Font Font() {
        return this.font;
    }

    @ColorInt
    public int ForeColor() {
        return this.foreColor;
    }

    public LatinYMDFormat Format() {
        return this.format;
    }

    public HorizontalAlignType HorizontalAlignType() {
        return this.horizontalAlignType;
    }

    public boolean RightToLeft() {
        return this.rightToLeft;
    }

    public VerticalAlignType VerticalAlignType() {
        return this.verticalAlignType;
    }

    public float Zoom() {
        return this.zoom;
    }

    /**
     * One Paint is reused on every draw and handed to Graphics.Clear, DrawText and DrawBorder in
     * turn.
     */
    public Paint paint = new Paint();
    public View linkView;

    /**
     * Used when the view is built in code: readAttributes is skipped, so every field keeps its
     * declared default.
     */
    public YDialogLatinYMD(Context context) {
        super(context);
        initViews();
    }

    public String fieldName = "";

    @Override
    public String FieldName() {
        return this.fieldName;
    }

    @Override
    public void FieldName(String value) {
        this.fieldName = value;
    }

    public FieldType fieldType = FieldType.String;

    @Override
    public FieldType FieldType() {
        return this.fieldType;
    }

    // The field type always stays String, whatever is passed.
    @Override
    public void FieldType(FieldType value) {
        this.fieldType = FieldType.String;
    }

    public boolean fieldWhere = false;

    @Override
    public boolean FieldWhere() {
        return this.fieldWhere;
    }

    @Override
    public void FieldWhere(boolean value) {
        this.fieldWhere = value;
    }

    /**
     * The flat length is always reported as 0, and the setter discards whatever it is given.
     */
    @Override
    public int FlatLen() {
        return 0;
    }

    @Override
    public void FlatLen(int value) {
    }

    public String fieldError = "";

    @Override
    public String FieldError() {
        return this.fieldError;
    }

    @Override
    public void FieldError(String value) {
        this.fieldError = value;
    }

    public FieldSave fieldSave = FieldSave.Save;

    @Override
    public FieldSave FieldSave() {
        return this.fieldSave;
    }

    @Override
    public void FieldSave(FieldSave value) {
        this.fieldSave = value;
    }

    public String value = "";

    @Override
    public Object Value() {
        return this.value;
    }

    /**
     * Any object is stored as its string form from Convert.GetString. The invalidate makes onDraw
     * run ShowText again on the new value.
     */
    @Override
    public void Value(Object value) {
        this.value = Convert.GetString(value);
        invalidate();
    }

    public boolean isHyperLink = false;

    @Override
    public boolean IsHyperLink() {
        return this.isHyperLink;
    }

    @Override
    public void IsHyperLink(boolean isHyperLink) {
        this.isHyperLink = isHyperLink;
    }

    public int hyperLinkColor = Colors.Blue();

    @Override
    @ColorInt
    public int HyperLinkColor() {
        return this.hyperLinkColor;
    }

    @Override
    public void HyperLinkColor(@ColorInt int hyperLinkColor) {
        this.hyperLinkColor = hyperLinkColor;
        invalidate();
    }

    public String toolTipText = "";

    @Override
    public String ToolTipText() {
        return this.toolTipText;
    }

    @Override
    public void ToolTipText(String toolTipText) {
        this.toolTipText = toolTipText;
    }

    public boolean isSortable = true;

    @Override
    public boolean IsSortable() {
        return this.isSortable;
    }

    @Override
    public void IsSortable(boolean isSortable) {
        this.isSortable = isSortable;
    }

    public String hintText = "";

    @Override
    public String HintText() {
        return this.hintText;
    }

    @Override
    public void HintText(String value) {
        this.hintText = value;
        invalidate();
    }

    public int hintColor = Colors.LightGray();

    @Override
    @ColorInt
    public int HintColor() {
        return this.hintColor;
    }

    @Override
    public void HintColor(@ColorInt int hintColor) {
        this.hintColor = hintColor;
        invalidate();
    }

    public int linkReference = 0;

    @Override
    @IdRes
    public int LinkReference() {
        return this.linkReference;
    }

    @Override
    public void LinkReference(@IdRes int linkReference) {
        this.linkReference = linkReference;
    }

    @Override
    public View LinkView() {
        return this.linkView;
    }

    @Override
    public void LinkView(View linkView) {
        this.linkView = linkView;
    }

    public IFieldOnEnterExit OnEnterExit;

    /**
     * The direction default comes from PublicMember.Default when the view is built, not from a
     * constant.
     */
    public boolean rightToLeft = PublicMember.Default.RightToLeft();
    public int foreColor = Colors.Black();
    public int backColor = Colors.White();
    public BackgroundStyle backStyle = BackgroundStyle.None;
    public int borderColor = Colors.Gray();
    public int borderWidth = 1;
    public float zoom = 1f;
    public Font font = new Font();
    public HorizontalAlignType horizontalAlignType = HorizontalAlignType.Center;
    public VerticalAlignType verticalAlignType = VerticalAlignType.Middle;

    /**
     * ShowText uses this format unless Format(LatinYMDFormat) replaces it.
     */
    public LatinYMDFormat format = LatinYMDFormat.Y_N_D;

    public void RightToLeft(boolean value) {
        this.rightToLeft = value;
    }

    public void ForeColor(@ColorInt int value) {
        this.foreColor = value;
        invalidate();
    }

    public void BackColor(@ColorInt int value) {
        this.backColor = value;
        invalidate();
    }

    public void BackStyle(BackgroundStyle value) {
        this.backStyle = value;
        invalidate();
    }

    public void BorderColor(@ColorInt int value) {
        this.borderColor = value;
        invalidate();
    }

    public void BorderWidth(int value) {
        this.borderWidth = value;
        invalidate();
    }

    public void Zoom(float value) {
        this.zoom = value;
        invalidate();
    }

    public void Font(Font value) {
        this.font = value;
        invalidate();
    }

    public void HorizontalAlignType(HorizontalAlignType value) {
        this.horizontalAlignType = value;
        invalidate();
    }

    public void VerticalAlignType(VerticalAlignType value) {
        this.verticalAlignType = value;
        invalidate();
    }

    public void Format(LatinYMDFormat value) {
        this.format = value;
        invalidate();
    }

    /**
     * onDraw multiplies the font size by this density so text keeps its physical size across
     * screens.
     */
    public float ScreenDensity() {
        return getResources().getDisplayMetrics().density;
    }

    public float ScreenWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public float ScreenHeightPixels() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns the raw stored string, not the formatted text that ShowText produces.
     */
    public String GetTime() {
        return Convert.GetString(Value());
    }

    @Override
    public String ShowText() {
        // The stored value is trimmed before formatting. An empty result makes onDraw fall back to
        // the hint.
        return Convert.DateTime.Format(Convert.GetString(Value()).trim(), Format(), RightToLeft());
    }

    /**
     * Being focusable in touch mode lets a tap give the view focus, and that focus is what fires
     * the enter and exit callbacks.
     */
    public final void initViews() {
        setFocusable(true);
        setFocusableInTouchMode(true);

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.requestFocus();
                }
                // Runs on both gain and loss of focus, so OnExit is reached as well as OnEnter.
                dispatchFocusChange(YDialogLatinYMD.this, hasFocus);
            }
        });

    }

    /**
     * Each enum attribute is read as an integer and used as an index into that enum's values(), so
     * an index outside the enum's range throws ArrayIndexOutOfBoundsException. Missing enum
     * attributes fall back to index 0, except the two alignments, which use 1. Missing color,
     * boolean and number attributes keep the field's current default. Format is not read here.
     */
    public final void readAttributes(AttributeSet attrs) {
        Context context = getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YDialogLatinYMD);
        FieldName(Convert.GetString(a.getString(R.styleable.YDialogLatinYMD_FieldName)));
        // Whatever index the XML gives, the FieldType setter still stores String.
        FieldType(FieldType.values()[a.getInt(R.styleable.YDialogLatinYMD_FieldType, 0)]);
        FieldWhere(a.getBoolean(R.styleable.YDialogLatinYMD_FieldWhere, this.fieldWhere));
        FieldError(Convert.GetString(a.getString(R.styleable.YDialogLatinYMD_FieldError)));
        FieldSave(FieldSave.values()[a.getInt(R.styleable.YDialogLatinYMD_FieldSave, 0)]);
        HintText(Convert.GetString(a.getString(R.styleable.YDialogLatinYMD_HintText)));
        HintColor(a.getColor(R.styleable.YDialogLatinYMD_HintColor, this.hintColor));
        ForeColor(a.getColor(R.styleable.YDialogLatinYMD_ForeColor, this.foreColor));
        BackColor(a.getColor(R.styleable.YDialogLatinYMD_BackColor, this.backColor));
        BackStyle(BackgroundStyle.values()[a.getInt(R.styleable.YDialogLatinYMD_BackgroundStyle, 0)]);
        BorderColor(a.getColor(R.styleable.YDialogLatinYMD_BorderColor, this.borderColor));
        BorderWidth(a.getInt(R.styleable.YDialogLatinYMD_BorderWidth, this.borderWidth));
        Zoom(a.getFloat(R.styleable.YDialogLatinYMD_Zoom, this.zoom));
        // Index 1 is the fallback here, while the other enums fall back to index 0.
        HorizontalAlignType(HorizontalAlignType.values()[a.getInt(R.styleable.YDialogLatinYMD_HorizontalAlignType, 1)]);
        VerticalAlignType(VerticalAlignType.values()[a.getInt(R.styleable.YDialogLatinYMD_VerticalAlignType, 1)]);

        // Recycling must come after the last read, because the TypedArray cannot be used once it
        // is returned.
        a.recycle();
    }

    public static void dispatchFocusChange(YDialogLatinYMD view, boolean hasFocus) {
        view.notifyFocusChanged(hasFocus);
    }

    /**
     * Focus is requested first, so the focus border is drawn and OnEnter fires before the dialog
     * appears. The dialog starts from the current string, and its click callback passes
     * dialog.GetValue() through Value(Object), which converts the value and redraws.
     */
    public void showDialog() {
        requestFocus();
        final DialogLatinYMD dialog = new DialogLatinYMD(getContext(), Convert.GetString(Value()));
        dialog.clickEvent = new ClickEvent() {
            @Override
            public void Click(Object... ms) {
                Value(dialog.GetValue());
            }
        };
        dialog.show();
    }

    /**
     * Used for XML inflation: attributes are applied first, then focus handling is set up.
     */
    public YDialogLatinYMD(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initViews();
    }

    /**
     * Does nothing while OnEnterExit is null; otherwise gaining focus calls OnEnter and losing it
     * calls OnExit.
     */
    public final void notifyFocusChanged(boolean focus) {
        if (this.OnEnterExit != null) {
            if (focus)
                this.OnEnterExit.OnEnter(this);
            else this.OnEnterExit.OnExit(this);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        int bw = this.BorderWidth();

        RectF paintRect = new RectF(0, 0, getWidth(), getHeight());
        Margin padding = new Margin();
        // Each side's inset is the shared default gap plus the view's own padding on that side.
        padding.Left(PublicMember.Default.Gap() + getPaddingLeft());
        padding.Right(PublicMember.Default.Gap() + getPaddingRight());
        padding.Top(PublicMember.Default.Gap() + getPaddingTop());
        padding.Bottom(PublicMember.Default.Gap() + getPaddingBottom());

        // The left and top edges move in by half the border width (integer division, so bw 3 gives
        // 1), the right and bottom edges by the full width. With a gap of 4, no padding, bw 2 and
        // width 200, the text spans x 5 to 194.
        RectF textRect = new RectF(
                padding.Left() + (bw / 2), padding.Top() + (bw / 2),
                getWidth() - padding.Right() - bw, getHeight() - padding.Bottom() - bw
        );

        // The background is painted first, so the text and border land on top of it.
        Graphics.Clear(canvas, this.paint, paintRect, this.BackColor(), this.BackStyle());

        Font currFont = this.Font().Create().Clone();
        // The font size is scaled by density and zoom: size 12 at density 2 and zoom 1.5 becomes
        // 36.
        float size = currFont.Size() * ScreenDensity() * Zoom();
        currFont.Size(size);

        int forColor = ForeColor();
        // A hyperlink is drawn underlined in the link color instead of the fore color.
        if (IsHyperLink()) {
            currFont.UnderLine(true);
            forColor = HyperLinkColor();
        }
        String text = ShowText();
        // The hint is used only when the formatted text is empty and the trimmed hint is not
        // blank. Its color then replaces the fore or link color.
        if (text.length() == 0 &&
                Convert.GetString(this.HintText()).trim().length() > 0) {
            text = Convert.GetString(this.HintText()).trim();
            forColor = HintColor();
        }
        // When there is neither a value nor a hint, no text is drawn at all.
        if (text.length() > 0) {
            Graphics.DrawText(
                    canvas, this.paint,
                    textRect, text, VerticalAlignType(), HorizontalAlignType(),
                    currFont, forColor, 0, null, true
            );
        }

        // A focused view uses the default enter border color and width instead of its own. Both
        // borders need bw above 0, so a zero border width also hides the focus border.
        if (isFocused()) {
            if (bw > 0) {
                Graphics.DrawBorder(
                        canvas, paint, paintRect,
                        PublicMember.Default.EnterBorderColor(),
                        PublicMember.Default.EnterBorderWidth()
                );
            }
        } else {
            if (bw > 0) {
                Graphics.DrawBorder(canvas, paint, paintRect, BorderColor(), (float) bw);
            }
        }
    }
}
