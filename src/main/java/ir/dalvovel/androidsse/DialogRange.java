/*
 * Dialog that lets the user pick an integer between minValue and maxValue with a SeekBar, with
 * labels for the minimum, the current value and the maximum. The constructor stores the bounds and
 * the start value, and onCreate binds the views; the SeekBar works on an offset scale from 0 to
 * maxValue - minValue. Dragging updates currentValue through updateValueViews. The select key
 * fires clickEvent before closing, so the handler reads the choice with GetRange.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

public class DialogRange extends CoreDialog implements View.OnClickListener, CellViewOnClickListener, SeekBar.OnSeekBarChangeListener {

    public DialogRange(@NonNull Context context, String fontName, int minValue, int maxValue, int currentValue) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        this.fontName = fontName;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.currentValue = currentValue;
    }

    public ClickEvent clickEvent;

    public int GetRange() {
        return this.getCurrentValue();
    }

    /**
     * Stores the value and rewrites all three labels; the min and max labels are rewritten each
     * time even though their text does not change.
     */
    public final void updateValueViews(int newValue) {
        setCurrentValue(newValue);
        minView.Text(Convert.GetString(Integer.valueOf(minValue)));
        valueView.Text(Convert.GetString(Integer.valueOf(this.getCurrentValue())));
        maxView.Text(Convert.GetString(Integer.valueOf(maxValue)));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count; the setProgress call in bindViews reports fromUser as false and
        // so leaves currentValue alone. Progress is offset by minValue: with min 5 and progress 12
        // the value becomes 17.
        if (fromUser) {
            updateValueViews(progress + minValue);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_value_range);
        bindViews();
    }

    /**
     * These initial values are always overwritten, because the constructor body runs after the
     * field initializers and sets all four.
     */
    public String fontName = "";

    public int minValue = 0;

    public int maxValue = 100;

    public int currentValue = 10;

//- GUI -

    public final void bindViews() {
        PublicMember.Default.OtherDialog.Fill(findViewById(R.id.MainContainer_ValueRange));

        toolBar = (YToolBar) findViewById(R.id.DialogValueRange_ToolBar);
        PublicMember.Default.OtherDialog.Inherit(toolBar);

        returnButton = (CellView)findViewById(R.id.DialogValueRange_Return);
        PublicMember.Default.OtherDialog.Inherit(returnButton, this);

        selectButton = (CellView)findViewById(R.id.DialogValueRange_Select);
        PublicMember.Default.OtherDialog.InheritButton(selectButton, this);

        minView = (CellView)findViewById(R.id.DialogValueRange_Min);
        minView.Font().Name(fontName);
        minView.ForeColor(PublicMember.Default.OtherDialog.BodyForeColor());

        valueView = (CellView)findViewById(R.id.DialogValueRange_Value);
        valueView.Font().Name(fontName);
        valueView.ForeColor(PublicMember.Default.OtherDialog.BodyForeColor());

        maxView = (CellView)findViewById(R.id.DialogValueRange_Max);
        maxView.Font().Name(fontName);
        maxView.ForeColor(PublicMember.Default.OtherDialog.BodyForeColor());

        // The labels are filled before the SeekBar is set up, so they show the start value passed
        // to the constructor.
        updateValueViews(getCurrentValue());

        seekBar = (SeekBar) findViewById(R.id.DialogValueRange_SeekBar);
        // Offset scale: min 5, max 20 and current 10 give a SeekBar max of 15 and a progress of 5.
        seekBar.setMax(maxValue - minValue);
        seekBar.setProgress(getCurrentValue() - minValue);
        seekBar.setOnSeekBarChangeListener(this);

        fitWindowToScreen();
    }

    public SeekBar seekBar;

    public YToolBar toolBar;

    public CellView returnButton;

    public CellView selectButton;

    public CellView valueView;

    /**
     * Sets the window width to the shorter screen side, for example 1080 on a 1080 x 2340 display,
     * so the width is the same in portrait and landscape.
     */
    public final void fitWindowToScreen() {
        Resources res = getContext().getResources();
        int minDimension = Math.min(res.getDisplayMetrics().widthPixels, res.getDisplayMetrics().heightPixels);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = minDimension;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public CellView minView;

    public CellView maxView;

    @Override
    public void onClick(View sender) {
        ((CellView)sender).Push(DialogRange.this);
    }

    @Override
    public void onClick(CellView sender) {
        if (sender == returnButton) {
            cancel();
        } else if (sender == selectButton) {
            // The callback runs before the dialog closes.
            if (clickEvent != null) clickEvent.Click();
            cancel();
        }
    }

    public float ScreenDensity() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }
}
