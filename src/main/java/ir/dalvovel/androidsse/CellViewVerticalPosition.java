/*
 * Three vertical placements; All returns a new array of them in declaration order.
 */
package ir.dalvovel.androidsse;

public enum CellViewVerticalPosition
{
  Top, Middle, Bottom;

  public static CellViewVerticalPosition[] All()
  {
    return new CellViewVerticalPosition[]{ Top, Middle, Bottom };
  }
}
