/*
 * Holds an axis data table and the name of its key column. Pivot's X axis uses only this, while
 * PivotAxe adds captions, sum settings and width.
 */
package ir.dalvovel.androidsse;

public class PivotAxeParent
{
	public DataTable dataTable;
	public DataTable DataTable()
	{
		return dataTable;
	}
	public PivotAxeParent DataTable(DataTable dataTable)
	{
		this.dataTable = dataTable;
		return this;
	}

	//------------------------------------------------------------------------
	public String pkName;
	public String PkName()
	{
		return pkName;
	}
	public PivotAxeParent PkName(String pkName)
	{
		this.pkName = pkName;
		return this;
	}

	//------------------------------------------------------------------------
	public PivotAxeParent()
	{
	}

	//------------------------------------------------------------------------
	public PivotAxeParent(String pkName, DataTable dataTable)
	{
		PkName(pkName);
		DataTable(dataTable);
	}
}
