/*
 * Single callback receiving card view, position and cell view.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface CardViewOnTouchThreePoint
{
	void OnTouchThreePoint(View cardView, long position, View cellView);
}
