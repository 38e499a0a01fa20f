/*
 * Builds a popup menu dialog from a YPopup: an optional header and footer bar around a scrolling
 * column with one row per visible item. Items with an icon get a square image cell on the right
 * and a caption label to its left, an item captioned "-" becomes a thin separator line, and other
 * items are plain labels. The window is sized from the item count before the rows are built, and
 * it is capped at three quarters of the screen. Clicking an enabled row looks up its PopupItem
 * through the index stored in the view's PK, passes it to popup.ItemClick, then cancels the
 * dialog; the return button only cancels.
 */
package ir.dalvovel.androidsse;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class DialogMenu extends CoreDialog implements View.OnClickListener {

    public YPopup popup;
    public YToolBar headerBar;
    public YToolBar footerBar;
    public CellView returnButton;
    public CellView titleView;
    public CellView footerView;
    public ScrollView scrollView;
    public LinearLayout mainLayout;

    /**
     * Whether the footer bar is shown; it also adds one base height to the window height in
     * updateWindowSize.
     */
    public boolean hasFooter() {
        return popup.Footer().Visible();
    }

    public boolean hasHeader() {
        return popup.Header().Visible();
    }

    /**
     * Only stores the popup; all views are built in onCreate through initViews.
     */
    public DialogMenu(YPopup popup) {
        super(popup.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        this.popup = popup;
    }

    /**
     * Fraction of the screen's shorter edge used as the menu width; getMaxHeightRatio caps the
     * height against the full screen height.
     */
    public float getMaxWidthRatio() {
        return 0.75F;
    }

    public float getMaxHeightRatio() {
        return 0.75F;
    }

    /**
     * Converts the popup's base height from dp to pixels. It is the height of the header and
     * footer and, through getItemHeightPx, of each item row and icon.
     */
    public int getBaseHeightPx() {
        Resources resources = getContext().getResources();
        return (int) (popup.BaseHeight() * resources.getDisplayMetrics().density);
    }

    public int getItemPaddingPx() {
        Resources resources = getContext().getResources();
        return (int) (popup.ItemPadding() * resources.getDisplayMetrics().density);
    }

    public float getItemHeightRatio() {
        return 1;
    }

    /**
     * With a ratio of 1 an item row is exactly one base height; the icon cell is also this many
     * pixels square.
     */
    public int getItemHeightPx() {
        return (int) (getItemHeightRatio() * getBaseHeightPx());
    }

    /**
     * Styles the header and footer bars from the DialogMenu defaults and copies caption, font,
     * colours and alignment from the popup's header and footer styles. It hides the disabled bars,
     * then sizes the window and builds the rows.
     */
    public void initViews() {
        PublicMember.Default.DialogMenu.Fill(findViewById(R.id.DialogMenu_Top_Master));
        headerBar = findViewById(R.id.DialogMenu_ToolBar_Header);
        headerBar.BackStyle(BackgroundStyle.None);
        headerBar.BackColor(PublicMember.Default.DialogMenu.BackColor());
        headerBar.BorderWidth(PublicMember.Default.DialogMenu.BorderWidth());
        headerBar.BorderColor(PublicMember.Default.DialogMenu.BorderColor());
        footerBar = findViewById(R.id.DialogMenu_ToolBar_Footer);
        footerBar.BackStyle(BackgroundStyle.None);
        footerBar.BackColor(PublicMember.Default.DialogMenu.BackColor());
        footerBar.BorderWidth(PublicMember.Default.DialogMenu.BorderWidth());
        footerBar.BorderColor(PublicMember.Default.DialogMenu.BorderColor());
        returnButton = findViewById(R.id.DialogMenu_Return);
        returnButton.SelectRid2(PublicMember.Default.DialogMenu.Select2());
        returnButton.BorderWidth(PublicMember.Default.DialogMenu.BorderWidth());
        returnButton.BorderColor(PublicMember.Default.DialogMenu.BorderColor());
        returnButton.setOnClickListener(this);
        titleView = findViewById(R.id.DialogMenu_Title);
        PublicMember.Default.CellView.Inherit(titleView);
        titleView.Text(popup.Header().Caption());
        titleView.Font(popup.Header().Style().Font());
        titleView.ForeColor(popup.Header().Style().ForeColor());
        titleView.HorizontalTextAlignType(popup.Header().Style().HorizontalAlignType());
        titleView.VerticalTextAlignType(popup.Header().Style().VerticalAlignType());
        titleView.BackColor(Colors.Transparent());
        footerView = findViewById(R.id.DialogMenu_Footer);
        PublicMember.Default.CellView.Inherit(footerView);
        footerView.Text(popup.Footer().Caption());
        footerView.Font(popup.Footer().Style().Font());
        footerView.ForeColor(popup.Footer().Style().ForeColor());
        footerView.HorizontalTextAlignType(popup.Footer().Style().HorizontalAlignType());
        footerView.VerticalTextAlignType(popup.Footer().Style().VerticalAlignType());
        footerView.BackColor(Colors.Transparent());
        scrollView = findViewById(R.id.DialogMenu_ScrollView);
        mainLayout = findViewById(R.id.DialogMenu_MainParent);
        if (!hasHeader()) {
            RelativeLayout relativeLayout = findViewById(R.id.DialogMenu_RL_Header);
            relativeLayout.setVisibility(View.GONE);
        }
        if (!hasFooter()) {
            RelativeLayout relativeLayout = findViewById(R.id.DialogMenu_RL_Footer);
            relativeLayout.setVisibility(View.GONE);
        }
        updateWindowSize();
        populateItems();
    }

    /**
     * Counts visible items that are not separators; the separators take only a thin line, so they
     * are left out of the height estimate.
     */
    public int countVisibleItems() {
        int count = 0;
        for (int index = 0; index < popup.getItems().size(); index++) {
            PopupItem item = popup.getItems().get(index);
            if (item.Visible()) {
                String itemCaption = item.Caption();
                boolean isDash = itemCaption.trim().equals("-");
                if (!isDash)
                    count++;
            }
        }
        return count;
    }

    /**
     * Height is the header plus footer plus (max(count, 3) + 1) item rows plus twice the padding,
     * capped at 75% of the screen height. For example, at density 2 with base height 40 and
     * padding 5, both bars present and 5 items: 80 + 80 + 6 × 80 + 20 = 660 px, below the 1440 px
     * cap of a 1920 px screen.
     */
    public void updateWindowSize() {
        int baseHeightPx = getBaseHeightPx();
        int itemHeightPx = getItemHeightPx();
        int visibleCount = countVisibleItems();
        Resources resources = getContext().getResources();
        float topHeight = hasHeader() ? baseHeightPx : 0;
        float bottomHeight = (hasFooter()) ? baseHeightPx : 0;
        // Using the shorter edge keeps the width the same in portrait and landscape; a 1080×1920
        // screen gives 810 px.
        int minEdgePx = Math.min(resources.getDisplayMetrics().widthPixels, resources.getDisplayMetrics().heightPixels);
        float idealWidth = minEdgePx * getMaxWidthRatio();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) idealWidth;
        if (visibleCount < 3)
            visibleCount = 3;
        visibleCount++;
        int idealHeight = (int) (topHeight + bottomHeight + (visibleCount * itemHeightPx) + (getItemPaddingPx() * 2));
        int maxAllowedHeight = (int) (resources.getDisplayMetrics().heightPixels * getMaxHeightRatio());
        layoutParams.height = (idealHeight > maxAllowedHeight)
                ? maxAllowedHeight
                : idealHeight;
    }

    /**
     * Adds one RelativeLayout to mainLayout for each visible item, in list order. Hidden items
     * produce no view, but the PK of each view still stores the item's position in the full list,
     * so onClick can fetch the right PopupItem.
     */
    public void populateItems() {
        Resources resources = getContext().getResources();
        int itemPaddingPx = getItemPaddingPx();
        int percent = Convert.Resources.ToInt(R.integer.sse_auto_percent_menu);
        int itemHeightPx = getItemHeightPx();
        float density = resources.getDisplayMetrics().density;
        int borderLineHeight = (int) (YPopup.defaultBorderWidth * density);
        // Keeps separators visible when the border width rounds down to 0 px; for example, 0.3 ×
        // density 2 = 0.6, which truncates to 0 and is raised to 1.
        if (borderLineHeight <= 0) {
            borderLineHeight = 1;
        }
        // Ids start at 0 and grow by one for every view created, so within this menu the icon's id
        // is unique and the label's RelativeLayout rules can refer to it.
        int controlId = -1;
        for (int index = 0; index < popup.getItems().size(); index++) {
            PopupItem item = popup.getItems().get(index);
            if (item.Visible()) {
                String itemCaption = item.Caption();
                // an item captioned "-" is drawn as a separator line
                boolean isDash = itemCaption.trim().equals("-");
                RelativeLayout parentRelativeLayout = new RelativeLayout(getContext());
                // The icon layout is used only for non-separator items that have an image
                // resource; all other items fall through to full-width rows.
                if (!isDash && item.Rid() != 0) {
                    controlId++;
                    parentRelativeLayout.setId(controlId);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Indents by 20 dp per level from the right, where the icon sits; level 2 at
                    // density 2 gives an 80 px margin.
                    params.rightMargin = (int) (item.Level() * 20 * density);
                    parentRelativeLayout.setLayoutParams(params);
                    mainLayout.addView(parentRelativeLayout);
                    controlId++;
                    CellView cellView = new CellView(getContext());
                    cellView.setId(controlId);
                    cellView.PK(index);
                    cellView.SelectRid2(PublicMember.Default.DialogMenu.BodySelect2());
                    cellView.AutoShapePercent(percent);
                    cellView.ViewType(ViewType.Image);
                    cellView.PushMode(PushMode.None);
                    cellView.Rid(item.Rid());
                    cellView.Rid2(item.Rid2());
                    cellView.BorderType(BorderType.None);
                    cellView.HorizontalAlignType(HorizontalAlignType.Center);
                    cellView.VerticalAlignType(VerticalAlignType.Middle);
                    cellView.BackColor(Colors.Transparent());
                    // The icon is a square, one item height on each side, pinned to the right
                    // edge.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemHeightPx, itemHeightPx);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cellView.setLayoutParams(layoutParams);
                    if (item.Enable() && popup.ItemClick != null) {
                        cellView.setOnClickListener(this);
                    }
                    parentRelativeLayout.addView(cellView);
                    YExtendView label = new YExtendView(getContext());
                    controlId++;
                    label.setId(controlId);
                    label.PK(index);
                    label.Value(itemCaption);
                    label.setPadding(itemPaddingPx, 0, 0, 0);
                    label.BorderType(BorderType.None);
                    // Each label clones the popup font and takes only the size from the item, so
                    // the typeface stays common across rows.
                    Font font = popup.Style().Font().Clone();
                    font.Size(item.Style().Font().Size());
                    label.Font(font);
                    label.BackColor(Colors.Transparent());
                    label.ForeColor(item.Style().ForeColor());
                    label.HorizontalAlignType(item.Style().HorizontalAlignType());
                    // Places the caption between the left edge and the icon and centres it
                    // vertically in the row.
                    RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, cellView.getId());
                    lParams.addRule(RelativeLayout.LEFT_OF, cellView.getId());
                    lParams.addRule(RelativeLayout.ALIGN_BASELINE, cellView.getId());
                    lParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
                    label.setLayoutParams(lParams);
                    // Click handlers are attached only to enabled items while popup.ItemClick is
                    // set, so the handlers in onClick never run with a null ItemClick.
                    if (item.Enable() && popup.ItemClick != null) {
                        label.setOnClickListener(this);
                    }
                    parentRelativeLayout.addView(label);
                } else {
                    controlId++;
                    parentRelativeLayout.setId(controlId);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    parentRelativeLayout.setLayoutParams(params);
                    mainLayout.addView(parentRelativeLayout);
                    if (isDash) {
                        CellView cellView = new CellView(getContext());
                        controlId++;
                        cellView.setId(controlId);
                        cellView.PK(index);
                        cellView.AutoTrim(false);
                        cellView.Text(itemCaption);
                        cellView.VerticalTextAlignType(item.Style().VerticalAlignType());
                        cellView.setPadding(itemPaddingPx, 0, itemPaddingPx, 0);
                        cellView.BorderType(BorderType.None);
                        Font font = popup.Style().Font().Clone();
                        font.Size(item.Style().Font().Size());
                        cellView.Font(font);
                        cellView.PushMode(PushMode.None);
                        cellView.ViewType(ViewType.VerticalLineGradient);
                        cellView.Color0(Colors.Transparent());
                        // Marks the separator's PopupItem as disabled, which also stays set on the
                        // popup's list, so the check below never attaches a click handler to a
                        // line.
                        item.Enable(false);
                        cellView.ForeColor(item.Style().ForeColor());
                        cellView.BackColor(Colors.Transparent());
                        cellView.HorizontalTextAlignType(item.Style().HorizontalAlignType());
                        // The separator is only borderLineHeight pixels tall and spans the full
                        // width.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, borderLineHeight);
                        cellView.setLayoutParams(layoutParams);
                        if (item.Enable() && popup.ItemClick != null) {
                            cellView.setOnClickListener(this);
                        }
                        parentRelativeLayout.addView(cellView);
                    } else {
                        // A visible item without an icon gets a full-width label padded on both
                        // sides and no indentation.
                        YExtendView label = new YExtendView(getContext());
                        controlId++;
                        label.setId(controlId);
                        label.PK(index);
                        label.Value(itemCaption);
                        label.setPadding(itemPaddingPx, 0, itemPaddingPx, 0);
                        label.BorderType(BorderType.None);
                        Font font = popup.Style().Font().Clone();
                        font.Size(item.Style().Font().Size());
                        label.Font(font);
                        label.ForeColor(item.Style().ForeColor());
                        label.BackColor(Colors.Transparent());
                        label.HorizontalAlignType(item.Style().HorizontalAlignType());
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        label.setLayoutParams(params1);
                        if (item.Enable() && popup.ItemClick != null) {
                            label.setOnClickListener(this);
                        }
                        parentRelativeLayout.addView(label);
                    }
                }
            }
        }
    }

    /**
     * The return button is checked first because it is itself a CellView and would otherwise be
     * treated as a menu item.
     */
    @Override
    public void onClick(View view) {
        if (view == returnButton) {
            CellView cellView = (CellView) view;
            cellView.Push(new CellViewOnClickListener() {
                @Override
                public void onClick(CellView cellView) {
                    cancel();
                }
            });
        } else if (view instanceof CellView) {
            CellView cellView = (CellView) view;
            // Icon clicks go through Push before the item is dispatched and the dialog closed;
            // label clicks below skip Push and dispatch at once.
            cellView.Push(new CellViewOnClickListener() {
                @Override
                public void onClick(CellView cellView) {
                    int index = Convert.ToInt(cellView.PK());
                    popup.ItemClick.onClick(popup, popup.getItems().get(index));
                    cancel();
                }
            });
        } else if (view instanceof YExtendView) {
            YExtendView label = (YExtendView) view;
            // The PK holds the item's index in popup.getItems(), as set in populateItems.
            int index = Convert.ToInt(label.PK());
            popup.ItemClick.onClick(popup, popup.getItems().get(index));
            cancel();
        }
    }

    /**
     * Inflates the menu layout first, because initViews looks up every view by id in it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dialogmenu);
        initViews();
    }
}
