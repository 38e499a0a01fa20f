/*
 * Single callback receiving card view, cell view, position and an ICardViewOnRunTime object.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface CardViewOnRunTime
{
	void OnFill(View cardView, View cellView, long position, ICardViewOnRunTime iCardViewOnRunTime);
}
