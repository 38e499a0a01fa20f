/*
 * Styles the sort marker with a colour, a background style taken from the sheet default, and a
 * margin created fresh for each instance.
 */
package ir.dalvovel.androidsse;

public class SheetSortShape {
    public int color = Colors.Black();
    public Margin margin;
    public BackgroundStyle backStyle = PublicMember.Default.Sheet.BackStyle();

    /**
     * The insets are 5 on the left and top and 18 on the right and bottom.
     */
    public SheetSortShape() {
        margin = new Margin();
        margin.Left(5);
        margin.Top(5);
        margin.Right(18);
        margin.Bottom(18);
    }

    public int Color() {
        return color;
    }

    public void Color(int value) {
        color = value;
    }

    public BackgroundStyle BackStyle() {
        return backStyle;
    }

    public void BackStyle(BackgroundStyle value) {
        backStyle = value;
    }

    public Margin Margin() {
        return margin;
    }

    public void Margin(Margin value) {
        margin = value;
    }
}
