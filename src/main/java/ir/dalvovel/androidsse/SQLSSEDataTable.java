/*
 * Wraps a DataTable so that a remote Table reply can be recognised by its type. The public field
 * and both accessors share one reference.
 */
package ir.dalvovel.androidsse;

public class SQLSSEDataTable {
	public SQLSSEDataTable() {
		this(null);
	}
	public SQLSSEDataTable(DataTable DataTable) {
		super();
		this.setDataTable(DataTable);
	}
	public DataTable DataTable = null;
	public DataTable DataTable() {
		return DataTable;
	}
	public void setDataTable(DataTable DataTable) {
		this.DataTable = DataTable;
	}

}
