package ir.dalvovel.androidsse;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import org.sqldroid.SQLDroidDriver;

public class SQLite {
	public static DataTable Columns(String ConnectionString, String TableName) {
		DataTable dr = SQL.GetColumnStructure();
		DataTable d = GetDataTable(ConnectionString, "Pragma Table_Info('" + escapeLiteral(TableName) + "')");
		for (int i = 0; i < d.RowCount(); i++) dr.AddRow(i + 1, d.Row(i).ColumnToString("name"), d.Row(i).ColumnToString("type"), d.Row(i).ColumnToInt("notnull") == 0 ? 0 : 1);
		return dr;
	}
	public static long FindCounter(String ConnectionString, String TableName, String FieldName, long StartValue, String Filter) {
		// Works the same way as the SQL Server version: it returns the first missing value in 1,
		// 2, 3 and so on below StartValue, or falls back to GetCounter.
		String Where = " Where " + FieldName + "<" + StartValue + ((Convert.GetString(Filter).trim().length() == 0) ? "" : (" and (" + Filter + ")"));
		String Order = " Order By " + FieldName;
		DataTable dr = GetDataTable(ConnectionString, "Select " + FieldName + " From " + TableName + Where + Order);
		for (long i = 0; i < dr.RowCount(); i++) if (Convert.ToLong(dr.Row((int)i).Column(FieldName)) != i + 1) return i + 1;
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
		// CoalEsce makes an empty or fully filtered table return StartValue+1. For example,
		// StartValue 0 with no rows gives 1.
		DataRow r = GetDataRow(ConnectionString, "Select CoalEsce(Max(" + FieldName + ")," + StartValue + ")+1 As MaxFld From " + TableName + ((Filter.trim().length() == 0) ? "" : (" Where " + Filter)));
		return Convert.ToLong(r.Column("MaxFld"));
	}
	public static DataRow GetDataRow(String ConnectionString, String Query) {
		return GetDataTable(ConnectionString, Query).Row(0);
	}
	public static DataTable GetDataTable(String ConnectionString, String Query) {
		return SQL.queryTable(openConnection(ConnectionString), Query);
	}
	public static DataTable Indexs(String ConnectionString, String TableName) {
		DataTable dr = SQL.GetIndexStructure();
		// Requiring non-null sql drops the indexes SQLite creates itself for constraints, since
		// those store no SQL text.
		DataTable d = GetDataTable(ConnectionString, "Select name,sql From Sqlite_Master Where Type='index' and tbl_name='" + escapeLiteral(TableName) + "' and Not sql Is Null Order By name");
		for (int i = 0; i < d.RowCount(); i++) dr.AddRow(new Object[] {
			i + 1,
			d.Row(i).ColumnToString("name"), d.Row(i).ColumnToString("sql")
		});
		return dr;
	}
	public static boolean OkConnection(String ConnectionString) {
		// A non-null table from a trivial query counts as a working connection.
		return GetDataTable(ConnectionString, "Select 1 Ok") != null;
	}
	public static String Run(String ConnectionString, String Query) {
		return SQL.executeUpdate(openConnection(ConnectionString), Query);
	}
	/**
	 * Reads the first column of the query by its name and returns the bytes of the first row whose
	 * BLOB is non-empty, or null when no row has one.
	 */
	public static byte[] SelectBLOB(String ConnectionString,String Query) {
		Connection con=openConnection(ConnectionString);
		if (con == null) return null;
		try {
			Statement st=con.createStatement();
			ResultSet rs=st.executeQuery(Query);
			String LobName = rs.getMetaData().getColumnName(1);
			byte[] ret=null;
			while (rs.next()) {
				Blob b = rs.getBlob(LobName);
				if (b != null && b.length()>0) {
					// Blob positions start at 1, and the length is cast to int for the array size.
					ret = b.getBytes(1, (int)b.length());
					break;
				}
			}
			st.close();
			con.close();
			return ret;
		} catch (SQLException ex) {
			PublicMember.SQLError=ex.getMessage();
			return null;
		} finally {
			SQL.closeQuietly(null, con);
		}
	}
	/**
	 * Reads a single BLOB by key. For large values it reads in pieces with SubStr, so no single
	 * query has to return more than MaxBufferSize bytes.
	 */
	public static byte[] SelectBLOB(String ConnectionString, String TableName, String LobName,String KeyName, long ID) {
		Connection con=openConnection(ConnectionString);
		if (con == null) return null;
		final int MaxBufferSize=2000000;
		try {
			// The length lookup goes through GetDataTable, which opens a second connection of its
			// own.
			DataTable d=GetDataTable(ConnectionString,"Select Length("+LobName+") As FileLen From "+TableName+" Where "+KeyName+"="+ID);
			if (d==null || d.RowCount()==0) return null;
			int FileLength=Convert.ToInt(d.Row(0).Column(0));
			int co=1;
			int fr=0;
			int to=0;
			byte[] ret=null;
			boolean ContinueRead=false;
			// Large blobs are read in chunks of MaxBufferSize bytes; fr holds the size of the last partial chunk
			if (FileLength>MaxBufferSize) {
				ContinueRead=true;
				// For example, FileLength 5,000,000 gives co=2 and fr=1,000,000, so co becomes 3.
				// Pieces then start at 1, 2,000,001 and 4,000,001 with lengths 2M, 2M and 1M. For
				// 4,000,000, fr is 0 and there are two full pieces.
				co=FileLength/MaxBufferSize;
				fr=FileLength-co*MaxBufferSize;
				if (fr!=0) co++;
			}
			for (int z=1;z<=co;z++) {
				String q="";
				if (ContinueRead) {
					// SubStr counts from 1, which is why the start is offset by one.
					int start=(z-1)*MaxBufferSize+1;
					to=MaxBufferSize;
					if (z==co && fr>0) to=fr;
					q="Select SubStr("+LobName+","+start+","+to+") As "+LobName+" From "+TableName+" Where "+KeyName+"="+ID;
				} else q="Select "+LobName+" From "+TableName+" Where "+KeyName+"="+ID;
				Statement st=con.createStatement();
				ResultSet rs=st.executeQuery(q);
				while (rs.next()) {
					Blob b = rs.getBlob(LobName);
					if (b != null && b.length()>0) {
						byte[] t = b.getBytes(1, (int)b.length());
						if (ret==null)
							ret=t;
						else {
							int l=ret.length;
							// Grows the result to hold both parts, then copies the new piece after
							// the old end l.
							ret=Arrays.copyOf(ret, ret.length+t.length);
							for (int i=0;i<t.length;i++) ret[l+i]=t[i];
						}
						// Only the first non-empty row of each piece is used.
						break;
					}
				}
				st.close();
			}
			
			con.close();
			return ret;
		} catch (SQLException ex) {
			PublicMember.SQLError=ex.getMessage();
			return null;
		} finally {
			SQL.closeQuietly(null, con);
		}
	}
	public static DataTable Tables(String ConnectionString) {
		DataTable tri = SQL.GetTableStructure();
		DataTable dr = GetDataTable(ConnectionString, "Select tbl_name From Sqlite_Master Where type='table' Order By tbl_name");
		for (int i = 0; i < dr.RowCount(); i++) tri.AddRow(i + 1, dr.Row(i).ColumnToString("tbl_name"));
		return tri;
	}
	public static DataTable TablesAndViews(String ConnectionString) {
		DataTable tri = SQL.GetTableStructure();
		DataTable dr = GetDataTable(ConnectionString, "Select tbl_name From Sqlite_Master Where type In('table','view') Order By tbl_name");
		for (int i = 0; i < dr.RowCount(); i++) tri.AddRow(i + 1, dr.Row(i).ColumnToString("tbl_name"));
		return tri;
	}
	/**
	 * Binds FileByte to the first parameter placeholder in Query. It returns an empty string on
	 * success and the error message on failure, including openConnection's message when no
	 * connection could be made.
	 */
	public static String UpdateBLOB(String ConnectionString,String Query,byte[] FileByte) {
		Connection con=openConnection(ConnectionString);
		if (con == null) return PublicMember.SQLError;
		try {
			PreparedStatement pstmt = con.prepareStatement(Query);
			pstmt.setBytes(1, FileByte);
			pstmt.executeUpdate();
			pstmt.close();
			return "";
		} catch (SQLException ex) {
			PublicMember.SQLError=ex.getMessage();
			return ex.getMessage();
		} finally {
			SQL.closeQuietly(null, con);
		}
	}
	public static DataTable Views(String ConnectionString) {
		DataTable tri = SQL.GetTableStructure();
		DataTable dr = GetDataTable(ConnectionString, "Select tbl_name From Sqlite_Master Where type='view' Order By tbl_name");
		for (int i = 0; i < dr.RowCount(); i++) tri.AddRow(i + 1, dr.Row(i).ColumnToString("tbl_name"));
		return tri;
	}
	private static String escapeLiteral(String value) {
		// Doubling single quotes keeps the name inside the SQL literal; String.valueOf turns a
		// null name into the text "null".
		return String.valueOf(value).replace("'", "''");
	}
	/**
	 * s is a JDBC URL for SQLDroid. The driver is chosen by DriverManager from that URL and
	 * connected with no properties.
	 */
	public static Connection openConnection(String s) {
		PublicMember.SQLError = "";
		try {
			String Flags=SQLDroidDriver.DATABASE_FLAGS;
			// DATABASE_FLAGS is a constant and loads nothing; loading the class registers the driver
			Class.forName(SQLDroidDriver.class.getName());
			Driver driver = DriverManager.getDriver(s);
			Connection C=driver.connect(s, null);
			return C;
		} catch (SQLException ex) {
			PublicMember.SQLError=ex.getMessage();
			return null;
		} catch (Exception ex) {
			PublicMember.SQLError=ex.getMessage();
			return null;
		}
	}
}
