/*
 * Edits a settings form whose fields come from AccUtil.AccountSettings for the "typeID" in the
 * intent extras, written into the "Value" column. A successful save applies the effect setting and
 * closes with RESULT_OK.
 */
package ir.dalvovel.accutil;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.CellViewOnClickListener;
import ir.dalvovel.androidsse.CoreActivity;
import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.PublicMember;

import java.util.Calendar;

public class AppUiSetting extends CoreActivity implements View.OnClickListener, CellViewOnClickListener {

    public CellView runButton, returnButton;
    public Calendar backTime = Calendar.getInstance();
    public Linker linker;

    public final void initViews() {
        Bundle bundle = getIntent().getExtras();
        (this.runButton = (CellView) findViewById(R.id.Setting_Run)).setOnClickListener(this);
        (this.returnButton = (CellView) findViewById(R.id.AllReturn)).setOnClickListener(this);
        ThemeHelper.tuneGradientSecondary(findViewById(R.id.Activity_Top_Master));
        // Bundle.getInt returns 0 when "typeID" is absent.
        this.linker = AccUtil.AccountSettings.buildSanadUiSettingsLinker(this, bundle.getInt("typeID"));
        linker.Fill(this, (LinearLayout) findViewById(R.id.MainParent), "Value");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyActivityTheme(this);
        setContentView(R.layout.activity_app_ui_setting);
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
            // A zero result from Save returns nothing to the caller and keeps the screen open.
            long position = this.linker.Save();
            if (position != 0) {
                setResult(RESULT_OK);
                // Applied only after a nonzero save result.
                PublicMember.AppEffect(AccUtil.AccountSettings.EffectSetting.isEffectOn());
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Passes the time of the previous back press to the helper, then stores now, so the next
        // call receives the time of this one.
        AppMenuUtil.handleBackPress(this, this.backTime);
        this.backTime = Calendar.getInstance();
    }

}
