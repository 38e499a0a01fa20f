/*
 * Holds the setup and data binding of one grid sheet. This covers a DataTable with the name of its
 * key column, an ordered list of SheetColumn definitions, sub titles spanning runs of consecutive
 * columns, band heights, colors and helper objects. The display order of rows is kept apart from
 * the table in orderRow, as SheetRowPointer entries whose Pointer() is a table row index. Lookups
 * therefore work either by table index (FindIndex, FindPkFromMaster, FindDataRow) or by display
 * position (FindPkFromOrder, SetCheck). orderRow starts null, and SortToMaster, OrderRowRest or
 * OrderRow(list) must assign it before the order-based methods run. Export gives the sheet to a
 * YSpeedGridView, which is filled from it and writes the file.
 */
package ir.dalvovel.androidsse;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Sheet implements Serializable {
    /**
     * Data source for the sheet. Row indexes used by FindIndex, FindPkFromMaster and
     * SheetRowPointer.Pointer() are positions in this table. It is null when the no-argument
     * constructor is used, and SortToMaster handles that case.
     */
    public DataTable table;
    /**
     * Name of the table column that FindIndex, FindPkFromMaster and SetCheck read and convert to a
     * long key. The one-argument constructor sets it to the empty string.
     */
    public String pkName;
    /**
     * Raw list of SheetColumn objects in definition order. Column(int) casts each entry it returns
     * to SheetColumn.
     */
    public List columns;
    /**
     * Display order of rows, as SheetRowPointer entries that point at table row indexes. It stays
     * null until SortToMaster, OrderRowRest or OrderRow(list) assigns it.
     */
    public List orderRow;
    /**
     * Integer list that stays null until OrderColumn(list) or OrderColumnRest assigns it.
     */
    public List orderColumn;
    public boolean rightToLeft;
    /**
     * Scale factors for width and height; both start at 1.0.
     */
    public float widthZoom;
    public float heightZoom;
    public boolean autoColumn;
    public boolean autoFit;
    /**
     * Band heights: title, sub title, column, detail and footer start at 48, and the three pivot
     * heights start at -2.
     */
    public int titleHeight;
    public int subTitleHeight;
    public int columnHeight;
    public int detailHeight;
    public int footerHeight;
    public int pivotColumnHeight;
    public int pivotDetailHeight;
    public int pivotFooterHeight;
    public int borderColor;
    public int borderWidth;
    public int backColor;
    public SheetRowSelect rowSelect;
    public int startColumn;
    public SheetTitle title;
    /**
     * Sub titles in column order; GetSubTitle treats each one as covering the next Count()
     * columns.
     */
    public List<SheetSubTitle> subTitles;
    public boolean subTitleVisible;
    public boolean columnVisible;
    public boolean footerVisible;
    public SheetOnDrawImage OnDrawImage;
    public SheetSortShape sortShape;
    public long defaultPk;
    public DrawTextFilter textFilter;
    public SheetFilter filter;
    public ThreePoint threePoint;
    public Plus plus;
    public Object tag;

    /**
     * Sets every default before binding the table and key name, so all fields are initialised even
     * when dataTable is null. columns and subTitles start as empty lists, while orderRow and
     * orderColumn stay null.
     */
    public Sheet(DataTable dataTable, String pkName) {
        this.columns = new ArrayList();
        this.rightToLeft = PublicMember.Default.RightToLeft();
        this.widthZoom = 1.0f;
        this.heightZoom = 1.0f;
        this.autoColumn = false;
        this.autoFit = false;
        this.titleHeight = 48;
        this.subTitleHeight = 48;
        this.columnHeight = 48;
        this.detailHeight = 48;
        this.footerHeight = 48;
        this.pivotColumnHeight = -2;
        this.pivotDetailHeight = -2;
        this.pivotFooterHeight = -2;
        this.borderColor = PublicMember.Default.Sheet.SheetColors.SheetBorderColor();
        this.borderWidth = 1;
        this.backColor = PublicMember.Default.Sheet.SheetColors.SheetBackColor();
        this.rowSelect = new SheetRowSelect();
        this.startColumn = -1;
        this.title = new SheetTitle();
        this.subTitles = new ArrayList();
        this.subTitleVisible = true;
        this.columnVisible = true;
        this.footerVisible = true;
        this.sortShape = new SheetSortShape();
        this.defaultPk = 0;
        this.textFilter = new DrawTextFilter();
        this.filter = new SheetFilter();
        this.threePoint = new ThreePoint();
        this.plus = new Plus();
        this.DataTable(dataTable);
        this.PKName(pkName);
    }

    public Sheet(DataTable dataTable) {
        this(dataTable, "");

    }

    /**
     * Creates a sheet with no table. SortToMaster on such a sheet produces an empty row order.
     */
    public Sheet() {
        this((DataTable) null);

    }

    /**
     * Appends the column at the end and returns the same object so the caller can keep configuring
     * it. The column's Index() is not set here.
     */
    public SheetColumn AddColumn(SheetColumn column) {
        this.getColumns().add(column);
        return column;

    }

    /**
     * Adds a Counter column whose detail cells use the header back and fore colors, are centred
     * and take no part in row selection.
     */
    public SheetColumn AddCounter(String name, float width) {
        SheetColumn column = new SheetColumn(name, width);
        column.ColumnType(SheetColumnType.Counter);
        column.Detail().BackColor(PublicMember.Default.Sheet.SheetColors.SheetHeaderBackColor());
        column.Detail().ForeColor(PublicMember.Default.Sheet.SheetColors.SheetHeaderForeColor());
        column.RowSelect(false);
        column.Detail().HorizontalAlignType(HorizontalAlignType.Center);
        return this.AddColumn(column);

    }

    public SheetSubTitle AddSubTitle(SheetSubTitle subTitle) {
        this.getSubTitles().add(subTitle);
        return subTitle;

    }

    /**
     * Adds a centred column with the TreePoint shape, excluded from row selection. Its column type
     * stays at the Field default.
     */
    public SheetColumn AddThreePoint(String name, float width) {
        SheetColumn column = new SheetColumn(name, width);
        column.ShapeType(SheetColumnShapeType.TreePoint);
        column.RowSelect(false);
        column.Detail().HorizontalAlignType(HorizontalAlignType.Center);
        return this.AddColumn(column);

    }

    public boolean AutoColumn() {
        return autoColumn;

    }

    public void AutoColumn(boolean autoColumn) {
        this.autoColumn = autoColumn;

    }

    public boolean AutoFit() {
        return autoFit;

    }

    public void AutoFit(boolean autoFit) {
        this.autoFit = autoFit;

    }

    public int BackColor() {
        return backColor;

    }

    public void BackColor(int backColor) {
        this.backColor = backColor;

    }

    public int BorderColor() {
        return borderColor;

    }

    public void BorderColor(int borderColor) {
        this.borderColor = borderColor;

    }

    public int BorderWidth() {
        return borderWidth;

    }

    public void BorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;

    }

    /**
     * Position in the definition list, not in any display order, read through List.get.
     */
    public SheetColumn Column(int index) {
        return (SheetColumn) this.getColumns().get(index);

    }

    /**
     * Linear scan that compares each Name() with equals and returns the first match. It returns
     * null when no column has the name, and a duplicate name resolves to the earliest column.
     */
    public SheetColumn Column(String columnName) {
        SheetColumn col = null;
        int i = 0;
        while (i < this.ColumnCount()) {
            if (this.Column(i).Name().equals(columnName)) {
                col = this.Column(i);
                break;
            }
            ++i;
        }
        return col;

    }

    public int ColumnCount() {
        return this.getColumns().size();

    }

    public int ColumnHeight() {
        return columnHeight;

    }

    public void ColumnHeight(int columnHeight) {
        this.columnHeight = columnHeight;

    }

    public boolean ColumnVisible() {
        return columnVisible;

    }

    public void ColumnVisible(boolean columnVisible) {
        this.columnVisible = columnVisible;

    }

    public DataTable DataTable() {
        return table;

    }

    public void DataTable(DataTable dataTable) {
        this.table = dataTable;

    }

    public long DefaultPK() {
        return defaultPk;

    }

    public void DefaultPK(long defaultPk) {
        this.defaultPk = defaultPk;

    }

    public int DetailHeight() {
        return detailHeight;

    }

    public void DetailHeight(int detailHeight) {
        this.detailHeight = detailHeight;

    }

    /**
     * Creates a throwaway YSpeedGridView, fills it from this sheet and lets it write fileName. A
     * non-empty sheetTitles is applied as filter text first, and the resulting order replaces this
     * sheet's OrderRow, so exporting has that side effect. An empty sheetTitles skips filtering
     * and leaves OrderRow unchanged.
     */
    public void Export(Context context, String fileName, String sheetTitles, boolean autoColumn, int rowHeight, int startColumn, String spritText, String colorMode) {
        YSpeedGridView yspeedgridView = new YSpeedGridView(context);
        yspeedgridView.Fill(this);
        if (sheetTitles.length() > 0) {
            // Apply the filter text and keep the resulting row order
            yspeedgridView.OnFilter(Convert.GetString(sheetTitles));
            this.OrderRow(yspeedgridView.Sheet().OrderRow());
        }
        yspeedgridView.Export(fileName, autoColumn, rowHeight, startColumn, spritText, colorMode);

    }

    /**
     * Same as the full overload with colorMode set to the empty string.
     */
    public void Export(Context context, String fileName, String sheetTitles, boolean autoColumn, int rowHeight, int startColumn, String spritText) {
        this.Export(context, fileName, sheetTitles, autoColumn, rowHeight, startColumn, spritText, "");

    }

    /**
     * Uses YSpeedGridView.DefaultExportTitle as spritText.
     */
    public void Export(Context context, String fileName, String sheetTitles, boolean autoColumn, int rowHeight, int startColumn) {
        this.Export(context, fileName, sheetTitles, autoColumn, rowHeight, startColumn, YSpeedGridView.DefaultExportTitle);

    }

    /**
     * Passes an empty sheetTitles, so no filtering takes place.
     */
    public void Export(Context context, String fileName, boolean autoColumn, int rowHeight, int startColumn, String spritText) {
        this.Export(context, fileName, "", autoColumn, rowHeight, startColumn, spritText);

    }

    /**
     * No filtering, with the default export title as spritText.
     */
    public void Export(Context context, String fileName, boolean autoColumn, int rowHeight, int startColumn) {
        this.Export(context, fileName, autoColumn, rowHeight, startColumn, YSpeedGridView.DefaultExportTitle);

    }

    public SheetFilter Filter() {
        return filter;

    }

    public void Filter(SheetFilter filter) {
        this.filter = filter;

    }

    /**
     * Returns the table row holding pk, or null when FindIndex reports -1.
     */
    public DataRow FindDataRow(long pk) {
        DataRow row = null;
        int rowIndex = this.FindIndex(pk);
        if (rowIndex != -1) {
            row = this.DataTable().Row(rowIndex);
        }
        return row;

    }

    /**
     * Scans table rows in table order, not display order, converting each key cell with
     * Convert.ToLong. It returns the first matching index, or -1, so a duplicate key resolves to
     * the lowest row.
     */
    public int FindIndex(long pk) {
        int rowIndex = -1;
        DataTable table = this.DataTable();
        int i = 0;
        while (i < table.RowCount()) {
            if (Convert.ToLong(table.Row(i).Column(this.PKName())) == pk) {
                rowIndex = i;
                break;
            }
            ++i;
        }
        return rowIndex;

    }

    /**
     * index is a table row index, not a display position.
     */
    public long FindPkFromMaster(int index) {
        long pk = Convert.ToLong(this.DataTable().Row(index).Column(this.PKName()));
        return pk;

    }

    /**
     * index is a display position, mapped through OrderRow to a table row first. Example: with
     * pointers 2, 0, 1, position 0 reads the key of table row 2.
     */
    public long FindPkFromOrder(int index) {
        int orderRowIndex = ((SheetRowPointer) this.OrderRow().get(index)).Pointer();
        long pk = this.FindPkFromMaster(orderRowIndex);
        return pk;

    }

    public int FooterHeight() {
        return footerHeight;

    }

    public void FooterHeight(int footerHeight) {
        this.footerHeight = footerHeight;

    }

    public boolean FooterVisible() {
        return footerVisible;

    }

    public void FooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;

    }

    /**
     * Returns the sub title whose run of columns contains column.Index(), or null when subTitles
     * is null or no run matches.
     */
    public SheetSubTitle GetSubTitle(SheetColumn column) {
        int prevCount;
        int i;
        SheetSubTitle subTitle = null;
        List subTitles = this.getSubTitles();
        if (subTitles != null) {
            // Sub titles span consecutive columns; find the one covering this column's index
            prevCount = 0;
            i = 0;
            while (i < subTitles.size()) {
                SheetSubTitle cst = (SheetSubTitle) subTitles.get(i);
                // Offsets the column index by the columns already taken by earlier sub titles.
                // Example: with counts 3 and 2, column index 4 is first tested as 4 against 0..2,
                // then as 4-3=1 against 0..1.
                if (Methods.BetWeen(column.Index() - prevCount, 0, cst.Count() - 1)) {
                    subTitle = cst;
                    break;
                }
                prevCount += cst.Count();
                ++i;
            }
        }
        return subTitle;

    }

    public float HeightZoom() {
        return heightZoom;

    }

    public void HeightZoom(float heightZoom) {
        this.heightZoom = heightZoom;

    }

    public List<Integer> OrderColumn() {
        return orderColumn;

    }

    public void OrderColumn(List<Integer> orderColumn) {
        this.orderColumn = orderColumn;

    }

    /**
     * Assigns a new empty list instead of clearing the old one, so a list handed out earlier by
     * OrderColumn() keeps its contents.
     */
    public void OrderColumnRest() {
        this.orderColumn = new ArrayList();

    }

    public List<SheetRowPointer> OrderRow() {
        return orderRow;

    }

    public void OrderRow(List<SheetRowPointer> orderRow) {
        this.orderRow = orderRow;

    }

    /**
     * Assigns a new empty list, so a list returned earlier by OrderRow() is left intact.
     */
    public void OrderRowRest() {
        this.orderRow = new ArrayList();

    }

    public String PKName() {
        return pkName;

    }

    public void PKName(String pkName) {
        this.pkName = pkName;

    }

    public int PivotColumnHeight() {
        return pivotColumnHeight;

    }

    public void PivotColumnHeight(int pivotColumnHeight) {
        this.pivotColumnHeight = pivotColumnHeight;

    }

    public int PivotDetailHeight() {
        return pivotDetailHeight;

    }

    public void PivotDetailHeight(int pivotDetailHeight) {
        this.pivotDetailHeight = pivotDetailHeight;

    }

    public int PivotFooterHeight() {
        return pivotFooterHeight;

    }

    public void PivotFooterHeight(int pivotFooterHeight) {
        this.pivotFooterHeight = pivotFooterHeight;

    }

    public Plus Plus() {
        return plus;

    }

    public void Plus(Plus plus) {
        this.plus = plus;

    }

    /**
     * Removes by position, and later columns shift down. Their stored Index() values are not
     * updated here.
     */
    public void RemoveColumn(int index) {
        this.getColumns().remove(index);

    }

    /**
     * Removes by position, which moves the column runs of all later sub titles as GetSubTitle
     * computes them.
     */
    public void RemoveSubTitle(int index) {
        this.getSubTitles().remove(index);

    }

    public boolean RightToLeft() {
        return rightToLeft;

    }

    public void RightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;

    }

    public SheetRowSelect RowSelect() {
        return rowSelect;

    }

    public void RowSelect(SheetRowSelect rowSelect) {
        this.rowSelect = rowSelect;

    }

    /**
     * Searches in display order and marks only the first pointer whose table row carries pk.
     * Nothing changes when no row matches.
     */
    public void SetCheck(long pk, boolean check) {
        DataTable table = this.DataTable();
        int i = 0;
        while (i < this.OrderRow().size()) {
            if (Convert.ToLong(table.Row(((SheetRowPointer) this.OrderRow().get(i)).Pointer()).Column(this.PKName())) == pk) {
                ((SheetRowPointer) this.OrderRow().get(i)).Checked(check);
                break;
            }
            ++i;
        }

    }

    public SheetSortShape SortShape() {
        return sortShape;

    }

    public void SortShape(SheetSortShape sortShape) {
        this.sortShape = sortShape;

    }

    /**
     * Rebuilds the row order as a one-to-one mapping over the table; for example, three rows give
     * pointers 0, 1, 2. The list is replaced before the null check, so a null table leaves an
     * empty order rather than the old one.
     */
    public void SortToMaster() {
        DataTable table = this.DataTable();
        this.OrderRowRest();
        if (table != null) {
            int irow = 0;
            while (irow < table.RowCount()) {
                SheetRowPointer orderRow = new SheetRowPointer(irow);
                this.OrderRow().add(orderRow);
                irow += 1;
            }
        }

    }

    public int StartColumn() {
        return startColumn;

    }

    public void StartColumn(int startColumn) {
        this.startColumn = startColumn;

    }

    public SheetSubTitle SubTitle(int subTitleIndex) {
        return (SheetSubTitle) this.getSubTitles().get(subTitleIndex);

    }

    public int SubTitleCount() {
        return this.getSubTitles().size();

    }

    public int SubTitleHeight() {
        return subTitleHeight;

    }

    public void SubTitleHeight(int subTitleHeight) {
        this.subTitleHeight = subTitleHeight;

    }

    public boolean SubTitleVisible() {
        return subTitleVisible;

    }

    public void SubTitleVisible(boolean subTitleVisible) {
        this.subTitleVisible = subTitleVisible;

    }

    public Object Tag() {
        return tag;

    }

    public void Tag(Object tag) {
        this.tag = tag;

    }

    public DrawTextFilter TextFilter() {
        return textFilter;

    }

    public void TextFilter(DrawTextFilter textFilter) {
        this.textFilter = textFilter;

    }

    public ThreePoint ThreePoint() {
        return threePoint;

    }

    public void ThreePoint(ThreePoint threePoint) {
        this.threePoint = threePoint;

    }

    public SheetTitle Title() {
        return title;

    }

    public void Title(SheetTitle title) {
        this.title = title;

    }

    public int TitleHeight() {
        return titleHeight;

    }

    public void TitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;

    }

    public float WidthZoom() {
        return widthZoom;

    }

    public void WidthZoom(float widthZoom) {
        this.widthZoom = widthZoom;

    }

    /**
     * Returns the field itself, so changes made through it change the sheet's columns.
     */
    public List getColumns() {
        return columns;

    }

    public List<SheetSubTitle> getSubTitles() {
        return subTitles;

    }
}
