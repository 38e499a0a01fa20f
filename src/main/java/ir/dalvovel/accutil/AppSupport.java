/*
 * Shows a support screen of device and app details, each written into its own YExtendView through
 * AppMenuUtil.formatViewValue. It also shows a list built from AccUtil.Identity.infoTable.
 * onCreate sets the layout and calls showSupportInfo, which also wires the two buttons. Their taps
 * pass through CellView.Push to onClick(CellView).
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
import ir.dalvovel.androidsse.DataRow;
import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.PublicMember;
import ir.dalvovel.androidsse.SSESecurity;
import ir.dalvovel.androidsse.YExtendView;

public class AppSupport extends CoreActivity implements View.OnClickListener, CellViewOnClickListener {

    public CellView websiteButton, returnButton;

    public final void showSupportInfo() {
        (this.returnButton = (CellView) findViewById(R.id.MainReturn)).setOnClickListener(this);
        (this.websiteButton = (CellView) findViewById(R.id.MainToWebSite)).setOnClickListener(this);
        ThemeHelper.tuneGradientSecondary(findViewById(R.id.Activity_Top_Master));
        // Date and time are passed as two separate values to the same formatter.
        AppMenuUtil.formatViewValue((YExtendView) findViewById(R.id.r_support_date), Calender.PersianDate(), Calender.Time());
        AppMenuUtil.formatViewValue((YExtendView) findViewById(R.id.r_support_sdk), Convert.GetString(SSESecurity.GetAndroidSDK()));
        AppMenuUtil.formatViewValue((YExtendView) findViewById(R.id.r_support_uid), SSESecurity.GetUID());
        AppMenuUtil.formatViewValue((YExtendView) findViewById(R.id.r_support_app_id), PublicMember.AppID());
        AppMenuUtil.formatViewValue((YExtendView) findViewById(R.id.r_support_version), AccUtil.AppInitializer.getVersionName());
        // The level is turned into a string by concatenating it with an empty string.
        AppMenuUtil.formatViewValue((YExtendView) findViewById(R.id.r_support_level), "" + AccUtil.Identity.getLevel());

        YExtendView registryList = (YExtendView) findViewById(R.id.r_acc_param);
        // When the table is null, the list view is set to GONE, so it takes no space in the
        // layout.
        DataTable table = AccUtil.Identity.infoTable;
        if (table != null) {
            registryList.setVisibility(View.VISIBLE);
            String text = "";
            // c counts only rows with a non-empty Caption, so a newline goes before the second and
            // later entries and captionless rows are skipped. Rows captioned "A", "", "B" give "A
            // = " plus A's Value, a newline, then "B = " plus B's Value.
            int i, c = 0;
            for (i = 0; i < table.RowCount(); i++) {
                DataRow row = table.Row(i);
                if (!(row.ColumnToString("Caption").isEmpty())) {
                    c++;
                    if (c > 1)
                        text += Methods.NewLine();
                    text += row.ColumnToString("Caption") + " = " + row.ColumnToString("Value");
                }
            }
            registryList.setText(text);
        } else
            registryList.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyActivityTheme(this);
        setContentView(R.layout.activity_app_support);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        showSupportInfo();
    }

    @Override
    public void onClick(View v) {
        ((CellView) v).Push(this);
    }

    @Override
    public void onClick(CellView v) {
        if (v == this.returnButton) {
            onBackPressed();
        } else if (v == this.websiteButton) {
            // The button's own text is used as the URL to open.
            AppMenuUtil.openUrl(this, this.websiteButton.Text());
        }
    }

}
