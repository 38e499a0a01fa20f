/*
 * Callback contract receiving a CardSection together with the row View it concerns.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface CardViewOnCardFinished
{
	void OnFinished(CardSection cardSection, View row);
}
