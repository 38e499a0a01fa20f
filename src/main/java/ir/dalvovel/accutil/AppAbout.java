/*
 * Shows the about screen. initViews wires the return and website cells to this activity, fills the
 * team detail view with the company name and a year count, and applies the secondary gradient to
 * the top bar. Taps arrive in onClick(View), go to the cell's Push, and are acted on in
 * onClick(CellView).
 */
package ir.dalvovel.accutil;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import ir.dalvovel.androidsse.Calender;
import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.CellViewOnClickListener;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.CoreActivity;
import ir.dalvovel.androidsse.YExtendView;

public class AppAbout extends CoreActivity implements View.OnClickListener, CellViewOnClickListener {
    public CellView returnButton;
    public CellView websiteButton;

    @Override
    public void onClick(View sender) {
        ((CellView) sender).Push(this);
    }

    public final void initViews() {
        returnButton = findViewById(R.id.MainReturn);
        returnButton.setOnClickListener(this);
        websiteButton = findViewById(R.id.MainToWebSite);
        websiteButton.setOnClickListener(this);
        String PersianDate = Calender.PersianDate();
        // The first four characters of the Persian date are read as the year, so the date string
        // needs at least four characters. For 1403 the value placed in the detail view is 1403 -
        // 1371 = 32.
        int year = Convert.ToInt(PersianDate.substring(0, 4));
        String yr = Convert.GetString(year - 1371);
        String[] values = new String[]{AppMenuUtil.getResourceText(R.string.app_company), yr};
        AppMenuUtil.formatViewValue((YExtendView) (findViewById(R.id.r0_about_team_detail)), values);
        ThemeHelper.tuneGradientSecondary(findViewById(R.id.Activity_Top_Master));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyActivityTheme(this);
        setContentView(R.layout.activity_app_about);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        initViews();
    }

    @Override
    public void onClick(CellView sender) {
        if (sender == returnButton) {
            onBackPressed();
        } else if (sender == websiteButton) {
            // The URL opened is the website cell's own displayed text.
            AppMenuUtil.openUrl(this, websiteButton.Text());
        }
    }
}
