/*
 * Getter and setter pairs for a boolean hyperlink flag and a hyperlink color int.
 */
package ir.dalvovel.androidsse;

import androidx.annotation.ColorInt;

public interface IHyperLink {
    void IsHyperLink(boolean bline);

    boolean IsHyperLink();

    @ColorInt
    int HyperLinkColor();

    void HyperLinkColor(@ColorInt int color);

}
