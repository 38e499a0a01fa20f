/*
 * Renders a configurable chart view on Android: bar, point and line series read from a DataTable,
 * plotted against an X axis and two Y scales, with a title, a legend, a crosshair that follows
 * touches, and export to image or PDF. drawAll is the render path on screen. It sizes
 * canvasBounds, makes sure Calculate has turned the data into rounded axis limits, then paints the
 * layers back to front in a fixed order. Values move between data, text and pixels as fixed-point
 * longs made by toScaled and read back by toScaledString, so axis ranges, steps and ticks are
 * integer arithmetic at each axis's FloatLen. The nested classes hold settings that the draw
 * methods read on every pass. ToImage and ToPDF switch renderTarget, canvasBounds and zoom for the
 * time it takes to draw the same layers off screen.
 */
package ir.dalvovel.androidsse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class YGraph extends View implements View.OnTouchListener {
	//region GraphEnums
	public enum GraphScale {Y1,Y2;}
	/**
	 * K, M and B make GetNumberStyle(long, style) divide tick values by one thousand, one million
	 * and one billion; None leaves them unchanged.
	 */
	public enum GraphNumberStyle {None,K,M,B;}
	public enum GraphImageFormat {Png,Jpeg,Webp;}
	/**
	 * Image makes drawXAxis draw a resource chosen by DynamicImage for each label instead of text.
	 */
	public enum GraphAxeFormat {None,Image;}
	/**
	 * Negative makes Calculate mirror a positive maximum into the minimum before rounding, so the
	 * axis spans both signs.
	 */
	public enum GraphAxeAutoScale {Auto,Negative;}
	public enum GraphType {
		/**
		 * drawSeries lays the bar types side by side within a row slot and places the point and
		 * line types at the slot centre.
		 */
		Bar_2D_Style1, Bar_3D_Style1, Bar_3D_Style2, Point_Style1,Point_Line_Style1,Line_Style1;
		public static GraphType Get(int Index) { return Methods.Select(Index, GraphType.values());}
		/**
		 * True only for the three bar types; drawSeries uses it to order series and to decide
		 * which ones get a bar rectangle, a bar border and a slot advance.
		 */
		public static boolean IsBar(GraphType type) {return Methods.InList(type,new GraphType[]{Bar_2D_Style1,Bar_3D_Style1,Bar_3D_Style2});};
	}
	//endregion
	//region Fields...
	public enum RenderTarget {Screen, Canvas}
	/**
	 * Extra horizontal inset, added to the border width, that containsPoint strips from a hit
	 * rectangle before it tests a touch.
	 */
	public float borderPadding = 5f;
	/**
	 * Height of the X-axis caption box as a fraction of the zoomed bottom margin.
	 */
	public float xCaptionGapRatio = 0.8f;
	/**
	 * Width of each up-caption box as a fraction of the zoomed side margin, with its height on the
	 * next line as a fraction of the top margin; the Y1 box starts at the canvas left and the Y2
	 * box ends at the canvas right.
	 */
	public float upCaptionWidthRatio = 1.5f;
	public float upCaptionHeightRatio = 0.8f;
	/**
	 * Start of the Y1 down caption, as a fraction of the left margin measured from the canvas
	 * edge; drawY2Axis uses one minus it as the width of its own down-caption box.
	 */
	public float downCaptionWidthRatio = 0.1f;
	/**
	 * Any value whose trimmed string form is not blank is drawn in red across the middle of the
	 * view by drawMyValue.
	 */
	public Object MyValue = "";
	/**
	 * Screen takes the client size from the view and Canvas takes it from the paper; only ToImage
	 * and ToPDF switch it, and both switch it back before returning.
	 */
	public RenderTarget renderTarget = RenderTarget.Screen;
	public DataTable dataTable;
	/**
	 * Crosshair position relative to the top-left corner of the plot area, not of the view;
	 * centerCursor sets it on the first draw, and taps and scrolls set it afterwards.
	 */
	public PointF cursorPoint;
	public GestureDetector gestureDetector;
	public Paint paint = new Paint();
	/**
	 * True once Calculate has filled in the axis limits; drawAll skips recalculation while it
	 * stays true, and resetScales clears it.
	 */
	public boolean calculated = false;
	public boolean rightToLeft = PublicMember.Default.RightToLeft();
	/**
	 * Hit rectangle of the three-point button, rewritten by every drawThreePoint call and read by
	 * handleClick.
	 */
	public RectF threePointRect = new RectF();
	public boolean threePointVisible = true;
	public ThreePoint threePoint = new ThreePoint();
	public GraphPaper paper = new GraphPaper(getContext(), PaperType.A4);
	@ColorInt public int backColor = Colors.White();
	@ColorInt public int borderColor = Colors.Black();
	public int borderWidth = 1;
	public float zoom = 1;
	public GraphArea area = new GraphArea(this);
	public GraphTitle title = new GraphTitle(this);
	public GraphAxes axes = new GraphAxes(this);
	public GraphSeries series = new GraphSeries(this);
	public GraphSeriesLocation seriesLocation = new GraphSeriesLocation(this);
	public GraphCAD cad = new GraphCAD(this);
	/**
	 * Rectangle the chart layers are laid out in; null until the first drawAll, because the view
	 * has no size before that.
	 */
	public RectF canvasBounds = null;
	public GraphOnTouchThreePoint OnTouchThreePoint;
	//endregion
	//region Properties (get/set)...
	public GraphArea Area() {return area;}
	/**
	 * Most setters here repaint only inside the layout editor, so at run time the caller has to
	 * invalidate the view to see a change.
	 */
	public void Area(GraphArea value) {area = value;invalidateIfEditMode();}
	public GraphAxes Axes() {return axes;}
	public void Axes(GraphAxes axes) {this.axes = axes;invalidateIfEditMode();}
	@ColorInt public int BackColor() {return backColor;}
	public void BackColor(@ColorInt int back_color) {backColor = back_color;invalidateIfEditMode();}
	@ColorInt public int BorderColor() {return borderColor;}
	public void BorderColor(@ColorInt int borderColor) {this.borderColor = borderColor;invalidateIfEditMode();}
	public int BorderWidth() {return borderWidth;}
	public void BorderWidth(int borderWidth) {this.borderWidth = borderWidth;invalidateIfEditMode();}
	public GraphCAD CAD() {return cad;}
	public void CAD(GraphCAD cad) {this.cad = cad;invalidateIfEditMode();}
	public DataTable DataTable() {return dataTable;}
	/**
	 * Replacing the table leaves calculated untouched, so the previous axis limits stay in place
	 * until resetScales or ReCalculate runs.
	 */
	public void DataTable(DataTable dataTable) {this.dataTable = dataTable;}
	public boolean RightToLeft() {return rightToLeft;}
	public void RightToLeft(boolean rightToLeft) {this.rightToLeft = rightToLeft;invalidateIfEditMode();}
	public ThreePoint ThreePoint() {return threePoint;}
	public void ThreePoint(ThreePoint threePoint) {this.threePoint = threePoint;}
	public boolean ThreePointVisible() {return threePointVisible;}
	/**
	 * Unlike most setters here, this one always invalidates, so showing or hiding the button takes
	 * effect at run time.
	 */
	public void ThreePointVisible(boolean threePointVisible) {this.threePointVisible = threePointVisible;invalidate();}
	public GraphSeries Series() {return series;}
	public void Series(GraphSeries series) {this.series = series;invalidateIfEditMode();}
	public GraphSeriesLocation SeriesLocation() {return seriesLocation;}
	public void SeriesLocation(GraphSeriesLocation seriesLocation) {this.seriesLocation = seriesLocation;invalidateIfEditMode();}
	public GraphTitle Title() {return title;}
	public void Title(GraphTitle value) {title = value;invalidateIfEditMode();}
	public float Zoom() {return zoom;}
	public void Zoom(float value) {zoom = value;invalidateIfEditMode();}
	public final RectF getThreePointRect() {return threePointRect;}
	public final void setThreePointRect(RectF threePointRect) {this.threePointRect = threePointRect;}
	public final GraphPaper getPaper() {return paper;}
	/**
	 * In Canvas mode the paper size takes the place of the view size, which lets the same draw
	 * methods lay out a page that is not on screen.
	 */
	public float ClientWidth() {return renderTarget == RenderTarget.Canvas ? getPaper().Width() : getWidth();}
	public float ClientHeight() {return renderTarget == RenderTarget.Canvas ? getPaper().Height() : getHeight();}
	public float ScreenDensity() {return getResources().getDisplayMetrics().density;}
	public float ScreenWidthPixels() {return getResources().getDisplayMetrics().widthPixels;}
	public float ScreenHeightPixels() {return getResources().getDisplayMetrics().heightPixels;}
	/**
	 * Plot area in view pixels: canvasBounds minus the area margins, which are stored in
	 * density-independent units and multiplied by density times zoom. With margins of 60, density
	 * 2 and zoom 1 on a 1080-pixel-wide canvas, the area starts at x 120 and is 840 wide. It reads
	 * canvasBounds, so it only works after the first drawAll.
	 */
	public RectF AreaClient() {
        float FZoom = ScreenDensity() * Zoom();
        Margin
        mrg = Area().Margin().Clone();
        mrg.Zoom(FZoom);
        float l = canvasBounds.left + mrg.Left();
        float t = canvasBounds.top + mrg.Top();
        float w = canvasBounds.width() - mrg.Left() - mrg.Right();
        float h = canvasBounds.height() - mrg.Bottom() - mrg.Top();
        return new RectF(l, t, l + w, t + h);
    }
	//endregion
	//region Constructors...
	public YGraph(Context context) {super(context);}
	public YGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
        applyAttributes(attrs);
	}
	//endregion
	//region Events...
	@Override
	public void onDraw(Canvas canvas) {drawAll(canvas);}
	/**
	 * Delegates to the detector built in applyAttributes; this listener is registered only there,
	 * so it never runs without that detector.
	 */
	@Override public boolean onTouch(View view, MotionEvent motionEvent) {return gestureDetector.onTouchEvent(motionEvent);}
	//endregion
	//region Private Methods...
    public final void applyAttributes(AttributeSet attrs){
        // Each attribute falls back to the current field value, so XML only overrides what it
        // sets, and every setter called here also triggers invalidateIfEditMode for the layout
        // preview. The gesture detector and the touch registration are created in this method, so
        // touch handling depends on it having run.
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.YGraph);
        BackColor(styledAttributes.getColor(R.styleable.YGraph_BackColor, backColor));
        BorderColor(styledAttributes.getColor(R.styleable.YGraph_BorderColor, borderColor));
        BorderWidth(styledAttributes.getInt(R.styleable.YGraph_BorderWidth, borderWidth));
        Zoom(styledAttributes.getFloat(R.styleable.YGraph_Zoom, zoom));
        // A missing string attribute comes back as null, which TitleText and FontName ignore.
        TitleText(styledAttributes.getString(R.styleable.YGraph_TitleText));
        FontName(styledAttributes.getString(R.styleable.YGraph_FontName));
        TitleFontSize(styledAttributes.getFloat(R.styleable.YGraph_TitleFontSize, Title().Font().Size()));
        AutoY1NumberStyle(styledAttributes.getBoolean(R.styleable.YGraph_AutoY1NumberStyle, Axes().Y1().AutoNumberStyle()));
        AutoY2NumberStyle(styledAttributes.getBoolean(R.styleable.YGraph_AutoY2NumberStyle, Axes().Y2().AutoNumberStyle()));
        gestureDetector = new GestureDetector(getContext(), new GestureListener(this));
        this.setOnTouchListener(this);
        styledAttributes.recycle();
        getPaper().LandScape(true);
    }
	/**
	 * Tests a touch against rect shrunk by border width plus borderPadding on the left and right,
	 * and by border width alone on the top and bottom; points on the edges count as inside. For a
	 * rect from 0 to 100 with border 1 and padding 5, x must lie between 6 and 94.
	 */
	public final boolean containsPoint(RectF rect, int x, int y) {
		float left = rect.left + (BorderWidth() + borderPadding);
		float right = rect.right - (BorderWidth() + borderPadding);
		float top = rect.top + BorderWidth();
		float bottom = rect.bottom - BorderWidth();
		return left <= x && x <= right && top <= y && y <= bottom;
	}
	public final void invalidateIfEditMode() {if (isInEditMode()) invalidate();}
	/**
	 * Null limits make Calculate derive every range from the data again; this also wipes any
	 * limits the caller set explicitly.
	 */
	public final void resetScales() {
		Axes().X().Min(null);
		Axes().X().Max(null);
		Axes().Y1().Min(null);
		Axes().Y1().Max(null);
		Axes().Y2().Min(null);
		Axes().Y2().Max(null);
		calculated = false;
	}
	/**
	 * Places the crosshair at the view centre, converted into plot-area coordinates by subtracting
	 * the area's left and top.
	 */
	public final void centerCursor() {
		RectF rc = AreaClient();
		cursorPoint = new PointF(ClientWidth() / 2 - rc.left, ClientHeight() / 2 - rc.top);
	}
	/**
	 * Plays the click sound for plain clicks. It then passes the click type to OnTouchThreePoint
	 * only when the three-point button is shown, the point lies inside its hit rectangle, a
	 * listener is set and the type is not None.
	 */
	public final void handleClick(ClickType type, int x, int y) {
		if (type == ClickType.Click) Methods.ClickVoice(this);
		if (ThreePoint() != null && ThreePointVisible() && containsPoint(getThreePointRect(), x, y)) {
			if (OnTouchThreePoint != null && type != ClickType.None) {
				OnTouchThreePoint.OnTouchThreePoint(this, type);
			}
		}
	}
	/**
	 * Paints every layer back to front, so each call covers the ones before it; this keeps the
	 * border, the MyValue text and the three-point button above the plot. In the layout editor,
	 * sample data is loaded and recalculated on every pass. At run time Calculate runs only while
	 * calculated is false.
	 */
	public final void drawAll(Canvas canvas) {
		// canvasBounds is created here on the first draw, once the view has a size, and follows
		// the view size on later draws. ToImage and ToPDF swap it temporarily and put it back.
		if (canvasBounds == null) {
			canvasBounds = new RectF(0,0,ClientWidth(),ClientHeight());
            // The cursor is centred only on the first draw, and that needs the canvasBounds
            // created just above, because centerCursor reads AreaClient.
            centerCursor();
        } else canvasBounds.set(0,0,ClientWidth(),ClientHeight());
		if (isInEditMode()) loadSampleData();
		else if (!calculated) Calculate();
		drawBackground(canvas);
		drawAreaBackground(canvas);
		drawTitle(canvas);
		drawSeriesLocation(canvas);
		drawXAxis(canvas);
		drawY1Axis(canvas);
		drawY2Axis(canvas);
		drawSeries(canvas);
        drawCAD(canvas);
		drawBorder(canvas);
		drawMyValue(canvas);
		drawThreePoint(canvas);
		drawEmptyText(canvas);
	}
	/**
	 * Fills the whole client area rather than canvasBounds, so PDF margins outside the chart also
	 * take the background colour.
	 */
	public final void drawBackground(Canvas canvas) {
		RectF rect = new RectF(0,0,ClientWidth(),ClientHeight());
        Graphics.Clear(canvas, paint, rect, BackColor(), BackgroundStyle.None);
	}
	/**
	 * Repeats the AreaClient computation inline and fills the plot area with the area colour.
	 */
	public final void drawAreaBackground(Canvas canvas) {
		if (Area() != null) {
			float FZoom = ScreenDensity() * Zoom();
			Margin Mrg = Area().Margin().Clone();
			Mrg.Zoom(FZoom);
			float l = canvasBounds.left + Mrg.Left();
			float t = canvasBounds.top + Mrg.Top();
			float w = canvasBounds.width() - Mrg.Left() - Mrg.Right();
			float h = canvasBounds.height() - Mrg.Bottom() - Mrg.Top();
			RectF	rect = new RectF(l, t, l + w, t + h);
            Graphics.Clear(canvas, paint, rect, Area().BackColor(), BackgroundStyle.None);
		}
	}
    public final void drawBorder(Canvas canvas) {
        float FZoom = ScreenDensity() * Zoom();
        // A width of zero or a colour of 0 skips the border; the width is in density-independent
        // units and scaled here.
        if ((BorderWidth() > 0) && (BorderColor() != 0)) {
            Graphics.DrawBorder(canvas, paint, canvasBounds, BorderColor(), BorderWidth() * FZoom);
        }
    }
    /**
     * Draws the crosshair and its value labels. The cursor is copied and clamped into the plot
     * area so the lines stay inside it, while cursorPoint keeps the unclamped position. Nothing is
     * drawn when Y1 has no ticks, because the label boxes are h divided by that count.
     */
    public final void drawCAD(Canvas canvas) {
        GraphCAD cad = CAD();
        if (cad == null || !cad.Visible()) return;
        float FZoom = ScreenDensity() * Zoom();
        Margin Mrg = Area().Margin().Clone();
        Mrg.Zoom(FZoom);
        float l = canvasBounds.left + Mrg.Left();
        float t = canvasBounds.top + Mrg.Top();
        float w = canvasBounds.width() - Mrg.Left() - Mrg.Right();
        float h = canvasBounds.height() - Mrg.Bottom() - Mrg.Top();
        GraphAxeX X = Axes().X();
        GraphAxeY1 Y1 = Axes().Y1();
        GraphAxeY2 Y2 = Axes().Y2();
        int Count = Y1.Count();
        PointF pt = new PointF(cursorPoint.x,cursorPoint.y);
        if (Count > 0) {
            if (pt.x < 0) pt.x = 0;
            else if (pt.x > w) pt.x = w;
            if (pt.y < 0) pt.y = 0;
            else if (pt.y >h) pt.y = h;
            // The horizontal line runs from beyond the Y1 tick marks to beyond the Y2 ticks when
            // Y2 is shown; the vertical line reaches past the plot by the X tick length above and
            // below.
            Graphics.DrawLine(canvas,paint,l - Y1.InOutLen(), t + pt.y, l + w + (Y2.Visible() ? Y2.InOutLen() : 0), t + pt.y, cad.Color(),cad.Width() * FZoom, cad.IsDot());
            Graphics.DrawLine(canvas,paint,l + pt.x, t - X.InOutLen(), l + pt.x, t + h + X.InOutLen(), cad.Color(),cad.Width() * FZoom, cad.IsDot());
            GraphTextStyle style = Y1.ScaleStyle();
            float tmpl = canvasBounds.left;
            // Each label box is one tick spacing tall and centred on the cursor row, like the
            // boxes drawY1Axis uses for its scale labels.
            float tmpt = t + pt.y - (h / Count) / 2;
            float tmpr = canvasBounds.left + Mrg.Left() - Y1.Gap() - (Y1.InOutLen() < 0 ? 0 : Y1.InOutLen());
            float tmpb = t + pt.y + ((h / Count) / 2);
            RectF tmprc = new RectF(tmpl, tmpt, tmpr, tmpb);
            Font fnt = CAD().Font().Create().Clone();fnt.Size(fnt.Size() * FZoom);
            // The pixel row is turned back into an axis value. With Y1 from 0 to 250, h of 500 and
            // the cursor at y 300, pixelToValue gives 0 + 250 × 200 / 500 = 100.
            String Txt = Convert.Format(toScaledString(toScaled(pixelToValue(Y1.Min(), Y1.Max(), Y1.FloatLen(), pt.y, h), Y1.FloatLen()), Y1.FloatLen()), style.Format(), style.Negative());
            Graphics.DrawText(canvas, paint, tmprc, Txt, VerticalAlignType.Middle, HorizontalAlignType.Right, fnt, cad.Color(), style.Rotate());
            // The Y2 label uses the same row but Y2's own limits, so it shows the matching value
            // on the right-hand scale.
            if (Y2.Visible()) {
                style = Y2.ScaleStyle();
                tmpl = l + w + Y2.Gap() + (Y2.InOutLen() >= 0 ? Y2.InOutLen() : 0);
                tmpr = canvasBounds.right;
                tmpt = t + pt.y - (h / Count) / 2;
                tmpb = t + pt.y + ((h / Count) / 2);
                tmprc = new RectF(tmpl, tmpt, tmpr, tmpb);
                Txt = Convert.Format(toScaledString(toScaled(pixelToValue(Y2.Min(), Y2.Max(), Y2.FloatLen(), pt.y, h), Y2.FloatLen()), Y2.FloatLen()), style.Format(), style.Negative());
                Graphics.DrawText(canvas, paint, tmprc, Txt, VerticalAlignType.Middle, HorizontalAlignType.Left, fnt, cad.Color(), style.Rotate());
            }
        }
    }
    /**
     * Draws the three-point button in a strip at the top of the view and records the strip for hit
     * testing. Its size is scaled by density only, not by zoom, so it keeps its size when the
     * chart is zoomed. A height of 0 falls back to 48 density-independent units.
     */
    public final void drawThreePoint(Canvas canvas) {
		if (!PublicMember.ThreePoint()) return;
		ThreePoint Pnt = ThreePoint();
		if (Pnt == null) return;
		if (!ThreePointVisible()) return;
		int clr = Pnt.ForeColor();
		float FactorZoom = ScreenDensity();
		float W = Pnt.Width() * FactorZoom;
		float H = Pnt.Height() * FactorZoom;
		if (H == 0) H = 48 * FactorZoom;
		// Right() puts the strip against the right edge, otherwise it sits against the left edge.
		// With width 40 and density 2 on a 1080-wide view, the right strip runs from 1000 to 1080.
		float l = Pnt.Right() ? ClientWidth() - W : 0;
		float r = Pnt.Right() ?  ClientWidth() : W;
		setThreePointRect(new RectF(l, 0, r, H));
		Graphics.DrawVerticalPoint(this,canvas,paint,getThreePointRect(),clr,3);
	}
	/**
	 * Lays the title in a band Height tall across the top of canvasBounds. The text rectangle is
	 * inset by the title margin and half the border width, so the text stays clear of the border
	 * stroke.
	 */
	public final void drawTitle(Canvas canvas) {
		if (Title() == null) return;
		if (!Title().Visible()) return;
		GraphTitle title = Title();
		String txt = Title().Text();
		float fZoom = ScreenDensity() * Zoom();
		float l = canvasBounds.left;
		float t = canvasBounds.top;
		float w = canvasBounds.width();
		float h = Title().Height() * fZoom;
		float pb = Title().BorderWidth() * fZoom;
		Margin Mrg = title.Margin().Clone();
		Mrg.Zoom(fZoom);
		float rb = l + w;
		float bb = t + h;
		RectF rc = new RectF(l,t,rb,bb);
		rc = new RectF(l + Mrg.Left() + pb / 2, t + Mrg.Top() + pb / 2, rb - Mrg.Right() - pb / 2, bb - Mrg.Bottom() - pb / 2);
		Font fnt = title.Font().Create().Clone();fnt.Size(fnt.Size() * fZoom);
		// The text is formatted and trimmed first, so a whitespace-only title draws no text but
		// can still draw its border.
		txt = Convert.Format(txt, title.Format(), title.Negative()).trim();
		if (txt.length() > 0) {
			Graphics.DrawText(canvas,paint,rc, txt, VerticalAlignType.Middle, HorizontalAlignType.Center, fnt, title.ForeColor(), title.Rotate(),null, false);
		}
		// The border needs both a positive zoomed width and a non-zero border colour, and it
		// surrounds the whole band rather than the inset text rectangle.
		if (pb > 0 && Title().BorderColor() != 0) {
			Graphics.DrawBorder(canvas,paint,new RectF(l, t, rb, bb), title.ForeColor(), pb);
		}
	}
	/**
	 * Needs a data table even in curve mode, and returns early when there are no slots.
	 */
	public final void drawXAxis(Canvas canvas) {
		if (Axes() == null) return;
		if (Axes().X() == null) return;
		if (DataTable() == null) return;
		GraphAxeX X = Axes().X();
		float FZoom = ScreenDensity() * Zoom();
		Margin M = Area().Margin().Clone();
		M.Zoom(FZoom);
		float l = canvasBounds.left + M.Left();
		float t = canvasBounds.top + M.Top();
		float w = canvasBounds.width() - M.Left() - M.Right();
		float h = canvasBounds.height() - M.Bottom() - M.Top();
		// In curve mode the axis is split into X.Count equal numeric steps; otherwise each data
		// row gets one slot, labelled by its X column.
		int Count = X.CurveMode() ? X.Count() : DataTable().RowCount();
		if (Count <= 0) return;
		String Txt =Convert.Format(X.Caption(), X.CaptionStyle().Format(), X.CaptionStyle().Negative());
		if (Txt.length() > 0) {
            GraphTextStyle style = X.CaptionStyle();
			float tmpl = l;
			float tmpt = t + h;
			float tmpr = l + w;
			// The caption box sits just below the plot and is as tall as xCaptionGapRatio of the
			// bottom margin.
			float tmpb = t + h + (xCaptionGapRatio * M.Bottom());
			RectF tmprc = new RectF(tmpl, tmpt, tmpr, tmpb);
			Font fnt = style.Font().Create().Clone();fnt.Size(fnt.Size() * FZoom);
			Txt = Convert.Format(Txt, style.Format(), style.Negative());
			Graphics.DrawText(canvas, paint, tmprc, Txt, VerticalAlignType.Bottom, HorizontalAlignType.Center, fnt, style.ForeColor(), style.Rotate());
		}
		GraphTextStyle style = X.ScaleStyle();
		// w2 is one slot. With w of 840 and 10 rows, slots are 84 pixels wide and gridlines fall
		// at l, l + 84, and so on up to l + 840.
		float w2 = w / Count;
		long val = 0;
		long val2 = 0;
		// In curve mode the labels are real axis values: val starts at the scaled minimum and
		// grows by one scaled step for each gridline.
		if (X.CurveMode()) {
			val = toScaled(X.Min(), X.FloatLen());
            val2 = toScaled(xStep(X.Min(), X.Max(), X.FloatLen()), X.FloatLen());
		}
        // Runs Count + 1 times so both outer gridlines are drawn; l moves one slot to the right at
        // the end of each pass.
        for (int i = 0; i <= Count; i++) {
			// Only interior gridlines can be dotted, so the first and last are always solid. Those
			// two are drawn even when the X axis is hidden, which keeps the plot framed.
			boolean dot = X.IsDot() && Methods.BetWeen(i, 1, Count - 1);
			if (Methods.InList(i,new Integer[]{0,Count}) || X.Visible())
			{
				Graphics.DrawLine(canvas,paint,l, t, l, t + h, X.Color(), X.Width() * FZoom, dot);
			}
			Graphics.DrawLine(canvas,paint,l, t + h, l, t + h + (X.InOutLen() * FZoom), X.Color(), X.Width() * FZoom, false);
			// Row labels stop before Count because there are only Count rows; curve-mode labels
			// also go on the last gridline, giving Count + 1 values.
			if (i < Count + (X.CurveMode() ? 1 : 0)) {
				// Curve-mode labels are shifted half a slot to the left so they centre on their
				// gridline instead of filling the slot after it.
				float tmpl = l + (X.CurveMode() ? -w2 / 2 : 0);
				float tmpt = t + h + (X.Gap() * FZoom);
				float tmpr = tmpl + w2;
				float tmpb = canvasBounds.bottom;
				RectF tmprc = new RectF(tmpl, tmpt, tmpr, tmpb);
				Font fnt = style.Font().Create().Clone();fnt.Size(fnt.Size() * FZoom);
				Object val3 = X.CurveMode() ? val : DataTable().Row(i).Column(Series().XColumnName());
				Txt = Convert.Format(val3, style.Format(), style.Negative());
				if (style.Visible()) {
					if (X.Format() == GraphAxeFormat.None) {
						Graphics.DrawText(canvas, paint, tmprc, Txt, VerticalAlignType.Top, HorizontalAlignType.Center, fnt, style.ForeColor(), style.Rotate());
					} else if (X.Format() == GraphAxeFormat.Image) {
                        if (X.DynamicImage != null) {
                            int rid = X.DynamicImage.Rid(val3);
							if (rid != 0) {
                                float imgl = tmpl;
								float imgt = t + h + (X.Gap() * FZoom);
								// The image is a square no wider than the slot and no taller than
								// the space left below the axis, centred in the slot.
								float imgw = Math.min(w2, canvasBounds.height() - imgt);
								imgl += (w2 - imgw) / 2;
								// The inset on each side comes from AutoShapePercent. With a
								// 40-pixel square and 90 percent, g is 4 and the image is drawn 32
								// pixels wide.
								float g = ((100f - X.AutoShapePercent()) * imgw) / 100;
								RectF imgrc = new RectF(imgl + g, imgt + g, imgl + imgw - g, imgt + imgw - g);
								Object image = Graphics.GetImage(getContext(),rid);
								if (image != null) {
									// GetImage can return a Bitmap or something else; anything
									// that is not a Bitmap is cast to Drawable.
									if (image instanceof Bitmap) {
                                        Graphics.DrawImage(canvas,paint,imgrc,(Bitmap)image);
                                    } else {
										Graphics.DrawImage(canvas,paint,imgrc,(Drawable)image);
                                    }
                                }
                            }
                        }
                    }
                }
			}
			l += w2;
			val += val2;
		}
	}
    /**
     * Draws Y1's captions, its horizontal gridlines and its scale labels from top to bottom. Count
     * is the tick count, so there are Count + 1 lines spaced h / Count apart.
     */
    public final void drawY1Axis(Canvas canvas) {
		if (Axes() == null) return;
		if (Axes().Y1() == null) return;
		GraphAxeY1 Y1 = Axes().Y1();
		float FZoom = ScreenDensity() * Zoom();
		Margin M = Area().Margin().Clone();
		M.Zoom(FZoom);
		float l = canvasBounds.left + M.Left();
		float t = canvasBounds.top + M.Top();
		float w = canvasBounds.width() - M.Left() - M.Right();
		float h = canvasBounds.height() - M.Bottom() - M.Top();
		int Count = Y1.Count();
		if (Count <= 0) return;
		String Txt = Convert.Format(Y1.UpCaption(), Y1.UpCaptionStyle().Format(), Y1.UpCaptionStyle().Negative());
		if (Txt.length() > 0) {
            GraphTextStyle style = Y1.UpCaptionStyle();
			float tmpl = canvasBounds.left;
			float tmpt = canvasBounds.top;
			// The up-caption box sits in the top-left corner, sized by the two up-caption ratios
			// against the zoomed margins.
			float tmpr = canvasBounds.left + (upCaptionWidthRatio * M.Left());
			float tmpb = canvasBounds.top + (upCaptionHeightRatio * M.Top());
			RectF tmprc = new RectF(tmpl, tmpt, tmpr, tmpb);
			Font fnt = style.Font().Create().Clone();fnt.Size(fnt.Size() * FZoom);
			Txt = Convert.Format(Txt, style.Format(), style.Negative());
			Graphics.DrawText(canvas, paint, tmprc, Txt,VerticalAlignType.Bottom, HorizontalAlignType.Center, fnt, style.ForeColor(), style.Rotate());
		}
		Txt = Convert.Format(Y1.DownCaption(), Y1.DownCaptionStyle().Format(), Y1.DownCaptionStyle().Negative());
		if (Txt.length() > 0) {
            GraphTextStyle style = Y1.DownCaptionStyle();
            float tmpl = canvasBounds.left + (downCaptionWidthRatio * M.Left());
			float tmpt = t;
			float tmpr = l;
			float tmpb = t + h;
			RectF tmprc = new RectF(tmpl, tmpt, tmpr, tmpb);
			Font fnt = style.Font().Create().Clone();fnt.Size(fnt.Size() * FZoom);
			Txt = Convert.Format(Txt, style.Format(), style.Negative());
			// This writes into the stored style, so the -90 rotation set by the constructor is
			// replaced on the first draw.
			style.Rotate(0); // همیشه افقی
			Graphics.DrawText(canvas, paint, tmprc, Txt, VerticalAlignType.Middle, HorizontalAlignType.Left, fnt, style.ForeColor(), style.Rotate());
		}
		GraphTextStyle style = Y1.ScaleStyle();
		// Labels count down from the maximum. With Y1 from 0 to 250, 5 ticks and FloatLen 0, the
		// step is 50 and the labels read 250, 200, 150, 100, 50, 0.
		long val = toScaled(Y1.Max(), Y1.FloatLen());
        long val2 = toScaled(yStep(Y1.Min(), Y1.Max(), Y1.FloatLen()), Y1.FloatLen());
		float h2 = h / Count;
		for (int i = 0; i <= Count; i++) {
			boolean b = Y1.IsDot() && Methods.BetWeen(i, 1, Count - 1);
			// The top and bottom lines are always drawn, inner lines only when Y1 is visible, and
			// only inner lines can be dotted.
			if (Methods.InList(i, new Integer[]{0,Count})) {
				Graphics.DrawLine(canvas, paint, l, t, l + w,t, Y1.Color(), Y1.Width() * FZoom, b);
			} else if (Y1.Visible()) {
				Graphics.DrawLine(canvas, paint, l, t, l + w, t, Y1.Color(), Y1.Width() * FZoom, b);
			}
			Graphics.DrawLine(canvas, paint,l - (Y1.InOutLen() * FZoom), t, l + (Y1.InOutLen() * FZoom), t, Y1.Color(), Y1.Width() * FZoom,false);
			float tmpl = canvasBounds.left;
			float tmpt = t - (h2 / 2);
			// The label box ends left of the gap and the tick mark, and is one spacing tall,
			// centred on its line.
			float tmpr = canvasBounds.left + M.Left() - (Y1.Gap() * FZoom) - (Y1.InOutLen() < 0 ? 0 : Y1.InOutLen() * FZoom);
			float tmpb = t + (h2 / 2);
			RectF tmprc = new RectF(tmpl, tmpt, tmpr, tmpb);
			Font fnt = style.Font().Create().Clone();fnt.Size(fnt.Size() * FZoom);
			// The number style shrinks the scaled value first, and toScaledString then puts the
			// decimals back. At FloatLen 0, a tick of 1,500,000 with style K is drawn as 1500.
			long tmpval = GetNumberStyle(val, Y1.NumberStyle());
			Txt = Convert.Format(toScaledString(tmpval,Y1.FloatLen()), style.Format(), style.Negative());
			if (style.Visible()) {
				Graphics.DrawText(canvas, paint, tmprc, Txt, VerticalAlignType.Middle, HorizontalAlignType.Right, fnt,
						style.ForeColor(), style.Rotate());
			}
			val -= val2;
			t += h2;
		}
	}
    /**
     * Uses Y1's tick count so that Y2 labels land on the same gridlines. It draws only tick marks
     * on the right edge with labels to their right, and no gridlines of its own. Nothing is drawn
     * while Y2 is hidden, which is its default.
     */
    public final void drawY2Axis(Canvas canvas) {
		if (Axes() == null) return;
		if (Axes().Y2() == null) return;
		if (!Axes().Y2().Visible()) return;
		GraphAxeY2 Y2 = Axes().Y2();
		float FZoom = ScreenDensity() * Zoom();
		Margin M = Area().Margin().Clone();
		M.Zoom(FZoom);
		float l = canvasBounds.left + M.Left();
		float t = canvasBounds.top + M.Top();
		float w = canvasBounds.width() - M.Left() - M.Right();
		float h = canvasBounds.height() - M.Bottom() - M.Top();
		int Count = Axes().Y1().Count();
		if (Count <= 0) return;
		String Txt = Convert.Format(Y2.UpCaption(), Y2.UpCaptionStyle().Format(), Y2.UpCaptionStyle().Negative());
		if (Txt.length() > 0) {
            GraphTextStyle style = Y2.UpCaptionStyle();
			float tmpl = canvasBounds.right - (upCaptionWidthRatio * M.Right());
			float tmpt = canvasBounds.top;
			float tmpr = canvasBounds.right;
			float tmpb = canvasBounds.top + (upCaptionHeightRatio * M.Top());
			RectF tmprc = new RectF(tmpl, tmpt, tmpr, tmpb);
			Font fnt = style.Font().Create().Clone();fnt.Size(fnt.Size() * FZoom);
			Txt = Convert.Format(Txt, style.Format(), style.Negative());
			Graphics.DrawText(canvas, paint, tmprc, Txt,VerticalAlignType.Bottom, HorizontalAlignType.Center, fnt, style.ForeColor(), style.Rotate());
		}
		Txt = Convert.Format(Y2.DownCaption(), Y2.DownCaptionStyle().Format(), Y2.DownCaptionStyle().Negative());
		if (Txt.length() > 0) {
            GraphTextStyle style = Y2.DownCaptionStyle();
			float tmpl = l + w;
			float tmpt = t;
			// The down-caption box starts at the plot's right edge and takes one minus
			// downCaptionWidthRatio of the right margin.
			float tmpr = l + w + ((1 - downCaptionWidthRatio) * M.Right());
			float tmpb = t + h;
			RectF tmprc = new RectF(tmpl, tmpt, tmpr, tmpb);
			Font fnt = style.Font().Create().Clone();fnt.Size(fnt.Size() * FZoom);
			Txt = Convert.Format(Txt, style.Format(), style.Negative());
			style.Rotate(0); // همیشه افقی
			Graphics.DrawText(canvas, paint, tmprc, Txt,VerticalAlignType.Middle, HorizontalAlignType.Right, fnt, style.ForeColor(), style.Rotate());
		}
		GraphAxeY2 yAxis = Y2;
		GraphTextStyle style = yAxis.ScaleStyle();
		long val = toScaled(yAxis.Max(), yAxis.FloatLen());
        long val2 = toScaled(yStep(yAxis.Min(), yAxis.Max(), yAxis.FloatLen()), yAxis.FloatLen());
		float h2 = h / Count;
		for (int i = 0; i <= Count; i++) {
			Graphics.DrawLine(canvas, paint,l + w, t, l + w + (yAxis.InOutLen() * FZoom), t, yAxis.Color(),
					yAxis.Width() * FZoom, false);
			float tmpl = l + w + (yAxis.Gap() * FZoom) + (yAxis.InOutLen() < 0 ? 0 : yAxis.InOutLen() * FZoom);
			float tmpt = t - (h2 / 2);
			float tmpr = canvasBounds.right;
			float tmpb = t + (h2 / 2);
			RectF tmprc = new RectF(tmpl, tmpt, tmpr, tmpb);
			Font fnt = style.Font().Create().Clone();fnt.Size(fnt.Size() * FZoom);
			long tmpval = GetNumberStyle(val, yAxis.NumberStyle());
			Txt = Convert.Format(toScaledString(tmpval,yAxis.FloatLen()), style.Format(), style.Negative());
			if (style.Visible()) {
				Graphics.DrawText(canvas, paint, tmprc, Txt, VerticalAlignType.Middle, HorizontalAlignType.Left, fnt,style.ForeColor(), style.Rotate());
			}
			val -= val2;
			t += h2;
		}
	}
	/**
	 * Plots every series row by row. Each row owns one slot of width w / rows: the bars of a row
	 * share that slot side by side, while point and line types sit at its centre or, in curve
	 * mode, at their X value.
	 */
	public final void drawSeries(Canvas canvas) {
		if (Series() == null) return;
		if (Series().Y() == null) return;
		if (Series().Y().size() <= 0) return;
		float FZoom = ScreenDensity() * Zoom();
        Margin M = Area().Margin().Clone();
        M.Zoom(FZoom);
        float l = canvasBounds.left + M.Left();
		float t = canvasBounds.top + M.Top();
		float w = canvasBounds.width() - M.Left() - M.Right();
		float h = canvasBounds.height() - M.Bottom() - M.Top();
		GraphSerial col;
		int Count = DataTable().RowCount();	
		if (Count <= 0) return;
		List<GraphSerial> cs = Series().Y();
		float w2 = w / Count;
		int cb = 0; //Count Bar
		// Holds series indexes with every bar type first and the others after, so bars take their
		// horizontal positions first and points and lines are drawn over them.
		List order = new ArrayList();
		for (int i = 0; i < cs.size(); i++) {
			col = cs.get(i);
			if (GraphType.IsBar(col.Type())) {
				order.add(i);
				cb++;
			}
		}
		for (int i = 0; i < cs.size(); i++) {
			col = cs.get(i);
			if (!GraphType.IsBar(col.Type())) order.add(i);
		}
		float gap = Area().Gap() * FZoom;
		// Bar width leaves one gap per bar: a 200-pixel slot with two bars and a gap of 2 gives
		// bars 98 pixels wide. The value is used only for bar rectangles.
		float w3 = cb == 0 ? w2 / Count : (w2 - (cb * gap)) / cb;
		// tmpl advances only after a bar, by its width plus the gap. Over one row it moves cb ×
		// (w3 + gap), exactly one slot, so the next row's bars start in the next slot.
		float tmpl = l + gap / 2;
		for (int i = 0; i < Count; i++) {
			DataRow row = DataTable().Row(i);
            for (int j = 0; j < order.size(); j++) {
				col = cs.get((int) order.get(j));
                Object val = row.Column(col.ColumnName());
                String Txt = Convert.GetString(val);
                float pixelHeight;
                if (col.Scale() == GraphScale.Y1) {
                    GraphAxeY1 yAxis = Axes().Y1();
					// Inverted because screen y grows downward: with limits 0 to 250 and h of 500,
					// a value of 100 sits 300 pixels below the top.
					pixelHeight = valueToPixelInverted(yAxis.Min(), yAxis.Max(), yAxis.FloatLen(), val, h);
					Txt = Convert.Format(Txt, yAxis.ScaleStyle().Format(), yAxis.ScaleStyle().Negative());
				}
				else {
					GraphAxeY2 yAxis = Axes().Y2();
					pixelHeight = valueToPixelInverted(yAxis.Min(), yAxis.Max(), yAxis.FloatLen(), val, h);
					Txt = Convert.Format(Txt, yAxis.ScaleStyle().Format(), yAxis.ScaleStyle().Negative());
				}
				// Clamping draws values outside the axis limits at the top or bottom edge instead
				// of outside the plot.
				if (pixelHeight < 0) {
					pixelHeight = 0;
				}
				if (pixelHeight > h) pixelHeight = h;
				float tmpb = t + pixelHeight;
				float tmpr = tmpl + w3;
				// The bar rectangle spans from the value down to the bottom of the plot.
				RectF tmprc = new RectF(tmpl, tmpb, tmpr, t + h);
				float r = col.PointWidth() * FZoom;
				// Centre of slot i: with a 200-pixel slot, row 1 centres at 300.
				float x = (2 * i + 1) * w2 / 2;
				// With AutoColor the colour follows the row index, so one series gets a different
				// colour in each row.
				int clr = col.Color(); if (col.AutoColor()) clr = GetColor(i);
				RectF rc = new RectF();
				// In curve mode markers are placed by their X value across the full width and
				// clamped into the plot, instead of at the slot centre.
				if (Axes().X().CurveMode()) {
					GraphAxeX xAxis = Axes().X();
                    val =row.Column(Series().XColumnName());
                    float z = valueToPixel(xAxis.Min(), xAxis.Max(), xAxis .FloatLen(), val, w);
					z = z < 0 ? 0 : z;
					z = z > w ? w : z;
					rc = new RectF(l + z - r/2, tmpb - r/2, l + z + r/2, tmpb + r/2);
				} else {
					rc = new RectF(l + x - r/2, tmpb - r/2, l + x + r/2, tmpb + r/2);
				}
				if (col.Type() == GraphType.Bar_2D_Style1) {
                    Graphics.DrawBox(canvas,paint,tmprc,clr);
                } else if (col.Type() == GraphType.Bar_3D_Style1) {
                    Graphics.DrawBox3D_BWB(canvas,paint,tmprc,clr);
                } else if (col.Type() == GraphType.Bar_3D_Style2) {
                    Graphics.DrawBox3D_WCB(canvas,paint,tmprc,clr);
                } else if (col.Type() == GraphType.Point_Style1) {
                    Graphics.DrawCycle(canvas,paint,rc,clr,BackgroundStyle.None);
                } else if (col.Type() == GraphType.Point_Line_Style1) {
                    // Lines join the centre of this row's marker to the one stored for the
                    // previous row; row 0 has no predecessor in this pass, so it draws no segment.
                    if (i > 0) {
                        Graphics.DrawLine(canvas,paint,
                                col.previousRect.left + col.previousRect.width() / 2,
                                col.previousRect.top + col.previousRect.height() / 2,
                                rc.left + rc.width() / 2,
                                rc.top + rc.height() / 2,
                                col.Color(), col.LineWidth() * FZoom, col.LineDot());
                    }
                    Graphics.DrawCycle(canvas,paint,rc,clr,BackgroundStyle.None);
                } else if (col.Type() == GraphType.Line_Style1) {
                    if (i > 0) {
                        Graphics.DrawLine(canvas,paint,
                                col.previousRect.left + col.previousRect.width() / 2,
                                col.previousRect.top + col.previousRect.height() / 2,
                                rc.left + rc.width() / 2,
                                rc.top + rc.height() / 2,
                                col.Color(), col.LineWidth() * FZoom, col.LineDot());
                    }
                }
				if (GraphType.IsBar(col.Type())) {
					if (Series().BarBorderWidth() > 0) {
						// A bar border colour of 0 makes the border use the bar's fill colour.
						int tmpclr2 = Series().BarBorderColor() == 0 ? clr : Series().BarBorderColor();
                        Graphics.DrawBorder(canvas,paint,tmprc,tmpclr2,Series().BarBorderWidth() * FZoom);
                    }
                }
				if (col.ShowData()) {
					Font fnt = col.Font().Create().Clone();fnt.Size(fnt.Size() * FZoom);
                    RectF txtSize = Graphics.DrawTextSize(paint,Txt,fnt);
                    PointF p = new PointF();
                    if (GraphType.IsBar(col.Type())) {
						// Data text is centred horizontally and raised one measured text height
						// above the bar top or the marker top.
						p = new PointF(tmprc.left + (tmprc.width() - txtSize.width()) / 2, tmprc.top - txtSize.height());
					} else {
						p = new PointF(rc.left + (rc.width() - txtSize.width()) / 2, rc.top - txtSize.height());
					}
                    Graphics.DrawText(canvas,paint,p,Txt,fnt,clr);
                }
				tmpl = GraphType.IsBar(col.Type()) ? tmpl + w3 + gap : tmpl;
				// Copied so the next row's line segment starts from this row's marker.
				col.previousRect = new RectF(rc);
			}
		}
	}
	/**
	 * Draws the overlay text in red at size 20 scaled by density and zoom, centred on the whole
	 * client area.
	 */
	public final void drawMyValue(Canvas canvas) {
		String str = Convert.GetString(MyValue).trim();
		if (str.length() <= 0) return;
		float FactorZoom = ScreenDensity() * Zoom();
		RectF rect = new RectF(0,0,ClientWidth(),ClientHeight());
        Font myfont = new Font();
		myfont.Name(PublicMember.Default.Graph.FontName());
		myfont.Size(20 * FactorZoom);
		myfont.Create();
		Graphics.DrawText(canvas, paint, rect, Convert.GetString(MyValue).trim(),VerticalAlignType.Middle, HorizontalAlignType.Center, myfont, Colors.Red(),0);
	}
	public final void drawEmptyText(Canvas canvas) {
		float FactorZoom = ScreenDensity() * Zoom();
		RectF rect = new RectF(0,0,ClientWidth(),ClientHeight());
		Font myfont = new Font();
		myfont.Size(20 * FactorZoom);
		Graphics.DrawText(canvas, paint, rect,"",VerticalAlignType.Middle, HorizontalAlignType.Center, myfont, Colors.Red(),0);
	}
	/**
	 * Draws the legend, one caption per series in that series' colour. Box coordinates are
	 * density-independent and are multiplied by FZoom only at the end. A negative left places the
	 * box LeftGap away from the right edge, and a negative top centres the whole list vertically.
	 */
	public final void drawSeriesLocation(Canvas canvas) {
		if (SeriesLocation() == null) return;
		if (!SeriesLocation().Visible()) return;
		if (Series() == null) return;
		if (Series().Y() == null) return;
		if (Series().Y().size() <= 0) return;
		int Count = Series().Y().size();
		GraphSeriesLocation sl = SeriesLocation();
		float FZoom = ScreenDensity() * Zoom();
		float h = sl.Box().height();
		// A box height of 0 or less makes the row height the tallest caption plus the border
		// width.
		if (h <= 0) {
			for (int i = 0; i < Count; i++) {
				GraphSerial col = Series().Y().get(i);
                h = Math.max(h, Graphics.DrawTextSize(paint,col.Caption(), sl.Font()).height());
            }
			h += sl.Width();
		}
		RectF Box = new RectF();
		// With the default box width of 40, a 1080-wide view and FZoom 2, left is 540 − 40 − 5 =
		// 495, so the legend spans pixels 990 to 1070.
		Box.left = sl.Box().left < 0 ? ClientWidth() / FZoom - sl.Box().width() - sl.LeftGap() : sl.Box().left;
		Box.right = Box.left + sl.Box().width();
		Box.top = sl.Box().top < 0 ? (ClientHeight() / 2) / FZoom - (Count * h) / 2 : sl.Box().top;
		Box.bottom = Box.top + h;
		float l = Box.left * FZoom;
		float t = Box.top * FZoom;
		float w = Box.width() * FZoom;
		h = Box.height() * FZoom;
		Font fnt = sl.Font().Create().Clone();fnt.Size(fnt.Size() * FZoom);
		// Vertical stacks the entries downwards; otherwise they go side by side, each one box wide
		// and centred regardless of AlignType. In both cases one border frames all of them.
		if (sl.Vertical()) {
			for (int i = 0; i < Count; i++) {
				GraphSerial col = Series().Y().get(i);
				RectF tmprc = new RectF(l, t, l + w, t + h);
                Graphics.DrawText(canvas,paint,tmprc,col.Caption(),VerticalAlignType.Middle,sl.AlignType(),fnt,col.Color(),0);
                t += h;
            }
            RectF mrc = new RectF(l, Box.top * FZoom, l + w, Count * h + Box.top * FZoom);
            Graphics.DrawBorder(canvas,paint,mrc,sl.Color(),sl.Width());
        } else {
			for (int i = 0; i < Count; i++) {
				GraphSerial col = Series().Y().get(i);
                RectF tmprc = new RectF(l, t, l + w, t + h);
                Graphics.DrawText(canvas,paint,tmprc,col.Caption(),VerticalAlignType.Middle,HorizontalAlignType.Center,fnt,col.Color(),0);
                l += w;
            }
            RectF mrc = new RectF(Box.left * FZoom, t, Count * w + Box.left * FZoom, t + h);
            Graphics.DrawBorder(canvas,paint,mrc,sl.Color(),sl.Width());
		}
	}
	/**
	 * Turns gestures into cursor moves and clicks on the owning view; it is reached only through
	 * the detector that applyAttributes creates.
	 */
	public class GestureListener extends GestureDetector.SimpleOnGestureListener {
		public YGraph owner;
		public GestureListener(YGraph owner) {this.owner = owner;}
		/** Moves the CAD cursor to the given view position, relative to the plot area. */
		public final void moveCursor(float x, float y) {
			if (owner.CAD() != null && owner.CAD().Visible()) {
				RectF rc = owner.AreaClient();
				owner.cursorPoint = new PointF(x - rc.left, y - rc.top);
				owner.invalidate();
			}
		}
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// The cursor follows the finger at an offset of 100 pixels up and to the left.
			moveCursor(e2.getX() - 100, e2.getY() - 100);
			return true;
		}
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
            // A tap moves the cursor only when it lands inside the plot area and Y1 has ticks; the
            // click is forwarded in every case.
            if (owner.Axes().Y1().Count() > 0) {
                RectF rc = owner.AreaClient();
                if (rc.left <= e.getX() && e.getX() <= rc.right && rc.top <= e.getY() && e.getY() <= rc.bottom) {
                    moveCursor(e.getX(), e.getY());
                }
            }
			owner.handleClick(ClickType.Click, (int) e.getX(), (int) e.getY());
			return true;
		}
		@Override public boolean onDoubleTap(MotionEvent e) {
			return true;
		}
		/**
		 * Returning true lets onTouch report the down event as consumed, which Android needs in
		 * order to keep sending the rest of the gesture to this view.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
        }
		@Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return true;
		}
		@Override public void onLongPress(MotionEvent e) {}
	}
	//endregion
	//region Methods...
	public static int GetColor(int index) {
		int i = index % 12;
		int clr = Colors.Gray();
		if (i == 0) clr = Colors.Red();
		else if (i == 1) clr = Colors.Green();
		else if (i == 2) clr = Colors.Blue();
		else if (i == 3) clr = Colors.Orange();
		else if (i == 4) clr = Colors.Magenta();
		else if (i == 5) clr = Colors.Sienna();
		else if (i == 6) clr = Colors.Olive();
		else if (i == 7) clr = Colors.Goldenrod();
		else if (i == 8) clr = Colors.DeepPink();
		else if (i == 9) clr = Colors.DarkCyan();
		else if (i == 10) clr = Colors.DodgerBlue();
		else if (i == 11) clr = Colors.YellowGreen();
		return Colors.SetOpacity(clr, 200);
	}
	/**
	 * Builds a two-row demo table and five series for the layout editor preview. The Y1 minimum is
	 * fixed at 0 first. Calculate runs before the series list is replaced below, so it scans
	 * whatever series were present when it was called.
	 */
	public final void loadSampleData() {
        DataTable dt = new DataTable();
        dt.AddColumn("X", DataType.String);
        dt.AddColumn("Y1", DataType.Int);
        dt.AddColumn("Y2", DataType.Int);
        dt.AddColumn("Y3", DataType.Float);
        dt.AddColumn("Y4", DataType.Float);
        dt.AddColumn("Y5", DataType.Float);
        for (long i = 0; i < 2; i++) {
            String l = Methods.Replicate("0", 14L);
            dt.AddRow("XShaft Data" + (i + 1) + "_1" + " XShaft Data" + (i + 1) + "_2", "1" + l, "2" + l, 1f + (0.23f * (i + 1)), 1f + (0.14f * (i + 1)), 1f + (0.17f * (i + 1)));
        }
		DataTable(dt);
		resetScales(); GraphAxeY1 yAxis = Axes().Y1();
        yAxis.Min(0);
		Axes().Y1().AutoNumberStyle(true);
		Calculate();
		Axes().X().Caption("X ColumnName");
		Axes().Y1().UpCaption("Y1 " + Axes().Y1().NumberStyle());
		Axes().Y1().DownCaption("Y1 ColumnName");
		Axes().Y1().FloatLen(0);
		Axes().Y1().ScaleStyle().Format(TextFormat.LatinNumericSeparator);
		Axes().Y2().Visible(true);
		Axes().Y2().UpCaption("Y2 Scale");
		Axes().Y2().DownCaption("Y2 ColumnName");
		Axes().Y2().FloatLen(2);
		Series().XColumnName("X");
		Series().Y().clear();
		Series().Y().add(new GraphSerial(this,"Y1", GraphScale.Y1, GraphType.Bar_3D_Style1,GetColor(0),"Series 1"));
		Series().Y().add(new GraphSerial(this,"Y2", GraphScale.Y1, GraphType.Point_Line_Style1, GetColor(1),"Series 2"));
		Series().Y().add(new GraphSerial(this,"Y3", GraphScale.Y2, GraphType.Bar_3D_Style1, GetColor(2),"Series 3"));
		Series().Y().add(new GraphSerial(this,"Y4", GraphScale.Y2, GraphType.Point_Line_Style1, GetColor(3),"Series 4"));
		Series().Y().add(new GraphSerial(this,"Y5", GraphScale.Y2, GraphType.Bar_3D_Style1, GetColor(4),"Series 5"));
		for (int i = 0; i < Series().Y().size(); i++) {
			Series().Y().get(i).ShowData(true);
		}
	}
	/**
	 * Picks a number style from the digit count of the absolute value: up to 5 digits None, 6 to 8
	 * K, 9 to 11 M, 12 or more B. 1,500,000 has 7 digits, so it gets K.
	 */
	public GraphNumberStyle GetNumberStyle(long value) {
		int l = Convert.GetString(Math.abs(value)).length();
		if (l <= 5) return GraphNumberStyle.None;
		else if (Methods.BetWeen(l, 6, 8)) return GraphNumberStyle.K;
		else if (Methods.BetWeen(l, 9, 11)) return GraphNumberStyle.M;
		else if (l >= 12) return GraphNumberStyle.B;
		return GraphNumberStyle.None;
	}
        /**
         * Divides by the power of a thousand that matches the style; None returns the value
         * unchanged.
         */
        public long GetNumberStyle(long value, GraphNumberStyle NumberStyle) {
        if (NumberStyle == GraphNumberStyle.K) return (long) ((value * 1f) / 1000);
        else if (NumberStyle == GraphNumberStyle.M) return (long) ((value * 1f) / 1000000);
        else if (NumberStyle == GraphNumberStyle.B) return (long) ((value * 1f) / 1000000000);
        return value;
    }
	/**
	 * Returns a Farsi word for each of K, M and B, and an empty string for every other style.
	 */
	public String GetNumberStyleFarsiName(GraphNumberStyle NumberStyle) {
		if (NumberStyle == GraphNumberStyle.K) return "هزار";
		if (NumberStyle == GraphNumberStyle.M) return "میلیون";
		if (NumberStyle == GraphNumberStyle.B) return "میلیارد";
		return "";
	}
	/**
	 * Clears every limit so Calculate derives all of them from the current data.
	 */
	public void ReCalculate() {
		resetScales();
		Calculate();
	}
    public void TitleText(String text) {if (text!= null) Title().Text(Convert.GetString(text));invalidateIfEditMode();}
    public void FontName(String fontName) {if (fontName != null) PublicMember.Default.Graph.FontName(fontName);invalidateIfEditMode();}
	public void TitleFontSize(float size) {Title().Font().Size(size);invalidateIfEditMode();}
	public void AutoY1NumberStyle(boolean val) {if (Axes() != null && Axes().Y1() != null)Axes().Y1().AutoNumberStyle(val);invalidateIfEditMode();}
    public void AutoY2NumberStyle(boolean val) {if (Axes() != null && Axes().Y2() != null)Axes().Y2().AutoNumberStyle(val);invalidateIfEditMode();}
    /**
     * Turns the data into axis limits. It first scans every row, tracking the X minimum and
     * maximum in curve mode and the minimum and maximum of each series on the scale it belongs to;
     * counters that start at -1 let the first value seed both bounds. Limits set explicitly on an
     * axis replace the scanned ones. Each range is then widened to a round step, and the result is
     * written back only into limits that are still null.
     */
    public void Calculate() {
        GraphAxeX X = Axes().X();
        GraphAxeY1 Y1 = Axes().Y1();
        GraphAxeY2 Y2 = Axes().Y2();
        int X_fl = X.FloatLen();
        int Y1_fl = Y1.FloatLen();
        int Y2_fl = Y2.FloatLen();
        long X_Min = 0, X_Max = 0;
        long Y1_Min = 0, Y1_Max = 0;
        long Y2_Min = 0, Y2_Max = 0;
        GraphSerial col;
        if (Series() != null) {
            if (Series().Y() != null) {
                if (Series().Y().size() > 0) {
                    int Count = DataTable().RowCount();
                    if (Count > 0) {
                        DataRow row;
                        List<GraphSerial> cs = Series().Y();
                        int i = -1, XCount = -1, YCount1 = -1, YCount2 = -1;
                        while (++i < Count) {
                            row = DataTable().Row(i);
                            if (X.CurveMode()) {
                                Object val = row.Column(Series().XColumnName());
                                XCount++;
                                long val2 = toScaled(val, X_fl);
                                if (XCount==0) X_Max = X_Min = val2;
                                else {
                                    X_Min = Math.min(X_Min, val2);
                                    X_Max = Math.max(X_Max, val2);
                                }
                            }
                            int j = -1;
                            while (++j < cs.size()) {
                                col = cs.get(j);
                                Object val = row.Column(col.ColumnName());
                                long val2;
                                if (col.Scale() == GraphScale.Y1) {
                                    YCount1++;
                                    val2 = toScaled(val, Y1_fl);
                                    if (YCount1 ==0) Y1_Min = Y1_Max = val2;
                                    else {
                                        Y1_Min = Math.min(Y1_Min, val2);
                                        Y1_Max = Math.max(Y1_Max, val2);
                                    }
                                }
                                else {
                                    YCount2++;
                                    val2 = toScaled(val, Y2_fl);
                                    if (YCount2 ==0) Y2_Min = Y2_Max = val2;
                                    else {
                                        Y2_Min = Math.min(Y2_Min, val2);
                                        Y2_Max = Math.max(Y2_Max, val2);
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        if (X.Min() != null) X_Min = toScaled(X.Min(), X_fl);
        if (X.Max() != null) X_Max = toScaled(X.Max(), X_fl);
        if (Y1.Min() != null) Y1_Min = toScaled(Y1.Min(), Y1_fl);
        if (Y1.Max() != null) Y1_Max = toScaled(Y1.Max(), Y1_fl);
        if (Y2.Min() != null) Y2_Min = toScaled(Y2.Min(), Y2_fl);
        if (Y2.Max() != null) Y2_Max = toScaled(Y2.Max(), Y2_fl);
        GraphAxeAutoScale scl;
        // Rounds the X range: the raw step is the range divided by Count, the minimum is floored
        // to the raw step's leading power of ten, and the step is raised to the next multiple of
        // that power. Outside curve mode X_Min and X_Max stay 0, so the step becomes 2 and X runs
        // from 0 to 20 with the default count of 10.
        long Count = X.Count();
        long Min = X_Min;
        long Max = X_Max;
        long Len = Max - Min;
        // A range smaller than Count gives a step of 1, which keeps the log10 below defined.
        Len = (Len / Count <= 0 ? 1 : Len / Count);
        Min = ((long) Math.floor(Min / (Math.pow(10, (long) (Math.log10(Len)))))) * ((long) Math.pow(10, ((long) Math.log10(Len))));
        Len = ((long) (Len / Math.pow(10, (long) (Math.log10(Len)))) + 1) * (long) Math.pow(10, (long) Math.log10(Len));
        Max = Min + (Count * (Len == 0 ? 1 : Len));
        X_Min = Min;
        X_Max = Max;
        scl = Y1.AutoScale();
        // Negative mirrors the maximum into the minimum and sets Y1 to 4 or 2 ticks, depending on
        // whether Convert.Mod of the maximum by 2 is zero.
        if (scl == GraphAxeAutoScale.Negative && Y1_Max > 0) {
            Y1_Min = -Y1_Max;
            Y1.Count(Convert.Mod(Y1_Max, 2L) == 0L ? 4 : 2);
        }
        // Worked example: Y1 from 0 to 230 with 5 ticks gives a raw step of 46 and a power of 10,
        // so the minimum is 0, the step is (4 + 1) × 10 = 50 and the maximum is 250.
        Count = Y1.Count();
        Min = Y1_Min;
        Max = Y1_Max;
        Len = Max - Min;
        Len = (Len / Count <= 0 ? 1 : Len / Count);
		Min = ((long) Math.floor(Min / (Math.pow(10, (long) (Math.log10(Len)))))) * ((long) Math.pow(10, ((long) Math.log10(Len))));
        Len = ((long) (Len / Math.pow(10, (long) (Math.log10(Len)))) + 1) * (long) Math.pow(10, (long) Math.log10(Len));
        Max = Min + (Count * (Len == 0 ? 1 : Len));
        Y1_Min = Min;
        Y1_Max = Max;
        scl = Y2.AutoScale();
        if (scl == GraphAxeAutoScale.Negative && Y2_Max > 0) {
            Y2_Min = -Y2_Max;
        }
        // Y2 is rounded with Y1's tick count, so both scales share the same gridlines.
        Count = Y1.Count();
        Min = Y2_Min;
        Max = Y2_Max;
        Len = Max - Min;
        Len = (Len / Count <= 0 ? 1 : Len / Count);
        Min = ((long) Math.floor(Min / (Math.pow(10, (long) (Math.log10(Len)))))) * ((long) Math.pow(10, ((long) Math.log10(Len))));
        Len = ((long) (Len / Math.pow(10, (long) (Math.log10(Len)))) + 1) * (long) Math.pow(10, (long) Math.log10(Len));
        Max = Min + (Count * (Len == 0 ? 1 : Len));
        Y2_Min = Min;
        Y2_Max = Max;
        // Values are written back only into null limits, so any value the caller set stays as it
        // was; the written values are strings with FloatLen decimals.
        if (X.Max() == null) X.Max(toScaledString(X_Max, X_fl));
        if (X.Min() == null) X.Min(toScaledString(X_Min, X_fl));
        if (Y1.Max() == null) Y1.Max(toScaledString(Y1_Max, Y1_fl));
        if (Y1.Min() == null) Y1.Min(toScaledString(Y1_Min, Y1_fl));
        // The auto number style is chosen from the final maximum, converted back from its string
        // form to a long.
        if (Y1.AutoNumberStyle()) Y1.NumberStyle(GetNumberStyle(Convert.ToLong(Y1.Max())));
        if (Y2.Max() == null) Y2.Max(toScaledString(Y2_Max, Y2_fl));
        if (Y2.Min() == null) Y2.Min(toScaledString(Y2_Min, Y2_fl));
        if (Y2.AutoNumberStyle()) Y2.NumberStyle(GetNumberStyle(Convert.ToLong(Y2.Max())));
        calculated = true;
    }
    /**
     * Shows a dialog asking for a folder, a file name and a format, then writes the chart with
     * ToPDF or ToImage and toasts either the error text or the created path. The format spinner's
     * ID column picks the export call and its Ext column becomes the file extension; the spinner
     * starts on ID 2, PNG.
     */
    public void Export(String FileName, boolean Crop, int ForeColor,int CaptionForeColor) {
        Linker ln = new Linker();
        PublicMember.Default.OtherDialog.Inherit(ln);
        ln.SelectRid2(Crop);
        ln.EditForeColor(ForeColor);
		ln.CaptionForeColor(CaptionForeColor);
		ln.Font().Size(PublicMember.Default.DefaultFontSize);
		int fh = ln.Height();
        // Row for ID 2, added below as an object array.
        Object[] listvalRef0 = {2, "PNG", "png",};
		
        ln.EndMargin(fh / 2);
        ln.AddDir("Path", "فولدر", "نام فولدر را انتخاب کنید",false).BackSpace(true);
		ln.AddText("File","فایل",40,"نام فایل را وارد کنید").DefaultValue(FileName).RightToLeft(false);
        DataTable DT = new DataTable();
        DT.AddColumn("ID", DataType.Int);
        DT.AddColumn("TopCaption", DataType.String);
        DT.AddColumn("Ext", DataType.String);
        DT.AddRow(1, "PDF", "pdf");
        DT.AddRow(listvalRef0);
        DT.AddRow(3, "JPEG", "jpeg");
		DT.AddRow(4, "WEBP", "Webp");
        ln.AddSpinner("Type", "فرمت", "ID", "TopCaption", "فرمت فایل را انتخاب کنید", DT).DefaultValue(2);
		// Captured for the anonymous click handler, where this refers to the handler and not to
		// the view.
		final YGraph g = this;
        DialogReportParam dlg = new DialogReportParam(getContext(), "تبدیل نمودار", "تبدیل", ln, new ClickEvent() {
            @Override
            public void Click(Object... Arguments) {
                String Path = Convert.GetString(((IField) ln.FindControl("Path")).Value());
                String FName = Convert.GetString(((IField) ln.FindControl("File")).Value());
                YSpinner T = (YSpinner) ln.FindControl("Type");
                int Typ = Convert.ToInt(T.PK());
                String FullName = FName + "." + Convert.GetString(T.GetDataRow().Column("Ext"));
				String ret = "";
                if (Typ == 1) ret = g.ToPDF(Path, FullName);
				else if (Typ == 2) ret = g.ToImage(Path, FullName, GraphImageFormat.Png);
				else if (Typ == 3) ret = g.ToImage(Path, FullName, GraphImageFormat.Jpeg);
				else if (Typ == 4) ret = g.ToImage(Path, FullName, GraphImageFormat.Webp);
				// An empty result from the export call means success, so the success message is
				// built only in that case.
				if (ret.length() == 0) ret = "فایل ایجاد شد" + Methods.NewLine() + Path + "/" +  FullName;
				Methods.Toast(ret);
            }
        });
        dlg.HeightFactor = 1.2f;
        dlg.show();
    }
	/**
	 * Renders the graph into a bitmap file at a fixed zoom, then restores the on-screen state.
	 * @return an empty string on success, otherwise the error message
	 */
	@SuppressLint("WrongThread")
	public String ToImage(String Path, String FileName, GraphImageFormat format) {
		// Switching to Canvas makes ClientWidth and ClientHeight report the paper size, so the
		// bitmap takes the paper's dimensions rather than the view's.
		renderTarget = RenderTarget.Canvas;
		RectF oldBounds = canvasBounds;
		float oldZoom = Zoom();
		String ret;
		try {
			canvasBounds = new RectF(0, 0, ClientWidth(), ClientHeight());
			// The export uses a fixed zoom of 2.5; the old zoom is restored after the try block
			// together with the rest of the screen state.
			Zoom(2.5f);
			Bitmap bitmap = Bitmap.createBitmap((int) canvasBounds.width(), (int) canvasBounds.height(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			// Only the chart layers are drawn, so the crosshair, the MyValue text and the
			// three-point button do not appear in the exported image.
			drawBackground(canvas);
			drawAreaBackground(canvas);
			drawTitle(canvas);
			drawSeriesLocation(canvas);
			drawXAxis(canvas);
			drawY1Axis(canvas);
			drawY2Axis(canvas);
			drawSeries(canvas);
			drawBorder(canvas);
			File file = new File(Path, FileName);
			try (FileOutputStream out = new FileOutputStream(file)) {
				if (format == GraphImageFormat.Png) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				} else if (format == GraphImageFormat.Jpeg) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				} else if (format == GraphImageFormat.Webp) {
					bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
				}
			}
			ret = "";
		} catch (Exception e) {
			ret = e.getMessage();
		}
		// Reached after success and after any caught exception alike, so the view always returns
		// to screen rendering and repaints.
		renderTarget = RenderTarget.Screen;
		canvasBounds = oldBounds;
		Zoom(oldZoom);
		invalidate();
		return ret;
	}
	/**
	 * Renders the graph into a single-page PDF file sized to the paper, then restores the on-screen state.
	 * @return an empty string on success, otherwise the error message
	 */
	public String ToPDF(String Path, String FileName) {
		renderTarget = RenderTarget.Canvas;
		RectF oldBounds = canvasBounds;
		float oldZoom = Zoom();
		String ret;
		PdfDocument document = new PdfDocument();
		try {
			// The layers are laid out inside the paper margins, while the page itself keeps the
			// full paper size.
			canvasBounds = new RectF(getPaper().LeftToPixel(), getPaper().TopToPixel(), ClientWidth() - getPaper().RightToPixel(),
					ClientHeight() - getPaper().BottomToPixel());
			Zoom(2.5f);
			// The page is created after the renderTarget switch, so ClientWidth and ClientHeight
			// give the paper size here.
			PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder((int) ClientWidth(),
					(int) ClientHeight(), 1).create());
			Canvas canvas = page.getCanvas();
			drawBackground(canvas);
			drawAreaBackground(canvas);
			drawTitle(canvas);
			drawSeriesLocation(canvas);
			drawXAxis(canvas);
			drawY1Axis(canvas);
			drawY2Axis(canvas);
			drawSeries(canvas);
			drawBorder(canvas);
			document.finishPage(page);
			File file = new File(Path, FileName);
			try (FileOutputStream out = new FileOutputStream(file)) {
				document.writeTo(out);
			}
			ret = "";
		} catch (Exception e) {
			ret = e.getMessage();
		}
		// Closed after the try block, whether or not writing succeeded.
		document.close();
		renderTarget = RenderTarget.Screen;
		canvasBounds = oldBounds;
		Zoom(oldZoom);
		invalidate();
		return ret;
	}
    //endregion
    //region CalCulate-Conditions
    public Object xStep(Object min,Object max,int Float_Len){
        long Min = toScaled(min, Float_Len);
        long Max = toScaled(max, Float_Len);
        return toScaledString((Max - Min) / Axes().X().Count(),Float_Len);
    }
    /**
     * Always divides by Y1's tick count; drawY2Axis also calls this, which keeps Y2 on Y1's tick
     * spacing.
     */
    public Object yStep(Object min,Object max,int Float_Len){
        long Min = toScaled(min, Float_Len);
        long Max = toScaled(max, Float_Len);
        return toScaledString((Max - Min) / Axes().Y1().Count(),Float_Len);
    }
	/**
	 * تبدیل یک شیء به عدد
	 * @param value شیء ورودی.
	 * @param Float_Len تعداد رقم های اعشار
	 * @return عدد حاصل
	 */
	public final long toScaled(Object value,int Float_Len) {
        // Parses the value's string form as a BigDecimal, multiplies it by ten to the FloatLen,
        // and longValue drops any further decimals: "12.345" at FloatLen 2 becomes 1234. A string
        // that is not a number makes the BigDecimal constructor throw NumberFormatException.
        return (new BigDecimal(Convert.GetString(value)).multiply(new BigDecimal(Math.pow(10, Float_Len)))).longValue();
    }
	/**
	 * تبدیل عدد به رشته
	 * @param scaled عدد ورودی.
	 * @param Float_Len تعداد ارقام اعشار
	 * @return استرینگ حاصل
	 */
	public final Object toScaledString(long scaled,int Float_Len) {
        // Inverse of the shift: 1234 at FloatLen 2 gives "12.34", and at FloatLen 0 the number
        // comes back unchanged as text.
        return (new BigDecimal(scaled)).divide(new BigDecimal(Math.pow(10, Float_Len))).toString();
    }
	/**
	 * محاسبه مقدار پیکسل محور X از روی اطلاعات داده جداول
	 * @param min حداقل مقدار محور
	 * @param max حداکثر مقدار محور
	 * @param Float_Len تعداد ارقام اعشار
	 * @param value مقدار مورد نظر
	 * @param height ارتفاع واقعی محور
	 * @return مقدار پیکسل مورد نظر در محور
	 */
	public float valueToPixel(Object min,Object max,int Float_Len,Object value,float height) {
        long Min = toScaled(min, Float_Len);
        long Max = toScaled(max, Float_Len);
        long vl = toScaled(value, Float_Len);
		// Linear position along a length: value 100 on an axis from 0 to 250 over 500 pixels lands
		// at 200. With equal limits the float division yields infinity or NaN instead of throwing.
		return (vl - Min) * height / (Max - Min);
    }
	/**
	 * محاسبه مقدار پیکسل محور Y از روی اطلاعات داده جداول
	 * @param min حداقل مقدار محور
	 * @param max حداکثر مقدار محور
	 * @param Float_Len تعداد ارقام اعشار
	 * @param value مقدار مورد نظر
	 * @param height ارتفاع واقعی محور
	 * @return مقدار پیکسل مورد نظر در محور
	 */
    public float valueToPixelInverted(Object min,Object max,int Float_Len,Object value,float height) {
        long Min = toScaled(min, Float_Len);
        long Max = toScaled(max, Float_Len);
        long vl = toScaled(value, Float_Len);
        // The same mapping measured from the bottom: value 100 on 0 to 250 over 500 pixels gives
        // 300 from the top.
        return height - ((vl - Min) * height / (Max - Min));
    }
	/**
	 * محاسبه مقدار محور از روی پیکسل
	 * @param min حداقل مقدار محور
	 * @param max حداکثر مقدار محور
	 * @param Float_Len تعداد ارقام اعشار
	 * @param pixel پیکسل مورد نظر
	 * @param pixel_height ارتفاع واقعی محور
	 * @return مقدار محور در پیکسل مورد نظر
	 */
    public Object pixelToValue(Object min, Object max,int Float_Len,float pixel,float pixel_height) {
        long Min = toScaled(min, Float_Len);
        long Max = toScaled(max, Float_Len);
		// Reverse of valueToPixelInverted using long arithmetic, so results snap to whole scaled
		// units, and both pixel values are truncated to whole pixels first.
		return toScaledString(Convert.ToLong(Min + ((Max - Min) * (long)(pixel_height - pixel) / (long)pixel_height)),Float_Len);
	}
	//endregion
    //region SubClasses...
    public class GraphArea {
		public YGraph owner;
		@ColorInt public int backColor = Color.rgb(245, 245, 245);
		public Margin margin = new Margin();
		public float gap = 1;
		public GraphArea(YGraph owner) {
			this.owner = owner;
            Margin().Left(60);
            Margin().Top(60);
            Margin().Bottom(60);
            Margin().Right(60);
		}
		@ColorInt public int BackColor() {return backColor;}
		public void BackColor(@ColorInt int back_color) {backColor = back_color;}
		public float Gap() {return gap;}
		public void BackColor(float gap) {this.gap = gap;}
		public Margin Margin() {return margin;}
		public void Margin(Margin margin) {this.margin = margin;}
	}
	/**
	 * Holds the three axes, created together for one owner.
	 */
	public class GraphAxes {
		public GraphAxeX xAxis;
		public GraphAxeY1 y1Axis;
		public GraphAxeY2 y2Axis;
		public GraphAxes(YGraph owner) {
			this.xAxis = new GraphAxeX(owner);
            this.y1Axis = new GraphAxeY1(owner);
            this.y2Axis = new GraphAxeY2(owner);
		}
		public GraphAxeX X() {return xAxis;}
		public void X(GraphAxeX xAxis) {this.xAxis = xAxis;}
		public GraphAxeY1 Y1() {return y1Axis;}
		public void Y1(GraphAxeY1 y1Axis) {this.y1Axis = y1Axis;}
		public GraphAxeY2 Y2() {return y2Axis;}
		public void Y2(GraphAxeY2 y2Axis) {this.y2Axis = y2Axis;}
	}
	/**
	 * Crosshair settings read by drawCAD; the line width and font size are scaled by density and
	 * zoom there.
	 */
	public class GraphCAD {
		public YGraph owner;
		@ColorInt public int color = Colors.Blue();
		public Font font = new Font(PublicMember.Default.Graph.FontName(),8);
		public int width = 1;
		public boolean dot = false;
		public boolean visible = true;
		public GraphCAD(YGraph owner) {this.owner = owner;}
		@ColorInt public int Color() {return color;}
		public void Color(@ColorInt int color) {this.color = color;}
		public Font Font() {return font;}
		public void Font(Font font) {this.font = font;}
		public boolean IsDot() {return dot;}
		public void IsDot(boolean dot) {this.dot = dot;}
		public boolean Visible() {return visible;}
		public void Visible(boolean visible) {this.visible = visible;}
		public int Width() {return width;}
		public void Width(int width) {this.width = width;}
	}
	public class GraphSeries {
		public YGraph owner;
		public String xColumnName = "";
		@ColorInt public int barBorderColor = 0;
		public int barBorderWidth = 1;
		/**
		 * Raw list that Y() hands out as a list of GraphSerial.
		 */
		public List serials; //GraphSerial()
        public GraphSeries(YGraph owner) {
            this.owner = owner;
            serials = new ArrayList();
        }
		@ColorInt public int BarBorderColor() {return barBorderColor;}
		public void BarBorderColor(int barBorderColor) {this.barBorderColor = barBorderColor;}
		public int BarBorderWidth() {return barBorderWidth;}
		public void BarBorderWidth(int barBorderWidth) {this.barBorderWidth = barBorderWidth;}
		public String XColumnName() {return xColumnName;}
		public void XColumnName(String xColumnName) {this.xColumnName = xColumnName;}
		public List<GraphSerial> Y() {return serials;}
		public void Y(List<GraphSerial> serials) {this.serials = serials;}
	}
	/**
	 * One plotted column: the scale it uses and how it is drawn, plus previousRect, the marker
	 * rectangle from the last row drawn, which line types connect from.
	 */
	public final class GraphSerial {
		public RectF previousRect;
		public YGraph owner;
		public GraphScale scale;
		public GraphType type;
		public String columnName;
		public boolean autoColor;
		public int color;
		public String caption;
		public float pointWidth;
		public float lineWidth;
		public boolean lineDot;
		public boolean showData;
		public Font font;

		public GraphSerial(YGraph owner, String columnName) {
			this(owner,columnName,GraphScale.Y1);
		}
		public GraphSerial(YGraph owner, String columnName, GraphScale scale) {
			this(owner,columnName,scale,GraphType.Bar_3D_Style1);
		}

		public GraphSerial(YGraph owner, String columnName, GraphScale scale, GraphType type) {
			// GetColor(-1) resolves to gray, because -1 modulo 12 stays -1.
			this(owner,columnName,scale,type, GetColor(-1));
		}

		public GraphSerial(YGraph owner, String columnName, GraphScale scale, GraphType type, int color) {
			this(owner,columnName, scale, type, color, "");
		}

		public GraphSerial(YGraph owner, String columnName, GraphScale scale, GraphType type, int color, String caption) {
			// Defaults are set first and then overwritten by the arguments.
			this.scale = GraphScale.Y1;
			this.type = GraphType.Bar_3D_Style1;
			this.columnName = "";
			this.autoColor = false;
			this.color = GetColor(-1);
			this.caption = "";
			this.pointWidth = 6;
			this.lineWidth = 1;
			this.lineDot = false;
			this.showData = false;
			this.font = new Font(PublicMember.Default.Graph.FontName(), 10);
			this.owner = owner;
            ColumnName(columnName);
			Scale(scale);
			Type(type);
			Color(color);
			Caption(caption);
			// A non-blank caption turns the legend on for the owner.
			if (Convert.GetString(Caption()).trim().length() > 0) {
				if (owner != null) {
					if (owner.SeriesLocation() != null) owner.SeriesLocation().Visible(true);
				}
			}
		}
		public String ColumnName() {return columnName;}
		public void ColumnName(String value) {columnName = value;}
		public boolean AutoColor() {return autoColor;}
		public void AutoColor(boolean value) {autoColor = value;}
		public float PointWidth() {return pointWidth;}
		public void PointWidth(float value) {pointWidth = value;}
		public float LineWidth() {return lineWidth;}
		public boolean LineDot() {return lineDot;}
		public void LineDot(boolean value) {lineDot = value;}
		public void LineWidth(float value) {lineWidth = value;}
		public GraphType Type() {return type;}
		public void Type(GraphType value) {type = value;}
		public GraphScale Scale() {return scale;}
		public void Scale(GraphScale value) {scale = value;}
		public boolean ShowData() {return showData;}
		public void ShowData(boolean value) {showData = value;}
		public Font Font() {return font;}
		public void Font(Font value) {font = value;}
		public int Color() {return color;}
		public void Color(int value) {color = value;}
		public String Caption() {return caption;}
		public void Caption(String value) {caption = value;}
	}
	/**
	 * Settings shared by the three axis classes: the label gap, the scale text style and
	 * visibility.
	 */
	public class GraphAxeCommon {
		public int gap;
		public GraphTextStyle scaleStyle;
		public boolean visible;
		public GraphAxeCommon(YGraph owner) {
			this.gap = 1;
			this.scaleStyle = new GraphTextStyle(this.owner);
			this.visible = true;
            this.owner = owner;
		}
		public YGraph owner;
		public int Gap() {return gap;}
		public void Gap(int value) {gap = value;}
		public GraphTextStyle ScaleStyle() {return scaleStyle;}
		public void ScaleStyle(GraphTextStyle value) {scaleStyle = value;}
		public boolean Visible() {return visible;}
		public void Visible(boolean value) {visible = value;}
	}
	/**
	 * Legend settings. The default box of left -1, top -1, right 39 and bottom -1 means
	 * right-aligned, vertically centred, 40 units wide and with automatic row height, as
	 * drawSeriesLocation reads it.
	 */
	public class GraphSeriesLocation {
		public RectF box;
		public boolean vertical;
		public Font font;
		@ColorInt public int color;
		public int width;
		public float leftGap;
		public HorizontalAlignType alignType;
		public boolean visible;
		public YGraph owner;

		public GraphSeriesLocation(YGraph owner) {
			this.box = new RectF(-1,-1,39,-1);
			this.vertical = true;
			this.font = new Font(PublicMember.Default.Graph.FontName(), 10);
			this.color = Colors.DarkGray();
			this.width = 1;
			this.leftGap = 5;
			this.alignType = HorizontalAlignType.Center;
			this.visible = false;
			this.owner = owner;
		}
		public RectF Box() {return box;}
		public void Box(RectF value) {box = value;}
		public boolean Vertical() {return vertical;}
		public void Vertical(boolean value) {vertical = value;}
		public Font Font() {return font;}
		public void Font(Font value) {font = value;}
		@ColorInt public int Color() {return color;}
		public void Color(@ColorInt int value) {color = value;}
		public int Width() {return width;}
		public void Width(int value) {width = value;}
		public float LeftGap() {return leftGap;}
		public void LeftGap(float value) {leftGap = value;}
		public HorizontalAlignType AlignType() {return alignType;}
		public void AlignType(HorizontalAlignType value) {alignType = value;}
		public boolean Visible() {return visible;}
		public void Visible(boolean value) {visible = value;}
	}
	/**
	 * Text appearance shared by captions, scale labels and the title; Format and Negative are
	 * passed to Convert.Format, and Rotate to Graphics.DrawText.
	 */
	public class GraphTextStyle {
		public YGraph owner;
		@ColorInt public int foreColor = Colors.Black();
		public BackgroundStyle backStyle = BackgroundStyle.Style1;
		public Font font = new Font(PublicMember.Default.Graph.FontName(), 13);
		public TextFormat format = TextFormat.FarsiNumeric;
		public boolean negative = false;
		public int rotate = 0;
		public boolean visible = true;
		public GraphTextStyle(YGraph owner) {this.owner = owner;}
		@ColorInt public int ForeColor() {return foreColor;}
		public void ForeColor(@ColorInt int value) {foreColor = value;}
		public BackgroundStyle BackStyle() {return backStyle;}
		public void BackStyle(BackgroundStyle value) {backStyle = value;}
		public Font Font() {return font;}
		public void Font(Font value) {font = value;}
		public TextFormat Format() {return format;}
		public void Format(TextFormat value) {format = value;}
		public boolean Negative() {return negative;}
		public void Negative(boolean value) {negative = value;}
		public int Rotate() {return rotate;}
		public void Rotate(int rotate) {this.rotate = rotate;}
		public boolean Visible() {return visible;}
		public void Visible(boolean value) {visible = value;}
	}
	/**
	 * Title style plus its band height, border and margin; drawTitle scales the default 60-unit
	 * height by density and zoom.
	 */
	public class GraphTitle extends GraphTextStyle {
		public String text;		// As String
		public int height;		// As Integer
		@ColorInt public int borderColor;		// As Color
		public int borderWidth;	// As Integer
		public Margin margin;

		public GraphTitle(YGraph owner) {
			super(owner);
			this.height = 60;
			this.text = "";
			this.borderColor = 0;
			this.borderWidth = 1;
			this.margin = new Margin();
			Font().Size(15);
			BackStyle(BackgroundStyle.None);
			ForeColor(Colors.DarkBlue());
		}
		public String Text() {return text;}
		public void Text(String value) {text = value;}
		public int Height() {return height;}
		public void Height(int value) {height = value;}
		@ColorInt public int BorderColor() {return borderColor;}
		public void BorderColor(@ColorInt int color) {this.borderColor = color;}
		public int BorderWidth() {return borderWidth;}
		public void BorderWidth(int width) {this.borderWidth = width;}
		public Margin Margin() {return margin;}
		public void Margin(Margin value) {margin = value;}
	}
	/**
	 * X-axis settings. In curve mode Min, Max and Count define a numeric axis; otherwise the slots
	 * follow the data rows. Min and Max stay null until Calculate fills them.
	 */
	public class GraphAxeX extends GraphAxeCommon {
		public boolean curveMode;
		public  GraphAxeFormat format;
		public GraphDynamicImage DynamicImage;
		public float autoShapePercent;
		public String caption;
		public GraphTextStyle captionStyle;
		@ColorInt public int color;
		public int width;
		public boolean dot;
		public int inOutLen;
		public int floatLen;
		public Object min;
		public Object max;
		public int count;
		public GraphAxeX(YGraph owner) {
			super(owner);
			this.curveMode = false;
			this.format = GraphAxeFormat.None;
			this.autoShapePercent = (float)90;
			this.caption = "";
			this.captionStyle = new GraphTextStyle(owner);
			this.color = Colors.Black();
			this.width = 1;
			this.dot = true;
			this.inOutLen = 3;
			this.floatLen = 0;
			this.min = null;
			this.max = null;
			this.count = 10;
			CaptionStyle().ForeColor(Colors.DarkBlue());
			ScaleStyle().ForeColor(Colors.DarkBlue());
			ScaleStyle().Font().Size(10f);
			ScaleStyle().Rotate(-90);
		}
		public boolean CurveMode() {return curveMode;}
		public void CurveMode(boolean value) {curveMode = value;}
		public  GraphAxeFormat Format() {return format;}
		public void Format(GraphAxeFormat value) {format = value;}
		public float AutoShapePercent() {return autoShapePercent;}
		public void AutoShapePercent(float value) {autoShapePercent = value;}
		public String Caption() {return caption;}
		public void Caption(String value) {caption = value;}
		public GraphTextStyle CaptionStyle() {return captionStyle;}
		public void CaptionStyle(GraphTextStyle value) {captionStyle = value;}
		@ColorInt public int Color() {return color;}
		public void Color(@ColorInt int value) {color = value;}
		public int Width() {return width;}
		public void Width(int value) {width = value;}
		public boolean IsDot() {return dot;}
		public void IsDot(boolean value) {dot = value;}
		public int InOutLen() {return inOutLen;}
		public void InOutLen(int value) {inOutLen = value;}
		public int FloatLen() {return floatLen;}
		/**
		 * The number of decimals is clamped to 0 through 5 before toScaled and toScaledString use
		 * it for this axis.
		 */
		public void FloatLen(int value) {
            if (value < 0) value = 0;
			else if (value > 5) value = 5;
			floatLen = value;
		}
		public Object Min() {return min;}
		public void Min(Object value) {min = value;}
		public Object Max() {return max;}
		public void Max(Object value) {max = value;}
		public int Count() {return count;}
		public void Count(int count) {this.count = count;}

	}

	/**
	 * Left-axis settings. Its Count also sets Y2's tick count and the height of the crosshair
	 * label boxes.
	 */
	public class GraphAxeY1 extends GraphAxeCommon {
		public String upCaption;
		public GraphTextStyle upCaptionStyle;
		public String downCaption;
		public GraphTextStyle downCaptionStyle;
		@ColorInt public int color;
		public int width;
		public boolean dot;
		public int inOutLen;
		public int floatLen;
		public GraphAxeAutoScale autoScale;
		public Object min;
		public Object max;
		public int count;
		public GraphNumberStyle numberStyle;
        public boolean autoNumberStyle;
	    public GraphAxeY1(YGraph owner) {
            super(owner);
            this.upCaption = "";
            this.upCaptionStyle = new GraphTextStyle(owner);
            this.downCaption = "";
            this.downCaptionStyle = new GraphTextStyle(owner);
            this.color = Colors.Black();
            this.width = 1;
            this.dot = true;
            this.inOutLen = 3;
            this.floatLen = 0;
            this.autoScale = GraphAxeAutoScale.Auto;
            this.min = null;
            this.max = null;
            this.count = 5;
			this.numberStyle = GraphNumberStyle.None;
            this.autoNumberStyle = false;
			UpCaptionStyle().ForeColor(Colors.DarkRed());
			DownCaptionStyle().ForeColor(Colors.DarkRed());
			DownCaptionStyle().Rotate(-90);
			ScaleStyle().ForeColor(Colors.DarkRed());
			ScaleStyle().Format(TextFormat.LatinNumeric);
			ScaleStyle().Rotate(0);
        }
		public GraphNumberStyle NumberStyle() {return numberStyle;}
		public void NumberStyle(GraphNumberStyle value) {numberStyle = value;}
		public boolean AutoNumberStyle() {return autoNumberStyle;}
		public void AutoNumberStyle(boolean value) {autoNumberStyle = value;}
		public String UpCaption() {return upCaption;}
		public void UpCaption(String value) {upCaption = value;}
		public GraphTextStyle UpCaptionStyle() {return upCaptionStyle;}
		public void UpCaptionStyle(GraphTextStyle value) {upCaptionStyle = value;}
		public String DownCaption() {return downCaption;}
		public void DownCaption(String value) {downCaption = value;}
		public GraphTextStyle DownCaptionStyle() {return downCaptionStyle;}
		public void DownCaptionStyle(GraphTextStyle value) {downCaptionStyle = value;}
		@ColorInt public int Color(){return color;}
		public void Color(@ColorInt int value){color = value;}
		public int Width() {return width;}
		public void Width(int value) {width = value;}
		public boolean IsDot() {return dot;}
		public void IsDot(boolean value) {dot = value;}
		public int InOutLen() {return inOutLen;}
		public void InOutLen(int value) {inOutLen = value;}
		public int FloatLen() {return floatLen;}
		public void FloatLen(int value) {
            if (value < 0) value = 0;
			else if (value > 5) value = 5;
			floatLen = value;
		}
		public GraphAxeAutoScale AutoScale() {return autoScale;}
		public void AutoScale(GraphAxeAutoScale value) {autoScale = value;}
		public Object Min() {return min;}
		public void Min(Object value) {min = value;}
		public Object Max() {return max;}
		public void Max(Object value) {max = value;}
		public int Count() {return count;}
		public void Count(int value) {count = value;}
	}
	/**
	 * Right-axis settings. Hidden by default and without a count of its own, so it follows Y1's
	 * tick count.
	 */
	public class GraphAxeY2 extends GraphAxeCommon {
        public String upCaption;
        public GraphTextStyle upCaptionStyle;
        public String downCaption;
        public GraphTextStyle downCaptionStyle;
        @ColorInt public int color;
        public int width;
        public int inOutLen;
        public int floatLen;
        public GraphAxeAutoScale autoScale;
        public Object min;
        public Object max;
        public boolean autoNumberStyle;
        public GraphNumberStyle numberStyle;
        public GraphAxeY2(YGraph owner) {
            super(owner);
            this.upCaption = "";
            this.upCaptionStyle = new GraphTextStyle(owner);
            this.downCaption = "";
            this.downCaptionStyle = new GraphTextStyle(owner);
            this.color = Colors.Black();
            this.width = 1;
            this.inOutLen =  3;
            this.floatLen = 0;
            this.autoScale = GraphAxeAutoScale.Auto;
            this.min = null;
            this.max = null;
            this.autoNumberStyle = false;
            this.numberStyle = GraphNumberStyle.None;
			UpCaptionStyle().ForeColor(Colors.DarkGreen());
			DownCaptionStyle().ForeColor(Colors.DarkGreen());
			DownCaptionStyle().Rotate(-90);
			ScaleStyle().ForeColor(Colors.DarkGreen());
			ScaleStyle().Format(TextFormat.LatinNumeric);
			ScaleStyle().Rotate(0);
			Visible(false);
        }

        public boolean AutoNumberStyle() {
            return autoNumberStyle;
        }

        public void AutoNumberStyle(boolean autoNumberStyle) {
            this.autoNumberStyle = autoNumberStyle;
        }

        public GraphNumberStyle NumberStyle() {
            return numberStyle;
        }

        public void NumberStyle(GraphNumberStyle numberStyle) {
            this.numberStyle = numberStyle;
        }

        public String UpCaption() {return upCaption;}
        public void UpCaption(String value) {upCaption = value;}
        public GraphTextStyle UpCaptionStyle() {return upCaptionStyle;}
        public void UpCaptionStyle(GraphTextStyle value) {upCaptionStyle = value;}
        public String DownCaption() {return downCaption;}
        public void DownCaption(String value) {downCaption = value;}
        public GraphTextStyle DownCaptionStyle() {return downCaptionStyle;}
        public void DownCaptionStyle(GraphTextStyle value) {downCaptionStyle = value;}
        @ColorInt public int Color(){return color;}
        public void Color(@ColorInt int value){color = value;}
        public int Width() {return width;}
        public void Width(int value) {width = value;}
        public int InOutLen() {return inOutLen;}
        public void InOutLen(int value) {inOutLen = value;}
        public int FloatLen() {return floatLen;}
        public void FloatLen(int value) {
            if (value < 0) value = 0;
            else if (value > 5) value = 5;
            floatLen = value;
        }
        public GraphAxeAutoScale AutoScale() {return autoScale;}
        public void AutoScale(GraphAxeAutoScale value) {autoScale = value;}
        public Object Min() {return min;}
        public void Min(Object value) {min = value;}
        public Object Max() {return max;}
        public void Max(Object value) {max = value;}
    }
	//endregion
}
