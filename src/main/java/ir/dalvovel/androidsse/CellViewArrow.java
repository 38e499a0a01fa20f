/*
 * Holds arrow settings for an owning CellView: the up-down and right-left flags, a colour, a
 * margin percent, visibility and a click-position listener. Each setting has a plain getter and a
 * setter of the same name that returns this, so calls can be chained. By default the arrow is
 * hidden and uses Colors.Green.
 */
package ir.dalvovel.androidsse;

import androidx.annotation.ColorInt;

public class CellViewArrow
{
  public boolean upDown = true;
  public boolean rightLeft = true;
  public int color = Colors.Green();
  public ICellViewClickPosition ClickPosition;
  public boolean visible = false;
  /**
   * Defaults to 30; the setter accepts any byte, so no range is enforced here.
   */
  public byte marginPercent = 30;

  public CellView cellView;

  public CellViewArrow(CellView cellView)
  {
    this.cellView = cellView;
  }

  @ColorInt
  public int Color() { return color; }
  public byte MarginPercent() { return marginPercent; }
  public boolean RightLeft() { return rightLeft; }
  public boolean UpDown() { return upDown; }
  public boolean Visible() { return visible; }

  public CellViewArrow Color(@ColorInt int color) { this.color = color; return this; }
  public CellViewArrow MarginPercent(byte marginPercent) { this.marginPercent = marginPercent; return this; }
  public CellViewArrow RightLeft(boolean rightLeft) { this.rightLeft = rightLeft; return this; }
  public CellViewArrow UpDown(boolean upDown) { this.upDown = upDown; return this; }
  public CellViewArrow Visible(boolean visible) { this.visible = visible; return this; }
}
