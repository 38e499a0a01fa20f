/*
 * Shows a grid of emoji images from the list passed in and records the key of the one the user
 * taps. onCreate inflates the layout, and initViews styles the header and return button, sizes the
 * window and builds the grid with fillEmojis. Any tap on a cell closes the dialog; a tap on an
 * emoji first stores its PK in selectedId and fires the optional clickEvent.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class DialogEmoji extends CoreDialog implements View.OnClickListener, CellViewOnClickListener {

    public YToolBar titleBar;
    public CellView returnButton;
    public ClickEvent clickEvent;
    public List emojis;
    /**
     * Stays -1 when the dialog closes through the return button or a cancel without an emoji being
     * picked.
     */
    public long selectedId = -1;
    /**
     * Scale factors for the window size; set them before the dialog is shown, because they are
     * read only once during onCreate.
     */
    public float WidthRatio = 1;
    public float HeightRatio = 1;

    public DialogEmoji(@NonNull Context context , List<Emoji> emojis) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(true);
        this.emojis = emojis;
    }

    public long getSelectedId() {
        return selectedId;
    }

    public final void initViews() {
        View mainContainer = this.findViewById(R.id.MainContainer_ValueEmoji);
        PublicMember.Default.OtherDialog.Fill(mainContainer);
        titleBar = this.findViewById(R.id.DialogValueEmoji_MainTitle);
        PublicMember.Default.OtherDialog.Inherit(titleBar);
        returnButton = this.findViewById(R.id.DialogValueEmoji_Return);
        PublicMember.Default.OtherDialog.Inherit(returnButton , this);
        setDialogSize();
        fillEmojis();
    }

    public final void setDialogSize(){
        final Context context = this.getContext();
        Resources resources = context.getResources();
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (resources.getDisplayMetrics().widthPixels * WidthRatio);
        // Height is 90 percent of the display height times HeightRatio: 2000 px with a ratio of
        // 0.5 gives 900.
        layoutParams.height = (int) (resources.getDisplayMetrics().heightPixels * 0.9 * HeightRatio);
    }

    public final void fillEmojis() {

        final List<Emoji> list = this.emojis;

        final Context context = getContext();

        final LinearLayout mainParent = findViewById(R.id.DialogValueEmoji_MainParent);

        mainParent.removeAllViews();

        // A null list leaves the grid cleared and empty.
        if(list == null){
            return;
        }

        Resources resources = context.getResources();

        float dWidth = resources.getDisplayMetrics().widthPixels;

        // Uses the same sizing as the color grid: about one column per 100 dp of width with at
        // least 1, rows equal to the ceiling of size / n, and square cells.
        int realN = (int) (dWidth / resources.getDisplayMetrics().density/100 + 0.5f);

        final int n = (realN > 0) ? realN : 1;

        final int rowC = ((list.size() / n) * n == list.size()) ? list.size() / n : list.size() / n + 1;

        int cellHeight = (int) (dWidth / n);

        int index = -1;

        // Read once from an integer resource and shared by every cell.
        int autoPercent = Convert.Resources.ToInt(R.integer.sse_auto_percent_menu);

        for (int i = 0; i < rowC; i++) {

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));

            List<LinearLayout> linearLayouts = new ArrayList<>();

            for (int addCount = 0; addCount < n; addCount++) {

                LinearLayout linearLayoutSub = new LinearLayout(context);
                linearLayoutSub.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = ((float) 1) / n;
                linearLayoutSub.setLayoutParams(layoutParams);
                linearLayout.addView(linearLayoutSub);
                linearLayouts.add(linearLayoutSub);

            }

            // columns are filled from the last one to the first
            for (int j = linearLayouts.size() - 1; j >= 0; j--) {

                // Once the list runs out, the remaining first columns of the final row are left as
                // empty containers.
                if (index < list.size() - 1) {

                    index++;

                    // emojis is a raw List, so each entry is cast; a non-Emoji entry throws
                    // ClassCastException here.
                    Emoji emoji = (Emoji) list.get(index);

                    long cellId = emoji.PK();

                    CellView cellView = new CellView(context);
                    cellView.PK(cellId);
                    cellView.BackColor(0);
                    cellView.AutoShapePercent(autoPercent);
                    cellView.ViewType(ViewType.Image);
                    cellView.BorderType(BorderType.None);
                    cellView.SelectRid2(PublicMember.Default.DialogMenu.BodySelect2());
                    cellView.Rid(emoji.Rid());
                    cellView.Rid2(emoji.Rid2());
                    cellView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
                    cellView.setOnClickListener(this);
                    linearLayouts.get(j).addView(cellView);

                }

            }

            mainParent.addView(linearLayout);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_value_emoji);
        this.initViews();
    }

    @Override
    public void onClick(View view) {
        ((CellView)view).Push(this);
    }

    @Override
    public void onClick(CellView cell) {
        // The return button only closes the dialog; other cells set selectedId and notify
        // clickEvent before the close below, so listeners can read getSelectedId.
        if(cell != returnButton){
            this.selectedId = cell.PK();
            if(clickEvent != null){
                clickEvent.Click();
            }
        }
        this.cancel();
    }
    
}
