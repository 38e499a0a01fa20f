/*
 * Static helpers behind the app's main menu: they build the popup menu, route each chosen entry to
 * a screen, dialog, market link or password action, and supply shared captions, file names and
 * small checks. showMainPopup fills a YPopup with entries keyed by MenuAction ids, and its click
 * handler sends each id either to the caller's IEventParam or through MenuAction.fromId to
 * runMenuAction, which calls the matching helper. The public static fields are shared, mutable
 * settings read by the helpers, for example FileExtension by the file-name builders and
 * DialogHeightFactor by the reset-password prompt. Backup and restore check storage permission
 * before opening their screens.
 */
package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import ir.dalvovel.androidsse.Calender;
import ir.dalvovel.androidsse.ClickEvent;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.CoreActivity;
import ir.dalvovel.androidsse.DialogReportParam;
import ir.dalvovel.androidsse.FieldType;
import ir.dalvovel.androidsse.HorizontalAlignType;
import ir.dalvovel.androidsse.IEvent;
import ir.dalvovel.androidsse.IEventParam;
import ir.dalvovel.androidsse.IField;
import ir.dalvovel.androidsse.IPopupItemClick;
import ir.dalvovel.androidsse.IThreeLine;
import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.MarketType;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.PopupItem;
import ir.dalvovel.androidsse.PublicMember;
import ir.dalvovel.androidsse.SQL;
import ir.dalvovel.androidsse.SQLType;
import ir.dalvovel.androidsse.SSESecurity;
import ir.dalvovel.androidsse.YExtendView;
import ir.dalvovel.androidsse.YPopup;
import ir.dalvovel.androidsse.YSpeedRecyclerView;

import java.util.Calendar;
import java.util.Hashtable;

import unnamed.AppEdition;
import unnamed.MenuAction;

/**
 * Holds only static members and is abstract, so it cannot be instantiated.
 */
public abstract class AppMenuUtil {


    /**
     * FileExtension is appended after a dot by buildMainFileName, buildDocumentFileName and
     * buildExportFileName, so changing it renames all three kinds of file.
     */
    public static String
            FileExtension = "SSE",
            BinMarker = "Bin",
            DataBaseMarker = "DataBase",
            BaseKindMarker = "BaseKind",
            ForeignKeyMarker = "FK",
            PrimaryKeyMarker = "PK";

    /**
     * Height factor handed to Methods.YesNo in confirmResetPass.
     */
    public static float DialogHeightFactor = .8f;

    /**
     * RestoreRequestCode is the request code startRestore passes to startActivityForResult, so the
     * activity's result handling must compare against this same value.
     */
    public static int
            LevelOne = 1,
            LevelTwo = 2,
            LevelThree = 3,
            RestoreRequestCode = 99,
            MagicCode = 49374;

    /**
     * Returns AppEdition.AccUtil on every call, so the kind names and every file name built below
     * come from that edition.
     */
    public static AppEdition getCurrentKind() {
        AppEdition edition = AppEdition.None;
        return AppEdition.AccUtil;
    }

    /**
     * Feeds buildMainFileName and the prefix of buildExportFileName.
     */
    public static String getKindName() {
        return getCurrentKind().kindName();
    }

    /**
     * Feeds buildDocumentFileName, which keeps document files apart from the main file.
     */
    public static String getAltKindName() {
        return getCurrentKind().altKindName();
    }

    /**
     * For a kind name "K" the result is "K.SSE" with the default extension.
     */
    public static String buildMainFileName() {
        return getKindName() + "." + FileExtension;
    }

    public static String buildDocumentFileName() {
        return getAltKindName() + "." + FileExtension;
    }

    /**
     * Target of MenuAction.Test, whose popup entry is added only when showMainPopup receives a
     * non-null param; the body performs no work.
     */
    public static void runTestAction(Activity activity) {

    }

    /**
     * Compares by identity against each constant in turn. An action without a branch, or a null
     * result from MenuAction.fromId, falls through and does nothing. CreateGift goes to
     * CompanyInfo's dialog, while Gift uses this class's own showGiftDialog.
     */
    public static void runMenuAction(Activity activity, MenuAction action) {
        if (action == MenuAction.CreateGift) {
            AccUtil.CompanyInfo.showGiftDialog(activity);
        } else if (action == MenuAction.Test) {
            runTestAction(activity);
        } else if (action == MenuAction.Help) {
            openHelp(activity);
        } else if (action == MenuAction.SetTheme) {
            ThemeHelper.showThemePicker(activity);
        } else if (action == MenuAction.Permission) {
            AppPermission.openPermissionScreen(activity);
        } else if (action == MenuAction.Share) {
            shareApp(activity);
        } else if (action == MenuAction.Star) {
            rateApp(activity);
        } else if (action == MenuAction.Support) {
            openSupport(activity);
        } else if (action == MenuAction.About) {
            openAbout(activity);
        } else if (action == MenuAction.Products) {
            openMarketProducts(activity);
        } else if (action == MenuAction.Gift) {
            showGiftDialog(activity);
        } else if (action == MenuAction.SetSetting) {
            openSettings(activity);
        } else if (action == MenuAction.ChangePass) {
            openChangePass(activity);
        } else if (action == MenuAction.ResetPass) {
            confirmResetPass(activity);
        } else if (action == MenuAction.Backup) {
            startBackup(activity);
        } else if (action == MenuAction.Restore) {
            startRestore(activity);
        }
    }

    /**
     * The subject resource has {0} replaced by the app name, and the detail resource has {0}
     * replaced by the app name and {1} by the market's caption, using formatViewValue. The
     * finished strings go to PublicMember.AppShare together with the market type.
     */
    public static void shareApp(Activity activity) {
        MarketType marketType = AccUtil.AppInitializer.getMarketType(activity);
        String share_subject = formatViewValue(getResourceText(R.string.link_share_subject), getResourceText(R.string.app_name)),
                share_hello = getResourceText(R.string.link_share_hello),
                share_detail = getResourceText(R.string.link_share_detail);

        share_detail = formatViewValue(share_detail,
                getResourceText(R.string.app_name),
                marketType.Caption()
        );

        PublicMember.AppShare(activity,
                marketType,
                share_subject,
                share_hello,
                share_detail
        );
    }

    /**
     * The market comes from AppInitializer, so the rating target follows the same market as
     * shareApp.
     */
    public static void rateApp(Activity activity) {
        MarketType marketType = AccUtil.AppInitializer.getMarketType(activity);
        PublicMember.AppStar(activity, marketType);
    }

    public static void openSupport(Activity activity) {
        Intent intent = new Intent(activity, AppSupport.class);
        activity.startActivity(intent);
    }

    public static void openAbout(Activity activity) {
        Intent intent = new Intent(activity, AppAbout.class);
        activity.startActivity(intent);
    }

    public static void openChangePass(Activity activity) {
        activity.startActivity(
                new Intent(activity, AppChangePass.class)
        );
    }

    public static void openSettings(Activity activity) {
        AccUtil.AccountSettings.openUiSettingActivity(activity, 0);
    }

    /**
     * The last argument is null, so no callback is given for the No choice. Yes clears the stored
     * passwords and then shows the confirmation toast.
     */
    public static void confirmResetPass(Activity activity) {
        Methods.YesNo(activity,
                DialogHeightFactor,
                getResourceText(R.string.app_rest_pass_question),
                getResourceText(R.string.yes),
                getResourceText(R.string.no),
                new ClickEvent() {
                    @Override
                    public void Click(Object... objects) {
                        AccUtil.PasswordCheck.clearPasswords();
                        toastResource(R.string.app_rest_pass_ok);
                    }
                }, null);
    }

    /**
     * When storage permission is missing, only the request is made; the backup screen is not
     * opened in that call, so the user must choose Backup again after granting.
     */
    public static void startBackup(Activity activity) {
        if (!AppPermission.hasStoragePermission(activity)) {
            AppPermission.requireStorage(activity);
        } else {
            activity.startActivity(new Intent(activity, AppBackup.class));
        }
    }

    /**
     * Same permission gate as startBackup; the restore screen is started for a result so its
     * outcome comes back under RestoreRequestCode.
     */
    public static void startRestore(Activity activity) {
        if (!AppPermission.hasStoragePermission(activity)) {
            AppPermission.requireStorage(activity);
        } else {
            activity.startActivityForResult(new Intent(activity, AppRestore.class), RestoreRequestCode);
        }
    }

    public static void openHelp(Activity activity) {
        activity.startActivity(new Intent(activity, AppHelp.class));
    }

    /**
     * The market is read from the integer resource Market rather than from AppInitializer. Only
     * Bazar and MyKet have a link; any other market type leaves this method without effect.
     */
    public static void openMarketProducts(Activity activity) {
        MarketType marketType = MarketType.Get(Convert.Resources.ToInt(R.integer.Market));
        if (marketType == MarketType.Bazar) {
            openUrl(activity, getResourceText(R.string.link_bazaar));
        } else if (marketType == MarketType.MyKet) {
            openUrl(activity, getResourceText(R.string.link_myket));
        }
    }

    /**
     * Any exception from starting the view, for example when no app handles the URL, is shown as a
     * toast of its message instead of propagating.
     */
    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ex) {
            Methods.Toast(ex.getMessage());
        }
    }

    public static void launchMap() {
        PublicMember.StartMap();
    }

    /**
     * mobile must be non-null; an empty or whitespace-only number is ignored. The number is
     * appended to "tel:" as given, and the dialer only prefills it.
     */
    public static void dialNumber(Activity activity, String mobile) {
        if (!mobile.trim().isEmpty()) {
            try {
                activity.startActivity(
                        new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile))
                );
            } catch (Exception e) {
                Methods.Toast(e.getMessage());
            }
        }
    }

    /**
     * The address goes in as a one-element array because EXTRA_EMAIL expects a list of recipients.
     * Only ActivityNotFoundException is caught, and it is reported as a toast.
     */
    public static void sendEmail(Activity activity, String email, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:"));
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            activity.startActivity(Intent.createChooser(intent, "Send to " + email));
        } catch (ActivityNotFoundException ex) {
            Methods.Toast(ex.getMessage());
        }

    }

    /**
     * The displayed code is the device UID as a string, or the date-based fallback when the UID is
     * empty. The same value is checked by isValidActivationCode, so the code shown and the code
     * validated always match.
     */
    public static void showGiftDialog(Activity activity) {
        String appCode = Convert.GetString(SSESecurity.GetUID()),
                mViewCode = appCode;

        // Without a device id, the code shown is derived from today's Persian date
        if (appCode.isEmpty()) {
            String today = Calender.PersianDate().replace("/", "");
            // The date digits are repeated to double their length, parsed as a long, and added to
            // a fixed constant; the sum, as a string, becomes the shown code.
            mViewCode = Convert.GetString(Convert.ToLong(today + today) + Convert.ToLong("1234567887654321"));
        }

        // Final copy of mViewCode so the click handler below can capture it.
        final String code = mViewCode;
        final Linker mLinker = new Linker();
        styleLinker(activity, mLinker);
        mLinker.AddCaption("", getResourceText(R.string.app_about_gift_set_help));
        mLinker.AddCaption("", mViewCode);
        // The key "Code" must match the FindControl lookup in the click handler, or the cast there
        // would receive no field.
        mLinker.AddInteger("Code", getResourceText(R.string.app_about_gift_set_code_caption), 10, getResourceText(R.string.app_about_gift_set_code_err));

        final DialogReportParam dialogReportParam = new DialogReportParam(
                activity, Convert.Resources.ToString(R.string.main_menu_gift),
                getResourceText(R.string.ok_caption), mLinker);
        // Reads the entered value as a long; zero, negative or unparsable input, or a code that
        // fails validation, leads to Closing(false) and an error toast. On success the activation
        // is saved and the activity is recreated, so the screen rebuilds with the new state before
        // the success toast appears.
        dialogReportParam.RunClick = new ClickEvent() {
            @Override
            public void Click(Object... objects) {
                IField iCode = (IField) mLinker.FindControl("Code");
                long lCode = Convert.ToLong(Convert.GetString(iCode.Value()));
                if (lCode > 0 && AccUtil.CompanyInfo.isValidActivationCode(lCode, code)) {
                    AccUtil.CompanyInfo.saveCurrentActivation();
                    activity.recreate();
                    toastResource(R.string.app_about_gift_set_click_ok);
                } else {
                    dialogReportParam.Closing(false);
                    toastResource(R.string.app_about_gift_set_click_err);
                }
            }
        };
        dialogReportParam.show();
    }

    /**
     * Dialog styling: selection style and caption colours come from the theme, field titles are
     * shown centred, and the end margin is half the linker's height.
     */
    public static void styleLinker(Context context, Linker linker){
        linker.SelectRid2(ThemeHelper.isLinkerDialogSelect(context));
        linker.CaptionForeColor(ThemeHelper.getLinkerDialogCaptionForeColor(context));
        linker.CaptionBackground(ThemeHelper.createLinkerDialogCaptionBackground(context));

        linker.ShowFieldTitle(true);
        linker.ShowAlignType(HorizontalAlignType.Center);
        linker.EndMargin(linker.Height() / 2);
    }

    /**
     * Styling for linkers used on selection screens: right-aligned titles, a full-height end
     * margin, and hint templates where {{0}} is the placeholder, the no-filter hint adding a
     * localized note in parentheses.
     */
    public static void configureSelectLinker(Context context, Linker linker) {
        linker.SelectRid2(ThemeHelper.isLinkerActivitySelect(context));

        linker.ShowFieldTitle(true);
        linker.HintWhere("{{0}}");
        linker.HintNoWhere("{{0}} (" + getResourceText(R.string.linker_hint_no_where) + ")");
        linker.ShowAlignType(HorizontalAlignType.Right);
        linker.EndMargin(linker.Height());
    }

    /**
     * Sets the starting folder of the directory and file list dialog to the shared Download folder
     * on primary storage.
     */
    public static void setDefaultDownloadPath() {
        PublicMember.Default.DialogTypeDirFileList.DefaultPath("/storage/emulated/0/Download");
    }

    public static String getDefaultFontPath() {
        return getFontPath(1);
    }

    /**
     * Style 1 maps to the bundled iransans asset; style 0 and every other value return fixed
     * strings that name no font file.
     */
    public static String getFontPath(int style) {
        if (style == 0) {
            return "?";
        } else if (style == 1) {
            return "fonts/iransans.ttf";
        } else {
            return "";
        }
    }

    /**
     * Shows nothing when the message is empty; message must not be null because isEmpty is called
     * on it.
     */
    public static void ShowZoomIfNotEmpty(Activity activity,String captionToShow, String message) {
        if (!message.isEmpty()) {
            Methods.ShowZoom(activity,captionToShow, message);
        }
    }
    /**
     * Same empty-message guard, with alignment and a height factor passed through to
     * Methods.ShowZoom.
     */
    public static void showZoomAligned(Activity activity,String captionToShow, String message, final HorizontalAlignType horizontalAlignType, final float heightAlignType) {
        if (!message.isEmpty()) {
            Methods.ShowZoom(activity,captionToShow, message, horizontalAlignType, heightAlignType);
        }
    }
    /**
     * Registers a SQLite connection at the main database URL as PublicMember's shared SQL
     * instance.
     */
    public static void initSql() {
        PublicMember.SQL(new SQL(SQLType.SQLite, AccUtil.getMainDatabaseUrl()));
    }

    /**
     * Each caption becomes a read-only line keyed "Name0", "Name1" and so on. The close button is
     * hidden, so the continue button is the dialog's only action, and iEvent runs only when it is
     * non-null.
     */
    public static void showConfirmDialog(Activity activity, final IEvent iEvent, final String title, final String... captions) {
        Linker linker = new Linker();
        styleLinker(activity, linker);
        for (int i = 0; i < captions.length; i++) {
            linker.AddCaption("Name" + i, captions[i]);
        }
        DialogReportParam dialogReportParam = new DialogReportParam(activity, title,
                Convert.Resources.ToString(R.string.continue_caption), linker);
        dialogReportParam.VisibleCloseButton(false);
        dialogReportParam.RunClick = new ClickEvent() {
            @Override
            public void Click(Object... objects) {
                if (iEvent != null) {
                    iEvent.Run();
                }
            }
        };
        // Height factor 1.2 is larger than the 0.8 used by DialogHeightFactor.
        dialogReportParam.HeightFactor = 1.2f;
        dialogReportParam.show();
    }

    /**
     * The account type level decides whether backup entries appear. Entries with id 0 and caption
     * "-" are separators coloured from the theme. Every real entry pairs an icon with an alternate
     * icon set through Rid2.
     */
    public static void showMainPopup(Activity activity, IThreeLine line, IEventParam param) {
        long level = AccUtil.AccountSettings.ConnectionSetting.getAccountTypeValue();
        YPopup popup = new YPopup(line);
        if (param != null) {
            popup.Add(MenuAction.Test.menuId(), R.drawable.kaffash, "Sample Test").Rid2(R.drawable.kaffash);
            popup.Add(MenuAction.ExportFile.menuId(), R.drawable.exportfile, getExportCaption()).Rid2(R.drawable.exportfile2);
        }
        SSESecurity.GetUID().equals("0000000000000000");
        popup.Add(MenuAction.Help.menuId(), R.drawable.app_help, getResourceText(R.string.main_menu_help)).Rid2(R.drawable.app_help2);
        popup.Add(0L, "-").Style().ForeColor(ThemeHelper.getLineCenterColor(activity));
        popup.Add(MenuAction.SetTheme.menuId(), R.drawable.paintpalette, getResourceText(R.string.main_menu_style)).Rid2(R.drawable.paintpalette2);
        popup.Add(MenuAction.SetSetting.menuId(), R.drawable.setting, getResourceText(R.string.main_menu_setting)).Rid2(R.drawable.setting2);
        popup.Add(0L, "-").Style().ForeColor(ThemeHelper.getLineCenterColor(activity));
        popup.Add(MenuAction.Permission.menuId(), R.drawable.harim, getResourceText(R.string.main_menu_private)).Rid2(R.drawable.harim2);
        popup.Add(MenuAction.ChangePass.menuId(), R.drawable.setpass, getResourceText(R.string.main_menu_set_pass)).Rid2(R.drawable.setpass2);
        popup.Add(MenuAction.ResetPass.menuId(), R.drawable.resetpass, getResourceText(R.string.main_menu_del_pass)).Rid2(R.drawable.resetpass2);
        // Backup and restore are offered only for levels 2 and 3
        if (Methods.InListNumber(level, 2, 3)) {
            popup.Add(0L, "-").Style().ForeColor(ThemeHelper.getLineCenterColor(activity));
            popup.Add(MenuAction.Backup.menuId(), R.drawable.backup, getResourceText(R.string.main_menu_backup)).Rid2(R.drawable.backup2);
            popup.Add(MenuAction.Restore.menuId(), R.drawable.restore, getResourceText(R.string.main_menu_restore)).Rid2(R.drawable.restore2);
        }
        popup.Add(0L, "-").Style().ForeColor(ThemeHelper.getLineCenterColor(activity));
        popup.Add(MenuAction.Support.menuId(), R.drawable.support, getResourceText(R.string.main_menu_state)).Rid2(R.drawable.support2);
        popup.Add(MenuAction.About.menuId(), R.drawable.about, getResourceText(R.string.main_menu_about)).Rid2(R.drawable.about2);
        popup.Add(MenuAction.Products.menuId(), R.drawable.product, getResourceText(R.string.main_menu_product)).Rid2(R.drawable.product2);
        popup.ItemClick = new IPopupItemClick() {
            @Override
            public void onClick(Object o, PopupItem item) {
                // The PK is narrowed from long to int. A negative id is handed to param and
                // handling stops there; a negative id with no param, and every other id, goes
                // through MenuAction.fromId to runMenuAction. For example, id -5 with a param
                // calls param.Run(-5) and never reaches runMenuAction.
                int id = (int) item.PK();
                if (id < 0) {
                    if (param != null) {
                        param.Run(id);
                        return;
                    }
                }
                runMenuAction(activity, MenuAction.fromId(id));
            }
        };
        // Fill is called after all entries have been added and before Show.
        popup.Fill();
        popup.Show();
    }

    /**
     * Replaces every "{i}" with args[i], in order from index 0. A null args array returns the text
     * unchanged. For example, "{0} on {1}" with "A", "B" gives "A on B". Replacements run one
     * after another, so if args[0] contains "{1}", that text is itself replaced in the next pass.
     */
    public static String formatViewValue(String text, String... args) {
        int cnt = 0;
        if (args == null) return text;
        while (cnt < args.length) {
            text = text.replace(
                    "{" + String.valueOf(cnt) + "}",
                    args[cnt]
            );
            cnt += 1;
        }
        return text;
    }

    /**
     * Reads the view's value as a string, formats it with the same placeholder rules, and writes
     * the result back into the view.
     */
    public static void formatViewValue(YExtendView yExtendView, String... args) {
        yExtendView.Value(
                formatViewValue(
                        Convert.GetString(
                                yExtendView.Value()
                        ),
                        args
                )
        );
    }

    /**
     * Joins the kind name, the Persian date and the time with underscores, each passed through
     * Methods.Chrt with its separator and "_", then appends the extension, giving a name of the
     * form kind_date_time.SSE.
     */
    public static String buildExportFileName() {
        String fileName = getKindName();
        fileName += "_" + Methods.Chrt(Calender.PersianDate(), "/", "_");
        fileName += "_" + Methods.Chrt(Calender.Time(), ":", "_");
        return fileName + "." + FileExtension;
    }

    /**
     * Storage permission is requested only when the grid's context is an Activity; the export call
     * follows in every case, using the theme's selection flag and colours.
     */
    public static void exportSheet(YSpeedRecyclerView grid, final String fileName, final String subject) {

        Context context = grid.getContext();
        if (context instanceof Activity) {
            AppPermission.requireStorage((Activity) context);
        }

        grid.Sheet().Export(
                context,
                fileName,
                subject,
                ThemeHelper.isLinkerDialogSelect(context),
                ThemeHelper.getLinkerEditForeColor(context),
                ThemeHelper.getLinkerDialogCaptionForeColor(context)
        );
    }

    /**
     * Accepts a value and does nothing with it.
     */
    public static void ignore(Object x) {
    }

    /**
     * Encodes the text as a size-by-size QR matrix with UTF-8 as the character set, then copies it
     * pixel by pixel into an RGB_565 bitmap, black for set modules and white otherwise. The bitmap
     * takes the matrix's reported width and height. An encoding failure returns null, so callers
     * must handle a null bitmap.
     */
    public static Bitmap createQrBitmap(String text, int size) {
        Hashtable<EncodeHintType, String> hTable = new Hashtable<>();
        hTable.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        try {
            BitMatrix bitMatrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, size, size, hTable);
            int w = bitMatrix.getWidth(),
                    h = bitMatrix.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            for (int xx = 0; xx < w; xx++)
                for (int yy = 0; yy < h; yy++)
                    bitmap.setPixel(xx, yy, bitMatrix.get(xx, yy) ? Color.BLACK : Color.WHITE);
            return bitmap;
        } catch (WriterException ex) {
            return null;
        }
    }

    public static String getSelectCaption() {
        return getResourceText(R.string.select_caption);
    }

    public static String getDeleteMessage() {
        return getResourceText(R.string.data_entry_del_msg);
    }

    public static String getExitMessage() {
        return getResourceText(R.string.data_entry_exit_msg);
    }

    public static String getDeleteQuestion() {
        return getResourceText(R.string.data_entry_question_del_msg);
    }

    public static void toastResource(int resId) {
        Methods.Toast(getResourceText(resId));
    }

    public static String getUpSortCaption() {
        return getResourceText(R.string.up_sort_caption);
    }

    public static String getZoomCaption() {
        return getResourceText(R.string.zoom_caption);
    }

    /**
     * Only the exact text "0" counts as zero after trimming: " 0 " gives true, while "0.0" gives
     * false. Empty or whitespace-only text also gives true.
     */
    public static boolean isEmptyOrZero(Object value) {
        String text = Convert.GetString(value).trim();
        return text.isEmpty() || text.equals("0");
    }

    /**
     * False for any field that is not a Number field, even when its value is zero.
     */
    public static boolean isZeroNumber(IField fld) {
        return fld.FieldType() == FieldType.Number && Convert.ToDouble(fld.Value()) == 0.0;
    }

    public static String getCellOperationCaption() {
        return getResourceText(R.string.cell_operation_caption);
    }

    public static String getCopyText() {
        return getResourceText(R.string.copy_text);
    }

    public static String getDeleteCaption() {
        return getResourceText(R.string.delete_caption);
    }

    public static String getDownSortCaption() {
        return getResourceText(R.string.down_sort_caption);
    }

    public static String getEditCaption() {
        return getResourceText(R.string.edit_caption);
    }

    /**
     * Uses the standard exit message from the data_entry_exit_msg resource.
     */
    public static void handleBackPress(CoreActivity activity, Calendar backPressed) {
        handleBackPressWithMessage(activity, backPressed, getExitMessage());
    }

    // Finishes the activity when back is pressed twice within two seconds
    public static void handleBackPressWithMessage(CoreActivity activity, Calendar backPressed, String exitMessage) {
        // backPressed is the caller's record of the previous press, and this method never updates
        // it, so the caller must store the new time itself. A previous press 1500 ms ago finishes
        // the activity; one 2500 ms ago only shows the message.
        if (Calendar.getInstance().getTimeInMillis() - backPressed.getTimeInMillis() < 2000L) {
            // Clears any pending toast, such as the exit message from the first press, before the
            // activity finishes.
            Methods.ToastClear();
            activity.finish();
        } else {
            Methods.Toast(exitMessage);
        }
    }

    public static String getExportCaption() {
        return getResourceText(R.string.export_caption);
    }

    /**
     * Every caption getter in this class reads its text through this one method.
     */
    public static String getResourceText(int resId) {
        return Convert.Resources.ToString(resId);
    }

}
