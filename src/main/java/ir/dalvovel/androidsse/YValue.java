/*
 * A custom View that holds one typed value, draws it and lets the user edit it through a dialog
 * chosen by its ValueType. Value(Object) converts each new value to the form its type needs,
 * redraws and notifies OnAction. OnClick opens a Color, FontSize, Range, Money, Text or Emoji
 * dialog whose click callback writes back through that same setter. onDraw paints a colour square,
 * an emoji image or the text from ShowText, falls back to the hint when there is no text, then
 * draws a border whose look depends on focus. Params carries per-type dialog arguments, and focus
 * changes are forwarded to OnEnterExit.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"WeakerAccess"})
public class YValue extends View implements IField, IShowFormat, ISummery, IHyperLink,
                IToolTip, ISort, IHint, IReference {

    //<region Paint
    public Paint paint = new Paint();
    //</region>

    //<region Field
    public Object value;
    public String fieldName = "";
    public FieldType fieldType = FieldType.Number;
    public int flatLength = 0;
    public boolean fieldWhere = false;
    public String fieldError = "";
    public FieldSave fieldSave = FieldSave.Save;
    //</region>

    //<region SummeryType
    public SummeryType summeryType = SummeryType.Sum;
    //</region>

    //<region >HyperLink
    public boolean hyperLink = false;
    public int hyperLinkColor = Colors.Blue();
    //</region>

    //<region ToolTip
    public String toolTipText = "";
    //</region>

    //<region Sortable
    public boolean sortable = true;
    //</region>

    //<region Hint
    public String hintText = "";
    public int hintColor = Colors.LightGray();
    //</region>

    //<region IFieldEvent
    public IFieldOnAction OnAction;
    // Along with OnAction above, which Value(Object) calls after every store, this listener gets
    // OnEnter or OnExit from dispatchEnterExit on each focus change; either may be null, and then
    // its event is skipped.
    public IFieldOnEnterExit OnEnterExit;
    //</region>

    //<region Reference
    public View linkedView;
    public int linkReference = 0;
    //</region>

    //<region Properties
    public ValueType valueType = ValueType.None;
    // Read by ShowText to pick the Farsi or Latin numeric separator for Money values; its setter
    // does not redraw.
    public boolean rightToLeft = PublicMember.Default.RightToLeft();
    // When true, onDraw draws an emoji's Rid2 image instead of Rid, but only if Rid2 is non-zero.
    public boolean selectRid2 = false;
    //</region>

    //region public constructor
    public YValue(Context context) {
        super(context);
        // Called in both constructors so the view can take focus by touch and report focus
        // changes.
        setupFocus();
    }
    public YValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor reads styled attributes; the single-argument one keeps the
        // field initializers.
        readAttributes(attrs);
        setupFocus();
    }
    //</region>

    //region public property

    //<region >ITextFormat
    public @ColorInt int foreColor = Colors.Black();
    public @ColorInt int backColor = Colors.White();
    public BackgroundStyle backStyle = BackgroundStyle.None;
    public @ColorInt int borderColor = Colors.Gray();
    // Also insets the drawn content in onDraw; zero or less hides the border entirely, even when
    // focused.
    public int borderWidth = 1;
    // Multiplies the text size in onDraw together with screen density; it does not scale the
    // colour square or the emoji.
    public float zoom = 1;
    public Font font = new Font();
    //</region>

    //<region IField
    public final void setupFocus(){
        // Focusable in touch mode lets a tap give the view focus, which the listener below turns
        // into enter and exit events.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean enter) {
                if(enter)
                    view.requestFocus();
                // Runs on both gain and loss of focus, after the request above on gain.
                YValue.dispatchFocus(YValue.this, enter);
            }
        });
    }
    // Static entry point that fires the same enter or exit event as a real focus change.
    public static void dispatchFocus(YValue view, boolean enter) {
        view.dispatchEnterExit(enter);
    }
    //</region>

    //<region Emoji
    // Looks up the emoji whose key equals the current value in the list held by the first parameter
    public final Emoji findEmoji(){
        // No params means no emoji table, so the lookup yields null and onDraw falls back to text.
        if (Params() == null || Params().size() <= 0)
            return null;
        // Compared as a long, matching how Value(Object) stores Emoji values.
        long index = Convert.ToLong(Value());
        @SuppressWarnings("unchecked")
        List<Emoji> p = (List<Emoji>) Params().get(0);
        // Linear scan that returns the first match by PK; later entries with the same PK are never
        // reached.
        for (int i = 0; i < p.size(); i++) {
            Emoji e = p.get(i);
            if (e.PK() == index)
                return e;
        }
        return null;

    }
    //</region>

    public final void readAttributes(AttributeSet attrs){
        // A TypedArray must be recycled once read, which the last statement does.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.YDialogValue);
        FieldName(Convert.GetString(t.getString(R.styleable.YDialogValue_FieldName)));

        // Enum attributes are stored as ordinals and mapped through values(); an ordinal outside
        // the enum throws ArrayIndexOutOfBoundsException, and an absent attribute gives the first
        // constant.
        FieldType(FieldType.values()[t.getInt(R.styleable.YDialogValue_FieldType, 0)]);

        // Boolean, colour, width and zoom attributes default to the current field values, so
        // omitted ones leave the initializers in place.
        FieldWhere(t.getBoolean(R.styleable.YDialogValue_FieldWhere, fieldWhere));

        FieldError(Convert.GetString(t.getString(R.styleable.YDialogValue_FieldError)));

        FieldSave(FieldSave.values()[t.getInt(R.styleable.YDialogValue_FieldSave, 0)]);

        HintText(Convert.GetString(t.getString(R.styleable.YDialogValue_HintText)));
        HintColor(t.getColor(R.styleable.YDialogValue_HintColor, hintColor));

        //<region >ITextFormat
        ForeColor(t.getColor(R.styleable.YDialogValue_ForeColor, foreColor));
        BackColor(t.getColor(R.styleable.YDialogValue_BackColor, backColor));
        BackStyle(BackgroundStyle.values()[t.getInt(R.styleable.YDialogValue_BackgroundStyle, 0)]);
        BorderColor(t.getColor(R.styleable.YDialogValue_BorderColor, borderColor));
        BorderWidth(t.getInt(R.styleable.YDialogValue_BorderWidth, borderWidth));
        Zoom(t.getFloat(R.styleable.YDialogValue_Zoom, zoom));
        // Both alignments default to ordinal 1 rather than 0 when the attribute is missing.
        HorizontalAlignType(HorizontalAlignType.values()[t.getInt(R.styleable.YDialogValue_HorizontalAlignType, 1)]);
        VerticalAlignType(VerticalAlignType.values()[t.getInt(R.styleable.YDialogValue_VerticalAlignType, 1)]);
        //</region>

        t.recycle();
    }

    //region send event
    public final void dispatchEnterExit(boolean enter){
        if(OnEnterExit == null)
            return;

        if (enter){
            OnEnterExit.OnEnter(this);
        }
        else {
            OnEnterExit.OnExit(this);
        }
    }
    //</region>

    public void OnClick() {
        // Requesting focus first also fires OnEnter through the focus listener before any dialog
        // opens.
        requestFocus();
        // Each branch reads its arguments from Params and the current value, then opens a dialog
        // whose clickEvent writes the result back through Value(Object), so conversion, redraw and
        // OnAction happen there. Types with no branch only take focus.
        if(ValueType() == ValueType.Color) {
            final DialogColor dialog = new DialogColor(getContext(), Convert.ToInt(Value()));
            dialog.clickEvent = new ClickEvent() {
                @Override
                public void Click(Object... param) {
                    Value(Integer.valueOf(dialog.getSelectedColor()));
                }
            };
            dialog.show();
        }else if(ValueType() == ValueType.FontSize) {
            // FontSize expects Params [min, max]; with the default empty list, get(0) throws
            // IndexOutOfBoundsException.
            final byte iMin = Convert.ToByte(Params().get(0));
            final byte iValue = Convert.ToByte(Value());
            final byte iMax = Convert.ToByte(Params().get(1));
            final DialogFontSize dialog = new DialogFontSize(getContext(), Font().Name(), iMin, iMax, iValue);
            dialog.clickEvent = new ClickEvent() {
                @Override
                public void Click(Object... param) {
                    Value(Byte.valueOf(dialog.getCurrentSize()));
                }
            };
            dialog.show();
        }else if(ValueType() == ValueType.Range) {
            // Range uses the same [min, max] layout with int values; e.g. Params [0, 100] and
            // Value 40 open the dialog at 40.
            final int iMin = Convert.ToInt(Params().get(0));
            final int iValue = Convert.ToInt(Value());
            final int iMax = Convert.ToInt(Params().get(1));
            final DialogRange dialog = new DialogRange(getContext(), Font().Name(), iMin, iMax, iValue);
            dialog.clickEvent = new ClickEvent() {
                @Override
                public void Click(Object... param) {
                    Value(Integer.valueOf(dialog.getCurrentValue()));
                }
            };
            dialog.show();
        }else if(ValueType() == ValueType.Money) {
            // Money expects Params [decimalDigits]; the current value is passed as a long.
            final byte decimalDigits = Convert.ToByte(Params().get(0));
            final long value = Convert.ToLong(Value());

            final DialogNumber dialog = new DialogNumber(getContext());
            dialog.clickEvent = new ClickEvent() {
                @Override
                public void Click(Object... param) {
                    Value(dialog.GetValue());
                }
            };
            dialog.ShowMoney(value, decimalDigits);
        }else if(ValueType() == ValueType.Text) {
            // Text expects Params [maximum length], handed to showWithText with the current
            // string.
            final int length = Convert.ToInt(Params().get(0));
            final String text = Convert.GetString(Value());
            final DialogText dialog = new DialogText(getContext(), Font().Size());
            dialog.clickEvent = new ClickEvent() {
                @Override
                public void Click(Object... param) {
                    Value(dialog.GetValue());
                }
            };
            dialog.showWithText(text, length);
        }else if(ValueType() == ValueType.Emoji){
            List<Emoji> emoji = null;
            // A null first entry passes a null list to DialogEmoji; an empty Params list still
            // throws on get(0).
            if (Params().get(0) != null){
                @SuppressWarnings("unchecked")
                List<Emoji> list = (List<Emoji>) Params().get(0);
                emoji = list;
            }

            final DialogEmoji dialog = new DialogEmoji(getContext(), emoji);
            dialog.clickEvent = new ClickEvent() {
                @Override
                public void Click(Object... param) {
                    // The selected id is boxed as Long so findEmoji can match it against PK.
                    Value(Long.valueOf(dialog.getSelectedId()));
                }
            };
            dialog.show();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        //<region Draw All
        float zoom = Zoom();
        int borderWidth = BorderWidth();
        float w = getWidth();
        float h = getHeight();

        RectF rectAll = new RectF(0, 0, w, h);

        //<region Margin
        Margin gap = new Margin();
        // Each side's inset is the shared default gap plus the view's own padding.
        gap.Left(PublicMember.Default.Gap() + getPaddingLeft());
        gap.Right(PublicMember.Default.Gap() + getPaddingRight());
        gap.Top(PublicMember.Default.Gap() + getPaddingTop());
        gap.Bottom(PublicMember.Default.Gap() + getPaddingBottom());
        //</region>

        RectF body = new RectF(
                rectAll.left + gap.Left() + (borderWidth / 2),
                rectAll.top + gap.Top() + (borderWidth / 2),
                rectAll.right - gap.Right() - (borderWidth),
                rectAll.bottom - gap.Bottom() - (borderWidth));

        // The body above is inset by the gap plus half the border on left and top (integer
        // division) and the full border on right and bottom; e.g. width 100, gap 4, no padding and
        // border 3 give left 5 and right 93. The background is cleared over the whole view, not
        // just the body.
        Graphics.Clear(canvas, paint, rectAll, BackColor(), BackStyle());

        boolean drawText = true;//for color or emoji
        float left;

        //region Draw color and emoji RectDraw
        if (ValueType() == ValueType.Color) {
            drawText = false;
            @ColorInt int color = Convert.ToInt(Value());

            // The colour box is a top-aligned square whose side is the body's shorter edge; e.g. a
            // body 80 wide and 20 high gives side 20 and offset 60 for Right, 30 for Center, 0
            // otherwise.
            float sizeW = Math.min(body.width(), body.height());
            left = 0;
            if (HorizontalAlignType() == HorizontalAlignType.Right)
                left = (body.width() - sizeW);
            else if (HorizontalAlignType() == HorizontalAlignType.Center)
                left = (body.width() - sizeW) / 2;

            RectF tmp = new RectF(
                    body.left + left,
                    body.top,
                    body.left + left + sizeW,
                    body.top + sizeW
            );

            Graphics.DrawBox(canvas, paint, tmp, color);
        } else if (ValueType() == ValueType.Emoji) {
            // A missing emoji or an image that cannot be loaded leaves drawText true, so the hint
            // can still be drawn.
            Emoji can = findEmoji();

            if (can != null){
                drawText = false;
                float sizeW = Math.min(body.width(), body.height());
                left = 0;
                if (HorizontalAlignType() == HorizontalAlignType.Right)
                    left = (body.width() - sizeW);
                else if (HorizontalAlignType() == HorizontalAlignType.Center)
                    left = (body.width() - sizeW) / 2;//Center

                RectF tmp = new RectF(
                        body.left + left,
                        body.top,
                        body.left + left + sizeW,
                        body.top + sizeW
                );

                int rid = can.Rid();
                if (SelectRid2()) {
                    if(can.Rid2() != 0){
                        rid = can.Rid2();
                    }
                }
                // GetImage may return a Bitmap or a Drawable; any non-null result that is not a
                // Bitmap is cast to Drawable.
                Object id = Graphics.GetImage(getContext(), rid);
                if (id != null) {
                    if(id instanceof Bitmap)
                        Graphics.DrawImage(canvas, paint, tmp, (Bitmap)id);
                    else
                        Graphics.DrawImage(canvas, paint, tmp, (Drawable)id);
                } else {
                    drawText = true;
                }
            }else {
                drawText = true;
            }
        }

        //<region show Text
        if (drawText) {
            // Size and underline are changed on the object from Clone() rather than on Font()
            // itself.
            Font font = Font().Create().Clone();

            float size = font.Size();

            // FontSize values preview themselves: the stored number replaces the font size, so
            // Value 14 draws at 14 before scaling.
            if (ValueType() == ValueType.FontSize)
                size = Convert.ToFloat(Value());

            // Final size is base size times density times zoom; e.g. 12 at density 2 and zoom 1.5
            // gives 36.
            font.Size(size * ScreenDensity() * zoom);

            @ColorInt int color = ForeColor();

            if (IsHyperLink()) {
                font.UnderLine(true);
                color = HyperLinkColor();
            }
            String text = "";
            // Color and Emoji never draw their value as text, so a failed emoji lookup shows only
            // the hint.
            if(!Methods.InList(ValueType(), new ValueType[]{ValueType.Color, ValueType.Emoji})) {
                text = ShowText();
            }

            // The hint is used only when the shown text is empty and the trimmed hint is not; it
            // takes HintColor, overriding the hyperlink colour but keeping its underline.
            if (text.length() == 0 && Convert.GetString(HintText()).trim().length() > 0) {
                text = Convert.GetString(HintText()).trim();
                color = HintColor();
            }

            if (text.length() > 0) {
                // Text values use the longer DrawText overload with its extra arguments; other
                // types use the short one.
                if (ValueType() == ValueType.Text) {
                    Graphics.DrawText(canvas, paint, body, text, VerticalAlignType(), HorizontalAlignType(), font, color, 0, null, true);
                } else {
                    Graphics.DrawText(canvas, paint, body, text, VerticalAlignType(), HorizontalAlignType(), font, color, 0);
                }
            }
        }
        //</region>

        //<region draw border
        if (isFocused()) {
            // While focused the border uses the shared enter colour and width, but is still drawn
            // only when this view's own border width is positive.
            if (borderWidth > 0) {
                Graphics.DrawBorder(canvas, paint, rectAll,
                        PublicMember.Default.EnterBorderColor(), PublicMember.Default.EnterBorderWidth());
            }
        } else {
            if (borderWidth > 0)
                Graphics.DrawBorder(canvas, paint, rectAll, BorderColor(), (float) borderWidth);
        }
    }
    //</region>

    public float ScreenWidthPixels(){
        return getResources().getDisplayMetrics().widthPixels;
    }
    public float ScreenHeightPixels(){
        return getResources().getDisplayMetrics().heightPixels;
    }
    // Used by onDraw to turn the font size into pixels.
    public float ScreenDensity(){
        return getResources().getDisplayMetrics().density;
    }

    @Override
    public Object Value() {
        return value;
    }

    @ColorInt
    public int BackColor() {
        return backColor;
    }
    public void BackColor(@ColorInt int value) {
        backColor = value;
        // Setters for drawn properties call invalidate() so the change shows on the next frame;
        // metadata setters such as FieldName do not.
        invalidate();
    }

    @Override
    public FieldSave FieldSave() {
        return fieldSave;
    }
    @Override
    public void FieldSave(FieldSave value) {
        fieldSave = value;
    }
    @Override
    public String FieldName(){
        return fieldName;
    }
    @Override
    public void FieldName(String value){
        fieldName = value;
    }
    @Override
    public FieldType FieldType(){
        return fieldType;
    }
    @Override
    public void FieldType(FieldType value){
        fieldType = value;
    }
    @Override
    public int FlatLen(){return flatLength;}
    @Override
    public void FlatLen(int value){
        flatLength = value;
    }
    @Override
    public boolean FieldWhere(){
        return fieldWhere;
    }
    @Override
    public void FieldWhere(boolean value) {
        fieldWhere = value;
    }

    @Override
    public String FieldError(){
        return fieldError;
    }
    @Override
    public void FieldError(String value) {
        fieldError = value;
    }

    public BackgroundStyle BackStyle() {
        return backStyle;
    }
    public void BackStyle(BackgroundStyle value) {
        backStyle = value;
        invalidate();
    }

    @ColorInt
    public int BorderColor() {
        return borderColor;
    }
    public void BorderColor(@ColorInt int value) {
        borderColor = value;
        invalidate();
    }

    public int BorderWidth() {
        return borderWidth;
    }
    public void BorderWidth(int value) {
        borderWidth = value;
        invalidate();
    }

    @ColorInt
    public int ForeColor() {
        return foreColor;
    }
    public void ForeColor(@ColorInt int value){
        foreColor = value;
        invalidate();
    }

    public float Zoom() {
        return zoom;
    }
    public void Zoom(float value) {
        zoom = value;
        invalidate();
    }

    public boolean RightToLeft() {
        return rightToLeft;
    }
    public void RightToLeft(boolean value) {
        rightToLeft = value;
    }

    public Font Font() {
        return font;
    }
    public void Font(Font value) {
        font = value;
        invalidate();
    }

    // Returns the field itself, so callers can fill the list in place.
    public List<Object> Params() {
        return params;
    }
    public void Params(List<Object> value){
        params = value;
    }

    public HorizontalAlignType HorizontalAlignType() {
        return horizontalAlignType;
    }
    public void HorizontalAlignType(HorizontalAlignType value) {
        horizontalAlignType = value;
        invalidate();
    }

    public VerticalAlignType VerticalAlignType() {
        return verticalAlignType;
    }
    public void VerticalAlignType(VerticalAlignType value) {
        verticalAlignType = value;
        invalidate();
    }

    public ValueType ValueType() {
        return valueType;
    }
    // Set the type before the value: Value(Object) converts by the current type, and changing the
    // type later neither reconverts the stored value nor redraws.
    public void ValueType(ValueType value) {
        valueType = value;
    }

    public boolean SelectRid2() {
        return selectRid2;
    }
    public void SelectRid2(boolean value) {
        selectRid2 = value;
    }

    @Override
    public SummeryType SummeryType() {
        return summeryType;
    }
    @Override
    public void SummeryType(SummeryType value) {
        summeryType = value;
    }

    @Override
    public boolean IsHyperLink() {
        return hyperLink;
    }
    @Override
    public void IsHyperLink(boolean value) {
        hyperLink = value;
    }

    @Override
    @ColorInt
    public int HyperLinkColor() {
        return hyperLinkColor;
    }
    @Override
    public void HyperLinkColor(@ColorInt int value) {
        hyperLinkColor = value;
        invalidate();
    }

    @Override
    public String ToolTipText() {
        return toolTipText;
    }
    @Override
    public void ToolTipText(String value) {
        toolTipText = value;
    }

    @Override
    public boolean IsSortable() {
        return sortable;
    }
    @Override
    public void IsSortable(boolean value) {
        sortable = value;
    }

    @Override
    public String HintText() {
        return hintText;
    }
    @Override
    public void HintText(String value) {
        hintText = value;
        invalidate();
    }

    @Override
    @ColorInt
    public int HintColor() {
        return hintColor;
    }
    @Override
    public void HintColor(@ColorInt int value) {
        hintColor = value;
        invalidate();
    }

    @Override
    public View LinkView() {
        return linkedView;
    }
    @Override
    public void LinkView(View value) {
        linkedView = value;
    }

    @Override
    @IdRes
    public int LinkReference() {
        return linkReference;
    }
    @Override
    public void LinkReference(@IdRes int value) {
        linkReference = value;
    }

    //<region ShowText
    @Override
    public String ShowText(){
        String text = "";
        // Money shows nothing for zero, so the hint appears instead; other amounts are formatted
        // with the separator chosen by RightToLeft.
        if(ValueType() == ValueType.Money){
            if (Convert.ToLong(Value()) == 0)
                text = "";
            else {
                TextFormat t = RightToLeft() ? TextFormat.FarsiNumericSeparator : TextFormat.LatinNumericSeparator;
                text = Convert.Format(Convert.ToLong(Value()), t, false);
            }
        } else {
            // Every other type shows the value's string form, trimmed.
            text = Convert.GetString(Value()).trim();
        }
        return text;
    }

    @Override
    public void Value(Object value){
        // Conversion keeps the stored object in the form the rest of the class reads: int for
        // Color and Range, byte for FontSize, long for Money and Emoji; other types store the
        // object as given.
        if(ValueType() == ValueType.Color) {
            value = Convert.ToInt(value);
        } else if(ValueType() == ValueType.FontSize) {
            value = Convert.ToByte(value);
        } else if(ValueType() == ValueType.Range) {
            value = Convert.ToInt(value);
        } else if(ValueType() == ValueType.Money) {
            value = Convert.ToLong(value);
        } else if(ValueType() == ValueType.Emoji) {
            value = Convert.ToLong(value);
        }
        this.value = value;
        invalidate();
        // Fires on every call, including values set from code and values equal to the current one.
        if(OnAction != null){
            this.OnAction.ChangeValue(this);
        }
    }
    //</region>


    //<region Text Propert
    public HorizontalAlignType horizontalAlignType = HorizontalAlignType.Center;
    public VerticalAlignType verticalAlignType = VerticalAlignType.Middle;
    // Starts empty, so findEmoji returns null by default, while every dialog branch of OnClick
    // needs it filled.
    public List<Object> params = new ArrayList<>();
    //</region>
}
