/*
 * Renders a DataTable as a vertical stack of cards inside a ScrollView. The cards are built either
 * from layout resources (Xml) or column by column from a Sheet's column settings (Sheet). A Fill
 * or ReFill call stores the table and runs filterRows to rebuild sheet.OrderRow as the filtered
 * list of row pointers. refillFrom then totals the summary row, picks the page holding the
 * requested pk and passes it to showPage, which either starts the CardTimer or runs buildPage.
 * buildPage clears the container and adds the top header, the header (first page only), one body
 * card per row in range, the footer (last page only), the paging bar and an end margin; fillCard
 * binds each card's controls and registers touchable views in cellTags. Touches reach
 * onCellTouched, which maps the view back to its row pk through cellTags; OrderRow, cellTags,
 * currentPage, selectedPK and summery are the state these steps share.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.OnLongPressCellViewListener;

/**
 * Acts as its own click listener and as the gesture handler of every CellView that fillCard wires
 * up, so every touch on a card ends in onCellTouched.
 */
public class YSpeedCardView extends ScrollView implements View.OnClickListener, CellViewOnGestureDetector
{
    //region Event
    public CardViewOnTopHeader OnTopHeader;
    /**
     * Header and footer callbacks run just after the section view is added to the container and
     * around fillCard's binding of the summary row.
     */
    public CardViewOnFill OnHeaderFill;
    public CardViewOnFill OnFooterFill;
    /**
     * Receives the body card view, the row's position in sheet.OrderRow (not its index in
     * dataTable) and the bound DataRow, before and after fillCard.
     */
    public CardViewOnRowFill OnRowFill;
    /**
     * Before fires for every IField control and for every expander CellView; After fires only when
     * fillCard actually assigned a value, so a field with a blank field name and no function gets
     * Before alone.
     */
    public CardViewOnCellFill OnCellFill;
    public CardViewOnFill OnFill;

    /**
     * Whether this listener is set also decides which controls fillCard records in cellTags: when
     * set, every non-expander control is recorded, and when null only fields, three-point fields
     * or run-time controls are recorded, depending on the other two listeners.
     */
    public CardViewOnCellClick OnTouchCell;
    public CardViewOnCellClick OnTouchData;
    /**
     * Takes precedence over OnTouchData and OnTouchCell: when a touched IThreePoint view reports
     * IsThreePoint, only this listener is raised for that touch.
     */
    public CardViewOnTouchThreePoint OnTouchThreePoint;
    public CardViewOnRunTime OnRunTime;
    public CardViewOnTimer OnTimer;
    /**
     * Raised after each section is complete with the section kind and its view, including the top
     * header and paging sections that fillCard never sees.
     */
    public CardViewOnCardFinished OnCardFinished;
    public OnLongPressCellViewListener OnLongPressCellView;
    //endregion

    public enum SourceType
    {
        /**
         * Header, Body and Footer cards are inflated from the layout resources set through
         * Header(), Body() and Footer().
         */
        Xml,
        /**
         * Cards are built in code by createSheetSection from the sheet columns listed in
         * columnIndexes.
         */
        Sheet
    }

    //region Variable
    public CardTimer cardTimer = new CardTimer(this);
    /**
     * Source rows; filterRows tests every row here, and sheet.OrderRow stores indexes into this
     * table.
     */
    public DataTable dataTable;
    /**
     * Holds OrderRow, the filtered and sorted list of row pointers that paging, summaries and body
     * filling all read; filterRows creates an empty Sheet when none is set.
     */
    public Sheet sheet;
    /**
     * Sheet column indexes as Integers in display order; set only by Fill(Sheet, ...) and read in
     * Sheet mode by createSheetSection and computeSummary.
     */
    public List columnIndexes;

    /**
     * The single direct child of this ScrollView (a ScrollView hosts only one), so every section
     * is added here rather than to this view.
     */
    public LinearLayout container;
    /**
     * One-row table of totals rebuilt by computeSummary on each refill, then bound to the header
     * and footer cards.
     */
    public DataRow summery;

    /**
     * CellTag entries linking each recorded view to its row pk; replaced by Clear on each page
     * build and searched linearly by pkOf, GoTo and GoEnd.
     */
    public List cellTags = new ArrayList();

    /**
     * Column whose value becomes each body card's pk; when blank every row gets DefaultPK, and
     * onCellTouched then ignores touches on those rows.
     */
    public String pkName;

    /**
     * Resolved in the parent view by setupScrollKeys on each page build; null when the id is 0 or
     * not found.
     */
    public View topKeyView;
    public View bottomKeyView;

    /**
     * Row to scroll to once a page is built; refillFrom sets it, and showPage resets it to
     * DefaultPK right after buildPage has used it.
     */
    public long selectedPK = 0;

    //endregion

    public class CellTag
    {
        /**
         * pkOf matches this view by identity (==), so only the exact view instance that was
         * recorded resolves to the pk.
         */
        public View view;
        public long pk;

        public CellTag(View view, long pk)
        {
            this.view = view;
            this.pk = pk;
        }
    }

    /**
     * Steps currentIndex across a row range, one step per second, and invalidates the owner on
     * each step; OnTimer's Start and Terminate bracket the run.
     */
    public class CardTimer implements Runnable
    {
        /**
         * The no-argument Handler binds to the looper of the thread that constructs the view, so
         * every tick runs on that thread.
         */
        public Handler handler = new Handler();

        /**
         * The three indexes stay at -1 until start is called.
         */
        public int startIndex = -1;
        public int endIndex = -1;
        public int currentIndex = -1;

        public YSpeedCardView owner;

        public CardTimer(YSpeedCardView owner)
        {
            this.owner = owner;
        }

        /**
         * Pending ticks are removed first so a restart does not leave a tick from the previous run
         * on the queue; currentIndex starts one below si so the direct run() call lands on si.
         */
        public void start(int si, int ei)
        {
            handler.removeCallbacks(this);
            startIndex = si;
            endIndex = ei;
            currentIndex = si - 1;

            if (OnTimer != null) OnTimer.Start();
            run();
        }

        @Override
        public void run()
        {
            // The first run comes from start() and moves currentIndex from startIndex - 1 to startIndex. A new tick is
            // posted every 1000 ms while currentIndex is below endIndex. For example, start(0, 3)
            // ticks at 0, 1 and 2, and the fourth run at 3 calls Terminate about three seconds
            // after start.
            boolean keepTimer = ++currentIndex < endIndex;

            // When the range is empty, such as start(3, 3) or start(5, 3), the first increment
            // already fails the test, so Terminate fires synchronously inside start and no tick is
            // posted.
            if (keepTimer)
                handler.postDelayed(this, 1000);
            else
            {
                // Removing callbacks here also drops a tick that may still be queued when run() is
                // invoked directly rather than from the handler.
                handler.removeCallbacks(this);
                {
                    if (OnTimer != null) OnTimer.Terminate();
                }
            }
            // Invalidation happens on every step, including the last one, so the owner redraws
            // once per tick.
            owner.invalidate();
        }
    }


    /**
     * Defaults to Xml; Fill(Sheet, ...) switches it to Sheet, and only setSourceType changes it
     * otherwise.
     */
    public SourceType sourceType = SourceType.Xml;
    public final SourceType getDataSource(){return sourceType;}
    public final void setSourceType(SourceType newValue)
    {
        sourceType = newValue;
    }

    /**
     * Without an AttributeSet, readAttributes is skipped and every property keeps its field
     * default.
     */
    public YSpeedCardView(Context context)
    {
        super(context);
    }
    public YSpeedCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(attrs);
    }

    //region Public Properties
    public void Sheet(Sheet newValue)
    {
        sheet = newValue;
    }

    public void DataTable(DataTable newValue)
    {
        dataTable = newValue;
    }

    public Sheet Sheet()
    {
        return sheet;
    }

    public DataTable DataTable()
    {
        return dataTable;
    }

    public void Summery(DataRow newValue)
    {
        summery = newValue;
    }
    public DataRow Summery()
    {
        return summery;
    }
    /**
     * Created on first use and attached immediately, so any call here, including from
     * GetChildCount, adds the container to the view.
     */
    public LinearLayout Container() {
        if (container == null) {
            Context context = getContext();
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams containerLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(containerLayout);
            addView(container);
        }
        return container;
    }
    /**
     * Container() creates the container when it is absent, so the null test always passes and this
     * returns the number of sections and cards on the current page.
     */
    public int GetChildCount()
    {
        if (Container()!=null)
            return Container().getChildCount();
        return 0;
    }

    /**
     * getWidth and getHeight are 0 until the view has been laid out.
     */
    public float ClientWidth() {
        return getWidth();
    }

    public float ClientHeight() {
        return getHeight();
    }

    /**
     * Pixels per dp; createSheetSection multiplies heights and paddings by this value, so 30 dp at
     * density 2.0 becomes 60 px.
     */
    public float ScreenDensity() {
        return getResources().getDisplayMetrics().density;
    }

    public float ScreenHeightPixels() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public float ScreenWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }
    //endregion

    //region Properties
    /**
     * Layout resource used to create the top header section.
     */
    @LayoutRes public int topHeaderRes = PublicMember.Default.NoneResource;
    /**
     * Inflated at the top of every page by fillTopHeader in both source types; NoneResource turns
     * the top header off.
     */
    public void TopHeader(@LayoutRes int newValue)
    {
        topHeaderRes = newValue;
    }
    @LayoutRes public int TopHeader()
    {
        return topHeaderRes;
    }

    /**
     * Set the user exterior section style to be used to create the Header section.
     */
    @LayoutRes
    public int headerRes = PublicMember.Default.NoneResource;
    /**
     * In Xml mode this layout is the header card, and computeSummary also scans it for ISummery
     * fields to total.
     */
    public void Header(@LayoutRes int newValue) {
        headerRes = newValue;
    }

    @LayoutRes
    public int Header() {
        return headerRes;
    }

    /**
     * Set the user exterior section style to be used to create the Body section.
     */
    @LayoutRes public int bodyRes = PublicMember.Default.NoneResource;
    /**
     * In Xml mode each body card is a fresh inflation of this layout; ReFill also inflates one to
     * find filter fields.
     */
    public void Body(@LayoutRes int newValue)
    {
        bodyRes = newValue;
    }
    @LayoutRes public int Body()
    {
        return bodyRes;
    }
    /**
     * Inflates a new unattached body view on each call; passing the container with attachToRoot
     * false only supplies layout params.
     */
    public View GetBodyView()
    {
        Context context = getContext();

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(Body(), Container(), false);

        return view;
    }

    /**
     * Set the outer section style used to create the Footer section.
     */
    @LayoutRes
    public int footerRes = PublicMember.Default.NoneResource;
    /**
     * In Xml mode the footer card, also scanned by computeSummary for fields to total.
     */
    public void Footer(@LayoutRes int newValue) {
        footerRes = newValue;
    }

    @LayoutRes
    public int Footer() {
        return footerRes;
    }

    /**
     * Set the external part style used to create the Paging section
     */
    @LayoutRes
    public int pagingRes = PublicMember.Default.NoneResource;
    /**
     * Besides naming the paging bar layout, a NoneResource value here disables paging, so
     * IsPagingMode is false and every row goes on one page.
     */
    public void Paging(@LayoutRes int newValue) {
        pagingRes = newValue;
    }
    @LayoutRes
    public int Paging() {
        return pagingRes;
    }

    /**
     * Set back color
     *
     * @see YSpeedCardView#HeaderBackColor
     * @see YSpeedCardView#ResHeaderBackColor
     * @see YSpeedCardView#BodyBackColor
     * @see YSpeedCardView#ResBodyBackColor
     * @see YSpeedCardView#FooterBackColor
     * @see YSpeedCardView#ResFooterBackColor
     */
    @ColorInt public int headerBackColor = PublicMember.Default.NoneColor;
    /**
     * Back colors are applied only by createSheetSection in Sheet mode; Xml cards keep the
     * backgrounds from their own layouts.
     */
    public void HeaderBackColor(@ColorInt int newValue)
    {
        headerBackColor = newValue;
    }
    @ColorInt public int HeaderBackColor()
    {
        return headerBackColor;
    }
    @AttrRes public int resHeaderBackColor = 0;
    public void ResHeaderBackColor(@AttrRes int newValue)
    {
        resHeaderBackColor = newValue;
    }
    @AttrRes public int ResHeaderBackColor()
    {
        return resHeaderBackColor;
    }
    @ColorInt public int bodyBackColor = PublicMember.Default.NoneColor;
    public void BodyBackColor(@ColorInt int newValue)
    {
        bodyBackColor = newValue;
    }
    @ColorInt public int BodyBackColor()
    {
        return bodyBackColor;
    }
    @AttrRes public int resBodyBackColor = 0;
    public void ResBodyBackColor(@AttrRes int newValue)
    {
        resBodyBackColor = newValue;
    }
    @AttrRes public int ResBodyBackColor()
    {
        return resBodyBackColor;
    }
    @ColorInt public int footerBackColor = PublicMember.Default.NoneColor;
    public void FooterBackColor(@ColorInt int newValue)
    {
        footerBackColor = newValue;
    }
    @ColorInt public int FooterBackColor()
    {
        return footerBackColor;
    }
    @AttrRes public int resFooterBackColor = 0;
    public void ResFooterBackColor(@AttrRes int newValue)
    {
        resFooterBackColor = newValue;
    }
    @AttrRes public int ResFooterBackColor()
    {
        return resFooterBackColor;
    }
    /**
     * Set foreColor
     *
     * @see YSpeedCardView#HeaderForeColor
     * @see YSpeedCardView#ResHeaderForeColor
     * @see YSpeedCardView#BodyForeColor
     * @see YSpeedCardView#ResBodyForeColor
     * @see YSpeedCardView#FooterForeColor
     * @see YSpeedCardView#ResFooterForeColor
     */
    @ColorInt public int headerForeColor = PublicMember.Default.NoneColor;
    /**
     * In Sheet mode, NoneColor means each cell takes the fore color of its column's TextStyle for
     * that section.
     */
    public void HeaderForeColor(@ColorInt int newValue)
    {
        headerForeColor = newValue;
    }
    @ColorInt public int HeaderForeColor()
    {
        return headerForeColor;
    }
    @AttrRes public int resHeaderForeColor = 0;
    public void ResHeaderForeColor(@AttrRes int newValue)
    {
        resHeaderForeColor = newValue;
    }
    @AttrRes public int ResHeaderForeColor()
    {
        return resHeaderForeColor;
    }
    @ColorInt public int bodyForeColor = PublicMember.Default.NoneColor;
    public void BodyForeColor(@ColorInt int newValue)
    {
        bodyForeColor = newValue;
    }
    @ColorInt public int BodyForeColor()
    {
        return bodyForeColor;
    }
    @AttrRes public int resBodyForeColor = 0;
    public void ResBodyForeColor(@AttrRes int newValue)
    {
        resBodyForeColor = newValue;
    }
    @AttrRes public int ResBodyForeColor()
    {
        return resBodyForeColor;
    }
    @ColorInt public int footerForeColor = PublicMember.Default.NoneColor;
    public void FooterForeColor(@ColorInt int newValue)
    {
        footerForeColor = newValue;
    }
    @ColorInt public int FooterForeColor()
    {
        return footerForeColor;
    }
    @AttrRes public int resFooterForeColor = 0;
    public void ResFooterForeColor(@AttrRes int newValue)
    {
        resFooterForeColor = newValue;
    }
    @AttrRes public int ResFooterForeColor()
    {
        return resFooterForeColor;
    }

    /**
     * Each Sheet cell gets the border type of its section: TopBottomLine for header and footer,
     * TopLine for body by default.
     */
    public BorderType headerBorderType = BorderType.TopBottomLine;
    public void HeaderBorderType(BorderType newValue)
    {
        headerBorderType = newValue;
    }
    public BorderType HeaderBorderType()
    {
        return headerBorderType;
    }
    public BorderType bodyBorderType = BorderType.TopLine;
    public void BodyBorderType(BorderType newValue)
    {
        bodyBorderType = newValue;
    }
    public BorderType BodyBorderType()
    {
        return bodyBorderType;
    }
    public BorderType footerBorderType = BorderType.TopBottomLine;
    public void FooterBorderType(BorderType newValue)
    {
        footerBorderType = newValue;
    }
    public BorderType FooterBorderType()
    {
        return footerBorderType;
    } @ColorInt
    public int borderColor = PublicMember.Default.NoneColor;
    /**
     * Color and width are passed to every Sheet cell; the width is not scaled by screen density.
     */
    public void BorderColor(int newValue) {
        borderColor = newValue;
    }

    @ColorInt
    public int BorderColor() {
        return borderColor;
    }

    public int resBorderColor = 0;
    public void ResBorderColor(int newValue) {
        resBorderColor = newValue;
    }

    public int ResBorderColor() {
        return resBorderColor;
    }

    public int borderWidth = 1;
    public void BorderWidth(int newValue) {
        borderWidth = newValue;
    }

    public int BorderWidth() {
        return borderWidth;
    }

    /**
     * The field is read only when Sheet sections are built, so a new value reaches cells on the
     * next build even though the setter invalidates at once.
     */
    @ColorInt
    public int headerHyperLinkColor = Colors.Blue();
    public void HeaderHyperLinkColor(@ColorInt int newValue)
    {
        headerHyperLinkColor = newValue;
        invalidate();
    }
    @ColorInt public int HeaderHyperLinkColor()
    {
        return headerHyperLinkColor;
    }
    @AttrRes public int resHeaderHyperLinkColor = 0;
    public void ResHeaderHyperLinkColor(@AttrRes int newValue)
    {
        resHeaderHyperLinkColor = newValue;
    }
    @AttrRes public int ResHeaderHyperLinkColor()
    {
        return resHeaderHyperLinkColor;
    }
    @ColorInt public int bodyHyperLinkColor = Colors.Blue();
    public void BodyHyperLinkColor(@ColorInt int newValue)
    {
        bodyHyperLinkColor = newValue;
        invalidate();
    }
    @ColorInt public int BodyHyperLinkColor()
    {
        return bodyHyperLinkColor;
    }
    @AttrRes public int resBodyHyperLinkColor = 0;
    public void ResBodyHyperLinkColor(@AttrRes int newValue)
    {
        resBodyHyperLinkColor = newValue;
    }
    @AttrRes public int ResBodyHyperLinkColor()
    {
        return resBodyHyperLinkColor;
    }
    @ColorInt public int footerHyperLinkColor = Colors.Blue();
    public void FooterHyperLinkColor(@ColorInt int newValue)
    {
        footerHyperLinkColor = newValue;
        invalidate();
    }
    @ColorInt public int FooterHyperLinkColor()
    {
        return footerHyperLinkColor;
    }
    @AttrRes public int resFooterHyperLinkColor = 0;
    public void ResFooterHyperLinkColor(@AttrRes int newValue)
    {
        resFooterHyperLinkColor = newValue;
    }
    @AttrRes public int ResFooterHyperLinkColor()
    {
        return resFooterHyperLinkColor;
    }
    /**
     * Fallback used by createSheetSection when a section's hyperlink color is NoneColor; the
     * section colors default to Colors.Blue(), so the fallback applies only after one is set to
     * NoneColor.
     */
    @ColorInt
    public int hyperLinkColor = Colors.Blue();
    public void HyperLinkColor(@ColorInt int newValue)
    {
        hyperLinkColor = newValue;
        invalidate();
    }
    @ColorInt public int HyperLinkColor()
    {
        return hyperLinkColor;
    }

    /**
     * Means "no row": rows without a pk name get it, touches on views carrying it are ignored, and
     * LastPK returns it when no earlier row exists. Fill(Sheet, ...) overwrites it with the
     * sheet's value.
     */
    public long defaultPK = 0;
    public void DefaultPK(long newValue)
    {
        defaultPK = newValue;
    }
    public long DefaultPK()
    {
        return defaultPK;
    }
    /**
     * Set only by onCellTouched to the pk of the last touched row; FillBest and IsPK read it.
     */
    public long pk = 0;
    public long PK()
    {
        return pk;
    }

    public String PKName(){     return pkName;}
    public void PKName(String newValue){     pkName = newValue;}


    /**
     * When not transparent, body cards whose dataTable index is odd get this background; the
     * stripes follow the source index, so after sorting or filtering adjacent cards can share a
     * color.
     */
    public int lightColor = Colors.Transparent();
    public void LightColor(int newValue)
    {
        lightColor = newValue;
    }
    public int LightColor()
    {
        return lightColor;
    }
    /**
     * The id is looked up in the parent view rather than inside this ScrollView, so the key can
     * sit outside the scrolling content.
     */
    @IdRes public int topKeyRes = 0;
    public void TopKey(@IdRes int newValue) {
        topKeyRes = newValue;
    }

    @IdRes public int TopKey()
    {
        return topKeyRes;
    }

    @IdRes public int bottomKeyRes = 0;
    public void BottomKey(@IdRes int newValue) {
        bottomKeyRes = newValue;
    }

    @IdRes public int BottomKey()
    {
        return bottomKeyRes;
    }
    /**
     * updateScrollButtons changes key visibility only when the container holds at least this many
     * children, counting header, footer, paging and margin views too.
     */
    public int rowCountKey = 20;
    public void RowCountKey(int newValue)
    {
        rowCountKey = newValue;
    }
    public int RowCountKey()
    {
        return rowCountKey;
    }
    /**
     * Passed to Methods.AddEmptyLinearLayout after each page; zero or negative adds nothing.
     */
    public float endMargin = 1.0f;
    public void EndMargin(float newValue) {
        endMargin = newValue;
    }

    public float EndMargin() {
        return endMargin;
    }
    /**
     * When on, showPage hands the page range to cardTimer instead of calling buildPage.
     */
    public boolean timerOn = false;
    public void Timer(boolean newValue)
    {
        timerOn = newValue;
    }
    public boolean Timer()
    {
        return timerOn;
    }
    /**
     * The setter ignores values below 1, which keeps the divisor in PageCount and FindRowPage
     * positive when set through it.
     */
    public int rowPerPage = 25;
    public void RowPerPage(int newValue)
    {
        if (newValue>0)
            rowPerPage = newValue;
    }
    public int RowPerPage()
    {
        return rowPerPage;
    }

    /**
     * Zero-based; only showPage changes it, and only for a page index below PageCount.
     */
    public int currentPage = 0;
    public int CurrentPage() {
        return currentPage;
    }
    //endregion

    //region Override
    @Override
    public void onClick(final View view)
    {
        // CellView clicks go through Push with a callback, while other views reach onCellTouched
        // directly; both paths resolve the pk through pkOf.
        if (view instanceof CellView)
        {
            ((CellView)view).Push(new CellViewOnClickListener() {
                @Override
                public void onClick(CellView cell) {
                    onCellTouched(cell);
                }
            });
        }
        else
            onCellTouched(view);
    }

    /**
     * Adds nothing to ScrollView drawing; CardTimer's invalidate calls only lead to this redraw.
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    /**
     * Apart from single tap, the gesture callbacks only report the event as consumed and take no
     * action.
     */
    @Override
    public boolean onDoubleTap(CellView cellView, MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDown(CellView cellView, MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(CellView cellView, MotionEvent e) {
    }

    /**
     * A single tap on a wired CellView is routed through onClick, so it behaves like a click.
     */
    @Override
    public boolean onSingleTapUp(CellView cellView, MotionEvent e) {
        onClick(cellView);
        return true;
    }

    @Override
    public boolean onFling(CellView cellView, MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public boolean onScroll(CellView cellView, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }
    //endregion

    //region Public Methods
    public void Clear()
    {
        // Removes every section of the page and starts a new registration list, so pkOf, GoTo and
        // GoEnd see nothing until fillCard records cells again.
        Container().removeAllViews();
        cellTags = new ArrayList();
    }
    /**
     * Walks OrderRow in display order and returns the dataTable rows whose pointer is marked
     * Checked; needs sheet to be set.
     */
    public List<DataRow> CheckDataRow() {
        List<DataRow> dataRows = new ArrayList<>();

        for (int i = 0; i < sheet.OrderRow().size(); i++)
        {
            if (sheet.OrderRow().get(i).Checked())
            {
                int r = sheet.OrderRow().get(i).Pointer();
                dataRows.add(sheet.DataTable().Row(r));
            }
        }
        return dataRows;
    }

    /**
     * computeVerticalScrollRange gives the content height, and ScrollView clamps scrollTo to the
     * largest valid offset, so this lands at the very end.
     */
    public void GoBottom()
    {
        this.scrollTo(0, this.computeVerticalScrollRange());
    }

    public void GoTop()
    {
        this.scrollTo(0, 0);
    }
    /**
     * Scrolls to the first recorded view with this pk by asking the ScrollView to bring that child
     * into view; cells are recorded only when a touch listener is set, so without one this does
     * nothing.
     */
    public void GoTo(long pk)
    {

        for (int i = 0; i < cellTags.size(); i++)
        {
            if (((CellTag)cellTags.get(i)).pk == pk)
            {
                View view = ((CellTag)cellTags.get(i)).view;
                requestChildFocus(view, view);
                break;
            }
        }
    }

    /**
     * Uses the last recorded view, which is the last touchable control of the last card on the
     * page.
     */
    public void GoEnd()
    {
        int i = cellTags.size() - 1;
        if (i >= 0)
        {
            View view = ((CellTag)cellTags.get(i)).view;
            requestChildFocus(view, view);
        }
    }

    public void TopBottomKeyOn()
    {
        if (topKeyView != null)
            topKeyView.setVisibility(View.VISIBLE);
        if (bottomKeyView != null)
            bottomKeyView.setVisibility(View.VISIBLE);
    }

    public void TopBottomKeyOff()
    {
        if (topKeyView != null)
            topKeyView.setVisibility(View.INVISIBLE);
        if (bottomKeyView != null)
            bottomKeyView.setVisibility(View.INVISIBLE);
    }

    /**
     * In keyboard-search mode, clearing the bound EditText relies on the text-change path
     * installed by bindFilterEditText to refilter; otherwise the empty filter is applied and the
     * page rebuilt directly.
     */
    public void RestFilter() {
        if (Filter().KeyboardSearch()) {
            if (Filter().EditText() != null)
                Filter().EditText().setText("");
        } else
            OnFilter("");
    }

    public void OnFilter(String word) {
        OnFilter(word, null);
    }

    /**
     * The text is split into words, and a row passes only when every word matches at least one
     * filter field. With a view, only OrderRow is rebuilt, using that view to find fields, and
     * nothing is redrawn; without one, ReFill filters and rebuilds the page.
     */
    public void OnFilter(String word, View view) {
        TextFilter().Text(Methods.WordSplit(word));

        if (view != null) {
            filterRows(view);
        } else
            ReFill();
    }

    /**
     * Keyboard search defaults to on, so typing refilters the card as the text changes.
     */
    public void WidgetFilter(EditText editText)
    {
        WidgetFilter(editText, true);
    }

    public void WidgetFilter(EditText editText, boolean keyboardSearch)
    {
        bindFilterEditText(this, editText, keyboardSearch);
    }

    /**
     * Rebuilds from the current OrderRow without refiltering, keeping any sort; with the default
     * DefaultPK of 0 this opens page 0 with no row selected.
     */
    public void ReCreate() {
        refillFrom(0);
    }

    public void ReFill() {
        ReFill(DefaultPK());
    }

    public void Fill(DataTable dataTable) {
        Fill(dataTable, DefaultPK());
    }

    public void Fill(DataTable dataTable, long initPK) {
        DataTable(dataTable);
        ReFill(initPK);
    }

    /**
     * LastPK runs before the new table is stored, so it finds the row just before the last touched
     * one in the old order; that pk is then selected in the new table if it is still present.
     */
    public void FillBest(DataTable dataTable) {
        Fill(dataTable, LastPK(PK()));
    }

    public void Fill(Sheet sheet) {
        Fill(sheet, DefaultPK());
    }

    /**
     * Each column's Index is set to its position, and CardViewVisible columns are collected and
     * reversed for right-to-left sheets. For example, visible columns 0, 2 and 5 become [5, 2, 0].
     */
    public void Fill(Sheet sheet, long initPK) {
        List<Integer> visibleColumn = new ArrayList<Integer>();
        for (int i = 0; i < sheet.ColumnCount(); i++) {
            SheetColumn col = sheet.Column(i);
            col.Index(i);
            if (col.CardViewVisible()) {
                visibleColumn.add(i);
            }
        }

        int[] columnIndexes = new int[visibleColumn.size()];
        for (int i = 0; i < visibleColumn.size(); i++) {
            int c = 0;
            if (sheet.RightToLeft()) {
                c = visibleColumn.size() - i - 1;
            } else {
                c = i;
            }
            columnIndexes[i] = visibleColumn.get(c);
        }
        Fill(sheet, initPK, columnIndexes);
    }

    public void Fill(Sheet sheet, int... columnIndexes) {
        Fill(sheet, DefaultPK(), columnIndexes);
    }

    /**
     * Switches to Sheet mode and takes the pk name, default pk and table from the sheet before
     * refilling, so values set earlier through the setters are overwritten.
     */
    public void Fill(Sheet sheet, long initPK, int... columnIndexes) {
        setSourceType(SourceType.Sheet);
        this.sheet = sheet;
        PKName(sheet.PKName());

        DefaultPK(sheet.DefaultPK());
        DataTable(sheet.DataTable());

        this.columnIndexes = new ArrayList();
        for (int i = 0; i < columnIndexes.length; i++)
            this.columnIndexes.add(columnIndexes[i]);

        ReFill(initPK);
    }

    /**
     * A body view is built first because filterRows may take its filter fields from it, and
     * filtering must come before refillFrom since summaries and paging read the new OrderRow.
     * filterRows appends rows in table order, so any earlier sort is lost.
     */
    public void ReFill(long pk) {
        View body = createSectionView(CardSection.Body);

        filterRows(body);
        refillFrom(pk);
    }


    public DataRow FindDataRow(Object pk) {
        return DataTable().FindDataRow(PKName(), pk);
    }

    /**
     * Returns the pk of the row just before the matching one in OrderRow order. For pks in order
     * 7, 3, 9: LastPK(9) is 3, while LastPK(7) and a pk not present both give DefaultPK.
     */
    public long LastPK(long pk) {
        long lastPK = DefaultPK();
        long currentPK;

        String pkName = PKName();
        for (int i = 0; i < sheet.OrderRow().size(); i++) {
            int p = sheet.OrderRow().get(i).Pointer();
            currentPK = Convert.ToLong(DataTable().Cell(pkName, p));

            if (currentPK == pk)
                return lastPK;

            lastPK = currentPK;

        }

        return DefaultPK();

    }

    public List<View> FindControls() {
        return Controls.FindAllIFieldControls(Container());
    }

    //endregion

    public final long pkOf(View view)
    {
        // Views that were never recorded give DefaultPK, which onCellTouched treats as no row.
        long pk = DefaultPK();

        for (int i = 0; i < cellTags.size(); i++)
        {
            if (((CellTag)cellTags.get(i)).view == view)
            {
                pk = ((CellTag)cellTags.get(i)).pk;
                break;
            }
        }
        return pk;
    }

    /**
     * The top key shows when the view is scrolled down at all; the bottom key shows while the last
     * child's bottom lies below the viewport. Last child bottom 3000, height 800, scroll 2200
     * gives 0, so the bottom key hides. With fewer than RowCountKey children the keys stay as
     * setupScrollKeys left them.
     */
    public final void updateScrollButtons(int scrollY)
    {
        int childCount = GetChildCount();
        if (childCount >= RowCountKey())
        {
            boolean topShow = scrollY > 0;
            boolean bottomShow = childCount > 0 &&
                    Container().getChildAt(childCount - 1).getBottom() - (getHeight() + getScrollY()) > 0;

            if (topKeyView != null)
                topKeyView.setVisibility(topShow ? View.VISIBLE : View.INVISIBLE);
            if (bottomKeyView != null)
                bottomKeyView.setVisibility(bottomShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * In Xml mode a section exists when its layout resource is set. In Sheet mode the body is
     * always present and the header and footer follow the sheet's visibility flags. TopHeader and
     * Paging give false in both modes.
     */
    public final boolean hasSection(CardSection section)
    {
        boolean r = false;
        if (getDataSource() == SourceType.Xml)
        {
            if (section == CardSection.Header)
                r = Header() !=  PublicMember.Default.NoneResource;
            else
            if (section == CardSection.Body)
                r = Body() !=  PublicMember.Default.NoneResource;
            else
            if (section == CardSection.Footer)
                r = Footer() !=  PublicMember.Default.NoneResource;
        }
        else
        if (getDataSource() == SourceType.Sheet)
        {
            if (section == CardSection.Header)
                r = sheet.ColumnVisible();
            else
            if (section == CardSection.Body)
                r = true;
            else
            if (section == CardSection.Footer)
                r = sheet.FooterVisible();
        }

        return r;
    }

    /**
     * Duplicate entries for the same view are kept; pkOf and GoTo stop at the first match.
     */
    public final void addCell(final View view, final long pk)
    {
        cellTags.add(new CellTag(view,pk));
    }

    /**
     * Inflates the section layout unattached and collects the field names of ISummery controls
     * whose SummeryType is not None; keying the map by name collapses a field that appears in both
     * header and footer.
     */
    public final void addSummaryColumns(Map returnValue, @LayoutRes int sectionRes)
    {
        if (sectionRes !=  PublicMember.Default.NoneResource)
        {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(sectionRes, Container(), false);

            List<View> views = Controls.FindAllIFieldControls(view);
            for (int i = 0; i < views.size(); i++)
            {
                View control = views.get(i);

                if (control instanceof IField)
                {
                    IField iField = (IField)control;

                    String fieldName = Convert.GetString(iField.FieldName()).trim();
                    if (fieldName.length() != 0)
                    {
                        if (control instanceof ISummery)
                        {

                            if (iField instanceof ISummery)
                            {
                                ISummery iFunction = (ISummery)control;

                                if (iFunction.SummeryType() != SummeryType.None)
                                    returnValue.put(fieldName, fieldName);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * A page index at or beyond PageCount is ignored. When isEndPage is true the view scrolls to
     * the bottom after building; the paging buttons pass true.
     */
    public final void showPage(int p, boolean isEndPage)
    {
        if (p < PageCount())
        {
            currentPage = p;

            // Outside paging mode the range covers the whole OrderRow.
            int startRowInPage = 0;
            int endRowInPage = sheet.OrderRow().size();
            if (IsPagingMode())
            {
                startRowInPage = StartRowInPage();
                endRowInPage = EndRowInPage();
            }



            if (Timer())
                cardTimer.start(startRowInPage, endRowInPage);
            else
            {
                buildPage(startRowInPage, endRowInPage);
                // selectedPK is cleared only after buildPage has scrolled to it, so the selection
                // applies to one build.
                selectedPK =DefaultPK();

                if (isEndPage)
                    GoBottom();
            }
        }
    }

    /**
     * Each attribute falls back to the field's current value, so an absent attribute leaves the
     * default unchanged; the TypedArray must be recycled after reading. Among the layout
     * resources, only Paging is read from attributes.
     */
    public final void readAttributes(AttributeSet attrs)
    {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.YSpeedCardView);
        PKName(Convert.GetString(a.getString(R.styleable.YSpeedCardView_PKName)));
        HeaderBackColor(a.getColor(R.styleable.YSpeedCardView_HeaderBackColor, headerBackColor));
        BodyBackColor(a.getColor(R.styleable.YSpeedCardView_BodyBackColor, bodyBackColor));
        FooterBackColor(a.getColor(R.styleable.YSpeedCardView_FooterBackColor, footerBackColor));

        HeaderForeColor(a.getColor(R.styleable.YSpeedCardView_HeaderForeColor, headerForeColor));
        BodyForeColor(a.getColor(R.styleable.YSpeedCardView_BodyForeColor, bodyForeColor));
        FooterForeColor(a.getColor(R.styleable.YSpeedCardView_FooterForeColor, footerForeColor));

        BorderColor(a.getColor(R.styleable.YSpeedCardView_BorderColor, borderColor));

        HeaderHyperLinkColor(a.getColor(R.styleable.YSpeedCardView_HeaderHyperLinkColor, headerHyperLinkColor));
        BodyHyperLinkColor(a.getColor(R.styleable.YSpeedCardView_BodyHyperLinkColor, bodyHyperLinkColor));
        FooterHyperLinkColor(a.getColor(R.styleable.YSpeedCardView_FooterHyperLinkColor, footerHyperLinkColor));

        RowCountKey(a.getInt(R.styleable.YSpeedCardView_RowCountKey, rowCountKey));
        TopKey(a.getResourceId(R.styleable.YSpeedCardView_TopKey, topKeyRes));
        BottomKey(a.getResourceId(R.styleable.YSpeedCardView_BottomKey, bottomKeyRes));
        EndMargin(a.getFloat(R.styleable.YSpeedCardView_EndMargin, endMargin));
        Paging(a.getResourceId(R.styleable.YSpeedCardView_Paging, pagingRes));
        a.recycle();
    }

    /**
     * Rebuilds the card after sorting.
     */
    public void Sort(final String fieldName, final boolean isString, final boolean ascending)
    {
        this.Sort(fieldName,isString,ascending,true);
    }
    public void Sort(final String fieldName, final boolean isString, final boolean ascending,boolean refill)
    {
        // Sorts OrderRow in place; Collections.sort is stable, so rows that compare equal keep
        // their previous relative order, and sorting by a second field keeps the first field's
        // order among ties.
        Collections.sort(sheet.OrderRow(), new Comparator() {
            public int compareRows(SheetRowPointer lSheetRow, SheetRowPointer rSheetRow)
            {
                int r = 0;

                Object leftObject = lSheetRow.Pointer();
                Object rightObject = rSheetRow.Pointer();

                // Without a field name the row pointers are compared numerically
                boolean compareAsString = false;

                if (Convert.GetString(fieldName).trim().length() != 0)
                {
                    // With a field name the cell values are compared, and isString chooses text or
                    // numeric comparison.
                    leftObject = DataTable().Cell(fieldName, lSheetRow.Pointer());
                    rightObject = DataTable().Cell(fieldName, rSheetRow.Pointer());

                    compareAsString = isString;
                }

                Object leftValue = null;
                Object rightValue = null;

                if (ascending)
                {
                    if (compareAsString)
                    {
                        leftValue = Convert.GetString(leftObject);
                        rightValue = Convert.GetString(rightObject);

                        // Both sides pass through Methods.Hooshmand, the same transform filterRows
                        // applies in its search modes, before compareTo.
                        leftValue = Methods.Hooshmand((String)leftValue);
                        rightValue = Methods.Hooshmand((String)rightValue);

                        r = ((String)leftValue).compareTo((String)rightValue);
                    }
                    else
                    {
                        // Numeric comparison orders "10" after "9", whereas text comparison would
                        // put "10" first.
                        if (Convert.ToDouble(leftObject) == Convert.ToDouble(rightObject)) {
                            return 0;
                        } else if (Convert.ToDouble(leftObject) > Convert.ToDouble(rightObject)) {
                            return 1;
                        } else if (Convert.ToDouble(leftObject) < Convert.ToDouble(rightObject)) {
                            return -1;
                        }
                    }
                }
                else
                {
                    if (compareAsString)
                    {
                        leftValue = Convert.GetString(leftObject);
                        rightValue = Convert.GetString(rightObject);

                        leftValue = Methods.Hooshmand((String)leftValue);
                        rightValue = Methods.Hooshmand((String)rightValue);



                        // Descending text order swaps the operands, and the result is clamped to
                        // 1, -1 or 0.
                        if (((String)rightValue).compareTo((String)leftValue) > 0)
                            r = 1;
                        else
                        if (((String)rightValue).compareTo((String)leftValue) < 0)
                            r = -1;
                    }
                    else
                    {
                        if (Convert.ToDouble(leftObject) == Convert.ToDouble(rightObject)) {
                            return 0;
                        } else if (Convert.ToDouble(leftObject) > Convert.ToDouble(rightObject)) {
                            return -1;
                        } else if (Convert.ToDouble(leftObject) < Convert.ToDouble(rightObject)) {
                            return 1;
                        }
                    }
                }

                return r;
            }

            @Override
            public int compare(Object v1, Object v2)
            {
                return compareRows((SheetRowPointer)v1, (SheetRowPointer)v2);
            }
        });

        // The refill starts from pk 0 through refillFrom, which recomputes totals and shows the
        // page that pk selects.
        if (refill)
            refillFrom(0);
    }

    public boolean IsStartPage() {
        return (CurrentPage() == 0);
    }

    public boolean IsEndPage() {
        return (CurrentPage() == PageCount() - 1);
    }

    /**
     * Page 2 with 25 rows per page starts at row 50.
     */
    public int StartRowInPage() {
        return CurrentPage() * RowPerPage();
    }

    /**
     * Only the last page ends at the OrderRow size. With 60 rows and 25 per page the ranges are 0
     * to 25, 25 to 50 and 50 to 60.
     */
    public int EndRowInPage() {
        int r = sheet.OrderRow().size();
        if (CurrentPage() < PageCount() - 1)
            r = StartRowInPage() + RowPerPage();
        return r;
    }

    /**
     * The floor of rows divided by page size, plus one when there is a remainder: 60 rows with 25
     * per page gives 2 + 1 = 3, and 50 rows gives exactly 2. Outside paging mode there is one
     * page.
     */
    public int PageCount() {
        if (!IsPagingMode())
            return 1;

        int r = (int) (sheet.OrderRow().size() * 1.0f / RowPerPage()) +
                        ((sheet.OrderRow().size() % RowPerPage() == 0) ? 0 : 1);

        return r;
    }

    /**
     * Returns the page that holds the pk's position in the filtered, sorted OrderRow, or -1 when
     * the pk is not among the filtered rows.
     */
    public int FindPage(long pk)
    {
        int r = -1;

        String pkName = PKName();

        for (int i = 0; i < sheet.OrderRow().size(); i++) {
            int p = sheet.OrderRow().get(i).Pointer();
            long cPK = Convert.ToLong(DataTable().Cell(pkName, p));

            if (cPK == pk)
            {
                r = i;
                break;
            }
        }

        if (r == -1)
            return r;
        else
            return FindRowPage(r);
    }

    /**
     * Row position 49 with 25 rows per page falls on page 1.
     */
    public int FindRowPage(int r)
    {
        int p = 0; // not paging
        if (IsPagingMode())
            p = ((int)(r*1.0f/RowPerPage()));
        return p;
    }

    /**
     * Paging needs a paging layout and more rows than fit on one page: exactly 25 rows at 25 per
     * page stays a single page. It reads sheet, so it needs one to be set.
     */
    public boolean IsPagingMode()
    {
        return Paging() !=  PublicMember.Default.NoneResource && sheet.OrderRow().size() > RowPerPage() && RowPerPage() > 0;
    }

    /**
     * The spacer is the last child added, below the paging bar.
     */
    public final void addEndMargin()
    {
        if (this.EndMargin() > 0) {
            Methods.AddEmptyLinearLayout(Container(), EndMargin());
        }
    }

    /**
     * The keys are resolved again on every page build, and the scroll listener is installed only
     * when at least one key is found. Both keys start hidden until scrolling calls
     * updateScrollButtons.
     */
    public final void setupScrollKeys()
    {
        topKeyView = null;
        bottomKeyView = null;

        View parent = (View)this.getParent();

        if (TopKey() != 0 && parent != null)
        {
            topKeyView = parent.findViewById(TopKey());
            if (topKeyView != null)
            {
                topKeyView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        GoTop();
                    }
                });
            }
        }
        if (BottomKey() != 0 && parent != null)
        {
            bottomKeyView = parent.findViewById(BottomKey());
            if (bottomKeyView != null) {
                bottomKeyView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        GoBottom();
                    }
                });
            }
        }

        if (topKeyView != null || bottomKeyView != null)
            setOnScrollChangeListener(new View.OnScrollChangeListener() {
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
                {
                    updateScrollButtons(scrollY);
                }
            });
        else
            setOnScrollChangeListener(null);

        TopBottomKeyOff();
    }

    /**
     * The order fixes the on-screen layout: top header, header on the first page, body rows,
     * footer on the last page, paging bar, end margin. Scroll keys and GoTo run after the content
     * so the child count and cellTags are complete.
     */
    public final void buildPage(int startRowInPage, int endRowInPage)
    {
        Clear();
        cellTags = new ArrayList();

        fillTopHeader();
        if (IsStartPage())
            fillHeader();

        fillBody(startRowInPage, endRowInPage);

        if (IsEndPage())
            fillFooter();

        fillPaging();
        addEndMargin();

        setupScrollKeys();
        if (selectedPK !=DefaultPK())
            GoTo(selectedPK);
    }

    /**
     * The summary is computed before showPage so header and footer bind fresh totals; these cover
     * every filtered row, not only the current page. A pk not found among filtered rows falls back
     * to page 0.
     */
    public final void refillFrom(long initPK)
    {
        selectedPK = initPK;

        computeSummary();

        int pageIndex = 0;
        if (initPK !=DefaultPK())
        {
            pageIndex = FindPage(initPK);
            if (pageIndex < 0)
                pageIndex = 0;
        }

        if (OnFill != null) OnFill.Before();


        showPage(pageIndex, false);

        if (OnFill != null) OnFill.After();
    }

    /**
     * Rows are appended to OrderRow in dataTable order. Each word must match one of the filter
     * fields, and the search type decides the test: substring after Methods.Hooshmand or
     * HooshmandWithSpace, numeric equality after Methods.FN2EN, or exact text equality. With words
     * but no filter fields, found stays false and no row passes.
     */
    public final void filterRows(View body)
    {
        if (sheet == null)
            sheet = new Sheet();

        // A blank pk name is taken from the sheet so fillBody can give each card a pk.
        if (Convert.GetString(PKName()).length() == 0)
            PKName(sheet.PKName());
        sheet.OrderRowRest();

        DrawTextFilter textFilter = TextFilter();
        SheetFilter filter = Filter();

        Object[] fieldFilters = FindFieldFilter(body);

        DataRow row;
        String word = "";
        String cell = "";

        for (int r = 0; r < dataTable.RowCount(); r++)
        {
            boolean found = true;

            row = dataTable.Row(r);
            if (textFilter != null && textFilter.Text() != null)
            {
                for (int i = 0; i < textFilter.Text().size(); i++)
                {
                    found = false;
                    word = (String)textFilter.Text().get(i);

                    for (int j = 0; j < fieldFilters.length; j++)
                    {
                        cell = Convert.GetString(row.Column(Convert.GetString(fieldFilters[j]))).trim();
                        if (filter.SearchType() == SearchType.Hooshmand)
                            found = Methods.At(Methods.Hooshmand(word),Methods.Hooshmand(cell)) != -1;
                        else
                        if (filter.SearchType() == SearchType.HooshmandWithSpace)
                            found = Methods.At(Methods.HooshmandWithSpace(word),Methods.HooshmandWithSpace(cell)) != -1;
                        else
                        if (filter.SearchType() == SearchType.Numeric)
                            found = (Convert.ToDouble(Methods.FN2EN(word)) == Convert.ToDouble(Methods.FN2EN(cell)));
                        else
                        if (filter.SearchType() == SearchType.String)
                            found = (Methods.Hooshmand(word).equals(Methods.Hooshmand(cell)));
                        if (found)
                            break;
                    }
                    if (!found) break;
                }
            }
            if (found) {
                sheet.OrderRow().add(new SheetRowPointer(r));
            }
        }
    }

    /**
     * Before runs ahead of inflation and After receives the inflated view, which is added to the
     * container unbound since fillCard never sees it.
     */
    public final void fillTopHeader()
    {
        if (TopHeader() !=  PublicMember.Default.NoneResource)
        {
            if (OnTopHeader !=null)
                OnTopHeader.Before(this);

            LinearLayout container = Container();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View topHeaderView = inflater.inflate(TopHeader(), container, false);
            container.addView(topHeaderView);

            if (OnTopHeader !=null)
                OnTopHeader.After(this,topHeaderView);

            if (OnCardFinished !=null)
                OnCardFinished.OnFinished(CardSection.TopHeader,topHeaderView);
        }
    }

    /**
     * The header binds the summary row with counter 0 and pk 0; with the default DefaultPK of 0,
     * onCellTouched ignores touches on it.
     */
    public final void fillHeader()
    {
        CardSection cardSection = CardSection.Header;

        if (hasSection(cardSection))
        {
            LinearLayout container = Container();
            View sectionView = createSectionView(cardSection);
            container.addView(sectionView);

            if (OnHeaderFill!=null)
                OnHeaderFill.Before();

            fillCard(sectionView, cardSection, 0, 0, summery);

            if (OnHeaderFill!=null)
                OnHeaderFill.After();
        }
    }

    /**
     * Mirrors fillHeader for the last page, binding the same summary row.
     */
    public final void fillFooter()
    {
        CardSection cardSection = CardSection.Footer;

        if (hasSection(cardSection))
        {
            LinearLayout container = Container();
            View sectionView = createSectionView(cardSection);
            container.addView(sectionView);

            if (OnFooterFill!=null)
                OnFooterFill.Before();

            fillCard(sectionView, cardSection, 0, 0, summery);

            if (OnFooterFill!=null)
                OnFooterFill.After();
        }
    }

    /**
     * Counter cells receive row + 1, the 1-based position across all pages, so the first card of
     * page 2 at 25 per page shows 26.
     */
    public final void fillBody(int startRow, int endRow) {
        if (hasSection(CardSection.Body))
        {
            LinearLayout container = Container();
            for (int row = startRow; row < endRow; row++)
            {
                View sectionView = createSectionView(CardSection.Body);
                container.addView(sectionView);

                int p = sheet.OrderRow().get(row).Pointer();
                DataRow dataRow = dataTable.Row(p);
                long pk =DefaultPK();

                String pkName = Convert.GetString(PKName()).trim();
                // A pk column value becomes the card's pk; without a pk name every card carries
                // DefaultPK and cannot be touched.
                if (pkName.length() > 0)
                    pk = Convert.ToLong(dataRow.Column(pkName));

                if (OnRowFill!=null)
                    OnRowFill.Before(sectionView,row, dataRow);

                fillCard(sectionView, CardSection.Body, row + 1, pk, dataRow);

                if (OnRowFill!=null)
                    OnRowFill.After(sectionView,row, dataRow);


                if (p % 2 != 0 && LightColor() != Colors.Transparent())
                    sectionView.setBackgroundColor(LightColor());

            }
        }
    }

    /**
     * Both accessors read Sheet(), so they need a sheet to be set.
     */
    public DrawTextFilter TextFilter()
    {
        return Sheet().TextFilter();
    }
    public SheetFilter Filter()
    {
        return Sheet().Filter();
    }

    /**
     * When the filter lists columns, those columns' field names are searched; otherwise every
     * IField control in the body view with a non-blank field name is. The map removes repeated
     * names, and HashMap value order is unspecified.
     */
    public Object[] FindFieldFilter(View body)
    {
        Map filters = new HashMap();
        List<Integer> filterColumns = Filter().Columns();

        String fieldName = "";
        if (Sheet()!=null && filterColumns!=null && filterColumns.size()>0)
        {
            for (int i=0;i<filterColumns.size();i++)
            {
                fieldName = Sheet().Column(filterColumns.get(i)).FieldName();
                fieldName = Convert.GetString(fieldName).trim();

                if (fieldName.length() != 0)
                    filters.put(fieldName, fieldName);
            }
        }
        else
        {

            List<View> views = Controls.FindAllIFieldControls(body);
            for (int i = 0; i < views.size(); i++)
            {
                View control = views.get(i);

                if (control instanceof IField)
                {
                    IField iField = (IField) control;

                    fieldName = Convert.GetString(iField.FieldName()).trim();
                    if (fieldName.length() != 0)
                        filters.put(fieldName, fieldName);
                }
            }
        }
        return filters.values().toArray();
    }

    /**
     * Xml mode totals the ISummery fields of the header and footer layouts; Sheet mode totals the
     * shown columns marked SumInteger or SumFloat. A one-row table is started with
     * AddRowDefault(0), and each field is accumulated with BigDecimal over every OrderRow row, so
     * 1.5 and 2.25 total exactly 3.75.
     */
    public final void computeSummary() {
        DataTable dataTable = new DataTable();
        Object[] fieldFilters = null;

        if (getDataSource() == SourceType.Xml)
        {
            Map fieldFilterMap = new HashMap();
            addSummaryColumns(fieldFilterMap, Header());
            addSummaryColumns(fieldFilterMap, Footer());

            fieldFilters = fieldFilterMap.values().toArray();
        }
        else
        if (getDataSource() == SourceType.Sheet)
        {
            List columns = new ArrayList();

            for (int i = 0; i < columnIndexes.size(); i++)
            {
                int p = (Integer) columnIndexes.get(i);
                SheetColumn col = sheet.Column(p);
                if (Methods.InList(col.Sum(),new SheetColumnSumType[]{SheetColumnSumType.SumInteger,SheetColumnSumType.SumFloat}))
                    columns.add(col.FieldName());
            }
            fieldFilters = columns.toArray();
        }

        if (fieldFilters != null){
            for (int i = 0; i < fieldFilters.length; i++) {
                dataTable.AddColumn(fieldFilters[i].toString(), DataType.String);
            }
            dataTable.AddRowDefault(0);
            summery = dataTable.Row(0);

            for (int i = 0; i < sheet.OrderRow().size(); i++) {
                int p = sheet.OrderRow().get(i).Pointer();
                DataRow detailRow = this.dataTable.Row(p);
                for (int j = 0; j < fieldFilters.length; j++) {
                    String fieldName = Convert.GetString(fieldFilters[j]);
                    BigDecimal value = new BigDecimal(Methods.ToVal(detailRow.Column(fieldName), false));
                    BigDecimal total = new BigDecimal(Methods.ToVal(Summery().Column(fieldName), false)).add(value);
                    summery.Column(fieldName,total);
                }
            }
        }
    }

    /**
     * Buttons are told apart by PK. 99 shows the 1-based "current/total", such as "2/3" on index 1
     * of 3. -2 and -1 go to the first and previous page, 1 and 2 to the next and last page. On
     * index 1 of 3, previous is labelled "1" and next "3", and the edge buttons are disabled on
     * the first or last page.
     */
    public final void fillPaging() {
        if (IsPagingMode())
        {
            LinearLayout container = Container();
            LayoutInflater inflater = LayoutInflater.from(getContext());

            View pagingView = inflater.inflate(Paging(), container, false);
            container.addView(pagingView);

            List<View> views = Controls.FindAllIFieldControls(pagingView);
            View control;
            for (int i = 0; i < views.size(); i++) {
                control = views.get(i);

                if (control instanceof CellView) {
                    CellView btn = (CellView) control;

                    if (btn.PK() == 99)
                        btn.Text((CurrentPage() + 1) + "/" + PageCount());
                    else
                    {
                        if (btn.PK() == -2)
                        {
                            btn.Text(Convert.GetString(1));
                            btn.setEnabled(CurrentPage() > 0);
                        }
                        else
                        if (btn.PK() == -1)
                        {
                            btn.Text(Convert.GetString(CurrentPage()));
                            btn.setEnabled(CurrentPage() > 0);
                        }
                        else
                        if (btn.PK() == 1)
                        {
                            btn.Text(Convert.GetString(CurrentPage() + 2));
                            btn.setEnabled(CurrentPage() < PageCount() - 1);
                        }
                        else
                        if (btn.PK() == 2)
                        {
                            btn.Text(Convert.GetString(PageCount()));
                            btn.setEnabled(CurrentPage() < PageCount() - 1);
                        }

                        // Every CellView except the 99 label gets a click listener, but one with
                        // another PK does nothing when clicked. Navigation passes isEndPage true,
                        // so after the rebuild the view scrolls down to the new paging bar.
                        control.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View button) {
                                CellView cell = (CellView)button;
                                cell.Push(new CellViewOnClickListener() {
                                    @Override
                                    public void onClick(CellView cell) {
                                        if (cell.PK() == -2)
                                            showPage(0, true);
                                        else
                                        if (cell.PK() == -1)
                                            showPage(currentPage - 1, true);
                                        else
                                        if (cell.PK() == 1)
                                            showPage(currentPage + 1, true);
                                        else
                                        if (cell.PK() == 2)
                                            showPage(PageCount() - 1, true);
                                    }
                                });
                            }
                        });
                    }
                }
            }
            if (OnCardFinished !=null)
                OnCardFinished.OnFinished(CardSection.Paging,pagingView);
        }
    }

    public final void onFilterText(String word)
    {
        OnFilter(word);
    }

    /**
     * The EditText and mode are stored on the sheet's filter, any leftover text is cleared before
     * the new fire callback is assigned, and attachListener comes last so the listener sees that
     * callback.
     */
    public final void bindFilterEditText(final YSpeedCardView owner, EditText editText, boolean keyboardSearch)
    {
        Filter().EditText(editText);
        Filter().KeyboardSearch(keyboardSearch);
        if (Filter().EditText().getText().toString().length() > 0)
            Filter().EditText().setText("");

        // Re-filter the card on text changes while keyboard search is on
        Filter().fire = new SheetFilterFire() {
            @Override
            public void OnTextChanged(String text) {
                if (owner.Filter().KeyboardSearch())
                    owner.onFilterText(text);
            }
        };
        Filter().attachListener();
    }

    /**
     * True once a row touch has recorded a pk other than DefaultPK.
     */
    public boolean IsPK()
    {
        return PK() !=DefaultPK();
    }

    /**
     * A touch on a three-point view goes only to OnTouchThreePoint; otherwise OnTouchData and then
     * OnTouchCell can both fire for the same touch.
     */
    public final void onCellTouched(View view) {

        long pk = pkOf(view);
        if (pk !=DefaultPK()) {
            this.pk = pk;

            boolean eventFound = false;

            if (OnTouchThreePoint != null && view instanceof IThreePoint)
            {
                IThreePoint threePoint = (IThreePoint) view;
                if (threePoint.IsThreePoint())
                {
                    eventFound = true;
                    OnTouchThreePoint.OnTouchThreePoint(this,pk,view);
                }
            }

            if (!eventFound) {
                if (OnTouchData !=null)
                    OnTouchData.OnClick(this, pk, view);
                if (OnTouchCell !=null)
                    OnTouchCell.OnClick(this, pk, view);
            }
        }
    }

    /**
     * Xml sections are inflated unattached on every call, and Sheet sections are built by
     * createSheetSection; top header and paging give null in Xml mode.
     */
    public final View createSectionView(CardSection cardSection) {
        if (getDataSource() == SourceType.Xml)
        {
            LinearLayout container = Container();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            if (cardSection == CardSection.Header)
                return inflater.inflate(Header(), container, false);
            else if (cardSection == CardSection.Body)
                return inflater.inflate(Body(), container, false);
            else  if (cardSection == CardSection.Footer)
                return inflater.inflate(Footer(), container, false);
            else
                return null;
        }
        else
        if (getDataSource() == SourceType.Sheet)
            return createSheetSection(cardSection);
        else
            return null;
    }
    /**
     * Each column becomes a vertical wrapper with zero width whose weight is the column Width, so
     * the row's width is shared in proportion: widths 1, 2, 1 give a quarter, a half and a
     * quarter. The section height is scaled by density, so 30 at density 2.0 gives 60 px.
     */
    public final LinearLayout createSheetSection(CardSection cardSection)
    {
        int textHeight = 0;

        float density = getContext().getResources().getDisplayMetrics().density;


        if (cardSection == CardSection.Header)
            textHeight = sheet.PivotColumnHeight();
        else
        if (cardSection == CardSection.Body)
            textHeight = sheet.PivotDetailHeight();
        else
        if (cardSection == CardSection.Footer)
            textHeight = sheet.PivotFooterHeight();

        // Negative heights are layout constants and are used unscaled
        if (textHeight >= 0)
            textHeight = (int)(textHeight*density);

        LinearLayout sheetSection = new LinearLayout(getContext());

        if (cardSection == CardSection.Header)
            sheetSection.setBackgroundColor(HeaderBackColor());
        else
        if (cardSection == CardSection.Body)
            sheetSection.setBackgroundColor(BodyBackColor());
        else
        if (cardSection == CardSection.Footer)
            sheetSection.setBackgroundColor(FooterBackColor());

        sheetSection.setOrientation(LinearLayout.HORIZONTAL);
        sheetSection.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Context context = getContext();

        int rightColumnIndex = 0;
        SheetColumn sheetColumn = null;
        for (int rightToLeftColumnIndex = 0; rightToLeftColumnIndex < columnIndexes.size(); rightToLeftColumnIndex++) {

            rightColumnIndex = (Integer) columnIndexes.get(rightToLeftColumnIndex);
            sheetColumn = sheet.Column(rightColumnIndex);

            LinearLayout wrapCell = new LinearLayout(context);
            wrapCell.setOrientation(LinearLayout.VERTICAL);
            wrapCell.setBackgroundColor(0);


            LinearLayout.LayoutParams cellLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            cellLayoutParams.weight = sheetColumn.Width();
            wrapCell.setLayoutParams(cellLayoutParams);
            sheetSection.addView(wrapCell);

            YExtendView ctrl = new YExtendView(context);
            // Each cell's view id and PK are its sheet column index, so cells of the same column
            // share an id across cards.
            ctrl.setId(rightColumnIndex);
            ctrl.BackColor(0);
            ctrl.PK(rightColumnIndex);
            ctrl.FieldType(FieldType.String);

            TextStyle textStyle = null;
            if (cardSection == CardSection.Header)
            {
                textStyle = sheetColumn.Header();

                ctrl.Value(sheetColumn.Caption());

                if (HeaderForeColor() == PublicMember.Default.NoneColor)
                    ctrl.ForeColor(textStyle.ForeColor());
                else
                    ctrl.ForeColor(HeaderForeColor());

                if (HeaderHyperLinkColor() == PublicMember.Default.NoneColor)
                    ctrl.HyperLinkColor(HyperLinkColor());
                else
                    ctrl.HyperLinkColor(HeaderHyperLinkColor());

                ctrl.BorderType(HeaderBorderType());
            }
            else
            if (cardSection == CardSection.Body)
            {
                textStyle = sheetColumn.Detail();

                ctrl.IsSortable(sheetColumn.Sortable());

                // The listed numeric formats switch the cell to FieldType Number; every other
                // format keeps String.
                if (Methods.InList(textStyle.Format(),new TextFormat[]{TextFormat.FarsiNumericNotZero,TextFormat.FarsiNumericSeparator,TextFormat.FarsiNumericSeparatorNotZero,
                                                                        TextFormat.FarsiNumberAgeFormat,TextFormat.LatinNumberAgeFormat,TextFormat.LatinNumericNotZero,TextFormat.LatinNumericSeparator,TextFormat.LatinNumericSeparatorNotZero}))
                ctrl.FieldType(FieldType.Number);

                ctrl.ToolTipText(sheetColumn.Caption());

                // Field columns bind by field name; Counter columns get FunctionType Counter,
                // which fillCard fills with the row counter.
                if (sheetColumn.ColumnType() == SheetColumnType.Field)
                    ctrl.FieldName(sheetColumn.FieldName());
                else
                if (sheetColumn.ColumnType() == SheetColumnType.Counter)
                    ctrl.FunctionType(FunctionType.Counter);

                if (BodyForeColor() == PublicMember.Default.NoneColor)
                    ctrl.ForeColor(textStyle.ForeColor());
                else
                    ctrl.ForeColor(BodyForeColor());

                if (BodyHyperLinkColor() == PublicMember.Default.NoneColor)
                    ctrl.HyperLinkColor(HyperLinkColor());
                else
                    ctrl.HyperLinkColor(BodyHyperLinkColor());

                ctrl.BorderType(BodyBorderType());
            }
            else
            if (cardSection == CardSection.Footer)
            {
                textStyle = sheetColumn.Footer();


                // Summed columns bind their field name and read the total from the summary row;
                // other columns show the column's fixed SumValue text.
                if (Methods.InList(sheetColumn.Sum(),new SheetColumnSumType[]{SheetColumnSumType.SumInteger,SheetColumnSumType.SumFloat}))
                    ctrl.FieldName(sheetColumn.FieldName());
                else
                    ctrl.Value(Convert.GetString(sheetColumn.SumValue()));

                if (FooterForeColor() == PublicMember.Default.NoneColor)
                    ctrl.ForeColor(textStyle.ForeColor());
                else
                    ctrl.ForeColor(FooterForeColor());

                if (FooterHyperLinkColor() == PublicMember.Default.NoneColor)
                    ctrl.HyperLinkColor(HyperLinkColor());
                else
                    ctrl.HyperLinkColor(FooterHyperLinkColor());

                ctrl.BorderType(FooterBorderType());
            }

            // TextStyle margins become the cell's padding, scaled by density.
            ctrl.setPadding((int)(textStyle.Margin().Left()*density),(int)(textStyle.Margin().Top()*density),(int)(textStyle.Margin().Right()*density),(int)(textStyle.Margin().Bottom()*density));

            ctrl.Font(textStyle.Font());



            // Alignment types other than Right, Center and Left leave the cell's gravity
            // unchanged.
            if (textStyle.HorizontalAlignType() == HorizontalAlignType.Right)
                ctrl.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            else
                if (textStyle.HorizontalAlignType() == HorizontalAlignType.Center)
                ctrl.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            else
                if (textStyle.HorizontalAlignType() == HorizontalAlignType.Left)
                ctrl.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            ctrl.Format(textStyle.Format());
            ctrl.IsHyperLink(textStyle.HyperLink());
            ctrl.BorderWidth(BorderWidth());
            ctrl.BorderColor(BorderColor());
            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, textHeight);
            cellParams.setMargins(0,0,0,0);
            ctrl.setLayoutParams(cellParams);
            wrapCell.addView(ctrl);
        }

        return sheetSection;
    }
    /**
     * Each card control is handled in turn: expanders are linked to the card view and get only
     * OnCellFill.Before. Other controls are wired for touch, recorded in cellTags by the listener
     * rules, and filled either by their function (Counter gets rowCounter, any other function an
     * empty value) or from dataRow by field name.
     */
    public final void fillCard(final View view, CardSection section, int rowCounter, long pk, DataRow dataRow) {
        List<View> controls = Controls.FindAllCardControls(view);

        for (int i = 0; i < controls.size(); i++) {
            final View control = controls.get(i);
            CellView cv;
            if (control instanceof CellView && (cv = (CellView)control).ViewType()==ViewType.Expander)
            {
                cv.LinkReferenceParent(view);
                if (OnCellFill!=null)
                    OnCellFill.Before(this,view,section,pk,(IField)control);
            }
            else
            {
                // With OnTouchCell set every non-expander control is recorded. Otherwise fields
                // and run-time controls are recorded when OnTouchData is set, and three-point
                // fields when OnTouchThreePoint is set.
                if (OnTouchCell !=null)
                    addCell(control, pk);

                if (control instanceof CellView)
                {
                    CellView cellView = (CellView)control;
                    // CellViews get gesture detection with this view as handler, so taps arrive
                    // through onSingleTapUp; other controls use this view as their click listener.
                    cellView.GestureDetector(true);
                    cellView.OnGestureDetector = this;
                }
                else
                    control.setOnClickListener(this);

                if (control instanceof IField) {
                    if (OnTouchCell ==null && OnTouchData !=null)
                        addCell(control, pk);

                    IField field = (IField) control;

                    if (OnCellFill!=null)
                        OnCellFill.Before(this,view,section,pk,field);

                    if (control instanceof IFunction && ((IFunction) control).FunctionType() != FunctionType.None) {
                        IFunction iFunction = (IFunction) control;
                        if (iFunction.FunctionType() == FunctionType.Counter)
                            field.Value(rowCounter);
                        else
                            field.Value("");
                        if (OnCellFill!=null)
                            OnCellFill.After(this,view,section,pk,field);
                    } else {
                        String fieldName = Convert.GetString(field.FieldName()).trim();

                        if (fieldName.length() != 0)
                        {
                            // Header and footer cards pass the summary row here, so their fields
                            // show totals rather than row values.
                            field.Value(dataRow.Column(fieldName));
                            if (OnCellFill!=null)
                                OnCellFill.After(this,view,section,pk,field);
                        }
                    }

                    if (OnTouchCell ==null &&  OnTouchThreePoint!=null && control instanceof IThreePoint)
                    {
                        IThreePoint threePoint = (IThreePoint)control;
                        if (threePoint.IsThreePoint())
                            addCell(control, pk);
                    }
                }
                else
                if (control instanceof ICardViewOnRunTime)
                {
                    ICardViewOnRunTime iCardViewRunTime = (ICardViewOnRunTime)control;
                    // Run-time controls are handed to OnRunTime to fill only when IsRunTime
                    // reports true.
                    if (iCardViewRunTime.IsRunTime())
                    {
                        if (OnTouchCell ==null && OnTouchData !=null)
                            addCell(control, pk);

                        if (OnRunTime!=null) OnRunTime.OnFill(this,view,pk,iCardViewRunTime);
                    }
                }

            }
        }
        // Raised once per card, after all of its controls have been bound.
        if (OnCardFinished !=null)
            OnCardFinished.OnFinished(section,view);
    }
}
