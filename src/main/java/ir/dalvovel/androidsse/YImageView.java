/*
 * An image view that carries a run-time flag and a link to another view, held both as a view
 * object and as a resource id. The two-argument constructor reads the flag and the id from XML,
 * and drawing is left to the superclass.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatImageView;

public class YImageView extends AppCompatImageView implements ICardViewOnRunTime, IReference
{
    public boolean isRunTime = true;

    @Override
    public boolean IsRunTime()
    {
        return isRunTime;
    }

    @Override
    public void IsRunTime(boolean isRunTime)
    {
        this.isRunTime = isRunTime;
    }

    public View linkView;

    @Override
    public View LinkView()
    {
        return linkView;
    }

    @Override
    public void LinkView(View linkView)
    {
        this.linkView = linkView;
    }

    public int linkReference = 0;

    @Override
    @IdRes
    public int LinkReference()
    {
        return linkReference;
    }

    @Override
    public void LinkReference(@IdRes int linkReference)
    {
        this.linkReference = linkReference;
    }

    public YImageView(Context context)
    {
        super(context);
    }

    public YImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LoadAttributes(attrs);
    }

    /**
     * This is only called from the XML constructor. Absent attributes keep the field defaults,
     * true for the run-time flag and 0 for the link reference.
     */
    public final void LoadAttributes(AttributeSet attrs)
    {
        final TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.YImageView);

        IsRunTime(attr.getBoolean(R.styleable.YImageView_IsRunTime, isRunTime));
        // getResourceId yields the id of a referenced view. The linked View itself is not resolved
        // here and stays null until LinkView is set.
        LinkReference(attr.getResourceId(R.styleable.YImageView_LinkReference, linkReference));

        attr.recycle();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }
}
