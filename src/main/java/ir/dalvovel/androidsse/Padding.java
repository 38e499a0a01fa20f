/*
 * Holds four float paddings, 0 by default, with setters that return nothing, so calls cannot be
 * chained. Height and Width subtract opposite sides, the same way Margin does. FillPadding applies
 * the values to an Android view in pixels.
 */
package ir.dalvovel.androidsse;

import android.view.View;

import java.io.Serializable;

public class Padding implements Serializable
{
	public float left = 0;
	public void Left(float left)
	{
		this.left = left;
	}
	public float Left()
	{
		return left;
	}

	//------------------------------------------------------------
	public float top = 0;
	public void Top(float top)
	{
		this.top = top;
	}
	public float Top()
	{
		return top;
	}

	//------------------------------------------------------------
	public float right = 0;
	public void Right(float right)
	{
		this.right = right;
	}
	public float Right()
	{
		return right;
	}

	//------------------------------------------------------------
	public float bottom = 0;
	public void Bottom(float bottom)
	{
		this.bottom = bottom;
	}
	public float Bottom()
	{
		return bottom;
	}

	//------------------------------------------------------------
	public Padding() {}

	/**
	 * The arguments set left, top, right and bottom, in that order.
	 */
	public Padding(float padding1, float padding2, float padding3, float padding4)
	{
		Left(padding1);
		Top(padding2);
		Right(padding3);
		Bottom(padding4);
	}

	public Padding(float padding)
	{
		this(padding, padding, padding, padding);
	}

	/**
	 * Copies each side into a new instance, so later Zoom calls on either object leave the other
	 * unchanged.
	 */
	public Padding Clone()
	{
		Padding res = new Padding();
		res.Left(Left());
		res.Right(Right());
		res.Top(Top());
		res.Bottom(Bottom());

		return res;
	}

	public float Height()
	{
		return Bottom() - Top();
	}

	public float Width()
	{
		return Right() - Left();
	}
	
	public void Zoom(float zoom)
	{
		// All four sides are scaled in place by the same factor.
		left *= zoom;
		top *= zoom;
		right *= zoom;
		bottom *= zoom;
	}

	public void FillPadding(View tmp)
	{
		// Values are treated as density-independent units. Each one is multiplied by the screen
		// density and truncated by the int cast, so 5 at density 2.75 gives 13.75 and then 13
		// pixels.
		float density = tmp.getResources().getDisplayMetrics().density;

		tmp.setPadding((int) (Left() * density), (int) (Top() * density), (int) (Right() * density), (int) (Bottom() * density));
	}
}
