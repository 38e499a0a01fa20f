/*
 * A list view tied to a data table. It keeps the key column name and the caption column name used
 * to fill it, stores the last table it was filled with, and draws a border over the list. Item
 * clicks reach onItemClick, which forwards them to a listener set through OnItem.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.ColorInt;

public final class YListView extends ListView implements ir.dalvovel.androidsse.IList, AdapterView.OnItemClickListener
{
    public String pkName = "";

    @Override
    public String PKName()
    {
        return pkName;
    }

    @Override
    public void PKName(String pkName)
    {
        this.pkName = pkName;
    }

    public String caption = "";

    @Override
    public String Caption()
    {
        return caption;
    }

    @Override
    public void Caption(String caption)
    {
        this.caption = caption;
    }

    public long defaultPK = 0;

    @Override
    public long DefaultPK()
    {
        return defaultPK;
    }

    @Override
    public void DefaultPK(long defaultPK)
    {
        this.defaultPK = defaultPK;
    }

    public YListView(Context context)
    {
        super(context);
    }

    public YListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LoadAttributes(attrs);
    }

    public final void LoadAttributes(AttributeSet attrs)
    {
        final TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.YListView);

        // A missing attribute gives null from getString, which is passed through Convert.GetString
        // before being stored.
        PKName(Convert.GetString(attr.getString(R.styleable.YListView_PKName)));
        Caption(Convert.GetString(attr.getString(R.styleable.YListView_Caption)));

        // Field initializers have already run when the constructor calls this, even though they
        // are declared below, so these defaults are the initial values.
        BorderColor(attr.getColor(R.styleable.YListView_BorderColor, borderColor));
        BorderWidth(attr.getInt(R.styleable.YListView_BorderWidth, borderWidth));

        attr.recycle();
    }

    public int borderColor = Colors.Gray();

    @ColorInt
    public int BorderColor()
    {
        return borderColor;
    }

    public void BorderColor(@ColorInt int borderColor)
    {
        this.borderColor = borderColor;
        invalidate();
    }

    public int borderWidth = 1;

    public int BorderWidth()
    {
        return borderWidth;
    }

    public void BorderWidth(int borderWidth)
    {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The border is drawn after super.onDraw so that it lies over the list rows. A width of 0
        // or less skips it.
        if (BorderWidth() > 0)
        {
            float w = getWidth();
            float h = getHeight();
            RectF rect = new RectF(0, 0, w, h);
            Graphics.DrawBorder(canvas, new Paint(), rect, BorderColor(), BorderWidth());
        }
    }

    public OnItemInterface itemListener = null;

    public OnItemInterface OnItem()
    {
        return itemListener;
    }

    public void OnItem(OnItemInterface itemListener)
    {
        this.itemListener = itemListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        itemListener.Click((YListView) adapterView, position, id);
    }

    public interface OnItemInterface
    {
        void Click(YListView view, int position, long id);
    }

    public void Fill(DataTable table)
    {
        // Reuses the key and caption names set earlier, either from XML or from a previous
        // three-argument Fill.
        Fill(table, PKName(), Caption());
    }

    public DataTable table;

    /**
     * The names and the table are stored before Controls.Fill runs. GetTable and later
     * one-argument Fill calls then see the same data.
     */
    public void Fill(DataTable table, String pkName, String caption)
    {
        PKName(pkName);
        Caption(caption);
        this.table = table;
        Controls.Fill(YListView.this, table, pkName, caption);
    }

    public DataTable GetTable()
    {
        return table;
    }
}
