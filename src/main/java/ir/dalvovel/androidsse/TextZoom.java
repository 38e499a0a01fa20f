/*
 * Full-screen viewer for text handed over in the launching intent's extras, with buttons to
 * enlarge or shrink it, cycle its horizontal alignment, copy it, share it, and close. onCreate
 * sets up the window and calls initView. initView reads the extras, wires every toolbar button to
 * this activity, and shows the text at the passed size and alignment. onClick(View) passes this
 * activity to the pressed CellView's Push, and onClick(CellView) compares the button with the
 * stored fields to choose the action. fontSize and horizontalAlignType hold the live state that
 * both methods read and change.
 */
package ir.dalvovel.androidsse;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.io.File;

public class TextZoom extends CoreActivity implements View.OnClickListener, CellViewOnClickListener {

    public boolean isText=true;
    public String title = "";
    public float fontSize = 0;
    public String path = "";
    public String fileName = "";
    public HorizontalAlignType horizontalAlignType = HorizontalAlignType.Center;

    public ExtendTextView textView;
    public CellView shareButton;
    public CellView copyButton;

    public CellView returnButton;
    public CellView zoomOutButton;
    public CellView zoomInButton;
    public CellView alignButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call has to stay
        // before setContentView below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (PublicMember.BeforeActivity != null) {
            PublicMember.BeforeActivity.OnBefore(this);
        }
        setContentView(R.layout.activity_zoom_text);
        initView();
    }

    public final void initView() {
        String text;
        // Expects the intent to carry extras. It reads TextType, Title, Text, HorizontalAlignType,
        // FontSize, Path and FileName; a missing FontSize becomes 0 and missing strings become
        // empty.
        Bundle bundle = this.getIntent().getExtras();
        this.isText = bundle.getBoolean("TextType", true);
        this.title = bundle.getString("Title", "");
        text = bundle.getString("Text", "");
        // When this extra is absent the value is null. updateAlignIcon then matches no branch, and
        // the alignment cycle in onClick matches none either.
        this.horizontalAlignType = (HorizontalAlignType) bundle.getSerializable("HorizontalAlignType");
        this.fontSize = bundle.getFloat("FontSize");
        this.path = bundle.getString("Path", "");
        this.fileName = bundle.getString("FileName", "");

        text = Methods.FN2EN(text);
        PublicMember.Default.DialogMenu.Fill(findViewById(R.id.TextZoom_Top_Master));
        PublicMember.Default.ToolBar.Inherit((YToolBar) findViewById(R.id.TextZoom_MainToolBar));
        this.alignButton = findViewById(R.id.TextZoom_Align);
        // Each button takes the shared toolbar's Select2 value, so all six buttons on this screen
        // use the same setting.
        this.alignButton.SelectRid2(PublicMember.Default.ToolBar.Select2());
        this.alignButton.setOnClickListener(this);
        this.zoomInButton = findViewById(R.id.TextZoom_ZoomP);
        this.zoomInButton.SelectRid2(PublicMember.Default.ToolBar.Select2());
        this.zoomInButton.setOnClickListener(this);
        this.zoomOutButton = findViewById(R.id.TextZoom_ZoomN);
        this.zoomOutButton.SelectRid2(PublicMember.Default.ToolBar.Select2());
        this.zoomOutButton.setOnClickListener(this);
        this.shareButton = findViewById(R.id.TextZoom_Share);
        this.shareButton.SelectRid2(PublicMember.Default.ToolBar.Select2());
        this.shareButton.setOnClickListener(this);
        this.copyButton = findViewById(R.id.TextZoom_Copy);
        this.copyButton.SelectRid2(PublicMember.Default.ToolBar.Select2());
        this.copyButton.setOnClickListener(this);
        this.returnButton = findViewById(R.id.TextZoom_Return);
        this.returnButton.SelectRid2(PublicMember.Default.ToolBar.Select2());
        this.returnButton.setOnClickListener(this);
        this.textView = findViewById(R.id.TextZoom_Text);
        this.textView.setText(text);
        this.textView.SetForeColor(PublicMember.Default.OtherDialog.BodyForeColor());
        this.textView.SetFont("",this.fontSize);
        this.updateAlignIcon();

    }

    /**
     * The icon shows the alignment the next press will switch to, following the Right, Center,
     * Left cycle in onClick. While Right it shows the center icon, while Center the left icon, and
     * while Left the right icon. The text view always receives the current alignment.
     */
    public final void updateAlignIcon()
    {
        if (this.horizontalAlignType == HorizontalAlignType.Right) {
            this.alignButton.Rid(R.drawable.ssealigncenter);
            this.alignButton.Rid2(R.drawable.ssealigncenter2);
            this.textView.HorizontalAlignType(HorizontalAlignType.Right);
        } else if (this.horizontalAlignType == HorizontalAlignType.Center) {
            this.alignButton.Rid(R.drawable.ssealignleft);
            this.alignButton.Rid2(R.drawable.ssealignleft2);
            this.textView.HorizontalAlignType(HorizontalAlignType.Center);
        } else if (this.horizontalAlignType == HorizontalAlignType.Left) {
            this.alignButton.Rid(R.drawable.ssealignright);
            this.alignButton.Rid2(R.drawable.ssealignright2);
            this.textView.HorizontalAlignType(HorizontalAlignType.Left);
        }
    }

    @Override
    public void onClick(View view) {
        ((CellView) view).Push(this);
    }

    @Override
    public void onClick(CellView button) {
        if (button == returnButton) {
            finish();
        }

        else if (button == this.alignButton)
        {
            if (this.horizontalAlignType == HorizontalAlignType.Right) {
                this.horizontalAlignType =HorizontalAlignType.Center;
            } else if (this.horizontalAlignType == HorizontalAlignType.Center) {
                this.horizontalAlignType = HorizontalAlignType.Left;

            } else if (this.horizontalAlignType == HorizontalAlignType.Left) {
                this.horizontalAlignType = HorizontalAlignType.Right;

            }
            this.updateAlignIcon();
        }
        else if (button == this.zoomInButton && this.fontSize < 100)
        {
            this.fontSize *= 1.1f;
            this.textView.SetFont("",this.fontSize);
        }
        else if (button == this.zoomOutButton && this.fontSize > 2)
        {
            this.fontSize /= 1.1f;
            this.textView.SetFont("",this.fontSize);
        }
        else if (button == this.copyButton) {
            // Copies the text as it is currently shown, which is the Text extra after FN2EN.
            Methods.CopyText(this.textView.getText().toString());
            Methods.Toast(PublicMember.Copied());
        } else if (button == this.shareButton)
        {
            if(this.isText)
                Methods.TextShare(this, this.title, this.textView.getText().toString());
            else
            {
                // In image mode the text view is first rendered to a file at path/fileName, and
                // that file is then shared through its file Uri. path and fileName must therefore
                // name a writable location.
                this.textView.ToBitmap(this.path,this.fileName);
                Uri uri = Uri.fromFile(new File(this.path, this.fileName));
                Methods.ImageShare(this,this.title,uri);
            }
        }

    }
}
