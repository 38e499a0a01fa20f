/*
 * Dialog that collects report parameters in a form built by a Linker and runs a callback once they
 * pass the linker's check. onCreate binds the views, sizes the window from WidthFactor and
 * HeightFactor, and asks the linker to fill the form either from the SetValue string or with 0L;
 * it then labels the run key with text. The run key calls linker.Where and, when that returns
 * true, RunClick; afterwards the dialog closes unless Closing(false) was called in between. Fields
 * such as SetValue, WidthFactor and closeButtonVisible are read in bindViews, so they must be set
 * before the first show.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public class DialogReportParam extends CoreDialog implements View.OnClickListener, CellViewOnClickListener {

    /**
     * Optional; when it is null the callback is skipped, but the dialog still closes after a
     * passing check.
     */
    public ClickEvent RunClick;

    public float WidthFactor = 1f;

    public float HeightFactor = 1f;

    /**
     * A non-empty string is passed to linker.Fill as the initial data; an empty one makes Fill get
     * 0L instead.
     */
    public String SetValue = "";

    public String text = "";

    public DialogReportParam(@NonNull Context context, String caption, String text, Linker linker, ClickEvent runClick) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        this.caption = caption;
        this.text = text;
        this.linker = linker;
        RunClick = runClick;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report_param);
        bindViews();
        // Set after bindViews because runButton is only bound there.
        runButton.Text(text);
    }

    public DialogReportParam(@NonNull Context context, String caption, String text, Linker linker) {
        // No run callback, so the run key only checks the form and closes.
        this(context, caption, text, linker, null);
    }

    public String caption;

    public YToolBar titleBar;

    public YToolBar footerBar;

    public CellView iconView;

    public CellView captionView;

    public Linker linker;

    public CellView runButton;

    public CellView exitButton;

    public boolean closeButtonVisible = true;

    /**
     * Reset to true at the start of every click, so a RunClick handler can call Closing(false) to
     * keep the dialog open for that one click.
     */
    public boolean closable = true;

    public boolean Closing() {
        return this.closable;
    }



    public boolean VisibleCloseButton() {
        return this.closeButtonVisible;
    }

    public void Closing(boolean closable) {
        this.closable = closable;
    }

    public void VisibleCloseButton(boolean closeButtonVisible) {
        this.closeButtonVisible = closeButtonVisible;
    }

    public final void bindViews() {
        PublicMember.Default.OtherDialog.Fill(findViewById(R.id.SSEDialogReport_Top_Master));

        titleBar = (YToolBar) findViewById(R.id.SSEDialogReport_MainTitle);
        PublicMember.Default.OtherDialog.Inherit(titleBar);

        captionView = (CellView)findViewById(R.id.SSEDialogReport_Caption);
        captionView.ForeColor(PublicMember.Default.OtherDialog.ForeColor());
        captionView.Font(PublicMember.Default.DialogBox.Button.Font());
        captionView.Text(caption);

        iconView = (CellView)findViewById(R.id.SSEDialogReport_Icon);
        iconView.SelectRid2(PublicMember.Default.OtherDialog.Select2());
        iconView.BorderType(BorderType.None);

        runButton = (CellView)findViewById(R.id.SSEDialogReport_Run);
        PublicMember.Default.DialogBox.Button.Inherit(runButton, this);

        exitButton = (CellView)findViewById(R.id.SSEDialogReport_Exit);
        PublicMember.Default.DialogBox.Button.Inherit(exitButton, this);
        if (VisibleCloseButton())
            exitButton.setVisibility(View.VISIBLE);
        else exitButton.setVisibility(View.INVISIBLE);

        footerBar = (YToolBar) findViewById(R.id.SSEDialogReport_MainFooter);
        PublicMember.Default.OtherDialog.Inherit(footerBar);

        applyWindowSize();

        if (SetValue.length() > 0) {
            linker.Fill(getContext(), (LinearLayout) findViewById(R.id.SSEDialogReport_MainParent), SetValue);
        } else linker.Fill(getContext(), (LinearLayout) findViewById(R.id.SSEDialogReport_MainParent), 0L);
    }

    @Override
    public void onClick(View sender) {
        ((CellView)sender).Push(DialogReportParam.this);
    }

    /**
     * Width is WidthFactor times the shorter screen side. Height is three quarters of that side,
     * raised to at least three times sse_height_activity, then multiplied by HeightFactor. For
     * example, a shorter side of 1080 gives 810, but if three activity heights come to 900, 900 is
     * used.
     */
    public final void applyWindowSize() {
        Resources resources = getContext().getResources();
        int minWindowPixelSize = Math.min(
                resources.getDisplayMetrics().widthPixels,
                resources.getDisplayMetrics().heightPixels);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = Convert.ToInt(WidthFactor * minWindowPixelSize);

        float dialogHeight = minWindowPixelSize * 3f / 4f;

        float minDialogHeight = 3f * resources.getDimensionPixelSize(R.dimen.sse_height_activity);
        if (dialogHeight < minDialogHeight)
            dialogHeight = minDialogHeight;
        layoutParams.height = Convert.ToInt(HeightFactor * dialogHeight);
    }

    @Override
    public void onClick(CellView sender) {
        Closing(true);
        if (sender.equals(runButton)) {
            // When linker.Where returns false nothing runs and the dialog stays open.
            if (linker.Where())
            {
                if (RunClick != null) RunClick.Click();

                if (Closing()) cancel();
            }
        } else if (sender.equals(exitButton)) {
            if (Closing()) cancel();
        }
    }
}
