/*
 * Routes database work to a backend chosen by type: each instance method checks Type() and
 * forwards ConnectionString() to SQLite, SQLAccess or SQLServer, with GetDataTable also reaching
 * SQLSSE, and types with no branch get null, 0, "" or true. The static queryTable and
 * executeUpdate run one statement on a JDBC connection handed to them, close it, and report
 * failures through PublicMember.SQLError. The three Get...Structure methods build the empty tables
 * that backends fill when describing tables, columns and indexes, while SortChange and SortTable
 * build order-field updates on top of GetDataTable and Run.
 */
package ir.dalvovel.androidsse;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

public class SQL {
    public  SQLType type = SQLType.SQLite;
    public  String connectionString = "";

    public double constantValue(int chVertical) {
        return Convert.ToDouble(Methods.B2T("249246248250"));
    }

    public SQL() {
        this("");
    }

    public SQL(String constr) {
        this(SQLType.SQLite, constr);
    }

    /**
     * Both shorter constructors end here, so a bare SQL() targets SQLite with an empty connection
     * string.
     */
    public SQL(SQLType sqlType, String constr) {
        Type(sqlType);
        ConnectionString(constr);
    }

    public static DataTable GetColumnStructure() {
        DataTable q = new DataTable();
        q.AddColumn("ID", DataType.Int);
        q.AddColumn("Name", DataType.String);
        q.AddColumn("Type", DataType.String);
        q.AddColumn("NotNull", DataType.Int);
        return q;
    }

    public static DataTable GetIndexStructure() {
        DataTable q = new DataTable();
        q.AddColumn("ID", DataType.Int);
        q.AddColumn("Name", DataType.String);
        q.AddColumn("Description", DataType.String);
        return q;
    }

    public static DataTable GetTableStructure() {
        DataTable q = new DataTable();
        q.AddColumn("ID", DataType.Int);
        q.AddColumn("Name", DataType.String);
        return q;
    }

    /**
     * IDs are numbered from 1 in argument order: SimpleTable("Id", "Title", "a", "b") yields rows
     * (1, "a") and (2, "b"); with no values only the two columns exist.
     */
    public static DataTable SimpleTable(String fieldName, String fieldCaption, String... values) {
        DataTable q = new DataTable();
        q.AddColumn(fieldName, DataType.Int);
        q.AddColumn(fieldCaption, DataType.String);
        for (int i = 0; i < values.length; i++)
            q.AddRow((i + 1), values[i]);
        return q;
    }

    /**
     * Returns null when con is null or any SQLException occurs, with the message left in
     * PublicMember.SQLError; on success the connection is closed, so every call needs a freshly
     * opened one.
     */
    public static DataTable queryTable(Connection con, String sql) {
        if (con == null)
            return null;
        DataTable result = new DataTable();
        Statement _statment = null;
        ResultSet _resultSet;
        try {
            if (PublicMember.SQLDebugMode())
                Methods.MyLog(sql);
            _statment = con.createStatement();
            _resultSet = _statment.executeQuery(sql);
            ResultSetMetaData rsmd = _resultSet.getMetaData();
            for (int c = 1; c <= rsmd.getColumnCount(); c++) {
                // JDBC column types are narrowed to three kinds: the integer family becomes Int;
                // REAL, DOUBLE, FLOAT, DECIMAL and NUMERIC become Float; and everything else, such
                // as VARCHAR or DATE, becomes String.
                int dt = rsmd.getColumnType(c);
                DataType dt1 = DataType.String;
                if (dt == Types.BIGINT || dt == Types.INTEGER || dt == Types.TINYINT
                        || dt == Types.SMALLINT)
                    dt1 = DataType.Int;
                else if (dt == Types.REAL || dt == Types.DOUBLE || dt == Types.FLOAT || dt == Types.DECIMAL
                        || dt == Types.NUMERIC)
                    dt1 = DataType.Float;
                // AddColumn receives both the column name and its label, which is the alias when
                // the query gave one.
                result.AddColumn(rsmd.getColumnName(c), dt1, Convert.GetString(rsmd.getColumnLabel(c)));
            }
            while (_resultSet.next()) {
                DataRow rw = new DataRow(result);
                // Values are added in the same 1-based column order used above, so each value
                // lines up with its column.
                for (int c = 1; c <= rsmd.getColumnCount(); c++)
                    rw.AddValue(_resultSet.getObject(c));
                result.AddRow(rw);
            }
            con.close();
            return result;
        } catch (SQLException e1) {
            PublicMember.SQLError = e1.getMessage();
            closeQuietly(_statment, con);
            return null;
        }
    }

    /**
     * Returns "" on success or the error message on failure; a null connection returns whatever
     * PublicMember.SQLError already holds, which is where connection openers such as
     * SQLAccess.getConnection leave their failure message.
     */
    public static String executeUpdate(Connection con, String sql) {
        if (con == null)
            return PublicMember.SQLError;
        Statement _statment = null;
        try {
            if (PublicMember.SQLDebugMode())
                Methods.MyLog(sql);
            _statment = con.createStatement();
            _statment.execute(sql);
            // Each statement that ran without error is appended to the PublicMember.Script() list
            // when one is set, giving a record of executed SQL.
            if (PublicMember.Script() != null)
                PublicMember.Script().add(sql);
            con.close();
            return "";
        } catch (SQLException e) {
            PublicMember.SQLError = e.getMessage();
            closeQuietly(_statment, con);
            return e.getMessage();
        }
    }

    /**
     * Closes the statement and the connection while ignoring SQLExceptions from either, so the
     * message already stored from the original failure is not overwritten; con must be non-null.
     */
    static void closeQuietly(Statement st, Connection con) {
        try {
            if (st != null)
                st.close();
        } catch (SQLException ignored) {
        }
        try {
            con.close();
        } catch (SQLException ignored) {
        }
    }

    /**
     * Types other than SQLite, MSAccess and SQLServer get null here.
     */
    public DataTable Columns(String TableName) {
        if (Type() == SQLType.SQLite)
            return SQLite.Columns(ConnectionString(), TableName);
        else if (Type() == SQLType.MSAccess)
            return SQLAccess.Columns(ConnectionString(), TableName);
        else if (Type() == SQLType.SQLServer)
            return SQLServer.Columns(ConnectionString(), TableName);
        else
            return null;
    }

    public String ConnectionString() {
        return connectionString;
    }

    public long FindCounter(String TableName, String KeyFieldName, long StartCount) {
        return FindCounter(TableName, KeyFieldName, StartCount, "");
    }

    /**
     * where is passed through as extra filter text, and the shorter overload sends "" for none;
     * types without a branch return 0.
     */
    public long FindCounter(String TableName, String KeyFieldName, long StartCount, String where) {
        if (Type() == SQLType.SQLite)
            return SQLite.FindCounter(ConnectionString(), TableName, KeyFieldName, StartCount, where);
        else if (Type() == SQLType.MSAccess)
            return SQLAccess.FindCounter(ConnectionString(), TableName, KeyFieldName, StartCount, where);
        else if (Type() == SQLType.SQLServer)
            return SQLServer.FindCounter(ConnectionString(), TableName, KeyFieldName, StartCount, where);
        else
            return 0;
    }

    public long GetCounter(String TableName, String KeyFieldName, long StartCount) {
        return GetCounter(TableName, KeyFieldName, StartCount, "");
    }

    public long GetCounter(String TableName, String KeyFieldName, long StartCount, String where) {
        if (Type() == SQLType.SQLite)
            return SQLite.GetCounter(ConnectionString(), TableName, KeyFieldName, StartCount, where);
        else if (Type() == SQLType.MSAccess)
            return SQLAccess.GetCounter(ConnectionString(), TableName, KeyFieldName, StartCount, where);
        else if (Type() == SQLType.SQLServer)
            return SQLServer.GetCounter(ConnectionString(), TableName, KeyFieldName, StartCount, where);
        else
            return 0;
    }

    /**
     * Only row 0 is returned; any further rows are dropped.
     */
    public DataRow GetDataRow(String sql) {
        DataTable dt = GetDataTable(sql);
        return dt.Row(0);
    }

    public DataTable GetDataTable(String sql) {
        if (Type() == SQLType.SQLite)
            return SQLite.GetDataTable(ConnectionString(), sql);
        else if (Type() == SQLType.MSAccess)
            return SQLAccess.GetDataTable(ConnectionString(), sql);
        else if (Type() == SQLType.SQLServer)
            return SQLServer.GetDataTable(ConnectionString(), sql);
        else if (Type() == SQLType.SQLSSE) {
            // SQLSSE.GetData yields a plain Object, which is cast here; GetDataTableObject returns
            // the same call uncast for results that are not a DataTable.
            return (DataTable)SQLSSE.GetData(ConnectionString(), sql);
        }
        else
            return null;
    }

    /**
     * Uses the same dispatch as GetDataTable but skips the cast, so an SQLSSE result of another
     * type does not raise ClassCastException.
     */
    public Object GetDataTableObject(String sql) {
        if (Type() == SQLType.SQLite)
            return SQLite.GetDataTable(ConnectionString(), sql);
        else if (Type() == SQLType.MSAccess)
            return SQLAccess.GetDataTable(ConnectionString(), sql);
        else if (Type() == SQLType.SQLServer)
            return SQLServer.GetDataTable(ConnectionString(), sql);
        else if (Type() == SQLType.SQLSSE) {
            return SQLSSE.GetData(ConnectionString(), sql);
        }
        else
            return null;
    }

    public DataTable Indexs(String TableName) {
        if (Type() == SQLType.SQLite)
            return SQLite.Indexs(ConnectionString(), TableName);
        else if (Type() == SQLType.MSAccess)
            return SQLAccess.Indexs(ConnectionString(), TableName);
        else if (Type() == SQLType.SQLServer)
            return SQLServer.Indexs(ConnectionString(), TableName);
        else
            return null;
    }

    public boolean OkConnection() {
        if (Type() == SQLType.SQLite)
            return SQLite.OkConnection(ConnectionString());
        else if (Type() == SQLType.MSAccess)
            return SQLAccess.OkConnection(ConnectionString());
        else if (Type() == SQLType.SQLServer)
            return SQLServer.OkConnection(ConnectionString());
        else {
            // Types without a backend check report true without testing anything.
            return true;
        }
    }

    /**
     * Types without a branch get "", the same value executeUpdate uses for success.
     */
    public String Run(String sql) {
        if (Type() == SQLType.SQLite)
            return SQLite.Run(ConnectionString(), sql);
        else if (Type() == SQLType.MSAccess)
            return SQLAccess.Run(ConnectionString(), sql);
        else if (Type() == SQLType.SQLServer)
            return SQLServer.Run(ConnectionString(), sql);
        else
            return "";
    }

    /**
     * BLOB reads and writes are handled only for SQLite; other types get null here and "" from
     * UpdateBLOB.
     */
    public byte[] SelectBLOB(String TableName) {
        if (Type() == SQLType.SQLite)
            return SQLite.SelectBLOB(ConnectionString(), TableName);
        else
            return null;
    }

    public byte[] SelectBLOB(String TableName, String fileName, String KeyFieldName, long KeyValue) {
        if (Type() == SQLType.SQLite)
            return SQLite.SelectBLOB(ConnectionString(), TableName, fileName, KeyFieldName, KeyValue);
        else
            return null;
    }

    /**
     * Swaps the order values of two rows. Both current values are read first and the first is
     * saved in ord, so the second update still uses it. For example, key 5 with order 2 and key 7
     * with order 9 end as 5→9 and 7→2. If either key returns no row, nothing is written.
     */
    public void SortChange(String TableName, String KeyFieldName, String OrderFieldName, long KeyValue1, long KeyValue2) {
        String sql = "Select " + OrderFieldName + " From " + TableName + " Where " + KeyFieldName + "=" + KeyValue1;
        DataTable dt1 = GetDataTable(sql);
        sql = "Select " + OrderFieldName + " From " + TableName + " Where " + KeyFieldName + "=" + KeyValue2;
        DataTable dt2 = GetDataTable(sql);
        if ((dt1.RowCount() > 0) && (dt2.RowCount() > 0)) {
            long ord = Convert.ToLong(dt1.Row(0).Column(OrderFieldName));
            sql = "Update " + TableName + " Set " + OrderFieldName + "=" + Convert.ToLong(dt2.Row(0).Column(OrderFieldName)) + " Where " + KeyFieldName + "=" + KeyValue1;
            Run(sql);
            sql = "Update " + TableName + " Set " + OrderFieldName + "=" + ord + " Where " + KeyFieldName + "=" + KeyValue2;
            Run(sql);
        }
    }

    /**
     * Renumbers the order field as 1, 2, 3… following the current order, so orders 10, 20, 35
     * become 1, 2, 3. An empty where selects all rows, and where must not be null since equals is
     * called on it. Each row gets its own Run call.
     */
    public void SortTable(String TableName, String KeyFieldName, String OrderFieldName, String where) {
        String s = "Select " + KeyFieldName + " From " + TableName + (where.equals("") ? "" : " Where " + where) + " Order By " + OrderFieldName;
        DataTable q = GetDataTable(s);
        for (int i = 0; i < q.RowCount(); i++) {
            s = "Update " + TableName + " Set " + OrderFieldName + "=" + (i + 1) + " Where " + KeyFieldName + "=" + Convert.ToLong(q.Row(i).Column(KeyFieldName));
            Run(s);
        }

    }

    public DataTable Tables() {
        if (Type() == SQLType.SQLite)
            return SQLite.Tables(ConnectionString());
        else if (Type() == SQLType.MSAccess)
            return SQLAccess.Tables(ConnectionString());
        else if (Type() == SQLType.SQLServer)
            return SQLServer.Tables(ConnectionString());
        else
            return null;
    }

    public DataTable TablesAndViews() {
        // SQLite reuses Tables for this listing, while Views returns null for it.
        if (Type() == SQLType.SQLite)
            return SQLite.Tables(ConnectionString());
        else if (Type() == SQLType.MSAccess)
            return SQLAccess.TablesAndViews(ConnectionString());
        else if (Type() == SQLType.SQLServer)
            return SQLServer.TablesAndViews(ConnectionString());
        else
            return null;
    }

    public SQLType Type() {
        return type;
    }

    public String UpdateBLOB(String TableName, byte[] fileData) {
        if (Type() == SQLType.SQLite)
            return SQLite.UpdateBLOB(ConnectionString(), TableName, fileData);
        else
            return "";
    }

    public DataTable Views() {
        if (Type() == SQLType.SQLite)
            return null;
        else if (Type() == SQLType.MSAccess)
            return SQLAccess.Views(ConnectionString());
        else if (Type() == SQLType.SQLServer)
            return SQLServer.Views(ConnectionString());
        else
            return null;
    }

    /**
     * Only stores the value; nothing is opened or checked here.
     */
    public void ConnectionString(String con) {
        connectionString = con;
    }

    public void Type(SQLType value) {
        type = value;
    }
}
