/*
 * View that shows one Shape: onDraw sizes the shape to the whole view and asks it to draw itself
 * with the view's shared Paint.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ShapeView extends View {

    //region Variables
    public Shape shape;
    public Paint paint = new Paint();
    //endregion

    //region Constructors
    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shape = new Shape();
    }

    //endregion

    //region Getters
    public Shape Shape() {
        return shape;
    }
    //endregion

    //region Setters
    public void Shape(Shape value) {
        // shape must be non-null by the next onDraw, which uses it without a null check.
        shape = value;
    }
    //endregion

    @Override
    public void onDraw(Canvas canvas) {

        RectF ClientLoc = new RectF(0, 0, getWidth(), getHeight());

        // The shape's bounds are replaced on every draw, so a client set elsewhere is overwritten,
        // and views with zero width or height skip drawing.
        Shape().Client(ClientLoc);
        if (ClientLoc.width() > 0 && ClientLoc.height() > 0) {
            Shape().Draw(canvas, paint);
        }
    }
}
