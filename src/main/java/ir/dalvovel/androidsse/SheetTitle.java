/*
 * A sheet title band: a TextStyle with a caption, hidden by default and styled from the sheet
 * title colours and font. Its setters return this so calls can be chained.
 */
package ir.dalvovel.androidsse;

public class SheetTitle extends TextStyle {
    public String caption = "";
    public boolean visible = false;

    public SheetTitle() {
        BackStyle(PublicMember.Default.Sheet.BackStyle());
        BackColor(PublicMember.Default.Sheet.SheetColors.SheetTitleBackColor());
        ForeColor(PublicMember.Default.Sheet.SheetColors.SheetTitleForeColor());
        Font().Name(PublicMember.Default.Sheet.SheetFonts.TitleFontName());
    }

    public String Caption() {
        return caption;
    }

    public SheetTitle Caption(String value) {
        caption = value;
        return this;
    }

    public boolean Visible() {
        return visible;
    }

    public SheetTitle Visible(boolean value) {
        visible = value;
        return this;
    }


}
