/*
 * A subtitle band: a TextStyle with a name, a caption, a visibility flag and an item count, styled
 * from the sheet's subtitle colours and font. Both constructors go through the two-argument one,
 * so the caller always sets count (0 from the no-argument form). The field's -1 therefore never
 * survives construction.
 */
package ir.dalvovel.androidsse;

public class SheetSubTitle extends TextStyle {
    public String name = "", caption = "";
    public boolean visible = true;
    public int count = -1;

    public SheetSubTitle() {
        this("", 0);
    }

    public SheetSubTitle(String text, int itemCount) {
        super();
        this.Caption(text);
        this.Count(itemCount);
        BackStyle(PublicMember.Default.Sheet.BackStyle());
        BackColor(PublicMember.Default.Sheet.SheetColors.SheetSubTitleBackColor());
        ForeColor(PublicMember.Default.Sheet.SheetColors.SheetSubTitleForeColor());
        Font().Name(PublicMember.Default.Sheet.SheetFonts.SubTitleFontName());
    }

    public int Count() {
        return count;
    }

    public void Count(int value) {
        count = value;
    }

    public String Caption() {
        return caption;
    }

    public void Caption(String value) {
        caption = value;
    }

    public String Name() {
        return name;
    }

    public void Name(String value) {
        name = value;
    }

    public boolean Visible() {
        return visible;
    }

    public void Visible(boolean value) {
        visible = value;
    }
}
