/*
 * Runs queries and reads schema details against Microsoft SQL Server through the jTDS JDBC driver.
 * Each public method opens a fresh connection with openConnection and hands it to SQL.queryTable
 * or SQL.executeUpdate, so calls share no connection. The schema methods read the SysObjects,
 * SysColumns and SysTypes catalogs or sp_helpindex, and copy rows into the fixed layouts built by
 * SQL's structure methods. Table names placed in quoted literals pass through escapeLiteral.
 * openConnection reports failure by storing the message in PublicMember.SQLError and returning
 * null.
 */
package ir.dalvovel.androidsse;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class SQLServer {
	public static DataTable Columns(String ConnectionString, String TableName) {
		DataTable dr = SQL.GetColumnStructure();
		// Looks up the object id of a user table whose name matches case-insensitively; when no
		// table matches, the column layout is returned empty.
		DataTable d = GetDataTable(ConnectionString, "Select SO.id From SysObjects SO Where SO.xtype IN('U') and Upper(SO.name)=Upper('" + escapeLiteral(TableName) + "')");
		if (d != null && d.RowCount() > 0) {
			// Columns come back in colid order, and the type name is joined from SysTypes on both
			// xtype and xusertype.
			d = GetDataTable(ConnectionString, "Select CName=SC.name,CTypeName=ST.name,SC.isnullable From SysColumns SC Left Join SysTypes ST On ST.xtype=SC.xtype and ST.xusertype=SC.xusertype Where SC.id=" + d.Row(0).ColumnToInt("id") + " Order By SC.colid");
			// Rows are numbered from 1, and isnullable is reduced to 0 or 1.
			for (int i = 0; i < d.RowCount(); i++) dr.AddRow(i + 1, d.Row(i).ColumnToString("CName"), d.Row(i).ColumnToString("CTypeName"), d.Row(i).ColumnToInt("isnullable") == 0 ? 0 : 1);
		}
		return dr;
	}
	public static long FindCounter(String ConnectionString, String TableName, String FieldName, long StartValue, String Filter) {
		// Looks for the lowest gap in a 1-based run of values below StartValue. For example,
		// stored values 1, 2, 4 with StartValue 10 give the rows 1, 2, 4; at i=2 the value 4
		// differs from 3, so the result is 3. A non-blank Filter is added in parentheses with
		// "and".
		String Where = " Where " + FieldName + "<" + StartValue + ((Convert.GetString(Filter).trim().length() == 0) ? "" : (" and (" + Filter + ")"));
		String Order = " Order By " + FieldName;
		DataTable dr = GetDataTable(ConnectionString, "Select " + FieldName + " From " + TableName + Where + Order);
		for (long i = 0; i < dr.RowCount(); i++) if (Convert.ToLong(dr.Row((int)i).Column(FieldName)) != i + 1) return i + 1;
		// With no gap below StartValue, the result falls back to the next value after the overall
		// maximum.
		return GetCounter(ConnectionString, TableName, FieldName, StartValue, Filter);
	}
	public static long FindCounter(String ConnectionString, String TableName, String FieldName, long StartValue) {
		return FindCounter(ConnectionString, TableName, FieldName, StartValue, "");
	}
	public static long GetCounter(String ConnectionString, String TableName, String FieldName, long StartValue) {
		return GetCounter(ConnectionString, TableName, FieldName, StartValue, "");
	}
	public static long GetCounter(String ConnectionString, String TableName, String FieldName, long StartValue, String Filter) {
		Filter = Convert.GetString(Filter);
		// IsNull makes an empty or fully filtered table return StartValue+1. For example,
		// StartValue 10 with no rows gives 11; otherwise the result is Max+1.
		DataRow r = GetDataRow(ConnectionString, "Select IsNull(Max(" + FieldName + ")," + StartValue + ")+1 As MaxFld From " + TableName + ((Filter.trim().length() == 0) ? "" : (" Where " + Filter)));
		return Convert.ToLong(r.Column("MaxFld"));
	}
	public static DataRow GetDataRow(String ConnectionString, String Query) {
		// Takes only the first row of the result.
		return GetDataTable(ConnectionString, Query).Row(0);
	}
	public static DataTable GetDataTable(String ConnectionString, String Query) {
		return SQL.queryTable(openConnection(ConnectionString), Query);
	}
	public static DataTable Indexs(String ConnectionString, String TableName) {
		DataTable dr = SQL.GetIndexStructure();
		DataTable d = GetDataTable(ConnectionString, "sp_helpindex '" + escapeLiteral(TableName) + "'");
		// The second field is the key list followed by the index description in parentheses.
		for (int i = 0; i < d.RowCount(); i++) dr.AddRow(new Object[] {
			i + 1,
			d.Row(i).ColumnToString("index_name"), d.Row(i).ColumnToString("index_keys") + " (" + d.Row(i).ColumnToString("index_Description") + ")"
		});
		return dr;
	}
	public static boolean OkConnection(String ConnectionString) {
		// A non-null table from a trivial query counts as a working connection.
		return GetDataTable(ConnectionString, "Select Ok=1") != null;
	}
	public static String Run(String ConnectionString, String Query) {
		return SQL.executeUpdate(openConnection(ConnectionString), Query);
	}
	public static DataTable Tables(String ConnectionString) {
		DataTable tri = SQL.GetTableStructure();
		// Only user tables are listed: xtype U with the IsUserTable property set.
		DataTable dr = GetDataTable(ConnectionString, "Select SO.name From SysObjects SO Where SO.status>=0 and SO.xtype IN('U') and OBJECTPROPERTY(SO.id, N'IsUserTable')=1 Order By SO.name");
		for (int i = 0; i < dr.RowCount(); i++) tri.AddRow(i + 1, dr.Row(i).ColumnToString("name"));
		return tri;
	}
	public static DataTable TablesAndViews(String ConnectionString) {
		DataTable tri = SQL.GetTableStructure();
		// Same as Tables, with views (xtype V) added to the list.
		DataTable dr = GetDataTable(ConnectionString, "Select SO.name From SysObjects SO Where (SO.status>=0 and SO.xtype IN('U') and OBJECTPROPERTY(SO.id, N'IsUserTable')=1) Or SO.xtype IN('V') Order By SO.name");
		for (int i = 0; i < dr.RowCount(); i++) tri.AddRow(i + 1, dr.Row(i).ColumnToString("name"));
		return tri;
	}
	public static DataTable Views(String ConnectionString) {
		DataTable tri = SQL.GetTableStructure();
		DataTable dr = GetDataTable(ConnectionString, "Select SO.name From SysObjects SO Where SO.xtype IN('V') Order By SO.name");
		for (int i = 0; i < dr.RowCount(); i++) tri.AddRow(i + 1, dr.Row(i).ColumnToString("name"));
		return tri;
	}
	private static String escapeLiteral(String value) {
		// Doubling single quotes keeps the name inside the SQL literal; String.valueOf turns a
		// null name into the text "null".
		return String.valueOf(value).replace("'", "''");
	}
	// Connection string: url;user=...;password=...[;instance=...]
	public static Connection openConnection(String s) {
		String sUser = "";
		String sPass = "";
		String sInstance = "";
		String sHost = "";
		// Clearing the error first means a successful call leaves no earlier message behind.
		PublicMember.SQLError = "";
		try {
			String[] Args = s.split(";");
			sHost = Args[0];
			// The value is the text after "user="; if a part is missing, indexing throws and the
			// general catch returns null.
			sUser = Args[1].split("user=")[1];
			sPass = Args[2].split("password=")[1];
			// An instance is read only when there are exactly four parts.
			if (Args.length == 4) sInstance = Args[3].split("instance=")[1];
			Connection conn;
			// Loading the driver class lets DriverManager find a driver for the jTDS URL on the
			// next line.
			Class.forName("net.sourceforge.jtds.jdbc.Driver");
			Driver driver = DriverManager.getDriver(sHost);
			Properties props = new Properties();
			props.setProperty("user", sUser);
			props.setProperty("password", sPass);
			if (sInstance.length() > 0) props.setProperty("instance", sInstance);
			conn = driver.connect(sHost, props);
			return conn;
		} catch (ClassNotFoundException e) {
			PublicMember.SQLError = e.getMessage();
			return null;
		} catch (SQLException e) {
			PublicMember.SQLError = e.getMessage();
			return null;
		} catch (Exception e) {
			PublicMember.SQLError = e.getMessage();
			return null;
		}
	}
}
