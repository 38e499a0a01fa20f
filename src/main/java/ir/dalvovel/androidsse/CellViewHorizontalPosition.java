/*
 * Three horizontal placements; All returns a new array of them in declaration order.
 */
package ir.dalvovel.androidsse;

public enum CellViewHorizontalPosition
{
  Left, Center, Right;

  public static CellViewHorizontalPosition[] All()
  {
    return new CellViewHorizontalPosition[]{ Left, Center, Right };
  }
}
