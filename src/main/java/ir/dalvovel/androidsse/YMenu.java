/*
 * Shows the rows of a DataTable as a scrolling grid of image cells, each optionally followed by a
 * text cell, and tracks one selected row by its key. Fill rebuilds every child view inside a
 * lazily created vertical container. It stores image cells in cellViews and text cells in
 * textViews in the same order, so position i in both lists refers to the same row. Taps from the
 * cells' gesture, arrow and checkbox callbacks all go through onClick(View), which selects by key.
 * A tap on an edge of an already selected cell calls moveSelection, which swaps the cell contents
 * with a neighbour, and GetOrderBy reports the resulting order. The style setters only store a
 * value and invalidate; cells copy those values when Fill next creates them.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the cell callback interfaces itself, so Fill can register this menu as the gesture,
 * arrow and checkbox handler of every cell it creates.
 */
public class YMenu extends ScrollView implements
        View.OnClickListener,
        CellViewOnGestureDetector,
        ICellViewClickPosition,
        ICellViewClickCheckBox {

    public YMenu(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads XML attributes; a menu built from code keeps the field defaults
     * below.
     */
    public YMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public DataTable dataTable;
    public LinearLayout container;
    public View.OnClickListener OnCellClickListener;
    public MenuOnDrawImage OnDrawImage;
    /**
     * Image cells in display order: Fill appends one per data row, and the position in this list
     * is the display position used by FindIndex, RowIndex and moveSelection. moveSelection assigns
     * a new list, so a list returned earlier by GetImageList is a different object afterwards.
     */
    public List cellViews = new ArrayList<CellView>();
    /**
     * Text cells, one for each image cell and in the same order when the text height is positive;
     * otherwise Fill leaves this list empty.
     */
    public List textViews = new ArrayList<CellView>();

    public int textForeColor = Colors.Black();

    @ColorInt
    public int TextForeColor() {
        return textForeColor;
    }

    public void TextForeColor(@ColorInt int value) {
        this.textForeColor = value;
        invalidate();
    }


    public int textBackColor = Colors.White();

    @ColorInt
    public int TextBackColor() {
        return textBackColor;
    }

    public void TextBackColor(@ColorInt int value) {
        this.textBackColor = value;
        invalidate();
    }


    public int textBorderColor = PublicMember.Default.ExitBorderColor();

    @ColorInt
    public int TextBorderColor() {
        return textBorderColor;
    }

    public void TextBorderColor(@ColorInt int value) {
        this.textBorderColor = value;
        invalidate();
    }

    public int textBorderWidth = 1;

    public int TextBorderWidth() {
        return textBorderWidth;
    }

    public void TextBorderWidth(int value) {
        textBorderWidth = value;
        invalidate();
    }


    public BorderType textBorderType = BorderType.Circle;

    public BorderType TextBorderType() {
        return textBorderType;
    }

    public void TextBorderType(BorderType value) {

        textBorderType = value;
        invalidate();
    }

    public Font textFont = new Font(7.0f);

    public Font TextFont() {
        return textFont;
    }

    public void Font(Font value) {
        textFont = value;
        invalidate();
    }

    public float textFontSize = 7;

    public float TextFontSize() {
        return textFontSize;
    }

    /**
     * Also writes the size into the current font object, so text cells created by the next Fill
     * use the new size.
     */
    public void TextFontSize(float value) {
        textFontSize = value;
        if (textFont != null) TextFont().Size(textFontSize);
        invalidate();
    }

    /**
     * A negative value means Fill uses 5% of the computed image width instead, e.g. a 242.5 px
     * image gives about 12 px.
     */
    public int textPadding = -1;

    public int TextPadding() {
        return textPadding;
    }

    public void TextPadding(int value) {
        textPadding = value;
        invalidate();
    }

    /**
     * Values are in dp; Fill multiplies each side by the screen density before using it as a
     * margin in pixels.
     */
    public Margin textMargin = new Margin(1.0f, 0.0f, 1.0f, 0.0f);

    public Margin TextMargin() {
        return textMargin;
    }

    public void TextMargin(Margin value) {
        textMargin = value;
        invalidate();
    }


    public int imageBackColor = Colors.White();

    @ColorInt
    public int ImageBackColor() {
        return imageBackColor;
    }

    public void ImageBackColor(@ColorInt int value) {
        this.imageBackColor = value;
        invalidate();
    }


    public int imageBorderColor = PublicMember.Default.ExitBorderColor();

    @ColorInt
    public int ImageBorderColor() {
        return imageBorderColor;
    }

    public void ImageBorderColor(@ColorInt int value) {
        this.imageBorderColor = value;
        invalidate();
    }


    public int imageBorderWidth = 1;

    public int ImageBorderWidth() {
        return imageBorderWidth;
    }

    public void ImageBorderWidth(int value) {
        imageBorderWidth = value;
        invalidate();
    }


    public BorderType imageBorderType = BorderType.Circle;

    public BorderType ImageBorderType() {
        return imageBorderType;
    }

    public void ImageBorderType(BorderType value) {
        this.imageBorderType = value;
        invalidate();
    }


    public int imageSelectBackColor = Colors.White();

    @ColorInt
    public int ImageSelectBackColor() {
        return imageSelectBackColor;
    }

    public void ImageSelectBackColor(@ColorInt int value) {
        this.imageSelectBackColor = value;
        invalidate();
    }

    /**
     * A negative value means Fill pads each image by 20% of the image width, e.g. about 48 px for
     * a 242.5 px image.
     */
    public int imagePadding = -1;

    public int ImagePadding() {
        return imagePadding;
    }

    public void ImagePadding(int value) {
        imagePadding = value;
        invalidate();
    }

    /**
     * In dp. Left and right reduce the computed image width. Top and bottom add to the row height,
     * and a positive top also adds a spacer row after the grid.
     */
    public Margin imageMargin = new Margin(5.0f, 10.0f, 5.0f, 0.0f);

    public Margin ImageMargin() {
        return imageMargin;
    }

    public void ImageMargin(Margin value) {
        imageMargin = value;
        invalidate();
    }


    public boolean arrowMode = false;

    public boolean ArrowMode() {
        return arrowMode;
    }

    /**
     * Changes the arrow visibility of the cells that exist at call time; Fill does not read this
     * field.
     */
    public void ArrowMode(boolean value) {
        arrowMode = value;
        for (int i = 0; i < cellViews.size(); i++) {
            CellView item = (CellView) cellViews.get(i);
            item.Arrow.Visible(arrowMode);
            item.invalidate();
        }
    }

    public boolean checkMode = false;

    public boolean CheckMode() {
        return checkMode;
    }

    /**
     * Like ArrowMode, this only updates the checkbox visibility of the current cells.
     */
    public void CheckMode(boolean value) {
        checkMode = value;
        for (int i = 0; i < cellViews.size(); i++) {
            CellView item = (CellView) cellViews.get(i);
            item.CheckBox.Visible(checkMode);
            item.invalidate();
        }
    }


    /** Number of columns used by the last Fill. */
    public int columnsUsed = 0;

    /**
     * Returns the column count Fill actually used rather than setting anything; moveSelection uses
     * it as the step for moving one row up or down.
     */
    public int SetColumnCount() {
        return columnsUsed;
    }

    /** Number of rows used by the last Fill. */
    public int rowsUsed = 0;

    public int SetRowCount() {
        return rowsUsed;
    }

    /**
     * Zero or a negative value makes Fill choose the column count from the screen width, one
     * column per roughly 100 dp.
     */
    public int columnCount = 0;

    public int ColumnCount() {
        return columnCount;
    }

    public void ColumnCount(int value) {
        columnCount = value;
        invalidate();
    }

    /**
     * Name of the column whose value, converted to long, becomes each cell's key; selection,
     * lookup and GetDataRow all match on it.
     */
    public String pkName = "ID";

    public String PKName() {
        return pkName;
    }

    public void PKName(String value) {
        pkName = value;
    }

    public String textName = "";

    public String TextName() {
        return textName;
    }

    public void TextName(String value) {
        textName = value;
    }


    /**
     * When empty, Fill reads no check value and leaves each checkbox in its default state.
     */
    public String checkName = "";

    public String CheckName() {
        return checkName;
    }

    public void CheckName(String value) {
        checkName = value;
    }


    /**
     * In dp. Fill converts it to pixels, and a result of zero or less means no text cells are
     * created.
     */
    public int textHeight = 32;

    public int TextHeight() {
        return textHeight;
    }

    public void TextHeight(int value) {
        textHeight = value;
    }


    public DataTable DataTable() {
        return dataTable;
    }

    public final void setDataTable(DataTable value) {
        dataTable = value;
    }

    /**
     * Each read passes the current value as the default, so an attribute that is absent keeps the
     * field's default. The setters are used so that invalidate runs as well.
     */
    public final void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.YMenu);

        TextForeColor(a.getColor(R.styleable.YMenu_TextForeColor, TextForeColor()));
        TextBackColor(a.getColor(R.styleable.YMenu_TextBackColor, TextBackColor()));
        TextBorderColor(a.getColor(R.styleable.YMenu_TextBorderColor, TextBorderColor()));
        TextBorderWidth(a.getInt(R.styleable.YMenu_TextBorderWidth, TextBorderWidth()));
        TextBorderType();
        // Treated as an ordinal of BorderType with 2 as the default. Text and image read the same
        // attribute, so both always get the same border type here.
        int txtBT = a.getInt(R.styleable.YMenu_BorderType, 2);
        TextBorderType(BorderType.values()[txtBT]);
        TextFontSize(a.getFloat(R.styleable.YMenu_TextFontSize, TextFontSize()));
        ImageBackColor(a.getColor(R.styleable.YMenu_ImageBackColor, ImageBackColor()));
        ImageBorderColor(a.getColor(R.styleable.YMenu_ImageBorderColor, ImageBorderColor()));
        ImageBorderWidth(a.getInt(R.styleable.YMenu_ImageBorderWidth, ImageBorderWidth()));
        ImageBorderType();
        int imgBT = a.getInt(R.styleable.YMenu_BorderType, 2);
        ImageBorderType(BorderType.values()[imgBT]);
        ImageSelectBackColor(a.getColor(R.styleable.YMenu_ImageSelectBackColor, ImageSelectBackColor()));
        ColumnCount(a.getInt(R.styleable.YMenu_ColumnCount, ColumnCount()));
        // The key column name is replaced only when the attribute is present. The text and check
        // names are always passed through Convert.GetString, even when absent.
        if (a.hasValue(R.styleable.YMenu_PKName))
            PKName(Convert.GetString(a.getString(R.styleable.YMenu_PKName)));
        TextName(Convert.GetString(a.getString(R.styleable.YMenu_TextName)));
        CheckName(Convert.GetString(a.getString(R.styleable.YMenu_CheckName)));
        TextHeight(a.getInt(R.styleable.YMenu_TextHeight, TextHeight()));
        a.recycle();
    }


    /**
     * Delegates to the bound table, so a table must have been set, by Fill or setDataTable.
     */
    public int RowCount() {
        return DataTable().RowCount();
    }

    public float ScreenDensity() {
        return getResources().getDisplayMetrics().density;
    }

    public float ScreenWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public float ScreenHeightPixels() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Creates the single vertical child of this ScrollView the first time it is asked for, and
     * returns the same layout afterwards. All rows must be added through it, because Fill clears
     * and refills only this layout.
     */
    public LinearLayout Container() {

        if (container == null) {
            Context context = getContext();
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(params);
            addView(container);
        }

        return container;
    }


    public void Fill(DataTable dataTable) {
        Fill(dataTable, false);
    }

    /**
     * Rebuilds the whole grid from the table. keepSelection restores the previous key if a cell
     * still carries it.
     */
    public void Fill(DataTable dataTable, boolean keepSelection) {
        // Saves the old key before the reset. Setting -1 directly means that, with no later match,
        // nothing counts as selected.
        long pk = SelectedPK();
        selectedPK = -1;

        Context context = getContext();
        ViewGroup viewGroup = Container();

        setDataTable(dataTable);

        cellViews.clear();
        textViews.clear();
        viewGroup.removeAllViews();

        if (DataTable() != null) {
            Resources resources = context.getResources();
            float screenWidthPixels = resources.getDisplayMetrics().widthPixels;
            float screenDensity = resources.getDisplayMetrics().density;


            // Width in dp divided by 100, rounded to nearest: 1080 px at density 2.75 is 392.7 dp,
            // so 3.93 + 0.5 truncates to 4 columns.
            int columns = ColumnCount() <= 0
                    ? (int) ((screenWidthPixels / screenDensity) / 100 + 0.5f)
                    : ColumnCount();

            // Very narrow screens round to 0 columns (e.g. 120 px at density 3 is 40 dp, giving
            // 0.9 and then 0), so at least one column is kept.
            if (columns <= 0) columns = 1;

            columnsUsed = columns;

            // Uses the screen width, not this view's width. With 1080 px, 4 columns, density 2.75
            // and 5 + 5 dp margins: (1080 - 4 * 2.75 * 10) / 4 = 242.5 px per image.
            float imageWidth = (screenWidthPixels - (columns * screenDensity * (ImageMargin().Left() + ImageMargin().Right()))) / columns;
            // Ceiling division: 10 rows over 4 columns gives 2, 2 * 4 is not 10, so 3 rows. An
            // empty table gives 0 rows and only the optional spacer.
            int rows = DataTable().RowCount() / columns;
            rows = (rows * columns == DataTable().RowCount()) ? rows : rows + 1;
            rowsUsed = rows;

            int textheight = (int) (TextHeight() * screenDensity);
            // Row height is the square image plus the text height plus all vertical margins, e.g.
            // 242.5 + 88 + 10 * 2.75 = 358 px with the default margins and a 32 dp text height.
            int totalImageHeight = (int) (imageWidth + textheight +
                    (ImageMargin().Top() * screenDensity) +
                    (ImageMargin().Bottom() * screenDensity) +
                    (TextMargin().Top() * screenDensity) +
                    (TextMargin().Bottom() * screenDensity));


            int dtlImagePadding = ImagePadding();
            dtlImagePadding = (dtlImagePadding >= 0) ? dtlImagePadding : Convert.ToInt(imageWidth * 0.2f);

            int dtlTextPadding = TextPadding();
            dtlTextPadding = (dtlTextPadding >= 0) ? dtlTextPadding : Convert.ToInt(Float.valueOf(imageWidth * 0.05f));

            // Shared across all rows so data rows fill the grid continuously; it starts at -1
            // because it is incremented before each use.
            int index = -1;
            for (int r = 0; r <= rows - 1; r++) {
                LinearLayout linearLayoutRow = new LinearLayout(context);
                linearLayoutRow.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutRow.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                totalImageHeight));

                List linearLayouts = new ArrayList<LinearLayout>();

                for (int c = 0; c <= columns - 1; c++) {
                    LinearLayout linearLayoutColumn = new LinearLayout(context);
                    linearLayoutColumn.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    // Equal weights with a width of 0 split the row evenly between the columns.
                    params.weight = 1.0f / columns;
                    linearLayoutColumn.setLayoutParams(params);
                    linearLayoutRow.addView(linearLayoutColumn);
                    linearLayouts.add(linearLayoutColumn);
                }

                // Columns are filled from the last one to the first (right-to-left layout)
                for (int c = linearLayouts.size() - 1; c >= 0; c--) {


                    // Stops once every data row is placed. Because columns are filled from the
                    // last, the empty slots of a partial final row are on the left.
                    if (index < dataTable.RowCount()-1) {
                        index++;
                        DataRow row = dataTable.Row(index);
                        // Keys are not checked for duplicates. FindCell and FindIndex return the
                        // first match, while SelectedPK marks every cell that carries the key.
                        long pk2 = Convert.ToLong(row.Column(PKName()));

                        CellView imageCell = new CellView(context);

                        imageCell.PK(pk2);
                        imageCell.ViewType(ViewType.Image);
                        imageCell.PushMode(PushMode.SSE);
                        imageCell.BackColor(ImageBackColor());
                        imageCell.BorderColor(ImageBorderColor());
                        imageCell.BorderWidth(ImageBorderWidth());
                        imageCell.BorderType(ImageBorderType());
                        imageCell.SelectBackColor(ImageSelectBackColor());
                        if (CheckName().length() > 0) {
                            long c2 = Convert.ToLong(row.Column(CheckName()));
                            imageCell.CheckBox.Check(c2 != 0);
                        }
                        // Wired for every cell, whether or not a click listener is set, so arrow
                        // and checkbox taps always reach this menu.
                        imageCell.Arrow.ClickPosition = this;
                        imageCell.CheckBox.ClickCheckBox = this;

                        // The callback supplies an image resource id for each key; without a
                        // callback the cell's image id is left unset.
                        MenuOnDrawImage ddd = OnDrawImage;
                        if (ddd != null)
                            imageCell.Rid(ddd.OnDrawImage(pk2));

                        imageCell.setPadding(dtlImagePadding, dtlImagePadding, dtlImagePadding, dtlImagePadding);
                        // The height equals the computed image width, so images are as tall as a
                        // column is wide minus its margins.
                        ViewGroup.MarginLayoutParams linearParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                (int) imageWidth);
                        linearParams.setMargins(
                                (int) (ImageMargin().Left() * screenDensity),
                                (int) (ImageMargin().Top() * screenDensity),
                                (int) (ImageMargin().Right() * screenDensity),
                                (int) (0 + ImageMargin().Bottom() * screenDensity));
                        imageCell.setLayoutParams(linearParams);
                        // Tap handling is enabled only if a listener exists at Fill time; setting
                        // OnCellClickListener later does not affect cells that already exist.
                        if (OnCellClickListener != null) {
                            imageCell.GestureDetector(true);
                            imageCell.OnGestureDetector = this;
                        }
                        ((LinearLayout) linearLayouts.get(c)).addView(imageCell);
                        cellViews.add(imageCell);

                        if (textheight > 0) {
                            CellView textCell = new CellView(context);
                            // Carries the same key as its image cell, so taps on the text select
                            // the matching image cell through SelectedPK.
                            textCell.PK(pk2);
                            textCell.HorizontalTextAlignType(HorizontalAlignType.Center);
                            textCell.VerticalTextAlignType(VerticalAlignType.Middle);
                            textCell.TextPadding(dtlTextPadding);
                            textCell.ViewType(ViewType.Text);
                            textCell.PushMode(PushMode.Back);
                            textCell.Text(Convert.GetString(row.Column(TextName())));
                            textCell.Font(TextFont().Clone().Create());
                            textCell.ForeColor(TextForeColor());
                            textCell.BackColor(TextBackColor());
                            textCell.BorderColor(TextBorderColor());
                            textCell.BorderWidth(TextBorderWidth());
                            textCell.BorderType(TextBorderType());
                            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    textheight);
                            layoutParams.setMargins(
                                    (int) (TextMargin().Left() * screenDensity),
                                    (int) (TextMargin().Top() * screenDensity),
                                    (int) (TextMargin().Right() * screenDensity),
                                    (int) (TextMargin().Bottom() * screenDensity));
                            textCell.setLayoutParams(layoutParams);
                            if (OnCellClickListener != null) {
                                textCell.GestureDetector(true);
                                textCell.OnGestureDetector = this;
                            }
                            ((LinearLayout) linearLayouts.get(c)).addView(textCell);
                            textViews.add(textCell);
                        }
                    }

                }
                viewGroup.addView(linearLayoutRow);
            }
            // Appends an empty row as tall as the top image margin, giving the grid's last row the
            // same gap below it as above it.
            if (ImageMargin().Top() > 0) {
                LinearLayout linearLayoutRow = new LinearLayout(context);
                linearLayoutRow.setOrientation(LinearLayout.HORIZONTAL);

                linearLayoutRow.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                (int) (ImageMargin().Top() * screenDensity)));
                viewGroup.addView(linearLayoutRow);
            }
        }
        // SelectedPK changes selectedPK only when a cell still has the old key, so a key that has
        // disappeared leaves the menu unselected.
        if (keepSelection && pk != -1) SelectedPK(pk);
    }


    /**
     * Sentinel meaning "no selection"; IsSelected, UnSelected and PK(int) compare against it.
     */
    public long unselectedPK = -1;

    public long selectedPK = -1;

    /**
     * Linear scan over the image cells; returns null when no cell carries the key.
     */
    public CellView FindCell(long pk) {

        for (int i = 0; i < cellViews.size(); i++) {
            boolean fnd = (((CellView) cellViews.get(i)).PK() == pk);
            if (fnd) return (CellView) cellViews.get(i);
        }
        return null;
    }

    public CellView FindCell() {
        return FindCell(SelectedPK());
    }

    /**
     * Display position of the first image cell with the key, or -1 when none matches.
     */
    public int FindIndex(long pk) {

        for (int i = 0; i < cellViews.size(); i++) {
            boolean fnd = (((CellView) cellViews.get(i)).PK() == pk);
            if (fnd) return i;
        }
        return -1;
    }

    public int FindIndex() {
        return FindIndex(SelectedPK());
    }

    /**
     * SelectedPK clears the selected flag on all cells whose key differs from the sentinel. It
     * does not itself update the field when nothing matches, so the field is assigned here.
     */
    public void UnSelected() {
        SelectedPK(unselectedPK);
        selectedPK = unselectedPK;
    }

    public long SelectedPK() {
        return selectedPK;
    }

    // Swaps the selected cell with the cell delta positions away and keeps it selected
    public final void moveSelection(int delta) {
        int index = FindIndex();
        int moveTo = index + delta;
        // Clamped to the list range: with 10 cells, index 8 and delta +4 gives 12, which is
        // clamped to 9.
        if (moveTo < 0) moveTo = 0;
        else if (moveTo > DataTable().RowCount() - 1) moveTo = DataTable().RowCount() - 1;
        if (moveTo != index) {
            // Taken before the local variable below hides the field, so the moved key can be
            // selected again at the end.
            long pkOld = selectedPK;

            CellView selectedCell = (CellView) cellViews.get(index);
            long selectedPK = selectedCell.PK();
            int selectedRid = selectedCell.Rid();
            boolean selectedCheck = selectedCell.CheckBox.Check();

            CellView replaceCell = (CellView) cellViews.get(moveTo);

            selectedCell.PK(replaceCell.PK());
            selectedCell.Rid(replaceCell.Rid());
            selectedCell.CheckBox.Check(replaceCell.CheckBox.Check());

            replaceCell.PK(selectedPK);
            replaceCell.Rid(selectedRid);
            replaceCell.CheckBox.Check(selectedCheck);

            // The new list holds the same cell objects at the same positions, since only their
            // contents were swapped.
            List tmp = new ArrayList<CellView>();

            for (int i = 0; i < cellViews.size(); i++) {
                if (i == index) tmp.add(selectedCell);
                else if (i == moveTo) tmp.add(replaceCell);
                else tmp.add((CellView) cellViews.get(i));
            }

            cellViews = tmp;

            // Text cells run parallel to image cells, so the same two positions are swapped when
            // text cells exist.
            if (textViews.size() > 0) {
                CellView selectedTxtCell = (CellView) textViews.get(index);
                long selectedTxtPK = selectedTxtCell.PK();
                String selectedText = selectedTxtCell.Text();

                CellView replaceTxtCell = (CellView) textViews.get(moveTo);

                selectedTxtCell.PK(replaceTxtCell.PK());
                selectedTxtCell.Text(replaceTxtCell.Text());


                replaceTxtCell.PK(selectedTxtPK);
                replaceTxtCell.Text(selectedText);

                tmp = new ArrayList<CellView>();

                for (int i = 0; i < textViews.size(); i++) {
                    if (i == index) tmp.add(selectedTxtCell);
                    else if (i == moveTo) tmp.add(replaceTxtCell);
                    else tmp.add((CellView) textViews.get(i));
                }
                textViews = tmp;
            }

            // The cell at the target position now carries the moved key, so this marks it selected
            // and clears the old position.
            SelectedPK(pkOld);
        }
    }

    public boolean IsSelected() {
        return selectedPK != unselectedPK;
    }

    /**
     * Gives the display position of the selected key. After moveSelection this can differ from the
     * key's row position in the data table.
     */
    public int RowIndex() {
        for (int index = 0; index < cellViews.size(); index++) {
            boolean fnd = (((CellView) cellViews.get(index)).PK() == selectedPK);
            if (fnd) return index;
        }
        return -1;
    }

    /**
     * A negative position returns the sentinel key; otherwise it reads the image cell at that
     * display position.
     */
    public long PK(int rowindex) {
        return (rowindex > -1) ? ((CellView) cellViews.get(rowindex)).PK() : unselectedPK;
    }

    /**
     * Sets the selected flag on every cell, true only on matches. The field is updated only when
     * some cell matches, so an unknown key clears all flags but leaves the field as it was.
     */
    public void SelectedPK(long pk) {
        for (int i = 0; i < cellViews.size(); i++) {
            CellView targetCell = (CellView) cellViews.get(i);
            boolean o = (targetCell.PK() == pk);
            if (o)
                selectedPK = pk;
            targetCell.Selected(o);
        }
    }

    /**
     * Returns null when no table is bound or no row has the selected key.
     */
    public DataRow GetDataRow() {
        if (DataTable() == null) return null;
        for (int index = 0; index < DataTable().RowCount(); index++) {
            DataRow row = DataTable().Row(index);
            // Matched by key, because moveSelection reorders cells but not the data table rows.
            if (Convert.ToLong(row.Column(PKName())) == selectedPK) return row;
        }
        return null;
    }

    public List<CellView> GetImageList() {
        return cellViews;
    }

    public List<CellView> GetTextList() {
        return textViews;
    }

    /**
     * Snapshot of one cell's key and check state, as returned by GetOrderBy.
     */
    public class OrderBy {
        public long pk = 0;

        public long PK() {
            return pk;
        }

        public final void setPK(long pk) {
            this.pk = pk;
        }

        public boolean check = false;

        public boolean Check() {
            return check;
        }

        public final void setCheck(boolean check) {
            this.check = check;
        }

        public OrderBy(long pk, boolean check) {
            setPK(pk);
            setCheck(check);
        }
    }

    /**
     * Lists keys in display order, so it reflects any reordering by moveSelection, together with
     * each cell's current checkbox state.
     */
    public List<OrderBy> GetOrderBy() {
        List<OrderBy> orderByList = new ArrayList<OrderBy>();
        for (int i = 0; i < cellViews.size(); i++) {
            CellView targetCell = (CellView) cellViews.get(i);
            orderByList.add(new OrderBy(targetCell.PK(), targetCell.CheckBox.Check()));
        }
        return orderByList;
    }

    @Override
    public void onClick(View view) {
        CellView cellView = (CellView) view;
        SelectedPK(cellView.PK());
        // Arrow taps reach here even when no listener was set at Fill time.
        if (OnCellClickListener != null) OnCellClickListener.onClick(view);

    }

    @Override
    public void onLongPress(CellView cellView, MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(CellView cellView, MotionEvent motionEvent) {
        onClick((View) cellView);
        return true;
    }

    @Override
    public void onClick(CellView cellView) {
        onClick((View) cellView);
    }

    @Override
    public boolean onDown(CellView cellView, MotionEvent motionEvent) {
        return true;
    }

    @Override
    public boolean onFling(CellView cellView, MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return true;
    }

    @Override
    public boolean onScroll(CellView cellView, MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return true;
    }

    @Override
    public boolean onDoubleTap(CellView cellView, MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onClick(CellView cellView, CellViewHorizontalPosition horizontalPosition, CellViewVerticalPosition verticalPosition) {
        boolean selected = cellView.Selected();
        onClick((View) cellView);

        if (selected) {
            // Positions run from right to left within a row, so index + 1 is the neighbour to the
            // left and -1 the one to the right. Top and bottom move by one row: with 4 columns,
            // index 5 moves to 1 or 9.
            if (horizontalPosition == CellViewHorizontalPosition.Left && verticalPosition == CellViewVerticalPosition.Middle) {
                moveSelection(1);
            } else if (horizontalPosition == CellViewHorizontalPosition.Right && verticalPosition == CellViewVerticalPosition.Middle) {
                moveSelection(-1);
            } else if (horizontalPosition == CellViewHorizontalPosition.Center && verticalPosition == CellViewVerticalPosition.Top) {
                moveSelection(-SetColumnCount());
            } else if (horizontalPosition == CellViewHorizontalPosition.Center && verticalPosition == CellViewVerticalPosition.Bottom) {
                moveSelection(SetColumnCount());
            }
        }
    }
}
