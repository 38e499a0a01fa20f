/*
 * Gesture callbacks named after Android's gesture-listener methods, each taking the CellView
 * concerned as its first argument; only onLongPress returns nothing.
 */
package ir.dalvovel.androidsse;

import android.view.MotionEvent;

public interface CellViewOnGestureDetector
{
	boolean onDoubleTap(CellView cellView, MotionEvent e);
	boolean onDown(CellView cellView, MotionEvent e);
	boolean onFling(CellView cellView, MotionEvent e1, MotionEvent e2, float velocity_x, float velocity_y);
	void onLongPress(CellView cellView, MotionEvent e);
	boolean onScroll(CellView cellView, MotionEvent e1, MotionEvent e2, float distance_x, float distance_y);
	boolean onSingleTapUp(CellView cellView, MotionEvent e);
}
