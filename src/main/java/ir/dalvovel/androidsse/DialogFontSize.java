/*
 * Shows a dialog for picking a font size with a SeekBar, previewing the chosen size as text in a
 * cell drawn in the given font. The constructor stores the font name and the min, max and current
 * sizes; initViews maps the range onto the SeekBar so progress 0 means minSize. Each user drag
 * updates currentSize through applySize, and the Select cell fires clickEvent before closing, so a
 * handler can read GetFontSize.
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

public class DialogFontSize extends CoreDialog implements View.OnClickListener, CellViewOnClickListener, SeekBar.OnSeekBarChangeListener
{
    // Parameter -------------------------------------------------------------------------------------------------------
    public String fontName = "";
    /**
     * Sizes are bytes, so every value passed through applySize is narrowed by a (byte) cast.
     */
    public byte minSize = 0, maxSize = 100, currentSize = 10;


    // Control ---------------------------------------------------------------------------------------------------------
    public YToolBar toolBar;
    public CellView selectCell, returnCell, fontCell;
    public SeekBar seekBar;


    // Feature ---------------------------------------------------------------------------------------------------------
    public ClickEvent clickEvent;

    // Property --------------------------------------------------------------------------------------------------------
    public byte GetFontSize()
    {
        // Same value as getCurrentSize; callers typically read it from clickEvent after Select.
        return getCurrentSize();
    }


    // Event ===========================================================================================================
    // Create ----------------------------------------------------------------------------------------------------------
    public DialogFontSize(@NonNull Context context, String name, byte min, byte max, byte current)
    {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        fontName = name;
        minSize = min;
        maxSize = max;
        currentSize = current;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_value_fontsize);
        initViews();
    }

    // Click -----------------------------------------------------------------------------------------------------------
    @Override
    public void onClick(CellView cellView)
    {
        // Return ------------------------------------------------------------------------------------------------------
        if (cellView == returnCell)
        {
            // Return closes without firing clickEvent; only Select notifies the caller.
            cancel();
        }
        // Select ------------------------------------------------------------------------------------------------------
        else if (cellView == selectCell)
        {
            if (clickEvent != null) clickEvent.Click();
            cancel();
        }
    }

    /**
     * The view must be a CellView or the cast throws ClassCastException; the click is handed to
     * the cell's Push with this dialog as listener.
     */
    @Override
    public void onClick(View v)
    {
        ((CellView) v).Push(this);
    }

    // SeekBar ---------------------------------------------------------------------------------------------------------
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Progress runs from 0 to maxSize - minSize, so adding minSize restores the size; with min
        // 8 and progress 12 the size becomes 20. Changes made in code, not by the user, are
        // ignored here.
        if (fromUser) applySize(minSize + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }


    // Method ==========================================================================================================
    public float ScreenDensity()
    {
        return getContext().getResources().getDisplayMetrics().density;
    }

    // Initialize ------------------------------------------------------------------------------------------------------
    public final void initViews()
    {
        PublicMember.Default.OtherDialog.Fill(findViewById(R.id.MainContainer_ValueFontSize));
        toolBar = findViewById(R.id.DialogValueFontSize_ToolBar);
        PublicMember.Default.OtherDialog.Inherit(toolBar);
        // Return ------------------------------------------------------------------------------------------------------
        returnCell = findViewById(R.id.DialogValueFontSize_Return);
        PublicMember.Default.OtherDialog.Inherit(returnCell, this);
        // Select ------------------------------------------------------------------------------------------------------
        selectCell = findViewById(R.id.DialogValueFontSize_Select);
        PublicMember.Default.OtherDialog.InheritButton(selectCell, this);
        // Cell Font ---------------------------------------------------------------------------------------------------
        fontCell = findViewById(R.id.DialogValueFontSize_CellView);
        // The preview cell uses the requested font so the user sees the real face at each size.
        fontCell.Font().Name(fontName);
        fontCell.ForeColor(PublicMember.Default.OtherDialog.BodyForeColor());
        // Shows the initial size in the preview before the SeekBar exists, so applySize must not
        // touch seekBar.
        applySize(getCurrentSize());
        // Seek Bar ----------------------------------------------------------------------------------------------------
        seekBar = findViewById(R.id.DialogValueFontSize_SeekBar);
        // The bar covers the range offset by minSize; for min 8, max 40, current 12 the bar gets
        // max 32 and progress 4.
        seekBar.setMax(maxSize - minSize);
        seekBar.setProgress(getCurrentSize() - minSize);
        // The listener is attached after setProgress, so the initial position does not trigger
        // onProgressChanged.
        seekBar.setOnSeekBarChangeListener(this);

        setWindowSize();
    }

    // Size ------------------------------------------------------------------------------------------------------------
    public final void setWindowSize()
    {
        Resources resources = getContext().getResources();
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        int screenHeight = resources.getDisplayMetrics().heightPixels;
        // Width is the smaller screen side, so the dialog is equally wide in portrait and
        // landscape; a 1080 by 2340 display gives 1080. Height is left as it was.
        int mn = Math.min(screenWidth, screenHeight);
        Window wind = getWindow();
        WindowManager.LayoutParams lp = wind.getAttributes();
        lp.width = (int) mn;
    }

    // Method ==========================================================================================================
    public final void applySize(int size)
    {
        // Stores the size, writes its number as the cell text and sets the cell font size, so text
        // and glyph size always match.
        setCurrentSize((byte) size);
        fontCell.Text(Convert.GetString(getCurrentSize()));
        fontCell.Font().Size(size);
    }

    // Size ------------------------------------------------------------------------------------------------------------
    public byte getCurrentSize()
    {
        return currentSize;
    }

    public void setCurrentSize(byte currentSize)
    {
        this.currentSize = currentSize;
    }
}
