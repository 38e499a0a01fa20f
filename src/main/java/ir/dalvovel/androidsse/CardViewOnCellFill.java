/*
 * Paired hooks called Before and After, each receiving the card view, cell view, section, position
 * and field of a cell.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface CardViewOnCellFill
{
	void Before(View cardView, View cellView, CardSection cardSection, long position, IField iField);
	void After(View cardView, View cellView, CardSection cardSection, long position, IField iField);
}
