/*
 * Shows a dialog with a title bar, icon, message and up to two buttons, styled from the shared
 * PublicMember.Default settings. Callers set message, dialogType, button texts and click handlers
 * before the dialog is shown. onCreate inflates the layout, applies the styles and then shows or
 * hides buttons by dialogType. A click on either button runs its handler with clickArgs, then
 * cancels the dialog unless the handler turned Closing off.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class DialogBox extends CoreDialog implements View.OnClickListener, CellViewOnClickListener {
    public YToolBar titleBar;
    public CellView iconView;
    public CellView messageView;
    public YToolBar footerBar;

    public CellView button0;
    public String button0Text = "";
    public ClickEvent button0Click;

    public CellView button1;
    public String button1Text = "";
    public ClickEvent button1Click;
    /**
     * Read after each button handler; a handler sets it false to keep the dialog open.
     */
    public boolean closing = true;
    public Object[] clickArgs;
    /**
     * Fraction of the shorter screen side used for both the dialog's width and its height.
     */
    public float scale = 1.0f;
    public HorizontalAlignType alignType=HorizontalAlignType.Left;
    /**
     * The no-title feature is requested here, before onCreate sets the content view, as Android
     * requires; the back key cannot cancel the dialog.
     */
    public DialogBox(@NonNull Context context, float scale,HorizontalAlignType alignType) {
        super(context);
        this.scale = scale;
        this.alignType = alignType;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
    }

    public boolean Closing() {
        return closing;
    }

    public void Closing(boolean closing) {
        this.closing = closing;
    }

    /**
     * Must run after setContentView, since every findViewById here looks in the dialog_box layout.
     */
    public final void initViews() {

        PublicMember.Default.OtherDialog.Fill(findViewById(R.id.SSEDialogBox_Top_Master));

        titleBar = findViewById(R.id.SSEDialog_MainTitle);
        PublicMember.Default.OtherDialog.Inherit(titleBar);

        iconView = findViewById(R.id.SSEDialog_Icon);
        iconView.SelectRid2(PublicMember.Default.OtherDialog.Select2());
        iconView.BorderType(BorderType.None);

        messageView = findViewById(R.id.SSEDialog_MainMessage);
        messageView.HorizontalTextAlignType(alignType);
        messageView.ForeColor(PublicMember.Default.DialogBox.Message.ForeColor());
        messageView.BackColor(PublicMember.Default.DialogBox.Message.BackColor());
        messageView.BorderWidth(1);
        messageView.BorderColor(PublicMember.Default.OtherDialog.BorderColor());
        messageView.Font(PublicMember.Default.DialogBox.Message.Font());

        button0 = findViewById(R.id.SSEDialog_B0);
        PublicMember.Default.DialogBox.Button.Inherit(button0, this);

        button1 = findViewById(R.id.SSEDialog_B1);
        PublicMember.Default.DialogBox.Button.Inherit(button1, this);

        footerBar = findViewById(R.id.SSEDialog_MainFooter);
        PublicMember.Default.OtherDialog.Inherit(footerBar);

        resizeWindow();
    }

    public final void resizeWindow() {
        Resources r = getContext().getResources();
        // Uses the shorter screen side so the size is the same in portrait and landscape.
        int screenWidth = Math.min(r.getDisplayMetrics().widthPixels, r.getDisplayMetrics().heightPixels);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = Convert.ToInt(scale * screenWidth);

        // height is three quarters of the shorter screen side, but at least three activity heights
        float h1 = (float) screenWidth * 3 / 4;
        float h2 = (float) r.getDimensionPixelSize(R.dimen.sse_height_activity) * 3;
        float h = h1 >= h2 ? h1 : h2;
        // Example: a 1080 by 1920 screen with scale 0.9 gives width 972. h1 is 810, and with an
        // activity height of 120 px h2 is 360, so the height is 810 times 0.9, about 729.
        layoutParams.height = Convert.ToInt(h * scale);
    }

    @Override
    public void onClick(View view) {
        CellView cell = (CellView) view;
        cell.Push(this);
    }

    public SSEDialogType dialogType;

    public String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_box);
        initViews();
        messageView.Text(message);
        // Simple and Timer hide both buttons, and INVISIBLE keeps their space in the layout. Any
        // other or null type leaves the buttons as the layout defines them.
        if (dialogType == SSEDialogType.Simple) {
            button0.setVisibility(View.INVISIBLE);
            button1.setVisibility(View.INVISIBLE);
        } else if (dialogType == SSEDialogType.Message) {
            button0.Text(button0Text);
            button1.setVisibility(View.INVISIBLE);
        } else if (dialogType == SSEDialogType.YesNo) {
            button0.Text(button0Text);
            button1.Text(button1Text);
        } else if (dialogType == SSEDialogType.Timer) {
            button0.setVisibility(View.INVISIBLE);
            button1.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(CellView cell) {
        // Reset before the handler runs so that a false left by an earlier click does not carry
        // over.
        Closing(true);
        // A click from any other cell runs no handler but still closes the dialog.
        if (cell.equals(button0)) {
            if (button0Click != null) {
                button0Click.Click(clickArgs);
            }
        } else if (cell.equals(button1)) {
            if (button1Click != null) {
                button1Click.Click(clickArgs);
            }
        }
        if (Closing()) {
            this.cancel();
        }
    }
}
