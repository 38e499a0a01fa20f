/*
 * Text view whose horizontal alignment comes from an XML attribute or from the HorizontalAlignType
 * setter and is mapped to gravity, with font helpers that size text by screen density. ToBitmap
 * redraws the current text, centred in black on white, into a bitmap of the view's size and saves
 * it as a JPEG.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.File;
import java.io.FileOutputStream;

public class ExtendTextView extends AppCompatTextView
{
    public HorizontalAlignType horizontalAlign = HorizontalAlignType.Center;
    public HorizontalAlignType HorizontalAlignType() { return horizontalAlign;  }
    public float ScreenDensity() { return getResources().getDisplayMetrics().density;}
    public ExtendTextView (Context context) {   super (context); }
    public ExtendTextView (Context context, AttributeSet attrs) {    super( context, attrs);  initAttributes(attrs);    }
    public final void initAttributes(AttributeSet attrs)
    {
         TypedArray ta =getContext().obtainStyledAttributes(attrs, R.styleable.ExtendTextView);
         // The attribute is used as an index into HorizontalAlignType.values() and defaults to 1
         // when absent; an index past the last constant throws ArrayIndexOutOfBoundsException.
         HorizontalAlignType(HorizontalAlignType.values()[ta.getInt(R.styleable.ExtendTextView_HorizontalAlignType, 1)]);
         ta.recycle();
    }
    @Override public void onDraw( Canvas canvas ){    super.onDraw(canvas);    }
    /**
     * Right and Left also centre vertically; any other constant leaves the current gravity
     * unchanged.
     */
    public void HorizontalAlignType(HorizontalAlignType value){    horizontalAlign= value;
        if (HorizontalAlignType() == HorizontalAlignType.Right)
            setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        else if (HorizontalAlignType() == HorizontalAlignType.Center)
            setGravity(Gravity.CENTER);
        else if (HorizontalAlignType() == HorizontalAlignType.Left)
            setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        invalidate();
    }
    public void SetBackColor (int color){ setBackgroundColor( color ); }
    public void SetForeColor (int color){ setTextColor( color ); }
    /**
     * Font.Create loads the typeface before it is read; the size is treated as
     * density-independent, e.g. 14 at density 2.0 becomes 28 px.
     */
    public void SetFont(Font font){
             setTypeface(font.Create().Typeface() );
            setTextSize(TypedValue.COMPLEX_UNIT_PX,font.Size()*ScreenDensity());
                     invalidate();
    }
    public void  SetFont( String name,float size ){ SetFont( new Font(name,size) ); }
    /**
     * Returns folder + "/" + name on success and "" on any exception; before layout the width and
     * height are 0, createBitmap throws, and the result is "". The size passed to the new Font is
     * getTextSize(), already in pixels, and the JPEG is written at quality 100.
     */
    public String ToBitmap (String folder, String name)
    {
        String res =  "";
        try
        {
            int width = getWidth(), height = getHeight();
            RectF tag = new RectF(0,0,width,height);
            Bitmap image = Bitmap.createBitmap ((int) tag.width (), (int) tag.height (), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint ();
            Canvas canvas = new Canvas (image);
            Graphics.Clear(canvas,paint,tag, Colors.White(), BackgroundStyle.None);
            Graphics.DrawText(canvas,paint,tag,getText().toString(),VerticalAlignType.Middle, HorizontalAlignType.Center,new Font(getTextSize()),Colors.Black(),0,null,true);
            File file = new File (folder, name);
            try (FileOutputStream out = new FileOutputStream (file))
            {
                image.compress (Bitmap.CompressFormat.JPEG, 100, out);
            }
            res = folder + "/" + name;
        }
        catch (Exception ex){    }
        return  res;
    }
}
