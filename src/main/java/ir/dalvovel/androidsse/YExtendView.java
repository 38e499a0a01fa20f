/*
 * A text view that doubles as a data field: it keeps field metadata (name, type, length, where and
 * save flags, error text, key, flag, tag, link reference, tooltip, sort, summary and function
 * settings) next to a string value, and shows that value through a text format. Setting the value
 * stores it as a string, reapplies the font and puts the formatted text on screen. Each draw
 * reapplies the font, paints a background shaped by the border type, lets the text view draw the
 * text on top, then strokes the border. Only the two-argument constructor reads XML attributes,
 * and it does so through the setters.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatTextView;

public class YExtendView extends AppCompatTextView implements IField, IShowFormat, ISummery, IFunction, IHyperLink, IToolTip, ISort, IPrimaryKey, IReference, IColor, IFont
{
    public String fieldName = "";

    @Override
    public String FieldName()
    {
        return fieldName;
    }

    @Override
    public void FieldName(String fieldName)
    {
        this.fieldName = fieldName;
    }

    public FieldType fieldType = FieldType.String;

    @Override
    public FieldType FieldType()
    {
        return fieldType;
    }

    @Override
    public void FieldType(FieldType fieldType)
    {
        this.fieldType = fieldType;
    }

    public int flatLen = 0;

    @Override
    public int FlatLen()
    {
        return flatLen;
    }

    @Override
    public void FlatLen(int flatLen)
    {
        this.flatLen = flatLen;
    }

    public boolean fieldWhere = false;

    @Override
    public boolean FieldWhere()
    {
        return fieldWhere;
    }

    @Override
    public void FieldWhere(boolean fieldWhere)
    {
        this.fieldWhere = fieldWhere;
    }

    public String fieldError = "";

    @Override
    public String FieldError()
    {
        return fieldError;
    }

    @Override
    public void FieldError(String fieldError)
    {
        this.fieldError = fieldError;
    }

    public FieldSave fieldSave = FieldSave.Save;

    @Override
    public FieldSave FieldSave()
    {
        return fieldSave;
    }

    @Override
    public void FieldSave(FieldSave fieldSave)
    {
        this.fieldSave = fieldSave;
    }

    /**
     * Field initializers run after the superclass constructor, so this starts as whatever text
     * that constructor set, such as android:text from XML. It does not pass through the format
     * until Value(Object) is called.
     */
    public String value = getText().toString();

    @Override
    public Object Value()
    {
        return value;
    }

    @Override
    public void Value(Object value)
    {
        // The value must be stored before setText, because ShowText reads it back through Value().
        // ApplyFont runs first so the colour, typeface and size match the current settings when
        // the new text is shown.
        this.value = Convert.GetString(value);
        ApplyFont();
        setText(ShowText());
    }

    public SummeryType summeryType = SummeryType.Sum;

    @Override
    public SummeryType SummeryType()
    {
        return summeryType;
    }

    @Override
    public void SummeryType(SummeryType summeryType)
    {
        this.summeryType = summeryType;
    }

    public FunctionType functionType = FunctionType.None;

    @Override
    public FunctionType FunctionType()
    {
        return functionType;
    }

    @Override
    public void FunctionType(FunctionType functionType)
    {
        this.functionType = functionType;
    }

    public boolean isHyperLink = false;

    @Override
    public boolean IsHyperLink()
    {
        return isHyperLink;
    }

    @Override
    public void IsHyperLink(boolean isHyperLink)
    {
        // Hyperlink state changes the text colour and the underline in ApplyFont, which onDraw
        // calls, so a redraw is requested.
        this.isHyperLink = isHyperLink;
        invalidate();
    }

    public int hyperLinkColor = Colors.Blue();

    @Override
    @ColorInt
    public int HyperLinkColor()
    {
        return hyperLinkColor;
    }

    @Override
    public void HyperLinkColor(@ColorInt int hyperLinkColor)
    {
        this.hyperLinkColor = hyperLinkColor;
        invalidate();
    }

    public String toolTipText = "";

    @Override
    public String ToolTipText()
    {
        return toolTipText;
    }

    @Override
    public void ToolTipText(String toolTipText)
    {
        this.toolTipText = toolTipText;
    }

    public boolean isSortable = true;

    @Override
    public boolean IsSortable()
    {
        return isSortable;
    }

    @Override
    public void IsSortable(boolean isSortable)
    {
        this.isSortable = isSortable;
    }

    public long pk = 0;

    @Override
    public long PK()
    {
        return pk;
    }

    @Override
    public void PK(long pk)
    {
        this.pk = pk;
    }

    public int myFlag = 0;

    @Override
    public int MyFlag()
    {
        return myFlag;
    }

    @Override
    public void MyFlag(int myFlag)
    {
        this.myFlag = myFlag;
    }

    public String myTag = "";

    @Override
    public String MyTag()
    {
        return myTag;
    }

    @Override
    public void MyTag(String myTag)
    {
        this.myTag = myTag;
    }

    public View linkView;

    @Override
    public View LinkView()
    {
        return linkView;
    }

    @Override
    public void LinkView(View linkView)
    {
        this.linkView = linkView;
    }

    public int linkReference = 0;

    @Override
    @IdRes
    public int LinkReference()
    {
        return linkReference;
    }

    @Override
    public void LinkReference(@IdRes int linkReference)
    {
        this.linkReference = linkReference;
    }

    public int foreColor = Colors.Black();

    @Override
    @ColorInt
    public int ForeColor()
    {
        return foreColor;
    }

    @Override
    public void ForeColor(@ColorInt int foreColor)
    {
        this.foreColor = foreColor;
        invalidate();
    }

    public int backColor = Colors.White();

    @Override
    @ColorInt
    public int BackColor()
    {
        return backColor;
    }

    @Override
    public void BackColor(@ColorInt int backColor)
    {
        this.backColor = backColor;
        invalidate();
    }

    public int borderColor = Colors.Gray();

    @Override
    @ColorInt
    public int BorderColor()
    {
        return borderColor;
    }

    @Override
    public void BorderColor(@ColorInt int borderColor)
    {
        this.borderColor = borderColor;
        invalidate();
    }

    public int fontUniqueKey = -1;

    @Override
    public int FontUniqueKey()
    {
        return fontUniqueKey;
    }

    @Override
    public void FontUniqueKey(int fontUniqueKey)
    {
        this.fontUniqueKey = fontUniqueKey;
    }

    public Font font = new Font();

    @Override
    public Font Font()
    {
        return font;
    }

    @Override
    public void Font(Font font)
    {
        this.font = font;
        invalidate();
    }

    public float fontSize = 15.5F;

    public float FontSize()
    {
        return fontSize;
    }

    /**
     * The size is pushed into the Font object as well, because ApplyFont reads the size from the
     * font and not from this field. The null check covers a font cleared through Font(Font).
     */
    public void FontSize(float fontSize)
    {
        this.fontSize = fontSize;
        if (font != null) Font().Size(this.fontSize);
        invalidate();
    }

    public TextFormat format = TextFormat.FarsiNumeric;

    public TextFormat Format()
    {
        return format;
    }

    public void Format(TextFormat format)
    {
        this.format = format;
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

    public int round = PublicMember.Default.Round();

    public int Round()
    {
        return round;
    }

    public void Round(int round)
    {
        this.round = round;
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

    /**
     * Maps the alignment to gravity. CENTER also centres the text vertically. Any other value
     * leaves the current gravity unchanged, and the alignment itself is not stored.
     */
    public void HorizontalAlignType(HorizontalAlignType horizontalAlignType)
    {
        if (horizontalAlignType == HorizontalAlignType.Right)
            setGravity(Gravity.RIGHT | Gravity.CENTER);
        else if (horizontalAlignType == HorizontalAlignType.Center)
            setGravity(Gravity.CENTER);
        else if (horizontalAlignType == HorizontalAlignType.Left)
            setGravity(Gravity.LEFT | Gravity.CENTER);
    }

    @Override
    @ColorInt
    public int HintColor()
    {
        return 0;
    }

    @Override
    public void HintColor(@ColorInt int hintColor)
    {

    }

    /**
     * Density scales Round and the font size to pixels. For example, a round of 10 at density 3
     * becomes 30 px.
     */
    public float ScreenDensity()
    {
        return getResources().getDisplayMetrics().density;
    }

    public YExtendView(Context context)
    {
        super(context);
    }

    public YExtendView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LoadAttributes(attrs);
    }

    /**
     * Enum attributes are read as ordinals and indexed into values(), so each XML integer must be
     * a valid ordinal or the lookup throws. When an attribute is absent, the fallback index is
     * used, for example 1 for TextFormat, SummeryType and BorderType.
     */
    public final void LoadAttributes(AttributeSet attrs)
    {
        final TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.YExtendView);

        // Format is set before Value so that a value given in XML is shown with the format from
        // XML.
        Format(TextFormat.values()[attr.getInt(R.styleable.YExtendView_TextFormat, 1)]);
        FieldName(Convert.GetString(attr.getString(R.styleable.YExtendView_FieldName)));
        FieldType(FieldType.values()[attr.getInt(R.styleable.YExtendView_FieldType, 0)]);
        FieldWhere(attr.getBoolean(R.styleable.YExtendView_FieldWhere, fieldWhere));
        FieldError(Convert.GetString(attr.getString(R.styleable.YExtendView_FieldError)));
        FieldSave(FieldSave.values()[attr.getInt(R.styleable.YExtendView_FieldSave, 0)]);

        // Value is only set when the attribute is present, so text from android:text is otherwise
        // kept as it was.
        String v = attr.getString(R.styleable.YExtendView_Value);
        if (v != null) Value(v);

        SummeryType();
        SummeryType(SummeryType.values()[attr.getInt(R.styleable.YExtendView_SummeryType, 1)]);

        FunctionType();
        FunctionType(FunctionType.values()[attr.getInt(R.styleable.YExtendView_FunctionType, 0)]);

        IsHyperLink(attr.getBoolean(R.styleable.YExtendView_IsHyperLink, isHyperLink));
        HyperLinkColor(attr.getColor(R.styleable.YExtendView_HyperLinkColor, hyperLinkColor));
        ToolTipText(Convert.GetString(attr.getString(R.styleable.YExtendView_ToolTipText)));

        IsSortable(attr.getBoolean(R.styleable.YExtendView_IsSortable, isSortable));
        // The key comes from XML as an int, so a key set this way is limited to the int range even
        // though the field is a long.
        PK(attr.getInt(R.styleable.YExtendView_PK, (int) pk));
        MyFlag(attr.getInt(R.styleable.YExtendView_MyFlag, myFlag));
        String t = Convert.GetString(attr.getString(R.styleable.YExtendView_MyTag));

        if (t != null) MyTag(t);

        LinkReference(attr.getResourceId(R.styleable.YExtendView_LinkReference, linkReference));
        ForeColor(attr.getColor(R.styleable.YExtendView_ForeColor, foreColor));
        BackColor(attr.getColor(R.styleable.YExtendView_BackColor, backColor));
        BorderColor(attr.getColor(R.styleable.YExtendView_BorderColor, borderColor));

        FontUniqueKey(attr.getInt(R.styleable.YExtendView_FontUniqueKey, fontUniqueKey));

        BorderWidth(attr.getInt(R.styleable.YExtendView_BorderWidth, borderWidth));
        BorderType();
        BorderType(BorderType.values()[attr.getInt(R.styleable.YExtendView_BorderType, 1)]);
        Round(attr.getInt(R.styleable.YExtendView_BorderRound, round));
        // The font size is applied last. It also writes the size into the font object.
        FontSize(attr.getFloat(R.styleable.YExtendView_FontSize, fontSize));

        // A TypedArray must be recycled after its values are read.
        attr.recycle();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // The font and colour are reapplied on every draw, so changes to enabled state, hyperlink
        // or fore colour show up without a new Value call.
        ApplyFont();

        TextPaint paint = getPaint();

        float density = ScreenDensity();

        int strokeWidth = BorderWidth();
        float w = getWidth();
        float h = getHeight();
        RectF rect = new RectF(0, 0, w, h);
        // The corner radius is scaled by density and capped at half the smaller side. With Round
        // 10 at density 3 on a 40×100 view, 30 ≥ 20, so the radius becomes 20 and the ends are
        // fully rounded.
        float round = Round() * density;
        if (round >= (w / 2) || round >= (h / 2)) round = Math.min(w / 2, h / 2);
        int backColor = BackColor();

        // The whole rect is first cleared with colour 0, which is fully transparent in ARGB.
        // Corners outside a round or circle shape therefore stay see-through.
        Graphics.Clear(canvas, paint, rect, 0, BackgroundStyle.None);

        // Round and Circle get a shaped background. Every other border type, including the line
        // types, fills the full rect with the back colour.
        if (Methods.InList(BorderType(), new BorderType[]{BorderType.Round}))
        {
            Graphics.DrawRoundBox(canvas, paint, rect, backColor, round, BackgroundStyle.None);
        }
        else if (Methods.InList(BorderType(), new BorderType[]{BorderType.Circle}))
        {
            Graphics.DrawCycle(canvas, paint, Methods.FindRectCenter(rect), backColor, BackgroundStyle.None);
        }
        else
        {
            Graphics.Clear(canvas, paint, rect, backColor, BackgroundStyle.None);
        }

        // The view's own background is set transparent so that only the painted shape shows behind
        // the text. super.onDraw then draws the text over that shape, and the border is drawn
        // after it so that it lies on top.
        setBackgroundColor(Colors.Transparent());
        super.onDraw(canvas);

        if (BorderWidth() > 0)
        {
            if (BorderType() == BorderType.Box)
                Graphics.DrawBorder(canvas, paint, rect, BorderColor(), strokeWidth);
            else if (BorderType() == BorderType.Round)
                Graphics.DrawRoundBorder(canvas, paint, rect, BorderColor(), strokeWidth, round);
            else if (BorderType() == BorderType.Circle)
                Graphics.DrawCycleBorder(canvas, paint, Methods.FindRectCenter(rect), BorderColor(), strokeWidth);
            else if (BorderType() == BorderType.TopLine)
                Graphics.DrawLine(canvas, paint, rect.left, rect.top + (strokeWidth / 2), rect.right, rect.top + (strokeWidth / 2), BorderColor(), strokeWidth, false);
            else if (BorderType() == BorderType.BottomLine)
                Graphics.DrawLine(canvas, paint, rect.left, rect.bottom - (strokeWidth / 2), rect.right, rect.bottom - (strokeWidth / 2), BorderColor(), strokeWidth, false);
            else if (BorderType() == BorderType.TopBottomLine)
            {
                Graphics.DrawLine(canvas, paint, rect.left, rect.top + (strokeWidth / 2), rect.right, rect.top + (strokeWidth / 2), BorderColor(), strokeWidth, false);
                Graphics.DrawLine(canvas, paint, rect.left, rect.bottom - (strokeWidth / 2), rect.right, rect.bottom - (strokeWidth / 2), BorderColor(), strokeWidth, false);
            }
        }
    }

    public String ShowText(String value)
    {
        // Formats a raw string with the current TextFormat. The displayed text is always built
        // from this, never from the raw value.
        return Convert.Format(value, Format(), false);
    }

    @Override
    public String ShowText()
    {
        return ShowText(Convert.GetString(Value()));
    }

    public final void ApplyFont()
    {
        // Colour precedence works from the last check back: disabled gives gray (125,125,125),
        // then hyperlink gives the link colour, otherwise the fore colour is used. A disabled
        // hyperlink is gray.
        int color = ForeColor();

        if (IsHyperLink())
            color = HyperLinkColor();

        if (!isEnabled())
            color = Color.rgb(125, 125, 125);

        Font font = Font().Create().Clone();
        font.Size(font.Size());
        // The font's underline flag follows IsHyperLink, but the paint draws an underline only
        // while the global DrawUnderLineActive switch is on.
        font.UnderLine(IsHyperLink());

        if (PublicMember.Default.DrawUnderLineActive)
            getPaint().setUnderlineText(font.UnderLine());
        else
            getPaint().setUnderlineText(false);

        setTextColor(color);
        setTypeface(font.Clone().Create().Typeface());
        // The font size is treated as density-independent and converted to pixels. For example,
        // 15.5 at density 2 gives 31 px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, font.Size() * ScreenDensity());
    }
}
