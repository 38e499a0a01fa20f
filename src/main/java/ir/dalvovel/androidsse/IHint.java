/*
 * Getter and setter pairs for hint text and a @ColorInt hint color.
 */
package ir.dalvovel.androidsse;

import androidx.annotation.ColorInt;

public interface IHint {
    String HintText();

    void HintText(String hintText);

    @ColorInt
    int HintColor();

    void HintColor(@ColorInt int color);
}
