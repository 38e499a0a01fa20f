/*
 * Reads a table from one of five source kinds chosen by Type (text, Excel, SQLite, Access or SQL
 * Server) and maps it onto the SelectColumns list. buildTable loads the whole source, appends a
 * row-number column, an ok-flag column and an optional summary column, normalises mapped values in
 * place by column type, and clears the flag when a required value ends up empty. FinalDataTable
 * copies only flagged rows into a new table with one column per select column and sets count and
 * okCount. Columns, TablesAndViews and OkConnection each dispatch on Type to a static helper for
 * that source kind.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataAdapter implements Serializable {
    public DataAdapter(String connectionString) {
        this(DataAdapterType.SQLite, connectionString);
    }

    public DataAdapter() {
        this("");
    }

    /**
     * Main constructor. The other two default to SQLite and an empty connection string.
     */
    public DataAdapter(DataAdapterType type, String connectionString) {
        this.Type(type);
        this.ConnectionString(connectionString);
    }

    public DataAdapterType adapterType = DataAdapterType.SQLite;

    public DataAdapterType Type() {
        return adapterType;
    }

    public void Type(DataAdapterType adapterType) {
        this.adapterType = adapterType;
    }

    /**
     * Field delimiter, passed only to the Text reader.
     */
    public String split = ",";

    public String Split() {
        return split;
    }

    public void Split(String split) {
        this.split = split;
    }

    public String connectionString = "";

    public String ConnectionString() {
        return connectionString;
    }

    public void ConnectionString(String connectionString) {
        this.connectionString = connectionString;
    }

    /**
     * Passed only to the Text and Excel readers.
     */
    public boolean rowTopIsData = true;

    public boolean RowTopIsData() {
        return rowTopIsData;
    }

    public void RowTopIsData(boolean rowTopIsData) {
        this.rowTopIsData = rowTopIsData;
    }

    public List<DataAdapterColumn> selectColumns = new ArrayList<>();

    public List<DataAdapterColumn> SelectColumns() {
        return selectColumns;
    }

    public void SelectColumns(List<DataAdapterColumn> selectColumns) {
        this.selectColumns = selectColumns;
    }

    public DataAdapterColumn AddSelectColumn(DataAdapterColumn dataAdapterColumn) {
        selectColumns.add(dataAdapterColumn);
        return dataAdapterColumn;
    }

    /**
     * count and okCount are written only by FinalDataTable, so they stay 0 until it runs.
     */
    public int count = 0;

    public int Count() {
        return count;
    }

    public int okCount = 0;

    public int OkCount() {
        return okCount;
    }

    public String tableName = "";

    public String TableName() {
        return tableName;
    }

    public void TableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * The helper column names are added to the loaded table, so they must not match any source
     * column name.
     */
    public String pkName = "SSE_Convert_PK_ID";

    public String PkName() {
        return pkName;
    }

    public void PkName(String pkName) {
        this.pkName = pkName;
    }

    public String sumName = "SSE_Convert_Sum_Text";

    public String SumName() {
        return sumName;
    }

    public void SumName(String sumName) {
        this.sumName = sumName;
    }

    public String okName = "SSE_Convert_Ok_Where";

    public String OkName() {
        return okName;
    }

    public void OkName(String okName) {
        this.okName = okName;
    }

    public String where = "";

    public String Where() {
        return where;
    }

    public void Where(String where) {
        this.where = where;
    }

    /**
     * sheetName is the sheet for Excel and the table name for database types, and it is ignored
     * for Text. A Type matching no branch returns null.
     */
    public DataTable Columns(String sheetName) {
        DataTable dataTable = null;
        if (this.Type() == DataAdapterType.Text)
            dataTable = SQLText.Columns(this.ConnectionString(), this.Split(), this.RowTopIsData());
        else if (this.Type() == DataAdapterType.Excel)
            dataTable = SQLExcel.Columns(this.ConnectionString(), sheetName, this.RowTopIsData());
        else if (this.Type() == DataAdapterType.SQLite)
            dataTable = SQLite.Columns(this.ConnectionString(), sheetName);
        else if (this.Type() == DataAdapterType.MSAccess)
            dataTable = SQLAccess.Columns(this.ConnectionString(), sheetName);
        else if (this.Type() == DataAdapterType.SQLServer)
            dataTable = SQLServer.Columns(this.ConnectionString(), sheetName);
        return dataTable;
    }

    public DataTable TablesAndViews() {
        DataTable dataTable = null;
        if (this.Type() == DataAdapterType.Text)
            dataTable = SQLText.Tables(this.ConnectionString());
        else if (this.Type() == DataAdapterType.Excel)
            dataTable = SQLExcel.Tables(this.ConnectionString());
        else if (this.Type() == DataAdapterType.SQLite)
            dataTable = SQLite.TablesAndViews(this.ConnectionString());
        else if (this.Type() == DataAdapterType.MSAccess)
            dataTable = SQLAccess.TablesAndViews(this.ConnectionString());
        else if (this.Type() == DataAdapterType.SQLServer)
            dataTable = SQLServer.TablesAndViews(this.ConnectionString());
        return dataTable;
    }

    /**
     * Exact, case-sensitive match against each select column's Map. The summary pass uses it to
     * pick mapped columns.
     */
    public final boolean containsMapping(String columnName) {
        boolean exists = false;
        int SelectColumnsCount = this.SelectColumns().size();
        for (int selectIndex = 0; selectIndex < SelectColumnsCount; selectIndex++) {
            if (this.SelectColumns().get(selectIndex).Map().equals(columnName)) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    public final DataTable buildTable(String sumName, boolean allColumns) {
        boolean isErrorRow;
        DataTable dataTable = null;
        if (this.Type() == DataAdapterType.Text)
            dataTable = SQLText.GetDataTable(this.ConnectionString(), this.Split(), this.RowTopIsData());
        else if (this.Type() == DataAdapterType.Excel)
            dataTable = SQLExcel.GetDataTable(this.ConnectionString(), this.TableName(), this.RowTopIsData());
        else if (this.Type() == DataAdapterType.SQLite) {
            SQL sql = new SQL(SQLType.SQLite, this.ConnectionString());
            // Table name and condition are joined as plain text. For example, TableName "Person"
            // with Where "Age > 20" gives "Select * From Person Where Age > 20", so Where must be
            // a condition without the keyword.
            String query = "Select * From " + this.TableName();
            if (this.Where().length() > 0) query += " Where " + this.Where();
            dataTable = sql.GetDataTable(query);
        } else if (this.Type() == DataAdapterType.MSAccess) {
            SQL sql = new SQL(SQLType.MSAccess, this.ConnectionString());
            String query = "Select * From " + this.TableName();
            if (this.Where().length() > 0) query += " Where " + this.Where();
            dataTable = sql.GetDataTable(query);
        } else if (this.Type() == DataAdapterType.SQLServer) {
            SQL sql = new SQL(SQLType.SQLServer, this.ConnectionString());
            String query = "Select * From " + this.TableName();
            if (this.Where().length() > 0) query += " Where " + this.Where();
            dataTable = sql.GetDataTable(query);
        }
        // Helper columns are appended after every source column. With a summary they are exactly
        // the last three, which the summary loop relies on.
        dataTable.AddColumn(this.PkName(), DataType.Int);
        dataTable.AddColumn(this.OkName(), DataType.String);
        if (sumName.length() > 0) {
            dataTable.AddColumn(sumName, DataType.String);
        }
        for (int rowIndex = 0; rowIndex < dataTable.RowCount(); rowIndex++) {
            DataRow dataRow = dataTable.Row(rowIndex);
            // The row-number column is 1-based.
            dataRow.Column(this.PkName(), rowIndex + 1);
            // With allColumns, every row counts as ok and no value is normalised.
            if (allColumns) isErrorRow = true;
            else {
                // Despite its name, true here means the row is kept: it is stored as 1 in the ok
                // column, and FinalDataTable keeps nonzero rows.
                isErrorRow = true;
                int SelectColumnsCount = this.SelectColumns().size();
                for (int selectIndex = 0; selectIndex < SelectColumnsCount; selectIndex++) {
                    DataAdapterColumn dataAdapterColumn = this.SelectColumns().get(selectIndex);
                    String src = this.SelectColumns().get(selectIndex).Map();
                    // Select columns with an empty Map are skipped entirely.
                    if (src.length() > 0) {
                        // The trimmed text passes through Convert.ToLong or ToFloat for numeric
                        // types and then back to text. The written cell is therefore the
                        // normalised form, not the original.
                        Object columnValue = dataRow.ColumnToString(src).trim();
                        if (dataAdapterColumn.Type() == DataAdapterColumnType.Int) {
                            columnValue = Convert.ToLong(columnValue);
                        } else if (dataAdapterColumn.Type() == DataAdapterColumnType.Flot) {
                            columnValue = Convert.ToFloat(columnValue);
                        }
                        String dest = Convert.GetString(columnValue);
                        if (dataAdapterColumn.Type() == DataAdapterColumnType.Time) {
                            dest = Convert.DateTime.FixHourMinuteTime(dest);
                        } else if (dataAdapterColumn.Type() == DataAdapterColumnType.FarsiDate) {
                            dest = Convert.DateTime.FixFarsiDate(dest);
                            // Only a 10-character result of FixFarsiDate goes on to
                            // AutoMiladiDateToFarsiDate.
                            if (dest.length() == 10) {
                                dest = Convert.DateTime.AutoMiladiDateToFarsiDate(dest);
                            }
                        }
                        // An empty value in a required column marks the row as not ok and leaves
                        // the source cell unchanged. Otherwise the normalised text overwrites the
                        // source cell.
                        if (dataAdapterColumn.Where() && dest.length() == 0) {
                            isErrorRow = false;
                        } else
                            dataRow.Column(src, dest);
                    }
                }
            }
            dataRow.Column(this.OkName(), isErrorRow ? 1 : 0);
            if (sumName.length() > 0) {
                String query = "";
                int columnIndex, sourceColumnIndex = 0;
                // Skips the three helper columns. Each chosen column adds a "Name : value" line,
                // and a value longer than 50 characters starts on its own line. For example, A="x"
                // and B="y" give "A : x", a newline, then "B : y".
                for (columnIndex = 0; columnIndex < dataTable.ColumnCount() - 3; columnIndex++) {
                    DataColumn sourceColumn = dataTable.Column(columnIndex);
                    if (allColumns || containsMapping(sourceColumn.Name())) {
                        sourceColumnIndex++;
                        if (sourceColumnIndex > 1) query += Methods.NewLine();
                        query += sourceColumn.Name() + " : ";
                        String sourceColumnValue = dataRow.ColumnToString(columnIndex).trim();
                        if (sourceColumnValue.length() > 50) query += Methods.NewLine();
                        query += sourceColumnValue;
                    }
                }
                dataRow.Column(sumName, query);
            }
        }
        return dataTable;
    }

    /**
     * The summary lists every column by default, or only mapped ones when allColumns is false.
     */
    public DataTable SumDataTable(boolean allColumns) {
        return buildTable(SumName(), allColumns);
    }

    public DataTable SumDataTable() {
        return SumDataTable(true);
    }

    public DataTable FinalDataTable() {
        // An empty summary name means only the two helper columns are added.
        DataTable dataTable = this.buildTable("", false);
        this.count = dataTable.RowCount();
        this.okCount = 0;
        DataTable EndDataTable = new DataTable();
        for (int i = 0; i < this.SelectColumns().size(); i++) {
            DataAdapterColumn dataAdapterColumn = this.SelectColumns().get(i);
            DataType dataType = DataType.String;
            // Flot and Int columns both get DataType.Int in the result table.
            if (Methods.InList(dataAdapterColumn.Type(), new DataAdapterColumnType[]{DataAdapterColumnType.Flot, DataAdapterColumnType.Int}))
                dataType = DataType.Int;
            EndDataTable.AddColumn(dataAdapterColumn.Name(), dataType);
        }
        for (int rowIndex = 0; rowIndex < this.count; rowIndex++) {
            DataRow dataRow = dataTable.Row(rowIndex);
            if (dataRow.ColumnToLong(this.OkName()) != 0) {
                this.okCount++;
                Object[] endDataRow = new Object[EndDataTable.ColumnCount()];
                for (int kColumn = 0; kColumn < EndDataTable.ColumnCount(); kColumn++) {
                    // kColumn indexes SelectColumns in the same order the result columns were
                    // added. Unmapped columns stay null in the row.
                    DataAdapterColumn dataAdapterColumn = this.SelectColumns().get(kColumn);
                    if (dataAdapterColumn.Map().length() > 0)
                        endDataRow[kColumn] = dataRow.Column(dataAdapterColumn.Map());
                }
                EndDataTable.AddRow(endDataRow);
            }
        }
        return EndDataTable;
    }

    public boolean OkConnection() {
        // A Type matching no branch reports true.
        boolean ok = true;
        if (this.Type() == DataAdapterType.Text)
            ok = SQLText.OkConnection(this.ConnectionString());
        else if (this.Type() == DataAdapterType.Excel)
            ok = SQLExcel.OkConnection(this.ConnectionString());
        else if (this.Type() == DataAdapterType.SQLite)
            ok = SQLite.OkConnection(this.ConnectionString());
        else if (this.Type() == DataAdapterType.MSAccess)
            ok = SQLAccess.OkConnection(this.ConnectionString());
        else if (this.Type() == DataAdapterType.SQLServer)
            ok = SQLServer.OkConnection(this.ConnectionString());
        return ok;
    }
}
