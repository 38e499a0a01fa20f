/*
 * Restores the app's main data file, and optionally a document file, from paths picked in a
 * linker-built form. Taps reach onClick(View), which passes them to CellView.Push, and then
 * onClick(CellView). That handler validates the picks and copies the main file at once. When
 * shouldCopyDocuments is on, it also starts a background copy of the document file and sets busy
 * so both buttons do nothing until the copy's completion callback runs. Both paths end in
 * showRestoreResult, which combines the copy error with the shared PublicMember.ThreadError.
 */
package ir.dalvovel.accutil;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.CellViewOnClickListener;
import ir.dalvovel.androidsse.ClickEvent;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.CoreActivity;
import ir.dalvovel.androidsse.IEvent;
import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.PublicMember;
import ir.dalvovel.androidsse.YDialogDirFileList;

public class AppRestore extends CoreActivity implements View.OnClickListener, CellViewOnClickListener {

    public CellView returnButton, restoreButton;
    public ProgressBar progressBar;
    public Linker linker;
    /**
     * True only while the background document copy runs; the return and restore buttons ignore
     * taps while it is set.
     */
    public boolean busy = false;
    /**
     * copyError holds the string returned by the main-file copy, and threadError holds
     * PublicMember.ThreadError at the moment the result is shown; both empty means success.
     */
    public String copyError, threadError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyActivityTheme(this);
        setContentView(R.layout.activity_app_restore);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        initViews();
    }

    public final void initViews() {
        (this.returnButton = (CellView) findViewById(R.id.AllReturn)).setOnClickListener(this);
        (this.restoreButton = (CellView) findViewById(R.id.Restore_Run)).setOnClickListener(this);
        ThemeHelper.tuneGradientSecondary(findViewById(R.id.Activity_Top_Master));
        // The linker supplies the form controls that onClick later looks up by the keys "Src" and
        // "Bin".
        this.linker = AccUtil.CompanyInfo.buildRestoreLinker(this);
        linker.Fill(this, (LinearLayout) findViewById(R.id.MainParent));
        (this.progressBar = (ProgressBar) findViewById(R.id.Thread_ProgressBar)).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        ((CellView) v).Push(this);
    }

    @Override
    public void onClick(CellView v) {
        if (v == this.returnButton) {
            if (!busy) {
                onBackPressed();
            }
        } else if (v == this.restoreButton) {
            if (!busy) {
                // Read once per tap; when false, the "Bin" control is never read and no thread is
                // started.
                boolean backup = AccUtil.AppInitializer.shouldCopyDocuments();
                try {
                    String src = Convert.GetString(((YDialogDirFileList) (linker.FindControl("Src"))).Value());
                    String bin = "";
                    if (backup)
                        bin = Convert.GetString(((YDialogDirFileList) (linker.FindControl("Bin"))).Value());
                    // The version is read before the checks below, which run in order and stop at
                    // the first failure: empty source, empty document path with backup on, version
                    // 0 or below, document database not ready, version newer than the app. For
                    // example, a file reporting 5 against an installed version code of 4 gets the
                    // upgrade message and nothing is copied.
                    int version = AccUtil.CompanyInfo.readAppSetInt(src);
                    if (src.trim().isEmpty()) {
                        Methods.Toast(AppMenuUtil.getResourceText(R.string.app_restore_file_where));
                    } else if (backup && bin.trim().isEmpty()) {
                        Methods.Toast(AppMenuUtil.getResourceText(R.string.app_restore_doc_where));
                    } else if (version <= 0) {
                        Methods.Message(this, AppMenuUtil.DialogHeightFactor, AppMenuUtil.getResourceText(R.string.app_restore_file_err));
                    } else if (backup && (!AccUtil.DocumentStore.isDatabaseReady())) {
                        Methods.Message(this, AppMenuUtil.DialogHeightFactor, AppMenuUtil.getResourceText(R.string.app_restore_doc_err));
                    } else if (version > AccUtil.AppInitializer.getVersionCode()) {
                        Methods.Message(this, AppMenuUtil.DialogHeightFactor, AppMenuUtil.getResourceText(R.string.app_restore_upgrade_app));
                    } else {
                        // Both targets sit in the same marker folder under PublicMember.Path().
                        String dbFile = PublicMember.Path() + "/" + AppMenuUtil.DataBaseMarker + "/" + AppMenuUtil.buildMainFileName();
                        String binFile = PublicMember.Path() + "/" + AppMenuUtil.DataBaseMarker + "/" + AppMenuUtil.buildDocumentFileName();
                        // Copied before the document thread starts, so copyError is already set
                        // whenever showRestoreResult runs.
                        copyError = Methods.Copy(src, dbFile);
                        if (backup) {
                            // Set before the thread starts and cleared only in the completion
                            // callback or in the catch below.
                            busy = true;
                            progressBar.setVisibility(View.VISIBLE);
                            Methods.CopyThread(bin, binFile, new IEvent() {
                                @Override
                                public void Run() {
                                    progressBar.invalidate();
                                }
                            }, new IEvent() {
                                @Override
                                public void Run() {
                                    // Completion callback: hides the bar, unlocks the buttons,
                                    // then shows the combined result.
                                    progressBar.setVisibility(View.INVISIBLE);
                                    busy = false;
                                    showRestoreResult();
                                }
                            });
                        } else {
                            showRestoreResult();
                        }
                    }
                } catch (Exception s) {
                    // Clears busy so a failed cast or copy does not leave the buttons locked.
                    busy = false;
                    Methods.Message(this, s.getMessage());
                }
            }
        }
    }

    public final void showRestoreResult() {
        this.threadError = PublicMember.ThreadError;
        // On success, the continue button sets RESULT_OK and leaves the screen; otherwise the
        // errors are shown and the screen stays open.
        if ((this.copyError.isEmpty()) && (this.threadError.isEmpty()))
            Methods.Message(this, AppMenuUtil.DialogHeightFactor, AppMenuUtil.getResourceText(R.string.app_restore_finished), AppMenuUtil.getResourceText(R.string.continue_caption), new ClickEvent() {
                @Override
                public void Click(Object... args) {
                    setResult(RESULT_OK);
                    onBackPressed();
                }
            });
        else {
            // Joins the errors with the copy error first and a newline only when both are present;
            // "x" and "y" give "x", a newline, then "y".
            String error = "";
            if (!this.copyError.isEmpty())
                error = this.copyError;
            if (!this.threadError.isEmpty()) {
                if ((!this.copyError.isEmpty()))
                    error += Methods.NewLine();
                error += this.threadError;
            }
            Methods.Message(this, error);
        }
    }
}
