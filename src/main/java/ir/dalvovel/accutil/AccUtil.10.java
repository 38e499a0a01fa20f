package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import ir.dalvovel.androidsse.Calender;
import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.ClickEvent;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.CustomTheme;
import ir.dalvovel.androidsse.DataBLOB;
import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.DataType;
import ir.dalvovel.androidsse.DialogReportParam;
import ir.dalvovel.androidsse.IBeforeAllActivity;
import ir.dalvovel.androidsse.IField;
import ir.dalvovel.androidsse.License;
import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.MarketType;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.PublicMember;
import ir.dalvovel.androidsse.PushMode;
import ir.dalvovel.androidsse.SQL;
import ir.dalvovel.androidsse.SQLType;
import ir.dalvovel.androidsse.SSESecurity;
import ir.dalvovel.androidsse.SizeFloat;

import unnamed.AppSetKey;
import unnamed.LicenseLevel;

public abstract class AccUtil {

    public abstract static class DocumentStore {
        public static DataBLOB createDocsBlob() {
            DataBLOB blob = new DataBLOB("Docs", "DID", "FileBin");
            blob.ExtensionName("FileExt");
            blob.SQL(new SQL(SQLType.SQLite, getDatabaseUrl()));
            return blob;
        }

        public static boolean isDatabaseReady() {
            return createDocsBlob().OkDataBase();
        }
    }

    public abstract static class PasswordCheck {
        public static boolean isPasswordInvalid() {
            return Convert.GetString(CompanyInfo.getAppSetValueByKey(AppSetKey.Password)).trim().length() != 4;
        }

        public static boolean checkPassword(String password) {
            return Convert.GetString(CompanyInfo.getAppSetValueByKey(AppSetKey.Password)).equals(password);
        }

        public static boolean checkSecondPassword(String password) {
            return Convert.GetString(CompanyInfo.getAppSetValueByKey(AppSetKey.SecondPassword)).equals(password);
        }

        public static void clearPasswords() {
            CompanyInfo.updateAppSetByKey(AppSetKey.Password, "");
            CompanyInfo.updateAppSetByKey(AppSetKey.SecondPassword, "");
        }
    }

    public abstract static class CellRidUpdater {
        public static void assignRidIfMyField(long rid, IField field) {
            String fieldName = Convert.GetString(field.FieldName()).trim();
            if (fieldName.isEmpty()) {
                return;
            }

            if (!fieldName.equals("MyFieldID")) {
                return;
            }

            if (field instanceof CellView) {
                ((CellView) field).Rid();
            }
        }
    }

    public abstract static class AccountSettings {
        public static Object getUiSettingValue(long uiSettingId) {
            return PublicMember.SQL().GetDataRow(
                    "Select Value From UiSetting Where USID=" + uiSettingId).Column("Value");
        }

        public static Object getUiSettingWithDefault(long uiSettingId, long defaultValue) {
            return getOrInsertUiSetting(uiSettingId, Convert.GetString(defaultValue));
        }

        public static Object getOrInsertUiSetting(long uiSettingId, String defaultValue) {
            if (PublicMember.SQL().GetDataTable(
                    "Select Value From UiSetting Where USID=" + uiSettingId).RowCount() == 0) {
                PublicMember.SQL().Run(
                        "Insert Into UiSetting (USID,Value) Values (" +
                                uiSettingId + "," + Convert.ToKoot(defaultValue) + ")");
            }
            return PublicMember.SQL().GetDataRow(
                    "Select Value From UiSetting Where USID=" + uiSettingId).Column("Value");
        }

        public static DataTable buildAccountTypeTable() {
            DataTable table = new DataTable();
            table.AddColumn("XID", DataType.Int);
            table.AddColumn("XName", DataType.String);
            table.AddRow(1, "فاکتور ساده");
            table.AddRow(2, "فاکتور با جزییات");
            return table;
        }

        public static DataTable buildBackupTypeTable() {
            DataTable table = new DataTable();
            table.AddColumn("XID", DataType.Int);
            table.AddColumn("XName", DataType.String);
            table.AddRow(1, "بدون سرویس‌دهنده");
            table.AddRow(2, "سرویس‌دهنده داخلی آسمان آبی");
            table.AddRow(3, "سرویس‌دهنده خارجی آسمان آبی");
            return table;
        }

        public static Linker buildAccountUiSettingsLinker(Context context, int code) {
            Linker linker = new Linker("UiSetting", "USID");
            linker.SelectRid2(ir.dalvovel.accutil.ThemeHelper.isLinkerActivitySelect(context));
            linker.Font().Size(PublicMember.Default.DefaultFontSize);

            getUiSettingWithDefault(ConnectionSetting.accountTypeSettingId, ConnectionSetting.defaultAccountType);
            SizeFloat listSize = new SizeFloat(0.8f, 0.5f);
            linker.AddList(Convert.GetString(Long.valueOf(ConnectionSetting.accountTypeSettingId)),
                    ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_ui_setting_acc_type_caption),
                    "XID", "XName", "",
                    buildBackupTypeTable(), R.layout.card_dialog_list_select, listSize.Width(), listSize.Height())
                    .DefaultValue(ConnectionSetting.defaultAccountType);

            linker.AddCaption("", ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_ui_setting_acc_connect_help));

            getOrInsertUiSetting(ConnectionSetting.hostNameSettingId, "");
            linker.AddText(Convert.GetString(Long.valueOf(ConnectionSetting.hostNameSettingId)),
                            ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_ui_setting_ip_or_name_caption), 20)
                    .RightToLeft(false);

            getOrInsertUiSetting(ConnectionSetting.portSettingId, "21050");
            linker.AddInteger(Convert.GetString(Long.valueOf(ConnectionSetting.portSettingId)),
                    ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_ui_setting_port_caption), 5);
            getOrInsertUiSetting(ConnectionSetting.passwordSettingId, "");
            linker.AddIntegerString(Convert.GetString(Long.valueOf(ConnectionSetting.passwordSettingId)),
                    ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_ui_setting_pass_caption), 20);

            linker.EndMargin(linker.Height());
            return linker;
        }

        public static Linker buildSanadUiSettingsLinker(Context context, int code) {
            Linker linker = new Linker("UiSetting", "USID");
            linker.SelectRid2(ir.dalvovel.accutil.ThemeHelper.isLinkerActivitySelect(context));
            linker.Font().Size(PublicMember.Default.DefaultFontSize);

            if (code == 0) {
                linker.AddCaption("", ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_ui_setting_keyboard_filter_help));
                getOrInsertUiSetting(KeyboardFilterSetting.keyboardFilterSettingId, "1");
                linker.AddSwitch(Convert.GetString(Long.valueOf(KeyboardFilterSetting.keyboardFilterSettingId)),
                        "", ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_ui_setting_keyboard_filter_caption), true, true);

                linker.AddCaption("", ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_ui_setting_effect_help));
                getOrInsertUiSetting(EffectSetting.effectSettingId, "0");
                linker.AddSwitch(Convert.GetString(Long.valueOf(EffectSetting.effectSettingId)),
                        "", ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_ui_setting_effect_caption), true, true);

                getUiSettingWithDefault(SanadPrintTypeSetting.sanadPrintTypeSettingId, SanadPrintTypeSetting.defaultSanadPrintType);
                SizeFloat listSize = new SizeFloat(0.8f, 0.5f);
                linker.AddList(Convert.GetString(Long.valueOf(SanadPrintTypeSetting.sanadPrintTypeSettingId)),
                        ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_ui_setting_sanad_print_type),
                        "XID", "XName", "",
                        buildAccountTypeTable(), R.layout.card_dialog_list_select, listSize.Width(), listSize.Height())
                        .DefaultValue(ConnectionSetting.defaultAccountType);
            }

            linker.EndMargin(linker.Height());
            return linker;
        }

        public static void openUiSettingActivity(Activity activity, int code) {
            Intent intent = new Intent(activity, AppUiSetting.class);
            intent.putExtra("typeID", code);
            activity.startActivityForResult(intent, ir.dalvovel.accutil.AppMenuUtil.RestoreRequestCode);
        }

        public static void openUiSettingConnectActivity(Activity activity, int code) {
            Intent intent = new Intent(activity, AppUiSettingConnect.class);
            intent.putExtra("typeID", code);
            activity.startActivityForResult(intent, ir.dalvovel.accutil.AppMenuUtil.RestoreRequestCode);
        }

        public static boolean hasUiSetting(long uiSettingId){
            DataTable table = PublicMember.SQL().GetDataTable(
                    "Select USID From UiSetting Where USID=" + uiSettingId);
            if(!PublicMember.SQLError.isEmpty())
                return false;
            return table.RowCount() != 0;
        }

        public abstract static class KeyboardFilterSetting {
            public static long keyboardFilterSettingId = 1L;

            public static boolean isKeyboardFilterOn() {
                if(!hasUiSetting(keyboardFilterSettingId))
                    return true;
                long value = Convert.ToLong(Convert.GetString(getUiSettingValue(keyboardFilterSettingId)));
                return value != 0;
            }
        }

        public abstract static class EffectSetting {
            public static long effectSettingId = 2L;

            public static boolean isEffectOn() {
                if(!hasUiSetting(effectSettingId))
                    return false;
                long value = Convert.ToLong(Convert.GetString(getUiSettingValue(effectSettingId)));
                return value != 0;
            }
        }

        public abstract static class SanadPrintTypeSetting {
            public static long sanadPrintTypeSettingId = 7L;
            public static long defaultSanadPrintType = 2L;

            public static long getSanadPrintType() {
                if(!hasUiSetting(sanadPrintTypeSettingId))
                    return defaultSanadPrintType;
                long value = Convert.ToInt(getUiSettingValue(sanadPrintTypeSettingId));
                return value;
            }
        }

        public abstract static class ConnectionSetting {
            public static long hostNameSettingId = 3L;
            public static long portSettingId = 4L;
            public static long passwordSettingId = 5L;

            public static long accountTypeSettingId = 6L;
            public static long defaultAccountType = 1L;

            public static long getAccountTypeValue() {
                if(!hasUiSetting(accountTypeSettingId))
                    return defaultAccountType;
                long value = Convert.ToInt(getUiSettingValue(accountTypeSettingId));
                return value;
            }

            public static String getHostName() {
                if(!hasUiSetting(hostNameSettingId))
                    return "";
                return Convert.GetString(getUiSettingValue(hostNameSettingId));
            }

            public static String getConnectionPassword() {
                if(!hasUiSetting(passwordSettingId))
                    return "";
                return Convert.GetString(getUiSettingValue(passwordSettingId));
            }

            public static int getPort() {
                if(!hasUiSetting(portSettingId))
                    return 0;
                return Convert.ToInt(getUiSettingValue(portSettingId));
            }
        }
    }

    public abstract static class CompanyInfo {
        public static int readAppSetInt(String file) {
            SQL sql = new SQL(SQLType.SQLite, buildJdbcUrl(file));
            DataTable table = sql.GetDataTable("Select SetValue From AppSet Where SetID=" + AppSetKey.BuildID.getId());
            if (table == null)
                return -1;
            if (table.RowCount() != 1)
                return -2;
            return Convert.ToInt(table.Row(0).Column("SetValue"));
        }

        public static Object getAppSetValue(int id) {
            return PublicMember.SQL().GetDataRow(
                    "Select SetValue From AppSet Where SetID=" + id).Column("SetValue");
        }

        public static Object getOrInsertAppSet(int id, String title, String value) {
            if (PublicMember.SQL().GetDataTable(
                    "Select SetValue From AppSet Where SetID=" + id).RowCount() == 0) {
                PublicMember.SQL().Run(
                        "Insert Into AppSet (SetID,SetName,SetValue) Values (" +
                                id + "," +
                                Convert.ToKoot(title) + "," +
                                Convert.ToKoot(value) + ")");
            }
            return PublicMember.SQL().GetDataRow(
                    "Select SetValue From AppSet Where SetID=" + id).Column("SetValue");
        }

        public static Object getAppSetValueByKey(AppSetKey key) {
            return getAppSetValue(key.getId());
        }

        public static boolean isValidActivationCode(long code, String uid) {
            long computed = computeKeyHash(uid, AppInitializer.hashSalt);
            return code > 0 && computed > 0 && computed == code;
        }

        public static long computeActivationCode(String uid, String salt) {
            return computeKeyHash(uid, salt);
        }

        // Sums a weighted power of every character of date + uid + date into one number.
        public static long computeKeyHash(String uid, String date) {
            String value = date + uid + date;
            long total = 0;
            for (int i = 0; i < value.length(); i++) {
                byte number = Convert.ToByte(value.substring(i, i + 1));
                total += Math.pow((i + 17.7f), 2.1f) * Math.pow((number + 11.1f), 2.2f);
            }
            return total;
        }

        public static void updateAppSet(int id, Object value) {
            PublicMember.SQL().Run(
                    "Update AppSet Set SetValue=" + Convert.ToKoot(value) +
                            " Where SetID=" + id);
        }

        public static void updateAppSetByKey(AppSetKey key, Object value) {
            updateAppSet(key.getId(), value);
        }

        public static int getAppSetInt(AppSetKey setID) {
            return Convert.ToInt(getAppSetValue(setID.getId()));
        }

        public static Linker buildBackupSettingsLinker(Context context) {
            Linker linker = new Linker("AppSet", "SetID");
            linker.SelectRid2(ir.dalvovel.accutil.ThemeHelper.isLinkerActivitySelect(context));

            linker.Height(60);
            linker.Font().Size(PublicMember.Default.DefaultFontSize);

            linker.AddDir(Convert.GetString(Integer.valueOf(
                    AppSetKey.BackupPath.getId())),
                    ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_backup_path_caption),
                    ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_backup_path_where), false).BackSpace(true);

            linker.AddCaption("", ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_backup_note_msg));
            return linker;
        }

        public static Linker buildRestoreLinker(Context context) {
            Linker linker = new Linker();
            linker.SelectRid2(ir.dalvovel.accutil.ThemeHelper.isLinkerActivitySelect(context));

            linker.Height(60);
            linker.Font().Size(PublicMember.Default.DefaultFontSize);

            linker.AddCaption("Help1", ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_restore_help1));
            linker.AddCaption("Help2", ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_restore_help2));

            String path = Convert.GetString(getAppSetValueByKey(AppSetKey.BackupPath));
            if (!path.isEmpty())
                linker.AddLabel("", ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_restore_help3)).Value(path);

            linker.AddFile("Src", ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_restore_file_caption),
                    ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_restore_file_where), false, "*." + ir.dalvovel.accutil.AppMenuUtil.FileExtension)
                    .BackSpace(true);
            if (AppInitializer.shouldCopyDocuments())
                linker.AddFile("Bin", ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_restore_doc_caption),
                        ir.dalvovel.accutil.AppMenuUtil.getResourceText(R.string.app_restore_doc_where), false,
                        "*." + ir.dalvovel.accutil.AppMenuUtil.FileExtension + "_" + ir.dalvovel.accutil.AppMenuUtil.BinMarker)
                        .BackSpace(true);
            return linker;
        }

        public static void saveCurrentActivation() {
            saveActivation(SSESecurity.GetUID());
        }

        public static void saveActivation(String uid) {
            int level = LicenseLevel.Medium.getValue();
            PublicMember.Level((byte) level);
            String license = (new License(AppInitializer.productCode)).Get();
            updateAppSetByKey(AppSetKey.Level, (byte) level);
            updateAppSetByKey(AppSetKey.License, license);
            updateAppSetByKey(AppSetKey.Token, uid);
            updateAppSetByKey(AppSetKey.Date, Calender.PersianDate());
            AppInitializer.refreshLicenseLevel();
        }

        public static void showGiftDialog(final Activity activity) {
            final Linker linker = new Linker();
            AppMenuUtil.styleLinker(activity, linker);
            linker.AddText("UID", "UID", 30);
            linker.AddInteger("Code",
                    AppMenuUtil.getResourceText(R.string.app_about_gift_set_code_caption),
                    20)
                    .Enable(false);

            final DialogReportParam dialog =
                    new DialogReportParam(activity,
                            AppMenuUtil.getResourceText(R.string.main_menu_gift),
                            AppMenuUtil.getResourceText(R.string.ok_caption), linker);
            dialog.HeightFactor = 1.2f;
            dialog.RunClick = new ClickEvent() {
                @Override
                public void Click(Object... objects) {
                    dialog.Closing(false);
                    String uid = Convert.GetString(((IField) linker.FindControl("UID")).Value());
                    ((IField) linker.FindControl("Code")).Value(Long.valueOf(computeActivationCode(uid, AppInitializer.hashSalt)));
                }
            };
            dialog.show();
        }
    }

    public abstract static class AppInitializer {
        public static int productCode = 2150238;
        public static String hashSalt = "HASH_SALT_PLACEHOLDER";

        public static void initializeApp(Context context) {
            ir.dalvovel.accutil.ThemeHelper.initThemes(context);
            refreshLicenseLevel();

            Convert.GetString(CompanyInfo.getOrInsertAppSet(AppSetKey.InstallDate.getId(), "Install Date", Calender.PersianDate()));

            PublicMember.Default.BodyMode(true);
            PublicMember.BeforeActivity = new IBeforeAllActivity() {
                @Override
                public void OnBefore(Activity activity) {
                    ir.dalvovel.accutil.ThemeHelper.applyActivityTheme(activity);
                }
            };

            PublicMember.PushMode(PushMode.SSE);
            PublicMember.AppEffect(AccountSettings.EffectSetting.isEffectOn());
            PublicMember.Default.FontName(ir.dalvovel.accutil.AppMenuUtil.getDefaultFontPath());
            PublicMember.Default.BorderWidth(1);
            PublicMember.Default.EnterBorderWidth(1);
            PublicMember.Default.EnterBorderColor(CustomTheme.GetColor(context, R.attr.field_title_color));
            PublicMember.Default.ExitBorderColor(CustomTheme.GetColor(context, R.attr.field_border_color));
            PublicMember.Default.SideMenu.Drawable(ContextCompat.getDrawable(context, R.drawable.app_back_all_menu));

            ir.dalvovel.accutil.ThemeHelper.styleSideMenu(context);
            ir.dalvovel.accutil.ThemeHelper.styleDialogMenu(context);
            ir.dalvovel.accutil.ThemeHelper.styleOtherDialog(context);
            ir.dalvovel.accutil.ThemeHelper.styleToolBar(context);
            ir.dalvovel.accutil.ThemeHelper.styleSheet(context);
            ir.dalvovel.accutil.ThemeHelper.styleLinker(context);
            ir.dalvovel.accutil.ThemeHelper.styleDialogTypeFarsiDate(context);
            ir.dalvovel.accutil.ThemeHelper.styleDialogTypeList(context);
            ir.dalvovel.accutil.ThemeHelper.styleDialogTypeDirFileList(context);
            ir.dalvovel.accutil.ThemeHelper.styleCellView(context);
        }

        public static int getVersionCode() {
            return Convert.ToInt("2.3");
        }

        public static boolean shouldCopyDocuments() {
            return true;
        }

        public static MarketType getMarketType(Context context) {
            return MarketType.Find(Convert.Resources.ToInt(R.integer.Market));
        }

        public static boolean copyResourcesAndCheck(Activity activity) {
            PublicMember.SSEMainResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item);
            PublicMember.AppID("ir.dalvovel.accutil");
            PublicMember.SSEMainActivity(activity);
            ir.dalvovel.accutil.AppMenuUtil.initSql();

            AppPermission.disableStrictMode();
            ir.dalvovel.accutil.AppMenuUtil.startMap();
            String error = Methods.Copy(ir.dalvovel.accutil.AppMenuUtil.DataBaseMarker, ir.dalvovel.accutil.AppMenuUtil.buildBinFileName(), R.raw.accutil);
            if (!error.isEmpty()) {
                Methods.Message(activity, error);
                return false;
            } else if (shouldCopyDocuments()) {
                error = Methods.Copy(ir.dalvovel.accutil.AppMenuUtil.DataBaseMarker, ir.dalvovel.accutil.AppMenuUtil.buildDbFileName(), R.raw.accdocument);
                if (!error.isEmpty()) {
                    Methods.Message(activity, error);
                    return false;
                }
            }
            return true;
        }

        public static void refreshLicenseLevel() {
            PublicMember.Level(Convert.ToByte(CompanyInfo.getAppSetValueByKey(AppSetKey.Level)));
            PublicMember.License(Convert.GetString(CompanyInfo.getAppSetValueByKey(AppSetKey.License)).trim());
            if (!SSESecurity.OkLicense(productCode)) {
                PublicMember.Level((byte) 0);
            }
        }

        public static int getBuildId() {
            return Convert.ToInt(CompanyInfo.getAppSetValue(AppSetKey.BuildID.getId()));
        }

        public static String getVersionName() {
            return "2.3";
        }
    }
}
