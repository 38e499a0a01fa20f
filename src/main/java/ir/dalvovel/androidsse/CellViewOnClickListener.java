/*
 * Click callback that receives the CellView itself rather than a plain View.
 */
package ir.dalvovel.androidsse;

public interface CellViewOnClickListener
{
	void onClick(CellView cellView);
}
