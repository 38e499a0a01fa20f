package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import ir.dalvovel.androidsse.Calender;
import ir.dalvovel.androidsse.ClickEvent;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.DataRow;
import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.DataType;
import ir.dalvovel.androidsse.DialogReportParam;
import ir.dalvovel.androidsse.FireDataTableEvent;
import ir.dalvovel.androidsse.HorizontalAlignType;
import ir.dalvovel.androidsse.IField;
import ir.dalvovel.androidsse.Linker;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.SQLSSEDataTable;
import ir.dalvovel.androidsse.Sheet;
import ir.dalvovel.androidsse.SheetColumn;
import ir.dalvovel.androidsse.SheetColumnSumType;
import ir.dalvovel.androidsse.SheetColumnType;
import ir.dalvovel.androidsse.SizeFloat;
import ir.dalvovel.androidsse.TextFormat;
import ir.dalvovel.androidsse.YSpeedRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSetKey;
import unnamed.BaseKind;
import unnamed.BaseListState;
import unnamed.InOutStatus;
import unnamed.TimeType;

public abstract class AccUtil {

    public static String buildJdbcUrl(String baseFileName) {
        return "jdbc:sqldroid:/" + baseFileName;
    }

    public static String getDatabaseUrl() {
        return "jdbc:sqldroid://data/data/ir.dalvovel.accutil/" + AppMenuUtil.DataBaseMarker + "/" + AppMenuUtil.buildDbFileName();
    }

    public static String getAltDatabaseUrl() {
        return "jdbc:sqldroid://data/data/ir.dalvovel.accutil/" + AppMenuUtil.DataBaseMarker + "/" + AppMenuUtil.buildBinFileName();
    }

    /**
     * Shows a yes/no prompt; No does nothing.
     */
    public static void confirmDelete(final Context context, final Linker p, final YSpeedRecyclerView yRV, final FireDataTableEvent lf) {
        Methods.YesNo(context, AppMenuUtil.DialogHeightFactor, AppMenuUtil.getDeleteQuestionMessage(),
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
            if (!AccessGuard.isReady())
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
                    ListActions.syncByQuery(HI.callback, query, dataSource);
                }
            };
            d.WidthFactor = 0.9f;
            d.HeightFactor = 1.3f;
            d.show();
        }

        public static void showInOutDialog(final AppMain HI, final boolean In) {
            if (!AccessGuard.isReady())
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
                    ListActions.syncByQuery(HI.callback, query, dataSource);
                }
            };
            d.WidthFactor = 0.9f;
            d.HeightFactor = 1.3f;
            d.show();
        }

        public static void showInOutTimeDialog(final AppMain HI, final boolean Mission, final boolean Back) {
            if (!AccessGuard.isReady())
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
                    ListActions.syncByQuery(HI.callback, query, dataSource);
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
            SQLSSEDataTable sqlData = (SQLSSEDataTable) pOptions.dataSource;
            DataTable tData = ir.dalvovel.androidsse.DataTable();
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
            if (!AccessGuard.isReady()) return;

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
            long AccessLevel = AccessCheck.AccessLevel.getLevel();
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
                ListActions.startSync(3, base, appProcess, 5000, 10000L, "ReportHumanCard", query, true);
            }
        }
    }
}
