/*
 * Connects to Access database files through the UCanAccess JDBC driver and runs queries and
 * counter lookups on them. Every query or update opens a new connection with getConnection and
 * hands it to SQL.queryTable or SQL.executeUpdate, which close it, so no connection is shared
 * between calls. Failures show up as null results and the PublicMember.SQLError message.
 */
package ir.dalvovel.androidsse;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;

public class SQLAccess {
    /**
     * SQLError is cleared first so a message from an earlier call is not mistaken for this one.
     * Loading the driver class lets DriverManager find a driver for the URL. Any failure returns
     * null with its message stored.
     */
    public static Connection getConnection(String connectionStr) {
        PublicMember.SQLError = "";
        try {
            Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");
            Driver driver = DriverManager.getDriver(connectionStr);
            return driver.connect(connectionStr, null);
        } catch (SQLException e) {
            PublicMember.SQLError = e.getMessage();
            return null;
        } catch (Exception e) {
            PublicMember.SQLError = e.getMessage();
            return null;
        }

    }

    public static DataTable Columns(String ConnectionString, String TableName) {
        DataTable id = SQL.GetColumnStructure();

        String Sql = "";
        DataTable q = GetDataTable(ConnectionString, Sql);
        if (q.RowCount() > 0) {
            Sql = "Select CName=SC.name,CTypeName=ST.name,SC.isnullable From SysColumns SC Left Join SysTypes ST On ST.xtype=SC.xtype and ST.xusertype=SC.xusertype Where SC.id="
                    + q.Row(0).ColumnToInt("id") + " Order By SC.colid";
            DataTable dt = GetDataTable(ConnectionString, Sql);
            // Rows fill the four GetColumnStructure columns with IDs from 1; isnullable is folded
            // so that 0 stays 0 and any other value becomes 1.
            for (int i = 0; i < dt.RowCount(); i++)
                id.AddRow(i + 1, dt.Row(i).ColumnToString("CName"), dt.Row(i).ColumnToString("CTypeName"), dt.Row(i).ColumnToInt("isnullable") == 0 ? 0 : 1);
        }
        return id;
    }

    public static long FindCounter(String ConnectionString, String TableName, String KeyFieldName, long StartCount) {
        return FindCounter(ConnectionString, TableName, KeyFieldName, StartCount, "");
    }

    /**
     * Looks for the first gap in keys below StartCount, assuming keys begin at 1: keys 1, 2, 4
     * give 3, since row 2 holds 4 instead of 3. With no gap it falls back to GetCounter, which
     * takes the maximum plus one over all rows matching where, not only those below StartCount.
     */
    public static long FindCounter(String ConnectionString, String TableName, String KeyFieldName, long StartCount, String where) {
        long l = -1;
        // A blank or whitespace-only where adds nothing; otherwise it is wrapped in parentheses so
        // an OR inside it cannot escape the key < StartCount test.
        String w = " Where " + KeyFieldName + "<" + StartCount
                + (Convert.GetString(where).trim().length() == 0 ? "" : " And (" + where + ")"), o = " Order By " + KeyFieldName;
        DataTable q = GetDataTable(ConnectionString, "Select " + KeyFieldName + " From " + TableName + w + o);
        long i;
        for ( i = 0; i < q.RowCount(); i++) {
            if (Convert.ToLong(q.Row((int) i).Column(KeyFieldName)) != (i + 1)) {
                l = (i + 1);
                break;
            }
        }
        // no gap found: continue after the highest key
        if (i >= q.RowCount())
            l = GetCounter(ConnectionString, TableName, KeyFieldName, StartCount, where);
        return l;
    }

    public static long GetCounter(String ConnectionString, String TableName, String KeyFieldName, long StartCount) {
        return GetCounter(ConnectionString, TableName, KeyFieldName, StartCount, "");
    }

    public static long GetCounter(String ConnectionString, String TableName, String KeyFieldName, long StartCount, String where) {
        // IsNull replaces an empty maximum with StartCount before adding 1: an empty table with
        // StartCount 0 gives 1, while a largest key of 41 gives 42.
        String w = "Select IsNull(Max(" + KeyFieldName + ")," + StartCount + ")+1 As MaxFld From " + TableName
                + (Convert.GetString(where).trim().length() == 0 ? "" : " Where " + where);
        DataRow dr = GetDataRow(ConnectionString, w);
        return Convert.ToLong(dr.Column("MaxFld"));
    }

    public static DataRow GetDataRow(String ConnectionString, String Sql) {
        DataTable q = GetDataTable(ConnectionString, Sql);
        DataRow d = q.Row(0);
        return d;
    }

    public static DataTable GetDataTable(String ConnectionString, String sql) {
        DataTable dt = SQL.queryTable(getConnection(ConnectionString), sql);
        return dt;
    }

    public static DataTable Indexs(String ConnectionString, String TableName) {
        DataTable id = SQL.GetIndexStructure();
        String Sql = "";
        DataTable q = GetDataTable(ConnectionString, Sql);
        for (int i = 0; i < q.RowCount(); i++) {
            DataRow r = q.Row(i);
            id.AddRow((i + 1), r.ColumnToString("index_name"), r.ColumnToString("index_keys") + " ("
                    + r.ColumnToString("index_Description") + ")");
        }
        return id;
    }

    public static boolean OkConnection(String ConnectionString) {
        // Returns true whenever a table comes back; queryTable returns null when the connection
        // failed or the query raised SQLException.
        DataTable t = GetDataTable(ConnectionString, "Select Ok=1");
        return t != null;
    }

    public static String Run(String ConnectionString, String sql) {
        String s = SQL.executeUpdate(getConnection(ConnectionString), sql);
        return s;
    }

    public static DataTable Tables(String ConnectionString) {
        DataTable tid = SQL.GetTableStructure();
        DataTable q = GetDataTable(ConnectionString, "");
        for (int i = 0; i < q.RowCount(); i++)
            tid.AddRow((i + 1), q.Row(i).ColumnToString("name"));
        return tid;
    }

    public static DataTable TablesAndViews(String ConnectionString) {
        DataTable tid = SQL.GetTableStructure();
        DataTable q = GetDataTable(ConnectionString, "");
        for (int i = 0; i < q.RowCount(); i++)
            tid.AddRow((i + 1), q.Row(i).ColumnToString("name"));
        return tid;
    }

    public static DataTable Views(String ConnectionString) {
        DataTable tid = SQL.GetTableStructure();
        DataTable q = GetDataTable(ConnectionString, "");
        for (int i = 0; i < q.RowCount(); i++)
            tid.AddRow((i + 1), q.Row(i).ColumnToString("name"));
        return tid;
    }
}
