/*
 * Filter callback returning a boolean for a view, position, query text and DataRow.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface CardViewOnCustomFilter
{
	boolean Progress(View view, int position, String query, DataRow filterRow);
}
