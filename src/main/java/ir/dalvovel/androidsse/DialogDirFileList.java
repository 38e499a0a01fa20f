/*
 * A dialog for browsing device storage and picking one or more files or folders, or for opening a
 * file in another app. Its state is the directory depth `level` and `currentPath`. `refreshAll`
 * rebuilds a DataTable from the file system and shows it in either a card view or a grid view,
 * depending on body mode. The touch handlers of both views call `enterDirectory`, `goParent` or
 * `chooseItem`. `chooseItem` stores the chosen paths in `selectedFiles`, remembers the location,
 * fires `SelectClick` and closes the dialog. `onCreate` must run `initViews` before any refresh,
 * and `GetList`/`GetSelected` hold a result only after a selection.
 */
package ir.dalvovel.androidsse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DialogDirFileList extends CoreDialog implements View.OnClickListener, CellViewOnClickListener {

    /**
     * Name of the integer primary-key column in the DataTable, the Sheet and the body card view;
     * row IDs start at 1 on every rebuild, so a PK of 0 means nothing is selected.
     */
    private String idColumnName = "ID";
    private String rootTitle = "This System";
    /**
     * Shown as a toast whenever a confirmation finds no valid row, or a folder is picked where
     * only files are allowed.
     */
    private String selectHint = "انتخاب کنید";

    /**
     * Navigation depth: 0 shows the three fixed storage rows, and every value above 0 lists the
     * contents of `currentPath`; `enterDirectory` raises it by one and `goParent` lowers it by
     * one.
     */
    private int level = 0;
    /**
     * Empty at level 0; otherwise the full path of the directory being listed, which also becomes
     * the sheet title.
     */
    private String currentPath = "";
    private String filterText = "";
    /**
     * When true, `buildDataTable` lists only folders, the FileSize column is hidden, and folders
     * become selectable rows.
     */
    private boolean allFiles = false;
    private boolean multiSelect = false;
    private String extensionFilter = "";
    /**
     * When true, choosing a file runs it through `RunFile` instead of returning it, and the Select
     * column stays hidden.
     */
    private boolean openOnly = false;
    /**
     * Starts true but is set to false at the end of `initViews`; `toggleSearch` flips it.
     */
    private boolean searchVisible = true;

    /**
     * Vector drawables indexed by row type: 0 file, 1 folder, 2 storage device, matching the value
     * `getRowType` returns.
     */
    private List icons = new ArrayList<>();

    private LinearLayout topLayout;
    private LinearLayout middleLayout;

    private CellView emptyView;
    private CellView backView;
    private CellView okView;
    private CellView returnView;
    private CellView speakView;
    private CellView searchView;
    private CellView searchQuitView;
    private YEditText filterEdit;
    private YToolBar toolBar;
    private Sheet sheet;
    private YSpeedGridView gridView;
    private YSpeedCardView cardView;
    /**
     * Null until `chooseItem` succeeds; it then holds full path strings.
     */
    private ArrayList selectedFiles;

    /**
     * Returns the list filled by `chooseItem`, meant to be read from the `SelectClick` callback.
     */
    public ArrayList<String> GetList() {
        return selectedFiles;
    }

    /**
     * First chosen path, which is the only entry in single-select mode.
     */
    public String GetSelected() {
        ArrayList list = GetList();
        return (String) list.get(0);

    }

    /**
     * Fired by `chooseItem` after `selectedFiles` is set and before the dialog closes.
     */
    public ClickEvent SelectClick;
    public YDialogDirFileList YDialogDirFileListProcess;
    public CardViewOnCardFinished cardFinished;


    /**
     * Convenience overload with `openOnly` false.
     */
    public DialogDirFileList(@NonNull Context context, String filterText, boolean allFiles, boolean multiSelect, String extensionFilter, YDialogDirFileList dialogDirFileList) {
        this(context, filterText, allFiles, multiSelect, extensionFilter, false, dialogDirFileList);
    }

    /**
     * Stores the mode flags used by every later build and click handler; the views themselves are
     * created later, in `onCreate`.
     */
    public DialogDirFileList(@NonNull Context context, String filterText, boolean allFiles, boolean multiSelect, String extensionFilter, boolean openOnly, YDialogDirFileList dialogDirFileList) {

        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key reaches `onBackPressed` below, which climbs one
        // directory before it closes the dialog.
        setCancelable(false);

        this.filterText = filterText;
        this.allFiles = allFiles;
        this.multiSelect = multiSelect;
        this.extensionFilter = extensionFilter;
        this.openOnly = openOnly;

        this.YDialogDirFileListProcess = dialogDirFileList;
        // With no process object, `cardFinished` stays null unless the caller sets it, as `Viewer`
        // does.
        if (dialogDirFileList != null) {
            this.cardFinished = dialogDirFileList.OnCardFinished;
        }

    }

    public static void RunFile(Context context, String path) {
        RunFile(context, path, 0);
    }

    /**
     * Opens the file at `path` with an ACTION_VIEW chooser, using a FileProvider content URI and a
     * MIME type from `Convert.File.Provider`. A non-zero `requestCode` with an Activity context
     * starts the chooser for a result; otherwise it starts plainly.
     */
    public static void RunFile(Context context, String path, int requestCode) {

        File file = new File(path);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        String type = Convert.File.Provider(path);
        // The authority is the app ID plus ".provider", so a provider with that authority must be
        // declared for this URI to resolve.
        Uri uri = FileProvider.getUriForFile(context, PublicMember.AppID() + ".provider", file);

        // Read permission lets the receiving app open the content URI; NO_HISTORY keeps the viewer
        // out of the back stack.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setDataAndType(uri, type);

        try {
            Intent intentChooser = Intent.createChooser(intent, "Open File");
            // A request code of 0 is treated as no result wanted, even when the context is an
            // Activity.
            if ((context instanceof Activity) && (requestCode != 0))
                ((Activity) context).startActivityForResult(intentChooser, requestCode);
            else
                context.startActivity(intentChooser);
        } catch (ActivityNotFoundException e1) {
            Methods.Toast(e1.getMessage());
        } catch (Exception e2) {
            Methods.Toast(e2.getMessage());
            try {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setDataAndType(Uri.fromFile(file), "*/*");
                intent2.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                Intent intentChooser = Intent.createChooser(intent2, "Open File");
                if ((context instanceof Activity) && (requestCode != 0))
                    ((Activity) context).startActivityForResult(intentChooser, requestCode);
                else
                    context.startActivity(intentChooser);
            } catch (Exception e3) {
                Methods.Toast(e3.getMessage());
            }
        }
    }

    /**
     * Opens a browse-and-open dialog (`openOnly` true, nothing returned) and forwards
     * card-finished events to `finishedHandler`.
     */
    public static void Viewer(Context context, CardViewOnCardFinished finishedHandler) {
        DialogDirFileList dialogDirFileList = new DialogDirFileList(context, "", false, false, "", true, null);
        // Set after construction because the constructor copies the handler only from a non-null
        // process object.
        dialogDirFileList.cardFinished = finishedHandler;
        dialogDirFileList.show();
    }

    /**
     * True when a card body layout resource is configured; the card view then fills from that
     * layout and its cell handlers match cells by field name instead of by column index.
     */
    public boolean IsBody() {
        return PublicMember.Default.DialogTypeDirFileList.Body() != PublicMember.Default.NoneResource;
    }

    public float ScreenDensity() {
        float density = getContext().getResources().getDisplayMetrics().density;
        return density;
    }

    /**
     * Example: level 2 at "/storage/emulated/0/Download" becomes level 1 at "/storage/emulated/0";
     * from level 1 it returns to the storage list with an empty path, not to the textual parent
     * directory.
     */
    private void goParent() {

        level = level - 1;
        if (level == 0) {
            currentPath = "";
        } else {
            // Cuts at the last "/", dropping the final path segment.
            int pos = currentPath.lastIndexOf("/");
            currentPath = currentPath.substring(0, pos);
        }
        refreshAll();

    }

    /**
     * Only rows with a non-zero IsDir are entered, so a click on a file row that reaches here does
     * nothing; a storage row at level 0 moves to level 1 at that storage path.
     */
    private void enterDirectory(long pk) {

        DataRow dr = sheet.FindDataRow(pk);
        if (dr == null) return;

        byte isDir = Convert.ToByte(dr.Column("IsDir"));
        if (isDir == 0) return;

        level = level + 1;
        currentPath = dr.Column("FullName").toString();
        refreshAll();
    }

    /**
     * Adds the three icons in file, folder, device order, which is the index order `getRowType`
     * relies on; the "2" variants are used when `BodySelect2` is set.
     */
    private void loadIcons() {

        Resources rs = getContext().getResources();

        if (PublicMember.Default.OtherDialog.BodySelect2()) {
            icons.add((VectorDrawable) rs.getDrawable(R.drawable.ssefile2));
            icons.add((VectorDrawable) rs.getDrawable(R.drawable.ssefolder2));
            icons.add((VectorDrawable) rs.getDrawable(R.drawable.ssedevice2));
        } else {
            icons.add((VectorDrawable) rs.getDrawable(R.drawable.ssefile));
            icons.add((VectorDrawable) rs.getDrawable(R.drawable.ssefolder));
            icons.add((VectorDrawable) rs.getDrawable(R.drawable.ssedevice));
        }
    }

    /**
     * Shows the card view, hides the grid, applies dialog colours, loads the rows and binds the
     * filter box.
     */
    private void setupCardView() {

        cardView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);

        cardView.HeaderBackColor(Colors.Transparent());
        cardView.BodyBackColor(Colors.Transparent());
        cardView.FooterBackColor(Colors.Transparent());
        cardView.HeaderForeColor(PublicMember.Default.OtherDialog.ForeColor());
        cardView.BodyForeColor(PublicMember.Default.DialogTypeDirFileList.ForeColor());
        cardView.FooterForeColor(PublicMember.Default.OtherDialog.ForeColor());
        cardView.BorderColor(PublicMember.Default.OtherDialog.BorderColor());
        cardView.HyperLinkColor(PublicMember.Default.OtherDialog.HyperLinkColor());
        cardView.HeaderHyperLinkColor(PublicMember.Default.OtherDialog.HyperLinkColor());
        cardView.BodyHyperLinkColor(PublicMember.Default.OtherDialog.HyperLinkColor());
        cardView.FooterHyperLinkColor(PublicMember.Default.OtherDialog.HyperLinkColor());

        // Body layouts need the PK column name and the Sheet so cell handlers can look rows up
        // with `sheet.FindDataRow`; otherwise the card view fills directly from the Sheet's column
        // definitions.
        if (IsBody()) {
            cardView.Body(PublicMember.Default.DialogTypeDirFileList.Body());
            cardView.PKName(idColumnName);
            cardView.Sheet(sheet);
            cardView.Fill(sheet.DataTable());
        } else {
            cardView.Fill(sheet);
        }

        // Column 1 is FileName, so the text filter matches file names only.
        cardView.Filter().Clear();
        cardView.Filter().Columns().add(1);
        cardView.WidgetFilter(filterEdit);
        setSearchVisible(false);

        // Below root, the hidden Sort key ("A" plus name for folders, "B" plus name for files)
        // puts folders before files; the three storage rows keep their fixed order.
        if (level > 0)
            cardView.Sort("Sort", true, true);

        cardView.GoTop();
    }

    /**
     * Grid counterpart of `setupCardView`.
     */
    private void setupGridView() {

        gridView.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.GONE);
        gridView.Fill(sheet);
        gridView.WidgetFilter(filterEdit);
        setSearchVisible(false);

        // Column 4 is the hidden Sort column (FileSize 0, FileName 1, Select 2, Icon 3, Sort 4 in
        // `initViews` order), giving folders first, then files.
        if (level > 0) {
            gridView.Sort(4);
        }
    }

    private void refreshList() {
        if (isBodyMode()) {
            setupCardView();
        } else {
            setupGridView();
        }
    }

    /**
     * Builds the row source for the current level: three fixed storage roots at level 0, or the
     * folders and then the matching files of `currentPath`. Select holds the OK link caption, and
     * Icon is a placeholder 0 because the icon is chosen at draw time.
     */
    private DataTable buildDataTable() {

        String root_LinkName = Convert.Resources.ToString(R.string.sse_ok_name_dir_file);

        DataTable dt = new DataTable();
        dt.AddColumn(idColumnName, DataType.Int);

        dt.AddColumn("FileName", DataType.String);
        dt.AddColumn("FullName", DataType.String);
        dt.AddColumn("IsDir", DataType.Int);
        dt.AddColumn("IsFile", DataType.Int);
        dt.AddColumn("FileSize", DataType.Int);
        dt.AddColumn("Sort", DataType.String);
        dt.AddColumn("Select", DataType.String);
        dt.AddColumn("Icon", DataType.Int);

        // Each storage row is marked as a directory so `enterDirectory` accepts it; their sizes
        // are 0, so their size cell gets hidden in body mode.
        if (level == 0) {

            dt.AddRow(
                    1,
                    "Main Storage",
                    Environment.getExternalStorageDirectory().toString(),
                    1,
                    0,
                    0,
                    "",
                    "",
                    0
            );

            dt.AddRow(
                    2,
                    "Android System",
                    Environment.getRootDirectory().toString(),
                    1,
                    0,
                    0,
                    "",
                    "",
                    0
            );

            dt.AddRow(
                    3,
                    "System (Root)",
                    Environment.getDataDirectory().toString(),
                    1,
                    0,
                    0,
                    "",
                    "",
                    0
            );

        } else {

            // Any exception while listing leaves the table with whatever rows were added so far,
            // so an unreadable folder shows as partly filled or empty instead of failing.
            try {

                int pk = 0;
                File[] filelist = new File(currentPath).listFiles();
                // `listFiles` returns null for a non-directory or an I/O error, and that case
                // yields no rows.
                if (filelist != null) {

                    // Folders
                    for (File file : filelist) {

                        if (file.isDirectory() == false) continue;
                        pk++;
                        dt.AddRow(
                                pk,
                                file.getName(),
                                file.getPath(),
                                1,
                                0,
                                0,
                                "A" + file.getName(),
                                root_LinkName,
                                0
                        );
                    }

                    // Files
                    if (allFiles == false) {

                        // The filter is a semicolon-separated list of patterns such as
                        // "*.pdf;*.txt", compared in lower case; an empty filter keeps every file.
                        String serchFilter = Convert.GetString(extensionFilter).trim().toLowerCase();

                        for (File file : filelist) {

                            if (file.isFile() == false) continue;

                            // A name without a dot gets the extension "*", so it passes a
                            // non-empty filter only if the filter contains "*.*".
                            int dotPos = file.getName().lastIndexOf(".");
                            String ext = "*";

                            if (dotPos != -1) {
                                ext = file.getName().substring(dotPos + 1).toLowerCase();
                            }

                            // Appending ";" lets the last pattern match too. Example: filter
                            // "*.pdf;*.txt" and file "Report.PDF" give ext "pdf"; "*.pdf;" is
                            // found in "*.pdf;*.txt;", so the row is kept. "a.doc" is skipped.
                            if ((serchFilter.length() != 0) && ((serchFilter + ";").indexOf("*." + ext + ";") == -1)) continue;

                            // `pk` continues after the folder rows, so IDs stay unique inside one
                            // listing but are reused at other levels.
                            pk++;
                            dt.AddRow(
                                    pk,
                                    file.getName(),
                                    file.getPath(),
                                    0,
                                    1,
                                    file.length(),
                                    "B" + file.getName(),
                                    root_LinkName,
                                    0
                            );
                        }
                    }
                }

            } catch (Exception ex) {
            }

        }
        return dt;
    }

    /**
     * Maps a row type (0 file, 1 folder, 2 storage) to a drawable; `select` picks the "2" variant.
     * The string argument is tested against the file-type predicates, and callers pass the file's
     * extension, or an empty string for non-files.
     */
    private int getIconResource(int rowType, String fullFileName, boolean select) {

        //0=File - 1=Folder - 2=Storage
        int ret = 0;
        switch (rowType) {
            case 0:

                // Tests run in a fixed order and the first match wins; an unmatched name falls
                // back to the generic file icon.
                if (select) {
                    if (Convert.File.IsPDF(fullFileName)) ret = R.drawable.ssepdf2;
                    else if (Convert.File.IsImage(fullFileName)) ret = R.drawable.sseimage2;
                    else if (Convert.File.IsAudio(fullFileName)) ret = R.drawable.sseaudio2;
                    else if (Convert.File.IsSheet(fullFileName)) ret = R.drawable.ssesheet2;
                    else if (Convert.File.IsText(fullFileName)) ret = R.drawable.ssetext2;
                    else if (Convert.File.IsVideo(fullFileName)) ret = R.drawable.ssevideo2;
                    else if (Convert.File.IsZip(fullFileName)) ret = R.drawable.ssezip2;
                    else if (Convert.File.IsRar(fullFileName)) ret = R.drawable.sserar2;
                    else if (Convert.File.IsPowerPoint(fullFileName)) ret = R.drawable.sseppt2;
                    else if (Convert.File.IsWord(fullFileName)) ret = R.drawable.ssedoc2;
                    else ret = R.drawable.ssefile2;
                } else {
                    if (Convert.File.IsPDF(fullFileName)) ret = R.drawable.ssepdf;
                    else if (Convert.File.IsImage(fullFileName)) ret = R.drawable.sseimage;
                    else if (Convert.File.IsAudio(fullFileName)) ret = R.drawable.sseaudio;
                    else if (Convert.File.IsSheet(fullFileName)) ret = R.drawable.ssesheet;
                    else if (Convert.File.IsText(fullFileName)) ret = R.drawable.ssetext;
                    else if (Convert.File.IsVideo(fullFileName)) ret = R.drawable.ssevideo;
                    else if (Convert.File.IsZip(fullFileName)) ret = R.drawable.ssezip;
                    else if (Convert.File.IsRar(fullFileName)) ret = R.drawable.sserar;
                    else if (Convert.File.IsPowerPoint(fullFileName)) ret = R.drawable.sseppt;
                    else if (Convert.File.IsWord(fullFileName)) ret = R.drawable.ssedoc;
                    else ret = R.drawable.ssefile;
                }
                break;

            case 1:
                if (select) {
                    ret = R.drawable.ssefolder2;
                } else {
                    ret = R.drawable.ssefolder;
                }
                break;

            case 2:
                if (select) {
                    ret = R.drawable.ssedevice2;
                } else {
                    ret = R.drawable.ssedevice;
                }
                break;
        }
        return ret;
    }

    /**
     * At level 0 every row is a storage device (2); below it, IsDir gives 1 for a folder and 0 for
     * a file, which is also the index into `icons`.
     */
    private int getRowType(DataRow row) {
        if (level == 0) {
            //Storages
            return Convert.ToByte(2);
        } else {
            //0=File - 1=Folder
            return Convert.ToByte(row.Column("IsDir"));
        }
    }

    /**
     * Called once from `onCreate` after the layout is set. It restores the last location, builds
     * the Sheet and its columns, wires both views and the toolbar buttons, then refreshes;
     * `refreshAll` needs the Select column and every toolbar view, so it must come last.
     */
    private void initViews() {

        PublicMember.Default.OtherDialog.Fill(findViewById(R.id.MainContainer_TypeDirFileListBox));
        // Restores the level and path saved by the last successful `chooseItem`, so the dialog
        // reopens in the same directory.
        level = PublicMember.Default.DialogTypeDirFileList.LastSelectLevel();
        currentPath = PublicMember.Default.DialogTypeDirFileList.LastSelectPath();
        loadIcons();

        topLayout = findViewById(R.id.DialogDirFileList_Top);
        middleLayout = findViewById(R.id.DialogDirFileList_Middle);
        middleLayout.setBackgroundColor(PublicMember.Default.OtherDialog.BackColor());

        toolBar = findViewById(R.id.DialogDirFileList_MainToolBar);
        PublicMember.Default.OtherDialog.Inherit(toolBar);

        filterEdit = findViewById(R.id.DialogDirFileList_MyFilter);
        filterEdit.ForeColor(PublicMember.Default.OtherDialog.SearchColor());
        filterEdit.HintColor(PublicMember.Default.OtherDialog.HintColor());
        filterEdit.setHint(PublicMember.Default.DialogTypeDirFileList.FilterText());

        Font font;
        if (PublicMember.Default.DialogTypeDirFileList.FilterFont() != null) {
            font = PublicMember.Default.DialogTypeDirFileList.FilterFont().Clone().Create();
            filterEdit.Font(font);
            filterEdit.SetFont();
        }

        // The first table is built here from the restored location, and `refreshAll` rebuilds it
        // once more at the end of this method.
        sheet = new Sheet(buildDataTable(), idColumnName);
        sheet.Title().Caption(rootTitle);
        sheet.Title().Visible(false);
        sheet.ColumnVisible(false);
        sheet.FooterVisible(false);

        // Relative widths of FileSize, FileName, Select and Icon; without `allFiles`, the FileSize
        // share of 2 goes to FileName, which grows from 3.3 to 5.3.
        float[] percent = {2f, 3.3f, 1.2f, 1f};
        if (allFiles) {
            percent[0] = 0f;
            percent[1] = 5.3f;
            percent[2] = 1.2f;
            percent[3] = 1f;
        }

        sheet.DetailHeight(48);
        float detailFontSize = PublicMember.Default.DefaultFontSize;
        sheet.Title().Font().Size(9);
        int foreColor = PublicMember.Default.DialogTypeDirFileList.ForeColor();

        SheetColumn col;
        sheet.TitleHeight(32);

        //FileSize
        col = sheet.AddColumn(new SheetColumn("FileSize", percent[0]));
        // Folders-only listings have no sizes to show.
        col.Visible(!allFiles);
        col.ColumnType(SheetColumnType.Field).FieldName("FileSize").Caption("FileSize").Sortable(true).RowSelect(false);
        col.Header().Font().Size(9);
        col.Detail().ForeColor(foreColor);
        col.Detail().HorizontalAlignType(HorizontalAlignType.Center);
        col.Detail().Margin().Left(1).Right(1);
        col.Detail().Font().Size(detailFontSize);
        col.Detail().Format(TextFormat.FileSize);

        //FileName
        col = sheet.AddColumn(new SheetColumn("FileName", percent[1]));
        col.ColumnType(SheetColumnType.Field).FieldName("FileName").Caption("ColumnName").Sortable(true);
        col.Detail().ForeColor(foreColor);
        col.Header().Font().Size(9);
        col.Detail().HorizontalAlignType(HorizontalAlignType.Left);
        col.Detail().Font().Size(detailFontSize);
        col.Detail().HyperLink(true);

        //Select
        if (multiSelect == false && isBodyMode()) {
            col = sheet.AddColumn(new SheetColumn("Select", percent[2]));
            col.ColumnType(SheetColumnType.Field).FieldName("Select").Caption("Select").Sortable(true);
            col.Header().Font().Size(9);
            col.Detail().HorizontalAlignType(HorizontalAlignType.Left);
            col.Detail().Font().Size(detailFontSize);
            col.Detail().HyperLink(true);
        } else {
            col = sheet.AddColumn(new SheetColumn("Select", percent[2]));
            col.ColumnType(SheetColumnType.Select).Sortable(true).RowSelect(false);
            col.ShapeType(SheetColumnShapeType.CheckBox);
        }
        col.Detail().ForeColor(foreColor);
        col.Detail().HorizontalAlignType(HorizontalAlignType.Center);
        col.Detail().ForeColor(Colors.Gray());

        //Icon
        col = sheet.AddColumn(new SheetColumn("Icon", percent[3]));
        col.ShapeType(SheetColumnShapeType.Image).Sortable(true).RowSelect(false);
        col.Detail().ForeColor(foreColor);
        col.Detail().HorizontalAlignType(HorizontalAlignType.Center);

        //Sort
        col = sheet.AddColumn(new SheetColumn("Sort"));
        col.ColumnType(SheetColumnType.Field).FieldName("Sort").Sortable(true);
        col.Detail().ForeColor(foreColor);
        col.Visible(false);
        sheet.RowSelect().RowSelectType(SheetRowSelectType.Column);
        sheet.AutoFit(true);

        // GridView
        gridView = findViewById(R.id.DialogDirFileList_SpeedGridView);

        // Grid clicks: FileName (index 1) either opens a file in open-only mode or tries to enter
        // a folder; Select (index 2) toggles the check box.
        gridView.OnTouchCell = new SheetOnTouchCell() {
            @Override
            public void OnTouch(View view, ClickType clickType, SheetColumn col, int fieldIndex, int mapRowID) {

                // Ignores touches until the grid has a current row.
                if (gridView.IsPK() == false) return;

                long pk = gridView.PK();
                byte isFile = Convert.ToByte(gridView.GetDataRow().Column("IsFile"));

                if (fieldIndex == 1 && clickType == ClickType.Click) {
                    if (openOnly && isFile != 0) {
                        chooseItem(pk);
                    } else {
                        enterDirectory(pk);
                    }

                } else if (fieldIndex == 2 && clickType == ClickType.Click) {
                    // In multi-select mode only file rows toggle, and only when folders aren't
                    // selectable; in single-select mode the row is checked and OK is pushed at
                    // once, which confirms it through `confirmSelection`.
                    if (multiSelect) {
                        if (allFiles == false && isFile != 0) gridView.CheckReverse();
                    } else if (allFiles || isFile != 0) {
                        gridView.CheckReverse();
                        onClick((View) okView);
                    }
                }
            }
        };

        gridView.OnDrawImage = new SheetOnDrawImage() {
            @Override
            public Object OnDrawImage(SheetColumn col, long pk, String value) {
                // The value is ignored; the icon comes from the row type, indexing the `icons`
                // list.
                return icons.get(getRowType(gridView.FindDataRow(pk)));
            }
        };

        gridView.OnDrawShapeType = new SheetOnDrawShapeType() {
            @Override
            public SheetColumnShapeType OnDrawShapeType(SheetColumn column, DataRow dataRow) {
                SheetColumnShapeType shapeType = column.ShapeType();
                byte isFile = Convert.ToByte(dataRow.Column("IsFile"));

                // Hides the checkbox on folder and storage rows (IsFile 0) unless folders are
                // selectable.
                if (column.Index() == 2 && allFiles == false && isFile == 0) {
                    shapeType = SheetColumnShapeType.None;
                }
                return shapeType;
            }
        };

        // CardView
        cardView = findViewById(R.id.DialogDirFileList_SpeedCardView);

        // Adjusts each card cell before it is filled. In body mode, cells are matched by field
        // name; otherwise each CellView's PK is the Sheet column index.
        cardView.OnCellFill = new CardViewOnCellFill() {
            @Override
            public void Before(View cellParent, View section, CardSection sectionID, long pk, IField field) {
                if (IsBody()) {
                    byte isFile;
                    DataRow row = sheet.FindDataRow(pk);
                    if (row == null) return;
                    isFile = Convert.ToByte(row.Column("IsFile"));
                    // Inverted here: from now on `isFile` is non-zero for folders and storage
                    // rows, and 0 for files.
                    isFile = (isFile == 0) ? (byte) 1 : 0;
                    String cellName = field.FieldName().toLowerCase();
                    if (cellName.equals("filename") && (field instanceof IHyperLink)) {
                        ((IHyperLink) field).IsHyperLink(isFile != 0);
                    } else if (cellName.equals("select") && (field instanceof CellView)) {

                        boolean ok;
                        // A select cell appears only below root, outside open-only mode, and
                        // either when folders are selectable or when this is a file in
                        // multi-select mode.
                        ok = level > 0 && openOnly == false && (allFiles || (multiSelect && isFile == 0));
                        CellView cell = (CellView) field;
                        if (ok) {
                            // With ternary precedence this reads ((!multiSelect) || (!allFiles &&
                            // folder)) ? false : true, so only multi-select rows get a checkbox;
                            // single-select rows keep the text link.
                            ok = (multiSelect == false) || (allFiles == false && isFile != 0) ? false : true;
                            if (ok) {
                                cell.ViewType(ViewType.CheckBox);
                            } else {
                                cell.ViewType(ViewType.Text);
                            }
                        } else {
                            cell.setVisibility(View.GONE);
                        }
                    } else if (cellName.equals("icon") && (field instanceof CellView)) {

                        String extention = "";
                        // After the inversion, 0 means a file, so only files get an extension for
                        // type-specific icons.
                        if (isFile == 0) {
                            extention = Convert.File.Extension(Convert.GetString(row.Column("FileName")));
                        }
                        CellView cell = (CellView) field;
                        int rowType = getRowType(row);
                        cell.Rid(getIconResource(rowType, extention, false));
                        cell.Rid2(getIconResource(rowType, extention, true));

                    } else if (cellName.equals("filesize") && (field instanceof IReference)) {
                        // Zero size covers folders, storage rows and empty files; the linked view
                        // is hidden for them.
                        if (row.ColumnToLong("FileSize") == 0) {
                            IReference cell = (IReference) field;
                            if (cell.LinkReference() != 0) {
                                View view = section.findViewById(cell.LinkReference());
                                view.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // Non-body cards: column 1 is FileName, 2 is Select and 3 is Icon, the same
                    // indices as the Sheet columns.
                    if ((field instanceof CellView) == false) return;
                    CellView cellView = (CellView) field;
                    SheetColumn col = sheet.Column((int) cellView.PK());
                    DataRow row = sheet.FindDataRow(pk);
                    if (row == null) return;

                    byte isFile = Convert.ToByte(row.Column("IsFile"));
                    // Same inversion as in body mode: non-zero now means folder or storage row.
                    isFile = (isFile == 0) ? (byte) 1 : 0;

                    cellView.PushMode(PushMode.None);

                    if (col.Index() == 1) {
                        cellView.PushMode(PushMode.Back);
                        if (multiSelect && isFile == 0) cellView.IsHyperLink(false);
                    } else if (col.Index() == 2) {
                        cellView.PushMode(PushMode.Back);
                        // Folders show no select control unless folders are selectable.
                        if (allFiles == false && isFile != 0) cellView.ViewType(ViewType.None);
                    } else if (col.Index() == 3) {
                        String extention = "";
                        if (isFile == 0) {
                            extention = Convert.File.Extension(Convert.GetString(row.Column("FileName")));
                        }
                        cellView.Rid(getIconResource(getRowType(row), extention, PublicMember.Default.OtherDialog.BodySelect2()));
                    }
                }
            }

            @Override
            public void After(View cellParent, View section, CardSection sectionID, long pk, IField field) {
            }
        };

        // Card clicks route on the touched cell: the name opens a folder or chooses a file, the
        // size chooses a file, the select cell toggles or chooses, and the icon runs a file with
        // an external app.
        cardView.OnTouchCell = new CardViewOnCellClick() {
            @Override
            public void OnClick(View cellParent, long pk, View field) {

                if (IsBody()) {

                    byte isFile;
                    DataRow row = sheet.FindDataRow(pk);
                    if (row == null) return;
                    if ((field instanceof IField) == false) return;

                    IField cell = (IField) field;
                    isFile = Convert.ToByte(row.Column("IsFile"));

                    String cellName = cell.FieldName().toLowerCase();

                    if (cellName.equals("filename")) {

                        // Unlike the grid, a file name click always goes to `chooseItem`, which
                        // runs the file itself in open-only mode.
                        if (isFile != 0) {
                            chooseItem(pk);
                        } else {
                            enterDirectory(pk);
                        }

                    } else if (cellName.equals("filesize")) {

                        if (isFile != 0) {
                            chooseItem(pk);
                        }

                    } else if (cellName.equals("select") && (field instanceof CellView)) {
                        // The checkbox state is copied into the Sheet with `SetCheck`, because
                        // `chooseItem` later collects the checked rows through `CheckDataRow`.
                        if (multiSelect) {
                            if (allFiles == false && isFile != 0) {
                                CellView cellView = (CellView) field;
                                cellView.CheckReverse();
                                boolean chk = false;
                                if (Convert.ToLong(cellView.Value()) != 0) {
                                    chk = true;
                                }
                                sheet.SetCheck(pk, chk);
                            }
                        } else if (allFiles || isFile != 0) {
                            chooseItem(pk);
                        }

                    } else if (cellName.equals("icon")) {

                        // In open-only mode the icon does nothing, since a name click already
                        // opens the file.
                        if (isFile != 0 && openOnly == false) {
                            RunFile(getContext(), Convert.GetString(row.Column("FullName")));
                        }
                    }

                } else {

                    // Same routing as the body branch, keyed by column index instead of field
                    // name.
                    if ((field instanceof CellView) == false) return;

                    CellView cellView = (CellView) field;
                    SheetColumn col = sheet.Column((int) cellView.PK());
                    DataRow row = sheet.FindDataRow(pk);
                    if (row == null) return;

                    byte isFile = Convert.ToByte(row.Column("IsFile"));

                    if (col.Index() == 1) {

                        if (isFile != 0) {
                            chooseItem(pk);
                        } else {
                            enterDirectory(pk);
                        }

                    } else if (col.Index() == 2) {

                        if (multiSelect) {
                            if (allFiles == false && isFile != 0) {
                                cellView.CheckReverse();
                                boolean chk = false;
                                if (Convert.ToLong(cellView.Value()) != 0) {
                                    chk = true;
                                }
                                sheet.SetCheck(pk, chk);
                            }
                        } else if (allFiles || isFile != 0) {
                            chooseItem(pk);
                        }

                    } else if (col.Index() == 3) {

                        if (isFile != 0 && openOnly == false) {
                            RunFile(getContext(), Convert.GetString(row.Column("FullName")));
                        }
                    }
                }
            }
        };

        // Forwards the card view's finished event to the handler given by the process object or by
        // `Viewer`.
        cardView.OnCardFinished = new CardViewOnCardFinished() {
            @Override
            public void OnFinished(CardSection card, View cardView) {
                if (cardFinished != null) {
                    cardFinished.OnFinished(card, cardView);
                }
            }
        };

        emptyView = findViewById(R.id.DialogDirFileList_Empty);

        okView = findViewById(R.id.DialogDirFileList_Ok);
        PublicMember.Default.OtherDialog.InheritButton(okView, this);

        backView = findViewById(R.id.DialogDirFileList_Back);
        PublicMember.Default.OtherDialog.Inherit(backView, this);

        searchView = findViewById(R.id.DialogDirFileList_Search);
        PublicMember.Default.OtherDialog.Inherit(searchView, this);

        speakView = findViewById(R.id.DialogDirFileList_Speak);
        PublicMember.Default.OtherDialog.Inherit(speakView, this);

        // The speech search button is offered only when speech search is enabled globally.
        if (PublicMember.Default.SpeakSearch() == false) speakView.setVisibility(View.GONE);

        searchQuitView = findViewById(R.id.DialogDirFileList_Search_Quit);
        PublicMember.Default.OtherDialog.Inherit(searchQuitView, this);

        returnView = findViewById(R.id.DialogDirFileList_Return);
        PublicMember.Default.OtherDialog.Inherit(returnView, this);


        // Runs after every view is bound, because `refreshAll` and `setSearchVisible` touch the
        // toolbar, the layouts and both list views.
        resizeWindow();
        refreshAll();
        setSearchVisible(false);
    }

    /**
     * OK button path: takes the current row of whichever view is active; a PK of 0 means no row,
     * because IDs start at 1.
     */
    private void confirmSelection() {
        long pk = 0;
        if (isBodyMode()) {
            pk = cardView.PK();
        } else {
            pk = gridView.PK();
        }
        if (pk > 0) {
            chooseItem(pk);
        } else {
            Methods.Toast(selectHint);
        }
    }

    /**
     * Final step of every selection path: it checks the row, builds `selectedFiles`, saves the
     * location and closes the dialog.
     */
    private void chooseItem(long pk) {
        // Storage rows at level 0 can never be chosen.
        if (level <= 0) return;

        DataRow row = sheet.FindDataRow(pk);
        if (row == null) return;

        if (openOnly) {
            RunFile(getContext(), Convert.GetString(row.Column("FullName")));
            return;
        }

        // In single-select mode a folder is rejected unless folders are selectable.
        if (!multiSelect && !allFiles && Convert.ToByte(row.Column("IsFile")) == 0) {
            Methods.Toast(selectHint);
            return;
        }

        ArrayList list;
        // Multi-select ignores the clicked row and returns every checked row of the active view;
        // if none are checked, it shows the hint and the dialog stays open.
        if (multiSelect) {
            List<DataRow> rows;
            if (isBodyMode()) {
                rows = cardView.CheckDataRow();
            } else {
                rows = gridView.CheckDataRow();
            }
            list = new ArrayList<String>();
            for (int i = 0; i < rows.size(); i++) {
                list.add(Convert.GetString(rows.get(i).Column("FullName")));
            }

            if (list.size() == 0) {
                Methods.Toast(selectHint);
                return;
            }
        } else {
            list = new ArrayList<String>();
            list.add(Convert.GetString(row.Column("FullName")));
        }
        this.selectedFiles = list;

        // Saved before closing so `initViews` reopens at this level and path next time.
        PublicMember.Default.DialogTypeDirFileList.LastSelectLevel(level);
        PublicMember.Default.DialogTypeDirFileList.LastSelectPath(currentPath);
        if (SelectClick != null) SelectClick.Click();
        cancel();

    }

    /**
     * Global switch between the card view and the grid view; it is separate from `IsBody`, which
     * only picks how the card view is filled.
     */
    private boolean isBodyMode() {
        return PublicMember.Default.BodyMode();
    }

    private void updateBackVisibility() {
        if (level > 0) {
            backView.setVisibility(View.VISIBLE);
        } else {
            backView.setVisibility(View.GONE);
        }
    }

    private void toggleSearch() {
        setSearchVisible(!searchVisible);
    }

    /**
     * Back climbs one level; at the storage list it acts like Return and closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if (level == 0) {
            onClick((View) returnView);
        } else {
            onClick((View) backView);
        }
    }

    /**
     * Passes this dialog, as its CellViewOnClickListener, to the cell's `Push`; the
     * `onClick(CellView)` overload below dispatches by which toolbar view was pushed.
     */
    @Override
    public void onClick(View view) {
        ((CellView) view).Push(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_type_dir_file_list);
        initViews();
    }

    /**
     * Visible mode swaps the toolbar for the filter bar and focuses the editor; hiding it restores
     * the toolbar and calls `RestFilter` on the active view when filter text was entered.
     */
    private void setSearchVisible(boolean visible) {

        searchVisible = visible;
        if (visible) {
            topLayout.setVisibility(View.GONE);
            middleLayout.setVisibility(View.VISIBLE);
            filterEdit.requestFocus();

        } else {
            topLayout.setVisibility(View.VISIBLE);
            middleLayout.setVisibility(View.GONE);

            if (filterEdit.getText().toString().trim().length() != 0) {
                if (isBodyMode()) {
                    cardView.RestFilter();
                } else {
                    gridView.RestFilter();
                }
            }
        }
    }

    /**
     * OK is needed only for multi-select below root; single select confirms from the row click
     * itself.
     */
    private void updateOkVisibility() {

        boolean visible = (multiSelect && level > 0) ? true : false;
        if (visible) {
            okView.setVisibility(View.VISIBLE);
        } else {
            okView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds everything for the current `level` and `currentPath`: title, Select column, rows,
     * active view and toolbar buttons.
     */
    private void refreshAll() {

        updateTitle();
        // Set before the table and views are refilled, so the new layout uses the current
        // visibility.
        sheet.Column("Select").Visible((level > 0 && openOnly == false && (multiSelect || allFiles)));
        sheet.DataTable(buildDataTable());
        refreshList();
        updateBackVisibility();
        updateOkVisibility();

        // Search is hidden when the listing has no more rows than the configured minimum; for
        // example, with a minimum of 10, a folder of 10 entries gets no search button.
        if ((sheet != null && sheet.DataTable() != null && sheet.DataTable().RowCount() <= PublicMember.Default.DialogTypeDirFileList.MinFilterCount())) {
            searchView.setVisibility(View.GONE);
        } else {
            searchView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * At level 0 the path is empty, so `rootTitle` is used.
     */
    private void updateTitle() {

        String root = rootTitle;
        String folder = currentPath;
        String title = (folder.length() > 0) ? folder : root;
        sheet.Title().Caption(title);
    }

    /**
     * Computes full screen width and 90% of screen height in the window's layout params.
     */
    private void resizeWindow() {

        Resources resources = getContext().getResources();

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = resources.getDisplayMetrics().widthPixels;
        // Example: a 2000-pixel-tall display gives a height of 1800.
        lp.height = Convert.ToInt(resources.getDisplayMetrics().heightPixels * 0.9);
    }

    @Override
    public void onClick(CellView view) {

        // Return always closes without a selection, leaving `selectedFiles` unchanged.
        if (view == returnView) {
            cancel();

        } else if (view.equals(okView)) {
            confirmSelection();

        } else if (view.equals(backView) && level > 0) {
            // Guarded by level > 0 in the condition, so Back at the storage list does nothing
            // here.
            goParent();

        } else if (view == searchView) {
            toggleSearch();

        } else if (view == speakView) {
            Methods.SpeakBox(getContext(), false, filterEdit, true);

        } else if (view == searchQuitView) {
            toggleSearch();
        }
    }

}
