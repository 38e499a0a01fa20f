/*
 * Callback contract for a cell click, given card view, position and cell view.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface CardViewOnCellClick
{
	void OnClick(View cardView, long position, View cellView);
}
