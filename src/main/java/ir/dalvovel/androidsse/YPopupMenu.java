/*
 * Wraps the platform PopupMenu so each added item gets a shared font and a text color, and so
 * clicks reach an IPopupItemClick handler. YPopup.Fill is the main caller: it sets the font, adds
 * items through the four-argument Add, and assigns ItemClick. The menu registers itself as its own
 * click listener when it is constructed.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.ColorInt;

public class YPopupMenu extends PopupMenu implements PopupMenu.OnMenuItemClickListener {
    /**
     * Counts the items added so far and serves as the order of each new item, so the first item
     * gets order 1.
     */
    public int itemCount = 0;
    public Context context;
    public IPopupItemClick ItemClick;
    public Font font;
    public int disableColor = Colors.Gray();

    public YPopupMenu(Context context, View view) {
        super(context, view);
        // The default font takes the name of the standard PopupMenu font at size 9; YPopup.Fill
        // replaces it with a copy of its own style font.
        this.font = new Font(PublicMember.Default.PopupMenu.Font().Name(), 9.0F);
        this.context = context;
        initListener();
    }

    public MenuItem Add(int groupId, int itemId, String title, int foreColor) {
        itemCount++;
        MenuItem item = this.getMenu().add(groupId, itemId, itemCount, title);
        PopupItem.ApplyFont(item, Font(), foreColor, ScreenDensity());
        return item;
    }

    public MenuItem Add(int itemId, String title) {
        return Add(0, itemId, title);
    }

    public MenuItem Add(int itemId, String title, int foreColor) {
        return Add(0, itemId, title, foreColor);
    }

    @ColorInt
    public int DisableColor() {
        return disableColor;
    }

    public void DisableColor(@ColorInt int value) {
        disableColor = value;
    }

    public Font Font() {
        return font;
    }

    public void Font(Font font) {
        this.font = font;
    }

    public final void initListener() {
        this.setOnMenuItemClickListener(this);
    }

    public MenuItem Add(int groupId, int itemId, String title) {
        // Without a color argument, items get gray text.
        return Add(groupId, itemId, title, Colors.Gray());
    }

    public float ScreenDensity() {
        return context.getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (ItemClick != null) {
            PopupItem item = new PopupItem(menuItem.getItemId(), menuItem.getTitle().toString());
            ItemClick.onClick(this, item);
        }
        return true;
    }
}
