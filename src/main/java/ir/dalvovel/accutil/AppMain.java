/*
 * Builds the app's main menu screen and routes each menu tap to a list, dialog, settings screen or
 * barcode scan. InitViews runs once from onCreate: it walks every control under MainParent and
 * decides, from each control's PK, flag and tag, whether it is clickable, disabled, restyled or
 * set as an expander. Taps reach onViewClicked, which handles the return and menu buttons or
 * passes the control's PK to handleAction. A barcode scan starts in startPayment, its result
 * returns through onActivityResult, and PaymentCallback shows the waiting overlay and the outcome
 * dialogs through runOnUiThread.
 */
package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import ir.dalvovel.androidsse.BorderType;
import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.CellViewOnClickListener;
import ir.dalvovel.androidsse.Colors;
import ir.dalvovel.androidsse.Controls;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.CoreActivity;
import ir.dalvovel.androidsse.IEvent;
import ir.dalvovel.androidsse.IPrimaryKey;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.SSESecurity;
import ir.dalvovel.androidsse.ViewType;
import ir.dalvovel.androidsse.YExtendView;

import java.util.List;

import unnamed.AppEdition;
import unnamed.BarcodeScanner;
import unnamed.BaseKind;
import unnamed.BaseListState;

public class AppMain extends CoreActivity implements View.OnClickListener, CellViewOnClickListener {

    /* === تعریفات === */

    public CellView mainLineButton;
    public CellView returnButton;
    public CellView waitingView;
    public ProgressBar progressBar;

    public Handler handler;

    /**
     * Scanner for the barcode flow; startPayment builds a new one for each scan, and
     * onActivityResult builds one only when none exists yet.
     */
    public BarcodeScanner Helper;
    /**
     * Created at the end of InitViews and released in onDestroy, so InitViews must complete before
     * the activity is destroyed.
     */
    public BaseListState callback;

    /**
     * Self reference that the nested dialog runnables use as the Context for confirm dialogs.
     */
    public AppMain activity = this;
    /**
     * True from showWaiting until hideWaiting runs.
     */
    public boolean isWaiting = false;


    /* === رویدادها === */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so the layout is inflated only after the theme call.
        ThemeHelper.applyActivityTheme(this);

        setContentView(R.layout.activity_app_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Needs the inflated layout, because every lookup in InitViews goes through findViewById.
        InitViews();
    }

    @Override
    public void onDestroy() {
        // Releases the callback before the base class tears the activity down.
        callback.release();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // A CellView gets the click through Push with this activity as its
        // CellViewOnClickListener; any other view goes straight to onViewClicked.
        if(view instanceof CellView) {
            ((CellView)view).Push(this);
        } else {
            onViewClicked(view);
        }
    }

    @Override
    public void onClick(CellView view) {
        onViewClicked(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            // A successful restore recreates the activity, so the menu is built again from the
            // restored data.
            if(Methods.InListNumber(requestCode , AppMenuUtil.RestoreRequestCode)) {
                recreate();
            } else if(requestCode == AppMenuUtil.MagicCode) {
                // Helper is null when no scan was started from this instance, so a fresh scanner
                // is built just to read the result.
                if(Helper == null) {
                    Helper = new BarcodeScanner(this);
                }
                String message = Helper.getResult(requestCode , resultCode , data);
                // A null message means no scan result is shown.
                if(message != null) {
                    AccUtil.Sync.showMessage(this , callback , message);
                }
            }
        }
    }


    /* === توابع === */

    public final void InitViews() {
        waitingView = (CellView)findViewById(R.id.Main_Waiting);
        progressBar = (ProgressBar)findViewById(R.id.Main_ProgressBar);

        mainLineButton = (CellView)findViewById(R.id.Main_3Line);
        mainLineButton.setOnClickListener(this);

        returnButton = (CellView)findViewById(R.id.MainReturn);
        returnButton.setOnClickListener(this);

        CellView footer = (CellView)findViewById(R.id.MainFooterCaption);
        // The footer shows the device UID returned by SSESecurity.
        footer.Text("UID = " + SSESecurity.GetUID());

        hideSubmenus();

        ThemeHelper.tuneGradientSecondary(findViewById(R.id.Activity_Top_Master));

        // Collects every control under MainParent, so the loop below can decide the state of each
        // menu item.
        List<View> controls = Controls.FindAllControls((LinearLayout)findViewById(R.id.MainParent));
        int winLevel = AccUtil.Identity.getLevel();

        // فعال/غیرفعال کردن آیتم‌های منو بر اساس کلید و سطح دسترسی درج‌شده در تگ
        for(int i = 0 ; i < controls.size() ; i++) {
            View view = controls.get(i);
            if(view instanceof IPrimaryKey) {
                IPrimaryKey primary = (IPrimaryKey)view;

                String tagText = Convert.GetString(primary.MyTag());
                boolean tagEmpty = tagText.isEmpty();
                // The level is found only as a whole comma-separated entry: with level 2, tag
                // "1,2,3" becomes ",1,2,3," and contains ",2,", so the item stays visible; tag
                // "12" becomes ",12,", At returns -1 and hide is true. An empty tag never hides.
                boolean hide = !tagEmpty && (Methods.At("," + winLevel + "," , "," + tagText + ",") == -1);

                // Positive PK marks an actionable item: a negative flag or a level mismatch
                // disables it, otherwise this activity becomes its click listener.
                if(primary.PK() > 0L) {
                    if (primary.MyFlag() < 0) {
                        view.setEnabled(false);
                    } else if(hide) {
                        view.setEnabled(false);
                    } else {
                        view.setOnClickListener(this);
                    }
                } else if(primary.PK() < 0L) {
                    if(view instanceof CellView) {
                        styleCell((CellView)view);
                    } else if(view instanceof YExtendView) {
                        styleExtendView((YExtendView)view);
                    }
                } else if(primary.PK() == 0L) {
                    if(view instanceof CellView) {
                        CellView cell = (CellView)view;
                        if(cell.ViewType() == ViewType.Expander) {
                            cell.ExpandMode(cell.MyFlag() != 0 ? true : false);
                        }
                    } else if(view instanceof YExtendView && hide) {
                        view.setEnabled(false);
                    }
                }
            }
        }

        hideWaiting();

        // The handler is created here so PaymentCallback receives it when it is constructed on the
        // next line.
        handler = new Handler();
        callback = new PaymentCallback(this , this.handler);

        updateMenuBadge();
    }

    /**
     * Keeps PK at -1 and strips background, border and both icons, so the cell shows only its
     * text.
     */
    public final void styleCell(CellView cell) {
        cell.PK(-1L);
        cell.BackColor(Colors.Transparent());
        cell.BorderType(BorderType.None);
        cell.Rid(0);
        cell.Rid2(0);
    }

    /**
     * Same stripping as styleCell for extend views, which also lose their value text.
     */
    public final void styleExtendView(YExtendView extendView) {
        extendView.PK(-1L);
        extendView.BackColor(Colors.Transparent());
        extendView.BorderType(BorderType.None);
        extendView.Value("");
    }

    /**
     * Hides the three submenu rows on every start, whatever the kind or account type returns.
     */
    public final void hideSubmenus() {
        AppMenuUtil.getCurrentKind();
        AccUtil.AccountSettings.ConnectionSetting.getAccountTypeValue();

        AppEdition edition = AppEdition.AccUtil;
        findViewById(R.id.submenu0B_0).setVisibility(View.GONE);
        findViewById(R.id.submenu2B_0).setVisibility(View.GONE);
        findViewById(R.id.submenu4B_0).setVisibility(View.GONE);
    }

    public final void hideWaiting() {
        waitingView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        isWaiting = false;
    }

    /**
     * The flag is set first, and the caption is read from string resources on each call.
     */
    public final void showWaiting() {
        isWaiting = true;
        waitingView.Text(AppMenuUtil.getResourceText(R.string.wait_caption));
        waitingView.setVisibility(View.VISIBLE);
        // Replaces the overlay's listener with a no-op, so taps on it during the wait do nothing.
        waitingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // کلیک‌ها در زمان انتظار نادیده گرفته می‌شوند
            }
        });
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void onViewClicked(View view) {
        // Return and menu buttons are matched by identity; any other IPrimaryKey control is
        // dispatched by its PK.
        if(view == returnButton) {
            onBackPressed();
        } else if(view == mainLineButton) {
            AppMenuUtil.showMainPopup(this, mainLineButton, null);
        } else if(view instanceof IPrimaryKey) {
            handleAction(((IPrimaryKey)view).PK());
        }
    }

    /**
     * Maps menu PKs to actions: 2001 to 2005, 3001, 5001 and 5002 open lists for one BaseKind
     * each, 4001 to 4009 open in/out dialogs with different flags, and 99xxxx codes open report
     * dialogs. A PK with no branch does nothing.
     */
    public final void handleAction(long pk) {
        if(pk == 1001L) {
            AccUtil.AccountSettings.openUiSettingConnectActivity(this, -1);
        } else if(pk == 1002L) {
            // Starts a barcode scan titled by AccUtil.Sync.barcodeTitle.
            startPayment(AccUtil.Sync.barcodeTitle);
        } else if(pk == 1003L) {
            startActivity(new Intent(this , ToolsNumToWord.class));
        } else if(pk == 2001L) {
            AccUtil.FactorUtils.startList(this , BaseKind.Store);
        } else if(pk == 2002L) {
            AccUtil.FactorUtils.startList(this , BaseKind.Human);
        } else if(pk == 2003L) {
            AccUtil.FactorUtils.startList(this , BaseKind.BankChain);
        } else if(pk == 2004L) {
            AccUtil.FactorUtils.startList(this , BaseKind.Good);
        } else if(pk == 2005L) {
            AccUtil.FactorUtils.startList(this , BaseKind.Service);
        } else if(pk == 3001L) {
            AccUtil.FactorUtils.startList(this , BaseKind.Cycle);
        } else if(pk == 5001L) {
            AccUtil.FactorUtils.startList(this , BaseKind.PishFactor);
        } else if(pk == 5002L) {
            AccUtil.FactorUtils.startList(this , BaseKind.SalFactor);
        } else if(pk == 4001L) {
            AccUtil.InOutDialogs.showInOutDialog(this , true);
        } else if(pk == 4002L) {
            AccUtil.InOutDialogs.showInOutDialog(this , false);
        } else if(pk == 4004L) {
            AccUtil.InOutDialogs.showDailyInOutDialog(this , false);
        } else if(pk == 4005L) {
            AccUtil.InOutDialogs.showInOutTimeDialog(this , false , false);
        } else if(pk == 4006L) {
            AccUtil.InOutDialogs.showInOutTimeDialog(this , false , true);
        } else if(pk == 4007L) {
            AccUtil.InOutDialogs.showDailyInOutDialog(this , true);
        } else if(pk == 4008L) {
            AccUtil.InOutDialogs.showInOutTimeDialog(this , true , false);
        } else if(pk == 4009L) {
            AccUtil.InOutDialogs.showInOutTimeDialog(this , true , true);
        } else if(pk == 991001L) {
            AccUtil.GoodCardReport.showParamDialog(this , false);
        } else if(pk == 991002L) {
            AccUtil.GoodCardReport.showParamDialog(this , true);
        } else if(pk == 992001L) {
            AccUtil.AccountReports.showReportDialog(this);
        }
    }

    public final void updateMenuBadge() {
        CellView menuBadge = (CellView)findViewById(R.id.menu0A_item2_0);

        // Red icons when AccUtil.Identity.infoTable is null, green once it is set.
        if (AccUtil.Identity.infoTable == null) {
            menuBadge.RidExtend(R.drawable.circle_fill_red);
            menuBadge.RidExtend2(R.drawable.circle_fill_red);
        } else {
            menuBadge.RidExtend(R.drawable.circle_fill_green);
            menuBadge.RidExtend2(R.drawable.circle_fill_green);
        }

        menuBadge.Rid();
    }

    public final void startPayment(String text) {
        // Without camera access the permission screen opens and no scan starts, so the user must
        // tap the item again after granting it.
        if (!AppPermission.hasCameraPermission(this)) {
            AppPermission.requireCamera(this);
        } else {
            Helper = new BarcodeScanner(this);
            Helper.start(text);
        }
    }

    /**
     * Static, so it reaches the activity only through the appMain field; mode comes from
     * BaseListState and chooses which dialogs appear.
     */
    private static class PaymentCallback extends BaseListState {

        private final AppMain appMain;

        private PaymentCallback(AppMain appMain, Handler handler) {
            super(handler);
            this.appMain = appMain;
        }

        @Override
        public void onExecute(String message, Object extra) {
            // Only mode 1 shows the "sent to the service" confirmation; other modes ignore
            // intermediate messages.
            if(mode == 1) {
                appMain.runOnUiThread(new ShowSuccessDialog(this, message));
            }
        }

        @Override
        public void onFinished(boolean success, String message) {
            super.onFinished(success , message);
            // Runs after the base class has handled completion, and always posts the result
            // runnable, which also hides the waiting overlay.
            appMain.runOnUiThread(new ShowResultDialog(this, message));
        }

        @Override
        public void onStart() {
            super.onStart();
            // Called directly, not through runOnUiThread as the dialog callbacks are.
            appMain.showWaiting();
        }

        @Override
        public void onProgress(long progress) {
            super.onProgress(progress);
        }

        private class ShowSuccessDialog implements Runnable {
            private final String message;
            private final PaymentCallback paymentCallback;
            private ShowSuccessDialog(PaymentCallback paymentCallback, String message) {
                this.paymentCallback = paymentCallback;
                this.message = message;
            }
            @Override
            public void run() {
                // Confirming the dialog runs handleAction(1002), which starts another scan, so the
                // user can scan barcodes one after another.
                IEvent startAction = new StartPaymentAction(this);
                AppMenuUtil.showConfirmDialog(paymentCallback.appMain.activity , startAction , "بارکدخوان" , "بارکد ذیل به سرویس\u200cدهنده ارسال شد" , message);
            }

            private class StartPaymentAction implements IEvent {
                private final ShowSuccessDialog showSuccessDialog;
                private StartPaymentAction(ShowSuccessDialog showSuccessDialog) {
                    this.showSuccessDialog = showSuccessDialog;
                }
                @Override
                public void Run() {
                    showSuccessDialog.paymentCallback.appMain.handleAction(1002L);
                }
            }
        }

        private class ShowResultDialog implements Runnable {
            private final String message;
            private final PaymentCallback paymentCallback;
            private ShowResultDialog(PaymentCallback paymentCallback, String message) {
                this.paymentCallback = paymentCallback;
                this.message = message;
            }
            @Override
            public void run() {
                appMain.hideWaiting();
                // An empty message only hides the overlay; mode 1 titles the message as an error,
                // modes 2 to 4 as a result, and any other mode shows nothing.
                if(!message.isEmpty()) {
                    if(paymentCallback.mode == 1) {
                        AppMenuUtil.showConfirmDialog(paymentCallback.appMain.activity , null , "خطا" , message);
                    } else if(Methods.InListNumber(paymentCallback.mode , 2 , 3 , 4)) {
                        AppMenuUtil.showConfirmDialog(paymentCallback.appMain.activity , null , "نتیجه" , message);
                    }
                }
            }
        }
    }
}
