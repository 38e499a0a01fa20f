/*
 * Treats an .xls workbook as a data source through the JExcelApi (jxl) library: the connection
 * string is the file path and each sheet acts as a table. Columns and Tables describe the
 * workbook, GetDataTable builds all-String rows on top of Columns, and ToXLS writes a grid view's
 * fields to a new sheet. Failures store the exception message in PublicMember.SQLError.
 */
package ir.dalvovel.androidsse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class SQLExcel {
	/**
	 * Only files passing XLS are read; others get the empty structure. With ReadColumnFrom1stRow
	 * true, names are generated as F0, F1… with type "Label"; when false, the first row's cell
	 * contents and cell types are used. The column count comes from the first row.
	 */
	public static DataTable Columns(String ConnectionString, String TableName, boolean ReadColumnFrom1stRow) {
		DataTable id = SQL.GetColumnStructure();
		try {
			File fs = new File(ConnectionString);
			FileInputStream is = new FileInputStream(fs);
			if (XLS(ConnectionString)) {
				// handle XLS
				Workbook workbook = jxl.Workbook.getWorkbook(is);
				Sheet sheet = workbook.getSheet(TableName);
				int Rows = sheet.getRows();
				if (Rows > 0) {
					Cell[] c = sheet.getRow(0);
					for (int i = 0; i < c.length; i++)
						if (ReadColumnFrom1stRow)
							id.AddRow((i + 1), "F" + i, "Label", 0);
						else
							id.AddRow((i + 1), c[i].getContents(), c[i].getType().toString(), 0);
				}
			}
		} catch (Exception e) {
			PublicMember.SQLError = e.getMessage();
			id = null;
		}

		return id;
	}

	public static DataTable GetDataTable(String ConnectionString, String SheetName, boolean ReadColumnFrom1stRow) {
		// Every column is String. When ReadColumnFrom1stRow is false, row 0 is skipped because it
		// held the names, so a 3-row sheet yields 2 data rows.
		DataTable q, d = Columns(ConnectionString, SheetName, ReadColumnFrom1stRow);
		if (d == null)
			return null;
		q = new DataTable();
		for (int i = 0; i < d.RowCount(); i++)
			q.AddColumn(d.Row(i).ColumnToString("Name"), DataType.String);
		try {
			File fs = new File(ConnectionString);
			FileInputStream is = new FileInputStream(fs);

			if (XLS(ConnectionString)) {
				// handle XLS
				Workbook workbook = jxl.Workbook.getWorkbook(is);

				Sheet sheet = workbook.getSheet(SheetName);
				for (int j = 0; j < sheet.getRows(); j++)
					if (ReadColumnFrom1stRow || (j > 0)) {
						DataRow o = new DataRow(q);
						Cell[] c = sheet.getRow(j);
						for (int i = 0; i < c.length; i++)
							o.AddValue(c[i].getContents());
						q.AddRow(o);
					}
			}
		} catch (Exception e) {
			PublicMember.SQLError = e.getMessage();
			q = null;
		}
		return q;
	}

	/**
	 * Returns true whenever Tables does not fail, which includes a readable file that is not .xls
	 * and so lists no sheets.
	 */
	public static boolean OkConnection(String ConnectionString) {
		boolean b = true;
		DataTable s = Tables(ConnectionString);
		if (s == null)
			b = false;
		return b;
	}

	public static DataTable Tables(String ConnectionString) {
		DataTable t = SQL.GetTableStructure();
		Workbook workbook;
		try {
			File fs = new File(ConnectionString);
			FileInputStream is = new FileInputStream(fs);

			if (XLS(ConnectionString)) {
				workbook = jxl.Workbook.getWorkbook(is);
				int cnt = workbook.getNumberOfSheets();
				for (int i = 0; i < cnt; i++) {
					Sheet s = workbook.getSheet(i);
					t.AddRow((i + 1), s.getName());
				}
			}
		} catch (Exception e) {
			PublicMember.SQLError = e.getMessage();
			t = null;
		}

		return t;
	}

	public static boolean XLS(String s) {
		// The extension must equal lowercase "xls" exactly.
		return Convert.File.Extension(new File(s).getName()).equals("xls");
	}

	public static String ToXLS(YSpeedGridView g, String Path, String FileName, String TableName) {
		String res = "";
		try {
			File f = new File(Path, FileName);
			WritableWorkbook workbook = jxl.Workbook.createWorkbook(new FileOutputStream(f));
			jxl.write.WritableSheet sh = workbook.createSheet(TableName, 0);
			// x is the sheet row, so the header lands on row 0 and grid row j on row j+1; k counts
			// only columns with a FieldName, so skipped columns leave no gap.
			int x = -1;
			// row -1 writes the header with the column captions
			for (int j = -1; j < g.sheet.OrderRow().size(); j++) {
				DataRow r = null;
				if (j >= 0)
					r = g.GetDataRow(j);
				x++;
				int k = -1;
				for (int i = 0; i < g.sheet.OrderColumn().size(); i++) {
					SheetColumn c = g.sheet.Column(i);
					if (Convert.GetString(c.FieldName()).length() > 0) {
						k++;
						String v;
						if (r == null) {
							// Column widths are set once, during the header pass.
							sh.setColumnView(k, g.ColumnCharCount(c));
							v = c.Caption();
						} else
							v = Convert.GetString(r.Column(c.FieldName()));
						jxl.write.Label label = new jxl.write.Label(k, x, v);
						sh.addCell(label);
					}
				}
			}
			// write must come before close for the cells to reach the file.
			workbook.write();
			workbook.close();
		} catch (Exception e) {
			PublicMember.SQLError = e.getMessage();
			res = e.getMessage();
		}

		return res;
	}

	public static String ToXLSX(YSpeedGridView g, String Path, String FileName, String TableName) {
		String res = "";
		return res;
	}
}
