/*
 * Builds a filtered, column-selected copy of a DataTable, optionally starting with a check column
 * whose values mark rows as chosen. Fill must run before any check or lookup method, since they
 * all read filledTable, which stays null until then. A row is kept when the Where callback is
 * absent or accepts it. CheckCount, CheckList and CheckSeries then report the rows whose check
 * value is nonzero, keyed by the pkName column.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataView implements Serializable {
    public DataTable table;
    public DataTable filledTable;
    public String pkName = "";
    public String checkName = "";
    public boolean defaultCheck = false;
    public List<String> select = new ArrayList();
    public IDataViewOrderBy OrderBy;
    /**
     * Optional row filter consulted by Fill; null keeps every row.
     */
    public IDataViewWhere Where;

    public DataView(DataTable table, String pkName) {
        Table(table);
        PkName(pkName);
    }

    public DataView(Sheet sheet) {
        Table(sheet.DataTable());
        PkName(sheet.PKName());
    }

    public int CheckCount() {
        int c = 0;
        for (int r = 0; r < FillDataTable().RowCount(); r++) {
            if (FillDataTable().Row(r).ColumnToByte(CheckName()) != 0) {
                c++;
            }
        }
        return c;
    }

    /**
     * The key column must be among the filled columns, since its value is read from each checked
     * row.
     */
    public List<Long> CheckList() {
        List<Long> l = new ArrayList();
        for (int r = 0; r < FillDataTable().RowCount(); r++) {
            DataRow row = FillDataTable().Row(r);
            if (row.ColumnToByte(CheckName()) != 0) {
                l.add(row.ColumnToLong(PkName()));
            }
        }
        return l;
    }

    public String CheckName() {
        return checkName;
    }

    /**
     * Trimmed so that a blank name counts as no check column in Fill.
     */
    public void CheckName(String checkName) {
        this.checkName = checkName.trim();
    }

    /**
     * Joins checked keys with commas: checked rows with keys 3 and 7 give "3,7", and no checked
     * rows give an empty string.
     */
    public String CheckSeries() {
        String f = "";
        for (int r = 0; r < FillDataTable().RowCount(); r++) {
            DataRow row = FillDataTable().Row(r);
            if (row.ColumnToByte(CheckName()) != 0) {
                f += (f.length() == 0 ? "" : ",") + row.ColumnToLong(PkName());
            }
        }
        return f;
    }

    public boolean DefaultCheck() {
        return defaultCheck;
    }

    public void DefaultCheck(boolean defaultCheck) {
        this.defaultCheck = defaultCheck;
    }

    /**
     * Rebuilds filledTable from scratch on each call.
     */
    public void Fill() {
        filledTable = new DataTable();
        // An empty selection is filled with every current column name and stays filled, so later
        // calls select only those columns.
        if (Select().size() == 0) {
            for (int i = 0; i < Table().ColumnCount(); i++) {
                DataColumn column = Table().Columns().get(i);
                Select().add(column.Name());
            }
        }
        // the check column, when used, is always the first column
        boolean UseCheck = CheckName().length() > 0;
        if (UseCheck) {
            filledTable.AddColumn(CheckName(), DataType.Int, "");
        }
        for (int i = 0; i < Select().size(); i++) {
            String columnName = Select().get(i);
            DataColumn column = Table().FindColumn(columnName);
            // Selected names that are missing from the source table are skipped without error.
            if (column != null) {
                filledTable.AddColumn(column.Name(), column.Type(), column.Caption());
            }
        }
        for (int r = 0; r < Table().RowCount(); r++) {
            DataRow row = Table().Row(r);

            boolean AddRow = Where == null || Where.OnWhere(row);
            if (AddRow) {
                Object[] CellValues = new Object[filledTable.ColumnCount()];
                for (int i = 0; i < filledTable.ColumnCount(); i++) {
                    // Check cells start at 1 when DefaultCheck is true, otherwise at 0; every
                    // other cell is read from the source row by column name.
                    if (i == 0 && UseCheck) {
                        CellValues[i] = DefaultCheck() ? 1 : 0;
                    } else {
                        CellValues[i] = row.Column(filledTable.Column(i).Name());
                    }
                }
                filledTable.AddRow(CellValues);
            }
        }
    }

    public DataTable FillDataTable() {
        return filledTable;
    }

    public DataRow FindDataRow(long pkValue) {
        return FillDataTable().FindDataRow(PkName(), pkValue);
    }

    public String PkName() {
        return pkName;
    }

    public void PkName(String pkName) {
        this.pkName = pkName.trim();
    }

    public List<String> Select() {
        return select;
    }

    public void Select(List<String> select) {
        this.select = select;
    }

    public final DataTable Table() {
        return table;
    }

    public final void Table(DataTable table) {
        this.table = table;
    }
}
