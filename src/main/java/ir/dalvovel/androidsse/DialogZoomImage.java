/*
 * Full-screen dialog showing another ImageView's drawable in a square view that can be
 * pinch-zoomed and reset by double tap. Touches reach both a ScaleGestureDetector and a
 * GestureDetector through dispatchTouchEvent. Both paths end in scaleTo, which multiplies
 * currentSize and clamps it between one and five screen widths. The new size is applied only when
 * a pinch ends, not while the fingers move.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class DialogZoomImage extends CoreDialog
{
   public ImageView sourceImage ,mainImage;
   public GestureDetector gestureDetector;
   public ScaleGestureDetector scaleDetector ;
   /**
    * baseWidth is the screen width in pixels and the lower size bound; currentSize is the side of
    * the square image after the last resize.
    */
   public int baseWidth=0,currentSize=0;
   public boolean scaling = false;
   public DialogZoomImage( Context context,ImageView image )
   {
      super( context );
      getWindow().setBackgroundDrawableResource( android.R.color.white );
      setCancelable( true );
      sourceImage = image;
   }
   public static void Show(ImageView image){ new DialogZoomImage(image.getContext(),image).show(); }
   public final void initLayout()
   {
      setFullScreen();
      baseWidth = getContext().getResources().getDisplayMetrics().widthPixels;
      currentSize = baseWidth;
      mainImage = findViewById( R.id.DialogZoomImage_MainImage );
      mainImage.setLayoutParams( new LinearLayout.LayoutParams( baseWidth , baseWidth ) );
      mainImage.setImageDrawable( sourceImage.getDrawable() );
      initGestures();
   }
   public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener
   {
       @Override public boolean onDoubleTap (MotionEvent e)
      {
         currentSize = baseWidth;
         scaleTo(1);
         return true;
      }
   }
   public final void initGestures()
   {
      gestureDetector = new GestureDetector(getContext(),new DoubleTapListener());
      scaleDetector = new ScaleGestureDetector( getContext(),new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      public float startSpan = 0;
       @Override public boolean onScale (ScaleGestureDetector detector ) { return true;}
      // The span recorded here is checked for zero in onScaleEnd to avoid dividing by zero; the
      // scaling flag skips a nested end call while a resize is in progress.
      @Override public boolean onScaleBegin (ScaleGestureDetector detector ) { startSpan = detector.getCurrentSpan();return true; }
      @Override public void onScaleEnd (ScaleGestureDetector detector)
         {
         if ( !scaling){
            scaling = true;
            if ( startSpan != 0 )
               scaleTo(detector.getCurrentSpan() / startSpan);
            scaling = false;
         }
      }
    } );
   }

   /**
    * Example with baseWidth 1080: a pinch that doubles the finger span gives 2160; a further
    * tripling asks for 6480 and is clamped to 5400; shrinking below 1080 snaps back to 1080.
    */
   public final void scaleTo(float scale )
   {
      int newSize = currentSize;
      newSize = Convert.ToInt( newSize *scale );
      if ( newSize < baseWidth / 1.0F )
         newSize = Convert.ToInt(baseWidth/1.0F);
      else if ( newSize > baseWidth * 5.0F )
          newSize = Convert.ToInt(baseWidth*5.0F);
      currentSize= newSize;
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( newSize,newSize );
      mainImage.setLayoutParams( params );
   }
    public final void setFullScreen()
    {
         Resources res = getContext().getResources();
         WindowManager.LayoutParams params = getWindow().getAttributes();
         params.width = res.getDisplayMetrics().widthPixels;
         params.height = res.getDisplayMetrics().heightPixels;
    }
   /**
    * Super handles the event first, then both detectors see it; the returned value comes only from
    * the double-tap detector.
    */
   @Override public boolean dispatchTouchEvent (MotionEvent ev)
   {
      super.dispatchTouchEvent( ev );
      scaleDetector.onTouchEvent(ev);
      return  gestureDetector.onTouchEvent(ev);
   }
    @Override public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.dialog_dialog_zoom_image );
        initLayout( );
    }
}
