/*
 * Bundles the settings used to draw a piece of text: format, alignment, fore and back colors,
 * background style, font, margin, and the hyperlink, negative and rotation values. Each setting is
 * a public field with a same-named getter and setter, so code can also write the field directly
 * and skip the setter. Field initializers set the defaults before any constructor body runs, and
 * each constructor then overwrites only the settings it takes.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public class TextStyle implements Serializable
{
    /**
     * Read when each instance initializes its font field. Changing it affects only styles created
     * afterwards, never existing ones.
     */
    public static int defaultFontSize=14;
    public TextStyle(TextFormat TextFormat)
    {
        this(TextFormat, HorizontalAlignType.Center, VerticalAlignType.Middle);
    }
    /**
     * Does not chain to another constructor. Format, alignment and font therefore keep their field
     * defaults: FarsiNumeric, Center, Middle and a size of defaultFontSize.
     */
    public TextStyle(int foreColor)
    {
        ForeColor(foreColor);
    }
    /**
     * Chains to the FarsiNumeric default, then changes the size on the font made by the field
     * initializer. For example, TextStyle(18f) keeps Center and Middle but uses size 18.
     */
    public TextStyle(float fontSize)
    {
        this(TextFormat.FarsiNumeric);
        Font().Size(fontSize);
    }

    public TextStyle()
    {
        this(TextFormat.FarsiNumeric);
    }
    public TextStyle(TextFormat format, HorizontalAlignType horizontalAlignType, VerticalAlignType verticalAlignType) {
        Format(format);
        HorizontalAlignType(horizontalAlignType);
        VerticalAlignType(verticalAlignType);
    }

    public int BackColor()
    {
        return backColor;
    }

    public void BackColor(int value)
    {
        this.backColor = value;
    }
    public int backColor = Colors.White();


    public BackgroundStyle BackStyle()
    {
        return backStyle;
    }

    public void BackStyle(BackgroundStyle value)
    {
        backStyle = value;
    }

    public BackgroundStyle backStyle = BackgroundStyle.Style1;

    public Font Font()
    {
        return font;
    }

    public void Font(Font value)
    {
        font = value;
    }


/**
 * Each instance starts with its own Font. Font(value) replaces the reference, so a single Font
 * passed to several styles is shared by all of them.
 */
public Font font=new Font(defaultFontSize);

    public int ForeColor()
    {
        return foreColor;
    }

    public void ForeColor(int value)
    {
        foreColor = value;
    }

    public int foreColor = Colors.Black();


    public TextFormat Format()
    {
        return format;
    }

    public void Format(TextFormat value)
    {
        format = value;
    }

    public TextFormat format= TextFormat.FarsiNumeric;

    public HorizontalAlignType HorizontalAlignType()
    {
        return horizontalAlignType;
    }

    public void HorizontalAlignType(HorizontalAlignType value)
    {
        horizontalAlignType = value;
    }

    public HorizontalAlignType horizontalAlignType = HorizontalAlignType.Center;

    public boolean HyperLink()
    {
        return hyperLink;
    }

    public void HyperLink(boolean value)
    {
        hyperLink = value;
    }
    public boolean hyperLink = false;

    public Margin Margin()
    {
        return margin;
    }

    public void Margin(Margin value)
    {
        margin = value;
    }

    public Margin margin = new Margin();

    public boolean Negative()
    {
        return negative;
    }

    public void Negative(boolean value)
    {
        negative = value;
    }
    public boolean negative = false;

    public int Rotate()
    {
        return rotate;
    }

    public void Rotate(int value)
    {
        rotate = value;
    }
    public int rotate = 0;

    public VerticalAlignType VerticalAlignType()
    {
        return verticalAlignType;
    }

    public void VerticalAlignType(VerticalAlignType value)
    {
        verticalAlignType = value;
    }

    public VerticalAlignType verticalAlignType = VerticalAlignType.Middle;
}
