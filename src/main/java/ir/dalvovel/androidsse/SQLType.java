/*
 * Names the four kinds of data source used by the library; getAll returns them in declaration
 * order.
 */
package ir.dalvovel.androidsse;

public enum SQLType {
	SQLite,
	MSAccess,
	SQLServer,
	SQLSSE;
	private SQLType() {}
	public static SQLType[] getAll () { return new SQLType[] { SQLite,MSAccess,SQLServer,SQLSSE }; }
}
