/*
 * Treats a delimited UTF-8 text file as a one-table data source, with the same method names as the
 * database classes. loadTable reads line by line, splits each line on the literal delimiter and
 * takes the column count from the first line. Columns stops once the column layout is built, while
 * GetDataTable fills string columns with every row. Tables reports the file name as the only
 * table.
 */
package ir.dalvovel.androidsse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class SQLText {
	public static DataTable Columns(String FileName,String Delimiter,boolean NoHeaderRow) {
		return loadTable(FileName,Delimiter,NoHeaderRow,true);
	}
	public static DataTable GetDataTable(String FileName,String Delimiter,boolean NoHeaderRow) {
		return loadTable(FileName, Delimiter, NoHeaderRow, false);
	}
	public static DataTable GetDataTable(String FileName,boolean NoHeaderRow) {
		// The delimiter defaults to a comma.
		return GetDataTable(FileName,",",NoHeaderRow);
	}
	public static DataTable GetDataTable(String FileName) {
		// NoHeaderRow defaults to true, so the first line is read as data.
		return GetDataTable(FileName,true);
	}
	public static boolean OkConnection(String FileName) {
		// Tables only reads the name from the path and never opens the file.
		return Tables(FileName) != null;
	}
	public static DataTable Tables(String FileName) {
		DataTable tri = SQL.GetTableStructure();
		File f = new File(FileName);
		tri.AddRow(1, f.getName());
		return tri;
	}
	// When NoHeaderRow is false, the first row supplies the column names and is not added as data
	public static DataTable loadTable(String FileName,String Delimiter,boolean NoHeaderRow,boolean GetColumnsInfo) {
		PublicMember.SQLError = "";
		int colLen = 0;
		int rNum = 0;
		DataTable ret=new DataTable();
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(FileName), "UTF-8"));
			String[] Col;
			String line;
			while ((line = in.readLine()) != null) {
				// Pattern.quote makes delimiters such as "|" or "." match literally instead of as
				// regex syntax.
				Col = line.split(Pattern.quote(Delimiter));
				if (Col.length > 0) {
					rNum++;
					if (rNum == 1) {
						colLen = Col.length;
						if (GetColumnsInfo) {
							ret = SQL.GetColumnStructure();
							for (int i = 1; i <= colLen; i++) {
								String C = "F" + (i - 1);
								// Columns are named F0, F1 and so on by default, and a non-blank
								// header cell replaces the default name.
								if (!NoHeaderRow && Col[i - 1].trim().length() > 0) C = Col[i - 1];
								ret.AddRow(i, C, "text", 0);
							}
							// In column-info mode, reading stops after the first line.
							break;
						} else {
							for (int i = 1; i <= colLen; i++) {
								String C = "F" + (i - 1);
								if (!NoHeaderRow && Col[i - 1].trim().length() > 0) C = Col[i - 1];
								ret.AddColumn(C, DataType.String);
							}
						}
					}
					String[] ColTemp = new String[colLen];
					// Every row is fitted to the first line's width. For example, with colLen 3
					// the line "a,b" becomes a, b and an empty string; longer lines are cut to
					// colLen.
					for (int i = 1; i <= colLen; i++) if (i <= Col.length) ColTemp[i - 1] = Col[i - 1].trim();
					else ColTemp[i - 1] = "";
					if (NoHeaderRow || rNum > 1) ret.AddRow((Object[])ColTemp);
				}
			}
			in.close();
		} catch (IOException e) {
			PublicMember.SQLError = e.getMessage();
			// On an I/O error the result is null, with the message stored in
			// PublicMember.SQLError.
			return null;
		} finally {
			if (in != null) try { in.close(); } catch (IOException ignored) {}
		}
		return ret;
	}
}
