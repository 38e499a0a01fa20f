/*
 * Hosts an edit form for a record of the kind named by the BaseKind extra, built by
 * AccUtil.FactorUtils.createLinker. The activity registers itself as the linker's OnWhere and
 * OnShortcutClick handler. Shortcut taps and barcode results go to Modules.FactorUtils, and the
 * where callback goes to AccUtil.Lists.onLink. A successful save returns the saved key in the
 * result intent.
 */
package ir.dalvovel.accutil;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.CellViewOnClickListener;
import ir.dalvovel.androidsse.CoreActivity;
import ir.dalvovel.androidsse.IField;
import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.LinkerOnShortcutClick;
import ir.dalvovel.androidsse.LinkerOnWhere;

import java.util.Calendar;

import unnamed.BaseKind;
import unnamed.BarcodeScanner;

public class BaseAE extends CoreActivity implements View.OnClickListener, CellViewOnClickListener, LinkerOnWhere, LinkerOnShortcutClick {

    public CellView saveButton, returnButton;
    public CellView captionView;
    public Linker linker;
    public BaseKind mode = BaseKind.None;
    public Calendar backTime = Calendar.getInstance();
    public BarcodeScanner resultHandler;
    public IField shortcutField;
    /**
     * Foreign key from the extras, 0 when absent.
     */
    public long recordId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyActivityTheme(this);
        setContentView(R.layout.activity_base_ae);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        initViews();
    }

    public final void initViews() {
        Bundle bundle = getIntent().getExtras();
        this.mode = (BaseKind) bundle.getSerializable(AppMenuUtil.BaseKindMarker);
        this.recordId = bundle.getLong(AppMenuUtil.ForeignKeyMarker, 0);
        // Primary key passed to Fill; 0 gives the caption getTitle(mode), and any other value
        // gives getTableName(mode).
        long position = bundle.getLong(AppMenuUtil.PrimaryKeyMarker);
        this.resultHandler = new BarcodeScanner(this);
        (this.captionView = (CellView) findViewById(R.id.AllCaption)).Text((position == 0 ? AccUtil.FactorUtils.getTitle(mode) : AccUtil.FactorUtils.getTableName(mode)));
        this.returnButton = CellView.Find(this, R.id.AllReturn, this);
        this.saveButton = CellView.Find(this, R.id.Base_Save, this);
        ThemeHelper.tuneGradient(findViewById(R.id.Activity_Top_Master));
        this.linker = AccUtil.FactorUtils.createLinker(this, this.mode, this.recordId, bundle);
        // Both handlers are assigned before Fill builds the form.
        this.linker.OnWhere = this;
        this.linker.OnShortcutClick = this;
        this.linker.Fill(this, (LinearLayout) findViewById(R.id.MainParent), position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for AppMenuUtil.MagicCode is handled. A null scanner result is
        // ignored; otherwise the value is applied to the form for the current mode.
        if ((resultCode == RESULT_OK) && (requestCode == AppMenuUtil.MagicCode)) {
            String value = this.resultHandler.getResult(requestCode, resultCode, data);
            if (value != null)
                Modules.FactorUtils.applyCycleValue(this, mode, linker, value);
        }
    }

    @Override
    public void onClick(View v) {
        ((CellView) v).Push(this);
    }

    @Override
    public void OnShortcutClick(IField field) {
        // Remembers the tapped field before handing it to Modules.FactorUtils.onCycleField.
        this.shortcutField = field;
        Modules.FactorUtils.onCycleField(this, mode, linker, field);
    }

    @Override
    public boolean OnWhere() {
        return AccUtil.Lists.onLink(this, this.mode, this.linker);
    }

    @Override
    public void onClick(CellView v) {
        if (v == this.returnButton) {
            onBackPressed();
        } else if (v == this.saveButton) {
            long savePosition = this.linker.Save();
            // Only a positive key counts as saved. It goes back under PrimaryKeyMarker and the
            // screen closes; otherwise the screen stays open.
            if (savePosition > 0) {
                setResult(RESULT_OK, new Intent().putExtra(AppMenuUtil.PrimaryKeyMarker, savePosition));
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The helper gets the previous press time, then the field is reset to now.
        AppMenuUtil.handleBackPress(this, this.backTime);
        this.backTime = Calendar.getInstance();
    }

}
