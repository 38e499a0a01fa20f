/*
 * A callback that returns a drawable resource id for an item key.
 */
package ir.dalvovel.androidsse;

import androidx.annotation.DrawableRes;

public interface MenuOnDrawImage
{
	@DrawableRes
	int OnDrawImage(long pk);
}
