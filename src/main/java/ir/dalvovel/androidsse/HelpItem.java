/*
 * Holds the settings for one help line that Help.Fill renders: caption, font size, text color, two
 * drawable ids, an image background color, alignment and text format. Each setter returns the item
 * so calls can be chained after Help.Add.
 */
package ir.dalvovel.androidsse;

import androidx.annotation.DrawableRes;

public class HelpItem {
    public String caption = "";
    public float fontSize = 15;
    /**
     * The constructor always overwrites this, so the initial White is never seen after
     * construction.
     */
    public int foreColor = Colors.White();
    public int backImage = 0;
    public int rid = 0;
    public int rid2 = 0;
    public HorizontalAlignType horizontalAlignType=HorizontalAlignType.Right;
    public TextFormat format=TextFormat.FarsiNumeric;

    public HelpItem(String caption, float fontSize, int foreColor, @DrawableRes int rid, @DrawableRes int rid2) {
        Caption(caption);
        FontSize(fontSize);
        ForeColor(foreColor);
        Rid(rid);
        Rid2(rid2);
    }

    public String Caption() {
        return caption;
    }

    public HelpItem Caption(String caption) {
        this.caption = caption;
        return this;
    }

    public float FontSize() {
        return fontSize;
    }

    public HelpItem FontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public int ForeColor() {
        return foreColor;
    }

    public HelpItem ForeColor(int foreColor) {
        this.foreColor = foreColor;
        return this;
    }

    public int BackImage() {
        return backImage;
    }

    /**
     * Holds a color int; Help.Fill paints the image cell with it and treats 0 as transparent.
     */
    public HelpItem BackImage(int backImageColor) {
        this.backImage = backImageColor;
        return this;
    }

    @DrawableRes
    public int Rid() {
        return rid;
    }

    /**
     * A value above 0 makes Help.Fill build an image row, while 0 gives a text row.
     */
    public HelpItem Rid(@DrawableRes int rid) {
        this.rid = rid;
        return this;
    }
    @DrawableRes
    public int Rid2() {
        return rid2;
    }

    /**
     * Help.Fill passes this to the image CellView's Rid2 alongside Rid.
     */
    public HelpItem Rid2(@DrawableRes int rid2) {
        this.rid2 = rid2;
        return this;
    }

    public HorizontalAlignType HorizontalAlignType() {
        return horizontalAlignType;
    }

    public HelpItem HorizontalAlignType(HorizontalAlignType horizontalAlignType) {
        this.horizontalAlignType = horizontalAlignType;
        return this;
    }

    public TextFormat Format() {
        return format;
    }

    public HelpItem Format(TextFormat format) {
        this.format = format;
        return this;
    }
}
