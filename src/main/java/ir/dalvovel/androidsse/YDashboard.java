/*
 * A view that draws a round gauge: a background arc, two stacked arc borders, a triangular hand,
 * and a circular pin at its base. All dp settings are scaled by screen density. The settings live
 * in four inner objects (area, border, hand, value). Each keeps a back-reference to its dashboard
 * and invalidates it when changed, so onDraw always reads the latest settings. Several setters
 * clamp their input into fixed ranges.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;


public class YDashboard extends View {
    /**
     * One Paint object is shared by every Graphics call in onDraw.
     */
    public Paint paint=new Paint();

    public DashboardArea area=new DashboardArea(this);
    public DashboardBorder border=new DashboardBorder(this);
    public DashboardHand hand=new DashboardHand(this);
    public DashboardValue value=new DashboardValue(this);

    public YDashboard(Context context) {
        super(context);
    }

    public YDashboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }


    public DashboardArea Area() { return area; }

    public DashboardBorder Border() { return border; }

    public DashboardHand Hand() { return hand; }

    /**
     * Multiplier that converts the dp-based sizes below into pixels.
     */
    public float ScreenDensity() { return getResources().getDisplayMetrics().density; }

    public float ScreenHeightPixels() { return getResources().getDisplayMetrics().heightPixels; }

    public float ScreenWidthPixels() { return getResources().getDisplayMetrics().widthPixels; }

    public DashboardValue Value() { return value; }

    public void Area(YDashboard.DashboardArea value) { area=value; }

    public void Border(YDashboard.DashboardBorder value) { border=value; }

    public void Hand(YDashboard.DashboardHand value) { hand=value; }

    public void Value(YDashboard.DashboardValue value) { this.value=value; }


    public final void initAttributes(AttributeSet attrs) {
    }

    /**
     * The x coordinate is the horizontal center. The y coordinate is the border width times
     * density times (Between()+3). For example, width 5, between 4 and density 2 give y = 5*2*7 =
     * 70 px.
     */
    public final PointF valueToPoint(Object value) {
        float density=ScreenDensity();
        int width=getWidth();
        float barlen = Border().Width() * density * (Border().Between() + 3);
        return new PointF(width / 2, barlen);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float density=ScreenDensity();

        RectF bounds;
        float left;
        float top;
        float right;
        float bottom;
        float width = getWidth();
        // Height is taken from the width, so all drawing fits a square whose side is the view
        // width.
        float height = getWidth();

        bounds=new RectF(0, 0, width, height);
        Graphics.Clear(canvas,paint,bounds,0,BackgroundStyle.None);

        float borderwidth=Border().Width()*density;
        float startAngle=Area().StartAngle();
        // Insets the background arc's bounds by half of the scaled border width on every side.
        left=borderwidth/2; top=borderwidth/2; right=width-left; bottom=width-top;
        bounds=new RectF(left,top,right,bottom);
        // The sweep is -180 - 2*startAngle. A start angle of 90 gives -360 (a full circle), and 0
        // gives -180 (a half circle).
        Graphics.DrawArc(canvas,paint,bounds,Area().BackColor(),startAngle,-180-startAngle*2);

        // The first pass draws the outer border band, (Between()+2) border widths thick, at the
        // edge. The second pass draws the thinner between band, Between() widths thick, inset by
        // one border width. For example, width 5, between 4 and density 2 give 60 px and 40 px
        // bands, the second inset by 10 px.
        for(int i=0;i<2;i++) {
            int color=0;
            float between = 0;

            float dx = 0;
            if (i == 0) { color=Border().BorderColor(); between=(Border().Between()+2)*borderwidth; dx=0; }
            else if (i == 1) { color=Border().BetweenColor(); between=Border().Between()*borderwidth; dx=(float)1.0*borderwidth; }



            // Keeps right and bottom at least 1 px past left and top when the view is narrower
            // than the inset, so the rectangle is never inverted.
            left=dx; top=dx; right=width-left; if (right<=0) right=left+1; bottom=width-top; if (bottom<=0) bottom=top+1;
            bounds=new RectF(left, top, right, bottom);
            Graphics.DrawArcBorder(canvas,paint,bounds,color,between,startAngle,-180-startAngle*2);
        }

        float handborderwidth=Hand().BorderWidth()*density;

        float handgap=Hand().HandGap()*density;
        float handsize=Hand().Size()*density;
        // The pin is a square of hand size, centered on the square view and then raised by the
        // hand gap. For example, size 70, density 2 and width 400 give left 130, right 270, top
        // 130 and bottom 270 when the gap is 0.
        left=(width-handsize)/2.0f;
        right=left+handsize;
        bottom=(width+handsize)/2.0f-handgap;
        top=bottom-handsize;

        float ww=handsize/2.0f;
        // dd = (1 - triangleGap/100) * handsize. With the default 10 and a 140 px pin, dd = 126,
        // so p1.x = left+126 and p2.x = right-126, giving a base 112 px wide at the pin's vertical
        // middle. With 50, both points meet at the center.
        float dd = (1-Hand().TriangleGap()/100.0f)*handsize;
        PointF p1=new PointF(left+dd,ww+top);
        PointF p2=new PointF(right-dd,ww+top);

        PointF p3= valueToPoint(Value().Value());

        // The triangle is filled and outlined before the pin, so the pin circle covers the hand's
        // base.
        Graphics.DrawTriangle(canvas,paint,Hand().HandBackColor(), p1, p2, p3);
        Graphics.DrawTriangleBorder(canvas,paint,Hand().BorderColor(), handborderwidth,p1, p2, p3);

        bounds=new RectF(left,top,right,bottom);
        Graphics.DrawCycle(canvas,paint,bounds,Hand().PinBackColor(),BackgroundStyle.None);
        Graphics.DrawCycleBorder(canvas,paint,bounds,Hand().BorderColor(),handborderwidth);

        Value().ShowText().length();
    }

    /**
     * Inner class holding the arc background color and the start angle; each setter redraws the
     * owning dashboard.
     */
    public class DashboardArea {
        public YDashboard dashboard;

        public DashboardArea(YDashboard dashboard) { this.dashboard=dashboard; }

        public @ColorInt int backColor = Color.rgb(250,250,250);
        public int startAngle=90;

        public @ColorInt int BackColor() { return backColor; }

        public int StartAngle() { return startAngle; }

        public void BackColor(@ColorInt int value) {
            backColor=value;
            dashboard.invalidate();
        }

        /**
         * Clamps to -360..360. For example, 400 becomes 360, giving a sweep of -900 in onDraw.
         */
        public void StartAngle(int value) {
            if (value<-360) value=-360;
            else if (value>360) value=360;
            startAngle=value;
            dashboard.invalidate();
        }
    }


    public class DashboardBorder {
        public YDashboard dashboard;
        public DashboardBorder(YDashboard dashboard) { this.dashboard=dashboard; }


        public int width=5;
        public @ColorInt int borderColor=Color.rgb(50,50,50);

        public int between=4;
        public @ColorInt int betweenColor=Color.rgb(100,100,100);

        public int Between() { return between; }

        public @ColorInt int BetweenColor() { return betweenColor; }

        public @ColorInt int BorderColor() { return borderColor; }

        public int Width() { return width; }

        public void Between(int value) {
            // Clamps the between multiplier to 0..10.
            if(value<0) value=0; else if(value>10) value=10;
            between= value;
            dashboard.invalidate();
        }

        public void BetweenColor(@ColorInt int value) {
            betweenColor=value;
            dashboard.invalidate();
        }

        public void BorderColor(@ColorInt int value) {
            borderColor=value;
            dashboard.invalidate();
        }

        public void Width(int value) {
            // Clamps the width to 1..10 dp, so the border is never zero or negative.
            if(value<=0) value=1; else if(value>10) value=10;
            width=value;
            dashboard.invalidate();
        }
    }


    /**
     * Hand settings: size, gap and border width are in dp and scaled by density, while triangleGap
     * is a percentage of the pin size.
     */
    public class DashboardHand {
        public YDashboard dashboard;
        public DashboardHand(YDashboard dashboard) { this.dashboard=dashboard; }


        public int size=70;
        public @ColorInt int pinBackColor=Color.rgb(100,100,100);
        public @ColorInt int handBackColor=Color.rgb(255,0,0);
        public int handGap=0;
        public float triangleGap=10.0f;
        public int borderWidth=3;
        public @ColorInt int borderColor=Color.rgb(50,50,50);

        public @ColorInt int BorderColor() { return  borderColor; }

        public int BorderWidth() { return borderWidth; }

        public @ColorInt int HandBackColor() { return handBackColor; }

        public int HandGap() { return handGap; }

        public @ColorInt int PinBackColor() { return pinBackColor; }

        public int Size() { return size; }

        public float TriangleGap() { return triangleGap; }

        public void BorderColor(@ColorInt int value) {
            borderColor=value;
            dashboard.invalidate();
        }

        public void BorderWidth(int value) {
            borderWidth=value;
            dashboard.invalidate();
        }

        public void HandBackColor(@ColorInt int value) {
            handBackColor=value;
            dashboard.invalidate();
        }

        public void HandGap(int value) {
            handGap=value;
            dashboard.invalidate();
        }

        public void PinBackColor(@ColorInt int value) {
            pinBackColor=value;
            dashboard.invalidate();
        }

        public void Size(int value) {
            // Clamps the pin size to 10..200 dp.
            if (value<10) value=10; else if (value>200) value=200;
            this.size=value;
            dashboard.invalidate();
        }

        public void TriangleGap(float value) {
            // Clamps to 0..99 so dd in onDraw stays between 1% and 100% of the pin size.
            if (value<0) value=0; else if (value>99) value=99;
            triangleGap=value;
            dashboard.invalidate();
        }

    }


    /**
     * Holds the gauge's current value along with the text color, font and format used to display
     * it.
     */
    public class DashboardValue {
        public YDashboard dashboard;

        public DashboardValue(YDashboard dashboard) { this.dashboard=dashboard; }


        public @ColorInt int foreColor= Colors.Red();
        public Font font = new Font();
        public float fontSize=15.5f;
        public TextFormat format= TextFormat.FarsiNumeric;
        public Object currentValue=0;

        public Font Font() { return font; }

        public float FontSize() { return fontSize; }

        public @ColorInt int ForeColor() { return  foreColor; }

        public TextFormat Format() { return  format; }

        /**
         * Converts the value to a string, formats it with the chosen TextFormat, then trims
         * surrounding whitespace.
         */
        public String ShowText(){ return Convert.Format(Convert.GetString(Value()),Format(),false).trim(); }


        public Object Value() { return currentValue; }

        public void Font(Font value){
            font=value;
            dashboard.invalidate();
        }

        public void FontSize(float value){
            fontSize=value;
            // Also copies the size into the current font, skipped when the font has been set to
            // null.
            if (font!=null) Font().Size(fontSize);
            dashboard.invalidate();
        }

        public void ForeColor(@ColorInt int value) {
            foreColor=value;
            dashboard.invalidate();
        }

        public void Format(TextFormat value) {
            format=value;
            dashboard.invalidate();
        }

        public void Value(Object value) {
            currentValue=value;
            dashboard.invalidate();
        }

    }
}
