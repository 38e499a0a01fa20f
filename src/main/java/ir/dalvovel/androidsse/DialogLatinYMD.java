/*
 * Shows a Gregorian date picker dialog that reads and writes its date as a slash-separated text
 * value. The constructor stores the starting value; initViews falls back to today's date from
 * Calender.MiladiDate when it is blank and loads it into the DatePicker. Select fires clickEvent
 * and closes, Today moves the picker to the current date, and GetValue rebuilds the text from the
 * picker's fields.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

public class DialogLatinYMD extends CoreDialog implements View.OnClickListener, CellViewOnClickListener
{
    // Control ===================================================================================
    public YToolBar toolBar;
    public DatePicker datePicker;
    /**
     * Return is matched by identity, while Select and Today are matched with equals.
     */
    public CellView selectCell, todayCell, returnCell;


    // Event ---------------------------------------------------------------------------------------------------------
    @Override
    public void onClick(View v)
    {
        ((CellView) v).Push(this);
    }

    @Override
    public void onClick(CellView cellView)
    {
        // Return ------------------------------------------------------------------------------------------------------
        if (cellView == returnCell)
        {
            cancel();
        }
        // Select ------------------------------------------------------------------------------------------------------
        else if (cellView.equals(selectCell))
        {
            // clickEvent runs before cancel(), so a handler can still call GetValue while the
            // picker holds the chosen date.
            if (clickEvent != null)
            {
                clickEvent.Click();
            }
            cancel();
        }
        // Today -------------------------------------------------------------------------------------------------------
        else if (cellView.equals(todayCell))
        {
            // Today only moves the picker; the dialog stays open until Select or Return.
            SetValue(Calender.MiladiDate());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_type_latin_y_m_d);
        initViews();
    }

    // Variable -------------------------------------------------------------------------------------------------------
    public ClickEvent clickEvent;

    // Properties =================================================================================
    public String value = "";

    public String GetValue()
    {
        int Year = datePicker.getYear();
        // DatePicker months are zero-based, so one is added to give 1 to 12.
        int Month = datePicker.getMonth() + 1;
        int Day = datePicker.getDayOfMonth();
        // Year, month and day are passed to Methods.SetZero with widths 4, 2 and 2, then joined
        // with slashes; the result is also stored in value.
        String y = Methods.SetZero(Year, 4);
        String m = Methods.SetZero(Month, 2);
        String d = Methods.SetZero(Day, 2);
        value = y + "/" + m + "/" + d;
        return value;
    }

    public void SetValue(String value)
    {
        this.value = value;
        // Reads fixed positions: year from characters 0 to 3, month from 5 to 6, day from 8 to 9,
        // so the separators at 4 and 7 are skipped. A string shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        int Year = Convert.ToInt(this.value.substring(0, 4));
        // One is subtracted because DatePicker expects a zero-based month.
        int Month = Convert.ToInt(this.value.substring(5, 7)) - 1;
        int Day = Convert.ToInt(this.value.substring(8, 10));
        datePicker.updateDate(Year, Month, Day);
    }


    // Create -----------------------------------------------------------------------------------------------------------
    public DialogLatinYMD(@NonNull Context context)
    {
        // An empty starting value makes initViews start at today's date.
        this(context, "");
    }

    public DialogLatinYMD(@NonNull Context context, String value)
    {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        this.value = value;
    }


    // Method ----------------------------------------------------------------------------------------------------------
    public final void initViews()
    {
        PublicMember.Default.OtherDialog.Fill(findViewById(R.id.MainContainer_TypeDateBox));
        toolBar = findViewById(R.id.DialogTypeDate_MainTitle);
        PublicMember.Default.OtherDialog.Inherit(toolBar);
        // Select ------------------------------------------------------------------------------------------------------
        selectCell = findViewById(R.id.DialogTypeDate_Select);
        PublicMember.Default.OtherDialog.InheritButton(selectCell, this);
        // Return ------------------------------------------------------------------------------------------------------
        returnCell = findViewById(R.id.DialogTypeDate_Return);
        PublicMember.Default.OtherDialog.Inherit(returnCell, this);
        // A null value would throw NullPointerException on trim; a blank one is replaced with
        // today's date.
        if (value.trim().length() == 0)
        {
            value = Calender.MiladiDate();
        }
        datePicker = findViewById(R.id.DialogTypeDate_DatePicker);
        // datePicker must be found before this call, since SetValue writes straight into it.
        SetValue(value);
        // Today -------------------------------------------------------------------------------------------------------
        todayCell = findViewById(R.id.DialogTypeLatinDate_ToDay);
        PublicMember.Default.OtherDialog.Inherit(todayCell, this);
        // Resize ------------------------------------------------------------------------------------------------------
        setWindowSize();
    }

    // Method ----------------------------------------------------------------------------------------------------------
    public final void setWindowSize()
    {
        Resources resources = getContext().getResources();
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        int screenHeight = resources.getDisplayMetrics().heightPixels;
        Window wind = getWindow();
        WindowManager.LayoutParams lp = wind.getAttributes();
        lp.width = screenWidth;
        // Width is the full screen width and height 90% of the screen height; a 2000 px tall
        // display gives about 1800.
        lp.height = Convert.ToInt(screenHeight * 0.90);
    }

}
