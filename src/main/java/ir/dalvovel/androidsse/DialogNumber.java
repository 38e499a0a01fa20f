/*
 * Numeric keypad dialog that edits a number as text and returns it through clickEvent. A caller
 * picks ShowInteger, ShowFloat or ShowMoney, which set valueType and then call configure;
 * configure stores the limits and shows the dialog. The first show runs onCreate and bindViews,
 * which read those flags to style the value view and to attach listeners to the minus, point and
 * slash keys. Key presses go through onClick(View) into updateDisplay, which enforces maxLength
 * and fits the font. The toolbar keys come back to onClick(CellView), where select copies
 * displayText into value and then fires clickEvent.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

public class DialogNumber extends CoreDialog implements View.OnClickListener, CellViewOnClickListener {

    /**
     * The title feature is requested here because requestWindowFeature must come before
     * setContentView, which onCreate calls.
     */
    public DialogNumber(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
    }

    public ClickEvent clickEvent;

    /**
     * Committed result: refreshDisplay uses it as the starting text, and it is only replaced from
     * displayText when select is pressed.
     */
    public String value;

    public String GetValue() {
        return this.value;
    }

    public void SetValue(String value) {
        this.value = value;
    }

    /**
     * Text being edited; every key press builds the next candidate from it and passes that to
     * updateDisplay, which adopts it only if it fits maxLength.
     */
    public String displayText;

    public float ScreenDensity() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Upper bound on the characters of displayText; updateDisplay drops a longer candidate and
     * keeps the previous text.
     */
    public byte maxLength;

    /**
     * Non-zero enables the point key in bindViews; it is only compared against 0.
     */
    public byte allowFloat;

    public boolean allowNegative;

    public boolean allowSlash;

    public ValueType valueType;

    /**
     * The fields must be set before showAndRefresh, because the first show runs bindViews, which
     * reads allowNegative, allowFloat, allowSlash and valueType to wire the keys.
     */
    public void configure(String value, byte maxLength, byte allowFloat, boolean allowNegative, boolean allowSlash) {
        this.value = value;
        this.maxLength = maxLength;
        this.allowFloat = allowFloat;
        this.allowNegative = allowNegative;
        this.allowSlash = allowSlash;
        showAndRefresh();
    }

    /**
     * valueType is set before configure so that bindViews sees it; integers never get the point or
     * slash keys.
     */
    public void ShowInteger(long value, byte maxLength, boolean allowNegative) {
        valueType = ValueType.Integer;
        configure(Convert.GetString(value), maxLength, (byte) 0, allowNegative, false);
    }

    public void ShowInteger(long value, byte maxLength) {
        ShowInteger(value, maxLength, false);
    }

    public void ShowFloat(String value, byte maxLength, byte allowFloat, boolean allowNegative) {
        valueType = ValueType.Float;
        configure(value, maxLength, allowFloat, allowNegative, false);
    }

    public void ShowFloat(String value, byte maxLength, byte allowFloat) {
        ShowFloat(value, maxLength, allowFloat, false);
    }

    /**
     * show comes first so that onCreate has bound valueView before refreshDisplay measures it.
     */
    public void showAndRefresh() {
        show();
        refreshDisplay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_value_number);
        bindViews();
    }

    public final void refreshDisplay() {
        updateDisplay(value);
    }

    /**
     * Money takes no minus, point or slash, and updateDisplay passes its text through
     * Convert.ToLong and Convert.GetString on every change.
     */
    public void ShowMoney(long value, byte maxLength) {
        valueType = ValueType.Money;
        configure(Convert.GetString(value), maxLength, (byte) 0, false, false);
    }

    public YToolBar toolBar;

    public CellView selectButton;

    public CellView pasteButton;

    public CellView copyButton;

    public CellView closeButton;

    public CellView valueView;

    /**
     * Keypad digits by row: 1-3, 4-6, 7-9, then 0, 00 and 000, as bound in bindViews.
     */
    public CellView[][] digitButtons = new CellView[4][3];

    /**
     * Indexes 0 to 3 are the minus, point, slash and delete keys; onClick(View) tells them apart
     * by index.
     */
    public CellView[] operatorButtons = new CellView[4];

    @Override
    public void onClick(CellView sender) {
        if (sender == closeButton) {
            cancel();
        } else if (sender == copyButton) {
            // Nothing is copied or announced when the display is empty.
            if (displayText.length() > 0) {
                Methods.CopyText(displayText);
                Methods.Toast(PublicMember.Copied());
            }
        } else if (sender == pasteButton) {

        } else if (sender == selectButton) {
            // value is updated before clickEvent fires, so the handler can read the new number
            // with GetValue.
            SetValue(displayText);
            if (clickEvent != null) clickEvent.Click();
            cancel();
        }
    }

    public final void updateDisplay(String newValue) {
        // An over-long candidate is ignored, so the display keeps its previous text and never
        // exceeds maxLength.
        if (newValue.length() <= maxLength) {
            if (valueType == ValueType.Money) {
                displayText = Convert.GetString(Convert.ToLong(newValue));
            } else {
                displayText = newValue;
            }
            float valueViewWidth = valueView.getWidth();
            // Left and right padding are counted twice, which gives a margin in the fit test.
            float valueViewPadding = (valueView.getPaddingLeft() + valueView.getPaddingRight()) * 2;
            // Shrink the font from 40 until the text fits; fall back to 30 if nothing down to 10 fits
            int size = 40;
            boolean fontSizeOK = false;
            while (!fontSizeOK) {
                if (size >= 10) {
                    float fontSize = size * ScreenDensity();
                    Font font = valueView.Font().Clone();
                    font.Size(fontSize);
                    font.Create();

                    // The text is measured with a zero added on each side. For example, if it is
                    // too wide at 40 and 39 but fits at 38, size ends at 38. If the view width is
                    // still 0, nothing fits and the loop falls through to 30.
                    float textLength = Graphics.DrawTextSize(new Paint(), "0" + displayText + "0", font).width() + valueViewPadding;
                    if (textLength < valueViewWidth) {
                        fontSizeOK = true;
                        break;
                    } else --size;
                } else {
                    fontSizeOK = true;
                    size = 30;
                    break;
                }
            }
            // The chosen size is applied without the ScreenDensity scaling used in the
            // measurement, and the font is rebuilt with Create before the text is set.
            valueView.Font().Size(size);
            valueView.Font().Create();
            valueView.Text(displayText);
        }
    }

    @Override
    public void onClick(View view) {
        // Toolbar keys are handed to CellView.Push with this dialog as the
        // CellViewOnClickListener.
        if (Methods.InList(view, new View[]{closeButton, copyButton, pasteButton, selectButton})) {
            ((CellView) view).Push(this);
        } else if (view == operatorButtons[0]) {
            // Minus is only a prefix, added once and never to an empty display.
            if ((displayText.length() > 0) && (!displayText.substring(0, 1).equals("-")))
                updateDisplay("-" + displayText);
        } else if (view == operatorButtons[1]) {
            // Point and slash are each added at most once; Methods.At must return -1 for the
            // character.
            if (Methods.At(".", displayText) == -1) updateDisplay(displayText + ".");
        } else if (view == operatorButtons[2]) {
            if (Methods.At("/", displayText) == -1) updateDisplay(displayText + "/");
        } else if (view == operatorButtons[3]) {
            // Delete drops the last character and leaves an empty display alone.
            if (displayText.length() > 0) updateDisplay(displayText.substring(0, displayText.length() - 1));
        } else {
            // Any other clicked view is taken as a digit key, and its text is converted with
            // Methods.FN2EN before it is appended.
            CellView control = (CellView)view;
            if (valueType == ValueType.Money) {
                // In money mode a zero display is cleared first so that the digit replaces it:
                // display 0 and key 5 give 5 rather than 05.
                if (Convert.ToLong(displayText) == 0) displayText = "";
            }
            updateDisplay(displayText + Methods.FN2EN(control.Text()));
        }
    }

    public final void bindViews() {
        PublicMember.Default.OtherDialog.Fill(findViewById(R.id.DialogValueNumber_Top_Master));

        toolBar = (YToolBar) findViewById(R.id.DialogValueNumber_MainTitle);
        PublicMember.Default.OtherDialog.Inherit(toolBar);

        selectButton = (CellView)findViewById(R.id.DialogValueNumber_Select);
        PublicMember.Default.OtherDialog.InheritButton(selectButton, this);

        pasteButton = (CellView)findViewById(R.id.DialogValueNumber_Paste);
        PublicMember.Default.OtherDialog.Inherit(pasteButton, this);
        // Paste and copy are hidden, so only select and close show in the toolbar.
        pasteButton.setVisibility(View.GONE);

        copyButton = (CellView)findViewById(R.id.DialogValueNumber_Copy);
        PublicMember.Default.OtherDialog.Inherit(copyButton, this);
        copyButton.setVisibility(View.GONE);

        closeButton = (CellView)findViewById(R.id.DialogValueNumber_Return);
        PublicMember.Default.OtherDialog.Inherit(closeButton, this);

        valueView = (CellView)findViewById(R.id.DialogValueNumber_Value);
        PublicMember.Default.OtherDialog.InheritKeyNoClick(valueView);
        valueView.ForeColor(PublicMember.Default.OtherDialog.ForeColor2());
        valueView.Font().Name("?");

        digitButtons[0][0] = (CellView)findViewById(R.id.DialogValueNumber_1);
        digitButtons[0][1] = (CellView)findViewById(R.id.DialogValueNumber_2);
        digitButtons[0][2] = (CellView)findViewById(R.id.DialogValueNumber_3);
        digitButtons[1][0] = (CellView)findViewById(R.id.DialogValueNumber_4);
        digitButtons[1][1] = (CellView)findViewById(R.id.DialogValueNumber_5);
        digitButtons[1][2] = (CellView)findViewById(R.id.DialogValueNumber_6);
        digitButtons[2][0] = (CellView)findViewById(R.id.DialogValueNumber_7);
        digitButtons[2][1] = (CellView)findViewById(R.id.DialogValueNumber_8);
        digitButtons[2][2] = (CellView)findViewById(R.id.DialogValueNumber_9);
        digitButtons[3][0] = (CellView)findViewById(R.id.DialogValueNumber_0);
        digitButtons[3][1] = (CellView)findViewById(R.id.DialogValueNumber_00);
        digitButtons[3][2] = (CellView)findViewById(R.id.DialogValueNumber_000);
        operatorButtons[0] = (CellView)findViewById(R.id.DialogValueNumber_Neg);
        operatorButtons[1] = (CellView)findViewById(R.id.DialogValueNumber_Float);
        operatorButtons[2] = (CellView)findViewById(R.id.DialogValueNumber_Slash);
        operatorButtons[3] = (CellView)findViewById(R.id.DialogValueNumber_Delete);
        operatorButtons[3].BackColor2(PublicMember.Default.OtherDialog.BackColor2());

        for (int row = 0; row < 4; row++)
            for (int col = 0; col < 3; col++) {
                // Digit keys get their click handling through InheritKey with this dialog, while
                // the operator keys use InheritKeyNoClick below.
                PublicMember.Default.OtherDialog.InheritKey(digitButtons[row][col], this);
                digitButtons[row][col].ForeColor(PublicMember.Default.OtherDialog.ForeColor2());
                digitButtons[row][col].BackColor(Convert.Resources.ToColor(R.color.sse_color_transparent));
                digitButtons[row][col].Font().Name("?");
                digitButtons[row][col].Format(TextFormat.LatinNumeric);
            }
        for (int col = 0; col < 4; col++) {
            PublicMember.Default.OtherDialog.InheritKeyNoClick(operatorButtons[col]);
            operatorButtons[col].ForeColor(PublicMember.Default.OtherDialog.ForeColor2());
            operatorButtons[col].BackColor(Convert.Resources.ToColor(R.color.sse_color_transparent));
            operatorButtons[col].Font().Name("?");
            operatorButtons[col].Format(TextFormat.LatinNumeric);
        }
        // Minus, point and slash respond only when the flags set before the first show allow them;
        // delete always responds.
        if (allowNegative) operatorButtons[0].setOnClickListener(this);
        if (allowFloat != 0) operatorButtons[1].setOnClickListener(this);
        if (allowSlash) operatorButtons[2].setOnClickListener(this);
        operatorButtons[3].setOnClickListener(this);

        // The value view format follows valueType, and Float or an unset type gets
        // TextFormat.None.
        if (valueType == ValueType.Money) {
            valueView.Format(TextFormat.LatinNumericSeparatorNotZero);
        } else if (valueType == ValueType.Integer) {
            valueView.Format(TextFormat.LatinNumeric);
        } else {
            valueView.Format(TextFormat.None);
        }
    }
}
