/*
 * Holds three float placement values for an icon, with overloaded accessors where the no-argument
 * form reads and the one-argument form writes and returns this for chaining.
 */
package ir.dalvovel.androidsse;

public class IconBuilder {
    /**
     * Defaults are 50, 50 and 30 for left, top and size.
     */
    public IconBuilder() {
        LeftPercent(50);
        TopPercent(50);
        SizePercent(30);
    }

    public IconBuilder(float leftPercent, float topPercent, float sizePercent) {
        LeftPercent(leftPercent);
        TopPercent(topPercent);
        SizePercent(sizePercent);
    }

    public float leftPercent;
    public float topPercent;
    public float sizePercent;

    public float LeftPercent() {
        return leftPercent;
    }

    public IconBuilder LeftPercent(float value) {
        leftPercent = value;
        return this;
    }

    public float SizePercent() {
        return sizePercent;
    }

    public IconBuilder SizePercent(float value) {
        sizePercent = value;
        return this;
    }

    public float TopPercent() {
        return topPercent;
    }

    public IconBuilder TopPercent(float value) {
        topPercent = value;
        return this;
    }
}
