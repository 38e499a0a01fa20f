/*
 * Guards the main screen behind a four-digit PIN. onCreate prepares resources and, only if that
 * succeeds, sets up the app and the keypad. When AccUtil.PasswordCheck.isPasswordInvalid() is
 * true, or the stored password is "0000", the keypad is skipped and the main screen opens
 * directly. The fourth digit tapped triggers checkPin. Repeated wrong PINs either close the screen
 * or open a second-password dialog. The main screen opens only when the database upgrade returns
 * an empty message, and coming back from it closes this screen.
 */
package ir.dalvovel.accutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.ClickEvent;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.DialogReportParam;
import ir.dalvovel.androidsse.Font;
import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.YEditText;

import unnamed.AppSetKey;

public class AppLogin extends Activity implements View.OnClickListener {
    /**
     * Each PIN cell's tag holds the entered digit, while its text is set to "1" when filled and
     * "0" when cleared, so the digits themselves are not displayed.
     */
    public CellView[] pinViews;
    public CellView[] digitButtons;
    public CellView deleteButton;
    public boolean defaultPassword = false;
    /**
     * Index of the last filled PIN cell, from -1 (none) to 3 (all four).
     */
    public int digitCount = -1;
    /**
     * Never reset, so each failure from the maxAttempts-th on takes the lockout branch.
     */
    public int failCount = 0;
    public int maxAttempts = 3;

    public AppLogin() {
        pinViews = new CellView[4];
        digitButtons = new CellView[10];
    }

    public static String getLockMessage() {
        SchemaUpdater updater = new SchemaUpdater();
        // The result is used as an error message; an empty string lets the main screen open.
        return updater.upgradeDatabase();
    }

    public final void initViews() {
        pinViews[0] = (CellView) findViewById(R.id.P0);
        pinViews[1] = (CellView) findViewById(R.id.P1);
        pinViews[2] = (CellView) findViewById(R.id.P2);
        pinViews[3] = (CellView) findViewById(R.id.P3);

        digitButtons[0] = (CellView) findViewById(R.id.W0);
        digitButtons[1] = (CellView) findViewById(R.id.W1);
        digitButtons[2] = (CellView) findViewById(R.id.W2);
        digitButtons[3] = (CellView) findViewById(R.id.W3);
        digitButtons[4] = (CellView) findViewById(R.id.W4);
        digitButtons[5] = (CellView) findViewById(R.id.W5);
        digitButtons[6] = (CellView) findViewById(R.id.W6);
        digitButtons[7] = (CellView) findViewById(R.id.W7);
        digitButtons[8] = (CellView) findViewById(R.id.W8);
        digitButtons[9] = (CellView) findViewById(R.id.W9);

        boolean failed = AccUtil.PasswordCheck.isPasswordInvalid();
        if (failed) {
            // On this path the keypad listeners are never attached and defaultPassword stays
            // false.
            openMainOrShowError();
        } else {
            float FontSize = Convert.Resources.ToInt(R.integer.login_pass_font_size);
            for (int i = 0; i < pinViews.length; i++) {
                pinViews[i].setTag("");
            }
            for (int i = 0; i < digitButtons.length; i++) {
                digitButtons[i].Font(new Font("?", FontSize));
                digitButtons[i].setOnClickListener(this);
            }
            deleteButton = (CellView) findViewById(R.id.WX);
            deleteButton.setOnClickListener(this);
            // Runs inside onCreate, so the onStart that follows can act on the flag.
            loadDefaultPassword();
            ThemeHelper.tuneGradientSecondary(findViewById(R.id.MainLogin));
        }
    }

    public final void checkPin() {
        String pass = "";
        for (CellView pinView : pinViews) {
            // The PIN is built from the tags, not the text; taps 5, 2, 7, 1 give "5271".
            String digit = Convert.GetString(pinView.getTag());
            pass += digit;
        }
        boolean isOk = AccUtil.PasswordCheck.checkPassword(pass);
        if (!isOk) { // Invalid Password
            failCount++;
            String fail = AppMenuUtil.getResourceText(R.string.app_login_ok_pass_sec_pass_msg);
            if (failCount >= maxAttempts) {
                // With no second password stored, this failure closes the screen; otherwise the
                // entry is cleared and the recovery dialog opens.
                if (Convert.GetString(AccUtil.CompanyInfo.getAppSetValue(AppSetKey.SecondPassword.getId())).isEmpty()) {
                    finish();
                } else {
                    resetPin();
                    showSecondPasswordDialog();
                }
            } else {
                resetPin();
            }
            // The first two failures get their own messages, and later ones keep the general text.
            // The error toast is shown on every failure, including after finish.
            if (failCount == 1) {
                fail = AppMenuUtil.getResourceText(R.string.app_login_ok_pass_sec_pass1_msg);
            } else if (failCount == 2)
                fail = AppMenuUtil.getResourceText(R.string.app_login_ok_pass_sec_pass2_msg);
            Methods.Toast(this, AppMenuUtil.getResourceText(R.string.app_login_ok_pass_sec_pass_err_msg)
                    + Methods.NewLine() + fail);
        } else {
            openMainOrShowError();
        }
    }

    public final void showSecondPasswordDialog() {
        Linker linker = new Linker();
        Activity activity = this;
        AppMenuUtil.styleLinker(activity, linker);
        linker.AddCaption("", AppMenuUtil.getResourceText(R.string.app_login_dialog_linker_caption));
        linker.AddInteger("Pass", AppMenuUtil.getResourceText(R.string.app_login_dialog_linker_item0_caption),
                11, false,
                AppMenuUtil.getResourceText(R.string.app_login_dialog_linker_item0_error), false);
        DialogReportParam dialog = new DialogReportParam(this,
                AppMenuUtil.getResourceText(R.string.app_login_dialog_caption),
                AppMenuUtil.getResourceText(R.string.ok_caption),
                linker);
        dialog.RunClick = new ClickEvent() {
            @Override
            public void Click(Object... objects) {
                boolean isOk = AccUtil.PasswordCheck.checkSecondPassword(((YEditText) linker.FindControl("Pass")).getText().toString());
                if (isOk) {
                    // A correct second password shows the stored PIN in a toast.
                    Methods.Toast(activity, AppMenuUtil.getResourceText(R.string.app_login_dialog_click_ok_pass)
                            + " = " + AccUtil.CompanyInfo.getAppSetValue(AppSetKey.Password.getId()));
                } else {
                    dialog.Closing(false);
                    Methods.Toast(activity, AppMenuUtil.getResourceText(R.string.app_login_dialog_click_err_pass));
                }
            }
        };
        dialog.show();
    }

    public final void resetPin() {
        digitCount = -1;
        for (int i = 0; i < pinViews.length; i++) {
            pinViews[i].setTag("");
            pinViews[i].Text("0");
        }
    }

    public final void openMainOrShowError() {
        final String error = getLockMessage();
        if (!error.isEmpty()) {
            Methods.Toast(error);
        } else {
            // The request code is not checked; onActivityResult finishes this screen whatever the
            // main screen returns.
            startActivityForResult(new Intent(getBaseContext(), AppMain.class), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.finish();
    }

    @Override
    public void onClick(View sender) {
        for (int i = 0; i < digitButtons.length; i++) {
            if (sender.equals(digitButtons[i])) {
                if (digitCount < 3) {
                    digitCount++;
                    pinViews[digitCount].setTag(digitButtons[i].Text());
                    pinViews[digitCount].Text("1");
                }
                // This check sits outside the count limit, so a digit tapped with all four cells
                // full (after a PIN that passed while the main screen did not open) checks the
                // same PIN again.
                if (digitCount == 3) {
                    checkPin();
                }
                return;
            }
        }
        if (sender.equals(deleteButton)) { // delete button
            // Delete does nothing when no cell is filled.
            if (digitCount >= 0) {
                pinViews[digitCount].setTag("");
                pinViews[digitCount].Text("0");
                digitCount--;
            }
        }
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this returns false, the theme, app setup, layout and keypad are all skipped.
        boolean ok = AccUtil.AppInitializer.copyResourcesAndCheck(this);
        if (ok) {
            ThemeHelper.applyActivityTheme(this);
            AccUtil.AppInitializer.initializeApp(this);

            setContentView(R.layout.activity_app_login);
            // This screen is locked to portrait, while the other screens here leave orientation
            // unspecified.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            initViews();
        }
    }

    public final void loadDefaultPassword() {
        defaultPassword = Convert.GetString(AccUtil.CompanyInfo.getAppSetValue(AppSetKey.Password.getId())).equals("0000");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (defaultPassword) {
            // Cleared first so a later onStart, such as on returning to this screen, does not open
            // the main screen again.
            defaultPassword = false;
            openMainOrShowError();
        }
    }
}
