/*
 * Renders a picture off screen and saves it as an image file. GetBitmap makes a blank ARGB_8888
 * bitmap of Width by Height and lets the BitmapDraw callback paint it with DrawPaint. ToImage
 * compresses that bitmap into a file. Export shows a dialog for folder, file name and format, then
 * calls ToImage and reports the outcome in a toast. BitmapDraw must be set before either call,
 * because without it no bitmap is produced.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;

public class YBitmap {

    /**
     * The three formats ToImage can write. Export's spinner IDs 1 to 3 map to them in this order.
     */
    public enum ImageFormat
    {
        Png,
        Jpeg,
        Webp;

        public static ImageFormat[] allValues() {
            return new ImageFormat[]{Png, Jpeg, Webp};
        }
    }
    /**
     * Context in which Export opens its dialog.
     */
    public Context DrawContext;

    public int Height()
    {
        return height;
    }

    public final void setHeight(int value)
    {
        this.height = value;
    }

    /**
     * The constructor overwrites this 128 default.
     */
    public int height = 128;

    public IBitmapDraw BitmapDraw;

    public YBitmap(Context drawContext, int width, int height)
    {
        DrawContext = drawContext;
        setWidth(width);
        setHeight(height);
    }
    /**
     * منبع پردازش تصویر
     */

    public Paint DrawPaint = new Paint();

    public int Width()
    {
        return width;
    }

    public final void setWidth(int value)
    {
        this.width = value;
    }

    public int width = 128;

    /**
     * دریافت تصویر به صورت Bitmap، در صورت نبود BitmapDraw مقدار null
     */
    public Bitmap GetBitmap()
    {
        try {
            // A zero or negative size makes createBitmap throw, and the catch turns that into a
            // null result.
            RectF rectangle = new RectF(0, 0, Width(), Height());
            Bitmap bitmap = Bitmap.createBitmap((int)rectangle.width(), (int)rectangle.height(),Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // Without a drawer the blank bitmap is discarded and the method falls through to
            // return null.
            if (BitmapDraw != null) {
                BitmapDraw.OnDraw(canvas, DrawPaint);
                return bitmap;
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * ذخیره تصویر در فایل؛ در صورت خطا پیام خطا برگردانده می شود
     */
    public String ToImage(String directory, String fileName, ImageFormat imageFormat) {
        try {
            Bitmap bitmap = GetBitmap();
            File path = new File(directory, fileName);

            // The stream is closed on every path. The quality of 100 has no effect for PNG, which
            // is lossless. A null bitmap or an unwritable path throws and ends in the outer catch.
            try (FileOutputStream out = new FileOutputStream(path)) {
                if (imageFormat == ImageFormat.Png) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } else if (imageFormat == ImageFormat.Jpeg) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } else if (imageFormat == ImageFormat.Webp) {
                    bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
                }
            }
            // An empty string means success; any other result is the exception's message.
            return "";
        } catch (Exception ex) {
            return ex.getMessage();
        }
    }

//#region "خروجی تصویر"

    /**
     * export to picture
     */
    public void Export(String fileName, boolean selectRid2, int editForeColor, int captionForeColor) {
        //region "ابعاد پارامتر ها"
        Linker param = new Linker();
        PublicMember.Default.OtherDialog.Inherit(param);
        param.SelectRid2(selectRid2);
        param.EditForeColor(editForeColor);
        param.CaptionForeColor(captionForeColor);
        param.Font().Size(PublicMember.Default.DefaultFontSize);
        int height = param.Height();
        // Sets the end margin to half of the inherited Height, so a height of 60 gives a margin of
        // 30.
        param.EndMargin(height / 2);

        param.AddDir("Path", "فولدر", "نام فولدر را انتخاب کنید", false).BackSpace(true);
        param.AddText("File", "فایل", 40, "نام فایل را وارد کنید").DefaultValue(fileName).RightToLeft(false);

        DataTable dt = new DataTable();
        dt.AddColumn("ID", DataType.Int);
        dt.AddColumn("TopCaption", DataType.String);
        dt.AddColumn("Ext", DataType.String);
        // The click handler switches on ID, and Ext is appended to the file name. For example, the
        // name chart with row 3 gives chart.Webp.
        dt.AddRow(1, "PNG", "png");
        dt.AddRow(2, "JPEG", "jpeg");
        dt.AddRow(3, "WEBP", "Webp");
        

        // Preselects ID 2, the JPEG row.
        param.AddSpinner("Type", "فرمت", "ID", "TopCaption", "فرمت فایل را انتخاب کنید", dt).DefaultValue(2);
        //endregion

        //region "ایجاد فایل"
        DialogReportParam dialog = new DialogReportParam(DrawContext, "ایجاد فایل", "تبدیل", param, new ClickEvent() {
            @Override
            public void Click(Object... args) {
                // The values are read when Click runs, so they reflect the user's last edits in
                // the dialog.
                String path = Convert.GetString(((IField) param.FindControl("Path")).Value());
                String fileName = Convert.GetString(((IField) param.FindControl("File")).Value());
                YSpinner spinner = (YSpinner) param.FindControl("Type");
                int type = Convert.ToInt(spinner.PK());
                String e = fileName + "." + Convert.GetString(spinner.GetDataRow().Column("Ext"));
                String msg = "";
                if (type == 1) {
                    msg = ToImage(path, e, YBitmap.ImageFormat.Png);
                } else if (type == 2) {
                    msg = ToImage(path, e, YBitmap.ImageFormat.Jpeg);
                } else if (type == 3) {
                    msg = ToImage(path, e, YBitmap.ImageFormat.Webp);
                }
                // On success, the empty result is replaced by a confirmation that shows the full
                // path, such as folder/chart.jpeg.
                if (msg.length() == 0) {
                    msg = "فایل ایجاد شد" + Methods.NewLine() + path + "/" + e;
                }
                Methods.Toast(msg);
            }
        });
        dialog.HeightFactor = 1.2f;
        dialog.show();
    }

}
