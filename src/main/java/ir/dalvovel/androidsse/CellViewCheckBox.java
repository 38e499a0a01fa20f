/*
 * Keeps check-box state for an owning CellView: a checked flag, a colour, horizontal and vertical
 * placement, visibility and a click listener. Getters read the fields directly, and setters of the
 * same name return this so calls can be chained. By default the box is hidden and unchecked,
 * placed Right and Bottom, and coloured with Colors.Red.
 */
package ir.dalvovel.androidsse;

import androidx.annotation.ColorInt;

public class CellViewCheckBox
{
  public ICellViewClickCheckBox ClickCheckBox;

  public CellView cellView;
  public CellViewHorizontalPosition horizontalPosition = CellViewHorizontalPosition.Right;
  public CellViewVerticalPosition verticalPosition = CellViewVerticalPosition.Bottom;
  public int color = Colors.Red();
  public boolean visible = false;
  public boolean check = false;

  public CellViewCheckBox(CellView cellView)
  {
    this.cellView = cellView;
  }

  public boolean Check() { return check; }

  @ColorInt
  public int Color() { return color; }

  public CellViewHorizontalPosition HorizontalPosition() { return horizontalPosition; }
  /**
   * Toggles through the chaining setter, so false becomes true and true becomes false; nothing
   * here calls ClickCheckBox.
   */
  public void Reverse() { Check(!Check()); }
  public CellViewVerticalPosition VerticalPosition() { return verticalPosition; }
  public boolean Visible() { return visible; }

  public CellViewCheckBox Check(boolean check) { this.check = check; return this; }
  public CellViewCheckBox Color(@ColorInt int color) { this.color = color; return this; }
  public CellViewCheckBox HorizontalPosition(CellViewHorizontalPosition horizontalPosition) { this.horizontalPosition = horizontalPosition; return this; }
  public CellViewCheckBox VerticalPosition(CellViewVerticalPosition verticalPosition) { this.verticalPosition = verticalPosition; return this; }
  public CellViewCheckBox Visible(boolean visible) { this.visible = visible; return this; }
}
