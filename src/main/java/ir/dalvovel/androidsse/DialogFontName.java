/*
 * Shows a picker dialog listing rows of a DataTable supplied by a YDialogFontName, either as a
 * card view or as a grid view depending on the global body mode. The supplier gives the table, the
 * key column, the caption column shown in each cell and the column that holds each row's font
 * name. onCreate builds a one-column Sheet in initViews, wires touch handlers on both views, then
 * refreshView fills whichever view is active. Touching a row fires clickEvent and closes the
 * dialog, and getSelectedPK reads the key from the visible view.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class DialogFontName extends CoreDialog implements View.OnClickListener, CellViewOnClickListener
{
    // Data Table ------------------------------------------------------------------------------------------------------
    public Sheet sheet;
    /**
     * Defaults used until the constructor overwrites all three; fontName is a column name, read
     * per row in the card view's After callback, not a font name itself.
     */
    public String pkName = "XID", caption = "XName", fontName = "";

    // Control ---------------------------------------------------------------------------------------------------------
    public YToolBar toolBar;
    public YSpeedGridView gridView;
    public YSpeedCardView cardView;
    /**
     * Matched by identity in onClick(CellView); it is the only cell this dialog reacts to there.
     */
    public CellView returnCell;

    // Feature ---------------------------------------------------------------------------------------------------------
    public ClickEvent clickEvent;
    public LinkerOnSelect linkerOnSelect;
    public YDialogFontName YDialogFontNameProcess;

    // Event ===========================================================================================================
    // Create ----------------------------------------------------------------------------------------------------------
    public DialogFontName(@NonNull Context context, YDialogFontName YDialogFontNameProcess)
    {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        this.YDialogFontNameProcess = YDialogFontNameProcess;
        // The key, caption and font-name column names are read once here, so changing them on the
        // supplier later has no effect on this dialog.
        this.pkName = YDialogFontNameProcess.PKName();
        this.caption = YDialogFontNameProcess.Caption();
        this.fontName = YDialogFontNameProcess.FontName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_type_font_name);
        initViews();
    }

    // Click -----------------------------------------------------------------------------------------------------------
    @Override
    public void onClick(CellView cellView)
    {
        // Return ------------------------------------------------------------------------------------------------------
        if (cellView == returnCell) cancel();
    }

    /**
     * Any view routed here must be a CellView or the cast throws ClassCastException; the click is
     * handed to the cell's Push with this dialog as the listener.
     */
    @Override
    public void onClick(View v)
    {
        ((CellView) v).Push(this);
    }

    // Fill ------------------------------------------------------------------------------------------------------------
    public void ReFill()
    {
        // Needs initViews to have run first, since sheet is only created there; the new table
        // replaces the sheet's data and the active view is refilled.
        DataTable dtTmp = YDialogFontNameProcess.DataTable();
        sheet.DataTable(dtTmp);
        refreshView();
    }

    // View ============================================================================================================
    public final void showCardView()
    {
        cardView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        // Header, body and footer get transparent backgrounds so the dialog container colour set
        // in initViews shows through.
        cardView.HeaderBackColor(Colors.Transparent());
        cardView.BodyBackColor(Colors.Transparent());
        cardView.FooterBackColor(Colors.Transparent());
        cardView.HeaderForeColor(PublicMember.Default.OtherDialog.ForeColor());
        cardView.BodyForeColor(PublicMember.Default.DialogTypeList.ForeColor());
        cardView.FooterForeColor(PublicMember.Default.OtherDialog.ForeColor());
        cardView.BorderColor(PublicMember.Default.OtherDialog.BorderColor());
        cardView.Fill(sheet);
        // Applied after Fill, so the card view is given -1 as its default key once the rows are
        // loaded.
        cardView.DefaultPK(-1L);
    }

    public final void showGridView()
    {
        gridView.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.GONE);
        gridView.Fill(sheet);
    }

    public final void refreshView()
    {
        // Only one of the two views is visible at a time; each show method hides the other before
        // filling it.
        if (isBodyMode())
            showCardView();
        else
            showGridView();
    }

    public long getSelectedPK()
    {
        // The key comes from whichever view matches the current body mode, so a mode change
        // between refreshView and this call would read the hidden view.
        long pk = (isBodyMode()) ? cardView.PK() : gridView.PK();
        return pk;
    }

    // Method ==========================================================================================================
    public float ScreenDensity()
    {
        return getContext().getResources().getDisplayMetrics().density;
    }

    // Initialize ------------------------------------------------------------------------------------------------------
    public final void initViews()
    {
        // Data is pulled from the supplier here on creation; ReFill repeats this pull later.
        DataTable dtTmp = YDialogFontNameProcess.DataTable();
        PublicMember.Default.OtherDialog.Fill(findViewById(R.id.MainContainer_DialogTypeFontName));
        toolBar = findViewById(R.id.DialogTypeFontName_ToolBar);
        PublicMember.Default.OtherDialog.Inherit(toolBar);
        // The sheet is keyed on pkName, the same column the card view later searches with
        // FindDataRow.
        sheet = new Sheet(dtTmp, pkName);
        sheet.DetailHeight(PublicMember.Default.DialogTypeList.Height());
        // Column headers and the footer are hidden, leaving a plain list of caption cells.
        sheet.ColumnVisible(false);
        sheet.FooterVisible(false);
        SheetColumn cField = new SheetColumn(caption, PublicMember.Default.DialogTypeList.Width());
        // Converts 3 dp to pixels; at density 2.0 this is 6 px, passed as the first and third
        // Margin values with zero for the others.
        float pxRight = 3 * ScreenDensity();
        cField.Detail().ForeColor(PublicMember.Default.DialogTypeList.ForeColor());
        cField.Detail().Margin(new Margin(pxRight, 0, pxRight, 0));
        sheet.AddColumn(cField.ColumnType(SheetColumnType.Field).FieldName(caption));
        sheet.AutoFit(true);
        // Grid View ---------------------------------------------------------------------------------------------------
        gridView = findViewById(R.id.DialogTypeFontName_SpeedGridView);
        // Both touch handlers do the same thing: clickEvent fires first, then cancel() closes the
        // dialog; with no handler set a touch just closes it.
        gridView.OnTouchCell = new SheetOnTouchCell()
        {
            @Override
            public void OnTouch(View view, ClickType clickType, SheetColumn column, int row, int pk)
            {
                if (clickEvent != null) clickEvent.Click();
                cancel();
            }
        };
        // Card View ---------------------------------------------------------------------------------------------------
        cardView = findViewById(R.id.DialogTypeFontName_SpeedCardView);
        cardView.OnCellFill = new CardViewOnCellFill()
        {
            @Override
            public void Before(View ViewContainer, View layoutCell, CardSection area, long pk, IField ifield)
            {
            }

            @Override
            public void After(View ViewContainer, View layoutCell, CardSection area, long pk, IField ifield)
            {
                // Only body cells are restyled; header and footer cells keep the font the layout
                // gave them.
                if (area == CardSection.Body)
                {
                    if (ifield != null && ifield instanceof IFont)
                    {
                        IFont _iFont = (IFont) ifield;
                        // Looks up the row by its key so its font-name column can be read; if no
                        // row matches, the cell is left unchanged.
                        DataRow father = cardView.DataTable().FindDataRow(pkName, pk);
                        // Font --------------------------------------------------------------------------------------------
                        if (father != null)
                        {
                            // The name is changed on the result of Clone() and that font is
                            // assigned back to the field, so each row's caption is drawn in the
                            // font its row names.
                            Font font = _iFont.Font().Clone();
                            font.Name(Convert.GetString(father.Column(fontName)));
                            _iFont.Font(font);
                        }
                    }
                }
            }
        };
        cardView.OnTouchCell = new CardViewOnCellClick()
        {
            @Override
            public void OnClick(View view, long pk, View viewContainer)
            {
                if (clickEvent != null) clickEvent.Click();
                cancel();
            }
        };
        // Return ------------------------------------------------------------------------------------------------------
        returnCell = findViewById(R.id.DialogTypeFontName_Return);
        PublicMember.Default.OtherDialog.Inherit(returnCell, this);
        // Must run after all views exist; refreshView then fills the active view with the sheet
        // built above.
        setWindowSize();
        refreshView();
    }

    // Mode ------------------------------------------------------------------------------------------------------------
    public final boolean isBodyMode()
    {
        // The list-or-card choice is global, read from PublicMember.Default on every call rather
        // than stored in the dialog.
        boolean body = PublicMember.Default.BodyMode();
        return body;
    }

    // Size ------------------------------------------------------------------------------------------------------------
    public final void setWindowSize()
    {
        Resources resources = getContext().getResources();
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        int screenHeight = resources.getDisplayMetrics().heightPixels;
        Window wind = getWindow();
        WindowManager.LayoutParams lp = wind.getAttributes();
        // Width is 90% and height 70% of the display; a 1000 px wide screen gives a width of about
        // 900.
        lp.width = Convert.ToInt(screenWidth * 0.90);
        lp.height = Convert.ToInt(screenHeight * 0.70);
    }
}
