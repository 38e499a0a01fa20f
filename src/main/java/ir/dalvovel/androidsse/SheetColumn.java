/*
 * Describes one grid column: its name, caption, bound field name, type, cell shape, width,
 * visibility, sorting, sum mode and the text styles of its header, detail and footer cells. The
 * main constructor first fills every field with defaults, taking colors, fonts and back style from
 * PublicMember.Default.Sheet. Only then does it apply the given name, width, caption and
 * fieldName. Every setter returns this so calls can be chained, as Sheet.AddCounter does.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public class SheetColumn implements Serializable {
    /**
     * Position that Sheet.GetSubTitle reads to place the column under a sub title. It is -1 until
     * Index(int) sets it, and nothing here keeps it in step with the column's position in the
     * sheet.
     */
    public int index;
    public String name;
    public String caption;
    public boolean visible;
    public boolean cardViewVisible;
    public String fieldName;
    public SheetColumnType columnType;
    public SheetColumnShapeType shapeType;
    public float width;
    public SheetColumnSumType sum;
    /**
     * Untyped sum result, starting as the empty string.
     */
    public Object sumValue;
    public boolean sortable;
    public boolean rowSelect;
    /**
     * Read and written through the IsSort pair.
     */
    public SheetSortType sortType;
    public TextStyle header;
    public TextStyle detail;
    public TextStyle footer;
    public Object tag;

    /**
     * Example: new SheetColumn("a") goes through the chain with width 100 and an empty caption and
     * fieldName. The result is a Field column with a Label shape, visible, selectable and not
     * sortable.
     */
    public SheetColumn(String name, float width, String caption, String fieldName) {
        this.index = -1;
        this.name = "";
        this.caption = "";
        this.visible = true;
        this.cardViewVisible = true;
        this.fieldName = "";
        this.columnType = SheetColumnType.Field;
        this.shapeType = SheetColumnShapeType.Label;
        this.width = 100;
        this.sum = SheetColumnSumType.None;
        this.sumValue = "";
        this.sortable = false;
        this.rowSelect = true;
        this.sortType = SheetSortType.None;
        // Header text is centred and uses the sheet's default back style. Detail and footer are
        // right aligned below, and detail alone has no background style.
        this.header = new TextStyle(TextFormat.FarsiNumeric, HorizontalAlignType.Center, VerticalAlignType.Middle);
        this.header.BackStyle(PublicMember.Default.Sheet.BackStyle());
        this.header.BackColor(PublicMember.Default.Sheet.SheetColors.SheetHeaderBackColor());
        this.header.ForeColor(PublicMember.Default.Sheet.SheetColors.SheetHeaderForeColor());
        this.header.Font().Name(PublicMember.Default.Sheet.SheetFonts.HeaderFontName());
        this.detail = new TextStyle(TextFormat.FarsiNumeric, HorizontalAlignType.Right, VerticalAlignType.Middle);
        this.detail.BackStyle(BackgroundStyle.None);
        this.detail.BackColor(PublicMember.Default.Sheet.SheetColors.SheetDetailBackColor());
        this.detail.ForeColor(PublicMember.Default.Sheet.SheetColors.SheetDetailForeColor());
        this.detail.Font().Name(PublicMember.Default.Sheet.SheetFonts.DetailFontName());
        this.footer = new TextStyle(TextFormat.FarsiNumeric, HorizontalAlignType.Right, VerticalAlignType.Middle);
        this.footer.BackStyle(PublicMember.Default.Sheet.BackStyle());
        this.footer.BackColor(PublicMember.Default.Sheet.SheetColors.SheetFooterBackColor());
        this.footer.ForeColor(PublicMember.Default.Sheet.SheetColors.SheetFooterForeColor());
        this.footer.Font().Name(PublicMember.Default.Sheet.SheetFonts.FooterFontName());
        this.Name(name);
        this.Width(width);
        this.Caption(caption);
        this.FieldName(fieldName);

    }

    public SheetColumn(String name, float width) {
        this(name, width, "", "");

    }

    public SheetColumn(String name) {
        this(name, 100);

    }

    public SheetColumn() {
        this("");

    }

    public String Caption() {
        return caption;

    }

    public SheetColumn Caption(String caption) {
        this.caption = caption;
        return this;

    }

    public boolean CardViewVisible() {
        return cardViewVisible;

    }

    public SheetColumn CardViewVisible(boolean cardViewVisible) {
        this.cardViewVisible = cardViewVisible;
        return this;

    }

    public SheetColumnType ColumnType() {
        return columnType;

    }

    /**
     * Choosing Select also switches the shape to CheckBox. Field and Counter leave the shape as it
     * is, so changing a Select column back keeps CheckBox.
     */
    public SheetColumn ColumnType(SheetColumnType columnType) {
        this.columnType = columnType;
        if (columnType == SheetColumnType.Select) {
            this.ShapeType(SheetColumnShapeType.CheckBox);
        }
        return this;

    }

    public TextStyle Detail() {
        return detail;

    }

    public SheetColumn Detail(TextStyle detail) {
        this.detail = detail;
        return this;

    }

    public String FieldName() {
        return fieldName;

    }

    public SheetColumn FieldName(String fieldName) {
        this.fieldName = fieldName;
        return this;

    }

    public TextStyle Footer() {
        return footer;

    }

    public SheetColumn Footer(TextStyle footer) {
        this.footer = footer;
        return this;

    }

    public TextStyle Header() {
        return header;

    }

    public SheetColumn Header(TextStyle header) {
        this.header = header;
        return this;

    }

    public int Index() {
        return index;

    }

    public SheetColumn Index(int index) {
        this.index = index;
        return this;

    }

    /**
     * Accessor pair for sortType.
     */
    public SheetSortType IsSort() {
        return sortType;

    }

    public SheetColumn IsSort(SheetSortType sortType) {
        this.sortType = sortType;
        return this;

    }

    public String Name() {
        return name;

    }

    public SheetColumn Name(String name) {
        this.name = name;
        return this;

    }

    public boolean RowSelect() {
        return rowSelect;

    }

    public SheetColumn RowSelect(boolean rowSelect) {
        this.rowSelect = rowSelect;
        return this;

    }

    public SheetColumnShapeType ShapeType() {
        return shapeType;

    }

    public SheetColumn ShapeType(SheetColumnShapeType shapeType) {
        this.shapeType = shapeType;
        return this;

    }

    public boolean Sortable() {
        return sortable;

    }

    public SheetColumn Sortable(boolean sortable) {
        this.sortable = sortable;
        return this;

    }

    public SheetColumnSumType Sum() {
        return sum;

    }

    public SheetColumn Sum(SheetColumnSumType sum) {
        this.sum = sum;
        return this;

    }

    public Object SumValue() {
        return sumValue;

    }

    public SheetColumn SumValue(Object sumValue) {
        this.sumValue = sumValue;
        return this;

    }

    public Object Tag() {
        return tag;

    }

    public SheetColumn Tag(Object tag) {
        this.tag = tag;
        return this;

    }

    public boolean Visible() {
        return visible;

    }

    public SheetColumn Visible(boolean visible) {
        this.visible = visible;
        return this;

    }

    public float Width() {
        return width;

    }

    public SheetColumn Width(float width) {
        this.width = width;
        return this;

    }
}
