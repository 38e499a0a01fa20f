/*
 * Holds four float edges, each 5 by default, with setters that return this so calls can be
 * chained. Height and Width treat the edges as coordinates, not as thicknesses.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public class Margin implements Serializable
{
	public float left = 5;
	public Margin Left(float left)
	{
		this.left = left;
		return this;
	}
	public float Left()
	{
		return left;
	}

	//------------------------------------------------------------
	public float top = 5;
	public Margin Top(float top)
	{
		this.top = top;
		return this;
	}
	public float Top()
	{
		return top;
	}

	//------------------------------------------------------------
	public float right = 5;
	public Margin Right(float right)
	{
		this.right = right;
		return this;
	}
	public float Right()
	{
		return right;
	}

	//------------------------------------------------------------
	public float bottom = 5;
	public Margin Bottom(float bottom)
	{
		this.bottom = bottom;
		return this;
	}
	public float Bottom()
	{
		return bottom;
	}

	//------------------------------------------------------------
	public Margin() {}

	/**
	 * The arguments set left, top, right and bottom, in that order.
	 */
	public Margin(float margin1, float margin2, float margin3, float margin4)
	{
		Left(margin1);
		Top(margin2);
		Right(margin3);
		Bottom(margin4);
	}

	public Margin(float margin)
	{
		this(margin, margin, margin, margin);
	}

	public Margin Clone()
	{
		Margin res = new Margin();
		res.Left(Left());
		res.Right(Right());
		res.Top(Top());
		res.Bottom(Bottom());

		return res;
	}

	public float Height()
	{
		// This subtracts the edges. With the defaults it gives 5 - 5 = 0.
		return Bottom() - Top();
	}

	public float Width()
	{
		return Right() - Left();
	}

	public boolean IsEmpty()
	{
		// This holds for the defaults and for any single-value margin, since both give 0 width.
		// For example, (0, 0, 100, 50) gives width 100 and height 50, so it is not empty.
		if (Width() <= 0 || Height() <= 0)
		{
			return true;
		}

		return false;
	}
	
	public void Zoom(float zoom)
	{
		// All four edges are scaled in place. For example, a zoom of 2 turns 5 into 10.
		left *= zoom;
		top *= zoom;
		right *= zoom;
		bottom *= zoom;
	}
}
