/*
 * Non-cancelable dialog that shows a bitmap above a single button labelled with message; within
 * the dialog, only that button closes it. Show builds and shows one in a single call. onCreate
 * inflates the layout, and bindViews sizes the window from widthFactor and wraps the bitmap in a
 * BitmapDrawable for the ImageView.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class DialogShowBitmap extends CoreDialog implements View.OnClickListener, CellViewOnClickListener {
    public String message = "";

    public float widthFactor = 1;

    public Bitmap bitmap;

    public static void Show(Context context, Bitmap bitmap, String message, float widthFactor) {
        DialogShowBitmap dialog = new DialogShowBitmap(context, bitmap, message, widthFactor);
        dialog.show();
    }

    public DialogShowBitmap(Context context, Bitmap bitmap, String message, float widthFactor) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside taps do not dismiss it, which leaves okButton as the way out.
        setCancelable(false);
        this.bitmap = bitmap;
        this.message = message;
        this.widthFactor = widthFactor;
    }

    public CellView okButton;

    public final void bindViews() {
        okButton = (CellView)findViewById(R.id.SSEDialogBarCode_B0);
        okButton.Text(message);
        PublicMember.Default.DialogBox.Button.Inherit(okButton, this);

        Resources resources = getContext().getResources();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width is widthFactor times the screen width, and height adds sse_dialog_button_width to
        // that; for example, 1080 px at 0.8 gives 864 plus the dimension.
        layoutParams.width = (int)(resources.getDisplayMetrics().widthPixels * widthFactor);
        layoutParams.height = layoutParams.width + (int)Convert.Resources.ToFloat(R.dimen.sse_dialog_button_width);

        imageView = (ImageView)findViewById(R.id.DialogShowBitmap_MainImage);

        BitmapDrawable d = new BitmapDrawable(resources, bitmap);

        imageView.setImageDrawable(d);
    }

    public ImageView imageView;

    /**
     * The click is passed to CellView.Push with this dialog as listener, and only okButton acts on
     * it.
     */
    @Override
    public void onClick(View view) {
        ((CellView)view).Push(DialogShowBitmap.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dialog_show_bitmap);

        bindViews();
    }

    @Override
    public void onClick(CellView sender) {
        if (sender.equals(okButton)) {
            cancel();
        }
    }

}
