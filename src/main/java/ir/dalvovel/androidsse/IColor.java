/*
 * Getter and setter pairs for four color ints, marked @ColorInt: background, foreground, border
 * and hint colors.
 */
package ir.dalvovel.androidsse;

import androidx.annotation.ColorInt;

public interface IColor {
    @ColorInt
    int BackColor();

    void BackColor(@ColorInt int color);

    @ColorInt
    int ForeColor();

    void ForeColor(@ColorInt int color);

    @ColorInt
    int BorderColor();

    void BorderColor(@ColorInt int color);

    @ColorInt
    int HintColor();

    void HintColor(@ColorInt int color);
}
