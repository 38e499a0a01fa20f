/*
 * A TextView that detects pinch-scale gestures and passes each begin, scale and end callback to an
 * optional ZoomTextViewOnScaleGestureDetector, without resizing its own text. The detector and
 * touch listener exist only when the view is built from XML outside the layout editor, and then
 * every touch goes to the detector.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressWarnings({"WeakerAccess"})
public class ZoomTextView extends AppCompatTextView implements View.OnTouchListener {
    public ScaleGestureDetector scaleDetector;

    public ZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector(attrs);
    }

    public ZoomTextView(Context context) {
        // This constructor sets no detector or touch listener, so no scale events are reported.
        super(context);
    }

    public final void initGestureDetector(AttributeSet attrs) {
        // Skipped in the layout editor preview.
        if (!isInEditMode()) {
            scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this));
            setOnTouchListener(this);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        scaleDetector.onTouchEvent(motionEvent);

        // Returning true consumes every touch, so the TextView's own onTouchEvent handling does
        // not run while this listener is set.
        return true;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public ZoomTextView zoomView;

        public ScaleListener(ZoomTextView zoomView) {
            this.zoomView = zoomView;
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            ZoomTextViewOnScaleGestureDetector listener = zoomView.OnScaleGestureDetector;
            if(listener != null) {
                listener.onScale(zoomView, scaleGestureDetector);
            }
            // Always true so the detector keeps tracking the gesture; the listener's returned
            // value is ignored.
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            ZoomTextViewOnScaleGestureDetector listener = zoomView.OnScaleGestureDetector;
            if(listener != null) {
                listener.onScaleBegin(zoomView, scaleGestureDetector);
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            ZoomTextViewOnScaleGestureDetector listener = zoomView.OnScaleGestureDetector;
            if(listener != null) {
                listener.onScaleEnd(zoomView, scaleGestureDetector);
            }
        }
    }
    // Read at each callback, so it can be set or cleared at any time; null silences the events.
    public ZoomTextViewOnScaleGestureDetector OnScaleGestureDetector;
}
