/*
 * Shows the help layout with the theme and the secondary gradient applied, and goes back when its
 * return cell is tapped.
 */
package ir.dalvovel.accutil;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.CellViewOnClickListener;
import ir.dalvovel.androidsse.CoreActivity;

public class AppHelp extends CoreActivity implements View.OnClickListener, CellViewOnClickListener {
    public CellView returnButton;

    /**
     * Taps go to the cell's Push with this activity; the return cell is handled in
     * onClick(CellView).
     */
    @Override
    public void onClick(View sender) {
        ((CellView) sender).Push(this);
    }

    public final void initViews() {
        returnButton = findViewById(R.id.MainReturn);
        returnButton.setOnClickListener(this);
        ThemeHelper.tuneGradientSecondary(findViewById(R.id.Activity_Top_Master));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is set, the same order the other screens use.
        ThemeHelper.applyActivityTheme(this);
        setContentView(R.layout.activity_app_help);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        initViews();
    }

    @Override
    public void onClick(CellView sender) {
        if (sender == returnButton) {
            onBackPressed();
        }
    }
}
