/*
 * Activity that shows an entered money amount in both toman and rial, each through Methods.Sprt
 * and in words. onCreate applies the theme and layout before buildUi. buildUi builds the form
 * through a Linker, wires the unit list and the amount field so that any change calls
 * refreshAmounts, and fills the labels once. refreshAmounts reads the amount in the chosen unit
 * and derives the other unit at ten rial per toman. The two copy buttons pass the matching word
 * label to Methods.CopyText.
 */
package ir.dalvovel.accutil;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.CellViewOnClickListener;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.CoreActivity;
import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.DataType;
import ir.dalvovel.androidsse.IListChange;
import ir.dalvovel.androidsse.Iran;
import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.YDialogList;
import ir.dalvovel.androidsse.YEditText;
import ir.dalvovel.androidsse.YTextView;

public class ToolsNumToWord extends CoreActivity implements View.OnClickListener, CellViewOnClickListener {
    public CellView returnButton;
    public CellView tomanButton;
    public CellView rialButton;
    public Linker linker;
    public YDialogList typeList;
    public YEditText priceInput;
    public YTextView sprtTomanLabel;
    public YTextView wordTomanLabel;
    public YTextView sprtRialLabel;
    public YTextView wordRialLabel;

    public final void buildUi() {
        this.returnButton = this.findViewById(R.id.ToolsNumToWord_Return);
        this.returnButton.setOnClickListener(this);
        this.tomanButton = this.findViewById(R.id.ToolsNumToWord_Toman);
        this.tomanButton.setOnClickListener(this);
        this.rialButton = this.findViewById(R.id.ToolsNumToWord_Rial);
        this.rialButton.setOnClickListener(this);

        ThemeHelper.tuneGradientSecondary(this.findViewById(R.id.Activity_Top_Master));

        linker = new Linker();

        // Two-row table backing the unit list: key 1 means the amount is entered in toman and key
        // 2 in rial; refreshAmounts tests only for key 1.
        DataTable CType = new DataTable();
        CType.AddColumn("XID", DataType.Int);
        CType.AddColumn("XName", DataType.String);
        CType.AddRow(1, "مبلغ ورودی به تومان");
        CType.AddRow(2, "مبلغ ورودی به ریال");
        // The list starts on key 1, so a fresh screen reads the input as toman.
        linker.AddList("TomanType", "واحد پول", "XID", "XName", "", CType, R.layout.card_dialog_list_select, 0.8f, 0.5f).DefaultValue(1);
        linker.AddInteger("Price", "مبلغ ورودی", 16);
        linker.AddLabel("SprtT", "به تومان");
        linker.AddLabel("WordT", "").Height(96);
        linker.AddLabel("SprtR", "به ریال");
        linker.AddLabel("WordR", "").Height(96);

        LinearLayout Master = this.findViewById(R.id.MainParent);
        // Fill creates the controls inside MainParent; the FindControl lookups below depend on it
        // having run first.
        linker.Fill(this, Master);
        typeList = (YDialogList) linker.FindControl("TomanType");
        typeList.DefaultPK(-1);
        priceInput = (YEditText) linker.FindControl("Price");
        priceInput.SetFont(20);
        sprtTomanLabel = (YTextView) linker.FindControl("SprtT");
        wordTomanLabel = (YTextView) linker.FindControl("WordT");
        sprtRialLabel = (YTextView) linker.FindControl("SprtR");
        wordRialLabel = (YTextView) linker.FindControl("WordR");

        typeList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                typeList.OnClick();
            }
        });
        // Changing the unit or editing the amount both recompute all four labels, keeping them in
        // step with the current input.
        typeList.OnChange = new IListChange() {
            @Override
            public void OnAfterChange(int ListIndex) {
                refreshAmounts();
            }

            @Override
            public void OnBeforeChange(int ListIndex) {

            }
        };
        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshAmounts();
            }
        });

        // Fills the labels once so they are populated before any change event fires.
        refreshAmounts();
    }

    public final void refreshAmounts() {
        long D1=0;
        long D2=0;
        // Any key other than 1 takes the rial branch.
        boolean IsToman = typeList.PK()==1;
        if (IsToman)
        {
            D1 = Convert.ToLong(priceInput.getText());
            // Toman input 1500 gives 1500 toman and 15000 rial.
            D2 = D1 * 10;
        }
        else
        {
            D2 = Convert.ToLong(priceInput.getText());
            // Long division drops the last rial digit: rial input 15005 gives 1500 toman.
            D1 = Convert.ToLong(D2 / 10);
        }

        // Each amount is rendered twice, with Methods.Sprt and with Iran.Number2Word, and each
        // label ends with its unit name.
        sprtTomanLabel.setText (Methods.Sprt(D1)+" تومان");
        wordTomanLabel.setText (Iran.Number2Word(D1)+" تومان");
        sprtRialLabel.setText(Methods.Sprt(D2) + " ریال");
        wordRialLabel.setText (Iran.Number2Word(D2)+" ریال");
    }

    /**
     * Only the three CellViews register this activity as their listener in buildUi, so the cast to
     * CellView holds for every view that reaches here.
     */
    @Override
    public void onClick(View v) {
        ((CellView) v).Push(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyActivityTheme(this);
        setContentView(R.layout.activity_tools_num_to_word);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        buildUi();
    }

    @Override
    public void onClick(CellView ClickedCell) {
        if (ClickedCell == this.returnButton) {
            this.onBackPressed();
            return;
        }
        if (ClickedCell.equals(this.tomanButton)) {
            if (wordTomanLabel.getText().length()>0) {
                Methods.CopyText(wordTomanLabel.getText());
                Methods.Toast("حروف تومان کپی شد");
            }
            return;
        }
        if (ClickedCell.equals(this.rialButton)) {
            if (wordRialLabel.getText().length()>0) {
                Methods.CopyText(wordRialLabel.getText());
                Methods.Toast("حروف ریال کپی شد");
            }
            return;
        }
    }
}
