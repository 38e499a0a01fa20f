/*
 * Before receives only the card view; After also receives the top header view.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface CardViewOnTopHeader
{
	void Before(View cardView);
	void After(View cardView, View topHeaderView);
}
