/*
 * Copies the main database, and when AccUtil.AppInitializer.shouldCopyDocuments() is true the
 * documents database too, into a folder picked in a settings form. initViews builds that form from
 * the company's backup settings linker. The main file is copied synchronously. The documents file
 * is copied in the background with a progress bar, and showResult runs when that copy ends. While
 * it runs, the running flag makes both cells ignore taps.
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

import unnamed.AppSetKey;

public class AppBackup extends CoreActivity implements View.OnClickListener, CellViewOnClickListener {
    /**
     * True only while the background documents copy is in progress.
     */
    public boolean running = false;
    public CellView returnButton;
    public CellView runButton;
    public ProgressBar progressBar;
    /**
     * CopyError holds the main copy's result and ThreadError the background copy's result;
     * showResult treats an empty string as success.
     */
    public String BackupName, BackupFileName, CopyError, ThreadError;
    public Linker linker;

    @Override
    public void onClick(View sender) {
        ((CellView) sender).Push(this);
    }

    public final void initViews() {
        returnButton = findViewById(R.id.AllReturn);
        returnButton.setOnClickListener(this);
        runButton = findViewById(R.id.Backup_Run);
        runButton.setOnClickListener(this);
        ThemeHelper.tuneGradientSecondary(findViewById(R.id.Activity_Top_Master));
        linker = AccUtil.CompanyInfo.buildBackupSettingsLinker(this);
        linker.Fill(this, (LinearLayout) findViewById(R.id.MainParent), "SetValue");
        progressBar = findViewById(R.id.Thread_ProgressBar);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyActivityTheme(this);
        setContentView(R.layout.activity_app_backup);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        initViews();
    }

    public final void showResult() {
        // Reads the background copy's error at call time, so it must run after that copy ends, as
        // the completion callback does.
        ThreadError = PublicMember.ThreadError;
        if (CopyError.isEmpty() && ThreadError.isEmpty()) {
            // The form's settings, including the chosen folder, are saved only when both copies
            // succeeded.
            linker.Save();
            String message = Methods.NewLine() + BackupName;
            if (AccUtil.AppInitializer.shouldCopyDocuments()) {
                message += Methods.NewLine() + BackupFileName;
            }
            Methods.Message(this, AppMenuUtil.getResourceText(R.string.app_backup_finished) + message,
                    AppMenuUtil.getResourceText(R.string.continue_caption), new ClickEvent() {
                        @Override
                        public void Click(Object... objects) {
                            AppBackup.this.onBackPressed();
                        }
                    });
        } else {
            // When both copies report errors, the main copy's error is shown.
            Methods.Message(this, CopyError.isEmpty() ? ThreadError : CopyError);
        }
    }

    @Override
    public void onClick(CellView sender) {
        if (sender == returnButton && !running) {
            onBackPressed();
        } else if (sender == runButton && !running) {
            boolean copyDoc = AccUtil.AppInitializer.shouldCopyDocuments();
            try {
                // The folder control is looked up by the BackupPath key's id as a string and cast
                // to a directory picker.
                View txtPath = linker.FindControl(Convert.GetString(AppSetKey.BackupPath.getId()));
                // Backup of the main database
                String Source = PublicMember.Path() + "/" + AppMenuUtil.DataBaseMarker + "/" + AppMenuUtil.buildMainFileName();
                BackupName = AppMenuUtil.buildExportFileName();
                String Path = Convert.GetString(((YDialogDirFileList) txtPath).Value());
                String BackupTarget = Path + "/" + BackupName;
                // Backup of the documents database
                String DocumentSource = PublicMember.Path() + "/" + AppMenuUtil.DataBaseMarker + "/" + AppMenuUtil.buildDocumentFileName();
                // A backup named N gets a documents copy named N + "_" + BinMarker in the same
                // folder.
                BackupFileName = BackupName + "_" + AppMenuUtil.BinMarker;
                String DocumentTarget = Path + "/" + BackupFileName;
                // The names are built before this check, so BackupName changes even when no folder
                // is chosen and nothing is copied.
                if (Path.trim().isEmpty()) {
                    Methods.Toast(AppMenuUtil.getResourceText(R.string.app_backup_path_where));
                    return;
                }
                // The documents copy below still starts if this call returned an error; showResult
                // then reports CopyError.
                CopyError = Methods.Copy(Source, BackupTarget);
                if (copyDoc) {
                    // Set before the thread starts so taps during the copy are ignored; it is
                    // cleared in the completion callback.
                    running = true;
                    progressBar.setVisibility(View.VISIBLE);
                    Methods.CopyThread(DocumentSource, DocumentTarget, new IEvent() {
                        @Override
                        public void Run() {
                            progressBar.invalidate();
                        }
                    }, new IEvent() {
                        @Override
                        public void Run() {
                            progressBar.setVisibility(View.INVISIBLE);
                            running = false;
                            showResult();
                        }
                    });
                } else {
                    showResult();
                }
            } catch (Exception er) {
                // An exception while building paths or copying shows its message and clears the
                // running flag.
                Methods.Message(this, er.getMessage());
                running = false;
            }
            if (!copyDoc) running = false;
        }
    }
}
