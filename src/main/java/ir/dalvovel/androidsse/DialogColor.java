/*
 * Shows a full-width dialog holding a grid of named color swatches and records the color of the
 * swatch the user taps. The constructor stores the starting color and the RGB mode flag; onCreate
 * inflates the layout, and initViews styles the header and return button, sizes the window and
 * builds the grid with fillColors. Each swatch keeps its color in its view tag. A tap copies that
 * color into the color field, notifies the optional clickEvent, then either shows the RGB channels
 * in a toast or closes the dialog.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class DialogColor extends CoreDialog implements View.OnClickListener, CellViewOnClickListener {

    public YToolBar titleBar;
    public CellView returnButton;
    /**
     * Holds the starting color given to the constructor until a swatch is tapped; GetColor,
     * GetRed, GetGreen and GetBlue all read it through getSelectedColor.
     */
    public int color = 0;
    public ClickEvent clickEvent;
    /**
     * When true, a swatch tap leaves the dialog open and toasts the color's channels instead of
     * closing.
     */
    public boolean showRgb = false;

    public DialogColor(@NonNull Context context , int color ,boolean showRgb) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(true);
        this.color = color;
        this.showRgb = showRgb;
    }

    public DialogColor(@NonNull Context context , int color) {
        this(context  , color , false);
    }

    public int GetColor(){
        return this.getSelectedColor();
    }

    public int GetRed(){
        return Color.red(this.getSelectedColor());
    }

    public int GetGreen(){
        return Color.green(this.getSelectedColor());
    }

    public int GetBlue(){
        return Color.blue(this.getSelectedColor());
    }

    /**
     * Opens a picker starting at color 0 in RGB mode, so each tap shows the channel values and the
     * dialog stays open until the return button or a cancel.
     */
    public static void Viewer(Context context){
        DialogColor dialogColor = new DialogColor(context , 0 , true);
        dialogColor.show();
    }

    public int getSelectedColor() {
        return color;
    }

    public final void initViews() {
        View mainContainer = this.findViewById(R.id.MainContainer_ValueColor);
        PublicMember.Default.OtherDialog.Fill(mainContainer);
        titleBar = this.findViewById(R.id.DialogValueColor_MainTitle);
        PublicMember.Default.OtherDialog.Inherit(titleBar);
        returnButton = this.findViewById(R.id.DialogValueColor_Return);
        PublicMember.Default.OtherDialog.Inherit(returnButton , this);
        setDialogSize();
        fillColors();
    }

    public final void setDialogSize(){
        final Context context = this.getContext();
        Resources resources = context.getResources();
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width spans the whole display; height is 90 percent of the display height, e.g. 2000 px
        // gives 1800.
        layoutParams.width = resources.getDisplayMetrics().widthPixels;
        layoutParams.height = Convert.ToInt( resources.getDisplayMetrics().heightPixels * 0.9);
    }

    public final void fillColors() {

        final List<Colors.Paint> list = new Colors().GetList();

        final Context context = getContext();

        final LinearLayout mainParent = findViewById(R.id.DialogValueColor_MainParent);

        mainParent.removeAllViews();

        Resources resources = context.getResources();

        float dWidth = resources.getDisplayMetrics().widthPixels;

        // Columns per row are the display width in dp divided by 100, rounded: a 1080 px screen at
        // density 3 is 360 dp, and 3.6 + 0.5 truncates to 4 columns.
        int realN = (int) (dWidth / resources.getDisplayMetrics().density/100 + 0.5f);

        final int n = (realN > 0) ? realN : 1;

        // Row count is the ceiling of size / n: 10 colors over 4 columns give 2 full rows plus 1
        // partial row, so 3.
        final int rowC = ((list.size() / n) * n == list.size()) ? list.size() / n : list.size() / n + 1;

        // Cells are as tall as a column is wide, so the swatches are square: 1080 / 4 gives 270
        // px.
        int cellHeight = (int) (dWidth / n);

        int index = -1;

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

                // Stops once the list is used up, so the final row can leave its first columns
                // empty; with 10 colors and 4 columns, the third row fills only its last two
                // columns.
                if (index < list.size() - 1) {

                    index++;

                    int cellId = list.get(index).ID();

                    CellView cellView = new CellView(context);
                    cellView.PK(cellId);
                    cellView.setTag(list.get(index).Color());
                    cellView.Font().Name(PublicMember.Default.DialogBox.Button.Font().Name());
                    cellView.Font().Size(10f);
                    int color = list.get(index).Color();
                    // Text is white only on a pure black swatch and black on every other color.
                    cellView.ForeColor((color == Colors.Black()) ? Colors.White() : Colors.Black());
                    cellView.BackColor(color);
                    cellView.ViewType(ViewType.Text);
                    cellView.Text(list.get(index).Name());
                    cellView.BorderColor(Colors.Black());
                    cellView.BorderWidth(1);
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
        this.setContentView(R.layout.dialog_value_color);
        this.initViews();
    }

    /**
     * Routes a raw view click through the cell's Push method, passing this dialog as the
     * CellViewOnClickListener.
     */
    @Override
    public void onClick(View view) {
        ((CellView)view).Push(this);
    }

    @Override
    public void onClick(CellView cell) {
        if(cell == returnButton){
            this.cancel();
        }else{
            // The swatch tag set in fillColors carries its color, so the field is updated before
            // clickEvent fires and listeners can read it through GetColor.
            this.color = Convert.ToInt(cell.getTag());
            if(clickEvent != null){
                clickEvent.Click();
            }
            if(showRgb){
                Methods.Toast(
                        this.getContext() ,
                        "R = "+this.GetRed()+" , G = " + this.GetGreen() + " , B = "+this.GetBlue());
            }else{
                this.cancel();
            }
        }
    }

}
