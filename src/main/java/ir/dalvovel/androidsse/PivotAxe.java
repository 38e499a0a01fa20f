/*
 * Describes one pivot axis. It adds a display column name, a sum flag, a sum caption and a column
 * width to the key-and-table base.
 */
package ir.dalvovel.androidsse;

public class PivotAxe extends PivotAxeParent implements IPivotAxeExtend
{
	public String displayName;
	@Override
	public String DisplayName()
	{
		return displayName;
	}
	@Override
	public PivotAxe DisplayName(String displayName)
	{
		this.displayName = displayName;
		return this;
	}

	//------------------------------------------------------------------------
	public boolean sumEnabled = true;
	@Override
	public boolean IsSum()
	{
		return sumEnabled;
	}
	/**
	 * The Boolean is unboxed on assignment, so passing null throws a NullPointerException.
	 */
	@Override
	public PivotAxe IsSum(Boolean value)
	{
		this.sumEnabled = value;
		return this;
	}

	//------------------------------------------------------------------------
	public String sumCaption = "جمع";
	public String SumCaption()
	{
		return sumCaption;
	}
	public PivotAxe SumCaption(String sumCaption)
	{
		this.sumCaption = sumCaption;
		return this;
	}

	//------------------------------------------------------------------------
	public float width = 80;
	/**
	 * Pivot uses this as the column width. For a Z axis, it sizes the Y sum columns.
	 */
	public float Width()
	{
		return width;
	}
	public PivotAxe Width(float width)
	{
		this.width = width;
		return this;
	}

	//------------------------------------------------------------------------
	public PivotAxe()
	{
	}

	//------------------------------------------------------------------------
	public PivotAxe(String pkName, String displayName, DataTable dataTable)
	{
		// The base stores the key column and table, and then the display column is set.
		super(pkName, dataTable);
		DisplayName(displayName);
	}
}
