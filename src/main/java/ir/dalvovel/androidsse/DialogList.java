/*
 * Shows the rows of a data table supplied by a YDialogList in a cancelable dialog with no title
 * bar, so the user can pick one. The rows appear either as a speed grid with a single caption
 * column or as card views built from a body layout. onCreate inflates the layout, then initViews
 * builds the Sheet, wires the touch and fill callbacks, sizes the window, shows the active view
 * and collapses the filter bar. Grid or card is chosen from the global body mode on every refresh,
 * and getPK reads the selection from that same view. Picking a row runs clickEvent and then
 * cancels the dialog.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public class DialogList extends CoreDialog implements View.OnClickListener, CellViewOnClickListener {

    /**
     * Source of the table, primary-key name, caption field and header; initViews dereferences it
     * without a null check, even though the constructor and a few call sites allow null.
     */
    public YDialogList YDialogListProcess;
    public CardViewOnCardFinished cardFinishedListener;
    public ClickEvent clickEvent = null;
    /**
     * Starts true so that the toggleFilter call at the end of initViews flips it to false, leaving
     * the caption toolbar visible and the filter row hidden when the dialog opens.
     */
    public boolean filterShown = true;
    /**
     * When set to a layout resource, card mode inflates that body per row and fills from the raw
     * DataTable instead of from the sheet.
     */
    public int bodyResource = PublicMember.Default.NoneResource;
    /**
     * Fraction of the screen width used by adjustWindowSize; heightRatio scales the 90% height the
     * same way. Both must be set before onCreate runs to take effect.
     */
    public float widthRatio = 1;
    public float heightRatio = 1;
    public YToolBar toolBar;
    public CellView plusButton;
    public CellView searchButton;
    public CellView speakButton;
    public CellView searchQuitButton;
    public CellView captionView;
    public CellView returnButton;
    public YEditText filterEdit;
    public LinearLayout topLayout;
    public LinearLayout middleLayout;
    public LinkerOnDialogListRowFill rowFillListener = null;
    public LinkerOnPlusClick plusClickListener = null;
    public LinkerOnSelect selectListener = null;
    public Sheet sheet;
    /**
     * Lets the anonymous callbacks in initViews pass the dialog itself to outside listeners,
     * because inside them "this" is the anonymous object.
     */
    public DialogList self = this;
    public YSpeedGridView speedGridView;
    public YSpeedCardView speedCardView;

    /**
     * Only stores state; the views are created later in onCreate, so the view fields stay null
     * until the dialog is shown.
     */
    public DialogList(@NonNull Context context, YDialogList YDialogListProcess) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        this.YDialogListProcess = YDialogListProcess;
        // The card-finished listener is copied once here, so a later change to
        // YDialogListProcess.OnCardFinished is not seen by this dialog.
        if (YDialogListProcess != null)
            cardFinishedListener = YDialogListProcess.OnCardFinished;
    }

    public YSpeedCardView GetSpeedCardView() {
        return speedCardView;
    }

    public YSpeedGridView GetSpeedGridView() {
        return speedGridView;
    }

    /**
     * Requires initViews to have run, since sheet is created there. It pulls a fresh table from
     * the process and redraws whichever view is active.
     */
    public void ReFill() {
        sheet.DataTable(YDialogListProcess.DataTable());
        refreshView();
    }

    public float ScreenDensity() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * True only when a body layout was assigned, which selects the card path that inflates that
     * body for each row.
     */
    public boolean IsBody() {
        return bodyResource != PublicMember.Default.NoneResource;
    }

    public boolean isBodyMode() {
        return PublicMember.Default.BodyMode();
    }

    /**
     * Shows the card view and hides the grid, then applies transparent section backgrounds and the
     * dialog colours.
     */
    public void showCardView() {
        speedCardView.setVisibility(View.VISIBLE);
        speedGridView.setVisibility(View.GONE);
        speedCardView.HeaderBackColor(Colors.Transparent());
        speedCardView.BodyBackColor(Colors.Transparent());
        speedCardView.FooterBackColor(Colors.Transparent());
        speedCardView.HeaderForeColor(PublicMember.Default.OtherDialog.ForeColor());
        speedCardView.BodyForeColor(PublicMember.Default.DialogTypeList.ForeColor());
        speedCardView.FooterForeColor(PublicMember.Default.OtherDialog.ForeColor());
        speedCardView.BorderColor(PublicMember.Default.OtherDialog.BorderColor());
        if (YDialogListProcess != null)
            speedCardView.DefaultPK(YDialogListProcess.DefaultPK());
        // With a body layout the card needs the PK name and the sheet to find each row's key, and
        // it is filled from the DataTable; without one it renders the sheet directly.
        if (IsBody()) {
            speedCardView.Body(bodyResource);
            speedCardView.PKName(YDialogListProcess.PKName());
            speedCardView.Sheet(sheet);
            speedCardView.Fill(sheet.DataTable());
        } else {
            speedCardView.Fill(sheet);
        }
        // Binds the filter box to the card view so typing narrows the shown rows.
        speedCardView.WidgetFilter(filterEdit);
    }

    /**
     * Grid counterpart of showCardView: it only swaps visibility, fills from the sheet and binds
     * the filter box.
     */
    public void showGridView() {
        speedGridView.setVisibility(View.VISIBLE);
        speedCardView.setVisibility(View.GONE);
        speedGridView.Fill(sheet);
        speedGridView.WidgetFilter(filterEdit);
    }

    /**
     * Called by initViews and ReFill; it re-checks the body mode each time, so a mode change takes
     * effect on the next refresh.
     */
    public void refreshView() {
        if (isBodyMode()) {
            showCardView();
        } else {
            showGridView();
        }
        // Hides search for short lists. For example, with MinFilterCount 5, a table of 5 rows
        // hides the button and 6 rows shows it. A null sheet or table leaves it visible.
        if (sheet != null && sheet.DataTable() != null && sheet.DataTable().RowCount() <= PublicMember.Default.DialogTypeList.MinFilterCount())
            searchButton.setVisibility(View.GONE);
        else
            searchButton.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the picked key from the view that refreshView made visible, so the body mode must not
     * change between showing and reading.
     */
    public long getPK() {
        if (isBodyMode())
            return speedCardView.PK();
        else
            return speedGridView.PK();
    }

    /**
     * Order matters: filterEdit must exist before refreshView binds it, and searchButton must
     * exist before refreshView sets its visibility.
     */
    public void initViews() {
        PublicMember.Default.OtherDialog.Fill(findViewById(R.id.SSEDialogTypeList_Top_Master));
        topLayout = findViewById(R.id.DialogTypeList_Top);
        middleLayout = findViewById(R.id.DialogTypeList_Middle);
        middleLayout.setBackgroundColor(PublicMember.Default.OtherDialog.BackColor());
        toolBar = findViewById(R.id.DialogTypeList_ToolBar);
        PublicMember.Default.OtherDialog.Inherit(toolBar);
        filterEdit = findViewById(R.id.DialogTypeList_MyFilter);
        filterEdit.ForeColor(PublicMember.Default.OtherDialog.SearchColor());
        filterEdit.HintColor(PublicMember.Default.OtherDialog.HintColor());
        filterEdit.setHint(PublicMember.Default.DialogTypeList.FilterText());
        if (PublicMember.Default.DialogTypeList.FilterFont() != null) {
            Font filterEditFont = PublicMember.Default.DialogTypeList.FilterFont().Clone().Create();
            filterEdit.Font(filterEditFont);
            filterEdit.SetFont();
        }
        DataTable dataTable = YDialogListProcess.DataTable();
        sheet = new Sheet(dataTable, YDialogListProcess.PKName());
        sheet.DetailHeight(PublicMember.Default.DialogTypeList.Height());
        // One caption column with the column header and footer hidden, so each row shows just its
        // caption text.
        sheet.ColumnVisible(false);
        sheet.FooterVisible(false);
        SheetColumn columnData = new SheetColumn(YDialogListProcess.Caption(), PublicMember.Default.DialogTypeList.Width());
        float density = getContext().getResources().getDisplayMetrics().density;
        columnData.Detail().ForeColor(PublicMember.Default.DialogTypeList.ForeColor());
        // A horizontal margin of 3 dp converted to pixels; at density 2 that is 6 px on each side.
        columnData.Detail().Margin(new Margin(3 * density, 0, 3 * density, 0));
        sheet.AddColumn(columnData.ColumnType(SheetColumnType.Field).FieldName(YDialogListProcess.Caption()));
        sheet.AutoFit(true);
        speedGridView = findViewById(R.id.DialogTypeList_SpeedGridView);
        // Any touched grid cell selects the row. clickEvent runs before cancel, so the handler can
        // still call getPK on the open dialog.
        speedGridView.OnTouchCell = new SheetOnTouchCell() {
            @Override
            public void OnTouch(View View, ClickType clickType, SheetColumn sheetColumn, int PK, int pk2) {
                if (clickEvent != null) {
                    clickEvent.Click();
                }
                cancel();
            }
        };
        // card view
        speedCardView = findViewById(R.id.DialogTypeList_SpeedCardView);
        // Forwards each row's fill, before and after, to rowFillListener with this dialog. The
        // listener is read at call time, so it may be set after creation.
        speedCardView.OnRowFill = new CardViewOnRowFill() {
            @Override
            public void After(View view, int row, DataRow dataRow) {
                if (rowFillListener != null)
                    rowFillListener.OnAfter(self, view, row, dataRow);
            }

            @Override
            public void Before(View view, int row, DataRow dataRow) {
                if (rowFillListener != null)
                    rowFillListener.OnBefore(self, view, row, dataRow);
            }
        };
        speedCardView.OnTouchCell = new CardViewOnCellClick() {
            @Override
            public void OnClick(View sender, long PK, View cell) {
                // A click on the caption field (or any field when ClickAllView is set) picks the row
                if (cell instanceof IField && (YDialogListProcess.ClickAllView() || ((IField) cell).FieldName().trim().toLowerCase().equals(YDialogListProcess.Caption().toLowerCase()))) {
                    if (clickEvent != null) {
                        clickEvent.Click();
                    }
                    cancel();
                    return;
                }
                // A click on any other element of a card is reported as a push with the row key,
                // and the dialog stays open.
                if (selectListener != null) {
                    selectListener.OnPush(self, cell, PK);
                }
            }
        };
        speedCardView.OnCardFinished = new CardViewOnCardFinished() {
            @Override
            public void OnFinished(CardSection cardSection, View view) {
                if (cardFinishedListener != null)
                    cardFinishedListener.OnFinished(cardSection, view);
            }
        };
        plusButton = findViewById(R.id.DialogTypeList_Plus);
        plusButton.SelectRid2(PublicMember.Default.OtherDialog.BodySelect2());
        plusButton.setOnClickListener(this);
        // Checked only once here, so a plus listener assigned after the dialog is created leaves
        // the button invisible.
        if (plusClickListener == null)
            plusButton.setVisibility(View.INVISIBLE);
        searchButton = findViewById(R.id.DialogTypeList_Search);
        PublicMember.Default.OtherDialog.Inherit(searchButton, this);
        speakButton = findViewById(R.id.DialogTypeList_Speak);
        PublicMember.Default.OtherDialog.Inherit(speakButton, this);
        // Voice search is hidden unless the global SpeakSearch setting is on.
        if (!PublicMember.Default.SpeakSearch())
            speakButton.setVisibility(View.GONE);
        searchQuitButton = findViewById(R.id.DialogTypeList_Search_Quit);
        PublicMember.Default.OtherDialog.Inherit(searchQuitButton, this);
        captionView = findViewById(R.id.DialogTypeList_Caption);
        if (YDialogListProcess != null)
            captionView.Text(YDialogListProcess.Header());
        captionView.ForeColor(PublicMember.Default.OtherDialog.ForeColor());
        Font captionFont = new Font(PublicMember.Default.FontName(), PublicMember.Default.DefaultFontSize);
        captionView.Font(captionFont);
        returnButton = findViewById(R.id.DialogTypeList_Return);
        PublicMember.Default.OtherDialog.Inherit(returnButton, this);
        // Sizes the window before filling the views, then the final toggle collapses the filter
        // bar.
        adjustWindowSize();
        refreshView();
        toggleFilter();
    }

    /**
     * While the filter is shown, the caption toolbar (topLayout) is hidden and the box gets focus.
     * Closing it restores the toolbar and resets the active view's filter only if the box holds
     * non-blank text.
     */
    public void toggleFilter() {
        filterShown = !filterShown;
        if (filterShown) {
            topLayout.setVisibility(View.GONE);
            middleLayout.setVisibility(View.VISIBLE);
            filterEdit.requestFocus();
        } else {
            topLayout.setVisibility(View.VISIBLE);
            middleLayout.setVisibility(View.GONE);
            if (filterEdit.getText().toString().trim().length() != 0) {
                if (isBodyMode()) {
                    speedCardView.RestFilter();
                } else {
                    speedGridView.RestFilter();
                }
            }
        }
    }

    /**
     * Worked example: on a 1080×2000 screen with both ratios at 1, the width is 1080 and the
     * height is 2000 × 0.9 = 1800. With heightRatio 0.5 the height becomes 900.
     */
    public void adjustWindowSize() {
        Resources resources = getContext().getResources();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        int screenHeight = resources.getDisplayMetrics().heightPixels;
        int dialogWidth = (int) (screenWidth * widthRatio);
        int heightPercentage = 90;
        int dialogHeight = (int) ((screenHeight * (heightPercentage / 100.0)) * heightRatio);
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
    }

    /**
     * Every view that uses this listener is assumed to be a CellView; the click goes through Push
     * with this dialog, and onClick(CellView) below picks the action.
     */
    @Override
    public void onClick(View v) {
        CellView cellView = (CellView) v;
        cellView.Push(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_type_list);
        initViews();
    }

    /**
     * Dispatches by the identity of the toolbar button. The search and search-quit buttons both
     * call toggleFilter, which flips the current state.
     */
    @Override
    public void onClick(CellView sender) {
        if (sender == plusButton) {
            if (plusClickListener != null) {
                plusClickListener.OnPlusClick(this);
            }
        } else if (sender == returnButton) {
            cancel();
        } else if (sender == searchButton) {
            toggleFilter();
        } else if (sender.equals(speakButton)) {
            Methods.SpeakBox(getContext(), true, filterEdit, true);
        } else if (sender == searchQuitButton) {
            toggleFilter();
        }
    }
}
