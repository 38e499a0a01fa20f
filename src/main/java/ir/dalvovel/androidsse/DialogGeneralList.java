/*
 * Shows a DataTable as a list of cells built from a caller-supplied layout in a YSpeedRecyclerView
 * with a given span count and right-to-left order. initViews configures the recycler, installs the
 * touch and fill callbacks, then fillList wraps the table in a Sheet and fills the view. Touching
 * a cell forwards the touch to CellClick and closes the dialog.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public class DialogGeneralList extends CoreDialog
{
    // Data Table ------------------------------------------------------------------------------------------------------
    public DataTable dataTable;
    /**
     * Passed as the Sheet's second argument, the same slot DialogFontName fills with its key
     * column name.
     */
    public String sheetName;
    public int layoutRes;
    /**
     * Number of columns in the recycler grid; set before filling so the layout uses it from the
     * start.
     */
    public int spanCount;

    // Control ---------------------------------------------------------------------------------------------------------
    public YSpeedRecyclerView recyclerView;

    // Feature ---------------------------------------------------------------------------------------------------------
    public IDialogGeneralListClick CellClick;

    // Event -----------------------------------------------------------------------------------------------------------
    public DialogGeneralList(@NonNull Context context, DataTable dt, String xName, @LayoutRes int _layoutRes, int _spanCount)
    {
        super(context);
        dataTable = dt;
        sheetName = xName;
        layoutRes = _layoutRes;
        spanCount = _spanCount;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_general_list);
        initViews();
    }

    // Fill ------------------------------------------------------------------------------------------------------------
    public final void fillList()
    {
        // The body layout is set before Fill so every created cell uses layoutRes.
        recyclerView.Body(layoutRes);
        // A new Sheet is made on each call, built from the table given to the constructor.
        Sheet sheet = new Sheet(dataTable, sheetName);
        recyclerView.Fill(sheet);
    }

    // Method ----------------------------------------------------------------------------------------------------------
    public final void initViews()
    {
        PublicMember.Default.OtherDialog.Fill(findViewById(R.id.MainContainer_DialogGeneralList));
        recyclerView = findViewById(R.id.GeneralList_SpeedRecyclerView);

        recyclerView.SpanCount(spanCount);
        // SpanSquare(false) and RightToLeft(true) are set once here, before any fill.
        recyclerView.SpanSquare(false);
        recyclerView.RightToLeft(true);
        recyclerView.OnTouchCell = new CardViewOnCellClick()
        {
            @Override
            public void OnClick(View view, long pk, View viewContainer)
            {
                // Touches are acted on only when the container is an IField and CellClick is set;
                // otherwise the dialog stays open and nothing happens.
                if (viewContainer instanceof IField)
                {
                    if (CellClick != null)
                    {
                        CellClick.OnClick(view, pk, viewContainer);
                        // The dialog closes only after CellClick has run.
                        cancel();
                    }
                }
            }
        };

        recyclerView.OnCellFill = new CardViewOnCellFill()
        {
            @Override
            public void Before(View ViewContainer, View layoutCell, CardSection area, long pk, IField ifield)
            {
                // Runs before each cell is filled; any IColor field gets the fore colour from the
                // DialogTypeFarsiDate settings, whatever section it is in.
                if (ifield instanceof IColor)
                {
                    ((IColor) ifield).ForeColor(PublicMember.Default.DialogTypeFarsiDate.CellDateForeColor());
                }
            }

            @Override
            public void After(View ViewContainer, View layoutCell, CardSection area, long pk, IField ifield)
            {
            }
        };
        // Resize ------------------------------------------------------------------------------------------------------
        setWindowSize();
        // Filling comes last so the callbacks above are in place before any cell is created.
        fillList();
    }

    // Method ----------------------------------------------------------------------------------------------------------
    public final void setWindowSize()
    {
        Resources resources = getContext().getResources();
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        int screenHeight = resources.getDisplayMetrics().heightPixels;
        Window wind = getWindow();
        WindowManager.LayoutParams lp = wind.getAttributes();
        // Width is the full screen width and height 90% of the screen height; a 2000 px tall
        // display gives about 1800.
        lp.width = screenWidth;
        lp.height = Convert.ToInt(screenHeight * 0.90);
    }
}
