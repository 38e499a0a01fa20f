/*
 * Collects HelpItem lines through the Add overloads, and in Fill turns each into a row appended to
 * a LinearLayout. An item with a positive Rid becomes a fixed-height RelativeLayout with a square
 * CellView image at the right and a CellView label to its left. Any other item becomes a
 * full-width ExtendTextView row whose text goes through Convert.Format. The fields here hold
 * shared defaults for font, padding, colors and image selection, and each item's size, color,
 * alignment and format override them per row.
 */
package ir.dalvovel.androidsse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

public class Help {
    //#region field
    public boolean selectRid2 = PublicMember.Default.CellView.Select2();
    public int backColor = Colors.Transparent();
    public Font font = new Font(15.5f);
    public int textPadding=3;
    public int imagePadding=1;
    public int imageBorderColor= Colors.Transparent();
    /**
     * Kept in Add order, which is also the row order that Fill produces.
     */
    public List<HelpItem> items = new ArrayList<>();
    //#endregion

    //#region public method
    @ColorInt
    public int BackColor() {
        return backColor;
    }

    public Help BackColor(@ColorInt int c) {
        backColor = c;
        return this;
    }

    public boolean SelectRid2() {
        return selectRid2;
    }

    public void SelectRid2(boolean b) {
        selectRid2 = b;
    }

    public Font Font() {
        return font;
    }

    public Help Font(Font f) {
        font = f;
        return this;
    }

    public int TextPadding() {
        return textPadding;
    }

    public Help TextPadding(int n) {
        textPadding = n;
        return this;
    }

    public int ImagePadding() {
        return imagePadding;
    }

    public Help ImagePadding(int n) {
        imagePadding = n;
        return this;
    }

    @ColorInt
    public int ImageBorderColor() {
        return imageBorderColor;
    }

    public Help ImageBorderColor(@ColorInt int c) {
        imageBorderColor = c;
        return this;
    }

    /**
     * @param rid            :       شماره تصویر
     * @param rid2           :       شماره تصویر فعال
     */
    public HelpItem Add(String caption, float fontSize, int foreColor, @DrawableRes int rid, @DrawableRes int rid2) {
        // Returns the stored item so callers can chain further setters on it, such as Format or
        // BackImage.
        HelpItem h = new HelpItem(caption, fontSize, foreColor, rid, rid2);
        items.add(h);
        return h;
    }

    public HelpItem Add(String caption, float fontSize, int foreColor) {
        // These overloads fill in missing values: rid and rid2 become 0, which makes a text-only
        // row, and the two-argument form uses Colors.Black() instead of HelpItem's own white
        // default.
        return Add(caption, fontSize, foreColor, 0);
    }

    public HelpItem Add(String caption, float fontSize) {
        return Add(caption, fontSize, Colors.Black());
    }

    public HelpItem Add(String caption, float fontSize, int foreColor, @DrawableRes int rid) {
        return Add(caption, fontSize, foreColor, rid, 0);
    }

    @SuppressLint("ResourceType")
    public void Fill(Context c, LinearLayout container) {
        // Fill records the context and container in fields and appends to whatever children the
        // container already has; it does not clear them.
        context = c;
        parent = container;
        // A transparent BackColor leaves the container's own background untouched.
        if (BackColor() != Colors.Transparent())
            parent.setBackgroundColor(BackColor());
        HelpItem i;
        RelativeLayout r;
        CellView image;
        CellView label;
        ExtendTextView text;
        float scale = container.getResources().getDisplayMetrics().density;
        // IDs are assigned in sequence from 0 across all rows: an image row uses three (row,
        // image, label) and a text row uses two. Items [image, text] give row 0, image 1, label 2,
        // row 3, text 4.
        int indexId = -1;
        // Row height and image side in pixels are 33.3 dp times density, truncated, so at density
        // 2 this is 66.
        int rh = (int) (33.3f * scale);
        for (int n = 0; n < items.size(); n++) {
            i = items.get(n);
            // TextPadding is in dp, so 3 at density 2 gives 6 pixels.
            int padding = (int) (TextPadding() * scale);
            r = new RelativeLayout(context);
            // Rid > 0 selects the image row; 0, the Add default, selects the plain text row.
            if (i.Rid() > 0) {
                indexId++;
                r.setId(indexId);
                r.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rh));
                parent.addView(r);
                image = new CellView(context);
                indexId++;
                image.setId(indexId);
                image.ViewType(ViewType.Image);
                image.BorderColor(ImageBorderColor());
                image.AutoShapePercent(Convert.Resources.ToInt(R.integer.sse_auto_percent_help));
                if (i.Rid() > 0) {
                    image.SelectRid2(SelectRid2());
                    image.Rid(i.Rid());
                    image.Rid2(i.Rid2());
                    image.BorderWidth(Convert.Resources.ToInt(R.integer.sse_border_width));
                } else {
                    image.BorderWidth(0);
                }
                image.HorizontalAlignType(HorizontalAlignType.Center);
                image.VerticalAlignType(VerticalAlignType.Middle);
                // BackImage is used as the image cell's color, and 0 means transparent.
                if (i.BackImage() == 0)
                    image.BackColor(Colors.Transparent());
                else
                    image.BackColor(i.BackImage());
                RelativeLayout.LayoutParams lpImage = new RelativeLayout.LayoutParams(rh, ViewGroup.LayoutParams.MATCH_PARENT);
                // The image is pinned to the right edge with width rh, so it is square in the
                // rh-high row.
                lpImage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                image.setLayoutParams(lpImage);
                r.addView(image);
                label = new CellView(context);
                indexId++;
                label.setId(indexId);
                label.Text(i.Caption());
                label.VerticalTextAlignType(VerticalAlignType.Middle);
                label.TextPadding(padding);
                label.BorderWidth(0);
                // The font is cloned so the per-item size does not change the shared Font() used
                // by the other rows.
                Font f = Font().Clone();
                f.Size(i.FontSize());
                label.Font(f);
                label.ViewType(ViewType.Text);
                label.BackColor(Colors.Transparent());
                label.ForeColor(i.ForeColor());
                label.HorizontalTextAlignType(i.HorizontalAlignType());
                label.Format(i.Format());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, image.getId());
                // LEFT_OF makes the label fill the space to the left of the image.
                lp.addRule(RelativeLayout.LEFT_OF, image.getId());
                lp.addRule(RelativeLayout.ALIGN_BASELINE, image.getId());
                label.setLayoutParams(lp);
                r.addView(label);
            } else {
                indexId++;
                r.setId(indexId);
                // Text rows wrap their content, so their height follows the text rather than rh.
                r.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                parent.addView(r);
                text = new ExtendTextView(context);
                indexId++;
                text.setId(indexId);
                text.setText(Convert.Format(i.Caption(), i.Format(), false));
                text.setPadding(padding, padding, padding, padding);
                Font f = Font().Clone();
                f.Size(i.FontSize());
                ((ExtendTextView) text).SetFont(f);
                text.SetBackColor(Colors.Transparent());
                text.SetForeColor(i.ForeColor());
                text.HorizontalAlignType(i.HorizontalAlignType());
                text.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                r.addView(text);
            }
        }
    }
    //#endregion

    //#region Property
    public Context context;
    public LinearLayout parent;
    //#endregion
}
