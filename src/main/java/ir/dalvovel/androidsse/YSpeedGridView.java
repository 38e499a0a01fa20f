package ir.dalvovel.androidsse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.DrawableRes;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.SheetHitArea;

/**
 * Grid view that paints a {@link Sheet} (title, sub-titles, column headers,
 * detail rows and footer) directly on its canvas and resolves touches through
 * a list of {@link SheetHitArea} objects filled while drawing.
 */
public class YSpeedGridView extends View implements View.OnTouchListener {

    /**
     * Drawing target.
     */
    public enum ViewMode {
        Screen, // draw on the view
        Canvas  // draw on a page canvas (PDF export)
    }

    /**
     * Default title of the export dialog.
     */
    public static String DefaultExportTitle = "تبدیل جدول";

    // ====================================================================
    // Events
    // ====================================================================
    /**
     * Allows callers to override the text of a cell before it is formatted.
     */
    public SheetOnDynamicCell OnDynamicCell;
    /**
     * Called when the selected column changes (Leave old, Enter new).
     */
    public SheetOnCell OnCell;
    /**
     * Called when the selected row changes (Leave old, Enter new).
     */
    public SheetOnRow OnRow;
    /**
     * Called before/after a filtered row is added to the row order.
     */
    public SheetOnRowFill OnRowFill;
    /**
     * Called before/after cell painting for custom drawing.
     */
    public SheetOnDrawCell OnDrawCell;
    /**
     * Called before, during and after the rows are filtered and summed.
     */
    public SheetOnFill OnFill;
    /**
     * Called when the three-point button is pressed.
     */
    public SheetOnTouchThreePoint OnTouchThreePoint;
    /**
     * Called when the plus button is pressed.
     */
    public SheetOnTouchPlus OnTouchPlus;
    /**
     * Called when the title bar is pressed.
     */
    public SheetOnTouchTitle OnTouchTitle;
    /**
     * Called when a sub-title bar is pressed.
     */
    public SheetOnTouchSubTitle OnTouchSubTitle;
    /**
     * Called when a column header is pressed.
     */
    public SheetOnTouchColumn OnTouchColumn;
    /**
     * Called when a cell in the detail band is pressed.
     */
    public SheetOnTouchCell OnTouchCell;
    /**
     * Called when the footer band is pressed.
     */
    public SheetOnTouchFooter OnTouchFooter;
    /**
     * Allows developer to return a custom bitmap or drawable for a given cell.
     */
    public SheetOnDrawImage OnDrawImage;
    public SheetOnDrawShapeType OnDrawShapeType;

    // ====================================================================
    // Fields
    // ====================================================================
    public GestureDetector gestureDetector;
    public Sheet sheet;                    // holds title, columns, rows, etc.
    public ViewMode viewMode = ViewMode.Screen; // current drawing target
    public Paint paint = new Paint();

    // ===== ThreePoint =====
    public RectF threePointRect = new RectF();
    public boolean threePointVisible = false;
    // ===== Plus =====
    public RectF plusRect = new RectF();
    public boolean plusVisible = true;
    public Object plusBitmap = null;   // loaded Bitmap or Drawable
    public int plusResourceId = 0;           // drawable resource id for plus button

    public SheetPaper paper = new SheetPaper(getContext(), PaperType.A4); // physical page layout

    public Object MyValue = "";             // watermark text drawn over the grid
    public boolean filled = false;             // false → next draw will trigger AutoFit/RightToLeft setup

    /**
     * Extra horizontal inset, in pixels, added to the border width when hit-testing. It keeps taps
     * near column edges unmatched.
     */
    public float hitPadding = 5f;     // horizontal touch inset (pixels)

    // --- Rows / columns ---
    public int rowOffset = -1;        // first row drawn on screen
    public int rowIndex = -1;        // currently selected row
    public int lastVisibleRow = -1;    // set by drawRows; last row drawn on current screen
    public int columnIndex = -1;     // currently selected column index

    // --- Layout ---
    public float contentWidth = 0f;    // total unscaled width of all visible columns
    /**
     * Pixels. Stays between view width minus scaled content width and 0 while dragging. It is
     * positive when narrower right-to-left content is aligned right.
     */
    public float scrollX = 0f;    // horizontal scroll offset
    public float drawY = 0f;    // current Y position advances as we draw sections
    public float footerY = 0f;    // top Y of the footer band (set by drawFooter)
    public float averageColumnWidth = 0f;    // average width of the visible columns

    // --- Hit-test registry ---
    public List<SheetHitArea> sectionHitAreas = new ArrayList<>(); // populated by draw*() methods

    // --- Touch ---
    public volatile boolean flinging = false; // active fling detected
    public float scrollDeltaX = 0f;   // accumulated horizontal scroll in pixels
    public float scrollDeltaY = 0f;   // accumulated vertical scroll in pixels
    /**
     * Set by drawRows when the last ordered row is on screen. Vertical scrolling and the PDF page
     * loop depend on it.
     */
    public boolean endOfRows = false;
    public int visibleRowCount = 0;     // how many rows fit in the current viewport
    public float contentBottomY = 0f;  // bottom Y of the last rendered row

    // ====================================================================
    // Constructors
    // ====================================================================
    public YSpeedGridView(Context context) {
        // Creates neither the gesture detector nor the touch listener. Only the attribute
        // constructor sets them up.
        super(context);
    }

    public YSpeedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    // ====================================================================
    // Sheet property
    // ====================================================================
    /**
     * Gets the underlying {@link Sheet} model.
     */
    public Sheet Sheet() {
        return sheet;
    }

    public void Sheet(Sheet value) {
        sheet = value;
    }

    /**
     * Assigns a new Sheet, creates its fonts, computes the visible columns,
     * selects the default column and filters the rows.
     */
    public void Fill(Sheet value) {
        sheet = value;
        // Fonts are created once here. The drawing code clones and scales them on each draw.
        createFonts();
        computeVisibleColumns();
        // Needs the column order from computeVisibleColumns. It runs before refreshRows so OnRow
        // fires with a column already chosen.
        selectDefaultColumn();
        refreshRows();
        // Reset last, so the next draw redoes AutoColumn, AutoFit and the initial horizontal
        // position for the new sheet.
        filled = false;
    }

    /**
     * Re-attaches the sheet and refreshes filtered rows.
     */
    public void Fill() {
        Fill(sheet);
    }

    /**
     * Re-fills the view, optionally with a new DataTable, and moves to the
     * given primary key (0 keeps the first row).
     *
     * @param dt new DataTable (null is ignored)
     */
    public void ReFill(DataTable dt, long pk) {
        // The sort arrows are cleared because refreshRows rebuilds the row order unsorted.
        clearColumnSorts();

        if (dt != null) {
            sheet.DataTable(dt);
        }
        refreshRows();
        // A key of 0 keeps the first row chosen by refreshRows. Any other key moves to that row if
        // it is still present after filtering.
        if (pk != 0) {
            GoTo(pk);
        } else {
            Refresh();
        }
    }

    public void ReFill(long pk) {
        ReFill(null, pk);
    }

    public void ReFill() {
        ReFill(0L);
    }

    /**
     * Repaints the view.
     */
    public void Refresh() {
        invalidate();
    }

    // ====================================================================
    // Properties
    // ====================================================================
    /**
     * Physical page dimensions used for PDF export.
     */
    public SheetPaper Paper() {
        return paper;
    }

    public void Paper(SheetPaper value) {
        paper = value;
    }

    /**
     * Currently focused column index.
     */
    public int ColumnIndex() {
        return columnIndex;
    }

    /**
     * Counts the ordered visible columns once an order exists. Otherwise it counts every column.
     */
    public int ColumnCount() {
        if (sheet.OrderColumn() == null) {
            return sheet.getColumns().size();
        } else {
            return sheet.OrderColumn().size();
        }
    }

    /**
     * Currently focused row index. Setting this property raises the OnRow
     * (Leave old, Enter new) events.
     */
    public int RowIndex() {
        return rowIndex;
    }

    public void RowIndex(int value) {
        // Leave and Enter fire only for a non-negative row. Leave receives the old value, which
        // may be -1. Setting -1 fires nothing.
        if (OnRow != null && value >= 0) {
            OnRow.Leave(rowIndex);
        }
        rowIndex = value;
        if (OnRow != null && value >= 0) {
            OnRow.Enter(value);
        }
    }

    /**
     * Number of rows currently loaded (after filters are applied).
     */
    public int RowCount() {
        // Counts filtered rows once an order exists. Otherwise it counts every DataTable row.
        if (sheet.OrderRow() == null) {
            return sheet.DataTable().Rows().size();
        } else {
            return sheet.OrderRow().size();
        }
    }

    /**
     * Three-point menu button is shown.
     */
    public boolean ThreePointVisible() {
        return threePointVisible;
    }

    public void ThreePointVisible(boolean value) {
        threePointVisible = value;
        invalidate();
    }

    /**
     * Plus button is shown.
     */
    public boolean PlusVisible() {
        return plusVisible;
    }

    public void PlusVisible(boolean value) {
        plusVisible = value;
        invalidate();
    }

    /**
     * Drawable resource of the plus button.
     */
    @DrawableRes
    public int PlusRid() {
        return plusResourceId;
    }

    public void PlusRid(@DrawableRes int value) {
        plusResourceId = value;
        // The cached image is dropped, so drawPlus loads the new resource on the next draw.
        plusBitmap = null; // lazy-load on next draw
        invalidate();
    }

    public final RectF getPlusRect() {
        return plusRect;
    }

    public final void setPlusRect(RectF rect) {
        plusRect = rect;
    }

    public final RectF getThreePointRect() {
        return threePointRect;
    }

    public final void setThreePointRect(RectF rect) {
        threePointRect = rect;
    }

    /**
     * Screen density scale of the device.
     */
    public float ScreenDensity() {
        return getResources().getDisplayMetrics().density;
    }

    /**
     * Screen width in pixels.
     */
    public float ScreenWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public float ScreenHeightPixels() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public long DefaultPK() {
        return sheet.DefaultPK();
    }

    /**
     * Returns the sub-title that covers the given column.
     */
    public SheetSubTitle GetSubTitle(SheetColumn column) {
        return Sheet().GetSubTitle(column);
    }

    /**
     * Returns the column object at the currently focused column index.
     */
    public SheetColumn ActiveColumn() {
        return sheet.Column(ColumnIndex());
    }

    /**
     * Number of "0" characters that fit in the detail width of the given
     * column, limited to 1..255.
     */
    public int ColumnCharCount(SheetColumn column) {
        RectF textSize = Graphics.DrawTextSize(paint, "0", column.Detail().Font());
        // About 90% of the unscaled column width divided by the width of "0". For example, width
        // 100 and a glyph width of 8 give 11. A non-positive glyph width gives 0, which is then
        // raised to 1.
        int count = (int) (!(textSize.width() <= 0) ? column.Width() * 0.9f / textSize.width() : 0f);
        if (count < 1) {
            return 1;
        }
        if (count > 255) {
            return 255;
        }
        return count;
    }

    /**
     * Removes all column sort direction indicators.
     */
    public final void clearColumnSorts() {
        for (int i = 0; i < sheet.ColumnCount(); i++) {
            sheet.Column(i).IsSort(SheetSortType.None);
        }
    }

    /**
     * Selects the first visible, row-selectable column in the column order
     * when the sheet has no start column.
     */
    public final void selectDefaultColumn() {
        if (sheet.StartColumn() == -1) {
            // The selection is cleared first, so it stays -1 when no column qualifies. drawRows
            // then paints no rows on screen.
            selectColumn(-1);

            for (int pos = 0; pos < sheet.OrderColumn().size(); pos++) {
                int ci = sheet.OrderColumn().get(pos);
                SheetColumn col = sheet.Column(ci);
                if (col.Visible() && col.RowSelect()) {
                    selectColumn(ci);
                    return;
                }
            }
        }
    }

    /**
     * Reads XML attributes (ThreePointVisible, PlusVisible, PlusRid) and
     * applies touch listener to the view.
     */
    public final void readAttributes(AttributeSet attrs) {
        android.content.res.TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.YSpeedGridView);
        boolean three = a.getBoolean(R.styleable.YSpeedGridView_ThreePointVisible,
                threePointVisible);
        ThreePointVisible(three);
        boolean plus = a.getBoolean(R.styleable.YSpeedGridView_PlusVisible, plusVisible);
        PlusVisible(plus);
        // Current field values are the defaults, so attributes missing from XML keep them. The
        // TypedArray is recycled after reading.
        int rid = a.getResourceId(R.styleable.YSpeedGridView_PlusRid, plusResourceId);
        PlusRid(rid);
        // Only the attribute constructor installs the gesture detector and touch listener. Views
        // made with the context-only constructor do not react to touches.
        gestureDetector = new GestureDetector(getContext(), new TouchGestureHandler(this));
        setOnTouchListener(this);
        a.recycle();
    }

    // ====================================================================
    // Cell values
    // ====================================================================
    /**
     * Returns the formatted value for the given column index in the current row.
     */
    public String Cell(int colIndex) {
        Object objData = null;
        SheetColumn col;
        // Needs a selected row whenever the column is a Field with a name. At -1 GetDataRow
        // returns null, and reading the column would fail.
        DataRow activeRow = GetDataRow();
        col = sheet.Column(colIndex);
        String FieldName = Convert.GetString(col.FieldName()).trim();

        String strCell = "";
        if (col.ColumnType() == SheetColumnType.Field && FieldName.length() > 0) {
            objData = activeRow.Column(FieldName);
            strCell = Convert.GetString(objData);
        }
        if (OnDynamicCell != null) {
            // OnDynamicCell may replace the raw text before formatting. The same hook also runs
            // for every painted detail cell.
            strCell = OnDynamicCell.OnDynamicCell(col, strCell);
        }
        TextStyle Detail;
        Detail = col.Detail();
        strCell = Convert.Format(strCell, Detail.Format(), Detail.Negative()).trim();
        return strCell;
    }

    /**
     * Returns the formatted value for the named column in the current row.
     */
    public String Cell(String columnName) {
        for (int i = 0; i < sheet.ColumnCount(); i++) {
            // Column names are matched case-insensitively against FieldName. No match returns an
            // empty string.
            if (Convert.GetString(sheet.Column(i).FieldName()).toUpperCase().equals(columnName.toUpperCase())) {
                return Cell(i);
            }
        }
        return "";
    }

    public String Cell() {
        return Cell(ColumnIndex());
    }

    /**
     * Returns the raw value object for the given column index.
     */
    public Object Data(int columnIndex) {
        DataRow row = GetDataRow();
        SheetColumn column = sheet.Column(columnIndex);
        String fieldName = Convert.GetString(column.FieldName()).trim();
        Object value = column.ColumnType() == SheetColumnType.Field && fieldName.length() > 0
                ? row.Column(fieldName)
                : null;
        return value;
    }

    /**
     * Returns the raw value object for the named column (case-insensitive).
     */
    public Object Data(String columnName) {
        for (int i = 0; i < sheet.ColumnCount(); i++) {
            if (Convert.GetString(sheet.Column(i).FieldName()).toUpperCase().equals(columnName.toUpperCase())) {
                return Data(i);
            }
        }
        return null;
    }

    /**
     * Returns the raw value for the field in the current row.
     */
    public Object Data() {
        return Data(columnIndex);
    }

    /**
     * Returns the {@link DataType} of the given column in the current row.
     */
    public DataType DataType(int columnIndex) {
        DataType dataType = DataType.None;
        DataRow row = GetDataRow();
        SheetColumn column = sheet.Column(columnIndex);
        String fieldName = Convert.GetString(column.FieldName()).trim();
        dataType = (column.ColumnType() == SheetColumnType.Field && fieldName.length() > 0)
                ? row.ColumnType(fieldName) : dataType;
        return dataType;
    }

    // ====================================================================
    // File export
    // ====================================================================
    /**
     * Writes the grid contents to a comma-separated file.
     */
    public String ToCSV(String path, String fileName) {
        return ToCSV(path, fileName, ",");
    }

    /**
     * Writes the grid contents to a delimited file with a custom separator.
     *
     * @param sep separator string
     */
    public String ToCSV(String path, String fileName, String sep) {
        return ToText(path, fileName, sep);
    }

    /**
     * Converts the GridView contents to an Excel .xls file.
     */
    public String ToXLS(String path, String fileName, String sheetName) {
        return SQLExcel.ToXLS(this, path, fileName, sheetName);
    }

    /**
     * Converts the GridView contents to an Excel .xlsx file.
     */
    public String ToXLSX(String path, String fileName, String sheetName) {
        return SQLExcel.ToXLSX(this, path, fileName, sheetName);
    }

    /**
     * Writes the grid contents to a comma-separated text file.
     */
    public String ToText(String path, String fileName) {
        return ToText(path, fileName, ",");
    }

    /**
     * Converts the GridView contents to a plain-text (delimited) file.
     *
     * @param sep separator string
     */
    public String ToText(String path, String fileName, String sep) {
        List<String> strCsv = new ArrayList<>();
        String csvLine = "";
        for (int j = 0; j < sheet.OrderColumn().size(); j++) {
            SheetColumn col = sheet.Column(sheet.OrderColumn().get(j));
            if (Convert.GetString(col.FieldName()).length() > 0) {
                // Only columns with a FieldName are written, and the same test is used for each
                // row, so data stays aligned with the header line.
                String caption = stripText(col.Caption(), sep);
                csvLine += (csvLine.length() == 0 ? "" : sep) + caption;
            }
        }
        strCsv.add(csvLine);

        // Rows are written in the current filtered and sorted order. The header line is written
        // even when there are no rows.
        for (int row = 0; row < sheet.OrderRow().size(); row++) {
            DataRow activeRow = GetDataRow(row);

            csvLine = "";
            for (int j = 0; j < sheet.OrderColumn().size(); j++) {
                SheetColumn col = sheet.Column(sheet.OrderColumn().get(j));
                if (Convert.GetString(col.FieldName()).length() > 0) {
                    String cell = Convert.GetString(activeRow.Column(col.FieldName()));
                    cell = stripText(cell, sep);
                    csvLine += (csvLine.length() == 0 ? "" : sep) + cell;
                }
            }
            strCsv.add(csvLine);
        }
        return Methods.SaveFile(path, fileName, strCsv);
    }

    /**
     * Strips line breaks and the given separator from text (used by exports).
     */
    public final String stripText(String text, String sep) {
        // The separator is removed before line breaks are replaced, so every record stays on one
        // line with a fixed field count. For example, "a,b" with "," becomes "ab". CRLF is
        // replaced first, so "x\r\ny" becomes "x y" rather than two spaces.
        return text.replace(sep, "").replace("\r\n", " ").replace("\r", " ").replace("\n", " ");
    }

    // ====================================================================
    // Fill → refresh rows here
    // ====================================================================
    /**
     * Filters all DataTable rows by the searchable columns, rebuilds the row
     * order, accumulates column sums and fires the OnFill / OnRowFill
     * callbacks. Afterwards the first row is selected.
     */
    public final void refreshRows() {
        if (OnFill != null) {
            OnFill.Before();
        }
        // Determine which columns are searchable
        List<Integer> searchColumns = new ArrayList<>();
        if (sheet.Filter().Columns().size() == 0) {

            for (int i = 0; i < sheet.ColumnCount(); i++) {
                SheetColumn col = sheet.Column(i);
                if (col.Visible()
                        && col.ColumnType() == SheetColumnType.Field
                        && col.ShapeType() == SheetColumnShapeType.Label
                        && !Convert.GetString(col.FieldName()).trim().equals("")) {
                    searchColumns.add(i);
                }
            }
        } else {
            for (int i = 0; i < sheet.Filter().Columns().size(); i++) {
                searchColumns.add(sheet.Filter().Columns().get(i));
            }
        }

        DataTable dt = sheet.DataTable();
        // The row order is rebuilt from scratch on every refresh, in DataTable order. Any earlier
        // sort is lost, which is why ReFill clears the sort indicators.
        sheet.OrderRowRest();

        DrawTextFilter draw = sheet.TextFilter();

        SheetFilter sheetFilter = sheet.Filter();
        // Reset any accumulated column sums
        for (int col = 0; col < sheet.ColumnCount(); col++) {
            SheetColumn columnDef = sheet.Column(col);
            if (columnDef.Sum() != SheetColumnSumType.None
                    && columnDef.ColumnType() == SheetColumnType.Field) {
                columnDef.SumValue(0);
            }
        }
        for (int row = 0; row < dt.RowCount(); row++) {
            if (OnFill != null) {
                // Progress reports every DataTable index, including rows that are filtered out.
                OnFill.Progress(row);
            }
            boolean rowIsValid = true;
            SheetRowPointer r = new SheetRowPointer(row);
            DataRow activeRow = sheet.DataTable().Row(r.Pointer());
            // Every filter word must be found in one of the searchable columns
            if (draw != null && draw.Text() != null) {
                for (int i = 0; i < draw.Text().size(); i++) {
                    String filterString = draw.Text().get(i);
                    boolean found = false;

                    for (int j = 0; j < searchColumns.size(); j++) {
                        String strCell = Convert.GetString(activeRow.Column(Convert.GetString(
                                sheet.Column(searchColumns.get(j)).FieldName()).trim()));

                        if (sheetFilter.SearchType() == SearchType.Hooshmand) {
                            if (Methods.At(Methods.Hooshmand(filterString), Methods.Hooshmand(strCell)) == -1) {
                                found = false;
                            } else {
                                found = true;
                            }
                        } else if (sheetFilter.SearchType() == SearchType.HooshmandWithSpace) {
                            if (Methods.At(Methods.HooshmandWithSpace(filterString), Methods.HooshmandWithSpace(strCell)) == -1) {
                                found = false;
                            } else {
                                found = true;
                            }
                        } else if (sheetFilter.SearchType() == SearchType.Numeric) {
                            // Numeric search compares both sides as numbers after Methods.FN2EN,
                            // so "5" matches "5.0".
                            if (Convert.ToDouble(Methods.FN2EN(filterString)) == Convert.ToDouble(Methods.FN2EN(strCell))) {
                                found = true;
                            } else {
                                found = false;
                            }

                        } else if (sheetFilter.SearchType() == SearchType.String) {
                            // String search requires equal Methods.Hooshmand forms, not a
                            // substring.
                            found = Methods.Hooshmand(filterString).equals(Methods.Hooshmand(strCell));
                        }

                        if (found) {
                            break;
                        }
                    }
                    if (!found) {
                        rowIsValid = false;
                        break;
                    }
                }
            }

            if (rowIsValid) {
                if (OnRowFill != null) {
                    OnRowFill.Before(row, activeRow);
                }
                sheet.OrderRow().add(r);
                // Accumulate column sums
                for (int j = 0; j < sheet.ColumnCount(); j++) {
                    SheetColumn col = sheet.Column(j);
                    if (col.Sum() != SheetColumnSumType.None
                            && col.ColumnType() == SheetColumnType.Field
                            && Convert.GetString(col.FieldName()).trim().length() > 0) {
                        String strCell = Convert.GetString(activeRow.Column(Convert.GetString(
                                col.FieldName().trim())));

                        String strSum = Convert.GetString(col.SumValue());

                        if (col.Sum() == SheetColumnSumType.SumFloat) {
                            // Float sums are added as BigDecimal, so repeated sums of decimal
                            // values carry no binary rounding. For example, 0.1 + 0.2 stays 0.3.
                            BigDecimal cell = new BigDecimal(Methods.ToVal(strCell, false));
                            BigDecimal sum = new BigDecimal(Methods.ToVal(strSum, false));
                            col.SumValue(sum.add(cell));
                        } else if (col.Sum() == SheetColumnSumType.SumInteger) {
                            col.SumValue(
                                    Convert.ToLong(Methods.ToVal(strCell, true))
                                            + Convert.ToLong(Methods.ToVal(strSum, true)));
                        }
                    }
                }
                if (OnRowFill != null) {
                    OnRowFill.After(row, activeRow);
                }
            }
        }
        // The selection always returns to the first kept row, or to -1 when nothing passes the
        // filter. This also fires OnRow.
        goToFirstRow();
        if (OnFill != null) {
            OnFill.After();
        }
    }

    /**
     * Rebuilds the column order from all visible columns and computes
     * {@link #averageColumnWidth}.
     */
    public final void computeVisibleColumns() {
        // The column order is rebuilt with the visible columns only, in column-list order.
        sheet.OrderColumnRest();

        averageColumnWidth = 0f;
        for (int col = 0; col < sheet.ColumnCount(); col++) {
            sheet.Column(col).Index(col);
            if (sheet.Column(col).Visible()) {
                sheet.OrderColumn().add(col);
                averageColumnWidth += sheet.Column(col).Width();
            }
        }

        if (sheet.OrderColumn().size() > 0) {
            // Average of the visible widths. For example, 40, 55 and 70 give 55. It stays 0 when
            // no column is visible.
            averageColumnWidth /= sheet.OrderColumn().size();
        }
    }

    /**
     * Widens the last visible column so the columns fill the view width.
     */
    public void FitLastColumn() {
        if (sheet != null && sheet.OrderColumn().size() > 0) {
            float width = 0f;
            for (int pos = 0; pos < sheet.OrderColumn().size() - 1; pos++) {
                int ci = sheet.OrderColumn().get(pos);
                width += sheet.Column(ci).Width();
            }
            // Works in unscaled units. For example, a 1080 px view at density 3 is 360 units. If
            // the other columns use 250, the last column is widened to 110 when it is narrower. It
            // is never made smaller.
            float remaining = ClientWidth() / ScreenDensity() - width;
            if (remaining > 0) {
                SheetColumn col = sheet.Column(sheet.OrderColumn().get(sheet.OrderColumn().size() - 1));
                if (col.Width() < remaining) {
                    col.Width(remaining);
                }
            }
        }
    }

    // ====================================================================
    // Primary keys and rows
    // ====================================================================
    /**
     * Returns the primary key (long) of the currently selected row.
     */
    public long PK() {
        int index = RowIndex();
        // With no selection, returns DefaultPK instead of reading a row.
        return (index == -1 ? sheet.DefaultPK() : Convert.ToLong(
                sheet.DataTable().Cell(
                        sheet.PKName(),
                        sheet.OrderRow().get(RowIndex()).Pointer())));
    }

    /**
     * Returns the primary key (long) of the row at the given index.
     */
    public long PK(int index) {
        return
                (index == -1 ? sheet.DefaultPK() : Convert.ToLong(
                        sheet.DataTable().Cell(
                                sheet.PKName(),
                                sheet.OrderRow().get(index).Pointer())));
    }

    /**
     * Returns the DataRow that corresponds to the given primary key.
     */
    public DataRow FindDataRow(long pk) {
        long pki;
        String ColumnName = sheet.PKName();
        DataTable dt = sheet.DataTable();

        // Searches the whole DataTable, including rows hidden by the filter, and returns the first
        // match or null.
        for (int i = 0; i < dt.RowCount(); i++) {
            pki = Convert.ToLong(dt.Row(i).Column(ColumnName));
            if (pki == pk) {
                return dt.Row(i);
            }
        }
        return null;
    }

    /**
     * Returns true when a valid row is selected.
     */
    public boolean IsPK() {
        return RowIndex() != -1;
    }

    /**
     * Returns the DataRow at the current row index.
     */
    public DataRow GetDataRow() {
        return GetDataRow(RowIndex());
    }

    /**
     * Returns the DataRow for the given row index; returns null when -1.
     */
    public DataRow GetDataRow(int row) {
        if (row == -1) {
            return null;
        }
        int index = sheet.OrderRow().get(row).Pointer();
        return sheet.DataTable().Row(index);
    }

    // ====================================================================
    // Checked state
    // ====================================================================
    /**
     * Returns true when the given row is checked.
     *
     * @param rowIndex index in the sorted row collection
     */
    public boolean Check(int rowIndex) {
        if (rowIndex == -1) {
            return false;
        }
        return sheet.OrderRow().get(rowIndex).Checked();
    }

    /**
     * Returns true when the currently selected row is checked.
     */
    public boolean Check() {
        return Check(RowIndex());
    }

    /**
     * Sets the checked state of the given row and repaints.
     */
    public void Check(int rowIndex, boolean value) {
        if (rowIndex >= 0) {
            sheet.OrderRow().get(rowIndex).Checked(value);
            Refresh();
        }
    }

    /**
     * Sets the checked state of the currently selected row.
     */
    public void Check(boolean value) {
        Check(RowIndex(), value);
    }

    /**
     * Reverses the checked state of the given row.
     */
    public void CheckReverse(int rowIndex) {
        Check(rowIndex, !Check(rowIndex));
    }

    /**
     * Reverses the checked state of the currently selected row.
     */
    public void CheckReverse() {
        CheckReverse(RowIndex());
    }

    /**
     * Returns all checked DataRows.
     */
    public List<DataRow> CheckDataRow() {
        List<DataRow> rows = new ArrayList<DataRow>();
        for (int i = 0; i < sheet.OrderRow().size(); i++) {
            if (sheet.OrderRow().get(i).Checked()) {
                int index = sheet.OrderRow().get(i).Pointer();
                DataRow row = sheet.DataTable().Row(index);
                rows.add(row);
            }
        }
        return rows;
    }

    // ====================================================================
    // Navigation
    // ====================================================================
    public final void goToFirstRow() {
        // With no rows both the selection and rowOffset become -1.
        RowIndex(sheet.OrderRow().size() > 0 ? 0 : -1);
        rowOffset = RowIndex();
    }

    /**
     * Moves the row pointer to the first row.
     */
    public void GoToTop() {
        goToFirstRow();
        Refresh();
    }

    /**
     * Moves the row pointer to the last row.
     */
    public void GoToBottom() {
        // Keeps the same number of visible rows as the last draw, so the last row ends up at the
        // bottom. For example, 100 rows with 12 on screen give rowOffset 88 and selection 99.
        int startIndex = sheet.OrderRow().size() - (lastVisibleRow - rowOffset + 1);
        if (startIndex < 0) {
            startIndex = 0;
        }
        rowOffset = startIndex;
        RowIndex(sheet.OrderRow().size() - 1);
        Refresh();
    }

    /**
     * Navigates up by one row if possible.
     */
    public void GoToLastRow() {
        SkipRow(-1);
    }

    /**
     * Navigates down by one row if possible.
     */
    public void GoToNextRow() {
        SkipRow(1);
    }

    /**
     * Moves by the given number of rows, stopping at the first or last row.
     */
    public void SkipRow(int count) {
        int size = sheet.OrderRow().size();
        int direction = count > 0 ? 1 : -1;
        int pos = RowIndex();
        int moved = 0;
        // Moves at most |count| rows and stops at the first or last row. A count of 0 moves
        // nothing.
        for (int step = 0; step < Math.abs(count); step++) {
            pos += direction;
            if (!Methods.BetWeen(pos, 0, size - 1)) {
                break;
            }
            moved += direction;
        }
        if (moved != 0) {
            RowIndex(RowIndex() + moved);
            // When the new selection is outside the last drawn window, it becomes the top row.
            // This also happens when moving down.
            if (!Methods.BetWeen(RowIndex(), rowOffset, lastVisibleRow)) {
                rowOffset = RowIndex();
            }
            Refresh();
        }
    }

    /**
     * Scrolls to the right edge of the content and selects the default column.
     */
    public void GoToRight() {
        float widthZoom = ScreenDensity() * sheet.WidthZoom();
        // Aligns the right edge of the scaled content with the right edge of the view.
        scrollX = ClientWidth() - contentWidth * widthZoom;
        // Clearing the start column lets selectDefaultColumn pick the first row-selectable column
        // again.
        sheet.StartColumn(-1);
        selectDefaultColumn();
        Refresh();
    }

    /**
     * Selects the last visible column and scrolls it into view.
     */
    public void GoToLeft() {
        for (int pos = sheet.OrderColumn().size() - 1; pos >= 0; pos--) {
            int ci = sheet.OrderColumn().get(pos);
            SheetColumn col = sheet.Column(ci);
            if (col.Visible()) {
                selectColumn(ci);
                break;
            }
        }
        scrollToColumn(ColumnIndex());

        Refresh();
    }

    /**
     * Returns the primary key of the row just before the row with the given
     * primary key, or the default key when there is none.
     */
    public long LastPK(long pk) {
        long lastPK = sheet.DefaultPK();
        String ColumnName = sheet.PKName();
        int index;
        long Items;
        for (int i = 0; i < sheet.OrderRow().size(); i++) {
            index = sheet.OrderRow().get(i).Pointer();
            Items = Convert.ToLong(sheet.DataTable().Cell(ColumnName, index));
            // Returns the key of the row before this one in the current order. The first row, and
            // a key that is not found, both give DefaultPK.
            if (Items == pk) {
                return lastPK;
            }
            lastPK = Items;
        }
        return sheet.DefaultPK();
    }

    /**
     * Scrolls horizontally to move the given column fully into view
     */
    public final void scrollToColumn(int colIndex) {
        for (int sha = 0; sha < sectionHitAreas.size(); sha++) {
            SheetHitArea hitArea = sectionHitAreas.get(sha);
            if (hitArea.section() != SheetSection.Detail || hitArea.index() != colIndex) {
                continue;
            }

            // Uses the detail rectangle from the last draw. A column whose cell was not painted is
            // not found, and scrollX stays unchanged.
            if (hitArea.rect().left < 0) {
                // Shifts by exactly the hidden amount. For example, a left edge at -50 adds 50 to
                // scrollX.
                scrollX -= hitArea.rect().left;
            } else if (hitArea.rect().right > ClientWidth()) {
                scrollX += ClientWidth() - hitArea.rect().right;
            }
            break;
        }
    }

    /**
     * Moves to the next visible column.
     */
    public void GoToNextColumn() {
        SkipColumn(1);
    }

    /**
     * Moves to the previous visible column.
     */
    public void GoToLastColumn() {
        SkipColumn(-1);
    }

    /**
     * Moves to the next (positive step) or previous visible column.
     */
    public void SkipColumn(int step) {
        int size = sheet.OrderColumn().size();
        int direction = step > 0 ? 1 : -1;
        int pos = sheet.OrderColumn().indexOf(ColumnIndex());
        do {
            pos += direction;
            // Stepping past either end leaves the selection and scroll position unchanged.
            if (!Methods.BetWeen(pos, 0, size - 1)) {
                return;
            }
        } while (!sheet.Column(sheet.OrderColumn().get(pos)).Visible());
        selectColumn(sheet.OrderColumn().get(pos));
        scrollToColumn(ColumnIndex());
        Refresh();
    }

    // ====================================================================
    // Scrolling
    // ====================================================================
    /**
     * Accumulates scroll deltas and moves one row vertically once half a row
     * height is reached, or shifts the content horizontally otherwise.
     *
     * @return true if the content moved
     */
    public final boolean scrollContent(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        boolean result = false;
        float widthZoom = ScreenDensity() * sheet.WidthZoom();
        float heightZoom = ScreenDensity() * sheet.HeightZoom();
        float detailHeightScaled = sheet.DetailHeight() * heightZoom;

        float contentWidthScaled = contentWidth * widthZoom;
        float screenWidth = ClientWidth();

        // Deltas keep adding up across calls until something moves, so slow drags still move the
        // grid. They are reset only after a row or horizontal step is applied.
        scrollDeltaX += dx;
        scrollDeltaY += dy;

        boolean down = scrollDeltaY > 0;
        int rowsToMove = 0;
        boolean right = scrollDeltaX > 0;
        // Vertical movement
        if (Math.abs(scrollDeltaY) >= detailHeightScaled * 0.5f) {
            if (down && rowOffset < RowCount() - 1) {
                // When the last row is already visible, rowOffset is not advanced. The value 2
                // still counts as movement, so deltas reset and horizontal scrolling is skipped,
                // but no repaint is requested.
                if (endOfRows) {
                    rowsToMove = 2;
                } else {
                    rowOffset++;
                    rowsToMove = 1;
                }
            } else if (!down && rowOffset > 0) {
                rowOffset--;
                rowsToMove = 1;
            }
            if (rowsToMove == 1) {
                Refresh();
            }
        }
        // Horizontal movement
        if (rowsToMove == 0 && Math.abs(scrollDeltaX) >= 10 && screenWidth < contentWidthScaled) {

            // Keeps scrollX within screenWidth - contentWidthScaled and 0. For example, a 1080 px
            // view with 1500 px of content allows -420 to 0. A positive delta, where the finger
            // moves left, lowers scrollX.
            if (right && scrollX - Math.abs(scrollDeltaX) < screenWidth - contentWidthScaled) {
                scrollX = screenWidth - contentWidthScaled;
            } else if (!right && scrollX + Math.abs(scrollDeltaX) > 0) {
                scrollX = 0;
            } else {
                scrollX += (right ? -1 : 1) * Math.abs(scrollDeltaX);
            }
            Refresh();
            rowsToMove = 1;
        }
        // Deltas are cleared only after movement, so small scrolls keep building up toward a
        // threshold.
        if (rowsToMove > 0) {
            scrollDeltaY = 0;
            scrollDeltaX = 0;
        }
        result = rowsToMove > 0;
        return result;
    }

    /**
     * Fling: scrolls rows one by one on a background thread, waiting between
     * rows and slowing down towards the end.
     *
     * @return true
     */
    public final boolean flingRows(MotionEvent e1, MotionEvent e2, float vX, float vY) {
        // Runs on a separate thread, so this method returns at once. The thread changes rowOffset,
        // recomputes the visible range with drawRows(null) and asks for a repaint through
        // postInvalidate, which may be called off the UI thread.
        Thread scroll = new Thread(new Runnable() {
            @Override
            public void run() {
                float widthZoom = ScreenDensity() * sheet.WidthZoom();
                if (Math.abs(vY) >= Math.abs(vX)) {
                    // Estimated height of one detail row in pixels. It is used to turn the
                    // vertical velocity into a number of rows.
                    float rowHeight = sheet.DetailHeight() * widthZoom;
                    // Number of rows the fling travels. For example, vY = 9000 px/s with a 60 px
                    // row gives 150 rows. A velocity below one row height gives 0, and nothing
                    // moves.
                    int totalRows = Convert.ToInt(Math.abs(vY / rowHeight));
                    if (totalRows > 0) {
                        int minDelay = 0, maxDelay = 200;
                        // The base wait per row shrinks as the fling gets faster. For example, vY
                        // = 7000 gives (8000 - 7000) / 500 = 2 ms. Any speed at or above 8000
                        // gives 0, which is later raised to 10 ms.
                        int baseDelay = Convert.ToInt((8000f - Math.abs(vY)) / 500f);
                        if (baseDelay < minDelay) {
                            baseDelay = minDelay;
                        } else if (baseDelay > maxDelay) {
                            baseDelay = maxDelay;
                        }
                        // A negative vY means the finger moves up, which advances rowOffset toward
                        // later rows. The loop condition stops upward flings once the last row is
                        // on screen.
                        boolean up = (vY < 0);
                        boolean moved;
                        // Upward flings also stop at endOfRows. Downward flings stop when
                        // rowOffset reaches 0.
                        for (int i = 0; i < totalRows && (!up || !endOfRows); i++) {
                            moved = false;
                            if (up && rowOffset < RowCount() - 1) {
                                if (endOfRows) {
                                    break;
                                }
                                rowOffset = rowOffset + 1;
                                moved = true;
                            } else if (!up && rowOffset > 0) {
                                rowOffset = rowOffset - 1;
                                moved = true;
                            }
                            if (moved) {
                                int delay;
                                // Slows down over the last 20% of the rows. With totalRows = 50,
                                // row 45 waits about 100 ms, row 46 about 140 ms and row 49 about
                                // 260 ms. Rows 41 to 44 ramp from about 20 to 80 ms.
                                if (i > 0.9f * totalRows) {
                                    delay = Convert.ToInt((i - 0.85 * totalRows) / (totalRows * 0.1) * 200);
                                } else if (i > totalRows * 0.8f) {
                                    delay = Convert.ToInt((i - 0.8 * totalRows) / (totalRows * 0.1) * 100);
                                } else {
                                    delay = baseDelay;
                                }
                                // A computed delay of 0 or less becomes a 10 ms wait, so every row
                                // stays on screen briefly.
                                if (delay <= 0) {
                                    delay = 10;
                                }
                                final long delayStart = System.currentTimeMillis();
                                // Busy-waits for the delay. It ends early once flinging is cleared
                                // by a tap, a scroll or the end of the loop.
                                while (System.currentTimeMillis() - delayStart < delay && flinging) {
                                }
                                // With a null canvas drawRows paints nothing. It only refreshes
                                // endOfRows, lastVisibleRow and visibleRowCount for the next step
                                // of the loop.
                                drawRows(null);
                                YSpeedGridView.this.postInvalidate();
                            }
                            if (!flinging) {
                                break;
                            }
                        }
                    }
                }
                YSpeedGridView.this.removeCallbacks(this);
                // Clearing the flag lets onScroll and onSingleTapUp act normally again.
                flinging = false;
            }
        });
        scroll.start();
        return true;
    }

    /**
     * Drawing width (Screen mode: view width; Canvas: Paper.Width).
     */
    public float ClientWidth() {
        // In Canvas mode the drawing area is the paper size. On screen it is the view size, which
        // is 0 before layout.
        return viewMode == ViewMode.Canvas ? Paper().Width() : getWidth();
    }

    /**
     * Drawing height (Screen mode: view height; Canvas: Paper.Height).
     */
    public float ClientHeight() {
        return viewMode == ViewMode.Canvas ? Paper().Height() : getHeight();
    }

    /**
     * Total unscaled width of all visible columns.
     */
    public float SheetWidth() {
        float totalWidth = 0;
        for (int col = 0; col < sheet.OrderColumn().size(); col++) {
            int ci = sheet.OrderColumn().get(col);
            totalWidth += sheet.Column(ci).Width();
        }
        return totalWidth;
    }

    /**
     * Zoom factor that makes the grid exactly fill the screen width.
     */
    public final float computeZoomToFit() {
        float totalWidth;
        totalWidth = SheetWidth() * ScreenDensity();
        // Example: a 1080 px view, sheet width 300 and density 3 give 1080 / 900 = 1.2. With no
        // visible columns the divisor is 0, and the float result is Infinity.
        return ClientWidth() / totalWidth;
    }

    // ====================================================================
    // Find
    // ====================================================================
    /**
     * Splits the given text into words, uses them as the text filter and
     * re-fills the rows.
     */
    public void OnFilter(String findString) {
        sheet.TextFilter().Text(Methods.WordSplit(findString));
        ReFill();
    }

    /**
     * Called when the text of the bound filter EditText changes.
     */
    public final void onFilterTextChanged(String text) {
        OnFilter(text);
    }

    /**
     * Binds an EditText as the filter input of the sheet.
     */
    public void WidgetFilter(EditText text) {
        WidgetFilter(text, true);
    }

    /**
     * Binds an EditText as the filter input of the sheet.
     *
     * @param keyboardSearch filter while typing
     */
    public void WidgetFilter(EditText text, boolean keyboardSearch) {
        bindFilter(this, text, keyboardSearch);
    }

    public final void bindFilter(final YSpeedGridView view, EditText text, boolean keyboardSearch) {
        sheet.Filter().EditText(text);
        sheet.Filter().KeyboardSearch(keyboardSearch);
        // Existing text is cleared before FilterFire is set, so it never runs a filter on its own.
        if (sheet.Filter().EditText().getText().toString().length() > 0) {
            sheet.Filter().EditText().setText("");
        }
        sheet.Filter().fire = new SheetFilterFire() {
            @Override
            public void OnTextChanged(String s) {
                // KeyboardSearch is checked on every change, so switching it later takes effect
                // without binding again.
                if (view.sheet.Filter().KeyboardSearch()) {
                    view.onFilterTextChanged(s);
                }
            }
        };
        sheet.Filter().attachListener();
    }

    // ====================================================================
    // Public operations
    // ====================================================================
    /**
     * Clears the filter text (through the bound EditText when keyboard search
     * is on, keeping the current row) or re-fills without filter.
     */
    public void RestFilter() {
        if (sheet != null) {
            if (sheet.Filter().KeyboardSearch()) {
                if (sheet.Filter().EditText() != null) {
                    // The key is captured before clearing the text, because clearing it can
                    // re-fill the rows and move the selection to the first row. GoTo then returns
                    // to the same record.
                    long pk = PK();
                    sheet.Filter().EditText().setText("");
                    GoTo(pk);
                }
            } else {
                OnFilter("");
            }
        }
    }

    /**
     * Moves selection to the row with the given primary key and scrolls it
     * to the top; stays at the current row when the key is not found.
     */
    public void GoTo(long pk) {
        String ColumnName = sheet.PKName();
        int index;
        long Items;
        for (int i = 0; i < sheet.OrderRow().size(); i++) {
            index = sheet.OrderRow().get(i).Pointer();
            Items = Convert.ToLong(sheet.DataTable().Cell(ColumnName, index));
            if (Items == pk) {
                // The matching row becomes both the selection and the top row. When the key is not
                // found, the selection stays where it was but the view still repaints.
                rowOffset = i;
                RowIndex(i);
                break;
            }
        }
        Refresh();
    }

    /**
     * Sorts the row order by the given column, switching between ascending
     * and descending on each call.
     *
     * @param col column object
     */
    public void Sort(final SheetColumn col) {
        // Remove sort indicators from every column except the clicked one
        for (int i = 0; i < sheet.ColumnCount(); i++) {
            // Relies on Index() matching the column's position in the sheet's column list.
            if (col.Index() != i) {
                sheet.Column(i).IsSort(SheetSortType.None);
            }
        }

        // Toggle column direction
        if (col.IsSort() != SheetSortType.None) {
            if (col.IsSort() == SheetSortType.Desc) {
                col.IsSort(SheetSortType.Asc);
            } else if (col.IsSort() == SheetSortType.Asc) {
                col.IsSort(SheetSortType.Desc);
            }
        } else {
            col.IsSort(SheetSortType.Asc);
        }

        Comparator comparator = new Comparator() {
            public int compareRows(SheetRowPointer a, SheetRowPointer b) {
                Object x = null;
                Object y = null;
                if (col.ColumnType() == SheetColumnType.Select) {
                    // Select columns sort checked rows after unchecked rows in ascending order.
                    // Counter columns sort by the original DataTable position.
                    x = a.Checked() ? 1 : 0;
                    y = b.Checked() ? 1 : 0;
                } else if (col.ColumnType() == SheetColumnType.Counter) {
                    x = a.Pointer();
                    y = b.Pointer();
                } else {
                    if (!col.FieldName().equals("")) {
                        x = sheet.DataTable().Cell(col.FieldName(), a.Pointer());
                        y = sheet.DataTable().Cell(col.FieldName(), b.Pointer());
                    }
                }

                // String values compare their Methods.Hooshmand forms. Everything else compares as
                // doubles.
                boolean isString = x instanceof String;

                if (col.IsSort() == SheetSortType.Asc && isString) {
                    return Methods.Hooshmand(Convert.GetString(x)).compareTo(Methods.Hooshmand(Convert.GetString(y)));
                } else if (col.IsSort() == SheetSortType.Desc && isString) {
                    return Methods.Hooshmand(Convert.GetString(y)).compareTo(Methods.Hooshmand(Convert.GetString(x)));
                } else {
                    if (Convert.ToDouble(x) == Convert.ToDouble(y)) {
                        return 0;
                    } else if (Convert.ToDouble(x) > Convert.ToDouble(y)) {
                        return col.IsSort() != SheetSortType.Asc ? -1 : 1;
                    } else if (Convert.ToDouble(x) < Convert.ToDouble(y)) {
                        return col.IsSort() == SheetSortType.Asc ? -1 : 1;
                    }
                }
                return 0;
            }

            @Override
            public int compare(Object a, Object b) {
                return compareRows(
                        (SheetRowPointer) a, (SheetRowPointer) b);
            }
        };

        // Collections.sort is stable, so rows with equal keys keep their previous relative order.
        Collections.sort(Sheet().OrderRow(), comparator);
        // The selection keeps its position index, which now points to a different record. The
        // window scrolls so that position is the top row.
        if (rowOffset >= 0) {
            rowOffset = RowIndex();
        }
        Refresh();
    }

    /**
     * Sorts the row order by the given column.
     *
     * @param col 0-based column index
     */
    public void Sort(int col) {
        Sort(sheet.Column(col));
    }

    // ====================================================================
    // Export
    // ====================================================================
    public void Export(String sReportName, boolean selectRid2, int EditColor,
            int CaptionColor) {
        Export(sReportName, selectRid2, EditColor,
                CaptionColor, DefaultExportTitle);
    }

    /**
     * Opens an export dialog asking for a directory, file name and format
     *
     * @param title       dialog title string
     */
    public void Export(String sReportName, boolean selectRid2, int EditColor,
            int CaptionColor, String title) {
        Export(sReportName, selectRid2, EditColor,
                CaptionColor, title, "");
    }

    /**
     * Opens an export dialog asking for a directory, file name and format
     * (PDF, XLS, CSV, TXT). The offered formats can be limited through the
     * {@code extensions} string, a semicolon-separated list of extensions
     * (e.g. "pdf;csv"); pass an empty string to show all options.
     *
     * @param sReportName default file name
     * @param EditColor   foreground colour of the input fields
     * @param CaptionColor foreground colour of the captions
     * @param title       dialog title string
     * @param extensions  allowed extensions
     */
    public void Export(final String sReportName, final boolean selectRid2, final int EditColor,
            final int CaptionColor, String title, final String extensions) {
        // Copied from the sheet so images are also drawn when the export renders PDF pages.
        OnDrawImage = Sheet().OnDrawImage;
        final Linker linker = new Linker();
        PublicMember.Default.OtherDialog.Inherit(linker);
        linker.SelectRid2(selectRid2);
        linker.EditForeColor(EditColor);
        linker.CaptionForeColor(CaptionColor);
        linker.Font().Size(PublicMember.Default.DefaultFontSize);
        linker.EndMargin(linker.Height() / 2);
        String pathString = PublicMember.Default.DialogTypeDirFileList.DefaultPath();

        linker.AddDir("Path", "فولدر",
                "نام فولدر را انتخاب کنید", false).
                DefaultValue(pathString).
                BackSpace(true);
        linker.AddText("File", "فایل", 40, "نام فایل را وارد کنید").
                DefaultValue(sReportName).
                RightToLeft(false);

        DataTable type = new DataTable();
        type.AddColumn("ID", DataType.Int);
        type.AddColumn("TopCaption", DataType.String);
        type.AddColumn("Ext", DataType.String);

        // Surrounding the list with semicolons and upper-casing it makes each entry match as a
        // whole token regardless of case. For example, "pdf;csv" becomes ";PDF;CSV;".
        String Extensions = ";" + extensions + ";";
        Extensions = Extensions.toUpperCase();

        boolean havePDF = Methods.Occu(";PDF;", Extensions) != 0;
        if (extensions.length() == 0 || havePDF) {
            type.AddRow(1, "PDF", "pdf");
        }

        boolean haveXLS = Methods.Occu(";XLS;", Extensions) != 0;
        // PDF is the default. Among XLS, CSV and TXT the last requested one wins, so "pdf;csv"
        // defaults to CSV. An empty list shows every format and keeps PDF.
        int DefaultType = 1;
        if (extensions.length() == 0 || haveXLS) {
            type.AddRow(2, "Excel (xls)", "xls");
            if (haveXLS) {
                DefaultType = 2;
            }
        }

        boolean haveCSV = Methods.Occu(";CSV;", Extensions) != 0;
        if (extensions.length() == 0 || haveCSV) {
            type.AddRow(4, "CSV", "csv");
            if (haveCSV) {
                DefaultType = 4;
            }
        }

        boolean haveTXT = Methods.Occu(";TXT;", Extensions) != 0;
        if (extensions.length() == 0 || haveTXT) {
            type.AddRow(5, "Text", "txt");
            if (haveTXT) {
                DefaultType = 5;
            }
        }
        linker.AddSpinner("Type", "فرمت", "ID",
                "TopCaption", "فرمت فایل را انتخاب کنید", type).
                DefaultValue(DefaultType);
        final YSpeedGridView grid = this;
        DialogReportParam report = new DialogReportParam(getContext(),
                title, "تبدیل",
                linker, new ClickEvent() {
            @Override
            public void Click(Object... e) {
                String sPath = Convert.GetString(
                        ((IField) linker.FindControl("Path")).Value());
                String sFile = Convert.GetString(
                        ((IField) linker.FindControl("File")).Value());

                YSpinner spnType = (YSpinner) linker.FindControl("Type");
                int Rid = Convert.ToInt(spnType.PK());
                String sExt = Convert.GetString(spnType.GetDataRow().Column("Ext"));
                // The extension comes from the selected format row, so the typed name should have
                // none.
                sFile += "." + sExt;

                String msg = "";
                if (Rid == 1) {
                    msg = grid.ToPDF(sPath, sFile);
                } else if (Rid == 2) {
                    msg = grid.ToXLS(sPath, sFile, "Sheet1");
                } else if (Rid == 3) {
                    msg = grid.ToXLSX(sPath, sFile, "Sheet1");
                } else if (Rid == 4) {
                    msg = grid.ToCSV(sPath, sFile);
                } else if (Rid == 5) {
                    msg = grid.ToText(sPath, sFile);
                }
                // An empty message means success, and the toast then shows the full path.
                Methods.Toast(msg.length() == 0 ? (("فایل ایجاد شد")
                        + Methods.NewLine())
                        + (sPath + "/" + sFile) : msg);
            }
        });
        report.HeightFactor = 1.2f;
        report.show();
    }

    /**
     * Converts the GridView to a PDF document, drawing successive pages until
     * all rows are consumed.
     *
     * @return empty string on success, otherwise an error message
     */
    public String ToPDF(String path, String fileName) {
        String ret = "";
        // With no rows, drawRows never sets endOfRows, so the page loop below could not finish.
        // Returning here avoids that.
        if (RowCount() == 0) {
            ret = "Record not found";
            return ret;
        }

        // Screen state is saved because the export redraws with page geometry and its own
        // rowOffset. Everything is put back after the try, whether writing succeeds or fails.
        float oldScrollX = scrollX;
        float oldContentWidth = contentWidth;
        int oldRowOffset = rowOffset;
        List<Integer> oldColumns = sheet.OrderColumn();
        // Tree-point columns are hidden for the export. computeVisibleColumns then rebuilds the
        // column order without them.
        List<Integer> treeColumns = hideTreeColumns();

        computeVisibleColumns();
        // Must be set before the page loop. In Canvas mode ClientWidth and ClientHeight give the
        // paper size, no hit areas are recorded, and the paper BackDraw colours are used.
        viewMode = ViewMode.Canvas;

        try {
            PdfDocument pdfDocument = new PdfDocument();
            scrollX = Paper().LeftToPixel(); // add left margin
            contentWidth = SheetWidth();
            float widthZoom = ScreenDensity() * sheet.WidthZoom();
            Paper().Auto(SheetWidth() * widthZoom);
            // Starting at -1 makes the first page begin at row 0. Each later page starts right
            // after the last row drawn on the previous one.
            lastVisibleRow = -1;
            do {
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(
                        (int) ClientWidth(),
                        (int) ClientHeight(),
                        1).create();
                PdfDocument.Page page = pdfDocument.startPage(pageInfo);

                Canvas canvas = page.getCanvas();
                rowOffset = lastVisibleRow + 1;
                // Every page repeats the title, sub-titles and column headers below the top margin
                // before its rows.
                drawY = Paper().TopToPixel(); // add top margin

                drawBackground(canvas);
                drawTitle(canvas);
                drawSubTitles(canvas);
                drawColumnHeaders(canvas);
                drawRows(canvas);
                // The footer with the sums is drawn only on the last page. It goes directly under
                // the last row at contentBottomY instead of at the page bottom.
                if (endOfRows) {
                    drawFooter(canvas, contentBottomY);
                }

                pdfDocument.finishPage(page);
            } while (!endOfRows);
            File filePath = new File(path, fileName);
            try (FileOutputStream fos = new FileOutputStream(filePath)) {
                pdfDocument.writeTo(fos);
            } finally {
                pdfDocument.close();
            }
            ret = "";
        } catch (Exception e) {
            ret = e.getMessage();
        }
        viewMode = ViewMode.Screen;
        scrollX = oldScrollX;
        contentWidth = oldContentWidth;
        rowOffset = oldRowOffset;
        sheet.OrderColumn(oldColumns);
        for (int i = 0; i < treeColumns.size(); i++) {
            int pos = treeColumns.get(i);
            sheet.Column(pos).Visible(true);
        }
        // Rebuilds the column order now that the tree columns are visible again, so the screen
        // layout matches what was shown before the export.
        computeVisibleColumns();
        Refresh();
        return ret;
    }

    /**
     * Temporarily hides all tree-point icon columns and returns their
     * indices (so they can be restored after export).
     */
    public List<Integer> hideTreeColumns() {
        List<Integer> columns = new ArrayList<Integer>();
        SheetColumn col;
        // Only visible tree columns are hidden and returned, so restoring them shows exactly those
        // again.
        for (int pos = 0; pos < sheet.OrderColumn().size(); pos++) {
            int ci = sheet.OrderColumn().get(pos);
            col = sheet.Column(ci);
            if (col.Visible() && col.ShapeType() == SheetColumnShapeType.TreePoint) {
                columns.add(ci);
                col.Visible(false);
            }
        }
        return columns;
    }

    // ====================================================================
    // Drawing
    // ====================================================================
    @Override
    public void onDraw(Canvas canvas) {
        drawSheet(canvas);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every touch goes through the gesture detector. Its result decides whether the view keeps
        // receiving the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Draws all sections of the sheet; on the first draw after Fill applies
     * AutoColumn/AutoFit and the initial horizontal position.
     */
    public final void drawSheet(Canvas canvas) {
        // In the layout editor preview a sample sheet is filled on every draw, so the preview
        // never depends on runtime data.
        if (isInEditMode()) {
            Fill(createSampleSheet());
        }
        if (sheet != null) {
            // Auto sizing runs on the first draw after Fill rather than in Fill. ClientWidth comes
            // from getWidth(), which stays 0 until the view has been laid out.
            if (!filled) {
                filled = true;
                if (sheet.AutoColumn()) {
                    FitLastColumn();
                }
                if (sheet.AutoFit()) {
                    sheet.WidthZoom(computeZoomToFit());
                    sheet.HeightZoom(1f);
                }
                contentWidth = SheetWidth();
                float widthZoom = ScreenDensity() * sheet.WidthZoom();
                // Right-to-left sheets start aligned to the right edge. For example, a 1080 px
                // view with 900 px of scaled content gives scrollX = 180. Wider content gives a
                // negative value.
                if (sheet.RightToLeft()) {
                    scrollX = ClientWidth() - contentWidth * widthZoom;
                } else {
                    scrollX = 0f;
                }
            }
            // drawY is advanced by each band in order: title, sub-titles, headers. drawRows starts
            // where the headers end.
            drawY = 0f;
            // Hit areas are rebuilt on every draw, so touches and scrollToColumn use the
            // rectangles of the last painted frame.
            sectionHitAreas = new ArrayList<>();
            drawBackground(canvas);
            drawTitle(canvas);
            drawSubTitles(canvas);
            drawColumnHeaders(canvas);
            // The footer is painted before the rows. drawRows leaves room for it by subtracting
            // the footer height from the available height.
            drawFooterAtBottom(canvas);
            drawRows(canvas);
            // The overlays are drawn after the rows so they sit on top of the grid.
            drawWatermark(canvas);
            drawThreePoint(canvas);
            drawPlus(canvas);
            drawEmptyText(canvas);
        }
    }

    public final void createFonts() {
        sheet.Title().Font().Create();
        List<SheetSubTitle> subTitles = sheet.getSubTitles();
        if (subTitles != null) {
            for (int pos = 0; pos < sheet.SubTitleCount(); pos++) {
                sheet.SubTitle(pos).Font().Create();
            }
        }
        SheetColumn col;
        for (int i = 0; i < sheet.ColumnCount(); i++) {
            col = sheet.Column(i);
            col.Header().Font().Create();
            col.Detail().Font().Create();
            col.Footer().Font().Create();
        }
    }

    /**
     * Clears the whole drawing area with the sheet's back colour.
     */
    public final void drawBackground(Canvas canvas) {
        RectF rect = new RectF(0, 0, ClientWidth(), ClientHeight());
        Graphics.Clear(canvas, paint, rect,
                sheet.BackColor(),
                BackgroundStyle.None);
    }

    /**
     * Draws the optional watermark text ({@link #MyValue}) across the whole view.
     */
    public final void drawWatermark(Canvas canvas) {
        float widthZoom, heightZoom, zoom;
        if (Convert.GetString(MyValue).trim().length() > 0) {
            widthZoom = ScreenDensity() * sheet.WidthZoom();
            heightZoom = ScreenDensity() * sheet.HeightZoom();

            zoom = Math.min(widthZoom, heightZoom);
            RectF rect = new RectF(0, 0, ClientWidth(), ClientHeight());
            Font font = new Font(PublicMember.Default.Sheet.SheetFonts.DetailFontName(), 80);
            font.Create();
            Graphics.DrawText(canvas, paint, rect,
                    Convert.GetString(MyValue).trim(),
                    VerticalAlignType.Middle,
                    HorizontalAlignType.Center,
                    font, Colors.Red(), 0);
        }
    }

    /**
     * Draws the title band (SheetTitle) on screen when visible, or during
     * PDF export when the paper shows titles and a caption is set.
     */
    public final void drawTitle(Canvas canvas) {
        SheetTitle title = sheet.Title();
        if (title == null) {
            return;
        }
        boolean draw;
        if (viewMode == ViewMode.Screen) {
            draw = title.Visible();
        } else {
            draw = Paper().ShowTitle() && Convert.GetString(title.Caption()).length() > 0;
        }
        if (draw) {
            float widthZoom, heightZoom, zoom, detailHeightScaled, detailWidthScaled;
            widthZoom = ScreenDensity() * sheet.WidthZoom();
            heightZoom = ScreenDensity() * sheet.HeightZoom();
            // Fonts and margins use the smaller of the two zooms, so text fits the tighter axis.
            zoom = Math.min(widthZoom, heightZoom);

            float borderWidth = sheet.BorderWidth();
            detailHeightScaled = sheet.TitleHeight() * heightZoom;
            detailWidthScaled = contentWidth * widthZoom;

            float cellX = scrollX;
            float cellY = drawY;

            if (sheet.RightToLeft()) {
                // detailWidthScaled equals contentWidth * widthZoom, so in right-to-left mode the
                // title also starts at scrollX and covers the full content width.
                cellX = scrollX + contentWidth * widthZoom - detailWidthScaled;
            }
            // Margins and fonts are cloned before scaling, so the style's stored unscaled values
            // stay unchanged across repeated draws.
            Margin margin = title.Margin().Clone();
            margin.Zoom(zoom);
            RectF cellRect = new RectF(cellX, cellY, cellX + detailWidthScaled, cellY + detailHeightScaled);
            if (viewMode == ViewMode.Screen) {
                sectionHitAreas.add(new SheetHitArea(SheetSection.Title, cellRect));
            }
            // Text is kept clear of half the border width on each side of the cell edge.
            float inset = borderWidth / 2f;
            // drawing inside the borders
            RectF drawRect = new RectF(
                    cellX + margin.Left() + inset,
                    cellY + margin.Top() + inset,
                    cellX + detailWidthScaled - margin.Right() - inset,
                    cellY + detailHeightScaled - margin.Bottom() - inset);

            Font font = title.Font().Clone().Create();
            font.Size(font.Size() * zoom);
            int fgColor = title.ForeColor();
            if (viewMode == ViewMode.Screen && title.HyperLink()) {
                font.UnderLine(true);
            }
            String text = Convert.Format(title.Caption(), title.Format(), title.Negative()).trim();

            int backColor = title.BackColor();
            BackgroundStyle style = title.BackStyle();
            int lineColor = sheet.BorderColor();

            // In PDF export, BlockAndWhite gives white backgrounds with black text and lines. Gray
            // turns every non-white background light gray and also uses black text and lines.
            if (viewMode == ViewMode.Canvas) // export to PDF
            {
                if (Paper().BackDraw() == PaperBackDraw.BlockAndWhite) {
                    backColor = Colors.White();
                    style = BackgroundStyle.None;
                    fgColor = Colors.Black();
                    lineColor = Colors.Black();
                } else if (Paper().BackDraw() == PaperBackDraw.Gray) {
                    if (backColor != Colors.White()) {
                        backColor = Colors.LightGray();
                    }

                    style = BackgroundStyle.None;
                    fgColor = Colors.Black();
                    lineColor = Colors.Black();
                }
            }
            fillRect(canvas, cellRect, backColor, style);

            if (text.length() > 0) {
                Graphics.DrawText(canvas, paint, drawRect, text,
                        title.VerticalAlignType(),
                        title.HorizontalAlignType(),
                        font, fgColor, title.Rotate());
            }
            if (borderWidth > 0) {
                Graphics.DrawBorder(canvas, paint, cellRect, lineColor, borderWidth);
            }
            drawY = drawY + sheet.TitleHeight() * heightZoom;
        }
    }

    /**
     * Draws the sub-title bands above the column headers. Each sub-title
     * spans the number of columns given by its Count.
     */
    public final void drawSubTitles(Canvas canvas) {
        float widthZoom, heightZoom, zoom;
        if (this.sheet.getSubTitles() == null) {
            return;
        }
        if (!this.sheet.SubTitleVisible() || this.sheet.SubTitleCount() <= 0) {
            return;
        }

        widthZoom = ScreenDensity() * this.sheet.WidthZoom();
        heightZoom = ScreenDensity() * this.sheet.HeightZoom();
        zoom = Math.min(widthZoom, heightZoom);

        float cellY = drawY;
        float cellX = scrollX;
        if (sheet.RightToLeft()) {
            // Right-to-left sub-titles are laid out from the right end, as the headers and rows
            // are.
            cellX = scrollX + contentWidth * widthZoom;
        }
        int offset = 0;
        for (int subTitleIndex = 0; subTitleIndex < sheet.SubTitleCount(); subTitleIndex++) {
            // Each sub-title covers the next Count columns of the column order. The sum of all
            // Counts must not exceed the number of ordered columns, or get() goes out of range.
            int columnSpan = sheet.SubTitle(subTitleIndex).Count();
            float totalWidth = 0;
            for (int pos = 0; pos < columnSpan; pos++) {
                SheetColumn col = sheet.Column(sheet.OrderColumn().get(pos + offset));
                totalWidth += col.Width();
            }
            if (sheet.RightToLeft()) {
                cellX = cellX - totalWidth * widthZoom;
            }
            drawSubTitleCell(canvas, subTitleIndex, cellX, cellY, totalWidth * widthZoom);
            if (!sheet.RightToLeft()) {
                cellX = cellX + totalWidth * widthZoom;
            }
            offset += columnSpan;
        }
        this.drawY += sheet.SubTitleHeight() * heightZoom;
    }

    /**
     * Draws only the header row band.
     */
    public final void drawColumnHeaders(Canvas canvas) {
        float widthZoom, heightZoom;
        if (sheet.OrderColumn() == null || sheet.getColumns() == null) {
            return;
        }
        if (!sheet.ColumnVisible() || sheet.OrderColumn().size() <= 0) {
            return;
        }

        widthZoom = ScreenDensity() * sheet.WidthZoom();
        heightZoom = ScreenDensity() * sheet.HeightZoom();
        float cellY = drawY;
        float cellX = scrollX;
        if (sheet.RightToLeft()) {
            cellX = scrollX + contentWidth * widthZoom;
        }
        for (int pos = 0; pos < sheet.OrderColumn().size(); pos++) {
            int ci = sheet.OrderColumn().get(pos);
            SheetColumn col = sheet.Column(ci);
            if (sheet.RightToLeft()) {
                cellX = cellX - col.Width() * widthZoom;
            }
            drawHeaderCell(canvas, ci, cellX, cellY);
            if (!sheet.RightToLeft()) {
                cellX = cellX + col.Width() * widthZoom;
            }
        }
        this.drawY += sheet.ColumnHeight() * heightZoom;
    }

    /**
     * Draws the footer band at the bottom of the view.
     */
    public final void drawFooterAtBottom(Canvas canvas) {
        drawFooter(canvas, 0);
    }

    /**
     * Draws the footer band at the given top (0 = bottom of the view). When
     * the footer is hidden {@link #footerY} is set to the view height.
     */
    public final void drawFooter(Canvas canvas, float top) {
        float widthZoom, heightZoom, footerHeightScaled, cellX;
        if (sheet.OrderColumn() == null || sheet.getColumns() == null
                || !sheet.FooterVisible() || sheet.OrderColumn().size() <= 0) {
            // A hidden footer reports the full client height as its top, so nothing below the rows
            // is reserved.
            footerY = ClientHeight();
            return;
        }
        widthZoom = ScreenDensity() * sheet.WidthZoom();
        heightZoom = ScreenDensity() * sheet.HeightZoom();
        footerHeightScaled = sheet.FooterHeight() * heightZoom;
        SheetColumn col;
        // A top of 0 means the footer is anchored to the bottom of the view or page. ToPDF passes
        // a non-zero row bottom instead.
        if (top == 0) {
            top = ClientHeight() - footerHeightScaled;
        }

        cellX = scrollX;
        if (sheet.RightToLeft()) {
            cellX = scrollX + contentWidth * widthZoom;
        }
        for (int pos = 0; pos < sheet.OrderColumn().size(); pos++) {
            int ci = sheet.OrderColumn().get(pos);
            col = sheet.Column(ci);
            if (sheet.RightToLeft()) {
                cellX = cellX - col.Width() * widthZoom;
            }
            drawFooterCell(canvas, ci, cellX, top);
            if (!sheet.RightToLeft()) {
                cellX = cellX + col.Width() * widthZoom;
            }
        }
        footerY = top;
    }

    /**
     * Draws the detail rows that fit in the remaining height, starting at
     * {@link #rowOffset}. Sets {@link #endOfRows} when the last row is
     * reached, stores the row count in {@link #visibleRowCount} and the last
     * drawn row in {@link #lastVisibleRow}. With a null canvas only these
     * values are updated.
     */
    public final void drawRows(Canvas canvas) {
        if (viewMode == ViewMode.Screen) {
            // On screen nothing is drawn without a selected row and column. In that case
            // endOfRows, lastVisibleRow and visibleRowCount keep their values from the previous
            // draw.
            if (RowIndex() == -1 || ColumnIndex() == -1) {
                return;
            }
        }

        float widthZoom, heightZoom, zoom;
        widthZoom = ScreenDensity() * sheet.WidthZoom();
        heightZoom = ScreenDensity() * sheet.HeightZoom();
        zoom = Math.min(widthZoom, heightZoom);

        float cellY = drawY;
        // Height left for rows below the headers and above the footer. For example, 1000 px minus
        // a 200 px header area minus a 60 px footer leaves 740 px, which gives 12 rows of 60 px.
        float allowHeight = ClientHeight() - (sheet.FooterVisible() ? sheet.FooterHeight() * heightZoom : 0) - drawY;
        if (viewMode != ViewMode.Screen) {
            allowHeight = allowHeight - Paper().BottomToPixel(); // bottom page margin
        }
        // When no height is left, visibleRowCount keeps its previous value instead of being set to
        // 0.
        if (allowHeight > 0) {
            visibleRowCount = (int) (allowHeight / (sheet.DetailHeight() * heightZoom));
        }
        endOfRows = false;
        int rowIndex = -1;

        while (visibleRowCount > 0) {
            rowIndex++;
            int dri = this.rowOffset + rowIndex;
            // the available height is used up
            if (rowIndex == visibleRowCount) {
                break;
            }
            // no more rows
            if (dri == sheet.OrderRow().size()) {
                break;
            }

            // this is the last row
            if (dri == sheet.OrderRow().size() - 1) {
                endOfRows = true;
            }
            lastVisibleRow = dri;

            int index = sheet.OrderRow().get(dri).Pointer();
            DataRow activeRow = sheet.DataTable().Row(index);
            String strCell;

            float cellX = this.scrollX;
            // Right-to-left rows start at the right end of the content and subtract each column's
            // width before drawing it. With scrollX = 0, 600 px of content and a 100 px first
            // column, that column covers 500..600.
            if (sheet.RightToLeft()) {
                cellX += contentWidth * widthZoom;
            }
            SheetColumn col;
            for (int pos = 0; pos < sheet.OrderColumn().size(); pos++) {
                int ci = sheet.OrderColumn().get(pos);
                col = sheet.Column(ci);
                strCell = "";
                if (col.ColumnType() == SheetColumnType.Counter) {
                    // A counter column shows the 1-based position in the current filtered and
                    // sorted order, not in the DataTable.
                    strCell = Convert.GetString(dri + 1);
                } else if (col.ColumnType() == SheetColumnType.Select) {
                    strCell = sheet.OrderRow().get(dri).Checked() ? "1" : "0";
                } else if (col.ColumnType() == SheetColumnType.Field
                        && Convert.GetString(col.FieldName()).trim().length() > 0) {
                    strCell = Convert.GetString(activeRow.Column(Convert.GetString(col.FieldName().trim())));
                }
                if (sheet.RightToLeft()) {
                    cellX = cellX - col.Width() * widthZoom;
                }
                if (canvas != null) {
                    drawDetailCell(canvas,
                            dri == RowIndex(),
                            ci,
                            dri,
                            cellX, cellY, strCell);
                }
                if (!sheet.RightToLeft()) {
                    cellX = cellX + col.Width() * widthZoom;
                }
            }
            // Rows are stacked at the scaled detail height with no gap. Borders overlap the
            // neighbouring cell.
            cellY = cellY + sheet.DetailHeight() * heightZoom;
        }
        // The Y value after the last drawn row. ToPDF places the final footer here.
        contentBottomY = cellY;
    }

    /**
     * Draws the three-dot vertical menu button at the top. Only drawn when
     * PublicMember.ThreePoint is true and {@link #threePointVisible} is true.
     * The bounding rect is stored in {@link #threePointRect} for hit-testing.
     */
    public final void drawThreePoint(Canvas canvas) {
        float widthZoom, heightZoom;
        int ForeColor;
        ThreePoint threePoint;
        if (!PublicMember.ThreePoint()) {
            return;
        }
        if (Sheet() == null) {
            return;
        }
        threePoint = Sheet().ThreePoint();
        if (threePoint == null) {
            return;
        }
        if (!ThreePointVisible()) {
            return;
        }

        ForeColor = threePoint.ForeColor();
        widthZoom = ScreenDensity() * sheet.WidthZoom();
        heightZoom = ScreenDensity() * sheet.HeightZoom();
        float _width = threePoint.Width() * widthZoom;
        float _height = threePoint.Height() * heightZoom;
        // A height of 0 falls back, in order, to the title, sub-title or column header height, and
        // finally to 48 units.
        if (_height == 0) {
            if (Sheet().Title().Visible()) {
                _height = Sheet().TitleHeight() * heightZoom;
            }
            if (_height == 0 && Sheet().getSubTitles() != null && Sheet().SubTitleVisible()) {
                _height = Sheet().SubTitleHeight() * heightZoom;
            }
            if (_height == 0 && Sheet().getColumns() != null && Sheet().ColumnVisible()) {
                _height = Sheet().ColumnHeight() * heightZoom;
            }
            if (_height == 0) {
                _height = 48 * heightZoom;
            }
        }

        float left = 0;
        if (threePoint.Right()) {
            left = ClientWidth() - _width;
        }
        float right = _width;
        if (threePoint.Right()) {
            right = ClientWidth();
        }
        setThreePointRect(new RectF(left, 0, right, _height));
        Graphics.DrawVerticalPoint(this, canvas, paint, getThreePointRect(), ForeColor, 3);
    }

    /**
     * Draws the "+" add button at the bottom-right corner. Uses the drawable
     * resource specified by {@link #plusResourceId}. The draw rect is saved in
     * {@link #plusRect} for hit-testing.
     */
    public final void drawPlus(Canvas canvas) {
        float widthZoom;
        Plus plus;
        if (Sheet() == null) {
            return;
        }
        plus = Sheet().Plus();
        if (plus == null) {
            return;
        }
        if (!PlusVisible()) {
            return;
        }
        // A resource id of 0 hides the button even when PlusVisible is true.
        if (PlusRid() == 0) {
            return;
        }

        // The plus button is scaled by screen density only, so grid zoom never changes its size.
        // For example, 56 units with a margin of 16 at density 3 give a 168 px square 48 px in
        // from the bottom-right corner.
        widthZoom = ScreenDensity();
        float _width = plus.Width() * widthZoom;
        float _height = plus.Height() * widthZoom;
        float _margin = plus.Margin() * widthZoom;
        float left = ClientWidth() - _width - _margin;
        float right = left + _width;
        float top = ClientHeight() - _height - _margin;
        float bottom = top + _height;
        setPlusRect(new RectF(left, top, right, bottom));

        if (plusBitmap == null) {
            plusBitmap = Graphics.GetImage(getContext(), plusResourceId);
        }
        if (plusBitmap != null) {
            if (plusBitmap instanceof Bitmap) {
                Graphics.DrawImage(canvas, paint, getPlusRect(), (Bitmap) plusBitmap);
            } else {
                Graphics.DrawImage(canvas, paint, getPlusRect(), (Drawable) plusBitmap);
            }
        }
    }

    /**
     * Draws an empty text in the center of the view.
     */
    public final void drawEmptyText(Canvas canvas) {
        float widthZoom, heightZoom, zoom;

        widthZoom = ScreenDensity() * sheet.WidthZoom();
        heightZoom = ScreenDensity() * sheet.HeightZoom();
        zoom = Math.min(widthZoom, heightZoom);
        RectF rect = new RectF(0, 0, ClientWidth(), ClientHeight());
        Font font = new Font();
        font.Size(zoom * 20f);
        Graphics.DrawText(canvas, paint, rect,
                "",
                VerticalAlignType.Middle,
                HorizontalAlignType.Center,
                font, Colors.Red(), 0);
    }

    /**
     * Fills the given rect with the specified color;
     * @param canvas
     * @param rect rectangle to fill
     * @param color color to fill with
     */
    public final void fillRect(Canvas canvas,
            RectF rect,
            int color,
            BackgroundStyle style) {
        Graphics.Clear(canvas, paint, rect, color, style);
    }

    /**
     * Paints a single detail cell (body) — background, content, border.
     *
     * @param activeRow true when this row is the currently selected row
     */
    public final void drawDetailCell(Canvas canvas, boolean activeRow, int columnIndex, int rowIndex,
            float cellX, float cellY, String strCell) {
        float widthZoom, heightZoom, zoom;
        widthZoom = ScreenDensity() * sheet.WidthZoom();
        heightZoom = ScreenDensity() * sheet.HeightZoom();
        zoom = Math.min(widthZoom, heightZoom);
        float borderWidth = sheet.BorderWidth();
        float detailHeightScaled, detailWidthScaled;
        detailHeightScaled = sheet.DetailHeight() * heightZoom;
        SheetColumn col = sheet.Column(columnIndex);
        if (OnDynamicCell != null) {
            strCell = OnDynamicCell.OnDynamicCell(col, strCell);
        }
        if (OnDrawCell != null) {
            OnDrawCell.Before(col, rowIndex);
        }
        TextStyle Detail = col.Detail();
        detailWidthScaled = col.Width() * widthZoom;

        Margin margin = Detail.Margin().Clone();
        margin.Zoom(zoom);
        RectF cellRect = new RectF(cellX, cellY, cellX + detailWidthScaled, cellY + detailHeightScaled);
        if (viewMode == ViewMode.Screen) {
            sectionHitAreas.add(new SheetHitArea(SheetSection.Detail, columnIndex, rowIndex, cellRect));
        }
        float inset = borderWidth / 2f;
        // drawing inside the borders
        RectF drawRect = new RectF(
                cellX + margin.Left() + inset,
                cellY + margin.Top() + inset,
                cellX + detailWidthScaled - margin.Right() - inset,
                cellY + detailHeightScaled - margin.Bottom() - inset);
        // apply font size zoom
        Font font = Detail.Font().Clone().Create();
        font.Size(font.Size() * zoom);

        boolean fw;
        fw = hasFocus();
        // the cell is highlighted when its column is row-selectable and either
        // the whole row or this column is selected
        boolean RowIsColActive = col.RowSelect()
                && (sheet.RowSelect().RowSelectType() == SheetRowSelectType.Row || ColumnIndex() == columnIndex);

        int BG = Detail.BackColor();
        BackgroundStyle Style = Detail.BackStyle();
        // In PDF mode selection colours are never applied. Only the paper's BackDraw rules change
        // the background.
        if (viewMode == ViewMode.Canvas) // export to PDF
        {
            if (Paper().BackDraw() == PaperBackDraw.BlockAndWhite) {
                BG = Colors.White();
                Style = BackgroundStyle.None;
            } else if (Paper().BackDraw() == PaperBackDraw.Gray) {
                if (BG != Colors.White()) {
                    BG = Colors.LightGray();
                }
                Style = BackgroundStyle.None;
            }
        } else if (activeRow && RowIsColActive) {
            BG = fw ? sheet.RowSelect().GotFocusBackColor() : sheet.RowSelect().LostFocusBackColor();
            Style = sheet.RowSelect().BackStyle();
        } else {
            BG = activeRow && col.RowSelect() ? sheet.RowSelect().LightColor() : Detail.BackColor();
        }

        fillRect(canvas, cellRect, BG, Style);

        // ===== TEXT =====
        String sText = Convert.Format(strCell, Detail.Format(), Detail.Negative()).trim();

        // Selection colours depend on whether the view currently has focus.
        int FG = fw ? sheet.RowSelect().GotFocusForeColor() : sheet.RowSelect().LostFocusForeColor();
        int fgColor = viewMode == ViewMode.Screen && activeRow && RowIsColActive ? FG : Detail.ForeColor();
        if (viewMode == ViewMode.Screen && Detail.HyperLink()) {
            font.UnderLine(true);
            if (!activeRow || !RowIsColActive) {
                // On screen, hyperlink cells use the hyperlink colour unless they carry the
                // selection highlight.
                fgColor = PublicMember.Default.Sheet.SheetColors.SheetHyperLink();
            }
        }

        // ===== LINE =====
        int LineColor = sheet.BorderColor();
        if (viewMode == ViewMode.Canvas) // export to PDF
        {
            if (Paper().BackDraw() == PaperBackDraw.BlockAndWhite) {
                fgColor = Colors.Black();
                LineColor = Colors.Black();
            } else if (Paper().BackDraw() == PaperBackDraw.Gray) {
                fgColor = Colors.Black();
                LineColor = Colors.Black();
            }
        }

        // ===== SHAPE =====
        SheetColumnShapeType shapeType = col.ShapeType();
        if (OnDrawShapeType != null) {
            // OnDrawShapeType receives the DataTable row behind this order position and may
            // replace the column's shape for this cell.
            int index = sheet.OrderRow().get(rowIndex).Pointer();
            DataRow activeRow2 = sheet.DataTable().Row(index);
            shapeType = OnDrawShapeType.OnDrawShapeType(col, activeRow2);
        }
        if (shapeType == SheetColumnShapeType.Label) {
            if (sText.length() > 0) {
                DrawTextFilter draw = null;
                // Highlight words apply when no filter columns are configured and the column is a
                // Field, or when the column is listed in the filter columns.
                boolean textFilter = (col.ColumnType() == SheetColumnType.Field && sheet.Filter().Columns().size() == 0)
                        || sheet.Filter().Columns().contains(columnIndex);

                if (textFilter && sheet.TextFilter() != null && sheet.TextFilter().Text() != null) {
                    // A clone of the text filter is used, so formatting the words for this column
                    // does not change the shared filter that refreshRows relies on.
                    draw = sheet.TextFilter().Clone();
                    for (int i = 0; i < draw.Text().size(); i++) {
                        String s = draw.Text().get(i);
                        // The filter words pass through the same format as the cell text, so
                        // highlighted words match what is displayed.
                        s = Convert.Format(s, Detail.Format(), Detail.Negative()).trim();
                        draw.Text().set(i, s);
                    }
                }
                Graphics.DrawText(canvas, paint, drawRect, sText,
                        Detail.VerticalAlignType(),
                        Detail.HorizontalAlignType(),
                        font, fgColor, Detail.Rotate(), draw, false);
            }

        } else if (shapeType == SheetColumnShapeType.CheckBox) {
            // Any non-zero numeric cell value shows as checked. Select columns supply "1" or "0".
            boolean value = Convert.ToLong(strCell) != 0;
            float density = ScreenDensity();
            RectF checkRect = Graphics.GetCheckLocation(drawRect, density, Detail.VerticalAlignType(), Detail.HorizontalAlignType());

            Graphics.DrawCheckBox(canvas, paint,
                    checkRect,
                    0,
                    fgColor,
                    1f * density,
                    BackgroundStyle.None,
                    1,
                    value,
                    fgColor);

        } else if (shapeType == SheetColumnShapeType.RadioButton) {
            boolean value = Convert.ToLong(strCell) != 0;
            float density = ScreenDensity();
            RectF checkRect = Graphics.GetCheckLocation(drawRect, density, Detail.VerticalAlignType(), Detail.HorizontalAlignType());

            Graphics.DrawRadioButton(canvas, paint,
                    checkRect,
                    0,
                    fgColor,
                    1f * density,
                    Style,
                    value,
                    fgColor);

        } else if (shapeType == SheetColumnShapeType.Image) {
            if (OnDrawImage != null) {
                // The key is read through the order position, so the image callback gets the
                // primary key of the row that is actually shown.
                long pk = PK(rowIndex);
                Object obj = OnDrawImage.OnDrawImage(col, pk, sText);

                if (obj != null) {
                    if (obj instanceof Bitmap) {
                        Graphics.DrawImage(canvas, paint, drawRect, (Bitmap) obj);
                    } else {
                        Graphics.DrawImage(canvas, paint, drawRect, (Drawable) obj);
                    }
                }
            }

        } else if (shapeType == SheetColumnShapeType.TreePoint) {
            Graphics.DrawVerticalPoint(this, canvas, paint, drawRect, fgColor, 3);
        }

        // ===== BORDER =====

        if (borderWidth > 0) {
            Graphics.DrawBorder(canvas, paint, cellRect, LineColor, borderWidth);
        }

        if (OnDrawCell != null) {
            OnDrawCell.After(col, rowIndex);
        }
    }

    /**
     * Paints the footer cell of one column (sum value).
     */
    public final void drawFooterCell(Canvas canvas, int columnIndex, float cellX, float cellY) {
        SheetColumn col = sheet.Column(columnIndex);
        TextStyle footer = col.Footer();
        float widthZoom, heightZoom, zoom;
        widthZoom = ScreenDensity() * sheet.WidthZoom();
        heightZoom = ScreenDensity() * sheet.HeightZoom();
        zoom = Math.min(widthZoom, heightZoom);
        float borderWidth = sheet.BorderWidth();
        float footerHeightScaled, footerWidthScaled;
        footerHeightScaled = sheet.FooterHeight() * heightZoom;
        footerWidthScaled = col.Width() * widthZoom;

        Margin margin = footer.Margin().Clone();
        margin.Zoom(zoom);
        RectF cellRect = new RectF(
                cellX,
                cellY,
                cellX + footerWidthScaled,
                cellY + footerHeightScaled);
        if (viewMode == ViewMode.Screen) {
            sectionHitAreas.add(new SheetHitArea(SheetSection.Footer, columnIndex, cellRect));
        }
        float inset = borderWidth / 2f;
        // drawing inside the borders
        RectF drawRect = new RectF(
                cellX + margin.Left() + inset,
                cellY + margin.Top() + inset,
                cellX + footerWidthScaled - margin.Right() - inset,
                cellY + footerHeightScaled - margin.Bottom() - inset);
        // apply font size zoom
        Font font = footer.Font().Clone().Create();
        font.Size(font.Size() * zoom);

        int ForeColor = footer.ForeColor();

        if (viewMode == ViewMode.Screen && footer.HyperLink()) {
            font.UnderLine(true);
        }

        String strText = "";
        strText = Convert.Format(col.SumValue(), footer.Format(), footer.Negative()).trim();

        int BackColor = footer.BackColor();
        BackgroundStyle BackStyle = footer.BackStyle();
        int LineColor = sheet.BorderColor();

        if (viewMode == ViewMode.Canvas) // export to PDF
        {
            if (Paper().BackDraw() == PaperBackDraw.BlockAndWhite) {
                BackColor = Colors.White();
                BackStyle = BackgroundStyle.None;
                ForeColor = Colors.Black();
                LineColor = Colors.Black();

            } else if (Paper().BackDraw() == PaperBackDraw.Gray) {
                if (BackColor != Colors.White()) {
                    BackColor = Colors.LightGray();
                }
                BackStyle = BackgroundStyle.None;
                ForeColor = Colors.Black();
                LineColor = Colors.Black();
            }
        }
        fillRect(canvas, cellRect, BackColor, BackStyle);
        if (strText.length() > 0) {
            Graphics.DrawText(canvas, paint, drawRect, strText,
                    footer.VerticalAlignType(),
                    footer.HorizontalAlignType(),
                    font, ForeColor, footer.Rotate());
        }
        if (borderWidth > 0) {
            Graphics.DrawBorder(canvas, paint, cellRect, LineColor, borderWidth);
        }
    }

    /**
     * Paints one header cell: background, caption text, then a sort arrow
     * if the column is currently sorted.
     */
    public final void drawHeaderCell(Canvas canvas, int columnIndex, float cellX, float cellY) {
        SheetColumn col = sheet.Column(columnIndex);
        TextStyle header = col.Header();
        float widthZoom, heightZoom, zoom;
        widthZoom = ScreenDensity() * sheet.WidthZoom();
        heightZoom = ScreenDensity() * sheet.HeightZoom();
        zoom = Math.min(widthZoom, heightZoom);
        float borderWidth = sheet.BorderWidth();
        float headerHeightScaled, headerWidthScaled;
        headerHeightScaled = sheet.ColumnHeight() * heightZoom;
        headerWidthScaled = col.Width() * widthZoom;

        Margin margin = header.Margin().Clone();
        margin.Zoom(zoom);
        col.Index(columnIndex);
        RectF cellRect = new RectF(
                cellX,
                cellY,
                cellX + headerWidthScaled,
                cellY + headerHeightScaled);
        if (viewMode == ViewMode.Screen) {
            sectionHitAreas.add(new SheetHitArea(SheetSection.Column, columnIndex, cellRect));
        }
        float inset = borderWidth / 2f;
        // drawing inside the borders
        RectF drawRect = new RectF(
                cellX + margin.Left() + inset,
                cellY + margin.Top() + inset,
                cellX + headerWidthScaled - margin.Right() - inset,
                cellY + headerHeightScaled - margin.Bottom() - inset);
        // apply font size zoom
        Font font = header.Font().Clone().Create();
        font.Size(font.Size() * zoom);

        int ForeColor = header.ForeColor();
        if (viewMode == ViewMode.Screen && header.HyperLink()) {
            font.UnderLine(true);
        }

        String strText = Convert.Format(col.Caption(), header.Format(), header.Negative()).trim();
        int BackColor = header.BackColor();
        BackgroundStyle BackStyle = header.BackStyle();
        int LineColor = sheet.BorderColor();

        if (viewMode == ViewMode.Canvas) // export to PDF
        {
            if (Paper().BackDraw() == PaperBackDraw.BlockAndWhite) {
                BackColor = Colors.White();
                BackStyle = BackgroundStyle.None;
                ForeColor = Colors.Black();
                LineColor = Colors.Black();
            } else if (Paper().BackDraw() == PaperBackDraw.Gray) {
                if (BackColor != Colors.White()) {
                    BackColor = Colors.LightGray();
                }
                BackStyle = BackgroundStyle.None;
                ForeColor = Colors.Black();
                LineColor = Colors.Black();
            }
        }
        fillRect(canvas, cellRect, BackColor, BackStyle);
        if (strText.length() > 0) {
            Graphics.DrawText(canvas, paint, drawRect, strText,
                    header.VerticalAlignType(),
                    header.HorizontalAlignType(),
                    font, ForeColor,
                    header.Rotate());
        }

        // Draw sort direction arrow if this column is currently sorted
        if (col.IsSort() != SheetSortType.None) {
            // SortShape margins act as offsets from the cell's top-left corner, not as insets, so
            // Right must be larger than Left and Bottom larger than Top. For example, 4, 4, 16, 16
            // gives a 12 by 12 box before scaling.
            RectF rect = new RectF(
                    cellRect.left + Sheet().SortShape().Margin().Left() * widthZoom,
                    cellRect.top + Sheet().SortShape().Margin().Top() * heightZoom,
                    cellRect.left + Sheet().SortShape().Margin().Right() * widthZoom,
                    cellRect.top + Sheet().SortShape().Margin().Bottom() * heightZoom);

            if (col.IsSort() == SheetSortType.Asc) {
                Graphics.DrawUpArrow(canvas, paint, rect, Sheet().SortShape().Color(), Sheet().SortShape().BackStyle());
            }
            if (col.IsSort() == SheetSortType.Desc) {
                Graphics.DrawDownArrow(canvas, paint, rect, Sheet().SortShape().Color(), Sheet().SortShape().BackStyle());
            }
        }
        if (borderWidth > 0) {
            Graphics.DrawBorder(canvas, paint, cellRect, LineColor, borderWidth);
        }
    }

    /**
     * Paints one sub-title cell with the given position and scaled width.
     */
    public final void drawSubTitleCell(Canvas canvas, int subTitleIndex, float startX, float startY, float totalWidth) {
        SheetSubTitle st = sheet.SubTitle(subTitleIndex);
        float widthZoom, heightZoom, zoom;
        widthZoom = ScreenDensity() * sheet.WidthZoom();
        heightZoom = ScreenDensity() * sheet.HeightZoom();
        zoom = Math.min(widthZoom, heightZoom);
        float borderWidth = sheet.BorderWidth();
        float subTitleHeightScaled, subTitleWidthScaled;
        subTitleHeightScaled = sheet.SubTitleHeight() * heightZoom;
        float cellY = startY;
        float cellX = startX;
        subTitleWidthScaled = totalWidth;

        Margin margin = st.Margin().Clone();
        margin.Zoom(zoom);
        RectF cellRect = new RectF(
                cellX,
                cellY,
                cellX + subTitleWidthScaled,
                cellY + subTitleHeightScaled);
        if (viewMode == ViewMode.Screen) {
            sectionHitAreas.add(new SheetHitArea(SheetSection.SubTitle, subTitleIndex, cellRect));
        }
        float inset = borderWidth / 2f;
        // drawing inside the borders
        RectF drawRect = new RectF(
                cellX + margin.Left() + inset,
                cellY + margin.Top() + inset,
                cellX + subTitleWidthScaled - margin.Right() - inset,
                cellY + subTitleHeightScaled - margin.Bottom() - inset);
        // apply font size zoom
        Font font = st.Font().Clone().Create();
        font.Size(font.Size() * zoom);

        int ForeColor = st.ForeColor();
        if (viewMode == ViewMode.Screen && st.HyperLink()) {
            font.UnderLine(true);
        }

        String strText = Convert.Format(st.Caption(), st.Format(), st.Negative()).trim();
        int BackColor = st.BackColor();
        BackgroundStyle BackStyle = st.BackStyle();
        int LineColor = sheet.BorderColor();

        if (viewMode == ViewMode.Canvas) // export to PDF
        {
            if (Paper().BackDraw() == PaperBackDraw.BlockAndWhite) {
                BackColor = Colors.White();
                BackStyle = BackgroundStyle.None;
                ForeColor = Colors.Black();
                LineColor = Colors.Black();

            } else if (Paper().BackDraw() == PaperBackDraw.Gray) {
                if (BackColor != Colors.White()) {
                    BackColor = Colors.LightGray();
                }
                BackStyle = BackgroundStyle.None;
                ForeColor = Colors.Black();
                LineColor = Colors.Black();
            }
        }
        fillRect(canvas, cellRect, BackColor, BackStyle);
        if (strText.length() > 0) {
            Graphics.DrawText(canvas, paint, drawRect, strText,
                    st.VerticalAlignType(),
                    st.HorizontalAlignType(),
                    font, ForeColor,
                    st.Rotate());
        }
        if (borderWidth > 0) {
            Graphics.DrawBorder(canvas, paint, cellRect, LineColor, borderWidth);
        }
    }

    // ====================================================================
    // Touch / click handling
    // ====================================================================
    /**
     * Dispatches touch events to the appropriate public event.
     *
     * <p>
     * First checks the ThreePoint and Plus zones, then walks
     * {@link #sectionHitAreas} to find which section (Title, SubTitle, Column,
     * Detail, Footer) was hit by the touch coordinates.</p>
     */
    public final void handleTouch(ClickType command, int x, int y) {
        if (command == ClickType.Click) {
            Methods.ClickVoice(this);
        }
        if (sheet == null) {
            return;
        }

        // Overlay buttons are checked before the grid cells. They consume the touch only when a
        // listener is set and the command is not None. Otherwise the touch falls through to the
        // cell underneath.
        if (Sheet().ThreePoint() != null && ThreePointVisible() && hitTestRect(threePointRect, x, y)) {
            if (OnTouchThreePoint != null && command != ClickType.None) {
                OnTouchThreePoint.OnTouchThreePoint(this, command);
                return;
            }
        }

        if (Sheet().Plus() != null && PlusVisible() && hitTestRect(plusRect, x, y)) {
            if (OnTouchPlus != null && command != ClickType.None) {
                OnTouchPlus.OnTouchPlus(this, command);
                return;
            }
        }
        // The first hit area containing the point wins, in draw order: title, sub-titles, headers,
        // footer, then detail cells.
        for (int i = 0; i < sectionHitAreas.size(); i++) {
            SheetHitArea hitArea = sectionHitAreas.get(i);

            if (!hitTestRect(hitArea.rect(), x, y)) {
                continue;
            }
            // Title
            if (hitArea.section() == SheetSection.Title) {
                if (OnTouchTitle != null && command != ClickType.None) {
                    OnTouchTitle.OnTouchTitle(this, command, sheet.Title());
                }

                // SubTitle
            } else if (hitArea.section() == SheetSection.SubTitle) {
                if (OnTouchSubTitle != null && command != ClickType.None) {
                    OnTouchSubTitle.OnTouchSubTitle(this, command, sheet.SubTitle(hitArea.index()));
                }
                // Column
            } else if (hitArea.section() == SheetSection.Column) {
                SheetColumn col = sheet.Column(hitArea.index());
                // A sortable header sorts on any real command, including long press and double
                // tap, before OnTouchColumn fires.
                if (col.Sortable() && command != ClickType.None) {
                    Sort(col);
                }
                if (OnTouchColumn != null && command != ClickType.None) {
                    OnTouchColumn.OnTouchColumn(this, command, sheet.Column(hitArea.index()));
                }

                // Detail
            } else if (hitArea.section() == SheetSection.Detail) {
                if (command != ClickType.None) {
                    // hitArea.row() is a position in the row order, not a DataTable index.
                    RowIndex(hitArea.row());
                    int columnIndex = hitArea.index();
                    SheetColumn column = sheet.Column(columnIndex);
                    // The column is selected only when it is row-selectable. A tap on another
                    // column still changes the row.
                    if (column.RowSelect()) {
                        selectColumn(columnIndex);
                        scrollToColumn(columnIndex);
                    }
                    Refresh();

                    if (OnTouchCell != null && command != ClickType.None) {
                        OnTouchCell.OnTouch(this, command, sheet.Column(hitArea.index()), hitArea.index(), hitArea.row());
                    }

                }
                // Footer
            } else if (hitArea.section() == SheetSection.Footer) {
                if (OnTouchFooter != null && command != ClickType.None) {
                    OnTouchFooter.OnTouchFooter(this, command, sheet.Column(hitArea.index()));
                }
            }
            break;
        }
    }

    /**
     * Hit-tests a touch point against an area rectangle, leaving out the
     * border and a horizontal padding.
     */
    public final boolean hitTestRect(RectF hitRect, int x, int y) {
        // The rectangle is shrunk by the border width plus hitPadding horizontally and by the
        // border width vertically. With a border of 1 and padding of 5, a 12 px band between two
        // columns matches neither cell.
        float left = hitRect.left + (sheet.BorderWidth() + hitPadding);
        float right = hitRect.right - (sheet.BorderWidth() + hitPadding);
        float top = hitRect.top + sheet.BorderWidth();
        float bottom = hitRect.bottom - sheet.BorderWidth();
        return left <= x && x <= right && top <= y && y <= bottom;
    }

    /**
     * Selects the given column index and raises the OnCell Leave/Enter
     * events.
     */
    public void selectColumn(int index) {
        // Leave and Enter fire only for a non-negative index. Clearing the selection with -1 fires
        // nothing. Both events also fire when the index does not change.
        if (OnCell != null && index >= 0) {
            OnCell.Leave(columnIndex, RowIndex());
        }
        columnIndex = index;
        if (OnCell != null && index >= 0) {
            OnCell.Enter(index, RowIndex());
        }
    }

    // Sample sheet shown in the layout editor preview
    public final Sheet createSampleSheet() {
        DataTable dt = new DataTable();
        dt.AddColumn("C0", DataType.Int, "C0");
        dt.AddColumn("C1", DataType.String, "C1");
        dt.AddColumn("C2", DataType.String, "C2");
        dt.AddColumn("C3", DataType.Int, "C3");
        // Ten preview rows, whose C3 key values 0, 2, 4 and so on are also summed in the footer.
        for (int i = 0; i < 10; i++) {
            dt.AddRow(2 * i, i + ",1", i + ",2", 2 * i);
        }
        String pkName = "C3";
        Sheet s = new Sheet(dt, pkName);
        Sheet sheet = s;
        sheet.Title().Visible(true);
        sheet.Title().Caption("Title");
        sheet.AutoFit(true);

        sheet.AddCounter("Rdf", 40).Caption("R");

        for (int i = 0; i < sheet.DataTable().ColumnCount(); i++) {
            DataColumn DataColumn = sheet.DataTable().Column(i);

            SheetColumn col = new SheetColumn(DataColumn.Name(), i * 15 + 40, DataColumn.Caption(), DataColumn.Name());
            col.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            col.Footer().HorizontalAlignType(HorizontalAlignType.Center);

            if (i == 0) {
                col.ShapeType(SheetColumnShapeType.CheckBox);
            } else if (i == 3) {
                col.Sum(SheetColumnSumType.SumInteger);

            }
            sheet.AddColumn(col);
        }
        return s;
    }

    // ====================================================================
    // inner class: touch gesture handling
    // ====================================================================
    /**
     * Gesture listener that routes taps, long presses, scrolls and flings to
     * the grid.
     */
    public class TouchGestureHandler extends android.view.GestureDetector.SimpleOnGestureListener {

        /**
         * limitX is the horizontal travel in pixels below which flings are not consumed and
         * scrolls during a fling are ignored.
         */
        public float absDeltaX = 0.0f, absDeltaY = 0.0f, limitX = 100.0f;
        public YSpeedGridView owner;

        public TouchGestureHandler(YSpeedGridView view) {
            this.owner = view;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on the down event makes onTouch consume it, so the view keeps
            // receiving the rest of the gesture.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            owner.handleTouch(ClickType.LongPress, (int) e.getX(), (int) e.getY());
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
            float absVelY = Math.abs(vY);
            final float heightZoom = owner.ScreenDensity() * owner.sheet.HeightZoom();
            float detailHeightScaled = owner.sheet.DetailHeight() * heightZoom;
            absDeltaX = Math.abs(e2.getX() - e1.getX());
            absDeltaY = Math.abs(e2.getY() - e1.getY());
            boolean result = false;
            owner.flinging = true;

            // Flings up to 6000 px/s move exactly one row. A full row height is preloaded as the
            // vertical delta, so scrollContent passes its half-row threshold on this call.
            if (absVelY <= 6000) {
                // slow fling: move a single row
                owner.scrollDeltaX = 0;
                // A negative vY gives a positive delta, which scrollContent treats as moving down
                // (rowOffset + 1). This matches the direction used by flingRows.
                owner.scrollDeltaY = (vY < 0) ? detailHeightScaled : -detailHeightScaled;
                owner.scrollContent(e1, e2, 0, 0);
                owner.flinging = false;

            } else {
                result = owner.flingRows(e1, e2, vX, vY);
            }

            // When the finger travelled less than limitX horizontally, the fling is reported as
            // not consumed, even if the fling thread was started.
            if (absDeltaX < limitX) {
                result = false;
            }
            return result;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            // While a fling runs, short scrolls are ignored. A longer one stops the fling: the
            // cleared flag ends the thread's wait and loop, and the scroll then applies normally.
            if (owner.flinging) {
                if (absDeltaX < limitX) {
                    return false;
                }
                owner.flinging = false;
            }
            return owner.scrollContent(e1, e2, dx, dy);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap stops any running fling before it is handled as a click.
            if (owner.flinging) {
                owner.flinging = false;
            }
            owner.handleTouch(ClickType.Click, (int) e.getX(), (int) e.getY());
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            owner.handleTouch(ClickType.DBClick, (int) e.getX(), (int) e.getY());
            return true;
        }
    }
}
