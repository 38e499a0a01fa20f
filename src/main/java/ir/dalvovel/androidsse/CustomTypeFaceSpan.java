/*
 * TypefaceSpan that forces its own typeface, pixel text size and colour on the spanned text.
 * Measuring applies only size and typeface, while drawing also sets the colour. applyTypeface
 * imitates bold or italic when the paint's current style asks for them but the new typeface lacks
 * them.
 */
package ir.dalvovel.androidsse;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.ColorInt;

public class CustomTypeFaceSpan extends TypefaceSpan {
    public Typeface typeface;
    public int color;
    public float textSize;

    public CustomTypeFaceSpan(Typeface typeface, float textSize, @ColorInt int color) {
        // The family name is left empty because applyTypeface sets the Typeface object directly.
        super("");

        this.typeface = typeface;
        this.textSize = textSize;
        this.color = color;
    }

    @ColorInt
    public int getForegroundColor() {
        return color;
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        textPaint.setTextSize(textSize);
        applyTypeface(textPaint, typeface);
    }

    @Override
    public int getSpanTypeId() {
        return super.getSpanTypeId();
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setTextSize(textSize);
        textPaint.setColor(color);
        applyTypeface(textPaint, typeface);
    }

    public final void applyTypeface(Paint paint, Typeface typeface) {
        int currentStyle = 0;
        Typeface current = paint.getTypeface();
        if (current != null) currentStyle = current.getStyle();

        // Keeps the style bits the old typeface had that the new one lacks. For example, an old
        // BOLD_ITALIC (3) with a NORMAL (0) new face gives 3, so fake bold and a -0.25 skew are
        // both applied.
        int requiredStyle = currentStyle & ~typeface.getStyle();
        if ((requiredStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((requiredStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }
}
