/*
 * Adds text, font and color to IconBuilder's placement values.
 */
package ir.dalvovel.androidsse;

public class IconBuilderText extends IconBuilder {
    public IconBuilderText(float leftPercent, float topPercent, float sizePercent) {
        super(leftPercent, topPercent, sizePercent);
    }

    public String text;
    /**
     * Each instance gets its own new Font(10.0F), and text starts null until Text(...) is called.
     */
    public Font font = new Font(10.0F);
    public int color = Colors.Black();

    public int Color() {
        return color;
    }

    public IconBuilderText Color(int value) {
        color = value;
        return this;
    }

    public Font Font() {
        return font;
    }

    public IconBuilderText Font(Font value) {
        font = value;
        return this;
    }

    public String Text() {
        return text;
    }

    /**
     * These setters return IconBuilderText but the inherited ones return IconBuilder, so in a
     * chain call Text, Font and Color before LeftPercent, TopPercent or SizePercent.
     */
    public IconBuilderText Text(String value) {
        text = value;
        return this;
    }
}
