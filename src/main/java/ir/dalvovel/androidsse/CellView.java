/*
 * Draws a cell that shows an image, text, one item picked from a semicolon list, a check box, a
 * radio button or one of several vector shapes, over a box, rounded or circle background with an
 * optional border. Most setters store a field and call invalidate, and onDraw reads everything
 * back through the getters on each pass, so the fields are the only state kept between frames.
 * Clicks go through Push, which either calls the listener at once or fires it when an effect ends:
 * a ripple run by PushBackRunner, a press-in offset run by PushSpeedRunner, or a view animation.
 * When enabled, a gesture detector splits taps into a three-by-three grid for the overlay check
 * box and arrows. Layout attributes are read once, through applyAttributes in the two-argument
 * constructor.
 */
package ir.dalvovel.androidsse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

import java.util.List;

/**
 * Each field, format and color interface is served by returning or storing the matching public
 * field. Write through the setters rather than the fields, because the setters are what trigger
 * redraws, clear image caches and install touch handling.
 */
public class CellView extends View implements View.OnTouchListener, IField, IShowFormat, ISummery, IFunction, IThreePoint, IThreeLine, IHyperLink, IToolTip, ISort, IPrimaryKey, IReference, IColor, ISelectRid2 {

    //region Vars
    public static boolean pushing;
    /**
     * Created only by setupGestureDetector when GestureDetector(true) is set; onTouch is
     * registered at the same moment and calls it without a null check.
     */
    public GestureDetector gestureDetector;
    /**
     * Lets anonymous listeners in this class refer to the view, as pushAnimated does when it
     * builds the animation and delivers the click.
     */
    public CellView self = this;
    public Paint paint = new Paint();
    public String fieldName = "";
    public FieldType fieldType = FieldType.String;
    public int flatLen = 0;
    public boolean fieldWhere = false;
    public String fieldError = "";
    public FieldSave fieldSave = FieldSave.Save;
    public SummeryType summeryType = SummeryType.Sum;
    public FunctionType functionType = FunctionType.None;
    public boolean isHyperLink = false;
    public int hyperLinkColor = Colors.Blue();
    public String toolTipText = "";
    public boolean isSortable = true;
    public long pk = 0;
    public int myFlag = 0;
    public String myTag = "";
    public View linkView;
    /**
     * Id of another view whose visibility ExpandMode toggles; 0 means no linked view. It is looked
     * up under linkReferenceParent, or under the root view when that is null.
     */
    public int linkReference = 0;
    public View linkReferenceParent;
    public int foreColor = PublicMember.Default.ForeColor();
    public int backColor = Colors.White();
    public int borderColor = PublicMember.Default.ExitBorderColor();
    public boolean selectRid2 = PublicMember.Default.CellView.Select2();
    public PushMode pushMode = PushMode.Inherit;
    /**
     * Used as both end colors of the VerticalLineGradient drawing, with the foreColor field in the
     * middle.
     */
    public int color0 = Colors.White();
    public int backColor2 = PublicMember.Default.NoneColor;
    public BackgroundStyle backStyle = BackgroundStyle.None;
    public int shapeColor = PublicMember.Default.CellView.ShapeColor();
    public BorderType borderType = BorderType.Box;
    public int round = PublicMember.Default.Round();
    public int borderWidth = PublicMember.Default.BorderWidth();
    public Font font = new Font();
    public float fontSize = 15.5f;
    public TextFormat format = TextFormat.FarsiNumeric;
    public boolean negative = false;
    public HorizontalAlignType horizontalAlignType = HorizontalAlignType.Center;
    public VerticalAlignType verticalAlignType = VerticalAlignType.Middle;
    public int rotate = 0;
    public boolean autoTrim = true;
    public String text = "";
    public int textPadding = 0;
    public int textPaddingLeft = 0;
    public int textPaddingTop = 0;
    public int textPaddingRight = 0;
    public int textPaddingBottom = 0;
    public HorizontalAlignType horizontalTextAlignType = HorizontalAlignType.Center;
    public VerticalAlignType verticalTextAlignType = VerticalAlignType.Middle;
    /**
     * Drawing mode; applyAttributes replaces it with the ViewType attribute, whose default ordinal
     * is 4.
     */
    public ViewType viewType = ViewType.Image;
    /**
     * Percent of the smaller side. When above 0, each onDraw overwrites shapeWidth and shapeHeight
     * from it.
     */
    public float autoShapePercent = 0;
    public float shapeWidth = 0;
    public float shapeHeight = 0;
    /**
     * Cached main image for rid or rid2, either a Bitmap or a Drawable depending on what
     * Graphics.GetImage returned. Setters that change which image applies set it to null so onDraw
     * reloads it.
     */
    public Object rowImage = null;
    public int rid = 0;
    public int rid2 = 0;
    /**
     * Alternate image drawn in place of rowImage when ridBoldSelect is set and the cached image is
     * not a Bitmap; only RidBoldRender fills it.
     */
    public Object ridBoldImage = null;
    public int ridBold = 0;
    public boolean ridBoldSelect = false;
    /**
     * Cached overlay image for ridExtend or ridExtend2, drawn in the extend rectangle on top of
     * the main image.
     */
    public Object ridExtendImage = null;
    public int ridExtend = 0;
    public int ridExtend2 = 0;
    /**
     * Overlay position as a fraction of the shape's width and height, measured from the view's
     * origin and not from the shape's own left and top edges.
     */
    public float extendLocationFactorX = 0.8f;
    public float extendLocationFactorY = 0.8f;
    /**
     * Overlay size as a fraction of the shape size: with the default 0.5 and an 80 by 60 shape,
     * the overlay is 40 by 30.
     */
    public float extendSizeFactor = 0.5f;
    public boolean gestureDetectorEnabled = false;
    public boolean pushColorBlack = PublicMember.Default.CellView.PushColorBlack();
    /**
     * Semicolon-separated items. In Array mode the text is read as an index into them, so "a;b;c"
     * with text 1 draws "b".
     */
    public String arrayList = "";
    public boolean expandMode = true;
    public boolean selected = false;
    public int selectBackColor = Colors.White();
    public int selectForeColor = PublicMember.Default.ForeColor();
    public CellViewArrow Arrow = new CellViewArrow(this);
    public CellViewCheckBox CheckBox = new CellViewCheckBox(this);
    /**
     * Listener called by whichever push effect finishes; each push entry point overwrites it with
     * its own argument.
     */
    public CellViewOnClickListener onClickListener;
    public CellViewOnGestureDetector OnGestureDetector;
    /**
     * Center of the ripple drawn while pushRadius is above 0. onTouch sets it only for Text,
     * ImageAndText and Expander cells; onDraw puts it at the view's center if it is still null,
     * and it is never cleared afterwards.
     */
    public PointF touchPoint;
    /**
     * Press-in amount in pixels, driven by PushSpeedRunner; onDraw shrinks the shape rectangle by
     * it and insets it from every side.
     */
    public int yOffset = 0;
    /**
     * Ripple step count, driven by PushBackRunner; onDraw draws a circle of radius pushRadius * 2
     * * density around touchPoint.
     */
    public int pushRadius = 0;
    public PushSpeedRunner pushSseRunner = new PushSpeedRunner(this);

    /**
     * Moves yOffset up and then back down, one step per posted callback, and clicks when done. The
     * step size comes from the global speed: Low 2, Medium 3, High 5. With High, steps 0, 5, 10
     * and 15 each add 5, so yOffset peaks at 20; steps 20 to 35 take it back to 0; at step 40 the
     * runner resets and calls the listener.
     */
    public class PushSpeedRunner implements Runnable {
        /**
         * A no-argument Handler binds to the Looper of the thread that creates the view, so the
         * reposted steps run on that thread.
         */
        public Handler handler = new Handler();
        public int step = 0;
        public CellView view;

        public PushSpeedRunner(CellView cellView) {
            view = cellView;
        }

        @Override
        public void run() {
            //yOffset
            int inc = 0;
            // Read again on every step, so the step size follows the global setting at the time of
            // each callback.
            PushSpeed speed = PublicMember.Default.CellView.Speed();
            if (speed == PushSpeed.Low)
                inc = 2;
            else if (speed == PushSpeed.Medium)
                inc = 3;
            else if (speed == PushSpeed.High)
                inc = 5;
            // Any speed other than the three listed leaves inc at 0, and the first call goes
            // straight to the click. The fixed mark of 20 gives equal rise and fall for Low (10
            // steps each way) and High (4 each way). Medium rises 7 times to 21 and falls 7 times,
            // ending at step 42.
            if (inc != 0 && step < 40) {
                yOffset += step < 20 ? inc : -inc;
                step += inc;
                handler.postDelayed(this, 1);
            } else {
                // Resetting step and yOffset lets the next pushSse reuse this runner. The shared
                // pushing flag is cleared before the listener runs, so the listener can start
                // another push.
                step = 0;
                yOffset = 0;
                handler.removeCallbacks(this);
                pushing = false;
                if (onClickListener != null)
                    onClickListener.onClick(view);
            }
            // Runs after both branches, so the final frame with yOffset 0 is also drawn.
            view.invalidate();
        }
    }

    public PushBackRunner pushBackRunner = new PushBackRunner(this);

    /**
     * Adds 1 to pushRadius per posted callback until the step count for the global speed is
     * reached (Low 15, Medium 10, High 5), then clears it and clicks. The first step runs inside
     * PushBack itself, not through the handler. At Medium on a density-2 screen, the last ripple
     * frame has radius 10 * 2 * 2 = 40 pixels.
     */
    public class PushBackRunner implements Runnable {
        public Handler handler = new Handler();
        public int step = 0;
        public CellView view;

        public PushBackRunner(CellView cellView) {
            view = cellView;
        }

        @Override
        public void run() {
            //pushRadius
            int count = 0;
            PushSpeed speed = PublicMember.Default.CellView.Speed();
            if (speed == PushSpeed.Low)
                count = 15;
            else if (speed == PushSpeed.Medium)
                count = 10;
            else if (speed == PushSpeed.High)
                count = 5;
            // When the speed is none of the three, count stays 0 and the else branch clicks at
            // once, with no ripple drawn.
            if (count != 0 && step < count) {
                step++;
                pushRadius++;
                handler.postDelayed(this, 1);
            } else {
                step = 0;
                // Zeroed before the final invalidate, so the ripple disappears on the same frame
                // the click is delivered.
                pushRadius = 0;
                handler.removeCallbacks(this);
                pushing = false;
                if (onClickListener != null)
                    onClickListener.onClick(view);
            }
            view.invalidate();
        }
    }

    /**
     * Gives taps first to the overlay check box and arrows, and otherwise passes detector
     * callbacks to the cell's OnGestureDetector. When none is set, every handler with a return
     * value returns true.
     */
    public class CellGestureListener extends GestureDetector.SimpleOnGestureListener {
        public CellView view;

        public CellGestureListener(CellView cellView) {
            view = cellView;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Plays the click sound before any hit test, so it sounds even when the tap lands on
            // the check box or the arrows.
            Methods.ClickVoice(view);
            // The check box occupies one cell of the three-by-three grid. A tap in that cell flips
            // it and calls ClickCheckBox, and no other handler sees the tap.
            if (view.CheckBox.Visible()) {
                //Check Click in BOunds?
                CellViewHorizontalPosition horizontalPosition = horizontalPositionOf(e);
                CellViewVerticalPosition verticalPosition = verticalPositionOf(e);
                if (horizontalPosition == view.CheckBox.HorizontalPosition()
                        && verticalPosition == view.CheckBox.VerticalPosition()) {
                    view.CheckBox.Reverse();
                    view.CheckBox.ClickCheckBox.onClick(view);
                    return true;
                }
            }
            // With arrows visible and a ClickPosition handler set, every tap goes to that handler
            // together with its grid cell, wherever it lands; OnGestureDetector then never
            // receives single taps.
            if (view.Arrow.Visible()) {
                if (view.Arrow.ClickPosition != null) {
                    CellViewHorizontalPosition horizontalPosition = horizontalPositionOf(e);
                    CellViewVerticalPosition verticalPosition = verticalPositionOf(e);
                    view.Arrow.ClickPosition.onClick(view,horizontalPosition,verticalPosition);
                    return true;
                }
            }
            if (view.OnGestureDetector != null)
                return view.OnGestureDetector.onSingleTapUp(view, e);
            return true;
        }

        //region Helpers
        public final CellViewHorizontalPosition horizontalPositionOf(MotionEvent e) {
            float width = view.getWidth();
            if (e.getX() < width / 3)
                return CellViewHorizontalPosition.Left;
            else if (e.getX() > width * 2 / 3)
                return CellViewHorizontalPosition.Right;
            else
                return CellViewHorizontalPosition.Center;
        }

        /**
         * Same thirds split on the height. onDraw places the check box and arrow overlays on the
         * same grid, so hit tests match what is drawn.
         */
        public final CellViewVerticalPosition verticalPositionOf(MotionEvent e) {
            float height = view.getHeight();
            if (e.getY() < height / 3)
                return CellViewVerticalPosition.Top;
            else if (e.getY() > height * 2 / 3)
                return CellViewVerticalPosition.Bottom;
            else
                return CellViewVerticalPosition.Middle;
        }
        //endregion

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Methods.ClickVoice(view);
            if (view.OnGestureDetector != null)
                return view.OnGestureDetector.onDoubleTap(view, e);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (view.OnGestureDetector != null)
                return view.OnGestureDetector.onScroll(view, e1, e2, distanceX, distanceY);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (view.OnGestureDetector != null)
                view.OnGestureDetector.onLongPress(view, e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (view.OnGestureDetector != null)
                return view.OnGestureDetector.onFling(view, e1, e2, velocityX, velocityY);
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            if (view.OnGestureDetector != null)
                return view.OnGestureDetector.onDown(view, e);
            return true;
        }

    }
    //endregion

    //region Constructor
    public CellView(Context context) {
        // Cells created in code keep the field defaults and have no gesture detector until
        // GestureDetector(true) is called.
        super(context);
    }

    /**
     * Inflated cells read every supported XML attribute through the setters, which also installs
     * touch handling when the GestureDetector attribute is true.
     */
    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }
    //endregion

    //region Implements
    @Override
    public String FieldName() {
        return fieldName;
    }

    @Override
    public FieldType FieldType() {
        return fieldType;
    }

    @Override
    public int FlatLen() {
        return flatLen;
    }

    @Override
    public boolean FieldWhere() {
        return fieldWhere;
    }

    @Override
    public String FieldError() {
        return fieldError;
    }

    @Override
    public FieldSave FieldSave() {
        return fieldSave;
    }

    @Override
    public SummeryType SummeryType() {
        return summeryType;
    }

    @Override
    public FunctionType FunctionType() {
        return functionType;
    }

    @Override
    public boolean IsHyperLink() {
        return isHyperLink;
    }

    @Override
    @ColorInt
    public int HyperLinkColor() {
        return hyperLinkColor;
    }

    @Override
    public String ToolTipText() {
        return toolTipText;
    }

    @Override
    public boolean IsSortable() {
        return isSortable;
    }

    @Override
    public long PK() {
        return pk;
    }

    @Override
    public int MyFlag() {
        return myFlag;
    }

    @Override
    public String MyTag() {
        return myTag;
    }

    @Override
    public void LinkView(View value) {
        linkView = value;
    }

    @Override
    public View LinkView() {
        return linkView;
    }

    @Override
    @IdRes
    public int LinkReference() {
        return linkReference;
    }

    @Override
    public Object Value() {
        // Returns the raw text, not the formatted ShowText.
        return this.Text();
    }

    @Override
    public void Value(Object value) {
        Text(Convert.GetString(value));
        invalidate();
    }

    @Override
    public boolean IsThreeLine() {
        return ViewType() == ViewType.ThreeLine;
    }

    /**
     * Passing false selects Image, whatever type the cell had before.
     */
    @Override
    public void IsThreeLine(boolean value) {
        if (value)
            ViewType(ViewType.ThreeLine);
        else
            ViewType(ViewType.Image);
    }

    @Override
    public boolean IsThreePoint() {
        return ViewType() == ViewType.ThreePoint;
    }

    @Override
    public void IsThreePoint(boolean value) {
        if (value)
            ViewType(ViewType.ThreePoint);
        else
            ViewType(ViewType.Image);
    }

    @Override
    @ColorInt
    public int ForeColor() {
        return foreColor;
    }

    @Override
    @ColorInt
    public int BackColor() {
        return backColor;
    }

    @Override
    @ColorInt
    public int BorderColor() {
        return borderColor;
    }

    @Override
    @ColorInt
    public int HintColor() {
        return 0;
    }

    @Override
    public void HintColor(@ColorInt int value) {

    }

    @Override
    public boolean SelectRid2() {
        return selectRid2;
    }
    //endregion

    public static CellView Find(Activity activity, int id, View.OnClickListener event) {
        // If no view has this id, findViewById returns null and the setOnClickListener call
        // throws.
        CellView view = activity.findViewById(id);
        view.setOnClickListener(event);
        return view;
    }

    public static CellView Find(Dialog dialog, int id, View.OnClickListener event) {
        // Same lookup and listener setup, searching the dialog's views instead of the activity's.
        CellView view = dialog.findViewById(id);
        view.setOnClickListener(event);
        return view;
    }

    //region Properties
    public void Selected(boolean value) {
        selected = value;
        invalidate();
    }

    public boolean Selected() {
        return selected;
    }

    public PushMode PushMode() {
        return pushMode;
    }

    /**
     * Stored without a redraw because it affects only how Push animates, not how the cell looks.
     */
    public void PushMode(PushMode value) {
        pushMode = value;
    }

    @ColorInt
    public int Color0() {
        return color0;
    }

    public void Color0(@ColorInt int value) {
        color0 = value;
        invalidate();
    }

    @ColorInt
    public int BackColor2() {
        return backColor2;
    }

    public void BackColor2(@ColorInt int value) {
        backColor2 = value;
        invalidate();
    }

    public BackgroundStyle BackStyle() {
        return backStyle;
    }

    public void BackStyle(BackgroundStyle value) {
        backStyle = value;
        invalidate();
    }

    @ColorInt
    public int ShapeColor() {
        return shapeColor;
    }

    public void ShapeColor(@ColorInt int value) {
        shapeColor = value;
        invalidate();
    }

    public BorderType BorderType() {
        return borderType;
    }

    public void BorderType(BorderType value) {
        borderType = value;
        invalidate();
    }

    public int Round() {
        return round;
    }

    public void Round(int value) {
        round = value;
        invalidate();
    }

    public int BorderWidth() {
        return borderWidth;
    }

    public void BorderWidth(int value) {
        borderWidth = value;
        invalidate();
    }

    public Font Font() {
        return font;
    }

    public void Font(Font value) {
        font = value;
        invalidate();
    }

    public float FontSize() {
        return fontSize;
    }

    public void FontSize(float value) {
        // Keeps the Font object's size in step with this field, because onDraw takes the size from
        // Font() and not from fontSize.
        fontSize = value;
        if (font != null)
            Font().Size(value);
        invalidate();
    }

    public TextFormat Format() {
        return format;
    }

    public void Format(TextFormat value) {
        format = value;
        invalidate();
    }

    public boolean Negative() {
        return negative;
    }

    public void Negative(boolean value) {
        negative = value;
        invalidate();
    }

    public HorizontalAlignType HorizontalAlignType() {
        return horizontalAlignType;
    }

    public void HorizontalAlignType(HorizontalAlignType value) {
        horizontalAlignType = value;
        invalidate();
    }

    public VerticalAlignType VerticalAlignType() {
        return verticalAlignType;
    }

    public void VerticalAlignType(VerticalAlignType value) {
        verticalAlignType = value;
        invalidate();
    }

    public int Rotate() {
        return rotate;
    }

    public void Rotate(int value) {
        rotate = value;
        invalidate();
    }

    public boolean AutoTrim() {
        return autoTrim;
    }

    public void AutoTrim(boolean value) {
        autoTrim = value;
        invalidate();
    }

    public String Text() {
        return text;
    }

    public void Text(String value) {
        // Holds the raw value; TextFormat, Negative and trimming are applied by ShowText at draw
        // time.
        text = value;
        invalidate();
    }

    public int TextPadding() {
        return textPadding;
    }

    public void TextPadding(int value) {
        textPadding = value;
        invalidate();
    }

    public int TextPaddingLeft() {
        return textPaddingLeft;
    }

    public void TextPaddingLeft(int value) {
        textPaddingLeft = value;
        invalidate();
    }

    public int TextPaddingTop() {
        return textPaddingTop;
    }

    public void TextPaddingTop(int value) {
        textPaddingTop = value;
        invalidate();
    }

    public int TextPaddingRight() {
        return textPaddingRight;
    }

    public void TextPaddingRight(int value) {
        textPaddingRight = value;
        invalidate();
    }

    public int TextPaddingBottom() {
        return textPaddingBottom;
    }

    public void TextPaddingBottom(int value) {
        textPaddingBottom = value;
        invalidate();
    }

    public HorizontalAlignType HorizontalTextAlignType() {
        return horizontalTextAlignType;
    }

    public void HorizontalTextAlignType(HorizontalAlignType value) {
        horizontalTextAlignType = value;
        invalidate();
    }

    public VerticalAlignType VerticalTextAlignType() {
        return verticalTextAlignType;
    }

    public void VerticalTextAlignType(VerticalAlignType value) {
        verticalTextAlignType = value;
        invalidate();
    }

    public ViewType ViewType() {
        return viewType;
    }

    public void ViewType(ViewType value) {
        viewType = value;
        invalidate();
    }

    public float AutoShapePercent() {
        return autoShapePercent;
    }

    public void AutoShapePercent(float value) {
        autoShapePercent = value;
        invalidate();
    }

    public float ShapeWidth() {
        return shapeWidth;
    }

    public void ShapeWidth(float value) {
        shapeWidth = value;
        invalidate();
    }

    public float ShapeHeight() {
        return shapeHeight;
    }

    public void ShapeHeight(float value) {
        shapeHeight = value;
        invalidate();
    }

    @DrawableRes
    public int Rid() {
        return rid;
    }

    public void Rid(@DrawableRes int value) {
        // Changing any main or overlay image id drops both cached images, so the next onDraw
        // reloads them through loadImages.
        rid = value;
        rowImage = null;
        ridExtendImage = null;
        invalidate();
    }

    @DrawableRes
    public int Rid2() {
        return rid2;
    }

    public void Rid2(@DrawableRes int value) {
        rid2 = value;
        rowImage = null;
        ridExtendImage = null;
        invalidate();
    }

    @DrawableRes
    public int RidBold() {
        return ridBold;
    }

    public void RidBold(@DrawableRes int value) {
        // Clears the bold image without a redraw; it stays empty until RidBoldRender rebuilds it.
        ridBold = value;
        ridBoldImage = null;
    }

    public boolean RidBoldSelect() {
        return ridBoldSelect;
    }

    public void RidBoldSelect(boolean value) {
        ridBoldSelect = value;
        invalidate();
    }

    @DrawableRes
    public int RidExtend() {
        return ridExtend;
    }

    public void RidExtend(@DrawableRes int value) {
        ridExtend = value;
        rowImage = null;
        ridExtendImage = null;
        invalidate();
    }

    @DrawableRes
    public int RidExtend2() {
        return ridExtend2;
    }

    public void RidExtend2(@DrawableRes int value) {
        ridExtend2 = value;
        rowImage = null;
        ridExtendImage = null;
        invalidate();
    }

    public float ExtendLocationFactorX() {
        return extendLocationFactorX;
    }

    public void ExtendLocationFactorX(float value) {
        extendLocationFactorX = value;
        ridExtendImage = null;
        invalidate();
    }

    public float ExtendLocationFactorY() {
        return extendLocationFactorY;
    }

    public void ExtendLocationFactorY(float value) {
        extendLocationFactorY = value;
        ridExtendImage = null;
        invalidate();
    }

    public float ExtendSizeFactor() {
        return extendSizeFactor;
    }

    public void ExtendSizeFactor(float value) {
        extendSizeFactor = value;
        ridExtendImage = null;
        invalidate();
    }

    public boolean GestureDetector() {
        return gestureDetectorEnabled;
    }

    public void GestureDetector(boolean value) {
        // Only the true case does anything in setupGestureDetector: it builds a detector and sets
        // this view as its own touch listener.
        gestureDetectorEnabled = value;
        setupGestureDetector();
    }

    public boolean PushColorBlack() {
        return pushColorBlack;
    }

    public void PushColorBlack(boolean value) {
        pushColorBlack = value;
    }

    public String ArrayList() {
        return arrayList;
    }

    public void ArrayList(String value) {
        arrayList = value;
        invalidate();
    }

    public boolean ExpandMode() {
        return expandMode;
    }

    /**
     * Expanding shows the view named by LinkReference; collapsing sets it to GONE, so it takes no
     * layout space. The lookup is skipped in the layout editor preview.
     */
    public void ExpandMode(boolean value) {
        expandMode = value;
        if (!isInEditMode()) {
            int ref = LinkReference();
            if (ref != 0) {
                View parent = LinkReferenceParent();
                if (parent == null)
                    parent = getRootView();
                // This local shadows the linkView field, which is not changed here.
                View linkView = parent.findViewById(ref);
                if (linkView != null) {
                    if (ExpandMode())
                        linkView.setVisibility(VISIBLE);
                    else
                        linkView.setVisibility(GONE);
                }
            }
        }
        invalidate();
    }

    @Override
    public void FieldName(String value) {
        fieldName = value;
    }

    @Override
    public void FieldType(FieldType value) {
        fieldType = value;
    }

    @Override
    public void FlatLen(int value) {
        flatLen = value;
    }

    @Override
    public void FieldWhere(boolean value) {
        fieldWhere = value;
    }

    @Override
    public void FieldError(String value) {
        fieldError = value;
    }

    @Override
    public void FieldSave(FieldSave value) {
        fieldSave = value;
    }

    @Override
    public void SummeryType(SummeryType value) {
        summeryType = value;
    }

    @Override
    public void FunctionType(FunctionType value) {
        functionType = value;
    }

    @Override
    public void IsHyperLink(boolean value) {
        isHyperLink = value;
        invalidate();
    }

    @Override
    public void HyperLinkColor(@ColorInt int value) {
        hyperLinkColor = value;
        invalidate();
    }

    @Override
    public void ToolTipText(String value) {
        toolTipText = value;
    }

    @Override
    public void IsSortable(boolean value) {
        isSortable = value;
    }

    @Override
    public void PK(long value) {
        pk = value;
    }

    @Override
    public void MyFlag(int value) {
        myFlag = value;
    }

    @Override
    public void MyTag(String value) {
        myTag = value;
    }

    @Override
    public void LinkReference(@IdRes int value) {
        linkReference = value;
    }

    public View LinkReferenceParent() {
        return linkReferenceParent;
    }

    public void LinkReferenceParent(View value) {
        linkReferenceParent = value;
    }

    @Override
    public void ForeColor(@ColorInt int value) {
        foreColor = value;
        invalidate();
    }

    @Override
    public void BackColor(@ColorInt int value) {
        backColor = value;
        invalidate();
    }

    @Override
    public void BorderColor(@ColorInt int value) {
        borderColor = value;
        invalidate();
    }

    @Override
    public void SelectRid2(boolean value) {
        selectRid2 = value;
        // Switching between rid and rid2 needs a reload, so only the main image cache is dropped
        // here.
        rowImage = null;
        invalidate();
    }

    @ColorInt
    public int SelectBackColor() {
        return selectBackColor;
    }

    public void SelectBackColor(@ColorInt int value) {
        selectBackColor = value;
        invalidate();
    }

    @ColorInt
    public int SelectForeColor() {
        return selectForeColor;
    }

    public void SelectForeColor(@ColorInt int value) {
        selectForeColor = value;
        invalidate();
    }

    public void PushBack(CellViewOnClickListener clickListener) {
        // Runs the first ripple step synchronously; the runner then reposts itself through its
        // handler.
        onClickListener = clickListener;
        pushBackRunner.run();
    }

    //endregion

    //region Methods

    public void CheckReverse() {
        // Only check boxes and radio buttons toggle: any nonzero value becomes 0, and 0 becomes 1.
        if (Methods.InList(ViewType(), new ViewType[]{ViewType.CheckBox, ViewType.RadioButton})) {
            Value((Convert.ToLong(Value()) == 0) ? 1L : 0L);
            invalidate();
        }
    }

    public void ResetRid() {
        // Clears the ids but not the cached images. onDraw skips the whole image block while Rid()
        // is 0, so no image is drawn.
        rid = 0;
        rid2 = 0;
        ridExtend = 0;
        ridExtend2 = 0;
        invalidate();
    }

    public void SetRid(@DrawableRes int resourceId, @DrawableRes int resourceId2) {
        // Loads the images at once instead of waiting for onDraw. With both ids 0, loadImages
        // loads nothing, and onDraw draws no image because Rid() is 0.
        rid = resourceId;
        rid2 = resourceId2;
        loadImages();
        invalidate();
    }

    /**
     * Uses the first emoji whose PK matches. With no match, or an empty list, both ids become 0
     * and no image is drawn.
     */
    public void SetRid(long pk, List<Emoji> emojis) {
        boolean found = false;
        for (int i = 0; i < emojis.size(); i++) {
            Emoji emoji = emojis.get(i);
            if (emoji.PK() == pk) {
                found = true;
                SetRid(emoji.Rid(), emoji.Rid2());
                break;
            }
        }
        if (!found)
            SetRid(0, 0);
    }

    public float ScreenDensity() {
        // Display density, for example 2.0 on a 320 dpi screen. onDraw multiplies dp-style values
        // such as Round, text padding and font size by it.
        return getResources().getDisplayMetrics().density;
    }

    public float ScreenWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public float ScreenHeightPixels() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public void RidBoldRender(@ColorInt int foreColor) {
        // Renders ridBold tinted with the given color through Graphics.GetImage. RidBoldSelect has
        // a visible effect only after this has been called.
        ridBoldImage = Graphics.GetImage(getContext(), ridBold, foreColor);
    }

    public String ShowText(String value) {
        // Applies the cell's TextFormat and Negative setting to any string, then trims it when
        // AutoTrim is on; in Array mode each chosen item goes through this too.
        String text = Convert.Format(value, Format(), Negative());
        if (AutoTrim())
            return text.trim();
        return text;
    }

    @Override
    public String ShowText() {
        return ShowText(Text());
    }

    //endregion

    //region Overrides
    @Override
    public void onDraw(Canvas canvas) {
        //region Variables
        ViewType drawViewType = ViewType();
        // Expander cells draw as images: collapse icons while expanded and expand icons while
        // collapsed. A click toggles ExpandMode, which redraws the cell with the other pair of
        // icons.
        if (drawViewType == ViewType.Expander) {
            drawViewType = ViewType.Image;
            if (ExpandMode()) {
                // Rid and Rid2 each drop the cached images and call invalidate, so this pass
                // reloads the icons through loadImages.
                Rid(R.drawable.ssecollapse);
                Rid2(R.drawable.ssecollapse2);
            } else {
                Rid(R.drawable.sseexpand);
                Rid2(R.drawable.sseexpand2);
            }
            if (!isInEditMode())
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExpandMode(!ExpandMode());
                    }
                });
        }
        // Recomputes the shape size from the current view size on each draw, so it follows
        // resizes.
        if (AutoShapePercent() > 0)
            applyShapePercent(AutoShapePercent());
        float density = ScreenDensity();
        int borderWidth = BorderWidth();
        float width = getWidth();
        float height = getHeight();
        // Round is in dp and is clamped to half the smaller side. Round 20 on a density-2 screen
        // is 40 pixels; in a 60 by 100 view that is at least 30, so 30 is used.
        float round = Round() * density;
        if (round >= width / 2 || round >= height / 2)
            round = Math.min(width / 2, height / 2);
        // Full view bounds, used for the background, the border, the disabled shield and the radio
        // button.
        RectF rect = new RectF(0, 0, width, height);
        Padding padding = new Padding();
        padding.Left(getPaddingLeft());
        padding.Right(getPaddingRight());
        padding.Top(getPaddingTop());
        padding.Bottom(getPaddingBottom());
        // A ShapeWidth or ShapeHeight of 0 means the shape fills the view in that direction.
        float shapeWidth = ShapeWidth() > 0 ? ShapeWidth() : width;
        float shapeHeight = ShapeHeight() > 0 ? ShapeHeight() : height;
        // The press-in offset shrinks the shape size, but never below 1 pixel.
        if (shapeWidth - yOffset < 0)
            shapeWidth = 1;
        else
            shapeWidth -= yOffset;
        if (shapeHeight - yOffset < 0)
            shapeHeight = 1;
        else
            shapeHeight -= yOffset;
        // The bounds are inset by half the border width plus yOffset on each side, so a press
        // shrinks the shape toward its center. With width 100, border 2 and yOffset 10, the bounds
        // run from 11 to 89 and the requested width is 90. Integer division drops odd halves, so a
        // border of 3 insets by 1.
        RectF shapeRect = Graphics.GetShapeLocation(new RectF(borderWidth / 2 + yOffset, borderWidth / 2 + yOffset, width - yOffset - borderWidth / 2, height - yOffset - borderWidth / 2), shapeWidth, shapeHeight, VerticalAlignType(), HorizontalAlignType());
        // The overlay is sized from the shape before padding is applied and is placed from the
        // view origin. With factors 0.8 and 0.5 and an 80 pixel wide shape, it spans 64 to 104.
        float extendLeft = ExtendLocationFactorX() * shapeRect.width();
        float extendTop = ExtendLocationFactorY() * shapeRect.height();
        float extendWidth = ExtendSizeFactor() * shapeRect.width();
        float extendHeight = ExtendSizeFactor() * shapeRect.height();
        RectF extendRect = new RectF(extendLeft, extendTop, extendLeft + extendWidth, extendTop + extendHeight);
        // View padding shrinks only the rectangle used for images and vector shapes; text uses its
        // own padding below.
        shapeRect.left += padding.Left();
        shapeRect.top += padding.Top();
        shapeRect.right -= padding.Right();
        shapeRect.bottom -= padding.Bottom();
        Padding textPadding = new Padding();
        // Each side uses its own text padding unless that value is 0 and TextPadding is set.
        // TextPadding 4 with TextPaddingLeft 0 and TextPaddingTop 2 gives left 4 and top 2, each
        // multiplied by density.
        textPadding.Left(density * (TextPaddingLeft() == 0 && TextPadding() != 0 ? TextPadding() : TextPaddingLeft()));
        textPadding.Top(density * (TextPaddingTop() == 0 && TextPadding() != 0 ? TextPadding() : TextPaddingTop()));
        textPadding.Right(density * (TextPaddingRight() == 0 && TextPadding() != 0 ? TextPadding() : TextPaddingRight()));
        textPadding.Bottom(density * (TextPaddingBottom() == 0 && TextPadding() != 0 ? TextPadding() : TextPaddingBottom()));
        RectF textRect = new RectF(borderWidth / 2 + textPadding.Left(), borderWidth / 2 + textPadding.Top(), width - textPadding.Right() - borderWidth / 2, height - textPadding.Bottom() - borderWidth / 2);
        int foreColor = ForeColor();
        int backColor1 = BackColor();
        int backColor2 = BackColor2();
        int noneColor = PublicMember.Default.NoneColor;
        // Selection swaps in the select colors for the text, check marks and background; the
        // border keeps BorderColor.
        if (Selected()) {
            foreColor = SelectForeColor();
            backColor1 = SelectBackColor();
        }
        //endregion Variables

        //region Clear
        Graphics.Clear(canvas, paint, rect, 0, BackgroundStyle.None);
        //endregion

        //region Draw BackShape
        if (Methods.InList(BorderType(), new BorderType[]{BorderType.Round}))
            Graphics.DrawRoundBox(canvas, paint, rect, backColor1, round, BackStyle());
        else if (Methods.InList(BorderType(), new BorderType[]{BorderType.Circle}))
            Graphics.DrawCycle(canvas, paint, Methods.FindRectCenter(rect), backColor1, BackStyle());
        else
            Graphics.Clear(canvas, paint, rect, backColor1, BackStyle());
        //endregion

        //region Draw Image
        if (drawViewType == ViewType.ImageAndText || drawViewType == ViewType.Image || drawViewType == ViewType.Array)
            if (Rid() != 0) {
                // An empty cache is filled on demand. loadImages can still leave it null, and then
                // no image is drawn.
                if (rowImage == null)
                    loadImages();
                if (rowImage != null) {
                    // GetImage can return either type, so the cast follows the runtime type. The
                    // bold image is used only in the Drawable case.
                    if (rowImage instanceof Bitmap) {
                        Graphics.DrawImage(canvas, paint, shapeRect, (Bitmap) rowImage);
                        if (ridExtendImage != null)
                            Graphics.DrawImage(canvas, paint, extendRect, (Bitmap) ridExtendImage);
                    } else {
                        if (RidBoldSelect() && ridBoldImage != null)
                            Graphics.DrawImage(canvas, paint, shapeRect, (Drawable) ridBoldImage);
                        else {
                            Graphics.DrawImage(canvas, paint, shapeRect, (Drawable) rowImage);
                            if (ridExtendImage != null)
                                Graphics.DrawImage(canvas, paint, extendRect, (Drawable) ridExtendImage);
                        }
                    }
                }
            }
        //endregion

        //region Draw Text
        if (drawViewType == ViewType.Text || drawViewType == ViewType.ImageAndText || drawViewType == ViewType.Array) {
            // The stored size is treated as dp and multiplied by density, so the text scales with
            // the screen.
            Font font = Font().Create().Clone();
            font.Size(font.Size() * density);
            if (IsHyperLink()) {
                font.UnderLine(true);
                foreColor = HyperLinkColor();
            }
            // Disabled cells draw text in mid grey, whatever the fore or hyperlink color.
            int color = isEnabled() ? foreColor : Color.rgb(125, 125, 125);
            if (drawViewType == ViewType.Array) {
                String arrays = Convert.GetString(ArrayList());
                arrays = arrays.trim();
                if (!arrays.isEmpty()) {
                    String[] items = arrays.split(";");
                    if (items != null && items.length > 0) {
                        // The text is read as an index and checked with Methods.BetWeen against 0
                        // and items.length - 1; only an index that passes draws anything.
                        int selectedID = Convert.ToInt(Text());
                        if (Methods.BetWeen(selectedID, 0, items.length - 1)) {
                            String text = items[selectedID];
                            text = ShowText(text);
                            Graphics.DrawText(canvas, paint, textRect, text, VerticalTextAlignType(), HorizontalTextAlignType(), font, color, Rotate(), null, true);
                        }
                    }
                }
            } else {
                String text = ShowText();
                // Text that is empty after formatting skips the text draw.
                if (!text.isEmpty())
                    Graphics.DrawText(canvas, paint, textRect, text, VerticalTextAlignType(), HorizontalTextAlignType(), font, color, Rotate(), null, true);
            }
        }
        //endregion

        //region Draw Shapes
        if (drawViewType == ViewType.CheckBox) {
            // Any nonzero numeric text counts as checked.
            boolean check = Convert.ToLong(Text()) != 0;
            float borderWidthSingleLine = density;
            // The check box sits inside the padded shape rectangle with the cell's alignment; the
            // radio button below is centered on the full view instead.
            RectF vBox = Graphics.GetCheckLocation(shapeRect, borderWidthSingleLine, VerticalAlignType(), HorizontalAlignType());
            Graphics.DrawCheckBox(canvas, paint, vBox, 0, foreColor, borderWidthSingleLine, BackgroundStyle.None, 1, check, foreColor);
        } else if (drawViewType == ViewType.RadioButton) {
            boolean check = Convert.ToLong(Text()) != 0;
            float borderWidthSingleLine = density;
            Graphics.DrawRadioButton(canvas, paint, Methods.FindRectCenter(rect), backColor1, foreColor, borderWidthSingleLine, BackStyle(), check);
        } else if (drawViewType == ViewType.UpArrow) {
            Graphics.DrawUpArrow(canvas, paint, shapeRect, ShapeColor(), BackStyle());
        } else if (drawViewType == ViewType.DownArrow) {
            Graphics.DrawDownArrow(canvas, paint, shapeRect, ShapeColor(), BackStyle());
        } else if (drawViewType == ViewType.LeftArrow) {
            Graphics.DrawLeftArrow(canvas, paint, shapeRect, ShapeColor(), BackStyle());
        } else if (drawViewType == ViewType.RightArrow) {
            Graphics.DrawRightArrow(canvas, paint, shapeRect, ShapeColor(), BackStyle());
        } else if (drawViewType == ViewType.Filter) {
            Graphics.DrawFilter(canvas, paint, shapeRect, ShapeColor(), BackStyle());
        } else if (drawViewType == ViewType.Star) {
            Graphics.DrawStar(canvas, paint, shapeRect, ShapeColor(), BackStyle());
        } else if (drawViewType == ViewType.Tick) {
            Graphics.DrawTick(canvas, paint, shapeRect, ShapeColor(), BackStyle());
        } else if (drawViewType == ViewType.ThreePoint) {
            // 3 is the count passed to both the point and line drawers.
            Graphics.DrawVerticalPoint(this, canvas, paint, shapeRect, foreColor, 3);
        } else if (drawViewType == ViewType.ThreeLine) {
            Graphics.DrawVerticalLine(this, canvas, paint, shapeRect, foreColor, 3);
        } else if (drawViewType == ViewType.VerticalLine) {
            // Draws a bar BorderWidth dp tall across the padded width. Its top is at half the
            // height, moved by top padding minus bottom padding. It reads the foreColor field
            // directly, so selection does not recolor it.
            RectF box = new RectF(padding.Left(), padding.Top() + height / 2 - padding.Bottom(), width - padding.Right(), padding.Top() + height / 2 - padding.Bottom() + BorderWidth() * density);
            Graphics.DrawBox(canvas, paint, box, this.foreColor);
        } else if (drawViewType == ViewType.VerticalLineGradient) {
            RectF box = new RectF(padding.Left(), padding.Top(), width - padding.Right(), height - padding.Bottom());
            // Gradient from color0 through the foreColor field and back to color0, inside the view
            // padding.
            Graphics.DrawGradient(canvas, paint, box, color0, this.foreColor, color0);
        }
        //endregion

        //region DrawArrow
        if (Arrow.Visible()) {
            if (Selected()) {
                float width1 = getWidth();
                float height1 = getHeight();
                float width2 = Math.min(width1, height1);
                // Value passed to FindRectMiddleCenter for each arrow cell: MarginPercent 40 in a
                // view whose smaller side is 90 gives 60 / 300 * 90 = 18.
                float extendWidth2 = (100 - Arrow.MarginPercent()) / 300f * width2;
                if (Arrow.UpDown()) {
                    RectF up = new RectF(width1 / 3, 0, width1 * 2 / 3, height1 / 3);
                    up = Methods.FindRectMiddleCenter(up, extendWidth2);
                    Graphics.DrawUpArrow(canvas, paint, up, Arrow.Color(), BackgroundStyle.None);
                    RectF down = new RectF(width1 / 3, height1 * 2 / 3, width1 * 2 / 3, height1);
                    down = Methods.FindRectMiddleCenter(down, extendWidth2);
                    Graphics.DrawDownArrow(canvas, paint, down, Arrow.Color(), BackgroundStyle.None);
                }
                if (Arrow.RightLeft()) {
                    RectF left = new RectF(0, height1 / 3, width1 / 3, height1 * 2 / 3);
                    left = Methods.FindRectMiddleCenter(left, extendWidth2);
                    Graphics.DrawLeftArrow(canvas, paint, left, Arrow.Color(), BackgroundStyle.None);
                    RectF right = new RectF(width1 * 2 / 3, height1 / 3, width1, height1 * 2 / 3);
                    right = Methods.FindRectMiddleCenter(right, extendWidth2);
                    Graphics.DrawRightArrow(canvas, paint, right, Arrow.Color(), BackgroundStyle.None);
                }
            }
        }
        // Drawn whether or not the cell is selected, in the grid cell named by its positions; in a
        // 90 pixel wide view, Right places it from 60 to 90.
        if (CheckBox.Visible()) {
            float left = 0, top = 0;
            float width1 = getWidth();
            float height1 = getHeight();
            if (CheckBox.HorizontalPosition() == CellViewHorizontalPosition.Center)
                left = width1 / 3;
            else if (CheckBox.HorizontalPosition() == CellViewHorizontalPosition.Right)
                left = width1 * 2 / 3;
            if (CheckBox.VerticalPosition() == CellViewVerticalPosition.Middle)
                top = height1 / 3;
            else if (CheckBox.VerticalPosition() == CellViewVerticalPosition.Bottom)
                top = height1 * 2 / 3;
            RectF vBox = new RectF(left, top, width1 / 3 + left, height1 / 3 + top);
            vBox = Graphics.GetCheckLocation(vBox, ScreenDensity(), VerticalAlignType.Middle, HorizontalAlignType.Center);
            Graphics.DrawCheckBox(canvas, paint, vBox, backColor1, CheckBox.Color(), density, BackgroundStyle.None, 1, CheckBox.Check());
        }
        //endregion

        //region Enabled
        if (!isEnabled()) {
            if (PublicMember.Default.CellView.OkDrawLock()) {
                // Badge size is the smaller side divided by 2.4, at least 10 pixels; a 120 by 48
                // view gives 20.
                float eWidth = Math.min(getWidth() / 2.4f, getHeight() / 2.4f);
                if (eWidth < 10)
                    eWidth = 10;
                Margin margin = new Margin(1);
                RectF box = new RectF(borderWidth / 2 + margin.Left(), borderWidth / 2 + margin.Top(), eWidth - borderWidth / 2 + margin.Left() - margin.Right(), eWidth - borderWidth / 2 + margin.Top() - margin.Bottom());
                float padding4 = eWidth - margin.Left() - margin.Right();
                margin = new Margin(5);
                RectF boxImage = new RectF(borderWidth / 2 + margin.Left(), borderWidth / 2 + margin.Top(), padding4 - borderWidth / 2 + margin.Left() - margin.Right(), padding4 - borderWidth / 2 + margin.Top() - margin.Bottom());
                // SelectRid2 picks the lock icon and its circle color here, and the dark or light
                // tint of the shield below.
                Object ridLock = Graphics.GetImage(getContext(), SelectRid2() ? R.drawable.sselock : R.drawable.sselock2);
                if (ridLock != null) {
                    int backColor = SelectRid2() ? Colors.White() : Colors.Black();
                    Graphics.DrawCycle(canvas, paint, box, backColor, BackgroundStyle.None);
                    if (ridLock instanceof Bitmap)
                        Graphics.DrawImage(canvas, paint, boxImage, (Bitmap) ridLock);
                    else
                        Graphics.DrawImage(canvas, paint, boxImage, (Drawable) ridLock);
                }
            } else {
                int shield = (SelectRid2()) ? Color.argb(150, 0, 0, 0) : Color.argb(150, 255, 255, 255);
                if (Methods.InList(BorderType(), new BorderType[]{BorderType.Round}))
                    Graphics.DrawRoundBox(canvas, paint, rect, shield, round, BackStyle());
                else if (Methods.InList(BorderType(), new BorderType[]{BorderType.Circle}))
                    Graphics.DrawCycle(canvas, paint, Methods.FindRectCenter(rect), shield, BackStyle());
                else
                    Graphics.Clear(canvas, paint, rect, shield, BackStyle());
            }
        }
        //endregion

        //region Draw Push Effect
        if (pushRadius > 0) {
            // Cell types that never record a touch get a ripple from the center; the other types
            // reuse their last recorded touch.
            if (touchPoint == null)
                touchPoint = new PointF(width / 2, height / 2);
            float pushRadiusX = pushRadius * 2 * density;
            RectF cycle = new RectF(touchPoint.x - pushRadiusX, touchPoint.y - pushRadiusX, touchPoint.x + pushRadiusX, touchPoint.y + pushRadiusX);
            // Alpha 20 keeps the ripple faint; PushColorBlack picks the dark tint over the light
            // one.
            int pushColor = PushColorBlack() ? Color.argb(20, 0, 0, 0) : Color.argb(20, 255, 255, 255);
            Graphics.DrawCycle(canvas, paint, cycle, pushColor, BackgroundStyle.None);
        }
        //endregion

        //region Draw Border
        if (borderWidth > 0) {
            // The border is drawn last, so it sits on top of the content, overlays and effects.
            // Top and bottom lines are offset by half the width so the stroke stays inside the
            // view.
            if (BorderType() == BorderType.Box)
                Graphics.DrawBorder(canvas, paint, rect, BorderColor(), borderWidth);
            else if (BorderType() == BorderType.Round)
                Graphics.DrawRoundBorder(canvas, paint, rect, BorderColor(), borderWidth, round);
            else if (BorderType() == BorderType.Circle)
                Graphics.DrawCycleBorder(canvas, paint, Methods.FindRectCenter(rect), BorderColor(), borderWidth);
            else if (BorderType() == BorderType.TopLine)
                Graphics.DrawLine(canvas, paint, rect.left, rect.top + borderWidth / 2, rect.right, rect.top + borderWidth / 2, BorderColor(), borderWidth, false);
            else if (BorderType() == BorderType.BottomLine)
                Graphics.DrawLine(canvas, paint, rect.left, rect.bottom - borderWidth / 2, rect.right, rect.bottom - borderWidth / 2, BorderColor(), borderWidth, false);
            else if (BorderType() == BorderType.TopBottomLine) {
                Graphics.DrawLine(canvas, paint, rect.left, rect.top + borderWidth / 2, rect.right, rect.top + borderWidth / 2, BorderColor(), borderWidth, false);
                Graphics.DrawLine(canvas, paint, rect.left, rect.bottom - borderWidth / 2, rect.right, rect.bottom - borderWidth / 2, BorderColor(), borderWidth, false);
            }
        }
        //endregion

    }

    //endregion

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Moves focus to the touched view when it can take focus, before the gesture is handled.
        if (v.isFocusable()) {
            v.requestFocus();
        }
        // Only these types record the touch point for the ripple; the others keep the previous
        // point.
        if (Methods.InList(ViewType(), new ViewType[]{ViewType.Text, ViewType.ImageAndText, ViewType.Expander})) {
            touchPoint = new PointF(event.getX(), event.getY());
        }
        // The detector's result is returned as this listener's result.
        return gestureDetector.onTouchEvent(event);
    }

    //region Helper

    public final void pushImmediate(CellViewOnClickListener clickListener) {
        // The shared flag is cleared before the call, so the listener itself may start another
        // push.
        onClickListener = clickListener;
        pushing = false;
        if (clickListener != null)
            clickListener.onClick(this);
    }

    public void Push(final CellViewOnClickListener clickListener) {
        // With app effects off, the mode is None and every push is immediate. Otherwise the view
        // type is checked before the mode: arrow types always ripple, ThreeLine always animates,
        // and Expander, ThreePoint and the line types click at once. Only after those does the
        // mode decide: SSE presses in, Back ripples, Inherit uses the global mode for Image cells
        // and ripples for the rest, the named animation modes animate, and anything else ripples.
        final PushMode pushMode = PublicMember.AppEffect() ? PushMode() : PushMode.None;
        // A push that arrives while any cell's effect is running is dropped, and its listener is
        // never called.
        if (!pushing) {
            pushing = true;
            if (pushMode == PushMode.None || ViewType() == ViewType.None)
                pushImmediate(clickListener);
            else if (Methods.InList(ViewType(), new ViewType[]{ViewType.DownArrow, ViewType.LeftArrow, ViewType.RightArrow, ViewType.UpArrow}))
                PushBack(clickListener);
            else if (ViewType() == ViewType.ThreeLine)
                pushAnimated(clickListener);
            else if (Methods.InList(ViewType(), new ViewType[]{ViewType.Expander, ViewType.ThreePoint, ViewType.VerticalLine, ViewType.VerticalLineGradient}))
                pushImmediate(clickListener);
            else if (pushMode == PushMode.SSE)
                pushSse(clickListener);
            else if (pushMode == PushMode.Back)
                PushBack(clickListener);
            else if (pushMode == PushMode.Inherit) {
                if (Methods.InList(ViewType(), new ViewType[]{ViewType.Image}))
                    if (PublicMember.PushMode() == PushMode.None)
                        pushImmediate(clickListener);
                    else if (PublicMember.PushMode() == PushMode.SSE)
                        pushSse(clickListener);
                    else
                        pushAnimated(clickListener);
                else
                    PushBack(clickListener);
            } else if (Methods.InList(pushMode, new PushMode[]{PushMode.Blink, PushMode.ClockWise, PushMode.Fade, PushMode.Move, PushMode.My, PushMode.Slide}))
                pushAnimated(clickListener);
            else
                PushBack(clickListener);
        }
    }

    public final void pushSse(CellViewOnClickListener clickListener) {
        onClickListener = clickListener;
        // Runs the first press-in step synchronously; the runner then reposts itself through its
        // handler.
        pushSseRunner.run();
    }

    public final void pushAnimated(final CellViewOnClickListener clickListener) {
        onClickListener = clickListener;
        // The animation follows this view's own mode when it is Blink, Fade and so on, and
        // otherwise the global PublicMember.PushMode(). The click and the guard reset wait for
        // onAnimationEnd.
        PushMode mode = Methods.InList(PushMode(), new PushMode[]{PushMode.Blink, PushMode.ClockWise, PushMode.Fade, PushMode.Move, PushMode.My, PushMode.Slide}) ? PushMode() : PublicMember.PushMode();
        // Graphics.Animation builds the animation for the chosen mode; the listener is attached
        // before startAnimation is called.
        Animation a = Graphics.Animation(self, mode);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pushing = false;
                if (clickListener != null)
                    clickListener.onClick(self);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(a);
    }

    /**
     * With SelectRid2 set, rid2 and ridExtend2 are preferred when nonzero, with rid and ridExtend
     * as fallbacks. A key of 0 leaves that cache as it was.
     */
    public final void loadImages() {
        //region Load Main Images
        int key = Rid();
        if (SelectRid2() && Rid2() != 0)
            key = Rid2();
        if (key != 0)
            rowImage = Graphics.GetImage(getContext(), key);
        //endregion
        //region Load Extend Images
        int keyExtend = RidExtend();
        if (SelectRid2() && RidExtend2() != 0)
            keyExtend = RidExtend2();
        if (keyExtend != 0)
            ridExtendImage = Graphics.GetImage(getContext(), keyExtend);
        //endregion
    }

    /**
     * Each enum attribute is stored as an ordinal and mapped with values()[index], so the XML enum
     * order must match the Java enum order, and an out-of-range ordinal throws. Other attributes
     * default to the field's current value, so attributes left unset keep the initializers. Every
     * value goes through its setter, so redraws, cache clearing and gesture setup all happen
     * during construction.
     */
    public final void applyAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CellView);
        FieldName(Convert.GetString(ta.getString(R.styleable.CellView_FieldName)));
        FieldType(FieldType.values()[ta.getInt(R.styleable.CellView_FieldType, 0)]);
        FlatLen(ta.getInt(R.styleable.CellView_FlatLen, flatLen));
        FieldWhere(ta.getBoolean(R.styleable.CellView_FieldWhere, fieldWhere));
        FieldError(Convert.GetString(ta.getString(R.styleable.CellView_FieldError)));
        FieldSave(FieldSave.values()[ta.getInt(R.styleable.CellView_FieldSave, 0)]);
        SummeryType();
        SummeryType(SummeryType.values()[ta.getInt(R.styleable.CellView_SummeryType, 1)]);
        FunctionType();
        FunctionType(FunctionType.values()[ta.getInt(R.styleable.CellView_FunctionType, 0)]);
        IsHyperLink(ta.getBoolean(R.styleable.CellView_IsHyperLink, isHyperLink));
        HyperLinkColor(ta.getColor(R.styleable.CellView_HyperLinkColor, hyperLinkColor));
        ToolTipText(Convert.GetString(ta.getString(R.styleable.CellView_ToolTipText)));
        IsSortable(ta.getBoolean(R.styleable.CellView_IsSortable, isSortable));
        // The attribute is read as an int and widened; the current pk is narrowed to int to serve
        // as the default.
        PK(ta.getInt(R.styleable.CellView_PK, (int) pk));
        MyFlag(ta.getInt(R.styleable.CellView_MyFlag, myFlag));
        String myTag = Convert.GetString(ta.getString(R.styleable.CellView_MyTag));
        if (myTag != null)
            MyTag(myTag);
        LinkReference(ta.getResourceId(R.styleable.CellView_LinkReference, linkReference));
        ForeColor(ta.getColor(R.styleable.CellView_ForeColor, foreColor));
        BackColor(ta.getColor(R.styleable.CellView_BackColor, backColor));
        BorderColor(ta.getColor(R.styleable.CellView_BorderColor, borderColor));
        SelectRid2(ta.getBoolean(R.styleable.CellView_SelectRid2, selectRid2));
        PushMode(PushMode.values()[ta.getInt(R.styleable.CellView_PushMode, 0)]);
        Color0(ta.getColor(R.styleable.CellView_Color0, color0));
        BackColor2(ta.getColor(R.styleable.CellView_BackColor2, backColor2));
        ShapeColor(ta.getColor(R.styleable.CellView_ShapeColor, shapeColor));
        BackStyle(BackgroundStyle.values()[ta.getInt(R.styleable.CellView_BackgroundStyle, 0)]);
        BorderWidth(ta.getInt(R.styleable.CellView_BorderWidth, borderWidth));
        BorderType();
        BorderType(BorderType.values()[ta.getInt(R.styleable.CellView_BorderType, 1)]);
        Round(ta.getInt(R.styleable.CellView_BorderRound, round));
        FontSize(ta.getFloat(R.styleable.CellView_FontSize, fontSize));
        Format(TextFormat.values()[ta.getInt(R.styleable.CellView_TextFormat, 1)]);
        Negative(ta.getBoolean(R.styleable.CellView_Negative, negative));
        HorizontalAlignType(HorizontalAlignType.values()[ta.getInt(R.styleable.CellView_HorizontalAlignType, 1)]);
        VerticalAlignType(VerticalAlignType.values()[ta.getInt(R.styleable.CellView_VerticalAlignType, 1)]);
        Rotate(ta.getInt(R.styleable.CellView_Rotate, rotate));
        String text = Convert.GetString(ta.getString(R.styleable.CellView_Text));
        if (text != null)
            Text(text);
        TextPadding(ta.getInt(R.styleable.CellView_TextPadding, textPadding));
        TextPaddingLeft(ta.getInt(R.styleable.CellView_TextPaddingLeft, textPaddingLeft));
        TextPaddingTop(ta.getInt(R.styleable.CellView_TextPaddingTop, textPaddingTop));
        TextPaddingRight(ta.getInt(R.styleable.CellView_TextPaddingRight, textPaddingRight));
        TextPaddingBottom(ta.getInt(R.styleable.CellView_TextPaddingBottom, textPaddingBottom));
        HorizontalTextAlignType(HorizontalAlignType.values()[ta.getInt(R.styleable.CellView_HorizontalTextAlignType, 1)]);
        VerticalTextAlignType(VerticalAlignType.values()[ta.getInt(R.styleable.CellView_VerticalTextAlignType, 1)]);
        ViewType(ViewType.values()[ta.getInt(R.styleable.CellView_ViewType, 4)]);
        AutoShapePercent(ta.getFloat(R.styleable.CellView_AutoShapePercent, autoShapePercent));
        ShapeWidth(ta.getFloat(R.styleable.CellView_ShapeWidth, shapeWidth));
        ShapeHeight(ta.getFloat(R.styleable.CellView_ShapeHeight, shapeHeight));
        // These setters only clear the image caches; the images are loaded later, by onDraw.
        Rid(ta.getResourceId(R.styleable.CellView_Rid, rid));
        Rid2(ta.getResourceId(R.styleable.CellView_Rid2, rid2));
        ExtendLocationFactorX(ta.getFloat(R.styleable.CellView_ExtendLocationFactorX, extendLocationFactorX));
        ExtendLocationFactorY(ta.getFloat(R.styleable.CellView_ExtendLocationFactorY, extendLocationFactorY));
        ExtendSizeFactor(ta.getFloat(R.styleable.CellView_ExtendSizeFactor, extendSizeFactor));
        RidExtend(ta.getResourceId(R.styleable.CellView_RidExtend, ridExtend));
        RidExtend2(ta.getResourceId(R.styleable.CellView_RidExtend2, ridExtend2));
        PushColorBlack(ta.getBoolean(R.styleable.CellView_PushColorBlack, pushColorBlack));
        // When true, this installs the detector and the touch listener during inflation.
        GestureDetector(ta.getBoolean(R.styleable.CellView_GestureDetector, gestureDetectorEnabled));
        String hint = Convert.GetString(ta.getString(R.styleable.CellView_ArrayList));
        if (hint != null)
            ArrayList(hint);
        // The TypedArray goes back to the system and must not be read after this.
        ta.recycle();
    }

    /**
     * The shape is a square sized as a percent of the smaller side: a 200 by 100 view at 50
     * percent gives 50 by 50.
     */
    public final void applyShapePercent(float percent) {
        float size = Math.min(getWidth() * percent / 100, getHeight() * percent / 100);
        ShapeWidth(size);
        ShapeHeight(size);
    }

    /**
     * A new detector replaces any earlier one, and the view becomes its own touch listener, so
     * onTouch feeds every event to the detector.
     */
    public final void setupGestureDetector() {
        if (GestureDetector()) {
            gestureDetector = new GestureDetector(getContext(), new CellGestureListener(this));
            setOnTouchListener(this);
        }
    }
    //endregion


}
