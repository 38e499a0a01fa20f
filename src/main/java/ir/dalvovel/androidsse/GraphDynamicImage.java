/*
 * Maps any source object to an int marked as a drawable resource id.
 */
package ir.dalvovel.androidsse;

import androidx.annotation.DrawableRes;

public interface GraphDynamicImage {
    @DrawableRes
    int Rid(Object source);
}
