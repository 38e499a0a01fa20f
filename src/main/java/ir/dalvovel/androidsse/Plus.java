/*
 * Holds the width, height and margin of a sheet "plus" element. Each one is read from PublicMember
 * defaults when an instance is created, so later default changes leave existing instances
 * unchanged.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public class Plus implements Serializable
{
	public float width = PublicMember.Default.Sheet.SheetPlus.Width();
	public Plus Width(float width)
	{
		this.width = width;
		return this;
	}
	public float Width()
	{
		return width;
	}

	//------------------------------------------------------------
	public float height = PublicMember.Default.Sheet.SheetPlus.Height();
	public Plus Height(float height)
	{
		this.height = height;
		return this;
	}
	public float Height()
	{
		return height;
	}

	//------------------------------------------------------------
	public float margin = PublicMember.Default.Sheet.SheetPlus.Margin();
	public Plus Margin(float margin)
	{
		this.margin = margin;
		return this;
	}
	public float Margin()
	{
		return margin;
	}
}
