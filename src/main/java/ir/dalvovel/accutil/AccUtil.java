package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import ir.dalvovel.accutil.Modules.HumanRecords;
import ir.dalvovel.accutil.Modules.StoreSource;
import ir.dalvovel.androidsse.Calender;
import ir.dalvovel.androidsse.CardSection;
import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.ClickEvent;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.CustomTheme;
import ir.dalvovel.androidsse.DataBLOB;
import ir.dalvovel.androidsse.DataRow;
import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.DataType;
import ir.dalvovel.androidsse.DialogReportParam;
import ir.dalvovel.androidsse.FireDataTableEvent;
import ir.dalvovel.androidsse.HorizontalAlignType;
import ir.dalvovel.androidsse.IBeforeAllActivity;
import ir.dalvovel.androidsse.IField;
import ir.dalvovel.androidsse.License;
import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.MarketType;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.PublicMember;
import ir.dalvovel.androidsse.PushMode;
import ir.dalvovel.androidsse.SQL;
import ir.dalvovel.androidsse.SQLSSEDataTable;
import ir.dalvovel.androidsse.SQLSSEString;
import ir.dalvovel.androidsse.SQLType;
import ir.dalvovel.androidsse.SSEException;
import ir.dalvovel.androidsse.SSEExceptionType;
import ir.dalvovel.androidsse.SSESecurity;
import ir.dalvovel.androidsse.Sheet;
import ir.dalvovel.androidsse.SheetColumn;
import ir.dalvovel.androidsse.SheetColumnShapeType;
import ir.dalvovel.androidsse.SheetColumnSumType;
import ir.dalvovel.androidsse.SheetColumnType;
import ir.dalvovel.androidsse.SizeFloat;
import ir.dalvovel.androidsse.TextFormat;
import ir.dalvovel.androidsse.TextStyle;
import ir.dalvovel.androidsse.YSpeedRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppEdition;
import unnamed.AppSetKey;
import unnamed.BaseKind;
import unnamed.BaseListState;
import unnamed.InOutStatus;
import unnamed.LicenseLevel;
import unnamed.TimeType;

public abstract class AccUtil {

    public static String buildJdbcUrl(String baseFileName) {
        return "jdbc:sqldroid:/" + baseFileName;
    }

    public static String getDocumentDatabaseUrl() {
        return "jdbc:sqldroid://data/data/ir.dalvovel.accutil/" + AppMenuUtil.DataBaseMarker + "/" + AppMenuUtil.buildDocumentFileName();
    }

    public static String getMainDatabaseUrl() {
        return "jdbc:sqldroid://data/data/ir.dalvovel.accutil/" + AppMenuUtil.DataBaseMarker + "/" + AppMenuUtil.buildMainFileName();
    }

    /**
     * Shows a yes/no prompt; No does nothing.
     */
    public static void confirmDelete(final Context context, final Linker p, final YSpeedRecyclerView yRV, final FireDataTableEvent lf) {
        Methods.YesNo(context, AppMenuUtil.DialogHeightFactor, AppMenuUtil.getDeleteQuestion(),
                AppMenuUtil.getResourceText(R.string.yes),
                AppMenuUtil.getResourceText(R.string.no),
                new ClickEvent() {
                    @Override
                    public void Click(Object... params) {
                        // The key is read when Yes is pressed, so the row selected at confirmation
                        // is the one deleted.
                        long PKID = yRV.PK();
                        // The list is refilled and the toast shown only when Delete reports
                        // success.
                        if (p.Delete(PKID)) {
                            yRV.FillBest(lf.Fire());
                            Methods.Toast(context, AppMenuUtil.getDeleteMessage());
                        }
                    }
                }, null);
    }


    public abstract static class InOutDialogs {

        /**
         * Returns null when the text is null or parsing throws. Callers must handle null.
         */
        public static InOutResult parseInOutResult(String result) {
            InOutResult objectResult = null;
            Gson gsonObject = new Gson();
            try {
                objectResult = gsonObject.fromJson(result, InOutResult.class);
            } catch (Exception e) {
            }
            return objectResult;
        }

        public static String toInOutJson(InOutStatus StatusType, TimeType TimeType, boolean In) {
            InOut tmpObject = new InOut();
            tmpObject.Date = Calender.PersianDate();
            // Keeps only the first five characters of the time, e.g. "12:34:56" becomes "12:34".
            // It throws if Time() returns fewer than five.
            tmpObject.Time = Calender.Time().substring(0, 5);
            tmpObject.StatusType = StatusType;
            tmpObject.TimeType = TimeType;
            tmpObject.In = In;
            Gson gson = new Gson();
            String json = gson.toJson(tmpObject);
            return json;
        }

        public static String toInOutDayJson(String FromDate, String ToDate, boolean Mission) {
            InOutDay tmpObject = new InOutDay();
            tmpObject.FromDate = FromDate;
            tmpObject.ToDate = ToDate;
            tmpObject.Mission = Mission;
            Gson gson = new Gson();
            String json = gson.toJson(tmpObject);
            return json;
        }

        /**
         * These XID values are read back through TimeType.fromId, so they must match the TimeType
         * ids.
         */
        public static DataTable buildTimePeriodTable() {
            DataTable dataTable = new DataTable();
            dataTable.AddColumn("XID", DataType.Int);
            dataTable.AddColumn("XName", DataType.String);
            dataTable.AddRow(1, "اول وقت اداری");
            dataTable.AddRow(2, "بین روز");
            dataTable.AddRow(3, "تا پایان وقت اداری");
            return dataTable;
        }

        public static void showDailyInOutDialog(final AppMain HI, final boolean Mission) {
            if (!Identity.isAuthenticated())
                return;
            final Linker p = new Linker();
            AppMenuUtil.styleLinker(HI, p);
            String CD = Calender.PersianDate();
            String btnCaption = (Mission ? "ماموریت روزانه" : "مرخصی استحقاقی");
            p.AddFarsiDate("FromDate", "از تاریخ", "", true).DefaultValue(CD);
            p.AddFarsiDate("ToDate", "تا تاریخ", "", true).DefaultValue(CD);
            p.AddSwitch("OkSend", "", "تأیید ارسال به سرویس‌دهنده", false);
            final DialogReportParam d = new DialogReportParam(HI, btnCaption, "ارسال", p);
            d.RunClick = new ClickEvent() {
                @Override
                public void Click(Object... params) {
                    final String FromDate = Convert.GetString(((IField) p.FindControl("FromDate")).Value());
                    final String ToDate = Convert.GetString(((IField) p.FindControl("ToDate")).Value());
                    // Without the confirmation switch, nothing is sent and the user only sees a
                    // toast.
                    if (!p.FindSwitch("OkSend").isChecked()) {
                        Methods.Toast("نیاز به تأیید است");
                        d.Closing(false);
                        return;
                    }
                    // Each dialog sets its own callback mode before the sync starts: 2 for entry
                    // or exit, 3 for daily, 4 for hourly.
                    HI.callback.mode = 3;
                    final String query = Mission ? "InOutMissionDay" : "InOutOffTimeDay";
                    String dataSource = toInOutDayJson(FromDate, ToDate, Mission);
                    Sync.runQuery(HI.callback, query, dataSource);
                }
            };
            d.WidthFactor = 0.9f;
            d.HeightFactor = 1.3f;
            d.show();
        }

        public static void showInOutDialog(final AppMain HI, final boolean In) {
            if (!Identity.isAuthenticated())
                return;
            final Linker p = new Linker();
            AppMenuUtil.styleLinker(HI, p);
            String CD = Calender.PersianDate();
            String CT = Calender.Time();
            String btnCaption = (In ? "ورود به محل کار" : "خروج از محل کار");
            p.AddLabel("Date", "تاریخ").DefaultValue(Convert.Format(CD, TextFormat.FarsiYMD_Y_N_D_W, false));
            p.AddLabel("Time", "ساعت").DefaultValue(Convert.Format(CT, TextFormat.FarsiNumeric, false));
            p.AddSwitch("OkSend", "", "تأیید ارسال به سرویس‌دهنده", false);
            final DialogReportParam d = new DialogReportParam(HI, btnCaption, "ارسال", p);
            d.RunClick = new ClickEvent() {
                @Override
                public void Click(Object... params) {
                    if (!p.FindSwitch("OkSend").isChecked()) {
                        Methods.Toast("نیاز به تأیید است");
                        d.Closing(false);
                        return;
                    }
                    HI.callback.mode = 2;
                    final String query = In ? "InOutIn" : "InOutOut";
                    // Entry and exit share one status with no time type. Only the In flag and the
                    // query name differ.
                    String dataSource = toInOutJson(InOutStatus.InOut, TimeType.None, In);
                    Sync.runQuery(HI.callback, query, dataSource);
                }
            };
            d.WidthFactor = 0.9f;
            d.HeightFactor = 1.3f;
            d.show();
        }

        public static void showInOutTimeDialog(final AppMain HI, final boolean Mission, final boolean Back) {
            if (!Identity.isAuthenticated())
                return;
            final Linker p = new Linker();
            AppMenuUtil.styleLinker(HI, p);
            String CD = Calender.PersianDate();
            // Same five-character cut as in toInOutJson, done here for display.
            String CT = Calender.Time().substring(0, 5);
            String btnCaption = (Mission ? (Back ? "برگشت از ماموریت ساعتی" : "ماموریت ساعتی") : (Back ? "برگشت از مرخصی ساعتی" : "مرخصی ساعتی"));
            p.AddLabel("Date", "تاریخ").DefaultValue(Convert.Format(CD, TextFormat.FarsiYMD_Y_N_D_W, false));
            p.AddLabel("Time", "ساعت").DefaultValue(Convert.Format(CT, TextFormat.FarsiNumeric, false));
            if (!Back) {
                SizeFloat sizeFloat = new SizeFloat(0.8f, 0.5f);
                p.AddList("XID", "نوع", "XID", "XName", "", buildTimePeriodTable(),
                        R.layout.card_dialog_list_select, sizeFloat.Width(), sizeFloat.Height())
                        .DefaultValue(3);
            }
            p.AddSwitch("OkSend", "", "تأیید ارسال به سرویس‌دهنده", false);
            final DialogReportParam d = new DialogReportParam(HI, btnCaption, "ارسال", p);
            d.RunClick = new ClickEvent() {
                @Override
                public void Click(Object... params) {
                    if (!p.FindSwitch("OkSend").isChecked()) {
                        Methods.Toast("نیاز به تأیید است");
                        d.Closing(false);
                        return;
                    }
                    HI.callback.mode = 4;
                    TimeType mTimeType = TimeType.None;
                    // When Back is set, the XID list was never added, so the list is not read and
                    // TimeType stays None.
                    if (!Back) {
                        mTimeType = TimeType.fromId(Convert.ToInt(p.FindDialogList("XID").PK()));
                    }
                    InOutStatus StatusType = (Mission ? InOutStatus.Mission : InOutStatus.TimeOff);
                    String query = (Mission ? "InOutMissionTime" : "InOutOffTimeTime");
                    // The hourly request always sends In as true. Mission versus time-off is
                    // carried by StatusType and the query name.
                    String dataSource = toInOutJson(StatusType, mTimeType, true);
                    Sync.runQuery(HI.callback, query, dataSource);
                }
            };
            d.WidthFactor = 0.9f;
            d.HeightFactor = 1.3f;
            d.show();
        }
    }

    public abstract static class AccountReports {

        /**
         * Static, so the last chosen party is shared by every dialog in the process. It stays 0
         * until set.
         */
        public static long selectedHumanId;

        /**
         * Returns the value it stores, so a call can be used inline.
         */
        public static long setSelectedHumanId(long value) {
            selectedHumanId = value;
            return value;
        }

        public static Sheet buildAccountSheet(DataTable tData, Bundle bundle) {
            Sheet sheet = new Sheet(tData, "ASID");
            // A missing HID gives 0, which is still passed to the party lookup.
            long HID = bundle.getLong("HID", 0);
            String HName = HumanRecords.queryPartyRow(HID).ColumnToString("HName");
            sheet.TitleHeight(64);
            sheet.Title().Caption(CompanyInfo.getAppSetValueByKey(AppSetKey.WinCompany) + Methods.NewLine() + "« گزارش صورتحساب طرف حساب : " + HName + " »").HorizontalAlignType(HorizontalAlignType.Center);
            sheet.Title().Font().Size(15);
            sheet.ColumnHeight(40);
            sheet.DetailHeight(50);
            sheet.FooterHeight(40);
            sheet.FooterVisible(true);
            sheet.AddCounter("Rdf", 60f).Detail().Font().Size(12);
            // Add Columns
            SheetColumn sColumn1 = sheet.AddColumn(new SheetColumn("", 80)).Caption("کد ارجاع");
            sColumn1.ColumnType(SheetColumnType.Field).FieldName("ASID");
            sColumn1.Header().Font().Size(14);
            sColumn1.Detail().Font().Size(12);
            sColumn1.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            sColumn1.Detail().Format(TextFormat.FarsiNumericNotZero);

            // Add Columns
            SheetColumn sColumn2 = sheet.AddColumn(new SheetColumn("", 120)).Caption("نوع عملیات");
            sColumn2.ColumnType(SheetColumnType.Field).FieldName("XName");
            sColumn2.Header().Font().Size(14);
            sColumn2.Detail().Font().Size(12);
            sColumn2.Detail().HorizontalAlignType(HorizontalAlignType.Center);

            // Add Columns
            SheetColumn sColumn3 = sheet.AddColumn(new SheetColumn("", 80)).Caption("تاریخ");
            sColumn3.ColumnType(SheetColumnType.Field).FieldName("ASDate");
            sColumn3.Header().Font().Size(14);
            sColumn3.Detail().Font().Size(12);
            sColumn3.Detail().HorizontalAlignType(HorizontalAlignType.Center);


            // Add Columns
            SheetColumn sColumn4 = sheet.AddColumn(new SheetColumn("", 300)).Caption("شرح");
            sColumn4.ColumnType(SheetColumnType.Field).FieldName("SubDisc");
            sColumn4.Header().Font().Size(14);
            sColumn4.Detail().Font().Size(12);
            sColumn4.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            sColumn4.Footer().Font().Size(12);
            sColumn4.Footer().HorizontalAlignType(HorizontalAlignType.Left);
            // The footer of the description column holds only a label, beside the Debit and Credit
            // totals.
            sColumn4.SumValue("مجموع :");

            // Add Columns
            SheetColumn sColumn5 = sheet.AddColumn(new SheetColumn("", 120)).Caption("بدهکار");
            sColumn5.ColumnType(SheetColumnType.Field).FieldName("Debit");
            sColumn5.Header().Font().Size(14);
            sColumn5.Detail().Font().Size(12);
            sColumn5.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            sColumn5.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            sColumn5.Footer().Font().Size(12);
            sColumn5.Footer().HorizontalAlignType(HorizontalAlignType.Center);
            sColumn5.Footer().Format(TextFormat.FarsiNumericSeparatorNotZero);
            // The footer totals Debit as an integer, and Credit is totalled the same way.
            sColumn5.Sum(SheetColumnSumType.SumInteger);

            // Add Columns
            SheetColumn sColumn6 = sheet.AddColumn(new SheetColumn("", 120)).Caption("بستانکار");
            sColumn6.ColumnType(SheetColumnType.Field).FieldName("Credit");
            sColumn6.Header().Font().Size(14);
            sColumn6.Detail().Font().Size(12);
            sColumn6.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            sColumn6.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            sColumn6.Footer().Font().Size(12);
            sColumn6.Footer().HorizontalAlignType(HorizontalAlignType.Center);
            sColumn6.Footer().Format(TextFormat.FarsiNumericSeparatorNotZero);
            sColumn6.Sum(SheetColumnSumType.SumInteger);

            // Add Columns
            SheetColumn sColumn7 = sheet.AddColumn(new SheetColumn("", 120)).Caption("باقیمانده");
            // Rest has no footer sum because each row already holds a running total.
            sColumn7.ColumnType(SheetColumnType.Field).FieldName("Rest");
            sColumn7.Header().Font().Size(14);
            sColumn7.Detail().Font().Size(12);
            sColumn7.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            sColumn7.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);

            // Add Columns
            SheetColumn sColumn8 = sheet.AddColumn(new SheetColumn("", 80)).Caption("تشخیص");
            sColumn8.ColumnType(SheetColumnType.Field).FieldName("Tash");
            sColumn8.Header().Font().Size(14);
            sColumn8.Detail().Font().Size(12);
            sColumn8.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            return sheet;
        }

        public static String getAccountSheetTitle() {
            return "صورتحساب طرف حساب";
        }

        public static void computeRunningBalance(BaseList yView, String extraData, BaseListState pOptions) {
            SQLSSEDataTable sqlData = (SQLSSEDataTable) pOptions.response;
            DataTable tData = sqlData.DataTable();
            long AmountRest = 0, Debit, Credit;
            // Rows are processed in table order, so the balance depends on the order in which the
            // rows arrive.
            for (int r = 0; r < tData.RowCount(); r++) {
                DataRow tRow = tData.Row(r);
                Debit = tRow.ColumnToLong("Debit");
                Credit = tRow.ColumnToLong("Credit");
                // Cumulative debit minus credit, e.g. debit 100 then credit 130 gives Rest 100,
                // then -30.
                AmountRest = AmountRest + (Debit - Credit);
                tRow.Column("Rest", AmountRest);
                // Positive balance is labelled debtor, negative is labelled creditor, and zero is
                // left blank.
                tRow.Column("Tash", (AmountRest == 0 ? "" : (AmountRest > 0 ? "بدهکار" : "بستانکار")));
            }
            // The sheet is built after the loop, so the Rest and Tash columns it shows are already
            // filled.
            yView.sheet = buildAccountSheet(tData, yView.getIntent().getExtras());
            yView.recyclerView.Body(R.layout.card_report_human_card_body);
            yView.recyclerView.Footer(R.layout.card_report_human_card_footer);
        }

        public static void showReportDialog(final Activity activity) {
            if (!Identity.isAuthenticated()) return;

            final Linker p = new Linker();
            AppMenuUtil.styleLinker(activity, p);
            String FDate = Calender.PersianDate();
            String TDate = FDate;
            // The from-date defaults to day 01 of the current month. It keeps the first eight
            // characters, assuming a YYYY/MM/ prefix, and appends "01".
            FDate = Convert.SubString(FDate, 0, 8) + "01";
            SizeFloat sizeFloat = new SizeFloat(0.8f, 0.5f);
            p.AddList("HID", "نام طرف حساب", "XID", "XName", "طرف حساب را انتخاب کنید",
                    HumanRecords.queryPartyLinks(FactorType.None),
                    R.layout.card_dialog_list_select, sizeFloat.Width(), sizeFloat.Height())
                    .DefaultValue(selectedHumanId);
            p.AddFarsiDate("FDate", "از تاریخ", "", true).DefaultValue(FDate);
            p.AddFarsiDate("TDate", "تا تاریخ", "", true).DefaultValue(TDate);
            p.AddSwitch("Manghol", "", "مانده از صفحه قبل در صفحه اول صفر باشد", false);
            final DialogReportParam d = new DialogReportParam(activity, "شرایط گزارش", "اجرا", p, new ClickEvent() {
                @Override
                public void Click(Object... params) {
                    long HID = p.FindDialogList("HID").PK();

                    List<BaseParam> runParams = new ArrayList<>();
                    runParams.add(new BaseParam("HID", HID));
                    runParams.add(new BaseParam("FromDate", Convert.GetString(((IField) p.FindControl("FDate")).Value())));
                    runParams.add(new BaseParam("ToDate", Convert.GetString(((IField) p.FindControl("TDate")).Value())));
                    // The switch is inverted: checked sends 0 and unchecked sends 1.
                    runParams.add(new BaseParam("Manghol", (p.FindSwitch("Manghol").isChecked() ? 0 : 1)));

                    // Only a positive id is remembered. With no selection, the previous default
                    // stays for the next dialog.
                    if (HID > 0)
                        setSelectedHumanId(HID);

                    FactorUtils.startListWithParams(activity, BaseKind.Report_Human_Card, runParams);
                }
            });
            d.WidthFactor = 0.9f;
            d.HeightFactor = 1.3f;
            d.show();
        }

        public static void runHumanCardReport(BaseList base, Bundle bundle) {
            long AccessLevel = AccountSettings.ConnectionSetting.getAccountTypeValue();
            long HID = bundle.getLong("HID", 0L);
            String FromDate = bundle.getString("FromDate");
            String ToDate = bundle.getString("ToDate");
            int Manghol = bundle.getInt("Manghol");
            if (AccessLevel == 2L) {
                String query = "";
                // Builds one SQL batch: it finds the party's detail account, then runs the ledger
                // procedure for it. Nothing runs unless the access level is exactly 2.
                query = query + " Declare @Year Char(2)"; // Years Opration
                // Keeps the last two digits of the newest year, e.g. CYear 1234 gives "34".
                query = query + " Select Top 1 @Year=Right(Convert(VarChar(4),CYear),2) From Years Order By CYear Desc";
                query = query + " Declare @AClass Tinyint,@ACode Bigint"; // Kol - Moein - Tafzeli vars
                // Fixed account class 80 narrows the search to one group. ACode is the selected
                // party's HCode, so HID picks the detail account.
                query = query + " Select @AClass=80,@ACode=(Select HCode From Humans Where HID=" + HID + ")";
                query = query + " Declare @PID Int,@AGID Tinyint,@AID Int"; // Tafzeli values
                // The account with class @AClass gives the parent id and group used to find the
                // detail account on the next line.
                query = query + " Select @PID=AID,@AGID=AGID From Accounts Where AClass=@AClass";
                query = query + " Select @AID=AID From Accounts Where AGID=@AGID and PID=@PID and ACode=@ACode";  // Get Account Tafzeli Value By AID
                // Manghol comes from the report dialog switch and is passed through unchanged.
                // Checked there means 0, unchecked means 1.
                query = query + " Exec GetKolMoinTafzelReport @Year,0,@AID,1,1," + Convert.ToKoot(FromDate) + "," + Convert.ToKoot(ToDate) + ",0,0,0,''," + Manghol + ",1,0";
                BaseListState appProcess = base.appProcess;
                appProcess.mode = 1;
                Sync.sendSingle(3, base, appProcess, 5000, 10000L, "ReportHumanCard", query, true);
            }
        }
    }



    public static abstract class GoodCardReport {

        public static long selectedStoreId;
        public static long selectedGoodsId;

        /**
         * Runs only when the account type is 2; for any other value the method returns without
         * running a report. Missing "GID" or "SID" reads as 0, and a missing "Manghol" reads as 0,
         * the same value the dialog sends when its switch is off.
         */
        public static void runReport(BaseList list, Bundle parameters, boolean isPriceType) {
            long accountTypeValue = AccountSettings.ConnectionSetting.getAccountTypeValue();
            long goodId = parameters.getLong("GID", 0);
            long storeId = parameters.getLong("SID", 0);
            // A store id of 0 becomes an empty store code rather than "0".
            String storeCode = storeId == 0 ? "" : Convert.GetString(storeId);
            String fromDate = parameters.getString("FromDate");
            String toDate = parameters.getString("ToDate");
            int isManghol = parameters.getInt("Manghol");
            if (accountTypeValue == 2L) {
                String query = "";
                query += " Declare @Year Char(2)";
                // Takes the last two digits of the newest year, for example CYear 1402 gives "02",
                // and passes them to GetGoodRestList as @Year.
                query += " Select Top 1 @Year=Right(Convert(VarChar(4),CYear),2) From Years Order By CYear Desc";
                // The good id and the Manghol flag are numbers and go into the text unquoted; the
                // store code and dates go through Convert.ToKoot.
                query += " Exec GetGoodRestList @Year," + goodId + "," + Convert.ToKoot(storeCode) + "," + Convert.ToKoot(fromDate) + "," + Convert.ToKoot(toDate) + "," + isManghol + ",''";
                // Sets reportType to 1 for the count report and 2 for the price report, matching
                // the report name passed to startSync.
                list.appProcess.mode = !isPriceType ? 1 : 2;
                Sync.sendSingle(3, list, list.appProcess, 5000, 10000L, !isPriceType ? "ReportGoodCardCount" : "ReportGoodCardPrice", query, true);
            }
        }


        /**
         * Column order is date, type, number, quantity, unit, import, export, stock, then the two
         * price columns only when showPriceColumns is true, and the event name last.
         */
        public static Sheet buildSheet(DataTable data, Bundle parameters, boolean showPriceColumns) {
            Sheet sheet = new Sheet(data, "GSID");
            DataRow good = GoodModule.getGoodRow(parameters.getLong("GID", 0));
            String goodName = good.ColumnToString("GName");
            String companyTitle = Convert.GetString(CompanyInfo.getAppSetValueByKey(AppSetKey.WinCompany));
            String title = companyTitle + Methods.NewLine() + "« گزارش کاردکس : " + goodName + " »";
            sheet.TitleHeight(64);
            sheet.Title().Caption(title).HorizontalAlignType(HorizontalAlignType.Center);
            sheet.Title().Font().Size(15);
            sheet.ColumnHeight(40);
            sheet.DetailHeight(50);
            sheet.FooterHeight(40);
            sheet.FooterVisible(true);
            sheet.AddCounter("Rdf", 50).Detail().Font().Size(12);
            SheetColumn col0 = sheet.AddColumn(new SheetColumn("", 80)).Caption("تاریخ");
            col0.ColumnType(SheetColumnType.Field).FieldName("SndDate");
            col0.Header().Font().Size(14);
            col0.Detail().Font().Size(12);
            col0.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            SheetColumn col1 = sheet.AddColumn(new SheetColumn("", 120)).Caption("نوع سند");
            col1.ColumnType(SheetColumnType.Field).FieldName("GTName");
            col1.Header().Font().Size(14);
            col1.Detail().Font().Size(12);
            col1.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            SheetColumn col2 = sheet.AddColumn(new SheetColumn("", 70)).Caption("شماره");
            col2.ColumnType(SheetColumnType.Field).FieldName("GSNo");
            col2.Header().Font().Size(14);
            col2.Detail().Font().Size(12);
            col2.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            col2.Detail().Format(TextFormat.FarsiNumericNotZero);
            SheetColumn col3 = sheet.AddColumn(new SheetColumn("", 70)).Caption("مقدار");
            col3.ColumnType(SheetColumnType.Field).FieldName("Qty");
            col3.Header().Font().Size(14);
            col3.Detail().Font().Size(12);
            col3.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            col3.Detail().Format(TextFormat.FarsiNumericNiceNotZero);
            SheetColumn col4 = sheet.AddColumn(new SheetColumn("", 110)).Caption("واحد کالا");
            col4.ColumnType(SheetColumnType.Field).FieldName("GUName");
            col4.Header().Font().Size(14);
            col4.Detail().Font().Size(12);
            col4.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            col4.Footer().Font().Size(12);
            col4.Footer().HorizontalAlignType(HorizontalAlignType.Left);
            // The unit column has no sum, so its footer holds the caption for the totals to its
            // right.
            col4.SumValue("مجموع :");
            SheetColumn col5 = sheet.AddColumn(new SheetColumn("", 70)).Caption("وارده");
            col5.ColumnType(SheetColumnType.Field).FieldName("Import");
            col5.Header().Font().Size(14);
            col5.Detail().Font().Size(12);
            col5.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            col5.Detail().Format(TextFormat.FarsiNumericNiceNotZero);
            col5.Footer().Font().Size(12);
            col5.Footer().HorizontalAlignType(HorizontalAlignType.Center);
            col5.Footer().Format(TextFormat.FarsiNumericNiceNotZero);
            // Import and Export are totalled as floats in the footer; RestQty is a running balance
            // and is not summed.
            col5.Sum(SheetColumnSumType.SumFloat);
            SheetColumn col6 = sheet.AddColumn(new SheetColumn("", 70)).Caption("صادره");
            col6.ColumnType(SheetColumnType.Field).FieldName("Export");
            col6.Header().Font().Size(14);
            col6.Detail().Font().Size(12);
            col6.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            col6.Detail().Format(TextFormat.FarsiNumericNiceNotZero);
            col6.Footer().Font().Size(12);
            col6.Footer().HorizontalAlignType(HorizontalAlignType.Center);
            col6.Footer().Format(TextFormat.FarsiNumericNiceNotZero);
            col6.Sum(SheetColumnSumType.SumFloat);
            SheetColumn col7 = sheet.AddColumn(new SheetColumn("", 70)).Caption("موجودی");
            col7.ColumnType(SheetColumnType.Field).FieldName("RestQty");
            col7.Header().Font().Size(14);
            col7.Detail().Font().Size(12);
            col7.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            col7.Detail().Format(TextFormat.FarsiNumericNiceNotZero);
            col7.Footer().Font().Size(12);
            col7.Footer().HorizontalAlignType(HorizontalAlignType.Center);
            if (showPriceColumns) {
                SheetColumn col8 = sheet.AddColumn(new SheetColumn("", 120)).Caption("بهای واحد");
                col8.ColumnType(SheetColumnType.Field).FieldName("Price");
                col8.Header().Font().Size(14);
                col8.Detail().Font().Size(12);
                col8.Detail().HorizontalAlignType(HorizontalAlignType.Right);
                col8.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
                SheetColumn col9 = sheet.AddColumn(new SheetColumn("", 120)).Caption("مبلغ کل");
                col9.ColumnType(SheetColumnType.Field).FieldName("TotXPrice");
                col9.Header().Font().Size(14);
                col9.Detail().Font().Size(12);
                col9.Detail().HorizontalAlignType(HorizontalAlignType.Right);
                col9.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            }
            SheetColumn col10 = sheet.AddColumn(new SheetColumn("", 200)).Caption("رویداد مالی");
            col10.ColumnType(SheetColumnType.Field).FieldName("HName");
            col10.Header().Font().Size(14);
            col10.Detail().Font().Size(12);
            col10.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            return sheet;
        }

        public static String getTitle() {
            return "کاردکس کالا";

        }

        /**
         * Rows are used in the order they are returned, because each RestQty depends on every row
         * before it.
         */
        public static void bindReportData(BaseList list, boolean isPriceType, String reportTitle, BaseListState process) {
            SQLSSEDataTable dataSource = (SQLSSEDataTable) process.response;
            DataTable dt = dataSource.DataTable();
            // running stock balance, row by row
            double balance = 0;
            for (int i = 0; i < dt.RowCount(); i++) {
                DataRow row = dt.Row(i);
                // The running balance starts at 0 and overwrites RestQty. For example, Import 10
                // and Export 0 gives 10, then Import 0 and Export 4 gives 6.
                balance += row.ColumnToDouble("Import") - row.ColumnToDouble("Export");
                row.Column("RestQty", balance);
            }
            // The sheet is built after the balance loop so the RestQty column shows the values
            // just computed.
            list.sheet = buildSheet(dt, list.getIntent().getExtras(), isPriceType);
            if (!isPriceType) {
                list.recyclerView.Body(R.layout.card_report_good_card_count_body);
                list.recyclerView.Footer(R.layout.card_report_good_card_count_footer);
            } else {
                list.recyclerView.Body(R.layout.card_report_good_card_price_body);
                list.recyclerView.Footer(R.layout.card_report_good_card_price_footer);
            }
        }

        /**
         * Shows nothing unless Identity.isAuthenticated() returns true.
         */
        public static void showParamDialog(final Activity activity, final boolean isPriceType) {
            if (Identity.isAuthenticated()) {
                final Linker linker = new Linker();
                AppMenuUtil.styleLinker(activity, linker);
                String curDate = Calender.PersianDate();
                // Starts the range on the first day of the current month. For a date such as
                // 1402/05/17, the first eight characters plus "01" give 1402/05/01.
                String frmDate = Convert.SubString(curDate, 0, 8) + "01";
                SizeFloat size1 = new SizeFloat(0.8f, 0.5f);
                // The store may be cleared, and a cleared store is sent as SID 0. Both lists open
                // preset to the last store and goods chosen.
                linker.AddList("SID", "نام انبار", "XID", "XName", "", StoreSource.queryStoreLinks(), R.layout.card_dialog_list_select, size1.Width(), size1.Height()).BackSpace(true).DefaultValue(selectedStoreId);
                SizeFloat size2 = new SizeFloat(0.8f, 0.5f);
                linker.AddList("GID", "نام کالا", "XID", "XName", "کالا را انتخاب کنید", GoodModule.getGoodsLookupTable(), R.layout.card_dialog_list_select, size2.Width(), size2.Height()).DefaultValue(selectedGoodsId);
                linker.AddFarsiDate("FDate", "از تاریخ", "", true).DefaultValue(frmDate);
                linker.AddFarsiDate("TDate", "تا تاریخ", "", true).DefaultValue(curDate);
                linker.AddSwitch("Manghol", "", "مانده از صفحه قبل در صفحه اول صفر باشد", false);
                DialogReportParam dlg = new DialogReportParam(activity, "شرایط گزارش", "اجرا", linker, new ClickEvent() {
                    @Override
                    public void Click(Object... args) {
                        long storeId = linker.FindDialogList("SID").PK();
                        long goodId = linker.FindDialogList("GID").PK();
                        // These keys and the 1/0 Manghol value must match what runReport reads
                        // from the Bundle.
                        List<BaseParam> params = new ArrayList<>();
                        params.add(new BaseParam("SID", storeId));
                        params.add(new BaseParam("GID", goodId));
                        params.add(new BaseParam("FromDate", Convert.GetString(((IField) linker.FindControl("FDate")).Value())));
                        params.add(new BaseParam("ToDate", Convert.GetString(((IField) linker.FindControl("TDate")).Value())));
                        params.add(new BaseParam("Manghol", linker.FindSwitch("Manghol").isChecked() ? 1 : 0));
                        // Only positive ids are remembered, so clearing a list keeps the previous
                        // default for the next time.
                        if (storeId > 0)
                            setStoreId(storeId);
                        if (goodId > 0)
                            setGoodsId(goodId);
                        FactorUtils.startListWithParams(activity, isPriceType ? BaseKind.Report_Good_Card_Price : BaseKind.Report_Good_Card_Count, params);
                    }
                });
                dlg.WidthFactor = 0.8f;
                dlg.HeightFactor = 1.2f;
                dlg.show();
            }
        }

        /**
         * Returns the value just stored.
         */
        public static long setStoreId(long value) {
            return selectedStoreId = value;
        }

        public static long setGoodsId(long value) {
            return selectedGoodsId = value;
        }


    }

    public static abstract class CheckInRows {


        public static String tableName = "SanadCountCheckIn";
        public static String primaryKey = "SCCIID";
        public static String title = "چک دریافتی";


        public static void startCheckIn(Activity act, long sanadCountId,FactorType factorType) {
            // Uses primary key 0; existing rows are opened by calling launchEditor with their own
            // key.
            launchEditor(act, 0, sanadCountId,factorType);
        }

        public static String getNewTitle(FactorType factorType) {
            return "معرفی " + title;
        }

        public static void onSelect(BaseList list, int position,FactorType factorType) {

        }

        public static void launchEditor(Activity act, long pk, long sanadCountId,FactorType factorType) {
            // Any factor type other than SalFactor leaves the kind as BaseKind.None.
            BaseKind kind=BaseKind.None;
            if(factorType==FactorType.SalFactor)
                kind=BaseKind.SalFactorCheckIn;

            Intent i = new Intent(act, BaseAE.class);
            i.putExtra(AppMenuUtil.BaseKindMarker, kind);
            i.putExtra(AppMenuUtil.PrimaryKeyMarker, pk);
            i.putExtra(AppMenuUtil.ForeignKeyMarker, sanadCountId);

            // Results come back with request code LevelOne.
            act.startActivityForResult(i, AppMenuUtil.LevelOne);
        }

        public static String getEditTitle(FactorType factorType) {
            return "اصلاح " + title;
        }

        public static int getBodyLayout(FactorType type) {
            return R.layout.card_sanad_count_checkin_body;
        }

        public static DataTable loadRows(long sanadCountNo, FactorType factorType) {
            String sql = "";
            // Price is returned as text, cast to VarChar(20).
            sql += " Select SCCI.SCCIID,SCCI.SCID,Cast(SCCI.Price as VarChar(20)) Price,SCCI.CSdrDate,SCCI.COkDate,SCCI.CSerial,SCCI.CSayyad,SCCI.CBankName,SCCI.CAccNum,SCCI.SCCIHelp";
            sql += " From SanadCountCheckIn SCCI";
            // The id is a long, so it is added to the query without quotes.
            sql += " Where SCCI.SCID=" + sanadCountNo;
            sql += " Order By CSdrDate,COkDate,SCCI.Price Desc";
            return PublicMember.SQL().GetDataTable(sql);
        }

        public static int getFooterLayout(FactorType factorType) {
            return R.layout.card_sanad_count_checkin_footer;
        }

        public static Linker createLinker(Context context, long sanadCountId,FactorType factorType) {
            Linker linker = new Linker(tableName, primaryKey);
            AppMenuUtil.configureSelectLinker(context, linker);
            // The hidden SCID field ties each new check row to its sanad count.
            linker.AddHide("SCID", sanadCountId);
            linker.AddMoney("Price", "مبلغ چک", 15, "مبلغ چک را تعیین نمایید");
            // The issue date and the due date both default to today's Persian date.
            linker.AddFarsiDate("CSdrDate", "تاریخ صدور", "تاریخ صدور را تعیین نمایید", true).DefaultValue(Calender.PersianDate());
            linker.AddFarsiDate("COkDate", "تاریخ سررسید", "تاریخ سررسید را تعیین نمایید", true).DefaultValue(Calender.PersianDate());
            linker.AddIntegerString("CSerial", "شماره سریال چک", 20, "شماره سریال چک را وارد کنید", false);
            linker.AddIntegerString("CSayyad", "شماره چک صیادی", 20, "", false);
            linker.AddText("CBankName", "نام بانک و شعبه", 100, "نام بانک و شعبه را وارد کنید", true);
            linker.AddIntegerString("CAccNum", "شماره حساب", 15, "شماره حساب را وارد کنید", false);
            linker.AddMultiLine("SCCIHelp", "ملاحظات", 100, "", true);
            return linker;
        }

        public static boolean canSave(Context act, Linker linker, FactorType factorType) {
            return true;

        }

        public static Sheet createSheet(long sanadCountNo, FactorType factorType) {
            Sheet sheet = new Sheet(loadRows(sanadCountNo, factorType), primaryKey);
            sheet.ColumnHeight(48);
            sheet.DetailHeight(72);
            // The footer is hidden, so this sheet shows no totals.
            sheet.FooterVisible(false);
            sheet.AddCounter("Rdf", 60).Detail().Font().Size(16);
            return sheet;
        }

        public static List createList(FactorType factorType) {
            // Returns a new empty list on each call.
            return new ArrayList();
        }

        public static String getListTitle(FactorType factorType) {
            return "لیست چک\u200cها";
        }


    }
	
	public abstract static class FactorRecords{
		
		/**
		 * Adding differs from editing only in passing 0 as the key to the same editor.
		 */
		public static void startAddDocument(Activity activity, FactorType type){
			startEditDocument(activity, 0, type);
		}
		
		public static void startEditDocument(Activity activity, long itemId,FactorType type){
			// Any type other than PishFactor or SalFactor, including null, leaves BaseKind.None.
			// The == comparisons never throw on null.
			BaseKind baseKind = BaseKind.None;
			if(type==FactorType.PishFactor)
				baseKind = BaseKind.PishFactor;
			else
			if(type==FactorType.SalFactor)
				baseKind = BaseKind.SalFactor;
			
			
			Intent mIntent = new Intent(activity, BaseAE.class);
			mIntent.putExtra("BaseKind", baseKind);
			mIntent.putExtra(AppMenuUtil.PrimaryKeyMarker, itemId);
			activity.startActivityForResult(mIntent, AppMenuUtil.LevelOne);
			
		}
		
		/**
		 * Returns an empty string for any other type, including null, never null.
		 */
		public static String getTitle(FactorType type){
			if(type == FactorType.PishFactor)
                return "معرفی پیش\u200cفاکتور";
			if(type == FactorType.SalFactor)
                return "معرفی فاکتور فروش";
			return "";
		}
		
		public static void openListForRow(Activity activity, DataRow  row, FactorType type){
			BaseKind baseKind = BaseKind.None;
			if(type==FactorType.PishFactor)
				baseKind = BaseKind.PishFactorService;
			else
			if(type==FactorType.SalFactor)
				baseKind = BaseKind.SalFactorService;
			
			Intent mIntent = new Intent(activity, BaseList.class);
			mIntent.putExtra(AppMenuUtil.BaseKindMarker, baseKind);
			// The child list is scoped by the parent's SCID, read from the clicked row.
			mIntent.putExtra(AppMenuUtil.ForeignKeyMarker, row.ColumnToLong("SCID"));
			activity.startActivityForResult(mIntent, AppMenuUtil.LevelThree);
			
		}

		
		/**
		 * Only the Body section is touched. Ids that the inflated layout lacks give null and are
		 * skipped, so one body layout may carry any subset of these buttons.
		 */
		public static void hideCardButtons(BaseList baseList, CardSection mCardSection, View bodyView) {
			if(mCardSection==CardSection.Body){
				int[] ButtonIdArr = new int[]{
						R.id.rc_button_cash_image,
						R.id.rc_button_card_image,
						R.id.rc_button_check_image,
						R.id.rc_button_cash_text,
						R.id.rc_button_card_text,
						R.id.rc_button_check_text,
				};
				for(int i = 0; i < ButtonIdArr.length; i++){
					View button = bodyView.findViewById(ButtonIdArr[i]);
					if(button!=null)
						button.setVisibility(View.GONE);
				}
			}
		}

	

        /**
         * Returns the edit caption for pre-invoices and sales invoices, and an empty string for
         * any other type.
         */
        public static String getTypeTitle(FactorType type) {
            if (type == FactorType.PishFactor) return "اصلاح پیش\u200cفاکتور";
            if (type == FactorType.SalFactor) return "اصلاح فاکتور فروش";
            return "";
        }

        /**
         * The same body layout is used whatever the type.
         */
        public static int getBodyLayout(FactorType type) {
            return R.layout.card_sanad_count_body;
        }

        /**
         * Shared by the linker and the report sheet as the table and key column.
         */
        public static String tableName = "SanadCount", keyColumn = "SCID";

        /**
         * Last party key chosen in the form. 0 means none has been chosen yet.
         */
        public static long lastId = 0;

        /**
         * Lists only records of the given type whose SCYear and SCLinkID are both 0. Payment
         * totals come back as text, one sum per payment table.
         */
        public static DataTable loadSanadCounts(FactorType type) {
            String q = "";
            q += " Select SC.*";
            q += ",H.HName,H.Phones,H.Mobile,H.Fax,H.Activity,H.Family,H.WebSite,H.EMail,H.Address";
            q += ",Cast((Select Sum(Price) From SanadCountCash SCC Where SCC.SCID=SC.SCID) as VarChar(20)) CashPrice";
            q += ",Cast((Select Sum(Price) From SanadCountECard SCEC Where SCEC.SCID=SC.SCID) as VarChar(20)) ECardPrice";
            q += ",Cast((Select Sum(Price) From SanadCountCheckIn SCCI Where SCCI.SCID=SC.SCID) as VarChar(20)) CheckInPrice";
            q += " From SanadCount SC";
            q += " Left Join Human H On H.HID=SC.HID";
            q += " Where SCTID=" + type.getCode();
            q += " and SCYear=0 and SCLinkID=0";
            q += " Order By SCDate";
            return PublicMember.SQL().GetDataTable(q);
        }

        /**
         * Builds the invoice from the header row and its goods, services, cash, card and check-in
         * rows, then serializes it with Gson. The Invoice field names become the JSON keys, so
         * renaming a field changes the output.
         */
        public static String exportInvoiceJson(long scID) {
            Invoice invoice = new Invoice();
            invoice.SenderID = scID;
            DataRow scRow = loadSanadCountRow(scID);
            invoice.Type = FactorType.fromCode(scRow.ColumnToInt("SCTID"));
            invoice.Date = scRow.ColumnToString("SCDate");
            invoice.HID = scRow.ColumnToInt("HID");
            invoice.DeadLine = scRow.ColumnToByte("DeadLine");
            invoice.DisCount = scRow.ColumnToFloat("DisCount");
            // Any nonzero stored value counts as enabled.
            invoice.AutoTax = scRow.ColumnToByte("AutoTax") != 0;
            invoice.Help = scRow.ColumnToString("SCHelp");
            invoice.Goods = new ArrayList<>();
            DataTable goodQ = FactorGoodRecords.queryRows(scID, FactorType.None);
            for (int i = 0; i < goodQ.RowCount(); i++) {
                DataRow row = goodQ.Row(i);
                InvoiceGood good = new InvoiceGood();
                good.GID = row.ColumnToInt("GID");
                good.Qty = row.ColumnToFloat("Qty");
                good.Phi = row.ColumnToLong("Phi");
                good.DisCount = row.ColumnToFloat("DisCount");
                good.SID = row.ColumnToShort("SID");
                good.Help = row.ColumnToString("SCGHelp");
                invoice.Goods.add(good);
            }
            invoice.Services = new ArrayList<>();
            DataTable serviceQ = FactorServiceRecords.queryRows(scID, FactorType.None);
            for (int i = 0; i < serviceQ.RowCount(); i++) {
                DataRow row = serviceQ.Row(i);
                InvoiceService service = new InvoiceService();
                service.SVID = row.ColumnToInt("SVID");
                service.Qty = row.ColumnToFloat("Qty");
                service.Phi = row.ColumnToLong("Phi");
                service.DisCount = row.ColumnToFloat("DisCount");
                service.Help = row.ColumnToString("SCSVHelp");
                invoice.Services.add(service);
            }
            invoice.Cashs = new ArrayList<>();
            DataTable cashQ = CashRows.queryRows(scID, FactorType.None);
            for (int i = 0; i < cashQ.RowCount(); i++) {
                DataRow row = cashQ.Row(i);
                InvoiceCash cash = new InvoiceCash();
                cash.Price = row.ColumnToLong("Price");
                cash.Help = row.ColumnToString("SCCHelp");
                invoice.Cashs.add(cash);
            }
            invoice.ECards = new ArrayList<>();
            DataTable eCardQ = ECardRows.queryRows(scID, FactorType.None);
            for (int i = 0; i < eCardQ.RowCount(); i++) {
                DataRow row = eCardQ.Row(i);
                InvoiceECard card = new InvoiceECard();
                card.BCID = row.ColumnToShort("BCID");
                card.Price = row.ColumnToLong("Price");
                card.Karmozd = row.ColumnToLong("KarPrice");
                card.TrackID = row.ColumnToString("TrackID");
                card.Help = row.ColumnToString("SCEHelp");
                invoice.ECards.add(card);
            }
            invoice.CheckIn = new ArrayList<>();
            DataTable cWritesQ = CheckInRows.loadRows(scID, FactorType.None);
            for (int i = 0; i < cWritesQ.RowCount(); i++) {
                DataRow row = cWritesQ.Row(i);
                InvoiceCheckIn check = new InvoiceCheckIn();
                check.Price = row.ColumnToLong("Price");
                check.GetDate = row.ColumnToString("CSdrDate");
                check.OkDate = row.ColumnToString("COkDate");
                check.Serial = row.ColumnToString("CSerial");
                check.Sayyad = row.ColumnToString("CSayyad");
                check.BankName = row.ColumnToString("CBankName");
                check.AccNumber = row.ColumnToString("CAccNum");
                check.Help = row.ColumnToString("SCCIHelp");
                invoice.CheckIn.add(check);
            }
            return new Gson().toJson(invoice);
        }

        public static Linker createLinker(Context context, FactorType type) {
            Linker link = new Linker(tableName, keyColumn);
            AppMenuUtil.configureSelectLinker(context, link);
            // These hidden values match the SCTID, SCYear = 0 and SCLinkID = 0 filter in
            // loadSanadCounts. A record saved through this linker therefore shows up in that list.
            link.AddHide("SCTID", type.getCode());
            link.AddHide("SCYear", 0);
            link.AddHide("SCLinkID", 0);
            link.AddHide("BugText", "");
            link.AddFarsiDate("SCDate", "تاریخ", "تاریخ را انتخاب کنید", true).DefaultValue(Calender.PersianDate());
            // Pre-selects the party chosen last. With nothing remembered yet, the default is 0.
            long partyDefaultId = (lastId != 0 ? lastId : 0);
            SizeFloat sp = new SizeFloat(0.8f, 0.5f);
            link.AddList("HID", "نام طرف حساب", "XID", "XName", "طرف حساب را انتخاب کنید"
                    , Modules.HumanRecords.queryPartyLinks(type), R.layout.card_dialog_list_select
                    , sp.Width(), sp.Height()
            ).DefaultValue(partyDefaultId);
            // Only pre-invoices ask for a deadline in days. Every other type stores 0.
            if (type == FactorType.PishFactor) {
                link.AddInteger("DeadLine", "مهلت (به روز)", 2, false, "", false);
            } else {
                link.AddHide("DeadLine", 0);
            }
            link.AddDecimal("DisCount", "درصد تخفیف", 4, 1, false, "", false);
            link.AddSwitch("AutoTax", "ارزش افزوده", "محاسبه اتوماتیک ارزش افزوده", true);
            link.AddMultiLine("SCHelp", "ملاحظات", 300, "", true);
            return link;
        }

        /**
         * Remembers the chosen party only when its key is positive, so the next form can default
         * to it. It always returns true.
         */
        public static boolean onPartySelected(Context context, Linker link, FactorType type) {
            long partyId = link.FindDialogList("HID").PK();
            if (partyId > 0) lastId = partyId;
            return true;
        }

        /**
         * Line price is Qty × Phi reduced by the row discount and then by the invoice discount,
         * e.g. 2 × 1000 × 0.90 × 0.95 = 1710 for a 10% row and 5% invoice discount. The two
         * discounts multiply rather than add.
         */
        public static DataTable loadInvoiceRows(long SCID) {
            DataRow FactRow = loadSanadCountRow(SCID);
            float invoiceDisCount = FactRow.ColumnToFloat("DisCount");
            // AutoTax is spliced into the SQL as a multiplier on the Avz and Mlt rates, so a
            // stored 0 zeroes both tax amounts for every line.
            float autoTax = FactRow.ColumnToFloat("AutoTax");
            // T: goods and services rows, U: discounted price with tax amounts, V: final price
            String q = "";
            q += " Select V.*";
            // FinalPrice adds only MltPrice, e.g. 1710 + 1710 × 9/100 = 1863.9. AvzPrice is
            // computed alongside but is not part of the total.
            q += " ,Cast(Price+MltPrice as VarChar(20)) FinalPrice";
            q += " From";
            q += " (";
            q += " Select U.*";
            q += " ,Cast(Price*U.AVZ/100.0 as VarChar(20)) AvzPrice";
            q += " ,Cast(Price*U.Mlt/100.0 as VarChar(20)) MltPrice";
            q += " From (";
            q += " Select T.*";
            q += " ,Cast(T.Qty*T.Phi*(1.0-DisCount/100.0)*(1.0-" + invoiceDisCount + "/100.0) as VarChar(20)) Price";
            q += " From";
            q += " (";
            q += " Select 1 XType,G.GCode XCode,G.GName XName,GU.GUName XUName,SCG.Qty,SCG.Phi,SCG.DisCount";
            q += " ,AT.Avz*" + autoTax + " Avz,AT.Mlt*" + autoTax + " Mlt";
            q += " ,SCG.SCGHelp SCHelp";
            q += " From SanadCountGood SCG";
            q += " Left Join Good G On G.GID=SCG.GID";
            q += " Left Join GoodUnit GU On GU.GUID=G.GUID";
            q += " Left Join ArzeshType AT On AT.ArzType=G.ArzType";
            q += " Where SCG.SCID=" + SCID;
            // Union All stacks goods and services into one column set. XType 1 or 2 tells them
            // apart and, through the final Order By, lists goods before services.
            q += " Union All";
            q += " Select 2 XType,SV.SVCode XCode,SV.SVName XName,'' XUName,SCS.Qty,SCS.Phi,SCS.DisCount";
            q += " ,AT.Avz*" + autoTax + " Avz";
            q += " ,AT.Mlt*" + autoTax + " Mlt";
            q += " ,SCS.SCSVHelp SCHelp";
            q += " From SanadCountService SCS";
            q += " Left Join Service SV On SV.SVID=SCS.SVID";
            q += " Left Join ArzeshType AT On AT.ArzType=SV.ArzType";
            q += " Where SCS.SCID=" + SCID;
            q += " ) T";
            q += " ) U";
            q += " ) V";
            q += " Order By XType,XCode";
            return PublicMember.SQL().GetDataTable(q);
        }

        /**
         * Loads the header row for one SCID along with the party name and the summed payments per
         * method. Only the first row of the result is returned.
         */
        public static DataRow loadSanadCountRow(long SCID) {
            String q = "";
            q += " Select SC.*";
            q += ",H.HName";
            q += ",(Select Sum(Price) From SanadCountCash SCC Where SCC.SCID=SC.SCID) CashPrice";
            q += ",(Select Sum(Price) From SanadCountECard SCEC Where SCEC.SCID=SC.SCID) ECardPrice";
            q += ",(Select Sum(Price) From SanadCountCheckIn SCCI Where SCCI.SCID=SC.SCID) CheckInPrice";
            q += " From SanadCount SC";
            q += " Left Join Human H On H.HID=SC.HID";
            q += " Where SCID=" + SCID;
            q += " Order By SCDate";
            return PublicMember.SQL().GetDataTable(q).Row(0);
        }

        /**
         * Builds the printable sheet for one record. The title carries the record type, company,
         * date, party and discount, plus either the deadline (pre-invoice) or the payment split
         * (other types).
         */
        public static Sheet createReportSheet(long SCID) {
            DataRow SCRow = loadSanadCountRow(SCID);
            DataTable sheetTable = loadInvoiceRows(SCID);
            // Sum of the per-line FinalPrice values, each read back as a long. It is the base from
            // which the unpaid remainder in the title is derived.
            long totalPrice = 0;
            for (int i = 0; i < sheetTable.RowCount(); i++)
                totalPrice += sheetTable.Row(i).ColumnToLong("FinalPrice");
            FactorType type = FactorType.fromCode(SCRow.ColumnToInt("SCTID"));
            Sheet sheet = new Sheet(sheetTable, keyColumn);
            // A pre-invoice title has three 24-unit lines. Other types add a fourth line for the
            // payment breakdown.
            sheet.TitleHeight((type == FactorType.PishFactor ? 3 : 4) * 24);
            sheet.ColumnHeight(24 * 2);
            // Integer arithmetic gives 48 + 16 = 64.
            sheet.DetailHeight(24 * 2 + 24 * 2 / 3);
            sheet.FooterHeight(24 * 2);
            String title = "« " + type.getTitle() + " » / " + CompanyInfo.getAppSetValueByKey(AppSetKey.WinCompany);
            title += Methods.NewLine();
            title += "تاریخ : " + SCRow.ColumnToString("SCDate") + "    ";
            title += "نام طرف حساب : " + SCRow.ColumnToString("HName");
            title += Methods.NewLine();
            title += "تخفیف کلی : " + Convert.Other.NumericNice(SCRow.ColumnToFloat("DisCount")) + " درصد";
            if (type == FactorType.PishFactor) {
                title += "    ";
                title += "مهلت پیش\u200cپرداخت : " + SCRow.ColumnToString("DeadLine") + " روز";
            } else {
                long cashPrice = SCRow.ColumnToLong("CashPrice");
                long eCardPrice = SCRow.ColumnToLong("ECardPrice");
                long checkInPrice = SCRow.ColumnToLong("CheckInPrice");
                title += Methods.NewLine();
                title += "نقد : " + Methods.Sprt(cashPrice) + "    ";
                title += "الکترونیکی : " + Methods.Sprt(eCardPrice) + "    ";
                title += "چک : " + Methods.Sprt(checkInPrice) + "    ";
                // The credit part is whatever the payments do not cover, e.g. total 10000 minus
                // cash 3000, card 2000 and check 1000 leaves 4000.
                title += "نسیه : " + Methods.Sprt(totalPrice - (cashPrice + eCardPrice + checkInPrice));
            }
            sheet.FooterVisible(true);
            sheet.Title().Caption(title).HorizontalAlignType(HorizontalAlignType.Right);
            sheet.Title().Font().Size(15);
            sheet.AddCounter("Rdf", 35).Detail().Font().Size(14);
            SheetColumn nameColumn = sheet.AddColumn(new SheetColumn("XName", 200)).Caption("نام کالا / خدمات").ColumnType(SheetColumnType.Field).FieldName("XName");
            nameColumn.Header().Font().Size(13);
            nameColumn.Detail().Font().Size(14);
            nameColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            SheetColumn unitColumn = sheet.AddColumn(new SheetColumn("XUName", 70)).Caption("واحد شمارش").ColumnType(SheetColumnType.Field).FieldName("XUName");
            unitColumn.Header().Font().Size(13);
            unitColumn.Detail().Font().Size(14);
            unitColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            SheetColumn qtyColumn = sheet.AddColumn(new SheetColumn("Qty", 60)).Caption("مقدار").ColumnType(SheetColumnType.Field).FieldName("Qty");
            qtyColumn.Header().Font().Size(13);
            qtyColumn.Detail().Font().Size(14);
            qtyColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            qtyColumn.Detail().Format(TextFormat.FarsiNumericNiceNotZero);
            qtyColumn.Footer().Font().Size(14);
            qtyColumn.Footer().HorizontalAlignType(HorizontalAlignType.Center);
            SheetColumn phiColumn = sheet.AddColumn(new SheetColumn("Phi", 120)).Caption("بهای واحد").ColumnType(SheetColumnType.Field).FieldName("Phi");
            phiColumn.Header().Font().Size(13);
            phiColumn.Detail().Font().Size(14);
            phiColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            phiColumn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            SheetColumn disCountColumn = sheet.AddColumn(new SheetColumn("DisCount", 60)).Caption("تخفیف سطری").ColumnType(SheetColumnType.Field).FieldName("DisCount");
            disCountColumn.Header().Font().Size(13);
            disCountColumn.Detail().Font().Size(14);
            disCountColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            disCountColumn.Detail().Format(TextFormat.FarsiNumericNiceNotZero);
            disCountColumn.Footer().Font().Size(14);
            disCountColumn.Footer().HorizontalAlignType(HorizontalAlignType.Left);
            // This footer cell shows a caption instead of a number. The money columns to its right
            // carry the integer sums.
            disCountColumn.SumValue("جمع");
            SheetColumn mltPriceColumn = sheet.AddColumn(new SheetColumn("MltPrice", 120)).Caption("ارزش افزوده").ColumnType(SheetColumnType.Field).FieldName("MltPrice");
            mltPriceColumn.Header().Font().Size(13);
            mltPriceColumn.Detail().Font().Size(14);
            mltPriceColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            mltPriceColumn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            mltPriceColumn.Footer().Font().Size(14);
            mltPriceColumn.Footer().HorizontalAlignType(HorizontalAlignType.Right);
            mltPriceColumn.Footer().Format(TextFormat.FarsiNumericSeparatorNotZero);
            mltPriceColumn.Sum(SheetColumnSumType.SumInteger);
            SheetColumn finalPriceColumn = sheet.AddColumn(new SheetColumn("FinalPrice", 120)).Caption("مبلغ").ColumnType(SheetColumnType.Field).FieldName("FinalPrice");
            finalPriceColumn.Header().Font().Size(13);
            finalPriceColumn.Detail().Font().Size(14);
            finalPriceColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            finalPriceColumn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            finalPriceColumn.Footer().Font().Size(14);
            finalPriceColumn.Footer().HorizontalAlignType(HorizontalAlignType.Right);
            finalPriceColumn.Footer().Format(TextFormat.FarsiNumericSeparatorNotZero);
            finalPriceColumn.Sum(SheetColumnSumType.SumInteger);
            return sheet;
        }


        /**
         * Builds the list sheet of one factor type. Columns appear in the order they are added.
         */
        public static Sheet buildFactorSheet(final FactorType factorType) {
            DataTable sanadCountTable = loadSanadCounts(factorType);
            Sheet sheet = new Sheet(sanadCountTable, keyColumn);

            // Two-line title: the company name, then the factor type title in guillemets.
            String caption = CompanyInfo.getAppSetValueByKey(AppSetKey.WinCompany) + Methods.NewLine() + "« " + factorType.getTitle() + " »";

            sheet.TitleHeight(64);
            sheet.Title().Caption(caption).HorizontalAlignType(HorizontalAlignType.Center);
            sheet.Title().Font().Size(15f);

            sheet.ColumnHeight(72);
            sheet.DetailHeight(48);
            sheet.FooterHeight(48);
            // The summed payment columns are only added for types other than PishFactor, so a
            // PishFactor sheet has no footer to show.
            sheet.FooterVisible(factorType != FactorType.PishFactor);

            sheet.AddCounter("Rdf", 50f).Detail().Font().Size(16f);

            SheetColumn colDate = sheet.AddColumn(new SheetColumn("", 90f)).Caption("تاریخ").ColumnType(SheetColumnType.Field).FieldName("SCDate").Sortable(true);
            colDate.Header().Font().Size(14f);
            colDate.Detail().Font().Size(14f);
            colDate.Detail().HorizontalAlignType(HorizontalAlignType.Center);

            SheetColumn colHName = sheet.AddColumn(new SheetColumn("", 250f)).Caption("نام طرف حساب").ColumnType(SheetColumnType.Field).FieldName("HName").Sortable(true);
            colHName.Header().Font().Size(14f);
            colHName.Detail().Font().Size(14f);
            colHName.Detail().HorizontalAlignType(HorizontalAlignType.Right);

            SheetColumn colMob = sheet.AddColumn(new SheetColumn("", 100f)).Caption("موبایل").ColumnType(SheetColumnType.Field).FieldName("Mobile").Sortable(true);
            colMob.Header().Font().Size(14f);
            colMob.Detail().Font().Size(14f);
            colMob.Detail().HorizontalAlignType(HorizontalAlignType.Center);

            // Only PishFactor rows carry a deadline, so only its list shows that column.
            if (factorType == FactorType.PishFactor) {
                SheetColumn colDeadLn = sheet.AddColumn(new SheetColumn("", 100f)).Caption("مهلت به روز").ColumnType(SheetColumnType.Field).FieldName("DeadLine").Sortable(true);
                colDeadLn.Header().Font().Size(14f);
                colDeadLn.Detail().Font().Size(15f);
                colDeadLn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
                colDeadLn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            }

            SheetColumn colDC = sheet.AddColumn(new SheetColumn("", 100f)).Caption("درصد تخفیف کلی").ColumnType(SheetColumnType.Field).FieldName("DisCount").Sortable(true);
            colDC.Header().Font().Size(14f);
            colDC.Detail().Font().Size(15f);
            colDC.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            colDC.Detail().Format(TextFormat.FarsiNumericNiceNotZero);

            SheetColumn colAT = sheet.AddColumn(new SheetColumn("", 100f)).Caption("محاسبات ارزش افزوده").ColumnType(SheetColumnType.Field).FieldName("AutoTax").Sortable(true);
            colAT.Header().Font().Size(14f);
            colAT.Detail().Font().Size(15f);
            colAT.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            colAT.ShapeType(SheetColumnShapeType.CheckBox);

            // Payment columns with integer footer sums, for every type except PishFactor.
            if (factorType != FactorType.PishFactor) {
                SheetColumn colCASH = sheet.AddColumn(new SheetColumn("CashPrice", 120f)).Caption("نقد").ColumnType(SheetColumnType.Field).FieldName("CashPrice").Sortable(true);
                colCASH.Header().Font().Size(14f);
                colCASH.Detail().Font().Size(14f);
                colCASH.Detail().HorizontalAlignType(HorizontalAlignType.Right);
                colCASH.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
                colCASH.Footer().Font().Size(14f);
                colCASH.Footer().HorizontalAlignType(HorizontalAlignType.Right);
                colCASH.Footer().Format(TextFormat.FarsiNumericSeparatorNotZero);
                colCASH.Sum(SheetColumnSumType.SumInteger);

                SheetColumn colECard = sheet.AddColumn(new SheetColumn("ECardPrice", 120f)).Caption("الکترونیکی").ColumnType(SheetColumnType.Field).FieldName("ECardPrice").Sortable(true);
                colECard.Header().Font().Size(14f);
                colECard.Detail().Font().Size(14f);
                colECard.Detail().HorizontalAlignType(HorizontalAlignType.Right);
                colECard.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
                colECard.Footer().Font().Size(14f);
                colECard.Footer().HorizontalAlignType(HorizontalAlignType.Right);
                colECard.Footer().Format(TextFormat.FarsiNumericSeparatorNotZero);
                colECard.Sum(SheetColumnSumType.SumInteger);

                SheetColumn colChkIn = sheet.AddColumn(new SheetColumn("CheckInPrice", 120f)).Caption("چک").ColumnType(SheetColumnType.Field).FieldName("CheckInPrice").Sortable(true);
                colChkIn.Header().Font().Size(14f);
                colChkIn.Detail().Font().Size(14f);
                colChkIn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
                colChkIn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
                colChkIn.Footer().Font().Size(14f);
                colChkIn.Footer().HorizontalAlignType(HorizontalAlignType.Right);
                colChkIn.Footer().Format(TextFormat.FarsiNumericSeparatorNotZero);
                colChkIn.Sum(SheetColumnSumType.SumInteger);
            }
            return sheet;
        }

        /**
         * Builds the printable receipt for one factor: a header row gives the title fields and the
         * detail rows fill the grid.
         */
        public static Sheet buildReceiptSheet(long sanadCountID) {
            DataRow parentRow = loadSanadCountRow(sanadCountID);
            DataTable detailTable = loadInvoiceRows(sanadCountID);

            // The invoice total is the sum of FinalPrice over all detail rows. It is 0 when there
            // are none.
            long faktorPrice = 0;
            for (int i = 0; i < detailTable.RowCount(); i++)
                faktorPrice += detailTable.Row(i).ColumnToLong("FinalPrice");

            FactorType factorType = FactorType.fromCode(parentRow.ColumnToInt("SCTID"));

            Sheet sheet = new Sheet(detailTable, keyColumn);
            // One 24-unit line per caption line. PishFactor has two lines (title, then date and
            // name). Other types add a third line for received and credit, giving 72.
            sheet.TitleHeight((factorType == FactorType.PishFactor ? 2 : 3) * 24);
            sheet.ColumnHeight(48);
            sheet.DetailHeight(64);
            sheet.FooterHeight(48);

            // Ends with a line break so the date and name go on the second line.
            String caption = "« " + factorType.getTitle() + " » / " + CompanyInfo.getAppSetValueByKey(AppSetKey.WinCompany) + Methods.NewLine();
            String sc_date = parentRow.ColumnToString("SCDate");
            String sc_HName = parentRow.ColumnToString("HName");

            caption = caption + "تاریخ : " + sc_date + "        نام طرف حساب : " + sc_HName;
            if (factorType == FactorType.PishFactor) {
                String deadLine = parentRow.ColumnToString("DeadLine");
                caption = caption + "        مهلت پیش\u200cپرداخت : " + deadLine + " روز";
            } else {
                // Received is cash plus card plus cheque. Credit is the invoice total minus that.
                // For example, rows of 100,000 and 50,000 give a total of 150,000. Payments of
                // 40,000, 30,000 and 0 give 70,000 received and 80,000 credit.
                long cash = parentRow.ColumnToLong("CashPrice") + parentRow.ColumnToLong("ECardPrice") + parentRow.ColumnToLong("CheckInPrice");
                caption = caption + Methods.NewLine() + "دریافتی : " + Methods.Sprt(cash) + "        نسیه : " + Methods.Sprt((faktorPrice - cash));
            }

            sheet.FooterVisible(true);
            sheet.Title().Caption(caption).HorizontalAlignType(HorizontalAlignType.Right);
            sheet.Title().Font().Size(15f);

            sheet.AddCounter("Rdf", 35f).Detail().Font().Size(14f);

            SheetColumn colName = sheet.AddColumn(new SheetColumn("XName", 200f)).Caption("نام کالا / خدمات").ColumnType(SheetColumnType.Field).FieldName("XName");
            colName.Header().Font().Size(13f);
            colName.Detail().Font().Size(14f);
            colName.Detail().HorizontalAlignType(HorizontalAlignType.Right);

            SheetColumn colUName = sheet.AddColumn(new SheetColumn("XUName", 70f)).Caption("واحد شمارش").ColumnType(SheetColumnType.Field).FieldName("XUName");
            colUName.Header().Font().Size(13f);
            colUName.Detail().Font().Size(14f);
            colUName.Detail().HorizontalAlignType(HorizontalAlignType.Center);

            SheetColumn colQty = sheet.AddColumn(new SheetColumn("Qty", 60f)).Caption("مقدار").ColumnType(SheetColumnType.Field).FieldName("Qty");
            colQty.Header().Font().Size(13f);
            colQty.Detail().Font().Size(14f);
            colQty.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            colQty.Detail().Format(TextFormat.FarsiNumericNiceNotZero);
            colQty.Footer().Font().Size(14f);
            colQty.Footer().HorizontalAlignType(HorizontalAlignType.Center);

            SheetColumn colPhi = sheet.AddColumn(new SheetColumn("Phi", 120f)).Caption("بهای واحد").ColumnType(SheetColumnType.Field).FieldName("Phi");
            colPhi.Header().Font().Size(13f);
            colPhi.Detail().Font().Size(14f);
            colPhi.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            colPhi.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);

            SheetColumn colPrice = sheet.AddColumn(new SheetColumn("FinalPrice", 120f)).Caption("مبلغ").ColumnType(SheetColumnType.Field).FieldName("FinalPrice");
            colPrice.Header().Font().Size(13f);
            colPrice.Detail().Font().Size(14f);
            colPrice.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            colPrice.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            colPrice.Footer().Font().Size(14f);
            colPrice.Footer().HorizontalAlignType(HorizontalAlignType.Right);
            colPrice.Footer().Format(TextFormat.FarsiNumericSeparatorNotZero);
            colPrice.Sum(SheetColumnSumType.SumInteger);

            return sheet;
        }

        /**
         * Returns null when the JSON cannot be parsed. The exception is swallowed, so callers must
         * check for null.
         */
        public static InvoiceResult parseInvoiceResult(String json) {
            Gson gson = new Gson();
            InvoiceResult result = null;
            try {
                result = gson.fromJson(json, InvoiceResult.class);
            } catch (Exception e) {
            }
            return result;
        }

        public static List getSendToServerItems(FactorType type) {
            List items = new ArrayList();
            items.add(new IconItem(1, "ارسال به سرویس\u200cدهنده", R.drawable.server, R.drawable.server2));
            return items;
        }

        /**
         * Item ids match the menID values handled by handleExport: 2 and 3 export, 1 sends. The
         * send item is always added last. Receive items exist only for PishFactor and SalFactor.
         */
        public static List getReceiveItems(FactorType type) {
            List items = new ArrayList();
            if (type == FactorType.PishFactor)
                items.add(new IconItem(2, "دریافت پیش\u200cفاکتور", R.drawable.factor, R.drawable.factor2));
            else if (type == FactorType.SalFactor)
                items.add(new IconItem(3, "دریافت فاکتور فروش", R.drawable.factor, R.drawable.factor2));

            items.add(new IconItem(1, "ارسال به سرویس\u200cدهنده", R.drawable.server, R.drawable.server2));
            return items;
        }

        public static String getListTitle(FactorType type) {
            if (type == FactorType.PishFactor)
                return "لیست پیش\u200cفاکتورها";
            else if (type == FactorType.SalFactor)
                return "لیست فاکتورهای فروش";
            // Types other than the two listed get an empty title.
            return "";
        }

        /**
         * Negative rid values select a per-row action, from -1 for goods to -5 for cheques. Any
         * other value does nothing.
         */
        public static void handleRowAction(final BaseList owner, final CellView colView, final long rList, final int rid, final int col, final DataRow row, final FactorType factorType) {
            if (rid == -1)
                openGoodsReceipt(owner, row, factorType);
            else if (rid == -2)
                openListForRow(owner, row, factorType);
            else if (rid == -3)
                openCashReceipt(owner, row, factorType);
            else if (rid == -4)
                openElectricReceipt(owner, row, factorType);
            else if (rid == -5)
                openCheckInReceipt(owner, row, factorType);
        }

        /**
         * Sends everything after a yes/no prompt. It passes 0 as the factor id, where handleExport
         * passes one factor's id.
         */
        public static void confirmSend(final BaseList owner, int menID, FactorType type) {
            if (menID == 1) {
                Methods.YesNo(owner, "کل اطلاعات را به سرویس\u200cدهنده ارسال می\u200cکنید ؟", new ClickEvent() {
                    @Override
                    public void Click(Object... p) {
                        // The sync starts only at access level 2 with the guard ready. Otherwise
                        // confirming does nothing, with no message.
                        if (AccountSettings.ConnectionSetting.getAccountTypeValue() == 2L && Identity.isAuthenticated())
                            Sync.requestDocumentCount(owner, owner.appProcess, type, 0L);
                    }
                });
            }
        }

        public static void handleExport(final BaseList owner, int menID, final FactorType type, final long factorID) {
            if (menID == 1) {
                Methods.YesNo(owner, "اطلاعات را به سرویس\u200cدهنده ارسال می\u200cکنید ؟", new ClickEvent() {
                    @Override
                    public void Click(Object... p) {
                        // Same gate as confirmSend, but scoped to this one factor.
                        if (AccountSettings.ConnectionSetting.getAccountTypeValue() == 2L && Identity.isAuthenticated())
                            Sync.requestDocumentCount(owner, owner.appProcess, type, factorID);
                    }
                });
            } else if (Methods.InListNumber(menID, 2, 3)) {
                // The file name is built from the list name of the matching kind plus the factor
                // id.
                BaseKind baseKind = (type == FactorType.PishFactor) ? BaseKind.PishFactor : BaseKind.SalFactor;
                String fileName = FactorUtils.getListName(baseKind) + "_" + factorID;
                // Without storage permission it asks for it and stops. The user must choose export
                // again once permission is granted.
                if (!AppPermission.hasStoragePermission(owner)) {
                    AppPermission.requireStorage(owner);
                    return;
                }
                String caption = "دریافت " + type.getTitle();
                Sheet sheet = null;
                // Company kind 1 prints the receipt layout, and kind 2 uses createReportSheet.
                if (AccountSettings.SanadPrintTypeSetting.getSanadPrintType() == 1L)
                    sheet = buildReceiptSheet(factorID);
                if (AccountSettings.SanadPrintTypeSetting.getSanadPrintType() == 2L)
                    sheet = createReportSheet(factorID);
                // Sets the download path before exporting, so the file goes to the default folder.
                AppMenuUtil.setDefaultDownloadPath();
                sheet.Export(owner, fileName, ThemeHelper.isLinkerDialogSelect(owner), ThemeHelper.getLinkerEditForeColor(owner), ThemeHelper.getLinkerDialogCaptionForeColor(owner), caption);
            }
        }

        /**
         * Opens the cash-payment list for this factor, using the row's SCID as the foreign key.
         * Any type other than SalFactor passes BaseKind.None.
         */
        public static void openCashReceipt(Activity activity, DataRow row, FactorType factorType) {
            BaseKind bk = BaseKind.None;
            if (factorType == FactorType.SalFactor)
                bk = BaseKind.SalFactorCash;
            // Launched for a result with request code LevelThree, so the caller can react when the
            // child list closes.
            Intent intent = new Intent(activity, BaseList.class);
            intent.putExtra(AppMenuUtil.BaseKindMarker, bk);
            intent.putExtra(AppMenuUtil.ForeignKeyMarker, row.ColumnToLong("SCID"));
            activity.startActivityForResult(intent, AppMenuUtil.LevelThree);
        }

        /**
         * Cheque-payment counterpart of openCashReceipt. It too passes BaseKind.None for types
         * other than SalFactor.
         */
        public static void openCheckInReceipt(Activity activity, DataRow row, FactorType factorType) {
            BaseKind bk = BaseKind.None;
            if (factorType == FactorType.SalFactor)
                bk = BaseKind.SalFactorCheckIn;
            Intent intent = new Intent(activity, BaseList.class);
            intent.putExtra(AppMenuUtil.BaseKindMarker, bk);
            intent.putExtra(AppMenuUtil.ForeignKeyMarker, row.ColumnToLong("SCID"));
            activity.startActivityForResult(intent, AppMenuUtil.LevelThree);
        }

        /**
         * Card-payment counterpart of openCashReceipt, with the same BaseKind.None rule.
         */
        public static void openElectricReceipt(Activity activity, DataRow row, FactorType factorType) {
            BaseKind bk = BaseKind.None;
            if (factorType == FactorType.SalFactor)
                bk = BaseKind.SalFactorElectric;
            Intent intent = new Intent(activity, BaseList.class);
            intent.putExtra(AppMenuUtil.BaseKindMarker, bk);
            intent.putExtra(AppMenuUtil.ForeignKeyMarker, row.ColumnToLong("SCID"));
            activity.startActivityForResult(intent, AppMenuUtil.LevelThree);
        }

        /**
         * Opens the goods list for this factor. Any type other than the two listed passes
         * BaseKind.None.
         */
        public static void openGoodsReceipt(Activity activity, DataRow row, FactorType factorType) {
            BaseKind bk = BaseKind.None;
            if (factorType == FactorType.PishFactor)
                bk = BaseKind.PishFactorGood;
            else if (factorType == FactorType.SalFactor)
                bk = BaseKind.SalFactorGood;
            Intent intent = new Intent(activity, BaseList.class);
            intent.putExtra(AppMenuUtil.BaseKindMarker, bk);
            intent.putExtra(AppMenuUtil.ForeignKeyMarker, row.ColumnToLong("SCID"));
            activity.startActivityForResult(intent, AppMenuUtil.LevelThree);
        }
	}	
	
	public abstract static class FactorGoodRecords {
		public static String tableName="SanadCountGood";
		public static String keyColumn="SCGID";		
		
		/**
		 * This is static, so the last saved store is shared by every goods editor for the life of
		 * the process. 0 means nothing has been saved yet.
		 */
		public static long lastStoreId;
		
		public static void startEditor(Activity activity, long itemId, long countId, FactorType type){
			BaseKind baseKind = BaseKind.None;
			if(type==FactorType.PishFactor)
				baseKind = BaseKind.PishFactorGood;
			else
			if(type==FactorType.SalFactor)
				baseKind = BaseKind.SalFactorGood;
			
			
			Intent mIntent = new Intent(activity, BaseAE.class);
			mIntent.putExtra(AppMenuUtil.BaseKindMarker, baseKind);
			mIntent.putExtra(AppMenuUtil.PrimaryKeyMarker, itemId);
			mIntent.putExtra(AppMenuUtil.ForeignKeyMarker, countId);
			activity.startActivityForResult(mIntent, AppMenuUtil.LevelOne);
			
		}
		
		public static void startWithParent(Activity activity, long countId, FactorType type){
			startEditor(activity, 0, countId, type);
		}
		
		public static String getIntroTitle(FactorType type){
			// The type argument is ignored. The text comes from the static title field, so
			// changing title changes this result, e.g. "معرفی " + "کالا".
			return  "معرفی " + title;
		}

		public static String title="کالا";

		
		public static String getEditTitle(FactorType type){
			return  "اصلاح " + title;
		}
		
		public static int getBodyLayout(FactorType type){
			return R.layout.card_sanad_count_good_body;
		}
		
		public static DataTable queryRows(long countId, FactorType type){
			String QRY="";
			// Phi is returned as text through the cast, so code reading this table gets a string,
			// not a number, under the alias Phi.
			QRY+=" Select SCG.SCGID,SCG.SCID,SCG.GID,SCG.Qty,Cast(SCG.Phi as VarChar(20)) Phi,SCG.DisCount,SCG.SID,SCG.SCGHelp";
			QRY+=",GU.GUName,GM.GMName,GG.GGName,G.GCode,G.GName,AT.ArzName,S.SName";
			// Left joins keep a line even when its good, unit, group or store row is missing. The
			// joined name columns are then null.
			QRY+=" From SanadCountGood SCG";
			QRY+=" Left Join Good G On G.GID=SCG.GID";
			QRY+=" Left Join GoodUnit GU On GU.GUID=G.GUID";
			QRY+=" Left Join GoodGroup GG On GG.GGID=G.GGID";
			QRY+=" Left Join GoodMain GM On GM.GMID=GG.GMID";
			QRY+=" Left Join ArzeshType AT On AT.ArzType=G.ArzType";
			QRY+=" Left Join Store S On S.SID=SCG.SID";
			// countId is a long, so only a plain number is appended to the clause.
			QRY+=" Where SCG.SCID="+countId;
			QRY+=" Order By G.GName";
			return PublicMember.SQL().GetDataTable(QRY);
		}

		
		public static Linker buildLinker(Context context, long parentId, FactorType type) {
			// Fields are added in display order. SCID is hidden and fixed to the parent, so every
			// saved line belongs to parentId.
			Linker mLinker=new Linker(tableName, keyColumn);
			
			AppMenuUtil.configureSelectLinker(context, mLinker);

			mLinker.AddHide("SCID", parentId);

			
			SizeFloat listSelectSize = new SizeFloat(0.8F,0.5F);
			mLinker.AddList("GID", "نام کالا", "XID", "XName", "کالا را انتخاب کنید", GoodModule.getGoodsLookupTable(), R.layout.card_dialog_list_select, listSelectSize.Width(), listSelectSize.Height()).DefaultValue(0L).Select(true);
			mLinker.AddDecimal("Qty", "مقدار", 9, 3, false, "مقدار را وارد کنید", false);
			mLinker.AddMoney("Phi", "بهای واحد", 15, "بهای واحد را تعیین نمایید");
			mLinker.AddDecimal("DisCount", "درصد تخفیف", 4, 1, false, "", false);
			
			// default store is the one chosen on the last save
			long defaultStoreId=lastStoreId==0?0:lastStoreId;					
			SizeFloat storeSelectSize = new SizeFloat(0.8F,0.5F);
			mLinker.AddList("SID", "نام انبار", "XID", "XName", "انبار را انتخاب کنید", StoreSource.queryStoreLinks(), R.layout.card_dialog_list_select, storeSelectSize.Width(), storeSelectSize.Height()).DefaultValue(defaultStoreId);


			mLinker.AddMultiLine("SCGHelp", "ملاحظات", 100, "", true);
			
			mLinker.OnFill=new PriceDefaultFillHandler(mLinker, type);
			
			return mLinker;
		}
			
		public static boolean onLinkerSaved(Context context, Linker mLinker, FactorType type){				
			
			// Only a positive store id replaces the remembered default. Saving with no store keeps
			// the previous choice. This always returns true.
			long storeId=mLinker.FindDialogList("SID").PK();
			if(storeId>0)
				lastStoreId=storeId;
			
			return true;
		}

		public static void onListItemClick(BaseList baseList, int position, FactorType type) {
		}
		

		public static Sheet buildSheet(long parentId, FactorType type) {
			// The rows are queried at build time, so the sheet shows a snapshot and does not see
			// later saves unless it is rebuilt.
			Sheet mSheet=new Sheet(queryRows(parentId, type), keyColumn);
			mSheet.ColumnHeight(48);
			mSheet.DetailHeight(72);
			mSheet.FooterVisible(false);
			// Rdf is a counter column 60 wide, shown in the detail line at font size 16.
			mSheet.AddCounter("Rdf", 60.0f).Detail().Font().Size(16.0f);
			
			return mSheet;
		}
		
		/**
		 * Each call returns a new mutable list. Callers do not share it.
		 */
		public static List createEmptyList(FactorType type){
			return new ArrayList();
		}

        public static String getListTitle(FactorType type){			
			return "لیست " + title +"ها";
		}
	}
	
	public abstract static class FactorServiceRecords {
		public static String tableName="SanadCountService";
		public static String keyColumn="SCSVID";		
		
		/**
		 * Same mapping as for goods. Types other than PishFactor and SalFactor open the editor
		 * with BaseKind.None.
		 */
		public static void startEditor(Activity activity, long itemId, long countId, FactorType type){
			BaseKind baseKind = BaseKind.None;
			if(type==FactorType.PishFactor)
				baseKind = BaseKind.PishFactorService;
			else
			if(type==FactorType.SalFactor)
				baseKind = BaseKind.SalFactorService;
			
			
			Intent mIntent = new Intent(activity, BaseAE.class);
			mIntent.putExtra(AppMenuUtil.BaseKindMarker, baseKind);
			mIntent.putExtra(AppMenuUtil.PrimaryKeyMarker, itemId);
			mIntent.putExtra(AppMenuUtil.ForeignKeyMarker, countId);
			activity.startActivityForResult(mIntent, AppMenuUtil.LevelOne);
			
		}
		
		public static void startWithParent(Activity activity, long countId, FactorType type){
			startEditor(activity, 0, countId, type);
		}
		
		public static String getIntroTitle(FactorType type){
			return  "معرفی " + title;
		}

		public static String title="خدمت";

		
		public static String getEditTitle(FactorType type){
			return  "اصلاح " + title;
		}
		
		public static int getBodyLayout(FactorType type){
			return R.layout.card_sanad_count_service_body;
		}
		
		public static DataTable queryRows(long countId, FactorType type){
			String QRY="";
			QRY+=" Select SCS.SCSVID,SCS.SCID,SCS.SVID,SCS.Qty,Cast(SCS.Phi as VarChar(20)) Phi,SCS.DisCount,SCS.SCSVHelp";
			QRY+=",SV.SVCode,SV.SVName,AT.ArzName";
			QRY+=" From SanadCountService SCS";
			QRY+=" Left Join Service SV On SV.SVID=SCS.SVID";
			QRY+=" Left Join ArzeshType AT On AT.ArzType=SV.ArzType";
			QRY+=" Where SCS.SCID="+countId;
			QRY+=" Order By SV.SVName";
			return PublicMember.SQL().GetDataTable(QRY);
		}

		
		public static Linker buildLinker(Context context, long parentId, FactorType type) {
			Linker mLinker=new Linker(tableName, keyColumn);
			
			AppMenuUtil.configureSelectLinker(context, mLinker);

			mLinker.AddHide("SCID", parentId);

			SizeFloat listSelectSize = new SizeFloat(0.8F,0.5F);
			mLinker.AddList("SVID", "نام خدمت", "XID", "XName", "خدمت را انتخاب کنید", ServiceModule.queryServiceList(), R.layout.card_dialog_list_select, listSelectSize.Width(), listSelectSize.Height()).DefaultValue(0L).Select(true);
			// Unlike goods, a new service line starts with quantity 1.
			mLinker.AddDecimal("Qty", "مقدار", 9, 3, false, "مقدار را وارد کنید", false).DefaultValue(1);

			mLinker.AddMoney("Phi", "بهای واحد", 15, "بهای واحد را تعیین نمایید");
			mLinker.AddDecimal("DisCount", "درصد تخفیف", 4, 1, false, "", false);

			mLinker.AddMultiLine("SCSVHelp", "ملاحظات", 100, "", true);
			
			// The fill handler is bound to this linker and type. Goods use PriceDefaultFillHandler
			// instead.
			mLinker.OnFill=new SvidPriceFillHandler(mLinker, type);
			
			return mLinker;
		}

        public static boolean onLinkerSaved(Context context, Linker mLinker, FactorType type) {

            return true;
        }

        public static void onListItemClick(BaseList baseList, int position, FactorType type) {
		}

		public static Sheet buildSheet(long parentId, FactorType type) {
			Sheet mSheet=new Sheet(queryRows(parentId, type), keyColumn);
			mSheet.ColumnHeight(48);
			mSheet.DetailHeight(72);
			mSheet.FooterVisible(false);
			mSheet.AddCounter("Rdf", 60.0f).Detail().Font().Size(16.0f);
			return mSheet;
		}
		
		public static List createEmptyList(FactorType type){
			return new ArrayList();
		}
		
		public static String getListTitle(FactorType type){			
			return "لیست خدمات";
		}
	}
	
	public abstract static class CashRows {
		public static String tableName="SanadCountCash";
		public static String keyColumn="SCCID";		
		
		public static void startEditor(Activity activity, long itemId, long countId, FactorType type){
			BaseKind baseKind = BaseKind.None;
			// For PishFactor the kind stays BaseKind.None, the same as for an unknown type. Only
			// SalFactor gets SalFactorCash.
			if(type==FactorType.PishFactor){
				baseKind = BaseKind.None;
			}
			else
				if(type==FactorType.SalFactor)
				baseKind = BaseKind.SalFactorCash;
			
			
			Intent mIntent = new Intent(activity, BaseAE.class);
			mIntent.putExtra(AppMenuUtil.BaseKindMarker, baseKind);
			mIntent.putExtra(AppMenuUtil.PrimaryKeyMarker, itemId);
			mIntent.putExtra(AppMenuUtil.ForeignKeyMarker, countId);
			activity.startActivityForResult(mIntent, AppMenuUtil.LevelOne);
			
		}
		
		public static void startWithParent(Activity activity, long countId, FactorType type){
			startEditor(activity, 0, countId, type);
		}


		public static String getIntroTitle(FactorType type){
			return  "معرفی " + title;
		}

		public static String title="نقد";

		public static String getEditTitle(FactorType type){
			return  "اصلاح " + title;
		}
		
		public static int getBodyLayout(FactorType type){
			return R.layout.card_sanad_count_cash_body;
		}

		public static DataTable queryRows(long countId, FactorType type){
			String QRY="";
			// Price is returned as text through the cast, under the alias Price.
			QRY+=" Select SCC.SCCID,SCC.SCID,Cast(SCC.Price as VarChar(20)) Price,SCC.SCCHelp";
			QRY+=" From SanadCountCash SCC";
			QRY+=" Where SCC.SCID="+countId;
			QRY+=" Order By SCC.Price Desc";

			return PublicMember.SQL().GetDataTable(QRY);
		}

		
		public static Linker buildLinker(Context context, long parentId, FactorType type) {
			Linker mLinker=new Linker(tableName, keyColumn);
			
			AppMenuUtil.configureSelectLinker(context, mLinker);

			mLinker.AddHide("SCID", parentId);
			mLinker.AddMoney("Price", "مبلغ نقد", 15, "مبلغ نقد را تعیین نمایید");
			mLinker.AddMultiLine("SCCHelp", "ملاحظات", 100, "", true);
			
			
			return mLinker;
		}
			
		public static boolean onLinkerSaved(Context context, Linker mLinker, FactorType type){
			 
            return true;
		}

        public static void onListItemClick(BaseList baseList, int position, FactorType type) {
		}

		public static Sheet buildSheet(long parentId, FactorType type) {
			Sheet mSheet=new Sheet(queryRows(parentId, type), keyColumn);
			mSheet.ColumnHeight(48);
			mSheet.DetailHeight(72);
			mSheet.FooterVisible(false);
			mSheet.AddCounter("Rdf", 60.0f).Detail().Font().Size(16.0f);

			return mSheet;
		}
		
		public static List createEmptyList(FactorType type){
			return new ArrayList();
		}
		
		public static String getListTitle(FactorType type){			
			return "لیست نقدی";
		}
	}
	
	public abstract static class ECardRows {
		public static String tableName="SanadCountECard";
		public static String keyColumn="SCEID";		
		
		public static void startEditor(Activity activity, long itemId, long countId, FactorType type){
			BaseKind baseKind = BaseKind.None;
			// For PishFactor the kind stays BaseKind.None. Only SalFactor gets SalFactorElectric.
			if(type==FactorType.PishFactor){
				baseKind = BaseKind.None;
			}
			else
				if(type==FactorType.SalFactor)
				baseKind = BaseKind.SalFactorElectric;
			
			
			Intent mIntent = new Intent(activity, BaseAE.class);
			mIntent.putExtra(AppMenuUtil.BaseKindMarker, baseKind);
			mIntent.putExtra(AppMenuUtil.PrimaryKeyMarker, itemId);
			mIntent.putExtra(AppMenuUtil.ForeignKeyMarker, countId);
			activity.startActivityForResult(mIntent, AppMenuUtil.LevelOne);
			
		}
		
		public static void startWithParent(Activity activity, long countId, FactorType type){
			startEditor(activity, 0, countId, type);
		}

		public static String title="الکترونیکی";

        public static String getIntroTitle(FactorType type){
			return  "معرفی " + title;
		}

		public static String getEditTitle(FactorType type){
			return  "اصلاح " + title;
		}
		
		public static int getBodyLayout(FactorType type){
			return R.layout.card_sanad_count_ecard_body;
		}
		
		public static DataTable queryRows(long countId, FactorType type){
			String QRY="";
			// Both Price and KarPrice are returned as text through the casts. Left joins keep a
			// payment whose bank account or bank row is missing.
			QRY+=" Select SCE.SCEID,SCE.SCID,SCE.BCID,Cast(SCE.Price as VarChar(20)) Price,Cast(SCE.KarPrice as VarChar(20)) KarPrice,SCE.TrackID,SCE.SCEHelp";
			QRY+=",BC.AccNo,BC.Shaba,BC.BCName,B.BName";
			QRY+=" From SanadCountECard SCE";
			QRY+=" Left Join BankChain BC On BC.BCID=SCE.BCID";
			QRY+=" Left Join Bank B On B.BID=BC.BID";
			QRY+=" Where SCE.SCID="+countId;
			QRY+=" Order By SCE.Price Desc";

			return PublicMember.SQL().GetDataTable(QRY);
		}

        /**
         * This is static and shared by every card-payment editor for the life of the process. 0
         * means nothing has been saved yet.
         */
        public static long lastBankId;
		public static Linker buildLinker(Context context, long parentId, FactorType type) {
			Linker mLinker=new Linker(tableName, keyColumn);
			
			AppMenuUtil.configureSelectLinker(context, mLinker);

			mLinker.AddHide("SCID", parentId);
			
			// default bank account is the one chosen on the last save
			long defaultBankId=lastBankId==0?0:lastBankId;					
			SizeFloat bankSelectSize = new SizeFloat(0.8F,0.5F);

            // The account choices depend on the factor type passed in.
            mLinker.AddList("BCID", "مشخصات حساب بانکی", "XID", "XName", "مشخصات حساب بانکی را انتخاب کنید", BankAccountSource.getBankChainLookupTable(type), R.layout.card_dialog_list_select, bankSelectSize.Width(), bankSelectSize.Height()).DefaultValue(defaultBankId);
			mLinker.AddMoney("Price", "مبلغ واریزی", 15, "مبلغ واریزی را تعیین نمایید");
			// KarPrice is hidden and fixed at 0, so this editor never lets the user enter it.
			mLinker.AddHide("KarPrice", 0);
			mLinker.AddIntegerString("TrackID", "شماره پیگیری", 20, "", false);
			mLinker.AddMultiLine("SCEHelp", "ملاحظات", 100, "", true);
			
			return mLinker;
		}
			
		public static boolean onLinkerSaved(Context context, Linker mLinker, FactorType type){

        // Only a positive account id replaces the remembered default. Saving with no account keeps
        // the previous choice. This always returns true.
        long bankId=mLinker.FindDialogList("BCID").PK();
        if(bankId>0)
            lastBankId=bankId;
        return true;
		}

        public static void onListItemClick(BaseList baseList, int position, FactorType type) {
		}

		public static Sheet buildSheet(long parentId, FactorType type) {
			Sheet mSheet=new Sheet(queryRows(parentId, type), keyColumn);
			mSheet.ColumnHeight(48);
			mSheet.DetailHeight(72);
			mSheet.FooterVisible(false);
			mSheet.AddCounter("Rdf", 60.0f).Detail().Font().Size(16.0f);

			return mSheet;
		}
		
		public static List createEmptyList(FactorType type){
			return new ArrayList();
		}
		
		public static String getListTitle(FactorType type){			
			return "لیست " + title;
		}
	}
    public abstract static class CycleModule {
        public static String cycleTable = "Cycle";
        public static String cycleKeyField = "CycID";
        public static String cycleTitle = "انبارگردانی";
        /**
         * Process-wide defaults for the next cycle form. Zero means nothing has been picked yet;
         * only readSelection changes them, and only with keys above zero.
         */
        public static long selectedStoreId;
        public static long selectedCycleNumberId;

        /**
         * Key 0 is what the "new" entry point passes; callers editing a row pass an existing
         * CycID.
         */
        public static void openNewCycle(Activity activity) {
            openCycle(activity, 0);
        }

        public static int getBodyLayout() {
            return R.layout.card_cycle_body;
        }

        public static String getIntroCaption() {
            return "معرفی " + cycleTitle;
        }

        public static String getEditCaption() {
            return "اصلاح " + cycleTitle;
        }

        public static String getListCaption() {
            return "لیست " + cycleTitle;
        }

        public static void openCycle(Activity activity, long cycleId) {
            Intent intent = new Intent(activity, BaseAE.class);
            intent.putExtra("BaseKind", BaseKind.Cycle);
            intent.putExtra(AppMenuUtil.PrimaryKeyMarker, cycleId);
            // LevelOne is the request code, so the caller's onActivityResult can tell this return
            // apart.
            activity.startActivityForResult(intent, AppMenuUtil.LevelOne);
        }

        /**
         * Item id 1 is the placeId that confirmSend acts on; the two must stay in step.
         */
        public static List getMenuItems() {
            List items = new ArrayList();
            items.add(new IconItem(1, "ارسال انبارگردانی به سرویس\u200cدهنده", R.drawable.server, R.drawable.server2));
            return items;
        }

        public static void onFieldClick(BaseAE baseAE, Linker linker, IField iField) {
            // Clicks on any other field are ignored. When the permission is missing, this click
            // only asks for it and does not start the scan.
            if (Methods.InListStrings(iField.FieldName(), "BarCode")) {
                // Scanning needs the permission first
                if (! AppPermission.hasCameraPermission(baseAE)) AppPermission.requireCamera(baseAE);
                else baseAE.resultHandler.start(Sync.barcodeTitle);
            }
        }

        /**
         * With no shortcut field set, the scanned value is dropped. Focus then moves to "Qty", so
         * buildLinker must keep a field by that name.
         */
        public static void onBarcodeScanned(BaseAE baseAE, Linker linker, String barcode) {
            if (baseAE.shortcutField != null) {
                baseAE.shortcutField.Value(barcode);
                linker.FindEditText("Qty").requestFocus();
            }
        }

        /**
         * Only placeId 1 does anything. Answering Yes starts the sync only when the access type is
         * 2 and AccessGuard is ready; otherwise nothing happens and no message is shown.
         */
        public static void confirmSend(final BaseList baseList, int placeId) {
            if (placeId == 1) {
                Methods.YesNo(baseList, "اطلاعات انبارگردانی را به سرویس\u200cدهنده ارسال می\u200cکنید ؟", new ClickEvent() {
                    @Override
                    public void Click(Object... args) {
                        if (AccountSettings.ConnectionSetting.getAccountTypeValue() == 2 && Identity.isAuthenticated())
                            Sync.syncCycles(baseList, baseList.appProcess);
                    }
                });
            }
        }

        public static DataTable queryCycles() {
            String querySelect = "";
            // CDateTime is the date, a spaced dash, then the time. It is one column, built for
            // display.
            querySelect += " Select C.*,CN.CNName,S.SName,C.CDate || ' - ' || C.CTime CDateTime";
            querySelect += " From Cycle C";
            // Left joins keep cycles whose store or count row is missing; SName or CNName is then
            // null.
            querySelect += " Left Join CycleNumber CN On CN.CNID=C.CNID";
            querySelect += " Left Join Store S On S.SID=C.SID";
            querySelect += " Order By C.CDate Desc,C.CTime Desc";
            return PublicMember.SQL().GetDataTable(querySelect);
        }

        public static DataTable queryCycleList() {
            String querySelect = "";
            querySelect += " Select *";
            querySelect += " From Cycle";
            // CycID breaks ties between rows with the same date and time, so the order is stable.
            querySelect += " Order By CDate,CTime,CycID";
            return PublicMember.SQL().GetDataTable(querySelect);
        }

        public static Linker buildLinker(Context context) {
            Linker linker = new Linker(cycleTable, cycleKeyField);
            AppMenuUtil.configureSelectLinker(context, linker);
            linker.AddFarsiDate("CDate", "تاریخ", "تاریخ را انتخاب کنید", true).DefaultValue(Calender.PersianDate());
            // Keeps the first five characters, hours and minutes for an HH:mm:ss value. A shorter
            // string would throw StringIndexOutOfBoundsException.
            linker.AddTime("CTime", "ساعت", "ساعت را انتخاب کنید", true).DefaultValue(Calender.Time().substring(0, 5));

            long store1 = selectedStoreId;
            if (store1 == 0) store1 = 0;

            SizeFloat storeSize = new SizeFloat(0.8F, 0.5F);
            DataTable stores = StoreSource.queryStoreLinks();
            // With no store rows, the prompt text is left empty. The list starts on the last store
            // chosen.
            linker.AddList("SID", "نام انبار", "XID", "XName", stores.RowCount() > 0 ? "نام انبار را انتخاب کنید" : "", stores, R.layout.card_dialog_list_select, storeSize.Width(), storeSize.Height()).DefaultValue(store1);

            long cycleNumber1 = selectedCycleNumberId;
            if (cycleNumber1 == 0) cycleNumber1 = 0;

            SizeFloat cycleNumberSize = new SizeFloat(0.8F, 0.5F);
            // Starts on the last count chosen, as the store list does.
            linker.AddList("CNID", "شمارش", "XID", "XName", "دفعه شمارش را انتخاب کنید", CycleNumberSource.queryCycleNumbers(), R.layout.card_dialog_list_select, cycleNumberSize.Width(), cycleNumberSize.Height()).DefaultValue(cycleNumber1);

            // onFieldClick matches this field by the name "BarCode", so a rename has to change
            // both places.
            linker.AddIntegerString("BarCode", "بارکد کالا", 50, "بارکد کالا را وارد کنید", true).Rid(ir.dalvovel.androidsse.R.drawable.ssebarcode).Rid2(ir.dalvovel.androidsse.R.drawable.ssebarcode2);
            linker.AddDecimal("Qty", "مقدار", 12, 3, false, "", false);
            return linker;
        }

        public static boolean readSelection(Context context, Linker linker) {
            // A pick of zero or less keeps the previous default rather than clearing it. The
            // method always returns true.
            long long1 = linker.FindDialogList("SID").PK();
            if (long1 > 0) selectedStoreId = long1;

            long1 = linker.FindDialogList("CNID").PK();
            if (long1 > 0) selectedCycleNumberId = long1;
            return true;
        }

        public static Sheet buildSheet() {
            // Column field names must match the aliases in queryCycles, such as SName and CNName.
            Sheet sheet = new Sheet(queryCycles(), cycleKeyField);

            String title = "« " + getListCaption() + " »";
            sheet.TitleHeight(48);
            sheet.Title().Caption(title).HorizontalAlignType(HorizontalAlignType.Center);
            sheet.Title().Font().Size(15.0F);

            sheet.ColumnHeight(48);
            sheet.DetailHeight(72);

            sheet.FooterVisible(false);
            sheet.AddCounter("Rdf", 60.0F).Detail().Font().Size(16.0F);

            SheetColumn dateColumn = sheet.AddColumn(new SheetColumn("CDate", 90.0F)).Caption("تاریخ").ColumnType(SheetColumnType.Field).FieldName("CDate").Sortable(true);
            dateColumn.Header().Font().Size(14.0F);
            dateColumn.Detail().Font().Size(12.0F);
            dateColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);

            SheetColumn timeColumn = sheet.AddColumn(new SheetColumn("CTime", 70.0F)).Caption("ساعت").ColumnType(SheetColumnType.Field).FieldName("CTime").Sortable(true);
            timeColumn.Header().Font().Size(14.0F);
            timeColumn.Detail().Font().Size(12.0F);
            timeColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);

            SheetColumn storeColumn = sheet.AddColumn(new SheetColumn("SName", 170.0F)).Caption("نام انبار").ColumnType(SheetColumnType.Field).FieldName("SName").Sortable(true);
            storeColumn.Header().Font().Size(14.0F);
            storeColumn.Detail().Font().Size(12.0F);

            SheetColumn countColumn = sheet.AddColumn(new SheetColumn("CNName", 90.0F)).Caption("شمارش").ColumnType(SheetColumnType.Field).FieldName("CNName").Sortable(true);
            countColumn.Header().Font().Size(14.0F);
            countColumn.Detail().Font().Size(12.0F);
            countColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);

            SheetColumn barcodeColumn = sheet.AddColumn(new SheetColumn("BarCode", 140.0F)).Caption("بارکد کالا").ColumnType(SheetColumnType.Field).FieldName("BarCode").Sortable(true);
            barcodeColumn.Header().Font().Size(14.0F);
            barcodeColumn.Detail().Font().Size(12.0F);
            barcodeColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);

            SheetColumn qtyColumn = sheet.AddColumn(new SheetColumn("Qty", 120.0F)).Caption("مقدار").ColumnType(SheetColumnType.Field).FieldName("Qty").Sortable(true);
            qtyColumn.Header().Font().Size(14.0F);
            qtyColumn.Detail().Font().Size(12.0F);
            qtyColumn.Detail().Format(TextFormat.FarsiNumericNice);
            qtyColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            return sheet;
        }

        public abstract static class CycleNumberSource {
            public static DataTable queryCycleNumbers() {
                // The XID/XName aliases are the key and text names passed to AddList in
                // buildLinker.
                String query = "Select CNID XID,CNName XName From CycleNumber Order By XID";
                return PublicMember.SQL().GetDataTable(query);
            }

        }

    }

    public abstract static class ServiceModule {
        /**
         * Paired by position with queries: entry i of tableNames goes with entry i of queries.
         * Both arrays are handed together to the sync in confirmFetch.
         */
        public static String[] tableNames = new String[]{"Service", "ArzeshType"};
        /**
         * The second query takes Avz and Mlt from the TTMS_Year row with the highest YearID for
         * each ArzType, and gives 0 when there is none.
         */
        public static String[] queries = new String[]{"Select SVID,SVName,SVCode,PriceF,PriceK,ArzType,Act From Services Where Act=1 Order By SVID", "Select AT.ArzType,AT.ArzName,Avz=IsNull((Select Top 1 Avrz From TTMS_Year Where ArzType=AT.ArzType Order By YearID Desc),0),Mlt=IsNull((Select Top 1 Mlt From TTMS_Year Where ArzType=AT.ArzType Order By YearID Desc),0) From ArzeshType AT Order By AT.ArzType"};
        public static String serviceTable = "Service";
        public static String nameField = "SVName";
        public static String codeField = "SVCode";
        public static String idField = "SVID";
        public static String title = "خدمات";

        public static void openNewService(Activity activity) {
            openService(activity, 0);
        }

        public static int getBodyLayout() {
            return R.layout.card_service_body;
        }

        public static String getIntroCaption() {
            return "معرفی " + title;
        }

        public static String getEditCaption() {
            return "اصلاح " + title;
        }

        public static String getListCaption() {
            return "لیست " + title;
        }

        public static void openService(Activity activity, long serviceId) {
            Intent intent = new Intent(activity, BaseAE.class);
            intent.putExtra("BaseKind", BaseKind.Service);
            intent.putExtra(AppMenuUtil.PrimaryKeyMarker, serviceId);
            activity.startActivityForResult(intent, AppMenuUtil.LevelOne);
        }

        public static List getMenuItems() {
            List items = new ArrayList();
            items.add(new IconItem(1, "به\u200cروزرسانی اطلاعات " + title + AppMenuUtil.getResourceText(R.string.half_space2) + "ها", R.drawable.work, R.drawable.work2));
            return items;
        }

        public static void onSyncData(BaseList baseList, String dataName, BaseListState state) {
            // Only syncType 5 inserts the received table, and confirmFetch sets that value before
            // it starts the sync.
            if (state.mode == 5) {
                Sync.copyTable(dataName, ((SQLSSEDataTable) state.response).DataTable(), baseList.appProcess);
            }
        }

        public static DataTable queryServices() {
            String querySelect = "";
            querySelect += " Select S.SVID,S.SVName,S.SVCode,S.ArzType,S.Act,Cast(S.PriceF as VarChar(20)) PriceF ,Cast(S.PriceK as VarChar(20)) PriceK,AT.ArzName";
            querySelect += " From Service S";
            // A left join keeps services that have no VAT group; ArzName is then null.
            querySelect += " Left Join ArzeshType AT On AT.ArzType=S.ArzType";
            querySelect += " Order By SVCode";
            return PublicMember.SQL().GetDataTable(querySelect);
        }

        public static DataTable queryServiceList() {
            String querySelect = "Select SVID XID,SVName XName,Cast(PriceF as VarChar(20)) PriceF ,Cast(PriceK as VarChar(20)) PriceK From Service S Order By XName";
            return PublicMember.SQL().GetDataTable(querySelect);
        }

        public static Linker buildLinker(Context context) {
            Linker linker = new Linker(serviceTable, idField);
            AppMenuUtil.configureSelectLinker(context, linker);
            return linker;
        }

        /**
         * Always accepts the dialog.
         */
        public static boolean onDialogResult(Context context, Linker linker) {
            return true;
        }


        public static Sheet buildSheet() {
            Sheet sheet = new Sheet(queryServices(), idField);

            // Two lines, the company name and then the list caption. The 64 title height, against
            // 48 in the cycle sheet, leaves room for both.
            String caption = CompanyInfo.getAppSetValueByKey(AppSetKey.WinCompany) + Methods.NewLine() + "« " + getListCaption() + " »";
            sheet.TitleHeight(64);
            sheet.Title().Caption(caption).HorizontalAlignType(HorizontalAlignType.Center);
            sheet.Title().Font().Size(15.0F);

            sheet.ColumnHeight(48);
            sheet.DetailHeight(72);

            sheet.FooterVisible(false);
            sheet.AddCounter("Rdf", 40.0F).Detail().Font().Size(16.0F);

            SheetColumn codeColumn = sheet.AddColumn(new SheetColumn(codeField, 64.0F)).Caption("کد").ColumnType(SheetColumnType.Field).FieldName(codeField).Sortable(true);
            codeColumn.Header().Font().Size(14.0F);
            codeColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            codeColumn.Detail().Font().Size(12.0F);

            SheetColumn nameColumn = sheet.AddColumn(new SheetColumn(nameField, 300.0F)).Caption("نام " + title).ColumnType(SheetColumnType.Field).FieldName(nameField).Sortable(true);
            nameColumn.Header().Font().Size(14.0F);
            nameColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            nameColumn.Detail().Font().Size(12.0F);

            // These columns have an empty key and are bound to their data only through FieldName.
            SheetColumn vatColumn = sheet.AddColumn(new SheetColumn("", 100.0F)).Caption("گروه ارزش افزوده").ColumnType(SheetColumnType.Field).FieldName("ArzName").Sortable(true);
            vatColumn.Header().Font().Size(14.0F);
            vatColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            vatColumn.Detail().Font().Size(12.0F);

            SheetColumn salePriceColumn = sheet.AddColumn(new SheetColumn("", 120.0F)).Caption("قیمت فروش").ColumnType(SheetColumnType.Field).FieldName("PriceF").Sortable(true);
            salePriceColumn.Header().Font().Size(14.0F);
            salePriceColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            // The prices are fetched as text in queryServices; this format renders them as Farsi
            // digits with separators.
            salePriceColumn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            salePriceColumn.Detail().Font().Size(12.0F);

            SheetColumn buyPriceColumn = sheet.AddColumn(new SheetColumn("", 120.0F)).Caption("قیمت خرید").ColumnType(SheetColumnType.Field).FieldName("PriceK").Sortable(true);
            buyPriceColumn.Header().Font().Size(14.0F);
            buyPriceColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            buyPriceColumn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            buyPriceColumn.Detail().Font().Size(12.0F);

            // Act is shown as a check box rather than as a number.
            SheetColumn activeColumn = sheet.AddColumn(new SheetColumn("Act", 50.0F)).Caption("فعال").ColumnType(SheetColumnType.Field).FieldName("Act").ShapeType(SheetColumnShapeType.CheckBox).Sortable(true);
            activeColumn.Header().Font().Size(14.0F);
            activeColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            return sheet;
        }

        public static void confirmFetch(final BaseList baseList, int placeId) {
            if (placeId == 1) {
                Methods.YesNo(baseList, "آیا اطلاعات " + title + AppMenuUtil.getResourceText(R.string.half_space2) + "ها را از سرویس\u200cدهنده دریافت می\u200cکنید ؟", new ClickEvent() {
                    @Override
                    public void Click(Object... args) {
                        if (AccountSettings.ConnectionSetting.getAccountTypeValue() == 2 && Identity.canUpdate()) {
                            BaseListState state = baseList.appProcess;
                            // Must be set before the sync starts, because onSyncData inserts rows
                            // only when syncType is 5.
                            state.mode = 5;
                            Sync.sendMany(3, baseList, state, 5000, 300000L, getTableNames(), getQueries(), true);
                        }
                    }
                });
            }
        }

        public static String[] getTableNames() {
            return tableNames;
        }

        public static String[] getQueries() {
            return queries;
        }

    }

    public abstract static class GoodModule {
        public static String[] tableNames = {"Good", "GoodMain", "GoodGroup", "GoodUnit", "ArzeshType"};
        /**
         * These are paired by position with tableNames: query i fills table i, so both arrays must
         * keep the same length and order. They use SQL Server syntax (Top 1, IsNull,
         * alias=expression), not the SQLite used by the local queries. Only goods with Act=1 are
         * downloaded.
         */
        public static String[] sqlQueries = {"Select GID,GName,GGID,GCode,GUID,NoPack,PriceF,PriceK,BarCode,ArzType,Act From Goods Where Act=1 Order By GID",
                "Select GMID,GMName,GMCode,Act From GoodsMain Order By GMID",
                "Select GGID,GGName,GMID,GGCode,ArzType,Act From GoodsGroup Order By GGID",
                "Select GUID,GUName,GUCode,Act From GoodsUnit Order By GUID",
                "Select AT.ArzType,AT.ArzName,Avz=IsNull((Select Top 1 Avrz From TTMS_Year Where ArzType=AT.ArzType Order By YearID Desc),0),Mlt=IsNull((Select Top 1 Mlt From TTMS_Year Where ArzType=AT.ArzType Order By YearID Desc),0) From ArzeshType AT Order By AT.ArzType"};
        public static String tName = "Good";
        public static String fName = "GName";
        public static String fCode = "GCode";
        public static String fID = "GID";
        public static String fTitle = "کالا";

        public static void openNew(Activity activity)
        {
            // An editID of 0 opens the editor for a new record.
            openForEdit(activity,0L);
        }

        public static String getIntroTitle()
        {
            return "معرفی " + fTitle;
        }

        public static void openForEdit(Activity activty, long editID)
        {
            Intent intent = new Intent(activty, BaseAE.class);
            intent.putExtra("BaseKind", BaseKind.Good);
            intent.putExtra(AppMenuUtil.PrimaryKeyMarker, editID);
            activty.startActivityForResult(intent, AppMenuUtil.LevelOne);
        }

        public static String getEditTitle()
        {
            return "اصلاح " +fTitle;
        }

        public static int getCardBodyLayout()
        {
            return R.layout.card_good_body;
        }

        public static DataTable getGoodsTable() {
            String sqlText = "";
            sqlText += " Select G.GID,G.GName,G.GGID,G.GUID,G.NoPack,G.BarCode,G.ArzType,G.Act,";
            // The casts turn code and prices into text, so Order By GCode sorts as text: code "10"
            // comes before code "9".
            sqlText += "Cast(G.GCode as VarChar(20)) GCode,Cast(G.PriceF as VarChar(20)) PriceF,Cast(G.PriceK as VarChar(20)) PriceK";
            sqlText += ",GU.GUName,GM.GMName,GG.GGName,AT.ArzName";
            sqlText += " From Good G";
            sqlText += " Left Join GoodUnit GU On GU.GUID=G.GUID";
            sqlText += " Left Join GoodGroup GG On GG.GGID=G.GGID";
            // GoodMain is reached through the good's group, so GMName is NULL when the good has no
            // group.
            sqlText += " Left Join GoodMain GM On GM.GMID=GG.GMID";
            sqlText += " Left Join ArzeshType AT On AT.ArzType=G.ArzType";
            sqlText += " Order By GCode,BarCode";
            return PublicMember.SQL().GetDataTable(sqlText);
        }

        public static DataTable getGoodsLookupTable() {
            // XID and XName are the shared column names of lookup tables. There is no Act filter,
            // so inactive goods appear too.
            String sqlText = "Select GID XID,GName XName,Cast(PriceF as VarChar(20)) PriceF,Cast(PriceK as VarChar(20)) PriceK From Good Order By XName";
            return PublicMember.SQL().GetDataTable(sqlText);
        }

        public static Linker createLinker(Context context) {
            // The linker works on table Good with GID as its key.
            Linker linker = new Linker(tName, fID);
            AppMenuUtil.configureSelectLinker(context, linker);
            return linker;
        }

        public static boolean canLink(Context context, Linker linker) {
            // Always allows linking; neither argument is read.
            return true;
        }

        public static DataRow getGoodRow(long gID) {
            String sqlText = "";
            sqlText += " Select G.GName,G.GGID,G.GUID,G.NoPack,G.BarCode,G.ArzType,G.Act,";
            sqlText += "Cast(G.GCode as VarChar(20)) GCode,Cast(G.PriceF as VarChar(20)) PriceF,Cast(G.PriceK as VarChar(20)) PriceK";
            sqlText += ",GU.GUName,GM.GMName,GG.GGName,AT.ArzName";
            sqlText += " From Good G";
            sqlText += " Left Join GoodUnit GU On GU.GUID=G.GUID";
            sqlText += " Left Join GoodGroup GG On GG.GGID=G.GGID";
            sqlText += " Left Join GoodMain GM On GM.GMID=GG.GMID";
            sqlText += " Left Join ArzeshType AT On AT.ArzType=G.ArzType";
            sqlText += " Where G.GID=" + gID;
            DataTable dt = PublicMember.SQL().GetDataTable(sqlText);
            // Only the first row is read, so gID must be an existing GID. The left joins leave the
            // names NULL when a unit, group or value-added type is missing.
            return dt.Row(0);
        }

        public static Sheet createGoodsSheet() {
            // The sheet rows come from getGoodsTable and are keyed by GID.
            Sheet sheet = new Sheet(AccUtil.GoodModule.getGoodsTable(), fID);
            // The title is the company name, a line break, then the list title in guillemets.
            String title = CompanyInfo.getAppSetValueByKey(AppSetKey.WinCompany) + Methods.NewLine() + "« " + AccUtil.GoodModule.getListTitle() + " »";
            sheet.TitleHeight(64);
            TextStyle titleStyle = sheet.Title().Caption(title);
            titleStyle.HorizontalAlignType(HorizontalAlignType.Center);
            sheet.Title().Font().Size(15f);
            sheet.ColumnHeight(48);
            sheet.DetailHeight(72);
            sheet.FooterVisible(false);
            sheet.AddCounter("Rdf",60f).Detail().Font().Size(16f);
            // Sorting this column sorts the text cast of GCode, with the same text order as the
            // query.
            SheetColumn codeColumn = sheet.AddColumn(new SheetColumn(fCode, 80f)).Caption("کد").ColumnType(SheetColumnType.Field).FieldName(fCode).Sortable(true);
            codeColumn.Header().Font().Size(14f);
            codeColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            codeColumn.Detail().Font().Size(12f);
            SheetColumn nameColumn = sheet.AddColumn(new SheetColumn(fName, 400f)).Caption("نام " + fTitle).ColumnType(SheetColumnType.Field).FieldName(fName).Sortable(true);
            nameColumn.Header().Font().Size(14f);
            nameColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            nameColumn.Detail().Font().Size(12f);
            SheetColumn arzColumn = sheet.AddColumn(new SheetColumn("", 100f)).Caption("گروه ارزش افزوده").ColumnType(SheetColumnType.Field).FieldName("ArzName").Sortable(true);
            arzColumn.Header().Font().Size(14f);
            arzColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            arzColumn.Detail().Font().Size(12f);
            SheetColumn priceFColumn = sheet.AddColumn(new SheetColumn("", 120f)).Caption("قیمت فروش").ColumnType(SheetColumnType.Field).FieldName("PriceF").Sortable(true);
            priceFColumn.Header().Font().Size(14f);
            priceFColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            // The prices arrive as text because of the casts in getGoodsTable; this format is
            // applied to that text.
            priceFColumn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            priceFColumn.Detail().Font().Size(12f);
            SheetColumn priceKColumn = sheet.AddColumn(new SheetColumn("", 120f)).Caption("قیمت خرید").ColumnType(SheetColumnType.Field).FieldName("PriceK").Sortable(true);
            priceKColumn.Header().Font().Size(14f);
            priceKColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            priceKColumn.Detail().Format(TextFormat.FarsiNumericSeparatorNotZero);
            priceKColumn.Detail().Font().Size(12f);
            SheetColumn actColumn = sheet.AddColumn(new SheetColumn("Act", 64f)).Caption("فعال").ColumnType(SheetColumnType.Field).FieldName("Act").ShapeType(SheetColumnShapeType.CheckBox).Sortable(true);
            actColumn.Header().Font().Size(14f);
            actColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            return sheet;
        }

        public static List getUpdateItems()
        {
            List items = new ArrayList();
            // The half-space resource joins the plural suffix to the title, as in the confirmation
            // message.
            items.add(new IconItem(
                    1,
                    "به\u200cروزرسانی اطلاعات " + fTitle +AppMenuUtil.getResourceText(R.string.half_space2)+ "ها",
                    R.drawable.good,
                    R.drawable.good2));
            return items;
        }

        public static String getListTitle()
        {
            return "لیست " + fTitle + "ها";
        }

        public static void handleSyncResult(BaseList baseList, String message, BaseListState syncTask) {
            // This must match the typeCode 4 set in confirmGoodsDownload. Results of any other
            // download, such as the bank one with code 3, are ignored here.
            if (syncTask.mode == 4) {
                Sync.copyTable(message, ((SQLSSEDataTable) syncTask.response).DataTable(), baseList.appProcess);
            }
        }

        public static void confirmGoodsDownload(BaseList baseList, int code) {
            // Code 1 is the id of the single IconItem from getUpdateItems; any other code does
            // nothing.
            if (code == 1) {
                Methods.YesNo(baseList, "آیا اطلاعات " + fTitle+AppMenuUtil.getResourceText(R.string.half_space2) + "ها را از سرویس\u200cدهنده دریافت می\u200cکنید ؟", new ClickEvent() {
                    @Override
                    public void Click(Object... params) {
                        // Only account type 2 with access granted starts the download. Otherwise
                        // answering Yes does nothing and shows no message.
                        if (AccountSettings.ConnectionSetting.getAccountTypeValue() == 2L) {
                            if (Identity.canUpdate()) {
                                // the type code lets handleSyncResult recognise this download
                                baseList.appProcess.mode = 4;
                                // The leading 3 and 5000 are the same as in the bank download;
                                // only the last limit differs: 300000L here and 10000L for banks.
                                Sync.sendMany(3, baseList, baseList.appProcess, 5000, 300000L, AccUtil.GoodModule.getTableNames(), AccUtil.GoodModule.getSqlQueries(), true);
                            }
                        }
                    }
                });
            }
        }

        public static String[] getTableNames() {
            return tableNames;
        }

        public static String[] getSqlQueries() {
            return sqlQueries;
        }
    }

    public abstract static class BankAccountSource {
        public static String[] tableNames = {"BankChain", "AccountType", "Bank"};
        /**
         * Paired by position with tableNames above; only bank accounts with Act=1 are downloaded.
         */
        public static String[] sqlQueries = {"Select BCID,BCName,BCCode,BID,ATID,AccNo,Shaba,Address,Act From BankChain Where Act=1 Order By BCID",
                "Select ATID,ATName From AccountType Order By ATID",
                "Select BID,BName,BCode,Act From Banks Order By BID"};
        public static String tName = "BankChain";
        public static String fName = "BCName";
        public static String fCode = "BCCode";
        public static String fID = "BCID";
        public static String fTitle = "حساب\u200cهای بانکی";

        public static void openNew(Activity activity)
        {
            // An editID of 0 opens the editor for a new record.
            openForEdit(activity,0L);
        }

        public static String getIntroTitle()
        {
            return "معرفی " + fTitle;
        }

        public static void openForEdit(Activity activity, long editID)
        {
            Intent intent = new Intent(activity, BaseAE.class);
            intent.putExtra("BaseKind", BaseKind.BankChain);
            intent.putExtra(AppMenuUtil.PrimaryKeyMarker, editID);
            activity.startActivityForResult(intent, AppMenuUtil.LevelOne);
        }

        public static String getEditTitle()
        {
            return "اصلاح " +fTitle;
        }

        public static int getCardBodyLayout()
        {
            return R.layout.card_bank_hesab_body;
        }

        public static DataTable getBankChainTable() {
            String sqlText = "";
            // BC.* brings every BankChain column, including AccNo and Shaba, which the sheet and
            // showAccountInfo read.
            sqlText += " Select BC.*,B.BName,A.ATName";
            sqlText += " From BankChain BC";
            sqlText += " Left Join Bank B On B.BID=BC.BID";
            sqlText += " Left Join AccountType A On A.ATID=BC.ATID";
            sqlText += " Order By BCCode";
            return PublicMember.SQL().GetDataTable(sqlText);
        }

        public static DataTable getBankChainLookupTable(FactorType resturnTo) {
            String sqlText = "";
            sqlText += " Select BC.*,B.BName,A.ATName,BCID XID";
            // In SQLite, || gives NULL if any part is NULL, so an account with no matching bank
            // row or no AccNo gets a NULL XName.
            sqlText += ",'بانک' || ' ' || B.BName || ' ' || 'شعبه' || ' ' || BC.BCName || ' ' || BC.AccNo XName";
            sqlText += " From BankChain BC";
            sqlText += " Left Join Bank B On B.BID=BC.BID";
            sqlText += " Left Join AccountType A On A.ATID=BC.ATID";
            sqlText += " Order By XName";
            return PublicMember.SQL().GetDataTable(sqlText);
        }

        public static Linker createLinker(Context context) {
            // The linker works on table BankChain with BCID as its key.
            Linker linker = new Linker(tName, fID);
            AppMenuUtil.configureSelectLinker(context, linker);
            return linker;
        }

        public static boolean canLink(Context context, Linker linker) {
            // Always allows linking; neither argument is read.
            return true;
        }

        public static Sheet createBankSheet() {
            // The sheet rows come from getBankChainTable and are keyed by BCID.
            Sheet sheet = new Sheet(AccUtil.BankAccountSource.getBankChainTable(), fID);
            String title = CompanyInfo.getAppSetValueByKey(AppSetKey.WinCompany) + Methods.NewLine() + "« " + getListTitle() + " »";
            sheet.TitleHeight(64);
            TextStyle titleStyle = sheet.Title().Caption(title);
            titleStyle.HorizontalAlignType(HorizontalAlignType.Center);
            sheet.Title().Font().Size(15f);
            sheet.ColumnHeight(48);
            sheet.DetailHeight(72);
            sheet.FooterVisible(false);
            sheet.AddCounter("Rdf",30f).Detail().Font().Size(16f);
            SheetColumn codeColumn = sheet.AddColumn(new SheetColumn(fCode, 64f)).Caption("کد").ColumnType(SheetColumnType.Field).FieldName(fCode).Sortable(true);
            codeColumn.Header().Font().Size(14f);
            codeColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            codeColumn.Detail().Font().Size(12f);
            SheetColumn nameColumn = sheet.AddColumn(new SheetColumn(fName, 300f)).Caption("نام " + fTitle).ColumnType(SheetColumnType.Field).FieldName(fName).Sortable(true);
            nameColumn.Header().Font().Size(14f);
            nameColumn.Detail().HorizontalAlignType(HorizontalAlignType.Right);
            nameColumn.Detail().Font().Size(12f);
            SheetColumn accNoColumn = sheet.AddColumn(new SheetColumn("", 120f)).Caption("شماره حساب").ColumnType(SheetColumnType.Field).FieldName("AccNo").Sortable(true);
            accNoColumn.Header().Font().Size(14f);
            accNoColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            accNoColumn.Detail().Font().Size(12f);
            SheetColumn shabaColumn = sheet.AddColumn(new SheetColumn("", 250f)).Caption("شماره شبا").ColumnType(SheetColumnType.Field).FieldName("Shaba").Sortable(true);
            shabaColumn.Header().Font().Size(14f);
            // Shaba is shown with Latin digits; the same format is used for the account number in
            // showAccountInfo.
            shabaColumn.Detail().Format(TextFormat.LatinNumericNotZero);
            shabaColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            shabaColumn.Detail().Font().Size(12f);
            SheetColumn actColumn = sheet.AddColumn(new SheetColumn("Act", 50f)).Caption("فعال").ColumnType(SheetColumnType.Field).FieldName("Act").ShapeType(SheetColumnShapeType.CheckBox).Sortable(true);
            actColumn.Header().Font().Size(14f);
            actColumn.Detail().HorizontalAlignType(HorizontalAlignType.Center);
            return sheet;
        }

        public static List getUpdateItems()
        {
            List items = new ArrayList();
            items.add(new IconItem(
                    1,
                    "به\u200cروزرسانی اطلاعات " + fTitle +AppMenuUtil.getResourceText(R.string.half_space2)+ "ها",
                    R.drawable.bank,
                    R.drawable.bank2));
            return items;

        }

        public static String getListTitle()
        {
            return "لیست " + fTitle;
        }

        public static void onCellClick(final BaseList baseList,
                                       final CellView cv, final long rec,
                                       final int fieldIndex, final int columnType,
                                       final DataRow dr) {
            // Only fieldIndex -1 opens the account details; clicks on all other cells are ignored.
            switch (fieldIndex) {
                case -1:
                    showAccountInfo(baseList, dr);
                    break;
            }
        }

        public static void handleSyncResult(BaseList baseList, String message, BaseListState syncTask) {
            // This must match the typeCode 3 set in confirmBankDownload; other codes, such as 4
            // for goods, are ignored.
            if (syncTask.mode == 3) {
                Sync.copyTable(message, ((SQLSSEDataTable) syncTask.response).DataTable(), baseList.appProcess);
            }
        }

        public static void confirmBankDownload(BaseList baseList, int code) {
            if (code == 1) {
                Methods.YesNo(baseList, "آیا اطلاعات " + fTitle+AppMenuUtil.getResourceText(R.string.half_space2) + "ها را از سرویس\u200cدهنده دریافت می\u200cکنید ؟", new ClickEvent() {
                    @Override
                    public void Click(Object... params) {
                        if (AccountSettings.ConnectionSetting.getAccountTypeValue() == 2L) {
                            if (Identity.canUpdate()) {
                                // the type code lets handleSyncResult recognise this download
                                baseList.appProcess.mode = 3;
                                // Same call as the goods download except for the tables, queries
                                // and the 10000L limit.
                                Sync.sendMany(3, baseList, baseList.appProcess, 5000, 10000L, AccUtil.BankAccountSource.getTableNames(), AccUtil.BankAccountSource.getSqlQueries(), true);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Each line is added only when its field is non-empty after trimming. If BName is empty,
         * the message starts with a line break.
         */
        public static void showAccountInfo(Activity activity, DataRow dr) {
            String message = "";
            String fValue = "";
            fValue = dr.ColumnToString("BName").trim();
            if (!fValue.isEmpty()) {
                message += "بانک : " + fValue;
            }
            fValue = dr.ColumnToString("BCName").trim();
            if (!fValue.isEmpty()) {
                message += Methods.NewLine() + "نام شعبه : " + fValue;
            }
            fValue = dr.ColumnToString("AccNo").trim();
            // The format runs before the empty check, so an account number that the format turns
            // into empty text is left out.
            fValue = Convert.Format(fValue, TextFormat.LatinNumericNotZero, false);
            if (!fValue.isEmpty()) {
                message += Methods.NewLine() + "شماره حساب بانکی :";
                message += Methods.NewLine() + fValue;
            }
            fValue = dr.ColumnToString("Shaba").trim();
            if (!fValue.isEmpty()) {
                message += Methods.NewLine() + "شماره شبا :";
                message += Methods.NewLine() + Methods.FN2EN(fValue);
            }
            AppMenuUtil.showZoomAligned(activity,"اطلاعات حساب بانکی",message,HorizontalAlignType.Right,20f);
        }

        public static String[] getTableNames() {
            return tableNames;
        }

        public static String[] getSqlQueries() {
            return sqlQueries;
        }
    }
    /**
     * Dispatches every list-screen concern on BaseKind. A new kind has to be added to each method,
     * because unmatched kinds fall through to an empty, null or NoneResource result, or to no
     * action.
     */
    public static abstract class FactorUtils
    {
        /**
         * Several kinds share one caption; for example, Good and both factor-goods kinds return
         * the same text. Any unlisted kind falls back to the generic selection caption.
         */
        public static String getSelectionMessage(BaseKind baseKind)
        {
            if (baseKind == BaseKind.Store)
                return "انبار انتخاب شده";
            if (baseKind == BaseKind.Human)
                return "طرف حساب انتخاب شده";
            if (baseKind == BaseKind.BankChain)
                return "حساب بانکی انتخاب شده";
            if (baseKind == BaseKind.Good)
                return "کالای انتخاب شده";
            if (baseKind == BaseKind.Service)
                return "خدمات انتخاب شده";
            if (baseKind == BaseKind.Cycle)
                return "انبارگردانی انتخاب شده";
            if (baseKind == BaseKind.PishFactor)
                return "پیش\u200cفاکتور انتخاب شده";
            if (baseKind == BaseKind.PishFactorGood)
                return "کالای انتخاب شده";
            if (baseKind == BaseKind.PishFactorService)
                return "خدمت انتخاب شده";
            if (baseKind == BaseKind.SalFactor)
                return "فاکتور فروش انتخاب شده";
            if (baseKind == BaseKind.SalFactorGood)
                return "کالای انتخاب شده";
            if (baseKind == BaseKind.SalFactorService)
                return "خدمت انتخاب شده";
            if (baseKind == BaseKind.SalFactorCash)
                return "نقد انتخاب شده";
            if (baseKind == BaseKind.SalFactorElectric)
                return "الکترونیکی انتخاب شده";
            if (baseKind == BaseKind.SalFactorCheckIn)
                return "چک دریافتی انتخاب شده";
            return AppMenuUtil.getSelectCaption();
        }
        /**
         * Same as startListWithParams with no extra parameters; only the kind is sent.
         */
        public static void startList(Activity activity , BaseKind baseKind)
        {
            startListWithParams(activity , baseKind , new ArrayList<>());
        }
        // Opens the generic list screen; each parameter is passed as a typed intent extra
        public static void startListWithParams(Activity activity , BaseKind baseKind , List<BaseParam> params)
        {
            Intent intent = new Intent(activity , BaseList.class);
            // The kind is always put first under BaseKindMarker, so a parameter with that same
            // name would replace it.
            intent.putExtra(AppMenuUtil.BaseKindMarker , baseKind);
            // A null list is accepted and behaves like an empty one, leaving only the kind extra.
            if (params != null)
            {
                for (int pi = 0; pi < params.size(); pi++)
                {
                    BaseParam baseParam = params.get(pi);
                    String name = baseParam.Name();
                    Object value = baseParam.Value();
                    // Only these seven boxed types are forwarded. A value of any other type, or a
                    // null value, is skipped without error. A later parameter with the same name
                    // overwrites an earlier extra, since the intent keeps one value per key.
                    if (value instanceof String)
                        intent.putExtra(name , Convert.GetString(baseParam.Value()));
                    else if (value instanceof Long)
                        intent.putExtra(name , Convert.ToLong(baseParam.Value()));
                    else if (value instanceof Integer)
                        intent.putExtra(name , Convert.ToInt(baseParam.Value()));
                    else if (value instanceof Byte)
                        intent.putExtra(name , Convert.ToByte(baseParam.Value()));
                    else if (value instanceof Boolean)
                        intent.putExtra(name , Convert.ToBoolean(baseParam.Value()));
                    else if (value instanceof Float)
                        intent.putExtra(name , Convert.ToFloat(baseParam.Value()));
                    else if (value instanceof Double)
                        intent.putExtra(name , Convert.ToDouble(baseParam.Value()));
                }
            }
            // The result comes back to this activity's onActivityResult with request code
            // LevelOne, so that handler must check for this code.
            activity.startActivityForResult(intent , AppMenuUtil.LevelOne);
        }
        /**
         * Header kinds (PishFactor, SalFactor) and master data go to a confirm-and-send or
         * download flow. Child kinds go to their row click handler. Kinds not listed are ignored.
         * Cash, electronic and check-in rows exist only for sales factors.
         */
        public static void handleSelection(BaseList baseList , BaseKind baseKind , int rowIndex)
        {
            if (baseKind == BaseKind.Store)
                StoreSource.confirmStoreUpdate(baseList , rowIndex);
            else if (baseKind == BaseKind.Human)
                HumanRecords.confirmPartyUpdate(baseList , rowIndex);
            else if (baseKind == BaseKind.BankChain)
                BankAccountSource.confirmBankDownload(baseList , rowIndex);
            else if (baseKind == BaseKind.Good)
                GoodModule.confirmGoodsDownload(baseList , rowIndex);
            else if (baseKind == BaseKind.Service)
                ServiceModule.confirmFetch(baseList , rowIndex);
            else if (baseKind == BaseKind.Cycle)
                CycleModule.confirmSend(baseList , rowIndex);
            else if (baseKind == BaseKind.PishFactor)
                FactorRecords.confirmSend(baseList , rowIndex , FactorType.PishFactor);
            else if (baseKind == BaseKind.PishFactorGood)
                FactorGoodRecords.onListItemClick(baseList , rowIndex , FactorType.PishFactor);
            else if (baseKind == BaseKind.PishFactorService)
                FactorServiceRecords.onListItemClick(baseList , rowIndex , FactorType.PishFactor);
            else if (baseKind == BaseKind.SalFactor)
                FactorRecords.confirmSend(baseList , rowIndex , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorGood)
                FactorGoodRecords.onListItemClick(baseList , rowIndex , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorService)
                FactorServiceRecords.onListItemClick(baseList , rowIndex , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorCash)
                CashRows.onListItemClick(baseList , rowIndex , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorElectric)
                ECardRows.onListItemClick(baseList , rowIndex , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorCheckIn)
                CheckInRows.onSelect(baseList , rowIndex , FactorType.SalFactor);
        }
        /**
         * Only the two factor header kinds export; every other kind is a no-op. msgColumnIndex is
         * passed through unchanged.
         */
        public static void handleFactorRow(BaseList baseList , BaseKind baseKind , int rowIndex , long msgColumnIndex)
        {
            if (baseKind == BaseKind.PishFactor)
                FactorRecords.handleExport(baseList , rowIndex , FactorType.PishFactor , msgColumnIndex);
            else if (baseKind == BaseKind.SalFactor)
                FactorRecords.handleExport(baseList , rowIndex , FactorType.SalFactor , msgColumnIndex);
        }
        /**
         * Header and master kinds open a blank editor and ignore rid. Child kinds use rid as the
         * parent factor for the new row. An unmatched kind does nothing.
         */
        public static void openEditor(Activity activity , BaseKind baseKind , long rid)
        {
            if (baseKind == BaseKind.Store)
                StoreSource.startNewStore(activity);
            else if (baseKind == BaseKind.Human)
                HumanRecords.startNewParty(activity);
            else if (baseKind == BaseKind.BankChain)
                BankAccountSource.openNew(activity);
            else if (baseKind == BaseKind.Good)
                GoodModule.openNew(activity);
            else if (baseKind == BaseKind.Service)
                ServiceModule.openNewService(activity);
            else if (baseKind == BaseKind.Cycle)
                CycleModule.openNewCycle(activity);
            else if (baseKind == BaseKind.PishFactor)
                FactorRecords.startAddDocument(activity , FactorType.PishFactor);
            else if (baseKind == BaseKind.PishFactorGood)
                FactorGoodRecords.startWithParent(activity , rid , FactorType.PishFactor);
            else if (baseKind == BaseKind.PishFactorService)
                FactorServiceRecords.startWithParent(activity , rid , FactorType.PishFactor);
            else if (baseKind == BaseKind.SalFactor)
                FactorRecords.startAddDocument(activity , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorGood)
                FactorGoodRecords.startWithParent(activity , rid , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorService)
                FactorServiceRecords.startWithParent(activity , rid , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorCash)
                CashRows.startWithParent(activity , rid , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorElectric)
                ECardRows.startWithParent(activity , rid , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorCheckIn)
                CheckInRows.startCheckIn(activity , rid , FactorType.SalFactor);
        }
        /**
         * Returns the add or intro caption for a new record, with an empty string for unmatched
         * kinds.
         */
        public static String getTitle(BaseKind baseKind)
        {
            if (baseKind == BaseKind.Store)
                return StoreSource.getAddTitle();
            if (baseKind == BaseKind.Human)
                return HumanRecords.getAddTitle();
            if (baseKind == BaseKind.BankChain)
                return BankAccountSource.getIntroTitle();
            if (baseKind == BaseKind.Good)
                return GoodModule.getIntroTitle();
            if (baseKind == BaseKind.Service)
                return ServiceModule.getIntroCaption();
            if (baseKind == BaseKind.Cycle)
                return CycleModule.getIntroCaption();
            if (baseKind == BaseKind.PishFactor)
                return FactorRecords.getTitle(FactorType.PishFactor);
            if (baseKind == BaseKind.PishFactorGood)
                return FactorGoodRecords.getIntroTitle(FactorType.PishFactor);
            if (baseKind == BaseKind.PishFactorService)
                return FactorServiceRecords.getIntroTitle(FactorType.PishFactor);
            if (baseKind == BaseKind.SalFactor)
                return FactorRecords.getTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorGood)
                return FactorGoodRecords.getIntroTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorService)
                return FactorServiceRecords.getIntroTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorCash)
                return CashRows.getIntroTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorElectric)
                return ECardRows.getIntroTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorCheckIn)
                return CheckInRows.getNewTitle(FactorType.SalFactor);
            return "";
        }
        /**
         * True exactly for the kinds whose rows belong to a parent factor. These are the kinds for
         * which openEditor, fetchDataTable and createLinker use rid as the parent factor id, so a
         * new child kind must be added here as well.
         */
        public static boolean isGoodFactor(BaseKind baseKind)
        {
            if (baseKind == BaseKind.PishFactorGood)
                return true;
            if (baseKind == BaseKind.SalFactorGood)
                return true;
            if (baseKind == BaseKind.PishFactorService)
                return true;
            if (baseKind == BaseKind.SalFactorService)
                return true;
            if (baseKind == BaseKind.SalFactorCash)
                return true;
            if (baseKind == BaseKind.SalFactorElectric)
                return true;
            if (baseKind == BaseKind.SalFactorCheckIn)
                return true;
            return false;
        }
        /**
         * Only pre-factor cards have their buttons adjusted. Sales factor cards and all other
         * kinds are left as inflated.
         */
        public static void bindCard(BaseList baseList , BaseKind baseKind , CardSection cardSection , View convertView)
        {
            if (baseKind == BaseKind.PishFactor)
                FactorRecords.hideCardButtons(baseList , cardSection , convertView);
        }
        // Binds the list view to its linker; the data table is loaded on demand
        public static void fillListView(BaseList baseList , BaseKind baseKind , long rid , YSpeedRecyclerView listView , Bundle savedInstanceState)
        {
            // The linker is built now, but the table is only fetched when the Fire callback runs.
            // The same baseKind, rid and savedInstanceState are captured, so the linker and the
            // data always describe the same kind and parent.
            confirmDelete(baseList , createLinker(baseList , baseKind , rid , savedInstanceState) , listView , new FireDataTableEvent()
            {
                @Override
                public DataTable Fire()
                {
                    // fetchDataTable returns Object, so the cast is needed here; a null result
                    // passes through the cast unchanged.
                    return (DataTable)fetchDataTable(baseList , baseKind , rid , savedInstanceState);
                }
            });
        }
        /**
         * parentId is used only by the child kinds, which need both the row and its owning factor.
         * The other kinds open by rowId alone.
         */
        public static void openRecord(Activity activity , BaseKind baseKind , long parentId , long rowId)
        {
            if (baseKind == BaseKind.Store)
                StoreSource.startEditStore(activity , rowId);
            else if (baseKind == BaseKind.Human)
                HumanRecords.startEditParty(activity , rowId);
            else if (baseKind == BaseKind.BankChain)
                BankAccountSource.openForEdit(activity , rowId);
            else if (baseKind == BaseKind.Good)
                GoodModule.openForEdit(activity , rowId);
            else if (baseKind == BaseKind.Service)
                ServiceModule.openService(activity , rowId);
            else if (baseKind == BaseKind.Cycle)
                CycleModule.openCycle(activity , rowId);
            else if (baseKind == BaseKind.PishFactor)
                FactorRecords.startEditDocument(activity , rowId , FactorType.PishFactor);
            else if (baseKind == BaseKind.PishFactorGood)
                FactorGoodRecords.startEditor(activity , rowId , parentId , FactorType.PishFactor);
            else if (baseKind == BaseKind.PishFactorService)
                FactorServiceRecords.startEditor(activity , rowId , parentId , FactorType.PishFactor);
            else if (baseKind == BaseKind.SalFactor)
                FactorRecords.startEditDocument(activity , rowId , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorGood)
                FactorGoodRecords.startEditor(activity , rowId , parentId , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorService)
                FactorServiceRecords.startEditor(activity , rowId , parentId , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorCash)
                CashRows.startEditor(activity , rowId , parentId , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorElectric)
                ECardRows.startEditor(activity , rowId , parentId , FactorType.SalFactor);
            else if (baseKind == BaseKind.SalFactorCheckIn)
                CheckInRows.launchEditor(activity , rowId , parentId , FactorType.SalFactor);
        }
        /**
         * Returns the edit-screen title supplied by each module, with an empty string for
         * unmatched kinds.
         */
        public static String getTableName(BaseKind baseKind)
        {
            if (baseKind == BaseKind.Store)
                return StoreSource.getEditTitle();
            if (baseKind == BaseKind.Human)
                return HumanRecords.getEditTitle();
            if (baseKind == BaseKind.BankChain)
                return BankAccountSource.getEditTitle();
            if (baseKind == BaseKind.Good)
                return GoodModule.getEditTitle();
            if (baseKind == BaseKind.Service)
                return ServiceModule.getEditCaption();
            if (baseKind == BaseKind.Cycle)
                return CycleModule.getEditCaption();
            if (baseKind == BaseKind.PishFactor)
                return FactorRecords.getTypeTitle(FactorType.PishFactor);
            if (baseKind == BaseKind.PishFactorGood)
                return FactorGoodRecords.getEditTitle(FactorType.PishFactor);
            if (baseKind == BaseKind.PishFactorService)
                return FactorServiceRecords.getEditTitle(FactorType.PishFactor);
            if (baseKind == BaseKind.SalFactor)
                return FactorRecords.getTypeTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorGood)
                return FactorGoodRecords.getEditTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorService)
                return FactorServiceRecords.getEditTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorCash)
                return CashRows.getEditTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorElectric)
                return ECardRows.getEditTitle(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorCheckIn)
                return CheckInRows.getEditTitle(FactorType.SalFactor);
            return "";
        }
        /**
         * These literal names are the only per-kind names that also cover the three Report kinds.
         * SalFactorElectric maps to "SalFactorECardList", not an "...ElectricList" name, so keep
         * the spelling when matching on these values. Unknown kinds yield an empty string.
         */
        public static String getListName(BaseKind baseKind)
        {
            if (baseKind == BaseKind.Store)
                return "StoreList";
            if (baseKind == BaseKind.Human)
                return "HumanList";
            if (baseKind == BaseKind.BankChain)
                return "BankChainList";
            if (baseKind == BaseKind.Good)
                return "GoodList";
            if (baseKind == BaseKind.Service)
                return "ServiceList";
            if (baseKind == BaseKind.Cycle)
                return "CycleList";
            if (baseKind == BaseKind.PishFactor)
                return "PishFactorList";
            if (baseKind == BaseKind.PishFactorGood)
                return "PishFactorGoodList";
            if (baseKind == BaseKind.PishFactorService)
                return "PishFactorServiceList";
            if (baseKind == BaseKind.SalFactor)
                return "SalFactorList";
            if (baseKind == BaseKind.SalFactorGood)
                return "SalFactorGoodList";
            if (baseKind == BaseKind.SalFactorService)
                return "SalFactorServiceList";
            if (baseKind == BaseKind.SalFactorCash)
                return "SalFactorCashList";
            if (baseKind == BaseKind.SalFactorElectric)
                return "SalFactorECardList";
            if (baseKind == BaseKind.SalFactorCheckIn)
                return "SalFactorCheckInList";
            if (baseKind == BaseKind.Report_Good_Card_Count)
                return "GoodCardCountList";
            if (baseKind == BaseKind.Report_Good_Card_Price)
                return "GoodCardPriceList";
            if (baseKind == BaseKind.Report_Human_Card)
                return "HumanCardList";
            return "";
        }
        /**
         * Returns each kind's card body layout rather than an icon. NoneResource is returned for
         * unmatched kinds, so callers must treat that value as "no layout".
         */
        public static int getIconResource(BaseKind baseKind)
        {
            if (baseKind == BaseKind.Store)
                return StoreSource.getCardLayout();
            if (baseKind == BaseKind.Human)
                return HumanRecords.getCardLayout();
            if (baseKind == BaseKind.BankChain)
                return BankAccountSource.getCardBodyLayout();
            if (baseKind == BaseKind.Good)
                return GoodModule.getCardBodyLayout();
            if (baseKind == BaseKind.Service)
                return ServiceModule.getBodyLayout();
            if (baseKind == BaseKind.Cycle)
                return CycleModule.getBodyLayout();
            if (baseKind == BaseKind.PishFactor)
                return FactorRecords.getBodyLayout(FactorType.PishFactor);
            if (baseKind == BaseKind.PishFactorGood)
                return FactorGoodRecords.getBodyLayout(FactorType.PishFactor);
            if (baseKind == BaseKind.PishFactorService)
                return FactorServiceRecords.getBodyLayout(FactorType.PishFactor);
            if (baseKind == BaseKind.SalFactor)
                return FactorRecords.getBodyLayout(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorGood)
                return FactorGoodRecords.getBodyLayout(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorService)
                return FactorServiceRecords.getBodyLayout(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorCash)
                return CashRows.getBodyLayout(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorElectric)
                return ECardRows.getBodyLayout(FactorType.SalFactor);
            if (baseKind == BaseKind.SalFactorCheckIn)
                return CheckInRows.getBodyLayout(FactorType.SalFactor);
            return PublicMember.Default.NoneResource;
        }
        /**
         * Returns null for kinds not matched below, such as the Report kinds, and logs that case
         * between the start and end messages. For child kinds, rid selects the parent factor's
         * rows.
         */
        public static Object fetchDataTable(BaseList baseList , BaseKind baseKind , long rid , Bundle savedInstanceState)
        {
            DataTable dataTable = null;
            AppMenuUtil.ignore(baseKind + " : Start Get DataTable");
            if (baseKind == BaseKind.Store)

                dataTable = StoreSource.queryStores();

            else if (baseKind == BaseKind.Human)

                dataTable = HumanRecords.queryParties();

            else if (baseKind == BaseKind.BankChain)

                dataTable = BankAccountSource.getBankChainTable();

            else if (baseKind == BaseKind.Good)

                dataTable = GoodModule.getGoodsTable();

            else if (baseKind == BaseKind.Service)

                dataTable = ServiceModule.queryServices();

            else if (baseKind == BaseKind.Cycle)

                dataTable = CycleModule.queryCycles();

            else if (baseKind == BaseKind.PishFactor)

                dataTable = FactorRecords.loadSanadCounts(FactorType.PishFactor);

            else if (baseKind == BaseKind.PishFactorGood)

                dataTable = FactorGoodRecords.queryRows(rid , FactorType.PishFactor);

            else if (baseKind == BaseKind.PishFactorService)

                dataTable = FactorServiceRecords.queryRows(rid , FactorType.PishFactor);

            else if (baseKind == BaseKind.SalFactor)

                dataTable = FactorRecords.loadSanadCounts(FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorGood)

                dataTable = FactorGoodRecords.queryRows(rid , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorService)

                dataTable = FactorServiceRecords.queryRows(rid , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorCash)

                dataTable = CashRows.queryRows(rid , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorElectric)

                dataTable = ECardRows.queryRows(rid , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorCheckIn)

                dataTable = CheckInRows.loadRows(rid , FactorType.SalFactor);

            if (dataTable == null)
                AppMenuUtil.ignore(baseKind + " : DataTable=null");

            AppMenuUtil.ignore(baseKind + " : End Get DataTable");

            return dataTable;
        }
        /**
         * Only the check-in list has a footer layout; every other kind gets NoneResource.
         */
        public static int getCheckInMenuId(BaseKind baseKind)
        {
            if (baseKind == BaseKind.SalFactorCheckIn)
                return CheckInRows.getFooterLayout(FactorType.SalFactor);
            return PublicMember.Default.NoneResource;
        }
        /**
         * The argument is not consulted; every kind gets NoneResource.
         */
        public static int getDefaultResource(BaseKind baseKind)
        {
            return PublicMember.Default.NoneResource;
        }
        /**
         * Returns null for any kind not listed, including the Report kinds. fillListView passes
         * this result straight on, so a list for such a kind gets a null linker. For Store to
         * SalFactor headers rid is ignored; for child kinds it is the parent factor id.
         */
        public static Linker createLinker(Context context , BaseKind baseKind , long rid , Bundle savedInstanceState)
        {
            if (baseKind == BaseKind.Store)

                return Modules.StoreSource.createStoreLinker(context);

            else if (baseKind == BaseKind.Human)

                return Modules.HumanRecords.createPartyLinker(context);

            else if (baseKind == BaseKind.BankChain)

                return AccUtil.BankAccountSource.createLinker(context);

            else if (baseKind == BaseKind.Good)

                return AccUtil.GoodModule.createLinker(context);

            else if (baseKind == BaseKind.Service)

                return AccUtil.ServiceModule.buildLinker(context);

            else if (baseKind == BaseKind.Cycle)

                return AccUtil.CycleModule.buildLinker(context);

            else if (baseKind == BaseKind.PishFactor)

                return AccUtil.FactorRecords.createLinker(context , FactorType.PishFactor);

            else if (baseKind == BaseKind.PishFactorGood)

                return AccUtil.FactorGoodRecords.buildLinker(context , rid , FactorType.PishFactor);

            else if (baseKind == BaseKind.PishFactorService)

                return AccUtil.FactorServiceRecords.buildLinker(context , rid , FactorType.PishFactor);

            else if (baseKind == BaseKind.SalFactor)

                return AccUtil.FactorRecords.createLinker(context , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorGood)

                return AccUtil.FactorGoodRecords.buildLinker(context , rid , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorService)

                return AccUtil.FactorServiceRecords.buildLinker(context , rid , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorCash)

                return AccUtil.CashRows.buildLinker(context , rid , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorElectric)

                return AccUtil.ECardRows.buildLinker(context , rid , FactorType.SalFactor);

            else if (baseKind == BaseKind.SalFactorCheckIn)

                return AccUtil.CheckInRows.createLinker(context , rid , FactorType.SalFactor);

            return null;
        }
    }

    /**
     * Dispatches list operations to the module that handles each list kind.
     */
    public abstract static class Lists {

        public static boolean onLink(Context context, BaseKind kind, Linker linker) {
            if (kind == BaseKind.Store) {
                return Modules.StoreSource.canLinkStore(context, linker);
            }
            if (kind == BaseKind.Human) {
                return Modules.HumanRecords.canLinkParty(context, linker);
            }
            if (kind == BaseKind.BankChain) {
                return BankAccountSource.canLink(context, linker);
            }
            if (kind == BaseKind.Good) {
                return GoodModule.canLink(context, linker);
            }
            if (kind == BaseKind.Service) {
                return ServiceModule.onDialogResult(context, linker);
            }
            if (kind == BaseKind.Cycle) {
                return CycleModule.readSelection(context, linker);
            }
            if (kind == BaseKind.PishFactor) {
                return FactorRecords.onPartySelected(context, linker, FactorType.PishFactor);
            }
            if (kind == BaseKind.PishFactorGood) {
                return FactorGoodRecords.onLinkerSaved(context, linker, FactorType.PishFactor);
            }
            if (kind == BaseKind.PishFactorService) {
                return FactorServiceRecords.onLinkerSaved(context, linker, FactorType.PishFactor);
            }
            if (kind == BaseKind.SalFactor) {
                return FactorRecords.onPartySelected(context, linker, FactorType.SalFactor);
            }
            if (kind == BaseKind.SalFactorGood) {
                return FactorGoodRecords.onLinkerSaved(context, linker, FactorType.SalFactor);
            }
            if (kind == BaseKind.SalFactorService) {
                return FactorServiceRecords.onLinkerSaved(context, linker, FactorType.SalFactor);
            }
            if (kind == BaseKind.SalFactorCash) {
                return CashRows.onLinkerSaved(context, linker, FactorType.SalFactor);
            }
            if (kind == BaseKind.SalFactorElectric) {
                return ECardRows.onLinkerSaved(context, linker, FactorType.SalFactor);
            }
            if (kind == BaseKind.SalFactorCheckIn) {
                return CheckInRows.canSave(context, linker, FactorType.SalFactor);
            }
            return false;
        }

        public static Sheet getSheet(BaseList list, BaseKind kind, long id, Bundle bundle) {
            AppMenuUtil.ignore(kind + " : Start Get Sheet");
            Sheet sheet;
            if (kind == BaseKind.Store) {
                sheet = Modules.StoreSource.createStoreSheet();
            } else if (kind == BaseKind.Human) {
                sheet = Modules.HumanRecords.createPartySheet();
            } else if (kind == BaseKind.BankChain) {
                sheet = BankAccountSource.createBankSheet();
            } else if (kind == BaseKind.Good) {
                sheet = GoodModule.createGoodsSheet();
            } else if (kind == BaseKind.Service) {
                sheet = ServiceModule.buildSheet();
            } else if (kind == BaseKind.Cycle) {
                sheet = CycleModule.buildSheet();
            } else if (kind == BaseKind.PishFactor) {
                sheet = FactorRecords.buildFactorSheet(FactorType.PishFactor);
            } else if (kind == BaseKind.PishFactorGood) {
                sheet = FactorGoodRecords.buildSheet(id, FactorType.PishFactor);
            } else if (kind == BaseKind.PishFactorService) {
                sheet = FactorServiceRecords.buildSheet(id, FactorType.PishFactor);
            } else if (kind == BaseKind.SalFactor) {
                sheet = FactorRecords.buildFactorSheet(FactorType.SalFactor);
            } else if (kind == BaseKind.SalFactorGood) {
                sheet = FactorGoodRecords.buildSheet(id, FactorType.SalFactor);
            } else if (kind == BaseKind.SalFactorService) {
                sheet = FactorServiceRecords.buildSheet(id, FactorType.SalFactor);
            } else if (kind == BaseKind.SalFactorCash) {
                sheet = CashRows.buildSheet(id, FactorType.SalFactor);
            } else if (kind == BaseKind.SalFactorElectric) {
                sheet = ECardRows.buildSheet(id, FactorType.SalFactor);
            } else if (kind == BaseKind.SalFactorCheckIn) {
                sheet = CheckInRows.createSheet(id, FactorType.SalFactor);
            } else {
                sheet = null;
            }
            if (sheet == null) {
                AppMenuUtil.ignore(kind + " : Sheet=null");
            }
            AppMenuUtil.ignore(kind + " : End Get Sheet");
            return sheet;
        }

        public static List getMenuItems(BaseKind kind) {
            if (kind == BaseKind.Store) {
                return Modules.StoreSource.getMenuItems();
            }
            if (kind == BaseKind.Human) {
                return Modules.HumanRecords.getMenuItems();
            }
            if (kind == BaseKind.BankChain) {
                return BankAccountSource.getUpdateItems();
            }
            if (kind == BaseKind.Good) {
                return GoodModule.getUpdateItems();
            }
            if (kind == BaseKind.Service) {
                return ServiceModule.getMenuItems();
            }
            if (kind == BaseKind.Cycle) {
                return CycleModule.getMenuItems();
            }
            if (kind == BaseKind.PishFactor) {
                return FactorRecords.getSendToServerItems(FactorType.PishFactor);
            }
            if (kind == BaseKind.PishFactorGood) {
                return FactorGoodRecords.createEmptyList(FactorType.PishFactor);
            }
            if (kind == BaseKind.PishFactorService) {
                return FactorServiceRecords.createEmptyList(FactorType.PishFactor);
            }
            if (kind == BaseKind.SalFactor) {
                return FactorRecords.getSendToServerItems(FactorType.SalFactor);
            }
            if (kind == BaseKind.SalFactorGood) {
                return FactorGoodRecords.createEmptyList(FactorType.SalFactor);
            }
            if (kind == BaseKind.SalFactorService) {
                return FactorServiceRecords.createEmptyList(FactorType.SalFactor);
            }
            if (kind == BaseKind.SalFactorCash) {
                return CashRows.createEmptyList(FactorType.SalFactor);
            }
            if (kind == BaseKind.SalFactorElectric) {
                return ECardRows.createEmptyList(FactorType.SalFactor);
            }
            if (kind == BaseKind.SalFactorCheckIn) {
                return CheckInRows.createList(FactorType.SalFactor);
            }
            return new ArrayList<>();
        }

        public static List getReceiveItems(BaseKind kind) {
            if (kind == BaseKind.PishFactor) {
                return FactorRecords.getReceiveItems(FactorType.PishFactor);
            }
            if (kind == BaseKind.SalFactor) {
                return FactorRecords.getReceiveItems(FactorType.SalFactor);
            }
            return new ArrayList<>();
        }

        public static String getTitle(BaseKind kind) {
            if (kind == BaseKind.Store) {
                return Modules.StoreSource.getListTitle();
            }
            if (kind == BaseKind.Human) {
                return Modules.HumanRecords.getListTitle();
            }
            if (kind == BaseKind.BankChain) {
                return BankAccountSource.getListTitle();
            }
            if (kind == BaseKind.Good) {
                return GoodModule.getListTitle();
            }
            if (kind == BaseKind.Service) {
                return ServiceModule.getListCaption();
            }
            if (kind == BaseKind.Cycle) {
                return CycleModule.getListCaption();
            }
            if (kind == BaseKind.PishFactor) {
                return FactorRecords.getListTitle(FactorType.PishFactor);
            }
            if (kind == BaseKind.PishFactorGood) {
                return FactorGoodRecords.getListTitle(FactorType.PishFactor);
            }
            if (kind == BaseKind.PishFactorService) {
                return FactorServiceRecords.getListTitle(FactorType.PishFactor);
            }
            if (kind == BaseKind.SalFactor) {
                return FactorRecords.getListTitle(FactorType.SalFactor);
            }
            if (kind == BaseKind.SalFactorGood) {
                return FactorGoodRecords.getListTitle(FactorType.SalFactor);
            }
            if (kind == BaseKind.SalFactorService) {
                return FactorServiceRecords.getListTitle(FactorType.SalFactor);
            }
            if (kind == BaseKind.SalFactorCash) {
                return CashRows.getListTitle(FactorType.SalFactor);
            }
            if (kind == BaseKind.SalFactorElectric) {
                return ECardRows.getListTitle(FactorType.SalFactor);
            }
            if (kind == BaseKind.SalFactorCheckIn) {
                return CheckInRows.getListTitle(FactorType.SalFactor);
            }
            if (kind == BaseKind.Report_Good_Card_Count) {
                return GoodCardReport.getTitle();
            }
            if (kind == BaseKind.Report_Good_Card_Price) {
                return GoodCardReport.getTitle();
            }
            if (kind == BaseKind.Report_Human_Card) {
                return AccountReports.getAccountSheetTitle();
            }
            return "";
        }

        public static String getCaption(BaseKind kind) {
            return getTitle(kind);
        }

        /** Number of rows allowed in the sub-lists of a sale factor; -1 when there is no limit. */
        public static int getItemLimit(BaseKind kind) {
            if (kind == BaseKind.SalFactorGood) {
                return 30;
            }
            if (kind == BaseKind.SalFactorService) {
                return 20;
            }
            if (kind == BaseKind.SalFactorCash) {
                return 1;
            }
            if (kind == BaseKind.SalFactorElectric) {
                return 1;
            }
            if (kind == BaseKind.SalFactorCheckIn) {
                return 5;
            }
            return -1;
        }

        public static void showReport(BaseList list, BaseKind kind, long id, Bundle bundle) {
            AppMenuUtil.ignore(kind + " : Start Get Sheet");
            if (kind == BaseKind.Report_Good_Card_Count) {
                GoodCardReport.runReport(list, bundle, false);
            } else if (kind == BaseKind.Report_Good_Card_Price) {
                GoodCardReport.runReport(list, bundle, true);
            } else if (kind == BaseKind.Report_Human_Card) {
                AccountReports.runHumanCardReport(list, bundle);
            }
        }

        public static boolean isMainList(BaseKind kind) {
            if (kind == BaseKind.Cycle) {
                return Methods.InListNumber(AccountSettings.ConnectionSetting.getAccountTypeValue(), 2, 3);
            }
            if (kind == BaseKind.PishFactorGood) {
                return false;
            }
            if (kind == BaseKind.PishFactorService) {
                return false;
            }
            if (kind == BaseKind.SalFactorGood) {
                return false;
            }
            if (kind == BaseKind.SalFactorService) {
                return false;
            }
            if (kind == BaseKind.SalFactorCash) {
                return false;
            }
            if (kind == BaseKind.SalFactorElectric) {
                return false;
            }
            return kind != BaseKind.SalFactorCheckIn;
        }

        public static boolean isEnabled(BaseKind kind) {
            return true;
        }

        public static void onCellClick(BaseList list, BaseKind kind, CellView view, long id, int funcId, int index, DataRow row) {
            if (kind == BaseKind.BankChain) {
                BankAccountSource.onCellClick(list, view, id, funcId, index, row);
            } else if (kind == BaseKind.PishFactor) {
                FactorRecords.handleRowAction(list, view, id, funcId, index, row, FactorType.PishFactor);
            } else if (kind == BaseKind.SalFactor) {
                FactorRecords.handleRowAction(list, view, id, funcId, index, row, FactorType.SalFactor);
            }
        }

        public static boolean hasAccess(BaseKind kind) {
            // Levels 4 and 5 may open every list; the cycle list is always open.
            boolean allowed = Methods.InListNumber(Identity.getLevel(), 4, 5);
            if (kind == BaseKind.Store) {
                return allowed;
            }
            if (kind == BaseKind.Human) {
                return allowed;
            }
            if (kind == BaseKind.BankChain) {
                return allowed;
            }
            if (kind == BaseKind.Good) {
                return allowed;
            }
            if (kind == BaseKind.Service) {
                return allowed;
            }
            if (kind == BaseKind.Cycle) {
                return true;
            }
            if (kind == BaseKind.PishFactor) {
                return allowed;
            }
            if (kind == BaseKind.SalFactor) {
                return allowed;
            }
            if (kind == BaseKind.Report_Good_Card_Count) {
                return allowed;
            }
            if (kind == BaseKind.Report_Good_Card_Price) {
                return allowed;
            }
            if (kind == BaseKind.Report_Human_Card) {
                return allowed;
            }
            return false;
        }

        public static boolean isReport(BaseKind kind) {
            if (kind == BaseKind.Report_Good_Card_Count) {
                return true;
            }
            if (kind == BaseKind.Report_Good_Card_Price) {
                return true;
            }
            return kind == BaseKind.Report_Human_Card;
        }
    }

    /**
     * Identification data of the licensed company.
     */
    public abstract static class Identity {
        public static DataTable infoTable;

        public static boolean showNotAuthenticated() {
            Methods.Toast("\u062a\u0634\u062e\u06cc\u0635 \u0647\u0648\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"
                    + Methods.NewLine()
                    + "\u062f\u0631 \u0635\u0641\u062d\u0647 \u0627\u0635\u0644\u06cc \u0628\u0647 \u0628\u062e\u0634 \u062a\u0634\u062e\u06cc\u0635 \u0647\u0648\u06cc\u062a \u0645\u0631\u0627\u062c\u0639\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f");
            return false;
        }

        public static boolean showUpdateNotAllowed() {
            Methods.Toast("\u0646\u0633\u062e\u0647 \u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc \u0634\u0645\u0627 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0631\u0627\u06cc \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0646\u062f\u0627\u0631\u062f");
            return false;
        }

        public static int getLevel() {
            return CompanyInfo.getAppSetInt(AppSetKey.WinLevel);
        }

        public static boolean canUpdate() {
            return infoTable == null ? showNotAuthenticated()
                    : !Methods.InListNumber(Integer.valueOf(getAppLevel()), Integer.valueOf(3), Integer.valueOf(4),
                    Integer.valueOf(5), Integer.valueOf(13)) ? showUpdateNotAllowed() : true;
        }

        public static boolean isAuthenticated() {
            return infoTable == null ? showNotAuthenticated() : true;
        }

        public static String getCompanyTitle() {
            DataRow row = infoTable.FindDataRow("Name", "MimCompanyTitle");
            return row != null ? row.ColumnToString("Value") : "";
        }

        public static int getAppLevel() {
            DataRow row = infoTable.FindDataRow("Name", "MimAppLevel");
            return row != null ? row.ColumnToInt("Value") : 0;
        }

        public static void onIdentityLoaded(BaseListState state) {
            if (state.mode == -1 && (infoTable = ((SQLSSEDataTable) state.response).DataTable()) != null) {
                CompanyInfo.updateAppSetByKey(AppSetKey.WinLevel, getAppLevel());
                CompanyInfo.updateAppSetByKey(AppSetKey.WinCompany, getCompanyTitle());
            }
        }
    }

    /**
     * Copies tables and exchanges data with the server.
     */
    public abstract static class Sync {
        public static String barcodeTitle = "\u062e\u0648\u0627\u0646\u062f\u0646 \u0628\u0627\u0631\u06a9\u062f";
        public static char separator = '\u0002';

        public static void clearTable(String tableName) {
            PublicMember.SQL().GetDataTable("Delete From " + tableName);
        }

        public static void copyTable(String tableName, DataTable table, BaseListState state) {
            clearTable(tableName);
            String columns = "";
            int column = 0;
            while (true) {
                int columnCount = table.ColumnCount();
                String comma = ",";
                if (column >= columnCount) {
                    break;
                }
                StringBuilder builder = new StringBuilder().append(columns);
                if (column == 0) {
                    comma = "";
                }
                columns = builder.append(comma).append(table.Column(column).Name()).toString();
                column++;
            }
            for (int rowIndex = 0; rowIndex < table.RowCount(); rowIndex++) {
                DataRow row = table.Row(rowIndex);
                long size = 0L;
                String values = "";
                for (int col = 0; col < table.ColumnCount(); col++) {
                    String prefix = new StringBuilder().append(values).append(col == 0 ? "" : ",").toString();
                    Object value = row.Column(table.Column(col).Name());
                    size += (long) Convert.GetString(value).length();
                    if (table.Column(col).Type() == DataType.String) {
                        value = Convert.ToKoot(value);
                    } else if (table.Column(col).Type() == DataType.Int) {
                        value = Convert.ToKoot(value);
                    }
                    values = prefix + value;
                }
                String query = "Insert Into " + tableName + " (" + columns + ") Values (" + values + ");";
                PublicMember.SQL().Run(query);
                state.addProgress(size);
            }
        }

        public static String getErrorMessage(Object error) {
            String message;
            if (error instanceof SSEException) {
                SSEException exception = (SSEException) error;
                message = exception.getMessage();
                if (exception.ExceptionType() != SSEExceptionType.None) {
                    message = exception.ExceptionType().Caption();
                }
            } else {
                message = error instanceof SQLSSEString ? ((SQLSSEString) error).String() : "";
            }
            return message;
        }

        public static void showMessage(Activity activity, BaseListState state, String message) {
            long mode = AccountSettings.ConnectionSetting.getAccountTypeValue();
            if (mode == 1L) {
                Methods.Message(activity, message);
            } else if (mode == 2L) {
                state.mode = 1;
                sendSingle(2, activity, state, 2000, -1L, message, message, false);
            } else if (mode == 3L) {
                state.mode = 1;
                sendMany(2, activity, state, 2000, -1L, new String[]{message}, new String[]{message}, false);
            }
        }

        public static void sendSingle(int action, Activity activity, BaseListState state, int timeout, long startId, String command, String text, boolean silent) {
            sendMany(action, activity, state, timeout, startId, new String[]{command}, new String[]{text}, silent);
        }

        public static void sendMany(int action, Activity activity, BaseListState state, int timeout, long startId, String[] commands, String[] texts, boolean silent) {
            String credential = AccountSettings.ConnectionSetting.getConnectionPassword();
            startSend(action, activity, buildConnectionString(timeout, startId), credential, AccountSettings.ConnectionSetting.getAccountTypeValue(), state, commands, texts, silent);
        }

        public static void startSend(int action, Activity activity, String connection, String credential, long mode, BaseListState state, String[] commands, String[] texts,
                boolean silent) {
            state.start();
            new Thread(new BatchGetDataTask(state, texts, mode, silent, commands, action, credential, connection)).start();
        }

        public static void syncCycles(BaseList list, BaseListState state) {
            String credential = AccountSettings.ConnectionSetting.getConnectionPassword();
            String connection = buildConnectionString(2000, -1L);
            long mode = AccountSettings.ConnectionSetting.getAccountTypeValue();
            state.mode = 6;
            state.start();
            new Thread(new CycleDeleteTask(state, 5, mode, "Cycle", credential, connection)).start();
        }

        public static void runQuery(BaseListState state, String name, String text) {
            String credential = AccountSettings.ConnectionSetting.getConnectionPassword();
            String connection = buildConnectionString(3000, -1L);
            long mode = AccountSettings.ConnectionSetting.getAccountTypeValue();
            state.start();
            new Thread(new InOutResultTask(state, 7, mode, name, credential, text, connection)).start();
        }

        public static void requestDocumentCount(BaseList list, BaseListState state, FactorType type, long id) {
            String credential = AccountSettings.ConnectionSetting.getConnectionPassword();
            String connection = buildConnectionString(2000, -1L);
            long mode = AccountSettings.ConnectionSetting.getAccountTypeValue();
            state.mode = 7;
            state.start();
            new Thread(new SanadYearSyncTask(state, id, type, 6, mode, "SanadCount", credential, connection)).start();
        }

        public static void connect(Activity activity, String address, int port, String credential, long mode, BaseListState state) {
            String connection = formatConnectionString(address, port, mode, 2000, -1L);
            state.mode = -1;
            startSend(4, activity, connection, credential, mode, state, new String[]{""}, new String[]{""}, false);
        }

        public static String buildConnectionString(int timeout, long startId) {
            return formatConnectionString(AccountSettings.ConnectionSetting.getHostName(), AccountSettings.ConnectionSetting.getPort(), AccountSettings.ConnectionSetting.getAccountTypeValue(), timeout, startId);
        }

        /** Builds "address;port;1024;timeout;startId;service" for the given connection mode. */
        public static String formatConnectionString(String address, int port, long mode, int timeout, long startId) {
            return address + ";" + port + ";1024;" + timeout + ";" + startId + ";"
                    + (mode == 2L ? "TickKaffash" : mode == 3L ? "AccKaffash" : "");
        }

        public static String getServiceName(long mode) {
            if (AppMenuUtil.getCurrentKind() == AppEdition.AccUtil) {
                if (mode == 2L) {
                    return "TickUtil";
                }
                if (mode == 3L) {
                    return "AccUtil";
                }
            }
            return "";
        }

        public static String getRemoteAppName(long mode) {
            return getServiceName(mode);
        }

        public static char getSeparator() {
            return separator;
        }
    }

    public abstract static class DocumentStore {
        public static DataBLOB createDocsBlob() {
            DataBLOB blob = new DataBLOB("Docs", "DID", "FileBin");
            blob.ExtensionName("FileExt");
            blob.SQL(new SQL(SQLType.SQLite, getDocumentDatabaseUrl()));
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

        public static DataTable buildPrintTypeTable() {
            DataTable table = new DataTable();
            table.AddColumn("XID", DataType.Int);
            table.AddColumn("XName", DataType.String);
            table.AddRow(1, "فاکتور ساده");
            table.AddRow(2, "فاکتور با جزییات");
            return table;
        }

        public static DataTable buildAccountTypeTable() {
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
                    buildAccountTypeTable(), R.layout.card_dialog_list_select, listSize.Width(), listSize.Height())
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
                        buildPrintTypeTable(), R.layout.card_dialog_list_select, listSize.Width(), listSize.Height())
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
            ir.dalvovel.accutil.AppMenuUtil.launchMap();
            String error = Methods.Copy(ir.dalvovel.accutil.AppMenuUtil.DataBaseMarker, ir.dalvovel.accutil.AppMenuUtil.buildMainFileName(), R.raw.accutil);
            if (!error.isEmpty()) {
                Methods.Message(activity, error);
                return false;
            } else if (shouldCopyDocuments()) {
                error = Methods.Copy(ir.dalvovel.accutil.AppMenuUtil.DataBaseMarker, ir.dalvovel.accutil.AppMenuUtil.buildDocumentFileName(), R.raw.accdocument);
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
