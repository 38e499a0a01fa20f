/*
 * Shows the rows of a Sheet's DataTable as a scrolling list or grid, built from up to four layout
 * resources (top header, header, body, footer) plus a blank spacer at the end. A fill runs
 * applyFilter to rebuild the sheet's OrderRow from the current text filter, then rebuild, which
 * totals the header and footer fields into the summery row, installs a fresh SpeedAdapter and
 * layout manager, and optionally scrolls to a key. The adapter recomputes section positions on
 * every item count, and each bound view goes to fillTopHeader, fillHeader, bindRow or fillFooter,
 * which push values into field controls through fillCards. Body controls get click listeners that
 * route through onClick and touchItem to the touch callbacks. A Sheet and a body layout must be
 * set before any Fill, and the header and footer resources before rebuild, since every path reads
 * them.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CardViewOnLongPressCellView;

public class YSpeedRecyclerView extends RecyclerView implements View.OnClickListener {


    /**
     * Its Before and After run around each rebuild, before the adapter is replaced and after the
     * scroll keys are set up.
     */
    public CardViewOnFill OnFill;
    /**
     * Runs around fillHeader; OnFooterFill does the same for fillFooter.
     */
    public CardViewOnFill OnHeaderFill;
    public CardViewOnFill OnFooterFill;
    /**
     * Receives this view in Before and the bound row in After; the top header gets no card values
     * of its own.
     */
    public CardViewOnTopHeader OnTopHeader;
    /**
     * Gets the row view, its index in OrderRow and its DataRow, before and after the row's cards
     * are filled.
     */
    public CardViewOnRowFill OnRowFill;
    /**
     * Called for each field control in fillCards: Before ahead of the value being set, After once
     * a value is in place.
     */
    public CardViewOnCellFill OnCellFill;
    /**
     * Fires once per filled section, after all its cards are done, with the section kind and the
     * row view.
     */
    public CardViewOnCardFinished OnCardFinished;
    /**
     * When set, every card control in a body row gets a click listener, whether or not it received
     * data; it is called after OnTouchData.
     */
    public CardViewOnCellClick OnTouchCell;
    /**
     * Only controls that were bound to data, a counter, a function or a runtime fill get a
     * listener for this callback.
     */
    public CardViewOnCellClick OnTouchData;
    /**
     * Takes the touch on its own, and OnTouchData and OnTouchCell are skipped, when the touched
     * view is an IThreePoint whose IsThreePoint is true.
     */
    public CardViewOnTouchThreePoint OnTouchThreePoint;
    public CardViewOnLongPressCellView OnLongPressCellView;
    /**
     * Fills ICardViewOnRunTime controls whose IsRunTime is true; without it such controls get no
     * data listener.
     */
    public CardViewOnRunTime OnRunTime;
    /**
     * Decides per DataTable row whether it passes, but only for SearchType.Custom with a non-empty
     * keyword.
     */
    public CardViewOnCustomFilter OnCustomFilter;

    /**
     * Supplies the DataTable, OrderRow (the pointers of the visible rows in display order), the
     * filter, the key column name and DefaultPK. The public field and Sheet() are the same
     * reference.
     */
    public Sheet sheet;

    @LayoutRes
    public int Body() {
        return bodyResource;
    }

    public void Body(@LayoutRes int body) {
        bodyResource = body;
    }

    @IdRes
    public int BottomKey() {
        return bottomKey;
    }

    public void BottomKey(@IdRes int bottomKey) {
        this.bottomKey = bottomKey;
    }

    /**
     * Walks OrderRow in display order and collects the DataTable rows whose pointer is checked, so
     * rows hidden by the filter are never returned.
     */
    public List<DataRow> CheckDataRow() {
        List<DataRow> aa = new ArrayList<>();
        for (int i = 0; i < sheet.OrderRow().size(); i++) {
            if (sheet.OrderRow().get(i).Checked()) {
                int ii = sheet.OrderRow().get(i).Pointer();
                DataRow dr = sheet.DataTable().Row(ii);
                aa.add(dr);
            }
        }
        return aa;
    }

    /**
     * Only drops cached views; the adapter, OrderRow and the data stay as they are.
     */
    public void Clear() {
        this.getRecycledViewPool().clear();
    }

    public float EndGap() {
        return endGap;
    }

    public void EndGap(float endGap) {
        this.endGap = endGap;
    }

    /**
     * DefaultPK as the target means rebuild skips the scroll.
     */
    public void Fill() {
        long pk = Sheet().DefaultPK();
        Fill(pk);
    }

    /**
     * Captures the key of the row shown just above the current PK using the old table and order,
     * then swaps in the new table and refills, scrolling to that key. For example, with order keys
     * 10, 20, 30 and PK 20 it scrolls to 10; with PK 10 it gets DefaultPK and does not scroll.
     */
    public void FillBest(DataTable dt) {
        long pk1 = LastPK(PK());
        Sheet().DataTable(dt);
        Fill(pk1);
    }

    public void Fill(Sheet sheet) {
        Fill(sheet, sheet.DefaultPK());
    }

    public void Fill(Sheet sheet, long pk) {
        Sheet(sheet);
        Fill(pk);
    }

    /**
     * The body layout is inflated only to serve as the root in which FindFieldFilter looks for
     * IField controls when the filter names no columns. applyFilter must run before rebuild,
     * because the summary and the adapter's item count read the new OrderRow.
     */
    public void Fill(long pk) {
        View row = inflateSection(CardSection.Body);
        applyFilter(row);
        rebuild(pk);
    }

    public SheetFilter Filter() {
        return Sheet().Filter();
    }

    public DataRow FindDataRow(Object primaryKey) {
        DataTable table = Sheet().DataTable();
        String name = Sheet().PKName();
        return table.FindDataRow(name, primaryKey);
    }

    /**
     * Picks the field names the text filter searches: the filter's Columns mapped to sheet field
     * names when there are any, otherwise the FieldName of every IField control found under v.
     * Blank names are skipped and the map removes duplicates, so the order of the returned names
     * follows the HashMap and not the layout.
     */
    public Object[] FindFieldFilter(View v) {
        Map<String, String> hashMap = new HashMap<String, String>();
        List<Integer> columns = Filter().Columns();
        if (Sheet() != null && columns != null && columns.size() > 0) {
            for (int i = 0; i < columns.size(); i++) {
                int columnIndex = columns.get(i);
                String fieldName = Sheet().Column(columnIndex).FieldName();
                fieldName = Convert.GetString(fieldName).trim();
                if (fieldName.length() == 0)
                    continue;
                hashMap.put(fieldName, fieldName);
            }
        } else {
            List<View> data = Controls.FindAllIFieldControls(v);
            for (int i = 0; i < data.size(); i++) {
                View view = data.get(i);
                if (!(view instanceof IField))
                    continue;
                String fieldName = ((IField) view).FieldName();
                fieldName = Convert.GetString(fieldName).trim();
                if (fieldName.length() == 0)
                    continue;
                hashMap.put(fieldName, fieldName);
            }
        }
        return hashMap.values().toArray();
    }

    public long FindFirstVisibleItemPK() {
        int i = FindFirstVisibleItemPosition();
        // Returns DefaultPK when nothing is visible, the order is empty or only the rows' end is
        // in view. A header on top counts as the first row.
        if (i >= 0 && Sheet().OrderRow().size() > 0) {
            // Turns the adapter position into an OrderRow index. With a top header and a header,
            // bodyStartPosition is 2, so position 5 gives index 3, and positions 0 and 1 are
            // clamped to index 0.
            i = Math.max(0, i - ((SpeedAdapter) getAdapter()).bodyStartPosition);
            if (i < Sheet().OrderRow().size()) {
                return Sheet().FindPkFromOrder(i);
            }
        }
        return Sheet().DefaultPK();
    }

    /**
     * GridLayoutManager is a subclass of LinearLayoutManager, so both branches make the same call;
     * any other manager yields NO_POSITION (-1).
     */
    public int FindFirstVisibleItemPosition() {
        final LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    public int Footer() {
        return footerResource;
    }

    public void Footer(@LayoutRes int footer) {
        footerResource = footer;
    }

    /**
     * Inflates a new, unattached copy of the body layout; the container only supplies LinearLayout
     * layout params for its root.
     */
    public View GetBodyView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        return inflater.inflate(Body(), getContainerLayout(), false);
    }

    /**
     * The last adapter position is the end spacer whenever EndGap is zero or more, otherwise the
     * footer or the last row.
     */
    public void GoBottom() {
        if (getAdapter() == null) {
            return;
        }
        int count = getAdapter().getItemCount();
        if (count > 0) {
            scrollToPosition(count - 1);
        }
    }

    /**
     * Needs the SpeedAdapter installed by rebuild. FindIndex gives the key's index in OrderRow,
     * which is offset past the header items; a negative index (key not shown) means no scroll.
     */
    public void GoTo(long pk) {
        if (getAdapter() == null) {
            return;
        }
        SpeedAdapter adapter = (SpeedAdapter) getAdapter();
        int count = adapter.getItemCount();
        if (count > 0) {
            int index = Sheet().FindIndex(pk);
            if (index >= 0) {
                scrollToPosition(adapter.bodyStartPosition + index);
            }
        }
    }

    /**
     * Also hides the top button, which setupScrollKeys bound to this method.
     */
    public void GoTop() {
        if (getAdapter() == null) {
            return;
        }
        int count = getAdapter().getItemCount();
        if (count > 0) {
            scrollToPosition(0);
            if (topButton != null) {
                topButton.setVisibility(INVISIBLE);
            }
        }
    }

    public int Header() {
        return headerResource;
    }

    public void Header(@LayoutRes int header) {
        headerResource = header;
    }

    /**
     * True once touchItem has stored a key that differs from DefaultPK.
     */
    public boolean IsPK() {
        return PK() != Sheet().DefaultPK();
    }

    // Returns the key of the row just before the given one in the current order.
    public long LastPK(long lng) {
        long lng1 = Sheet().DefaultPK();
        String keyFieldName = Sheet().PKName();
        for (int i = 0; i < sheet.OrderRow().size(); i++) {
            int ii = sheet.OrderRow().get(i).Pointer();
            long lng2 = Convert.ToLong(Sheet().DataTable().Cell(keyFieldName, ii));
            // lng1 trails one step behind the loop, so a match returns the previous key. With keys
            // 10, 20, 30, asking for 20 gives 10, asking for 10 returns the starting DefaultPK,
            // and a key not in the order also gives DefaultPK.
            if (lng2 == lng)
                return lng1;
            lng1 = lng2;
        }
        return Sheet().DefaultPK();
    }

    /**
     * Passes no root view, so the whole list is refilled.
     */
    public void OnFilter(String text) {
        OnFilter(text, null);
    }

    /**
     * With a root view, only OrderRow and the totals are recomputed and the adapter is kept and
     * told of the change. Without one, the whole list is refilled with no scroll target.
     */
    public void OnFilter(String text, View rootView) {
        // The text is split into words, and in applyFilter a row must match every word in at least
        // one field.
        TextFilter().Text(Methods.WordSplit(text));
        if (rootView != null) {
            applyFilter(rootView);
            buildSummery();
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
        } else {
            long nullKey = Sheet().DefaultPK();
            Fill(nullKey);
        }
    }

    public long PK() {
        return pk;
    }

    /**
     * Keeps the current OrderRow without refiltering; the target key 0 causes a GoTo(0) only when
     * DefaultPK is not 0.
     */
    public void ReCreate() {
        rebuild(0);
    }

    /**
     * In keyboard-search mode only the EditText is emptied, and refiltering is left to the
     * text-change callback set by setupFilterWidget; otherwise the list is refilled with an empty
     * filter.
     */
    public void RestFilter() {
        if (Filter().KeyboardSearch()) {
            if (Filter().EditText() != null) {
                Filter().EditText().setText("");
            }
        } else {
            OnFilter("");
        }
    }

    public boolean RightToLeft() {
        return rightToLeft;
    }

    public void RightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }

    /**
     * Returns the display scale factor, not a dpi value: 2.0 on a 320 dpi screen.
     */
    public float ScreenDensity() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float densityDpi = displayMetrics.density;
        return densityDpi;
    }

    public Sheet Sheet() {
        return sheet;
    }

    public void Sheet(Sheet sheet) {
        this.sheet = sheet;
    }

    /**
     * When false, the footer is hidden while the DataTable has no rows at all; a filter that
     * leaves nothing visible does not hide it.
     */
    public boolean ShowFooterZeroRowCont() {
        return showFooterZeroRowCount;
    }

    public void ShowFooterZeroRowCont(boolean showFooterZeroRowCount) {
        this.showFooterZeroRowCount = showFooterZeroRowCount;
    }

    /**
     * Always rebuilds the list after sorting.
     */
    public void Sort(final String FieldName, final boolean String, final boolean Ascending) {
        Sort(FieldName, String, Ascending, true);
    }

    /**
     * Sorts OrderRow in place by a cell of each row. A blank FieldName compares the row pointers
     * numerically, that is by table order, and ignores the String flag. In string mode both cells
     * pass through Methods.Hooshmand and compareTo. Otherwise cells compare as doubles, so
     * ascending 3 vs 5 gives -1 and descending gives 1. With RecycleView false, the views keep the
     * old order until the next rebuild.
     */
    public void Sort(final String FieldName, final boolean String, final boolean Ascending, boolean RecycleView) {
        Collections.sort(sheet.OrderRow(), new Comparator<SheetRowPointer>() {
            public int compare(SheetRowPointer o1, SheetRowPointer o2) {
                Object x1 = o1.Pointer();
                Object x2 = o2.Pointer();
                boolean asString = String;
                if (Convert.GetString(FieldName).trim().length() != 0) {
                    x1 = Sheet().DataTable().Cell(FieldName, o1.Pointer());
                    x2 = Sheet().DataTable().Cell(FieldName, o2.Pointer());
                } else {
                    asString = false;
                }
                if (Ascending && asString) {
                    x1 = Methods.Hooshmand(Convert.GetString(x1));
                    x2 = Methods.Hooshmand(Convert.GetString(x2));
                    return ((String) x1).compareTo((String) x2);
                } else if (Ascending == false && asString) {
                    x1 = Methods.Hooshmand(Convert.GetString(x1));
                    x2 = Methods.Hooshmand(Convert.GetString(x2));
                    return ((String) x2).compareTo((String) x1);
                } else if (Convert.ToDouble(x1) == Convert.ToDouble(x2)) {
                    return 0;
                } else if (Convert.ToDouble(x1) > Convert.ToDouble(x2)) {
                    return !Ascending ? -1 : 1;
                } else if (Convert.ToDouble(x1) < Convert.ToDouble(x2)) {
                    return Ascending ? -1 : 1;
                } else {
                    return 0;
                }
            }
        });
        if (RecycleView) {
            rebuild(0);
        }
    }

    public int SpanCount() {
        return spanCount;
    }

    /**
     * Clamps to 1..255: 0 becomes 1 and 300 becomes 255.
     */
    public void SpanCount(int spanCount) {
        if (spanCount < 1) {
            spanCount = 1;
        } else if (spanCount > 255) {
            spanCount = 255;
        }
        this.spanCount = spanCount;
    }

    public boolean SpanSquare() {
        return spanSquare;
    }

    public void SpanSquare(boolean spanSquare) {
        this.spanSquare = spanSquare;
    }

    public DataRow Summery() {
        return summery;
    }

    public void Summery(DataRow summery) {
        this.summery = summery;
    }

    public DrawTextFilter TextFilter() {
        return Sheet().TextFilter();
    }

    /**
     * Acts only on buttons that setupScrollKeys found; TopBottomKeyOn below is the matching show.
     */
    public void TopBottomKeyOff() {
        if (topButton != null) {
            topButton.setVisibility(INVISIBLE);
        }
        if (bottomButton != null) {
            bottomButton.setVisibility(INVISIBLE);
        }
    }

    public void TopBottomKeyOn() {
        if (topButton != null) {
            topButton.setVisibility(VISIBLE);
        }
        if (bottomButton != null) {
            bottomButton.setVisibility(VISIBLE);
        }
    }

    @LayoutRes
    public int TopHeader() {
        return topHeaderResource;
    }

    public void TopHeader(@LayoutRes int topHeader) {
        topHeaderResource = topHeader;
    }

    @IdRes
    public int TopKey() {
        return topKey;
    }

    public void TopKey(@IdRes int topKey) {
        this.topKey = topKey;
    }

    /**
     * Keyboard search is on by default, so every text change refilters the list.
     */
    public void WidgetFilter(EditText widget) {
        WidgetFilter(widget, true);
    }

    public void WidgetFilter(EditText widget, boolean keyboardSearch) {
        setupFilterWidget(this, widget, keyboardSearch);
    }

    public YSpeedRecyclerView(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads XML attributes; the one-argument one keeps the field defaults.
     */
    public YSpeedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * View types returned by getItemViewType; any position that is not a header, footer or spacer
     * is a body row (0).
     */
    private static final int SlowAdapterViewType_TopHeader = 1;
    private static final int SlowAdapterViewType_Header = 2;
    private static final int SlowAdapterViewType_Footer = 3;
    private static final int SlowAdapterViewType_EndSpacer = 4;
    private static final int SlowAdapterViewType_Body = 0;

    /**
     * NoneResource marks a section as absent; hasSection and collectSummeryKeys test for it.
     */
    public int topHeaderResource = PublicMember.Default.NoneResource;
    public int headerResource = PublicMember.Default.NoneResource;
    public int bodyResource = PublicMember.Default.NoneResource;
    public int footerResource = PublicMember.Default.NoneResource;

    /**
     * Single-row table of totals rebuilt by buildSummery and bound to the header and footer.
     */
    public DataRow summery;
    public boolean showFooterZeroRowCount = true;
    public int spanCount = 1;
    public boolean spanSquare = false;
    /**
     * Read only by the grid layout manager's isLayoutRTL; a single-column list uses a plain
     * LinearLayoutManager and ignores it.
     */
    public boolean rightToLeft = true;
    /**
     * View ids looked up in the parent by setupScrollKeys; 0 means no button.
     */
    public int topKey = 0;
    public int bottomKey = 0;
    /**
     * Height of the end spacer in dp. The spacer item exists whenever this is zero or more, so the
     * default adds a zero-height item.
     */
    public float endGap = 0;
    /**
     * Key of the last touched row; touchItem sets it and rebuild resets it to 0.
     */
    public long pk = 0;

 

    /**
     * Maps adapter positions to sections: top header, header, body rows, footer, spacer, in that
     * order. Positions are recomputed on each getItemCount, so view types and binding follow the
     * current OrderRow size.
     */
    public class SpeedAdapter extends RecyclerView.Adapter {
        // Adapter position of each section; -1 when the section is not shown.
        public int topHeaderPosition = -1;
        public int headerPosition = -1;
        public int bodyStartPosition = -1;
        public int footerPosition = -1;
        public int spacerPosition = -1;

        public YSpeedRecyclerView owner;

 
        public SpeedAdapter(YSpeedRecyclerView owner) {
            super();
            this.owner = owner;
        }

        /**
         * Example: with a top header, a header, 5 visible rows, a footer and EndGap 0, the
         * positions are 0, 1, 2 to 6, 7 and 8, and the count is 9.
         */
        public final int computeItemCount() {
            topHeaderPosition = -1;
            headerPosition = -1;
            bodyStartPosition = -1;
            footerPosition = -1;

            int count = 0;
            if (owner.hasSection(CardSection.TopHeader)) {
                topHeaderPosition = count;
                count++;
            }
            if (owner.hasSection(CardSection.Header)) {
                headerPosition = count;
                count++;
            }
            if (owner.hasSection(CardSection.Body)) {
                bodyStartPosition = count;
                count = count + owner.Sheet().OrderRow().size();
            }
            if (owner.hasSection(CardSection.Footer)) {
                footerPosition = count;
                count++;
            }
            if (owner.EndGap() >= 0) {
                spacerPosition = count;
                count++;
            }
            return count;
        }

        @Override
        public SpeedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int layoutId = owner.Body();
            if (viewType == SlowAdapterViewType_TopHeader) {
                layoutId = owner.TopHeader();
            } else if (viewType == SlowAdapterViewType_Header) {
                layoutId = owner.Header();
            } else if (viewType == SlowAdapterViewType_Footer) {
                layoutId = owner.Footer();
            } else if (viewType == SlowAdapterViewType_EndSpacer) {
                View spacer = owner.createSpacer();
                return new SpeedHolder(this, spacer);
            }
            View rowView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            if (owner.SpanSquare()) {
                int width = owner.getContext().getResources().getDisplayMetrics().widthPixels;
                int mWidth = width / owner.SpanCount();
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mWidth);
                rowView.setLayoutParams(lp);
            }
            return new SpeedHolder(this, rowView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SpeedHolder slowHolder = (SpeedHolder) holder;
            slowHolder.dispatchClick();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == topHeaderPosition) {
                return SlowAdapterViewType_TopHeader;
            } else if (position == headerPosition) {
                return SlowAdapterViewType_Header;
            } else if (position == footerPosition) {
                return SlowAdapterViewType_Footer;
            } else if (position == spacerPosition) {
                return SlowAdapterViewType_EndSpacer;
            }
            return SlowAdapterViewType_Body;
        }

        @Override
        public int getItemCount() {
            return computeItemCount();
        }

        public class SpeedHolder extends RecyclerView.ViewHolder {
            public SpeedAdapter adapter;
            public View rowView;
 
            /**
             * Sends the view to the fill method for its section. Body positions are converted to
             * an OrderRow index: with bodyStartPosition 2, position 5 binds order index 3.
             */
            public final void dispatchClick() {
                int position = getAdapterPosition();
                if (position == adapter.topHeaderPosition) {
                    adapter.owner.fillTopHeader(rowView);
                } else if (position == adapter.headerPosition) {
                    adapter.owner.fillHeader(rowView);
                } else if (position == adapter.footerPosition) {
                    adapter.owner.fillFooter(rowView);
                } else if (position == adapter.spacerPosition) {
                    adapter.owner.clearTag(rowView);
                } else {
                    int bodyPosition = position - adapter.bodyStartPosition;
                    adapter.owner.bindRow(rowView, bodyPosition);
                }
            }

            public SpeedHolder(SpeedAdapter adapter, View rowView) {
                super(rowView);
                this.adapter = adapter;
                this.rowView = rowView;
            }
        }
    }

    /**
     * Inflates without attaching; any section other than Header, Body or Footer, including
     * TopHeader, returns null.
     */
    public final View inflateSection(CardSection section) {
        LinearLayout container = getContainerLayout();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (section == CardSection.Header) {
            return inflater.inflate(Header(), container, false);
        }
        if (section == CardSection.Body) {
            return inflater.inflate(Body(), container, false);
        }
        if (section == CardSection.Footer) {
            return inflater.inflate(Footer(), container, false);
        }
        return null;
    }

    /**
     * Order matters: the stored key is reset, the totals are recomputed from the current OrderRow,
     * then a new adapter and layout manager are installed, so the old scroll position is lost. The
     * parameter pk is only the scroll target.
     */
    public final void rebuild(long pk) {
        this.pk = 0;
        buildSummery();
        if (OnFill != null) {
            OnFill.Before();
        }
        SpeedAdapter adapter = new SpeedAdapter(this);
        if (SpanCount() == 1) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            // Overrides isLayoutRTL so the grid's direction comes from RightToLeft and not from
            // the system locale.
            setLayoutManager(new GridLayoutManager(getContext(), SpanCount()) {

                @Override
                public boolean isLayoutRTL() {
                    return RightToLeft();
                }

            });
        }
        setAdapter(adapter);
        // Runs after setAdapter, because GoTo needs the new adapter's bodyStartPosition.
        if (pk != Sheet().DefaultPK()) {
            GoTo(pk);
        }
        setupScrollKeys();
        if (OnFill != null) {
            OnFill.After();
        }
    }

    /**
     * The current field values act as defaults, and the setters apply their own rules, such as the
     * SpanCount clamp. The TypedArray must be recycled once read.
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.YSpeedRecyclerView);
        SpanCount(ta.getInt(R.styleable.YSpeedRecyclerView_SpanCount, spanCount));
        SpanSquare(ta.getBoolean(R.styleable.YSpeedRecyclerView_SpanSquare, spanSquare));
        RightToLeft(ta.getBoolean(R.styleable.YSpeedRecyclerView_RightToLeft, rightToLeft));
        TopKey(ta.getResourceId(R.styleable.YSpeedRecyclerView_TopKey, topKey));
        BottomKey(ta.getResourceId(R.styleable.YSpeedRecyclerView_BottomKey, bottomKey));
        EndGap(ta.getFloat(R.styleable.YSpeedRecyclerView_EndGap, endGap));
        ta.recycle();
    }

    public LinearLayout containerLayout;

    /**
     * Created once and never added to the view tree; it serves as the parent for inflation, so
     * root layout attributes resolve as LinearLayout params.
     */
    public final LinearLayout getContainerLayout() {
        if (containerLayout == null) {
            Context context = getContext();
            containerLayout = new LinearLayout(context);
            containerLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            containerLayout.setLayoutParams(params);
        }
        return containerLayout;
    }

    /**
     * TopHeader, Header and Body are present when a resource is set. The footer also needs rows in
     * the DataTable unless ShowFooterZeroRowCont is true.
     */
    public final boolean hasSection(CardSection cardSection) {
        boolean hasView = false;
        if (cardSection == CardSection.TopHeader) {
            hasView = (TopHeader() != PublicMember.Default.NoneResource);
        } else if (cardSection == CardSection.Header) {
            hasView = (Header() != PublicMember.Default.NoneResource);
        } else if (cardSection == CardSection.Body) {
            hasView = (Body() != PublicMember.Default.NoneResource);
        } else if (cardSection == CardSection.Footer) {
            boolean rowCountHidden = (ShowFooterZeroRowCont() == false && Sheet().DataTable().RowCount() <= 0);
            hasView = (Footer() != PublicMember.Default.NoneResource && !rowCountHidden);
        }
        return hasView;
    }

    /**
     * Clears the tag so onClick ignores the view; no cards are filled here, only the callbacks and
     * OnCardFinished run.
     */
    public final void fillTopHeader(View row) {
        if (OnTopHeader != null) {
            OnTopHeader.Before(this);
        }
        row.setTag("");
        if (OnTopHeader != null) {
            OnTopHeader.After(this, row);
        }
        if (OnCardFinished != null) {
            OnCardFinished.OnFinished(CardSection.TopHeader, row);
        }
    }

    /**
     * The spacer's empty tag makes onClick ignore it.
     */
    public final void clearTag(View row) {
        row.setTag("");
    }

    /**
     * Binds the summary totals; position and key 0 are passed, and fillCards sets click listeners
     * only for body rows.
     */
    public final void fillHeader(View row) {
        if (OnHeaderFill != null) {
            OnHeaderFill.Before();
        }
        row.setTag("");
        fillCards(row, CardSection.Header, 0, 0, summery);
        if (OnHeaderFill != null) {
            OnHeaderFill.After();
        }
    }

    /**
     * position is an index into OrderRow, whose pointer selects the DataTable row. The key comes
     * from the sheet's key column, or is DefaultPK when no key name is set. The row tag carries
     * the key for onClick, and counters get position + 1, so the first row shows 1.
     */
    public final void bindRow(View row, int position) {
        int ii = sheet.OrderRow().get(position).Pointer();
        DataRow dr = sheet.DataTable().Row(ii);
        long nullKey = Sheet().DefaultPK();
        long pk = nullKey;
        String keyName = Sheet().PKName();
        keyName = Convert.GetString(keyName).trim();
        if (keyName.length() > 0) {
            pk = Convert.ToLong(dr.Column(keyName));
        }
        if (OnRowFill != null) {
            OnRowFill.Before(row, position, dr);
        }

        row.setTag(pk);
        fillCards(row, CardSection.Body, position + 1, pk, dr);

        if (OnRowFill != null) {
            OnRowFill.After(row, position, dr);
        }
    }

    public final void fillFooter(View row) {
        if (OnFooterFill != null) {
            OnFooterFill.Before();
        }
        row.setTag("");
        fillCards(row, CardSection.Footer, 0, 0, summery);
        if (OnFooterFill != null) {
            OnFooterFill.After();
        }
    }

    /**
     * Sets each card control in the row according to its kind. The rtl flag records whether the
     * control was bound: it starts true for each control and is cleared for blank field names,
     * runtime controls without a handler, and unknown controls. Three-point controls in a body row
     * get only OnCellFill.Before and keep the flag. Function controls show the 1-based counter
     * when they are counters and an empty value otherwise. Plain fields take dr's column of the
     * same name.
     */
    public final void fillCards(View rowView, CardSection section, int position, long pk, DataRow dr) {
        List<View> list = Controls.FindAllCardControls(rowView);
        boolean rtl = false;
        for (int i = 0; i < list.size(); i++) {
            rtl = true;
            View v = list.get(i);
            if (section == CardSection.Body && v instanceof IThreePoint && ((IThreePoint) v).IsThreePoint()) {
                if (OnCellFill != null) {
                    OnCellFill.Before(this, rowView, section, pk, (IField) v);
                }
            } else if (v instanceof IField) {
                IField field = (IField) v;
                if (OnCellFill != null) {
                    OnCellFill.Before(this, rowView, section, pk, field);
                }
                if (v instanceof IFunction && ((IFunction) v).FunctionType() != FunctionType.None) {
                    IFunction function = (IFunction) v;
                    if (function.FunctionType() == FunctionType.Counter) {
                        field.Value(position);
                    } else {
                        field.Value("");
                    }
                    if (OnCellFill != null) {
                        OnCellFill.After(this, rowView, section, pk, field);
                    }
                } else {
                    String fieldName = field.FieldName();
                    fieldName = Convert.GetString(fieldName).trim();
                    if (fieldName.length() == 0) {
                        rtl = false;
                    } else {
                        field.Value(dr.Column(fieldName));
                        if (OnCellFill != null) {
                            OnCellFill.After(this, rowView, section, pk, field);
                        }
                    }
                }
            } else if (v instanceof ICardViewOnRunTime) {
                final ICardViewOnRunTime runTime = (ICardViewOnRunTime) v;
                if (runTime.IsRunTime()) {
                    if (OnRunTime != null) {
                        OnRunTime.OnFill(this, rowView, pk, runTime);
                    } else {
                        rtl = false;
                    }
                } else {
                    rtl = false;
                }
            } else {
                rtl = false;
            }
            // Only body rows get per-control tags and listeners; the header and footer stay inert.
            if (section == CardSection.Body) {
                setClickListener(section, v, rtl, pk);
            }
        }
        if (OnCardFinished != null) {
            OnCardFinished.OnFinished(section, rowView);
        }
    }

    /**
     * Every body control is tagged with the key. OnTouchCell puts a listener on all of them;
     * otherwise only bound controls get one, and only when OnTouchData or OnTouchThreePoint is
     * set.
     */
    public final void setClickListener(CardSection section, View v, boolean registerCellTouch, long pk) {
        v.setTag(pk);
        if (OnTouchCell != null) {
            v.setOnClickListener(this);
        } else if (registerCellTouch) {
            if (OnTouchData != null) {
                v.setOnClickListener(this);
            } else if (OnTouchThreePoint != null) {
                v.setOnClickListener(this);
            }
        }
    }

    /**
     * Found by id in the parent during setupScrollKeys and cleared on each rebuild.
     */
    public View topButton;
    public View bottomButton;

    /**
     * Looks up both buttons in the parent's views by id and binds them to GoTop and GoBottom. Both
     * end up hidden, so TopBottomKeyOn must be called to show them. The scroll listener only
     * forwards to the base class.
     */
    public final void setupScrollKeys() {
        topButton = null;
        bottomButton = null;

        View container = (View) getParent();
        if (TopKey() != 0 && container != null) {
            topButton = container.findViewById(TopKey());
            if (topButton != null) {
                topButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoTop();
                    }
                });
            }
        }
        if (BottomKey() != 0 && container != null) {
            bottomButton = container.findViewById(BottomKey());
            if (bottomButton != null) {
                bottomButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoBottom();
                    }
                });
            }
        }

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        TopBottomKeyOff();
    }

    /**
     * Converts EndGap from dp to pixels with truncation: 16 dp at density 2.0 gives 32 px.
     */
    public final View createSpacer() {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int height = (int) (EndGap() * density);
        LinearLayout spacer = new LinearLayout(context);
        spacer.setOrientation(LinearLayout.VERTICAL);
        spacer.setBackgroundColor(Colors.Transparent());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        spacer.setLayoutParams(lp);
        return spacer;
    }

    /**
     * Tags hold a row key from bindRow or setClickListener, while header, footer and spacer tags
     * are empty and ignored. A CellView runs its Push step first and reaches touchItem through the
     * callback.
     */
    @Override
    public void onClick(View v) {
        String pkText = Convert.GetString(v.getTag()).trim();
        if (pkText.length() > 0) {
            long pk = Convert.ToLong(pkText);
            if (v instanceof CellView) {
                CellView cellView = (CellView) v;
                cellView.Push(new CellViewOnClickListener() {
                    @Override
                    public void onClick(CellView cellView) {
                        touchItem(cellView, pk);
                    }
                });
            } else {
                touchItem(v, pk);
            }
        }
    }

    /**
     * Clicks on DefaultPK are ignored. A three-point control with a handler takes the touch alone;
     * otherwise both OnTouchData and OnTouchCell are called, in that order.
     */
    public final void touchItem(View v, long pk) {
        if (pk == Sheet().DefaultPK()) {
            return;
        }
        this.pk = pk;
        boolean threePointHandled = false;
        if (OnTouchThreePoint != null && v instanceof IThreePoint) {
            IThreePoint threePoint = (IThreePoint) v;
            if (threePoint.IsThreePoint()) {
                threePointHandled = true;
                OnTouchThreePoint.OnTouchThreePoint(this, pk, v);
            }
        }
        if (threePointHandled == false) {
            if (OnTouchData != null) {
                OnTouchData.OnClick(this, pk, v);
            }
            if (OnTouchCell != null) {
                OnTouchCell.OnClick(this, pk, v);
            }
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
    }

    /**
     * Called by the filter widget's callback; with no root view the whole list is refilled.
     */
    public final void filterText(String text) {
        OnFilter(text);
    }

    /**
     * Empties OrderRow, then adds a pointer for each DataTable row that passes, in table order.
     * Custom mode asks OnCustomFilter, and every row passes when the keyword is empty or there is
     * no handler. The other modes require each word to match at least one field: for words "ab"
     * and "cd" a row passes only if some field holds "ab" and some field holds "cd". A null word
     * list lets every row through.
     */
    public final void applyFilter(View rootView) {
        boolean rowOk = true;
        DataRow dr = null;
        SheetFilter filter = Filter();
        Sheet().OrderRowRest();
        DrawTextFilter textFilter = TextFilter();
        String keyword = textFilter.Value();
        DataTable table = Sheet().DataTable();
        for (int i = 0; i < table.RowCount(); i++) {
            rowOk = true;
            dr = table.Row(i);
            if (filter.SearchType() == SearchType.Custom) {
                if (OnCustomFilter != null && keyword.length() > 0) {
                    rowOk = OnCustomFilter.Progress(rootView, i, keyword, dr);
                }
            } else if (textFilter.Text() != null) {
                // Recomputed for each row; it depends only on the filter and rootView.
                Object[] getField = FindFieldFilter(rootView);
                for (int ii = 0; ii < textFilter.Text().size(); ii++) {
                    rowOk = false;
                    String text1 = textFilter.Text().get(ii);
                    for (int field = 0; field < getField.length; field++) {
                        rowOk = false;
                        String text2 = Convert.GetString(dr.Column(Convert.GetString(getField[field]))).trim();
                        // Hooshmand and HooshmandWithSpace test for a substring after
                        // normalization, while Numeric and String need whole-value equality. Any
                        // other search type matches nothing, which excludes the row.
                        if (filter.SearchType() == SearchType.Hooshmand) {
                            if (Methods.At(Methods.Hooshmand(text1), Methods.Hooshmand(text2)) == -1) {
                                continue;
                            } else {
                                rowOk = true;
                                break;
                            }
                        } else if (filter.SearchType() == SearchType.HooshmandWithSpace) {
                            if (Methods.At(Methods.HooshmandWithSpace(text1), Methods.HooshmandWithSpace(text2)) == -1) {
                                continue;
                            } else {
                                rowOk = true;
                                break;
                            }
                        } else if (filter.SearchType() == SearchType.Numeric) {
                            if (Convert.ToDouble(Methods.FN2EN(text1)) != Convert.ToDouble(Methods.FN2EN(text2))) {
                                continue;
                            } else {
                                rowOk = true;
                                break;
                            }
                        } else if (filter.SearchType() == SearchType.String) {
                            if (Methods.Hooshmand(text1).equals(Methods.Hooshmand(text2)) == false) {
                                continue;
                            } else {
                                rowOk = true;
                                break;
                            }
                        }
                    }
                    // One unmatched word is enough to reject the row, so the remaining words are
                    // skipped.
                    if (rowOk == false) {
                        break;
                    }
                }
            }
            if (rowOk) {
                Sheet().OrderRow().add(new SheetRowPointer(i));
            }
        }
    }

    /**
     * Builds a one-row table with a String column for each summary field in the header and footer
     * layouts, then adds each visible row's value to it, as BigDecimal to avoid float rounding.
     * For example, amounts 10 and 2.5 give 12.5. It reads OrderRow, so it must run after
     * applyFilter.
     */
    public final void buildSummery() {
        getContainerLayout();
        DataTable table = new DataTable();
        Map<String, String> aa = new HashMap<String, String>();
        collectSummeryKeys(aa, Header());
        collectSummeryKeys(aa, Footer());
        Object[] fieldNames = aa.values().toArray();
        if (fieldNames == null) {
            return;
        }
        for (int i = 0; i < fieldNames.length; i++) {
            table.AddColumn(fieldNames[i].toString(), DataType.String);
        }
        table.AddRowDefault(0);
        summery = table.Row(0);
        DataTable sourceTable = Sheet().DataTable();
        for (int i = 0; i < sheet.OrderRow().size(); i++) {
            DataRow sourceRow = sourceTable.Row(sheet.OrderRow().get(i).Pointer());
            for (int ii = 0; ii < fieldNames.length; ii++) {
                String fieldName = Convert.GetString(fieldNames[ii]);
                BigDecimal value1 = new BigDecimal(Methods.ToVal(sourceRow.Column(fieldName), false));
                // Reads back the running total, so each pass adds one more row to it.
                BigDecimal value2 = new BigDecimal(Methods.ToVal(Summery().Column(fieldName), false));
                BigDecimal value3 = value2.add(value1);
                summery.Column(fieldName, value3);
            }
        }
 
    }

    /**
     * Inflates the layout just to read its controls. Only IField controls with a non-blank name
     * that implement ISummery with a type other than None are added, and the map merges a name
     * used in both the header and the footer.
     */
    public final void collectSummeryKeys(Map<String, String> aa, int resourceId) {
        if (resourceId != PublicMember.Default.NoneResource) {
            View v;
            List<View> list;
            LinearLayout container = getContainerLayout();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            v = inflater.inflate(resourceId, container, false);
            list = Controls.FindAllIFieldControls(v);
            for (int i = 0; i < list.size(); i++) {
                View view = list.get(i);
                if (!(view instanceof IField)) {
                    continue;
                }
                String fieldName = ((IField) view).FieldName();
                fieldName = Convert.GetString(fieldName).trim();
                if (fieldName.length() == 0) {
                    continue;
                }
                if (view instanceof ISummery) {
                    ISummery list1 = (ISummery) view;
                    if (list1.SummeryType() == SummeryType.None) {
                        continue;
                    }
                    aa.put(fieldName, fieldName);
                }
            }
        }
    }

    /**
     * Stores the widget and mode on the filter and clears any existing text before the new
     * callback is installed. The callback refilters only while KeyboardSearch is on, and
     * attachListener is called last, once fire is in place.
     */
    public final void setupFilterWidget(final YSpeedRecyclerView recycler, EditText widget, boolean keyboardSearch) {
        Filter().EditText(widget);
        Filter().KeyboardSearch(keyboardSearch);
        if (Filter().EditText().getText().toString().length() > 0) {
            Filter().EditText().setText("");
        }
        Filter().fire = new SheetFilterFire() {
            @Override
            public void OnTextChanged(String text) {
                if (recycler.Filter().KeyboardSearch()) {
                    recycler.filterText(text);
                }
            }
        };
        Filter().attachListener();
    }

}
