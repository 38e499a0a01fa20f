/*
 * Lets the user set a new four-digit PIN and a second password. Digit cells fill the four PIN
 * cells left to right, the clear cell empties them from the right, and digitCount tracks the last
 * filled cell. Save checks both inputs, writes them to the company app settings and leaves. Every
 * exit goes through onBackPressed, which shows a toast saying whether the change was made.
 */
package ir.dalvovel.accutil;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.CellViewOnClickListener;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.CoreActivity;
import ir.dalvovel.androidsse.Font;
import ir.dalvovel.androidsse.HorizontalAlignType;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.YEditText;

import unnamed.AppSetKey;

public class AppChangePass extends CoreActivity implements View.OnClickListener, CellViewOnClickListener {
    public CellView saveButton;
    public CellView returnButton;
    /**
     * The PIN cells' text holds the entered digits in order.
     */
    public CellView[] pinViews;
    public CellView[] digitButtons;
    public CellView clearButton;
    public YEditText secondPasswordInput;
    public boolean success = false;
    /**
     * Index of the last filled PIN cell: -1 when none is filled, 3 when all four are.
     */
    public int digitCount = -1;

    public AppChangePass() {
        pinViews = new CellView[4];
        digitButtons = new CellView[10];
    }

    public final void initViews() {
        secondPasswordInput = findViewById(R.id.SecPassword);
        // The field starts with the stored second password.
        secondPasswordInput.setText(Convert.GetString(AccUtil.CompanyInfo.getAppSetValueByKey(AppSetKey.SecondPassword)));
        secondPasswordInput.SetTypeface();

        saveButton = findViewById(R.id.ChangePass_Save);
        saveButton.setOnClickListener(this);
        returnButton = findViewById(R.id.ChangePass_Return);
        returnButton.setOnClickListener(this);

        pinViews[0] = findViewById(R.id.P0);
        pinViews[1] = findViewById(R.id.P1);
        pinViews[2] = findViewById(R.id.P2);
        pinViews[3] = findViewById(R.id.P3);

        digitButtons[0] = findViewById(R.id.W0);
        digitButtons[1] = findViewById(R.id.W1);
        digitButtons[2] = findViewById(R.id.W2);
        digitButtons[3] = findViewById(R.id.W3);
        digitButtons[4] = findViewById(R.id.W4);
        digitButtons[5] = findViewById(R.id.W5);
        digitButtons[6] = findViewById(R.id.W6);
        digitButtons[7] = findViewById(R.id.W7);
        digitButtons[8] = findViewById(R.id.W8);
        digitButtons[9] = findViewById(R.id.W9);

        clearButton = findViewById(R.id.WX);

        float FontSize = Convert.Resources.ToInt(R.integer.login_pass_font_size);
        for (int i = 0; i < pinViews.length; i++) {
            pinViews[i].Font(new Font("?", FontSize));
            // Only the tags are cleared here; the entered digits are kept in the cells' text, not
            // their tags.
            pinViews[i].setTag("");
        }
        for (int i = 0; i < digitButtons.length; i++) {
            digitButtons[i].Font(new Font("?", FontSize));
            digitButtons[i].setOnClickListener(this);
        }
        clearButton.setOnClickListener(this);
        ThemeHelper.tuneGradientSecondary(findViewById(R.id.MainLogin));
    }

    @Override
    public void onBackPressed() {
        // success picks the message, so a plain return shows the "no" text and only a completed
        // save shows the "ok" text.
        Methods.Toast(AppMenuUtil.getResourceText(success ? R.string.app_change_pass_ok : R.string.app_change_pass_no));
        super.onBackPressed();
    }

    @Override
    public void onClick(View sender) {
        // Only save and return go through Push; digit and clear cells go straight to
        // onClick(CellView).
        if (sender.equals(saveButton) || sender.equals(returnButton)) {
            ((CellView) sender).Push(this);
        } else {
            onClick((CellView) sender);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyActivityTheme(this);
        setContentView(R.layout.activity_app_change_pass);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        initViews();
    }

    @Override
    public void onClick(CellView sender) {
        if (sender.equals(returnButton)) {
            onBackPressed();
        } else if (sender.equals(saveButton)) {
            String pass = "";
            // The PIN is the four cells' text joined in order. A cell emptied by clear adds
            // nothing, so a partial entry gives a shorter string that fails the length check.
            for (CellView pinView : pinViews) {
                String digit = Convert.GetString(pinView.Text());
                pass += digit;
            }
            // The second password is checked first and needs at least four characters, so a full
            // PIN is still rejected while the second password is shorter.
            if (secondPasswordInput.getText().length() < 4) {
                String msg = AppMenuUtil.getResourceText(R.string.app_change_pass_click_msg_pass2_err_part0) + Methods.NewLine() +
                        AppMenuUtil.getResourceText(R.string.app_change_pass_click_msg_pass2_err_part1);
                Methods.Message(this, 1.0F, HorizontalAlignType.Right, msg);
            } else if (pass.length() != 4) {
                Methods.Message(this, AppMenuUtil.DialogHeightFactor, AppMenuUtil.getResourceText(R.string.app_change_pass_click_msg_pass_err));
            } else {

                // Both settings are written before success is set, so the toast shown on leaving
                // follows a finished save.
                AccUtil.CompanyInfo.updateAppSetByKey(AppSetKey.SecondPassword, secondPasswordInput.getText());
                AccUtil.CompanyInfo.updateAppSetByKey(AppSetKey.Password, pass);

                success = true;
                onBackPressed();
            }
        } else {
            for (int i = 0; i < digitButtons.length; i++) {
                if (sender.equals(digitButtons[i])) {
                    // After four digits, more digit taps are ignored until clear is used. After
                    // taps 5 and 2, digitCount is 1 and cells 0 and 1 show 5 and 2.
                    if (digitCount < 3) {
                        digitCount++;
                        pinViews[digitCount].Text(digitButtons[i].Text());
                    }
                    return;
                }
            }
            if (sender.equals(clearButton)) {
                // Clear does nothing when no cell is filled, so digitCount never goes below -1.
                if (digitCount >= 0) {
                    pinViews[digitCount].Text("");
                    digitCount--;
                }
            }
        }
    }
}
