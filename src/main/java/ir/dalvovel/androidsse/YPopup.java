/*
 * Collects PopupItem entries and shows them as one of four kinds of menu, chosen by the PopupMode
 * set in the constructor: an Android popup menu, a context menu, a DialogMenu or a SideMenu.
 * Callers add items with the Add, AddMenu and AddTitle overloads, then call Fill to build the menu
 * for the current mode, then Show to display it. ItemEnabled and ItemVisible change both the
 * stored item and, for the two Android modes, the item Fill already built. For PopupMenu mode, the
 * items, the click handler, the disabled color and the font are read only when Fill runs.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Every constructor calls setMode before init, because init picks the default foreColor from the
 * mode.
 */
public class YPopup {
    public static int defaultRound = 20;
    public static int defaultBorderWidth = 2;
    public TextStyle style = new TextStyle();
    public int backColor = Colors.White();
    public int foreColor = Colors.Black();
    public Context context;
    public int baseHeight = 40;
    public int itemPadding = 5;
    public View view;
    /**
     * Each PopupItem is held in insertion order, and that position is the index that ItemEnabled
     * and ItemVisible use.
     */
    public List<PopupItem> items = new ArrayList<>();
    public PopupItem header;
    public PopupItem footer;
    /**
     * Only the View constructor keeps this default; the other three constructors overwrite it.
     */
    public PopupMode mode = PopupMode.PopupMenu;
    public boolean effect = false;
    /**
     * Set only by Fill in DialogMenu mode, and built from this whole object.
     */
    public DialogMenu dialogMenu;
    public SideMenu sideMenu;
    /**
     * Set only by Fill in PopupMenu mode; Show and the Item* methods need Fill to have run first.
     */
    public YPopupMenu menu;
    public int disableColor = Colors.Gray();
    public ContextMenu contextMenu;
    /**
     * Passed to the YPopupMenu when Fill runs, so assigning a handler later does not reach a menu
     * that is already built.
     */
    public IPopupItemClick ItemClick;
    /**
     * Holds the arguments of the last Show call, for code that handles the click to read.
     */
    public Object[] MyObjects;

    /**
     * For a context menu being created by the system: the caller passes in the ContextMenu, and
     * Fill adds the items straight into it.
     */
    public YPopup(ContextMenu menu, View component) {
        this.contextMenu = menu;
        this.view = component;
        setMode(PopupMode.ContextMenu);
        init();
    }

    public YPopup(View component) {
        this.view = component;
        // Passes the current field value, so the mode stays PopupMenu.
        setMode(mode);
        init();
    }

    public YPopup(IThreeLine iThreeLine) {
        setMode(PopupMode.SideMenu);
        // The cast throws ClassCastException unless the IThreeLine implementation is also a View.
        this.view = (View) iThreeLine;
        init();
    }

    public YPopup(Context context) {
        setMode(PopupMode.DialogMenu);
        // The context is set here because init only copies a context from a view, and view is null
        // in this mode.
        this.context = context;
        init();
    }

    public PopupItem Add(long pk, String caption, TextStyle style, @DrawableRes int rid, int id) {
        PopupItem item = new PopupItem(pk, caption, style, rid, id);
        getItems().add(item);
        return item;
    }

    /**
     * A group above zero makes Fill add this item to a context menu as a submenu entry rather than
     * as a plain item.
     */
    public PopupItem AddMenu(int group, String caption) {
        PopupItem item = new PopupItem(caption);
        item.Style().ForeColor(foreColor);
        item.Group(group);
        getItems().add(item);
        return item;
    }

    public PopupItem AddTitle(String caption, TextStyle style) {
        // A PK of -1 and a disabled state keep the title from being picked; this overload keeps
        // the caller's style colors.
        PopupItem item = new PopupItem(-1L, caption, style);
        item.Enable(false);
        getItems().add(item);
        return item;
    }

    public int BackColor() {
        return backColor;
    }

    public YPopup BackColor(int backColor) {
        this.backColor = backColor;
        return this;
    }

    public int BaseHeight() {
        return baseHeight;
    }

    public YPopup BaseHeight(int baseHeight) {
        this.baseHeight = baseHeight;
        return this;
    }

    public void Clear() {
        getItems().clear();
    }

    public int Count() {
        return getItems().size();
    }

    @ColorInt
    public int DisableColor() {
        return disableColor;
    }

    public void DisableColor(@ColorInt int value) {
        disableColor = value;
    }

    public boolean Effect() {
        return effect;
    }

    public YPopup Effect(boolean effect) {
        this.effect = effect;
        return this;
    }

    public void Fill() {
        Fill(true);
    }

    // fixGesture selects right-aligned (true) or left-aligned (false) popup gravity
    public void Fill(boolean fixGesture) {
        // Each item becomes a MenuItem in insertion order; the long PK is narrowed to int to serve
        // as the menu item id.
        if (Mode() == PopupMode.PopupMenu) {
            YPopupMenu popup = new YPopupMenu(context, view);
            popup.DisableColor(DisableColor());
            popup.Font(Style().Font().Clone());
            int SIZE = getItems().size();
            PopupItem tmp;
            for (int i = 0; i < SIZE; i++) {
                tmp = (PopupItem) getItems().get(i);
                // Indents a nested caption using Level()*3 as the length, so an item at level 2
                // asks for 6 spaces in front of its caption.
                String SP1 = Methods.Replicate(" ", tmp.Level() * 3);
                String wCap = SP1 + tmp.Caption();
                MenuItem LStyle = popup.Add(tmp.Group(), (int) tmp.PK(), wCap, tmp.Style().ForeColor());
                // A Rid of -1 means the item has no icon.
                if (tmp.Rid() != -1) LStyle.setIcon(tmp.Rid());
                LStyle.setEnabled(tmp.Enable());
                LStyle.setVisible(tmp.Visible());
            }
            if (fixGesture) popup.setGravity(Gravity.RIGHT);
            else popup.setGravity(Gravity.LEFT);
            popup.ItemClick = this.ItemClick;
            menu = popup;
        } else if (Mode() == PopupMode.ContextMenu) {
            // The header title and icon are set only when the header is visible and its caption
            // holds something besides whitespace.
            if (Header().Visible()) {
                if (Header().Caption().trim().length() > 0) {
                    contextMenu.setHeaderTitle(Header().Caption());
                    if (Header().Rid() != -1) contextMenu.setHeaderIcon(Header().Rid());
                }
            }
            PopupItem tmp;
            MenuItem subItem = null;
            final int SIZE = getItems().size();
            float screenDensity = Graphics.GetScreenDensity(context);
            for (int i = 0; i < SIZE; i++) {
                tmp = (PopupItem) getItems().get(i);
                String SP1 = Methods.Replicate(" ", tmp.Level() * 3);
                String wCap = SP1 + tmp.Caption();
                // Each item gets a copy of the popup font, resized to the item's own font size, so
                // the shared style font is never changed.
                Font fnt = Style().Font().Clone();
                fnt.Size(tmp.Style().Font().Size());
                fnt.Create();
                // Plain items all go in group 0, using their list position as the order; items
                // with a group above zero become submenus, which get only a title and an icon and
                // no font, enabled or visible state.
                if (tmp.Group() <= 0) {
                    subItem = contextMenu.add(0, (int) tmp.PK(), i, wCap);
                    PopupItem.ApplyFont(subItem, fnt, tmp.Style().ForeColor(), screenDensity);
                    if (tmp.Rid() != -1) subItem.setIcon(tmp.Rid());
                    subItem.setEnabled(tmp.Enable());
                    subItem.setVisible(tmp.Visible());
                } else {
                    SubMenu subMenu = contextMenu.addSubMenu(tmp.Group(), (int) tmp.PK(), i, wCap);
                    if (tmp.Rid() != -1) subMenu.setIcon(tmp.Rid());
                }
            }
        } else if (Mode() == PopupMode.DialogMenu) {
            dialogMenu = new DialogMenu(this);
        } else if (Mode() == PopupMode.SideMenu) {
            sideMenu = new SideMenu(this, android.R.style.Theme_NoTitleBar_Fullscreen);
        }
    }

    public PopupItem Footer() {
        return footer;
    }

    public PopupItem Header() {
        return header;
    }

    /**
     * The stored item is updated first; in PopupMenu and ContextMenu modes the built menu item at
     * the same position is updated too, so Fill must already have run.
     */
    public void ItemEnabled(int index, boolean value) {
        ((PopupItem) getItems().get(index)).Enable(value);
        if (Mode() == PopupMode.PopupMenu) {
            menu.getMenu().getItem(index).setEnabled(value);
        } else if (Mode() == PopupMode.ContextMenu) {
            contextMenu.getItem(index).setEnabled(value);
        } else if (Mode() == PopupMode.DialogMenu) {
            ((PopupItem) getItems().get(index)).Enable(value);
        } else if (Mode() == PopupMode.SideMenu) {
            ((PopupItem) getItems().get(index)).Enable(value);
        }
    }

    public int ItemPadding() {
        return itemPadding;
    }

    public YPopup ItemPadding(int itemPadding) {
        this.itemPadding = itemPadding;
        return this;
    }

    /**
     * Works like ItemEnabled: it updates the stored item, and also the built menu entry in the two
     * Android modes.
     */
    public void ItemVisible(int index, boolean value) {
        ((PopupItem) getItems().get(index)).Visible(value);
        if (Mode() == PopupMode.PopupMenu) {
            menu.getMenu().getItem(index).setVisible(value);
        } else if (Mode() == PopupMode.ContextMenu) {
            contextMenu.getItem(index).setVisible(value);
        } else if (Mode() == PopupMode.DialogMenu) {
            ((PopupItem) getItems().get(index)).Visible(value);
        } else if (Mode() == PopupMode.SideMenu) {
            ((PopupItem) getItems().get(index)).Visible(value);
        }
    }

    public PopupMode Mode() {
        return mode;
    }

    /**
     * Displays whatever Fill last built for the current mode; a PopupMenu, DialogMenu or SideMenu
     * that has not been filled is still null at this point.
     */
    public void Show(Object... objects) {
        MyObjects = objects;
        if (Mode() == PopupMode.PopupMenu) {
            menu.show();
        } else if (Mode() == PopupMode.ContextMenu) {
            view.showContextMenu();
        } else if (Mode() == PopupMode.DialogMenu) {
            dialogMenu.show();
        } else if (Mode() == PopupMode.SideMenu) {
            sideMenu.show();
        }
    }

    public TextStyle Style() {
        return style;
    }

    public YPopup Style(TextStyle style) {
        this.style = style;
        return this;
    }

    /**
     * Derives the context from the view when there is one, then gives a fresh header (visible) and
     * footer (hidden) with empty captions. Only SideMenu and DialogMenu modes take a mode-specific
     * foreColor.
     */
    public final void init() {
        if (view != null) context = view.getContext();
        header = new PopupItem("").Visible(true);
        header.Style().ForeColor(PublicMember.Default.DialogMenu.ForeColor());
        footer = new PopupItem("").Visible(false);
        footer.Style().ForeColor(PublicMember.Default.DialogMenu.ForeColor());
        if (Mode() == PopupMode.SideMenu) {
            foreColor = PublicMember.Default.SideMenu.ForeColor();
        } else if (Mode() == PopupMode.DialogMenu) {
            foreColor = PublicMember.Default.DialogMenu.BodyForeColor();
        }
    }

    public final YPopup setMode(PopupMode mode) {
        this.mode = mode;
        return this;
    }

    public List<PopupItem> getItems() {
        return items;
    }

    public PopupItem Add(long pk, String caption, int rid, int level) {
        PopupItem item = new PopupItem(pk, caption, rid);
        item.Level(level);
        getItems().add(item);
        return item;
    }

    public PopupItem AddTitle(String caption) {
        PopupItem item = new PopupItem(-1L, caption);
        item.Enable(false);
        // Unlike the styled overload, this gives the title the current disabled color.
        item.Style().ForeColor(DisableColor());
        getItems().add(item);
        return item;
    }

    public PopupItem Add(long pk, String caption, int rid) {
        PopupItem item = new PopupItem(pk, caption, rid);
        getItems().add(item);
        return item;
    }

    public PopupItem Add(long pk, @DrawableRes int res_id, String caption) {
        PopupItem item = new PopupItem(pk, res_id, caption);
        // The current foreColor is copied into the item here, so a later change to foreColor does
        // not reach items that were already added.
        item.Style().ForeColor(foreColor);
        getItems().add(item);
        return item;
    }

    public PopupItem Add(long pk, String caption) {
        PopupItem item = new PopupItem(pk, caption);
        item.Style().ForeColor(foreColor);
        getItems().add(item);
        return item;
    }

    /**
     * Adds the caller's item exactly as it is, without applying foreColor.
     */
    public PopupItem Add(PopupItem popupItem) {
        getItems().add(popupItem);
        return popupItem;
    }
}
