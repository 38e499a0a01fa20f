/*
 * Adds a drawable resource id to IconBuilder's placement values; only the three-argument
 * constructor exists, so placement must be given up front.
 */
package ir.dalvovel.androidsse;

import androidx.annotation.DrawableRes;

public class IconBuilderSvg extends IconBuilder {
    public IconBuilderSvg(float leftPercent, float topPercent, float sizePercent) {
        super(leftPercent, topPercent, sizePercent);
    }

    public int drawableRes;

    @DrawableRes
    public int DrawableRes() {
        return drawableRes;
    }

    public IconBuilderSvg DrawableRes(@DrawableRes int value) {
        drawableRes = value;
        return this;
    }
}
