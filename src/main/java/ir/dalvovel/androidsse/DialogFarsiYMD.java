/*
 * Shows a dialog for choosing a date held as a zero-padded "YYYY/MM/DD" string in the value field.
 * It offers buttons that step the year, month and day, pickers for year and month, and a 6-by-7
 * grid of day cells. Changes made through the step buttons, pickers, day cells and the today cell
 * go through SetValue, which clamps the day to Calender.MaxDay, rewrites value and calls
 * refreshHeader. refreshHeader updates the header texts and then fillCalendar. onCreate must run
 * first, because it inflates the layout and initViews binds the views that SetValue draws on.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Receives clicks from its own buttons, CellView click callbacks and gestures on the day cells,
 * and routes each to the date-stepping methods below.
 */
public class DialogFarsiYMD extends CoreDialog implements View.OnClickListener, CellViewOnClickListener, CellViewOnGestureDetector {


    /**
     * Invoked by the CellView onClick when the select cell is pressed, just before the dialog is
     * cancelled; it may stay null.
     */
    public ClickEvent SelectClick;

    /**
     * Every method slices this string at the fixed offsets 0-4, 5-7 and 8-10, so it must keep
     * exactly that shape. A blank value is replaced by Calender.PersianDate in initViews.
     */
    public String value = "";
    /**
     * Read in initViews to hide the select cell and in onSingleTapUp to skip the select step, so
     * set it before the dialog is shown.
     */
    public boolean hideSelect = false;
    public YToolBar titleBar;
    public YToolBar footerBar;

    public CellView yearUp10Button;
    public CellView yearUp01Button;
    public CellView monthUpButton;
    public CellView dayUpButton;
    public CellView yearDown10Button;
    public CellView yearDown01Button;
    public CellView monthDownButton;
    public CellView dayDownButton;
    public CellView todayButton;
    public CellView yearText;
    public CellView monthText;
    public CellView dayText;
    public CellView otherText;
    public CellView selectButton;
    public CellView returnButton;

    /**
     * True only while onFling runs Month, so a fling that arrives during that work is ignored.
     */
    public boolean inFling = false;
    /**
     * The seven header cells above the grid, styled in initViews.
     */
    public CellView[] headCells = new CellView[7];
    /**
     * Day cells indexed [row][column]; each cell's tag holds its row digit followed by its column
     * digit, which selectCell reads back.
     */
    public CellView[][] cellGrid = new CellView[6][7];


    public DialogFarsiYMD(@NonNull Context context) {
        this(context, "");
    }

    /**
     * Stores Value directly instead of through SetValue, because SetValue redraws views that only
     * exist once onCreate has run initViews.
     */
    public DialogFarsiYMD(@NonNull Context context, String Value) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        value = Value;
    }


    /**
     * Moves the day one step without crossing into another month; past the last day going forward,
     * or below day 1 going back, the call does nothing.
     */
    public void Day(boolean Next) {
        Integer yearWidth = 4;
        String N = "";
        int Y = Convert.ToInt(this.value.substring(0, 4));
        int M = Convert.ToInt(this.value.substring(5, 7));
        int D = Convert.ToInt(this.value.substring(8, 10));
        int C = Calender.MaxDay(Y, M);
        Integer partWidth = 2;
        if (Next) {
            // Going forward, the limit is 31 for months 1-6 and 30 for months 7-11, while month 12
            // keeps Calender.MaxDay. For example, a value ending /07/30 stays put, while one
            // ending /06/30 becomes /06/31.
            if (M <= 6) {
                C = 31;
            } else if (M <= 11) {
                C = 30;
            }
            if (D < C) {
                SetValue(Methods.SetZero(Y, yearWidth) + "/" + Methods.SetZero(M, partWidth) + "/" + Methods.SetZero(D + 1, partWidth));
                return;
            }
            return;
        }
        // Going back stops at day 1, so a value ending /01 is left unchanged.
        int i = D - 1;
        if (i >= 1) {
            N = Methods.SetZero(Y, yearWidth) + "/" + Methods.SetZero(M, partWidth) + "/" + Methods.SetZero(i, partWidth);
            SetValue(N);
        }
    }


    //Gets
    public String GetValue() {
        return this.value;
    }

    /**
     * Steps the month by one and wraps between 12 and 1, changing the year at the wrap but never
     * above 9999 or below 1; at those ends only the month wraps. The day is trimmed here in some
     * cases, and SetValue clamps whatever remains to the new month's Calender.MaxDay.
     */
    public void Month(boolean Next) {
        int y = Convert.ToInt(this.value.substring(0, 4));
        int m = Convert.ToInt(this.value.substring(5, 7));
        int d = Convert.ToInt(this.value.substring(8, 10));
        int maxDay = Calender.MaxDay(y, m);
        if (Next) {
            // From month 12 the month becomes 1 and the year rises; the day is left for SetValue
            // to clamp.
            if (m == 12) {
                if (y < 9999) {
                    y++;
                }
                m = 1;
            } else {
                m++;
                if (Methods.BetWeen(m, 7, 11) && d == 31) {
                    d = 30;
                } else if (m == 12 && d > maxDay) {
                    d = maxDay;
                }
            }
        } else if (m == 1) {
            if (y > 1) {
                y--;
            }
            m = 12;
            if (Methods.BetWeen(m + 1, 7, 11) && d == 31) {
                d = 30;
            }
        } else {
            m--;
        }
        SetValue(Methods.SetZero(y, 4) + "/" + Methods.SetZero(m, 2) + "/" + Methods.SetZero(d, 2));
    }

    /**
     * Replaces the month and keeps the year, resetting any day above 29 to 1. For example, /05/31
     * picked as month 8 gives /08/01.
     */
    public void SetMonth(int Month) {
        int y = Convert.ToInt(this.value.substring(0, 4));
        int m = Month;
        int d = Convert.ToInt(this.value.substring(8, 10));
        if (d > 29) {
            d = 1;
        }
        SetValue(Methods.SetZero(y, 4) + "/" + Methods.SetZero(m, 2) + "/" + Methods.SetZero(d, 2));
    }


    //Sets
    public void SetValue(String Value) {
        int y = Convert.ToInt(Value.substring(0, 4));
        int m = Convert.ToInt(Value.substring(5, 7));
        int d = Convert.ToInt(Value.substring(8, 10));
        int maxDay = Calender.MaxDay(y, m);
        if (d > maxDay) {
            d = maxDay;
        }
        this.value = Methods.SetZero(y, 4) + "/" + Methods.SetZero(m, 2) + "/" + Methods.SetZero(d, 2);
        refreshHeader();
    }

    /**
     * Replaces the year and keeps the month; as in SetMonth, any day above 29 is reset to 1 before
     * SetValue clamps it.
     */
    public void SetYear(int Year) {
        int y = Year;
        int m = Convert.ToInt(this.value.substring(5, 7));
        int d = Convert.ToInt(this.value.substring(8, 10));
        if (d > 29) {
            d = 1;
        }
        SetValue(Methods.SetZero(y, 4) + "/" + Methods.SetZero(m, 2) + "/" + Methods.SetZero(d, 2));
    }

    /**
     * Adds Years, positive or negative, to the year and leaves month and day for SetValue to
     * clamp. Forward steps are dropped unless y < 9999 - Years; with Years = 10, a year of 9989
     * stays unchanged. Backward steps are dropped if the result would fall below 1.
     */
    public void Year(int Years) {
        String N = "";
        int y = Convert.ToInt(this.value.substring(0, 4));
        int m = Convert.ToInt(this.value.substring(5, 7));
        int d = Convert.ToInt(this.value.substring(8, 10));
        int i = y + Years;
        int partWidth = 2;
        int yearWidth = 4;
        if (Years > 0) {
            if (y < 9999 - Years) {
                N = Methods.SetZero(i, yearWidth) + "/" + Methods.SetZero(m, partWidth) + "/" + Methods.SetZero(d, partWidth);
            } else {
                return;
            }
        } else if (i >= 1) {
            N = Methods.SetZero(i, yearWidth) + "/" + Methods.SetZero(m, partWidth) + "/" + Methods.SetZero(d, partWidth);
        } else {
            return;
        }
        SetValue(N);
    }

    /**
     * Takes the day number shown in the tapped cell and keeps the current year and month. Cells
     * without a tag are ignored, and only text that converts to a positive number changes the
     * value.
     */
    public final void selectCell(CellView Cell) {
        if (Convert.GetString(Cell.getTag()).length() != 0) {
            int FY = Convert.ToInt(this.value.substring(0, 4));
            int FM = Convert.ToInt(this.value.substring(5, 7));
            int FD = Convert.ToInt(this.value.substring(8, 10));
            // The first tag character is the row and the second is the column, matching the tags
            // set in initViews.
            int cx = Convert.ToInt(Convert.GetString(Cell.getTag()).substring(0, 1));
            int cy = Convert.ToInt(Convert.GetString(Cell.getTag()).substring(1, 2));
            int j = Convert.ToInt(this.cellGrid[cx][cy].Text());
            if (j > 0) {
                SetValue(Methods.SetZero(FY, 4) + "/" + Methods.SetZero(FM, 2) + "/" + Methods.SetZero(j, 2));
            }
        }
    }


    /**
     * Binds and styles the views after setContentView, then calls SetValue so the header and grid
     * reflect value. It must run before any other method that reaches SetValue.
     */
    public final void initViews() {
        if (this.value.trim().length() == 0) {
            this.value = Calender.PersianDate();
        }
        PublicMember.Default.OtherDialog.Fill(findViewById(R.id.MainContainer_TypeFarsiYMDBox));
        this.titleBar = findViewById(R.id.DialogTypeFarsiDate_MainTitle);
        PublicMember.Default.OtherDialog.Inherit(this.titleBar);
        this.footerBar = findViewById(R.id.DialogTypeFarsiDate_MainFooter);
        PublicMember.Default.OtherDialog.Inherit(this.footerBar);
        this.yearUp10Button = findViewById(R.id.DialogTypeFarsiDateYearUp10);
        this.yearDown10Button = findViewById(R.id.DialogTypeFarsiDateYearDown10);
        this.yearUp01Button = findViewById(R.id.DialogTypeFarsiDateYearUp01);
        this.yearDown01Button = findViewById(R.id.DialogTypeFarsiDateYearDown01);
        this.monthUpButton = findViewById(R.id.DialogTypeFarsiDateMonthUp);
        this.monthDownButton = findViewById(R.id.DialogTypeFarsiDateMonthDown);
        this.dayUpButton = findViewById(R.id.DialogTypeFarsiDateDayUp);
        this.dayDownButton = findViewById(R.id.DialogTypeFarsiDateDayDown);

        // The eight step buttons get their body style and this dialog through
        // OtherDialog.InheritBody.
        CellView[] cellViews = new CellView[]{this.yearUp10Button, this.yearDown10Button, this.yearUp01Button, this.yearDown01Button, this.monthUpButton, this.monthDownButton, this.dayUpButton, this.dayDownButton};
        for (int i = 0; i < cellViews.length; i = i + 1) {
            PublicMember.Default.OtherDialog.InheritBody(cellViews[i], DialogFarsiYMD.this);
        }
        this.yearText = findViewById(R.id.DialogTypeFarsiDateYearText);
        // Only the year and month texts get this dialog as click listener; onClick(View) opens the
        // matching picker for them.
        this.yearText.setOnClickListener(this);
        this.monthText = findViewById(R.id.DialogTypeFarsiDateMonthText);
        this.monthText.setOnClickListener(this);
        this.dayText = findViewById(R.id.DialogTypeFarsiDateDayText);
        CellView[] cellViews2 = new CellView[]{this.yearText, this.monthText, this.dayText};
        for (int i2 = 0; i2 < cellViews2.length; i2 = i2 + 1) {
            cellViews2[i2].BackColor(PublicMember.Default.DialogTypeFarsiDate.YMDBackColor());
            cellViews2[i2].ForeColor(PublicMember.Default.DialogTypeFarsiDate.YMDForeColor());
            cellViews2[i2].BorderColor(PublicMember.Default.DialogTypeFarsiDate.BorderColor());
            if (PublicMember.Default.DialogTypeFarsiDate.YMDFont() != null) {
                cellViews2[i2].Font(PublicMember.Default.DialogTypeFarsiDate.YMDFont().Clone());
            }
            // The Classic model draws box borders; any other model gets rounded borders with
            // radius 10.
            if (PublicMember.Default.DialogTypeFarsiDate.Model() == DialogFarsiYMDModel.Classic) {
                cellViews2[i2].BorderType(BorderType.Box);
            } else {
                cellViews2[i2].Round(10);
                cellViews2[i2].BorderType(BorderType.Round);
            }
        }
        this.selectButton = findViewById(R.id.DialogTypeFarsiDate_Select);
        PublicMember.Default.OtherDialog.InheritButton((CellView) this.selectButton, this);
        // Hiding the select cell also changes onSingleTapUp, which then only picks the day.
        if (this.hideSelect) {
            this.selectButton.setVisibility(View.GONE);
        }
        returnButton = findViewById(R.id.DialogTypeFarsiDate_Return);
        PublicMember.Default.OtherDialog.Inherit((CellView) this.returnButton,this);
        this.todayButton = findViewById(R.id.DialogTypeFarsiDate_ToDay);
        PublicMember.Default.OtherDialog.Inherit((CellView) this.todayButton,this);
        this.headCells[0] = findViewById(R.id.DialogTypeFarsiDateH0);
        this.headCells[1] = findViewById(R.id.DialogTypeFarsiDateH1);
        this.headCells[2] = findViewById(R.id.DialogTypeFarsiDateH2);
        this.headCells[3] = findViewById(R.id.DialogTypeFarsiDateH3);
        this.headCells[4] = findViewById(R.id.DialogTypeFarsiDateH4);
        this.headCells[5] = findViewById(R.id.DialogTypeFarsiDateH5);
        this.headCells[6] = findViewById(R.id.DialogTypeFarsiDateH6);
        for (int i3 = 0; i3 < this.headCells.length; i3 = i3 + 1) {
            if (PublicMember.Default.DialogTypeFarsiDate.HeadFont() != null) {
                this.headCells[i3].Font(PublicMember.Default.DialogTypeFarsiDate.HeadFont().Clone());
            }
            this.headCells[i3].BackStyle(BackgroundStyle.None);
            this.headCells[i3].BackColor(PublicMember.Default.DialogTypeFarsiDate.ActionBackColor());
            this.headCells[i3].ForeColor(PublicMember.Default.DialogTypeFarsiDate.ActionForeColor());
            this.headCells[i3].BorderColor(PublicMember.Default.DialogTypeFarsiDate.BorderColor());
            if (PublicMember.Default.DialogTypeFarsiDate.Model() == DialogFarsiYMDModel.Classic) {
                this.headCells[i3].BorderType(BorderType.Box);
            } else {
                this.headCells[i3].BorderWidth(3);
                this.headCells[i3].BorderType(BorderType.BottomLine);
            }
        }
        // Layout ids name the column and then the row (D{column}{row}), while the array is
        // [row][column], so D30 lands at cellGrid[0][3].
        this.cellGrid[0][0] = findViewById(R.id.DialogTypeFarsiDateD00);
        this.cellGrid[0][1] = findViewById(R.id.DialogTypeFarsiDateD10);
        this.cellGrid[0][2] = findViewById(R.id.DialogTypeFarsiDateD20);
        this.cellGrid[0][3] = findViewById(R.id.DialogTypeFarsiDateD30);
        this.cellGrid[0][4] = findViewById(R.id.DialogTypeFarsiDateD40);
        this.cellGrid[0][5] = findViewById(R.id.DialogTypeFarsiDateD50);
        this.cellGrid[0][6] = findViewById(R.id.DialogTypeFarsiDateD60);
        this.cellGrid[1][0] = findViewById(R.id.DialogTypeFarsiDateD01);
        this.cellGrid[1][1] = findViewById(R.id.DialogTypeFarsiDateD11);
        this.cellGrid[1][2] = findViewById(R.id.DialogTypeFarsiDateD21);
        this.cellGrid[1][3] = findViewById(R.id.DialogTypeFarsiDateD31);
        this.cellGrid[1][4] = findViewById(R.id.DialogTypeFarsiDateD41);
        this.cellGrid[1][5] = findViewById(R.id.DialogTypeFarsiDateD51);
        this.cellGrid[1][6] = findViewById(R.id.DialogTypeFarsiDateD61);
        this.cellGrid[2][0] = findViewById(R.id.DialogTypeFarsiDateD02);
        this.cellGrid[2][1] = findViewById(R.id.DialogTypeFarsiDateD12);
        this.cellGrid[2][2] = findViewById(R.id.DialogTypeFarsiDateD22);
        this.cellGrid[2][3] = findViewById(R.id.DialogTypeFarsiDateD32);
        this.cellGrid[2][4] = findViewById(R.id.DialogTypeFarsiDateD42);
        this.cellGrid[2][5] = findViewById(R.id.DialogTypeFarsiDateD52);
        this.cellGrid[2][6] = findViewById(R.id.DialogTypeFarsiDateD62);
        this.cellGrid[3][0] = findViewById(R.id.DialogTypeFarsiDateD03);
        this.cellGrid[3][1] = findViewById(R.id.DialogTypeFarsiDateD13);
        this.cellGrid[3][2] = findViewById(R.id.DialogTypeFarsiDateD23);
        this.cellGrid[3][3] = findViewById(R.id.DialogTypeFarsiDateD33);
        this.cellGrid[3][4] = findViewById(R.id.DialogTypeFarsiDateD43);
        this.cellGrid[3][5] = findViewById(R.id.DialogTypeFarsiDateD53);
        this.cellGrid[3][6] = findViewById(R.id.DialogTypeFarsiDateD63);
        this.cellGrid[4][0] = findViewById(R.id.DialogTypeFarsiDateD04);
        this.cellGrid[4][1] = findViewById(R.id.DialogTypeFarsiDateD14);
        this.cellGrid[4][2] = findViewById(R.id.DialogTypeFarsiDateD24);
        this.cellGrid[4][3] = findViewById(R.id.DialogTypeFarsiDateD34);
        this.cellGrid[4][4] = findViewById(R.id.DialogTypeFarsiDateD44);
        this.cellGrid[4][5] = findViewById(R.id.DialogTypeFarsiDateD54);
        this.cellGrid[4][6] = findViewById(R.id.DialogTypeFarsiDateD64);
        this.cellGrid[5][0] = findViewById(R.id.DialogTypeFarsiDateD05);
        this.cellGrid[5][1] = findViewById(R.id.DialogTypeFarsiDateD15);
        this.cellGrid[5][2] = findViewById(R.id.DialogTypeFarsiDateD25);
        this.cellGrid[5][3] = findViewById(R.id.DialogTypeFarsiDateD35);
        this.cellGrid[5][4] = findViewById(R.id.DialogTypeFarsiDateD45);
        this.cellGrid[5][5] = findViewById(R.id.DialogTypeFarsiDateD55);
        this.cellGrid[5][6] = findViewById(R.id.DialogTypeFarsiDateD65);
        for (int i4 = 0; i4 < this.cellGrid.length; i4 = i4 + 1) {
            for (int j = 0; j < this.cellGrid[i4].length; j = j + 1) {
                if (PublicMember.Default.DialogTypeFarsiDate.CellFont() != null) {
                    this.cellGrid[i4][j].Font(PublicMember.Default.DialogTypeFarsiDate.CellFont().Clone());
                }
                // For example, row 4 column 2 gets the tag "42", which selectCell splits back at
                // characters 0 and 1.
                this.cellGrid[i4][j].setTag("" + i4 + j);
                // Gesture detection sends flings and taps on every day cell to onFling and
                // onSingleTapUp below.
                this.cellGrid[i4][j].GestureDetector(true);
                this.cellGrid[i4][j].OnGestureDetector = DialogFarsiYMD.this;
                styleCell(this.cellGrid[i4][j]);
            }
        }
        this.otherText = findViewById(R.id.DialogTypeFarsiDate_Other);
        this.otherText.ForeColor(PublicMember.Default.OtherDialog.ForeColor());
        if (PublicMember.Default.DialogTypeFarsiDate.TextFont() != null) {
            this.otherText.Font(PublicMember.Default.DialogTypeFarsiDate.TextFont().Clone());
        }
        sizeWindow();
        // When Methods.isDisplayRotation reports true, the month container is made invisible but
        // still takes its space.
        if (Methods.isDisplayRotation()) {
            LinearLayout monthContainer = findViewById(R.id.MonthContainer_TypeFarsiYMDBox);
            monthContainer.setVisibility(View.INVISIBLE);
        }
        // Normalises the value and fills the header and grid for the first time.
        SetValue(this.value);
    }


    /**
     * Offers the twelve month names in a DialogGeneralList keyed on MID. The Position the list
     * reports is passed to SetMonth as the month number.
     */
    public final void showMonthPicker() {
        int m;

        DataTable monthDT = new DataTable();
        monthDT.AddColumn("MID", DataType.Int);
        monthDT.AddColumn("MName", DataType.String);
        for (m = 1; m <= 12; m++) {
            monthDT.AddRow(m, Calender.MonthName(m));
        }
        DialogGeneralList SG = new DialogGeneralList(getContext(), monthDT, "MID", R.layout.card_dialog_general_list_month, 3);
        SG.CellClick = new IDialogGeneralListClick() {
            @Override
            public void OnClick(View AView, long Position, View Data) {
                SetMonth((int) Position);
            }
        };
        SG.show();
    }

    /**
     * Resets a cell to the base date colours and border. fillCalendar calls it on every cell
     * first, so weekend and selection marks from a previous month do not carry over.
     */
    public final void styleCell(CellView Cell) {
        Cell.BackColor(PublicMember.Default.DialogTypeFarsiDate.CellDateBackColor());
        Cell.ForeColor(PublicMember.Default.DialogTypeFarsiDate.CellDateForeColor());
        Cell.BorderColor(PublicMember.Default.DialogTypeFarsiDate.BorderColor());
        if (PublicMember.Default.DialogTypeFarsiDate.Model() == DialogFarsiYMDModel.Classic) {
            Cell.BorderType(BorderType.Box);
        } else {
            Cell.BorderType(BorderType.None);
        }
    }

    /**
     * Clears all 42 cells, then writes days 1 to MaxDay into consecutive slots starting at the
     * weekday index of day 1. Slot wid maps to row wid / 7 and column wid % 7. If
     * Calender.WeekDayID returns 3, day 1 sits at row 0 column 3, day 5 at row 1 column 0, and day
     * 31 at row 4 column 5.
     */
    public final void fillCalendar(int Year, int Month, int Day) {
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                this.cellGrid[i][j].Text("");
                styleCell(this.cellGrid[i][j]);
            }
        }
        int FY = Year;  //year
        int FM = Month;  //month
        String N = Methods.SetZero(FY, 4) + "/" + Methods.SetZero(FM, 2) + "/" + Methods.SetZero(1, 2);
        int j2 = 0;
        int MaxDay = Calender.MaxDay(FY, FM);
        int wid = Calender.WeekDayID(N);
        for (int i2 = 0; i2 < MaxDay; i2++) {
            int cx = Convert.ToInt(wid / 7);
            int cy = wid - (cx * 7);
            N = Methods.SetZero(FY, 4) + "/" + Methods.SetZero(FM, 2) + "/" + Methods.SetZero(j2 + 1, 2);
            // Cells in the last column get the end-date fore colour.
            if (cy == 6) {
                this.cellGrid[cx][cy].ForeColor(PublicMember.Default.DialogTypeFarsiDate.EndDateForeColor());
            }
            // The cell whose full date string equals value gets the selection colours. In the
            // Simple model it is also drawn as a circle bordered in its own back colour.
            if (N.equals(this.value)) {
                this.cellGrid[cx][cy].BackColor(PublicMember.Default.DialogTypeFarsiDate.SelectDateBackColor());
                this.cellGrid[cx][cy].ForeColor(PublicMember.Default.DialogTypeFarsiDate.SelectDateForeColor());
                if (PublicMember.Default.DialogTypeFarsiDate.Model() == DialogFarsiYMDModel.Simple) {
                    CellView CC = this.cellGrid[cx][cy];
                    this.cellGrid[cx][cy].BorderColor(CC.BackColor());
                    this.cellGrid[cx][cy].BorderType(BorderType.Circle);
                }
            }
            this.cellGrid[cx][cy].Text(Convert.GetString(Integer.valueOf(j2 + 1)));
            j2++;
            wid++;
        }
        // Shows the Calender.S2M result for value, reading its characters 5-6 as the month number
        // for MiladiMonthName.
        String opd = Calender.S2M(this.value);
        CellView cellView2 = this.otherText;
        cellView2.Text(opd + " (" + Calender.MiladiMonthName(Convert.ToByte(opd.substring(5, 7))) + ")");
    }


    /**
     * Sets the window attributes to the full display width and 90 percent of the display height; a
     * display 2000 pixels high gives 1800.
     */
    public final void sizeWindow() {
        Resources resources = getContext().getResources();
        android.view.WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = resources.getDisplayMetrics().widthPixels;
        layoutParams.height = Convert.ToInt(resources.getDisplayMetrics().heightPixels * 0.9);
    }

    /**
     * Writes the year and day as plain numbers, dropping leading zeros, and the month as its name,
     * then rebuilds the grid.
     */
    public final void refreshHeader() {
        int FY = Convert.ToInt(value.substring(0, 4));
        yearText.Text(Convert.GetString(FY));
        int FM = Convert.ToInt(value.substring(5, 7));
        monthText.Text(Calender.MonthName(FM));
        int FD = Convert.ToInt(value.substring(8, 10));
        dayText.Text(Convert.GetString(FD));
        fillCalendar(FY, FM, FD);
    }


    /**
     * Lists years from Calender.PersianYear downward, MaxYear + 1 rows in all, so MaxYear 50 gives
     * 51 rows. The clicked Position is passed to SetYear as the year.
     */
    public final void showYearPicker() {
        short fy = Calender.PersianYear();
        DataTable yearDT = new DataTable();
        yearDT.AddColumn("YID", DataType.Int);

        for (int i = fy; i >= fy - PublicMember.Default.DialogTypeFarsiDate.MaxYear(); i--) {
            yearDT.AddRow(i);
        }
        DialogGeneralList SG = new DialogGeneralList(getContext(), yearDT, "YID", R.layout.card_dialog_general_list_year, 4);
        SG.CellClick = new IDialogGeneralListClick() {
            @Override
            public void OnClick(View AView, long Position, View Data) {
                SetYear((int) Position);
            }
        };
        SG.show();
    }


    /**
     * Handles the step buttons and the two picker texts. Any other view is cast to CellView and
     * handed to its Push with this dialog; onSingleTapUp reaches the select cell this way.
     */
    @Override
    public void onClick(View ChildView) {
        if (ChildView.equals(this.yearUp10Button)) {
            Year(10);
        } else if (ChildView.equals(this.yearUp01Button)) {
            Year(1);
        } else if (ChildView.equals(this.monthUpButton)) {
            Month(true);
        } else if (ChildView.equals(this.dayUpButton)) {
            Day(true);
        } else if (ChildView.equals(this.yearDown10Button)) {
            Year(-10);
        } else if (ChildView.equals(this.yearDown01Button)) {
            Year(-1);
        } else if (ChildView.equals(this.monthDownButton)) {
            Month(false);
        } else if (ChildView.equals(this.dayDownButton)) {
            Day(false);
        } else if (ChildView.equals(this.yearText)) {
            showYearPicker();
        } else if (ChildView.equals(this.monthText)) {
            showMonthPicker();
        } else {
            ((CellView) ChildView).Push(DialogFarsiYMD.this);
        }
    }

    /**
     * The layout has to be set before initViews, since initViews looks up all of its views in it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_type_farsi_y_m_d);
        initViews();
    }

    /**
     * A fling counts only when its speed on either axis, in pixels per second, exceeds the cell's
     * width or height. It steps back a month only when it has no rightward and some downward
     * speed. Any other counting fling steps forward, including a purely leftward one.
     */
    @Override
    public boolean onFling(CellView Cell, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!this.inFling) {
            int vX = Math.abs((int) velocityX);
            boolean pX = velocityX > 0.0f;
            int vY = Math.abs((int) velocityY);
            boolean pY = velocityY > 0.0f;
            if (vX > Cell.getWidth() || vY > Cell.getHeight()) {
                this.inFling = true;
                Month(pX || !pY);
                this.inFling = false;
            }
        }
        return true;
    }

    /**
     * The return cell cancels, the select cell fires SelectClick and then cancels, and the today
     * cell sets value to Calender.PersianDate; other cells are ignored.
     */
    @Override
    public void onClick(CellView ChildCell) {
        if (ChildCell.equals(this.returnButton)) {
            cancel();
        } else if (ChildCell.equals(this.selectButton)) {
            ClickEvent clickEvent=SelectClick;
            if (clickEvent != null) clickEvent.Click();
            cancel();
        } else if (ChildCell.equals(this.todayButton)) {
            SetValue(Calender.PersianDate());
        }
    }


    /**
     * Picks the tapped day and then, unless hideSelect is set, passes the select cell to
     * onClick(View). Because of the cast that overload runs, not the CellView one, so the cell's
     * Push is what gets called.
     */
    @Override
    public boolean onSingleTapUp(CellView Cell, MotionEvent e) {
        selectCell(Cell);
        if (!hideSelect) onClick((View) DialogFarsiYMD.this.selectButton);
        return true;
    }

    /**
     * Double taps are consumed without any effect.
     */
    @Override
    public boolean onDoubleTap(CellView Cell, MotionEvent e) {
        return true;
    }

    /**
     * Returning true from onDown lets the detector go on to report taps and flings for the cell.
     */
    @Override
    public boolean onDown(CellView Cell, MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(CellView Cell, MotionEvent e) {
    }

    /**
     * Scrolls are consumed without any effect.
     */
    @Override
    public boolean onScroll(CellView Cell, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }


}
