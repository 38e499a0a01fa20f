/*
 * Builds a cross-tab on a YSpeedGridView sheet. The X table supplies the rows and gains one
 * integer column per Y member within each Z member, plus sum columns named by ColumnName. Fill
 * creates the sheet columns, subtitles and table columns first. It then asks OnFunction for each
 * key triple, accumulates the totals, attaches the X table and fills the grid. GetPK and the
 * GetShow methods map columns back to Y and Z keys and captions.
 */
package ir.dalvovel.androidsse;

import java.util.List;

public class Pivot
{
	public PivotAxeParent xAxis;
	public PivotAxeParent X()
	{
		return xAxis;
	}
	public Pivot X(PivotAxeParent xAxis)
	{
		this.xAxis = xAxis;
		return this;
	}

	//------------------------------------------------------------------------
	public PivotAxe yAxis;
	public PivotAxe Y()
	{
		return yAxis;
	}
	public Pivot Y(PivotAxe yAxis)
	{
		this.yAxis = yAxis;
		return this;
	}

	//------------------------------------------------------------------------
	public PivotAxe zAxis;
	public PivotAxe Z()
	{
		return zAxis;
	}
	public Pivot Z(PivotAxe zAxis)
	{
		this.zAxis = zAxis;
		return this;
	}

	//------------------------------------------------------------------------
	public boolean is3D;
	/**
	 * Reflects the last Fill. It is true only when the Z table exists and has rows, and GetPK
	 * reads it.
	 */
	public boolean Is3D()
	{
		return is3D;
	}

	//------------------------------------------------------------------------
	public TextFormat textFormat = TextFormat.FarsiNumericSeparatorNotZero;
	public TextFormat TextFormat()
	{
		return textFormat;
	}
	public Pivot TextFormat(TextFormat textFormat)
	{
		this.textFormat = textFormat;
		return this;
	}

	//------------------------------------------------------------------------
	public HorizontalAlignType horizontalAlignType = HorizontalAlignType.Right;
	public HorizontalAlignType HorizontalAlignType()
	{
		return horizontalAlignType;
	}
	public Pivot HorizontalAlignType(HorizontalAlignType horizontalAlignType)
	{
		this.horizontalAlignType = horizontalAlignType;
		return this;
	}

	//------------------------------------------------------------------------
	public YSpeedGridView grid;

	//------------------------------------------------------------------------
	public boolean sortable = true;
	public boolean Sortable()
	{
		return sortable;
	}
	public Pivot Sortable(boolean sortable)
	{
		this.sortable = sortable;
		return this;
	}

	//------------------------------------------------------------------------
	public IPivotOnAdd OnAdd;
	/**
	 * Supplies each cell value from the X, Y and Z keys. When it is null, Fill writes or adds 0
	 * for every cell.
	 */
	public IPivotOnFunction OnFunction;

	//------------------------------------------------------------------------
	public Pivot(YSpeedGridView grid)
	{
		this.grid = grid;

		// Empty axes keep X(), Y() and Z() non-null until the caller configures them.
		xAxis = new PivotAxeParent();
		yAxis = new PivotAxe();
		zAxis = new PivotAxe();
	}

	//------------------------------------------------------------------------
	public DataTable VirtualTable(String pkName, String displayName, int count)
	{
		// Builds a key/caption table with count rows. Row i holds i and pkName + i, so "p" with a
		// count of 2 gives (0, "p0") and (1, "p1").
		DataTable dt = new DataTable();
		dt.AddColumn(pkName, DataType.Int);
		dt.AddColumn(displayName, DataType.String);

		for (int i = 0; i < count; i++)
		{
			dt.AddRow(i, pkName + i);
		}

		return dt;
	}

	public static String ColumnName(int indexZ, int indexY)
	{
		// GetPK parses this shape back, so the two must stay in step. For example, (1, 2) gives
		// "Pivot_1_2".
		return "Pivot_" + indexZ + "_" + indexY;
	}

	public void Fill()
	{
		// The Y table is read unconditionally, so it must be set. A null or empty Z table makes
		// the pivot two-dimensional.
		DataTable xDT = X().DataTable();
		DataTable zDT = Z().DataTable();
		DataTable yDT = Y().DataTable();

		int rawC = xDT.RowCount();

		int yCount;
		int zCount;
		int yLast;
		int zLast;
		is3D = Z().DataTable() != null && Z().DataTable().RowCount() > 0;

		yCount = yDT.RowCount();
		// Index yCount, like zCount below it, is the sum slot. yLast - 1 and zLast - 1 later name
		// the total columns.
		yLast = yCount + 1;
		zCount = 0;
		if (Is3D())
		{
			zCount = zDT.RowCount();
		}
		zLast = zCount + 1;

		// Runs zCount + 1 times, and the extra pass is the Z sum group. In 2D the single pass is
		// both group 0 and the last group, so its caption is Z's SumCaption.
		for (int iz = 0; iz <= zCount; iz++)
		{
			boolean isZLast = iz == zCount;
			String zCaption = isZLast ? Z().SumCaption() : Convert.GetString(zDT.Row(iz).Column(Z().DisplayName()));

			// Subtitles change only when the sheet already has some, and they are skipped for a
			// hidden Z sum group. For example, in 3D with 3 Y rows and Y sums on, each Z subtitle
			// spans 4 columns.
			if (grid.Sheet().SubTitleCount() > 0 && !(Is3D() && isZLast && !Z().IsSum()))
			{
				int subTitleCount = 0;
				if (Y().IsSum())
				{
					subTitleCount++;
				}

				if (Is3D())
				{
					subTitleCount += yCount;
					if (subTitleCount > 0)
					{
						SheetSubTitle subTitle = new SheetSubTitle(zCaption, subTitleCount);
						grid.Sheet().AddSubTitle(subTitle);

						if (OnAdd != null)
						{
							OnAdd.OnAddSubTitle(subTitle);
						}
					}
				}
				else
				{
					// widen the last existing subtitle over the new columns
					int lastSubTitle = grid.Sheet().SubTitleCount();
					if (lastSubTitle > 0)
					{
						List<SheetSubTitle> subTitles = grid.Sheet().getSubTitles();
						lastSubTitle--;
						int count = subTitles.get(lastSubTitle).Count() + yCount + subTitleCount;

						if (count > 0)
						{
							grid.Sheet().getSubTitles().get(lastSubTitle).Count(count);
						}
					}
				}
			}

			for (int iy = 0; iy <= yCount; iy++)
			{
				boolean isYLast = iy == yCount;
				String yCaption = isYLast ? Y().SumCaption() : Convert.GetString(yDT.Row(iy).Column(Y().DisplayName()));

				String columnName = ColumnName(iz, iy);
				boolean add = true;

				if (isYLast && !Y().IsSum())
				{
					add = false;
				}

				if (Is3D() && isZLast && !Z().IsSum())
				{
					add = false;
				}

				if (add)
				{
					SheetColumn col = new SheetColumn();
					grid.Sheet().AddColumn(col);
					col.Name(columnName);
					col.Caption(yCaption);
					col.FieldName(columnName);
					// Y sum columns take Z's width. All other columns take Y's width.
					col.Width((isYLast ? Z() : Y()).Width());
					col.Sum(SheetColumnSumType.SumInteger);
					col.Sortable(Sortable());
					col.Detail().HorizontalAlignType(HorizontalAlignType());
					col.Detail().Format(TextFormat());
					col.Footer().HorizontalAlignType(HorizontalAlignType());
					col.Footer().Format(TextFormat());

					if (OnAdd != null)
					{
						OnAdd.OnAddColumn(col, isYLast, isZLast);
					}
				}

				// The table column is added even when no sheet column is shown, so hidden sum
				// columns still exist for the totals below.
				xDT.AddColumn(columnName, DataType.Int);
			}
		}

		// Example in 3D with 2 Z rows and 2 Y rows. A value at (iz 1, iy 0) is written to
		// Pivot_1_0 and added to Pivot_1_2 as the group total, Pivot_2_0 as the total over Z, and
		// Pivot_2_2 as the grand total.
		for (int ix = 0; ix < rawC; ix++)
		{
			DataRow r = xDT.Row(ix);
			long pkX = Convert.ToLong(r.Column(X().PkName()));

			if (Is3D())
			{
				for (int iz = 0; iz < zCount; iz++)
				{
					long pkZ = iz < zCount ? Convert.ToLong(zDT.Row(iz).Column(Z().PkName())) : 0;

					for (int iy = 0; iy < yCount; iy++)
					{
						long pkY = Convert.ToLong(yDT.Row(iy).Column(Y().PkName()));
						long zar = 0;
						if (OnFunction != null)
						{
							zar = OnFunction.OnCalculate(pkX, pkY, pkZ);
						}

						r.Column(ColumnName(iz, iy), zar);
						r.Column(ColumnName(iz, yLast - 1), Convert.ToLong(r.Column(ColumnName(iz, yLast - 1))) + zar);
						r.Column(ColumnName(zLast - 1, iy), Convert.ToLong(r.Column(ColumnName(zLast - 1, iy))) + zar);
						r.Column(ColumnName(zLast - 1, yLast - 1), Convert.ToLong(r.Column(ColumnName(zLast - 1, yLast - 1))) + zar);
					}
				}
			}
			else
			{
				for (int iy = 0; iy < yCount; iy++)
				{
					long pkY = Convert.ToLong(yDT.Row(iy).Column(Y().PkName()));
					long zar = 0;
					if (OnFunction != null)
					{
						zar = OnFunction.OnCalculate(pkX, pkY, 0);
					}

					// In 2D the cell itself is accumulated, and only the row's Y total is kept
					// beside it.
					r.Column(ColumnName(0, iy), Convert.ToLong(r.Column(ColumnName(0, iy))) + zar);
					r.Column(ColumnName(0, yLast - 1), Convert.ToLong(r.Column(ColumnName(0, yLast - 1))) + zar);
				}
			}
		}

		// The sheet columns already exist, so the X table, now carrying every pivot column, is
		// attached before the grid fills.
		grid.Sheet().PKName(X().PkName());
		grid.Sheet().DataTable(xDT);
		grid.Fill();
	}

	public DataTable GetDataTable()
	{
		return X().DataTable();
	}

	//------------------------------------------------------------------------
	public class PkYZ
	{
		/**
		 * Both keys default to 0, and GetPK leaves them at 0 for sum columns. The Z key also stays
		 * 0 in 2D.
		 */
		public long pkY = 0;
		public long PkY()
		{
			return pkY;
		}
		public void PkY2(long pkY)
		{
			this.pkY = pkY;
		}

		public long pkZ = 0;
		public long PkZ()
		{
			return pkZ;
		}
		public void PkZ2(long pkZ)
		{
			this.pkZ = pkZ;
		}
	}

	//------------------------------------------------------------------------
	public PkYZ GetPK(SheetColumn showCol)
	{
		// Reverses ColumnName using the positions that Methods.At gives for the first and second
		// "_". A name lacking either one yields null. For example, with 3 Y rows, "Pivot_0_3" is
		// the Y sum column, so pkY stays 0.
		String colName = showCol.Name();

		int int1 = Methods.At("_", colName, 1);
		if (int1 < 0)
		{
			return null;
		}

		int int2 = Methods.At("_", colName, 2);
		if (int2 < 0)
		{
			return null;
		}

		PkYZ res = new PkYZ();
		int iz = Convert.ToInt(colName.substring(int1 + 1, int2));
		int iy = Convert.ToInt(colName.substring(int2 + 1));

		// Sum indices equal the row count and have no backing row, and these bounds checks leave
		// them out.
		if (Is3D() && iz < Z().DataTable().RowCount())
		{
			res.PkZ2(Convert.ToLong(Z().DataTable().Row(iz).Column(Z().PkName())));
		}

		if (iy < Y().DataTable().RowCount())
		{
			res.PkY2(Convert.ToLong(Y().DataTable().Row(iy).Column(Y().PkName())));
		}

		return res;
	}

	//------------------------------------------------------------------------
	public DataTable GetShowZ(String zPkName, String zDistplayName)
	{
		// Lists the Z members as key/caption rows, then a sum row with key 0 and the sum caption.
		// Three rows give 4, one row gives 1, and an empty Z table gives an empty result.
		DataTable otherDT = new DataTable();
		otherDT.AddColumn(zPkName, DataType.Int);
		otherDT.AddColumn(zDistplayName, DataType.String);

		DataTable dt = Z().DataTable();
		int c = dt.RowCount();
		if (c > 0)
		{
			// a single row gets no sum row
			int lastIndex = c + 1;
			if (c == 1)
			{
				lastIndex--;
			}

			for (int i = 0; i < lastIndex; i++)
			{
				long pk = 0;
				String caption = Z().SumCaption();

				boolean isNotLast = i < c;
				if (isNotLast)
				{
					pk = Convert.ToLong(dt.Row(i).Column(Z().PkName()));
					caption = Convert.GetString(dt.Row(i).Column(Z().DisplayName()));
				}

				otherDT.AddRow(pk, caption);
			}
		}

		return otherDT;
	}

	//------------------------------------------------------------------------
	public DataTable GetShowY(String yPkName, String yDistplayName)
	{
		// Does the same as GetShowZ, but over the Y axis.
		DataTable otherDT = new DataTable();
		otherDT.AddColumn(yPkName, DataType.Int);
		otherDT.AddColumn(yDistplayName, DataType.String);

		DataTable dt = Y().DataTable();
		int c = dt.RowCount();
		if (c > 0)
		{
			// a single row gets no sum row
			int lastIndex = c + 1;
			if (c == 1)
			{
				lastIndex--;
			}

			for (int i = 0; i < lastIndex; i++)
			{
				long pk = 0;
				String caption = Y().SumCaption();

				boolean isNotLast = i < c;
				if (isNotLast)
				{
					pk = Convert.ToLong(dt.Row(i).Column(Y().PkName()));
					caption = Convert.GetString(dt.Row(i).Column(Y().DisplayName()));
				}

				otherDT.AddRow(pk, caption);
			}
		}

		return otherDT;
	}
}
