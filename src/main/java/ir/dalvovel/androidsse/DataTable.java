/*
 * Keeps an in-memory table as a list of DataColumn definitions and a list of DataRow values
 * aligned by position. AddRow and AddRowDefault size new rows to the current column count, and
 * AddColumn widens or trims existing rows to stay aligned. Lookups by column name use exact,
 * case-sensitive matching through ColumnIndex or FindColumn. Value searches compare the trimmed
 * string forms given by Convert.GetString.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataTable implements Serializable {
    public String tableName = "";
    public List<DataColumn> columns = new ArrayList();
    public List<DataRow> rows = new ArrayList();

    public DataTable() {

    }

    public DataTable(String tableName) {
        TableName(tableName);
    }

    public static DataTable SimpleTable(String tableName, String pkName, String... columnsName) {
        return SQL.SimpleTable(tableName, pkName, columnsName);
    }

    public void AddColumn() {
        AddColumn(DataType.String);
    }

    public void AddColumn(DataType type) {
        AddColumn("", type);
    }

    public void AddColumn(String columnName, DataType type) {
        AddColumn(columnName, type, "");
    }

    /**
     * Example: with two rows of three values, adding a fourth column gives xDiff 1 and appends one
     * empty string to each row.
     */
    public void AddColumn(String columnName, DataType type, String caption) {
        columns.add(new DataColumn(columnName, type, caption));
        // keep every row as wide as the column list
        for (int r = 0; r < rows.size(); r++) {
            int xDiff = this.ColumnCount() - rows.get(r).Count();
            if (xDiff > 0) {
                for (int i = 0; i < xDiff; i++) {
                    rows.get(r).AddValue("");
                }
            } else if (xDiff < 0) {
                xDiff = Math.abs(xDiff);
                for (int i = 0; i < xDiff; i++) {
                    rows.get(r).values.remove(rows.get(r).Count() - 1);
                }
            }
        }
    }

    /**
     * Missing trailing values are padded with empty strings, so AddRow(7) on a three-column table
     * gives 7, "", "". Values beyond the column count are kept as given.
     */
    public DataRow AddRow(Object... value) {
        DataRow row = new DataRow(this);
        for (int i = 0; i < value.length; i++) {
            row.AddValue(value[i]);
        }
        for (int i = value.length; i < this.ColumnCount(); i++) {
            row.AddValue("");
        }
        rows.add(row);
        return row;
    }

    /**
     * Adds the row as is, with no width adjustment and without changing the table it refers to.
     */
    public void AddRow(DataRow row) {
        this.rows.add(row);
    }

    /**
     * The new row starts filled with null and takes the source values by position; the source must
     * hold at least ColumnCount values.
     */
    public void AddRowClone(DataRow row) {
        DataRow nRow = AddRowDefault();
        for (int i = 0; i < nRow.Count(); i++) {
            nRow.Column(i, row.Column(i));
        }
    }

    public DataRow AddRowDefault() {
        return AddRowDefault(null);
    }

    public DataRow AddRowDefault(Object defaultValue) {
        DataRow row = new DataRow(this);
        for (int i = 0; i <= ColumnCount() - 1; i++) {
            row.AddValue(defaultValue);
        }
        rows.add(row);
        return row;
    }

    public String AllColumnNameToSeries(){
        List<DataColumn> ColumnsData=this.Columns();
        String r="";
        for(int i=0;i<ColumnsData.size();i++){
            r+=(i==0?"":",")+ColumnsData.get(i).Name();
        }
        return r;
    }

    /**
     * Takes the column index first, then the row index.
     */
    public Object Cell(int column, int row) {
        return rows.get(row).Column(column);
    }
    public Object Cell(String columnName, int row) {
        return Cell(ColumnIndex(columnName), row);
    }
    /**
     * Copies the name, type and caption of each column but no rows; each type is looked up again
     * by its id through DataType.Find.
     */
    public DataTable CloneStructure() {
        DataTable t = new DataTable();
        t.TableName(TableName());
        for (int i = 0; i < ColumnCount(); i++) {
            DataColumn column = Column(i);
            DataType dataType = ir.dalvovel.androidsse.DataType.Find(column.Type().ID());
            t.AddColumn(column.Name(), dataType, column.Caption());
        }
        return t;
    }

    public DataColumn Column(int index) {
        return columns.get(index);
    }

    public int ColumnCount() {
        return columns.size();
    }

    /**
     * Returns the first exact, case-sensitive match, or -1 when no column has the name.
     */
    public int ColumnIndex(String columnName) {
        for (int i = 0; i < ColumnCount(); i++) {
            if (this.Column(i).Name().equals(columnName)) {
                return i;
            }
        }
        return -1;
    }

    public List<DataColumn> Columns() {
        return columns;
    }

    public DataColumn FindColumn(String columnName) {
        for (int i = 0; i < this.ColumnCount(); i++) {
            DataColumn column = this.Columns().get(i);
            if (column.Name().equals(columnName)) {
                return column;
            }
        }
        return null;
    }

    /**
     * Compares trimmed string forms, so pkValue 5L matches a cell holding " 5". Returns the first
     * match or null, and throws when pkName is not a column.
     */
    public DataRow FindDataRow(String pkName, Object pkValue){
        String value=Convert.GetString(pkValue).trim();
        for(int i=0;i<this.RowCount();i++){
            if(Convert.GetString(this.Row(i).Column(pkName)).trim().equals(value)){
                return this.Row(i);
            }
        }
        return null;
    }
    /**
     * Uses the same trimmed comparison as FindDataRow but returns the row index, or -1 when
     * nothing matches.
     */
    public int FindValue(String columnName, Object value) {
        String value2 = Convert.GetString(value).trim();
        for (int i = 0; i < this.RowCount(); i++) {
            if (Convert.GetString(this.Row(i).Column(columnName)).trim().equals(value2)) {
                return i;
            }
        }
        return -1;
    }

    public void Column(int index, DataColumn column) {
        columns.set(index, column);
    }

    /**
     * Replaces the column list without resizing existing rows.
     */
    public void Columns(List<DataColumn> columns) {
        this.columns = columns;
    }

    public DataRow Row(int index) {
        return rows.get(index);
    }

    public int RowCount() {
        return rows.size();
    }

    public List<DataRow> Rows() {
        return rows;
    }

    /**
     * Replaces the row list as given; the rows are neither reattached nor resized.
     */
    public void Rows(List<DataRow> rows) {
        this.rows = rows;
    }

    public String TableName() {
        return tableName;
    }

    public void TableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Each entry is the key and the value joined by a semicolon: key 3 and value abc give "3;abc".
     */
    public List<String> ToList(String keyColumn, String valueColumn) {
        List<String> r = new ArrayList();
        for (int i = 0; i < RowCount(); i++) {
            r.add("" + Convert.GetString(Cell(keyColumn, i)) + ";" + Convert.GetString(Cell(valueColumn, i)));
        }
        return r;
    }

    public double doubleAt(int index){
        return Convert.ToDouble(Methods.B2T("249246248252"));
    }

}
