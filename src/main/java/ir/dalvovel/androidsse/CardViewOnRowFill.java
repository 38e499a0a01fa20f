/*
 * Before and After hooks, each given a row view, its position and its DataRow.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface CardViewOnRowFill
{
	void After(View row, int position, DataRow dataRow);
	void Before(View row, int position, DataRow dataRow);
}
