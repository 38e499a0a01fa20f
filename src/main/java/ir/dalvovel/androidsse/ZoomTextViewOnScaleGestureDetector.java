/*
 * Callbacks that ZoomTextView forwards for each pinch-scale phase, with the view and the detector
 * holding the scale details.
 */
package ir.dalvovel.androidsse;

import android.view.ScaleGestureDetector;

public interface ZoomTextViewOnScaleGestureDetector {
    boolean onScale(ZoomTextView zoomTextView, ScaleGestureDetector scaleGestureDetector);
    boolean onScaleBegin(ZoomTextView zoomTextView, ScaleGestureDetector scaleGestureDetector);
    void onScaleEnd(ZoomTextView zoomTextView, ScaleGestureDetector scaleGestureDetector);
}
