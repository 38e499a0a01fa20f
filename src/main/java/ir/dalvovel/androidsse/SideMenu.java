/*
 * Shows a popup's visible items in a full-screen dialog. A middle column widens from a thin strip
 * to the menu width while the surrounding shade fades in, and both reverse on close. onCreate
 * inflates the layout, and initViews sizes the window and then has buildItems add one row per
 * visible item. onStart starts the opening animation, in which AnimationTask posts itself through
 * handler and each run draws the next step with applyFrame. Tapping a row stores the item's index
 * and starts the close; on the last closing frame the popup's ItemClick receives that item and the
 * dialog is cancelled.
 */
package ir.dalvovel.androidsse;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.StyleRes;

public class SideMenu extends Dialog implements View.OnClickListener {
    public LinearLayout topLayout, middleLayout, bottomLayout, leftLayout;
    public LinearLayout centerLayout;
    public LinearLayout rightLayout;
    public ScrollView scrollView;
    public LinearLayout mainLayout;
    /**
     * Screen size in pixels, filled by setupWindow and used by buildItems to size the rows.
     */
    public int menuWidth, menuHeight;
    public Handler handler;
    /**
     * Number of frames in an open or close. applyFrame's opacity of step × 20 reaches 100 only
     * when this is 5.
     */
    public int steps = 5;
    /**
     * collapsedWidth and expandedWidth are the centre column's share of a total layout weight of
     * 100, at its narrowest and at its widest.
     */
    public int collapsedWidth = 10;
    public int expandedWidth = 70;

    public int shadeColor = Colors.Black();
    /**
     * Index into popup.getItems() of the tapped item, or -1 for none; applyFrame calls ItemClick
     * only when this is not -1.
     */
    public int selectedIndex = -1;
    public boolean opening = true;
    public AnimationTask animator = new AnimationTask();
    public YPopup popup;

    public SideMenu(YPopup parent, @StyleRes int theme) {
        super(parent.context, theme);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);
        popup = parent;
    }

    public int SelectedPK() {
        return selectedIndex;
    }

    /**
     * The popup's BaseHeight scaled by display density and truncated to int. This value is both
     * the row height and the icon cell width.
     */
    public final int baseHeightPx() {
        Resources resources = getContext().getResources();
        float density = resources.getDisplayMetrics().density;
        int pion =(int)(popup.BaseHeight() * density);
        return pion;
    }

    public final int itemPaddingPx() {
        Resources resources = getContext().getResources();
        float density = resources.getDisplayMetrics().density;
        int pion =(int)(popup.ItemPadding() * density);
        return pion;
    }

    public final float scale() {
        return 1.0f;
    }

    public final int widthPx() {
        float factor = scale();
        int baseHeight = baseHeightPx();

        return (int) (factor * baseHeight);
    }

    // Draws one animation step: shade opacity and the side/center column weights
    public final void applyFrame(Runnable runnable,int step) {
        int stepCount = steps;
        int alpha;
        int color;
        // Without the effect, the shade goes straight to 100 and stepCount becomes 1. The first
        // call then jumps to the final layout and finishes.
        if (!popup.Effect()) {
            color = Colors.SetOpacity(shadeColor, 100);
            stepCount = 1;
        } else if (opening) {
            // Opening fades through 20, 40 … 100 over five steps; closing runs from 80 down to 0.
            alpha = step * 20;
            color = Colors.SetOpacity(shadeColor, alpha);
        } else {
            alpha = (stepCount - step) * 20;
            color = Colors.SetOpacity(shadeColor, alpha);
        }
        topLayout.setBackgroundColor(color);
        bottomLayout.setBackgroundColor(color);
        leftLayout.setBackgroundColor(color);
        rightLayout.setBackgroundColor(color);
        // With the defaults, endWidth is 45, startWidth is 15 and rate is (45 − 15) / 5 = 6.
        // Opening step 1 gives sides of 39 and a centre of 22; step 5 gives sides of 15 and a
        // centre of 70. With the effect off, rate is 30 and one step reaches that end. With these
        // defaults the three weights sum to 100. Because of integer division, widths whose
        // difference doesn't divide evenly by stepCount stop short of the target.
        int endWidth = (100 - collapsedWidth) / 2;
        int startWidth = (100 - expandedWidth) / 2;
        int rate = (endWidth - startWidth) / stepCount;
        int leftRightWeight;
        int centerWeight;
        if (opening) {
            leftRightWeight = endWidth - (rate * step);
            centerWeight = collapsedWidth + (rate * 2) * step;
        } else {
            leftRightWeight = startWidth + (rate * step);
            centerWeight = expandedWidth - (rate * 2) * step;
        }
        LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        left.weight = leftRightWeight;
        leftLayout.setLayoutParams(left);

        LinearLayout.LayoutParams center = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        center.weight = centerWeight;
        centerLayout.setLayoutParams(center);
        LinearLayout.LayoutParams right = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        right.weight = leftRightWeight;
        rightLayout.setLayoutParams(right);
        topLayout.invalidate();
        middleLayout.invalidate();
        bottomLayout.invalidate();
        leftLayout.invalidate();
        centerLayout.invalidate();
        rightLayout.invalidate();


        // The next frame is posted before the end check so that removeCallbacks below can cancel
        // this extra post on the final step.
        handler.postDelayed(runnable, 2);
        if (step >= stepCount) {
            handler.removeCallbacks(runnable);
            // Opening never reports a selection, because animateOpen clears selectedIndex first.
            if (SelectedPK() != -1) {
                popup.ItemClick.onClick(popup, popup.getItems().get(SelectedPK()));
            }
            if (!opening) {
                this.cancel();
            }
        }
    }

    /**
     * setupWindow must run before buildItems, which reads menuWidth. Among the regions found here,
     * only centerLayout gets no click listener, so taps on the shade regions close the menu.
     */
    public final void initViews() {
        setupWindow();
        topLayout = findViewById(R.id.SideMenu_Top);
        topLayout.setOnClickListener(this);
        middleLayout = findViewById(R.id.SideMenu_Middle);
        middleLayout.setOnClickListener(this);
        bottomLayout = findViewById(R.id.SideMenu_Bottom);
        bottomLayout.setOnClickListener(this);
        leftLayout = findViewById(R.id.SideMenu_Left);
        leftLayout.setOnClickListener(this);
        centerLayout = findViewById(R.id.SideMenu_Center);
        rightLayout = findViewById(R.id.SideMenu_Right);
        rightLayout.setOnClickListener(this);
        scrollView = findViewById(R.id.SideMenu_ScrollView);
        mainLayout = findViewById(R.id.SideMenu_MainLinearLayout);

        PublicMember.Default.SideMenu.Fill(scrollView);

        buildItems();
    }

    /**
     * Each row is 70% of menuWidth minus the item's indent. It holds an icon cell of dW on the
     * right and a text cell of lW, which is 70% of menuWidth minus dW, on its left. For example, a
     * 1080 px screen with an 80 px base height gives 756 px rows, an 80 px icon and 676 px of
     * text.
     */
    public void buildItems() {
        Resources resources = getContext().getResources();
        int TextMarginLeft = itemPaddingPx();
        int autoPercent = Convert.Resources.ToInt(R.integer.sse_auto_percent_menu);
        float dW = widthPx();
        int H = (int) (dW);

        float ddF = (expandedWidth / 100.0f);
        float widthSizeIN = menuWidth;
        float ddW =widthSizeIN * ddF;
        float lW = Convert.ToInt(ddW - H);

        // k hands out view ids: one for each row, then one for each cell, so a row with an icon
        // takes three consecutive ids.
        int k = -1;
        for (int i = 0; i < popup.getItems().size(); i++) {
            PopupItem item = popup.getItems().get(i);
            if (item.Visible()) {
                String value = item.Caption();
                ++k;
                // A caption of "-", ignoring surrounding spaces, becomes a separator row.
                boolean line = value.trim().equals("-");
                Context ctx = getContext();
                RelativeLayout rl  = new RelativeLayout(ctx);
                float density = resources.getDisplayMetrics().density;
                // The indent grows with the item's Level and is applied as a right margin,
                // shrinking the row width by the same amount.
                float h1 =(int)(YPopup.defaultRound * item.Level() * density);
                int width  = (int)(lW + dW - h1);

                // Separator rows use their own, thinner height
                float hH = H;
                if (line) {
                    hH = YPopup.defaultBorderWidth * resources.getDisplayMetrics().density;
                }
                LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(width, (int) hH);

                rlParams.rightMargin = (int) h1;
                // Any non-zero Rid uses the icon layout, but only positive values assign the image
                // resources.
                if (item.Rid() != 0) {
                    rl.setId(k);
                    rl.setLayoutParams(rlParams);
                    mainLayout.addView(rl);
                    Context context = getContext();
                    CellView img = new CellView(context);
                    img.setId(++k);
                    img.PK(i);
                    img.SelectRid2(PublicMember.Default.SideMenu.Select2());
                    img.AutoShapePercent(autoPercent);
                    img.ViewType(ViewType.Image);
                    img.PushMode(PushMode.None);
                    if (item.Rid() > 0) {
                        img.Rid(item.Rid());
                        img.Rid2(item.Rid2());
                    }

                    img.BorderType(BorderType.None);
                    img.HorizontalAlignType(HorizontalAlignType.Center);
                    img.VerticalAlignType(VerticalAlignType.Middle);
                    img.BackColor(Colors.Transparent());
                    RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams((int) dW, RelativeLayout.LayoutParams.MATCH_PARENT);
                    imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    img.setLayoutParams(imgParams);
                    // applyFrame calls popup.ItemClick for any selection, so cells get a listener
                    // only when ItemClick is set.
                    if (item.Enable()) {
                        if (popup.ItemClick != null) {
                            img.setOnClickListener(this);
                        }
                    }
                    rl.addView(img);


                    Context context2 = getContext();
                    CellView cOption;
                    cOption = new CellView(context2);
                    cOption.setId(++k);
                    cOption.PK(i);
                    cOption.AutoTrim(false);
                    cOption.Text(value);
                    cOption.VerticalTextAlignType(item.Style().VerticalAlignType());
                    cOption.setPadding((int) TextMarginLeft, 0, 0, 0);
                    cOption.BorderType(BorderType.None);
                    Font f = popup.Style().Font().Clone();
                    f.Size(item.Style().Font().Size());
                    cOption.Font(f);
                    cOption.ViewType(ViewType.Text);
                    cOption.PushMode(PushMode.None);
                    cOption.BackColor(Colors.Transparent());
                    cOption.ForeColor(item.Style().ForeColor());
                    cOption.HorizontalTextAlignType(item.Style().HorizontalAlignType());
                    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams((int) lW, RelativeLayout.LayoutParams.MATCH_PARENT);
                    textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, img.getId());
                    textParams.addRule(RelativeLayout.LEFT_OF, img.getId());
                    textParams.addRule(RelativeLayout.ALIGN_BASELINE, img.getId());
                    cOption.setLayoutParams(textParams);
                    if (item.Enable()) {
                        if (popup.ItemClick != null) {
                            cOption.setOnClickListener(this);
                        }
                    }
                    rl.addView(cOption);

                } else {

                    rl.setId(k);

                    rl.setLayoutParams(rlParams);
                    mainLayout.addView(rl);
                    Context context = getContext();
                    CellView cOption;
                    cOption = new CellView(context);

                    cOption.setId(++k);
                    cOption.PK(i);
                    cOption.AutoTrim(false);
                    cOption.Text(value);
                    cOption.VerticalTextAlignType(item.Style().VerticalAlignType());
                    cOption.setPadding((int) TextMarginLeft, 0, (int) TextMarginLeft, 0);
                    cOption.BorderType(BorderType.None);
                    Font f = popup.Style().Font().Clone();
                    f.Size(item.Style().Font().Size());
                    cOption.Font(f);


                    cOption.PushMode(PushMode.None);
                    if (line) {
                        cOption.ViewType(ViewType.VerticalLineGradient);
                        cOption.SelectRid2(PublicMember.Default.SideMenu.Select2());
                        cOption.Color0(Colors.Transparent());
                        // Disabling the item here, before the Enable check below, keeps separators
                        // unclickable. The change stays on the PopupItem.
                        item.Enable(false);
                    } else {
                        cOption.ViewType(ViewType.Text);
                    }

                    cOption.ForeColor(item.Style().ForeColor());
                    cOption.BackColor(Colors.Transparent());
                    cOption.HorizontalTextAlignType(item.Style().HorizontalAlignType());
                    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    cOption.setLayoutParams(textParams);

                    if (item.Enable()) {
                        if (popup.ItemClick != null) {
                            cOption.setOnClickListener(this);
                        }


                    }
                    rl.addView(cOption);
                }

            }
        }
    }

    /**
     * Writes the screen's pixel width and height into the window's attributes object and keeps
     * them for buildItems.
     */
    public final void setupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Resources resources = getContext().getResources();
        menuWidth = resources.getDisplayMetrics().widthPixels;
        menuHeight = resources.getDisplayMetrics().heightPixels;
        params.width = menuWidth;
        params.height = menuHeight;
    }

    @Override
    public void onBackPressed() {
        // Back plays the close animation, which cancels the dialog on its last frame.
        animateClose();
    }

    @Override
    public void onClick(View view) {
        // Shade taps leave selectedIndex at -1, so they close without a callback. Cell taps record
        // the cell's PK, which buildItems set to the item index, inside the Push callback.
        selectedIndex = -1;
        if (view instanceof CellView) {
            CellView cell = (CellView) view;
            cell.Push(new CellViewOnClickListener() {
                @Override
                public void onClick(CellView clickedCell) {
                    selectedIndex = Convert.ToInt(clickedCell.PK());
                    animateClose();
                }
            });
        } else {
            animateClose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sidemenu);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        animateOpen();
    }

    public final void animateOpen() {
        opening = true;
        selectedIndex = -1;
        animator.reset();
    }

    public final void animateClose() {
        opening = false;
        animator.reset();
    }

    public class AnimationTask implements Runnable {
        public int step;

        /**
         * Creates the handler that applyFrame posts to, so reset must run before any frame. It
         * then restarts at step 0 and draws step 1 at once.
         */
        public final void reset() {
            handler = new Handler();
            step = 0;
            run();
        }

        @Override
        public void run() {
            ++step;
            applyFrame(this,step);
        }
    }
}
