/*
 * Edits connection settings (account type, host, port, password). For types 2 and 3 it runs a
 * connection through AccUtil.Sync.connect before saving. The callbacks of connectListener show the
 * waiting overlay and update its caption with the counter. When the connection finishes, they
 * either save and close or toast the error. Other types save at once.
 */
package ir.dalvovel.accutil;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;

import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.CellViewOnClickListener;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.CoreActivity;
import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.PublicMember;
import ir.dalvovel.androidsse.YDialogList;

import java.util.Calendar;

import unnamed.BaseListState;

public class AppUiSettingConnect extends CoreActivity implements View.OnClickListener, CellViewOnClickListener {

    public CellView runButton, returnButton, waitView;
    public ProgressBar progressBar;
    public Calendar backTime = Calendar.getInstance();
    public Linker linker;
    public boolean waiting = false;
    public Handler handler;
    public BaseListState connectListener;

    public final void initViews() {
        Bundle bundle = getIntent().getExtras();
        this.waitView = (CellView) findViewById(R.id.Main_Waiting);
        this.progressBar = (ProgressBar) findViewById(R.id.Main_ProgressBar);
        (this.runButton = (CellView) findViewById(R.id.Setting_Run)).setOnClickListener(this);
        (this.returnButton = (CellView) findViewById(R.id.AllReturn)).setOnClickListener(this);
        ThemeHelper.tuneGradientSecondary(findViewById(R.id.Activity_Top_Master));
        this.linker = AccUtil.AccountSettings.buildAccountUiSettingsLinker(this, bundle.getInt("typeID"));
        linker.Fill(this, (LinearLayout) findViewById(R.id.MainParent), "Value");
        // Starts hidden; connectListener.onStart shows the overlay when a connection begins.
        hideWaiting();

        // Handler() binds to the looper of the thread that creates it, here the one running
        // onCreate.
        this.handler = new Handler();
        this.connectListener = new BaseListState(this.handler) {
            @Override
            public void onStart() {
                super.onStart();
                showWaiting();
            }

            @Override
            public void onProgress(long max) {
                super.onProgress(max);
                // The caption change is posted through runOnUiThread; it reads the wait text, a
                // newline, then connectListener.counter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String caption = (

                                AppMenuUtil.getResourceText(R.string.wait_caption)
                                        +
                                        Methods.NewLine()
                                        +
                                        (connectListener.counter)

                        );
                        waitView.Text(caption);
                    }
                });
            }

            @Override
            public void onFinished(boolean success, final String error) {
                super.onFinished(success, error);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideWaiting();
                        // The form is saved only when the error is empty, and a zero Save result
                        // keeps the screen open.
                        if (error.isEmpty()) {
                            long position = linker.Save();
                            if (position != 0) {
                                setResult(RESULT_OK);
                                AppUiSettingConnect.this.finish();
                            }
                        } else {
                            // The toast shows a fixed message, a newline, then the error text.
                            Methods.Toast("ارتباط برقرار نیست" + Methods.NewLine() + error);
                        }
                    }
                });
            }

            @Override
            public void onExecute(String location, Object result) {
                // Passes this listener to AccUtil.Identity.onIdentityLoaded on each execute
                // callback.
                AccUtil.Identity.onIdentityLoaded(this);
            }
        };
    }

    public final void hideWaiting() {
        waitView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        waiting = false;
    }

    public final void showWaiting() {
        waiting = true;
        waitView.Text(AppMenuUtil.getResourceText(R.string.wait_caption));
        waitView.setVisibility(View.VISIBLE);
        waitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // swallows taps on the waiting overlay
            }
        });
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyActivityTheme(this);
        setContentView(R.layout.activity_app_ui_setting_connect);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        initViews();
    }

    @Override
    public void onClick(View v) {
        ((CellView) v).Push(this);
    }

    @Override
    public void onClick(CellView v) {
        if (v == this.returnButton) {
            onBackPressed();
        } else if (v.equals(this.runButton)) {
            // The four controls are looked up by their setting ids converted to strings, so the
            // linker must contain all four.
            YDialogList accountType = this.linker.FindDialogList(Convert.GetString(AccUtil.AccountSettings.ConnectionSetting.accountTypeSettingId));
            AppCompatEditText host = this.linker.FindEditText(Convert.GetString(AccUtil.AccountSettings.ConnectionSetting.hostNameSettingId));
            AppCompatEditText port = this.linker.FindEditText(Convert.GetString(AccUtil.AccountSettings.ConnectionSetting.portSettingId));
            AppCompatEditText password = this.linker.FindEditText(Convert.GetString(AccUtil.AccountSettings.ConnectionSetting.passwordSettingId));

            // Type 1 is local and skips the host and port checks. The checks stop at the first
            // failure: empty host, port 0, or type 3 with PublicMember.Level() at 0. For example,
            // type 3 with host and port filled but level 0 gets the level toast, and no connection
            // starts.
            boolean local = (accountType.PK() == 1);
            if ((!local) && (Convert.GetString(host.getText()).isEmpty())) {
                Methods.Toast("آی پی سرور را وارد کنید");
            } else if ((!local) && (Convert.ToInt(port.getText()) == 0)) {
                Methods.Toast("شماره پورت را وارد کنید");
            } else if ((accountType.PK() == 3) && (PublicMember.Level() == 0)) {
                Methods.Toast("برای سرویس\u200cدهنده خارجی باید نسخه برنامه بالای متوسط باشد");
            } else if (Methods.InListNumber(accountType.PK(), 2, 3)) {
                AccUtil.Sync.connect(this, Convert.GetString(host.getText()).trim(), Convert.ToInt(port.getText()), Convert.GetString(password.getText()).trim(), accountType.PK(), this.connectListener);
            } else {
                // Type 1 and any type other than 2 or 3 save directly. A nonzero result clears the
                // cached Identity.infoTable before closing.
                long position = this.linker.Save();
                if (position != 0) {
                    AccUtil.Identity.infoTable = null;
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        AppMenuUtil.handleBackPress(this, this.backTime);
        // Stores this press time for the next call to handleBackPress.
        this.backTime = Calendar.getInstance();
    }

}
