/*
 * Static helpers for an Android app: text normalization, file copying and saving, dialogs and
 * toasts, sharing, and string and number formatting. Most file routines report failure by
 * returning the exception message and return "" on success. CopyThread and TextFormatFromResources
 * instead write errors into PublicMember fields. The character-table strings are shared static
 * state: InitCharTables fills them once, and Hooshmand calls it before joining them into the From
 * and To lists that Chrt translates by index. The dialog helpers check PublicMember.SSEDialogType
 * to choose between a custom DialogBox and a stock AlertDialog. Toast(Object, boolean) keeps the
 * last toast in CurrentToast so it can cancel it before showing the next one.
 */
package ir.dalvovel.androidsse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * متد های کمکی برای اندروید
 */
public class Methods {
    /**
     * The lower and upper alphabets line up by index. Hooshmand puts the lower set in From and the
     * upper set in To, so Chrt maps position k of one to position k of the other; for example 'c'
     * at index 2 becomes 'C'.
     */
    public static String EnLowerLetters = "abcdefghijklmnopqrstuvwxyz";
    public static String EnUpperLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Serves as the translation target that PersianDigits lines up with, and as the base of
     * PhoneDigit.
     */
    public static String Digits = "0123456789";
    /**
     * Empty until InitCharTables runs. It is then built from Digits through EN2FN, so its ten
     * characters match Digits position by position.
     */
    public static String PersianDigits = "";
    /**
     * InitCharTables treats an empty ArabicLetters as the sign that the tables are not built yet,
     * so this one field decides whether building happens.
     */
    public static String ArabicLetters = "";
    /**
     * Holds the nine replacement characters matched by index to ArabicLetters. In Hooshmand's To
     * string they come after Digits and EnUpperLetters, so they sit at the same offsets as
     * ArabicLetters in From.
     */
    public static String PersianLetters = "";
    /**
     * These nine marks only ever go into From, past the end of To, so Chrt removes them from the
     * text.
     */
    public static String Diacritics = "";

    /**
     * کپی یک فایل در پس زمینه با گزارش پیشرفت
     */
    public static void CopyThread(final String sourcePath, final String destPath, final IEvent OnProgressUpdate, final IEvent OnPostExecute) {

        // Cleared first so that a caller reading PublicMember.ThreadError in its OnPostExecute
        // callback sees only this copy's error; an empty value means no exception was caught.
        PublicMember.ThreadError = "";

        // The anonymous event below captures BO so that PublishProgress can report through it.
        final BigOperation BO = new BigOperation();

        BO.BigOperationEvent = new IBigOperationEvent() {
            // Counts the chunks published so far. Each CopyThread call builds a new event object,
            // so counting restarts at 0 for every copy.
            public int Count = 0;

            @Override
            public Boolean DoInBackground(String... params) {

                InputStream in;
                try {
                    // ct is a zero-based chunk index that is passed to PublishProgress, but that
                    // override keeps its own Count and does not use the value.
                    Integer ct = -1;
                    in = new FileInputStream(sourcePath);
                    OutputStream out = new FileOutputStream(destPath);

                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of stream. A 2500-byte file is read as 1024, 1024 and
                    // 452 bytes, which gives three progress calls.
                    while ((len = in.read(buf, 0, buf.length)) != -1) {
                        ct++;
                        PublishProgress(ct);
                        out.write(buf, 0, len);
                    }
                    in.close();
                    out.close();

                } catch (FileNotFoundException Ex) {
                    PublicMember.ThreadError = Ex.getMessage();
                } catch (IOException Ex) {
                    PublicMember.ThreadError = Ex.getMessage();
                }


                return true;
            }

            @Override
            public void OnProgressUpdate(Integer... values) {
                // The Integer values are dropped; the caller's callback runs with no arguments.
                OnProgressUpdate.Run();
            }

            @Override
            public void OnPostExecute(Boolean result) {
                // The result is dropped; success or failure has to be read from
                // PublicMember.ThreadError.
                OnPostExecute.Run();
            }

            @Override
            public void PublishProgress(Integer value) {
                // Count reaches 1 on the first chunk, so BO.onProgress gets a one-based chunk
                // count, for example 3 after the third chunk.
                Count++;
                BO.onProgress(Count);
            }
        };

        // Nothing is copied until this call; everything above only wires up the event.
        BO.Run();
    }

    /**
     * انیمیشن محو شدن برای باز کردن یک صفحه
     *
     * @param act
     */
    public static void ActivityAnimation(Activity act) {
        // Android applies overridePendingTransition to the transition just requested, so
        // ImageShare and TextShare call this right after startActivity.
        act.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * افزودن یک لایه خالی
     *
     * @param layout
     * @param height
     */
    public static void AddEmptyLinearLayout(LinearLayout layout, float height) {
        // height is in density-independent units. Multiplying by the display density gives pixels,
        // so 10 at density 2.0 gives 20 px, and the int cast truncates any fraction.
        int h = (int) (height * layout.getResources().getDisplayMetrics().density);

        // The spacer is transparent and fills the parent's width, so only its height takes effect.
        LinearLayout ELayout = new LinearLayout(layout.getContext());
        ELayout.setOrientation(LinearLayout.VERTICAL);
        ELayout.setBackgroundColor(Colors.Transparent());
        ELayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                h));

        layout.addView(ELayout);
    }

    /**
     * Decodes records made of one length character Len followed by Len characters that
     * Convert.ToInt turns into a char code. For "265", Len is 2, the code is 65, and the next
     * record starts at i = 3.
     */
    public static String B2T(String Val) {
        String Result = "";
        int Len = 0;

        // i advances by Len + 1 to skip the length character and its Len code characters. Because
        // the length is a single character, each code has at most 9 digits.
        for (int i = 0; i < Val.length(); i += Len + 1) {
            Len = Convert.ToByte(Val.substring(i, i + 1));
            Result = Result + (char) Convert.ToInt(Val.substring(i + 1, i + 1 + Len));
        }

        return Result;
    }

    /**
     * بررسی قرار گیری یک عدد یا تاریخ در بین دو عدد یا تاریخ دیگر
     *
     * @param Value
     * @param Number1
     * @param Number2
     * @return
     */
    public static boolean BetWeen(Object Value, Object Number1, Object Number2) {
        // Both bounds are inclusive and N1 must not exceed N2. For example, BetWeen(5, 5, 10) is
        // true, but BetWeen(7, 10, 5) is false because no value satisfies 10 <= V <= 5.
        double V = Convert.ToDouble(Value);
        double N1 = Convert.ToDouble(Number1);
        double N2 = Convert.ToDouble(Number2);

        return (N1 <= V && V <= N2);
    }

    /**
     * بررسی قرار گیری یک عدد یا تاریخ در بین دو عدد یا تاریخ دیگر
     *
     * @param Value
     * @param Number1
     * @param Number2
     * @return
     */
    public static boolean BetWeenDate(String Value, String Number1, String Number2) {
        // The slashes are removed and each date is compared as one number, so "12/34/56" becomes
        // 123456. The ordering holds only when every part is zero-padded to the same width in all
        // three inputs.
        double V = Convert.ToDouble(Value.replace("/", ""));
        double N1 = Convert.ToDouble(Number1.replace("/", ""));
        double N2 = Convert.ToDouble(Number2.replace("/", ""));

        return (N1 <= V && V <= N2);
    }

    /**
     * محتوای یک بایت آرایه را در یک فایل ذخیره می کند
     *
     * @param filePath
     * @param array
     */
    public static String ByteArrayToFile(String filePath, byte[] array) {

        // Returns "" on success or the exception message on failure.
        String Result = "";
        try {

            File f = new File(filePath);
            // Any existing file is deleted first, so a shorter array never leaves old bytes at the
            // end.
            if (f.exists()) {
                f.delete();
            }

            FileOutputStream op = new FileOutputStream(f);
            op.write(array);
            op.flush();
            op.close();

        } catch (FileNotFoundException Ex) {
            Result = Ex.getMessage();
        } catch (IOException Ex) {
            Result = Ex.getMessage();
        }

        return Result;
    }

    /**
     * بر اساس شماره ورودی یک مقدار را بر می گرداند
     *
     * @param index
     * @param params
     * @return
     */
    public static Object Choice(int index, Object... params) {
        // Returns params[index] when 0 <= index < length. A null array or an out-of-range index
        // gives null, and Choice(1, "a", "b") gives "b".
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i == index) {
                    return params[i];
                }
            }
        }

        return null;
    }

    /**
     * کپی از یک فایل در مسیر دیگر. فایل را با استفاده از یک فایل ریسورس ایجاد می کند
     *
     * @param folderName
     * @param filename
     * @param resourceID
     */
    public static String Copy(String folderName, String filename, int resourceID) {
        // The folder goes under PublicMember.Path(). Any exception from mkdir is ignored, and
        // mkdir returning false (for example when the folder already exists) is ignored as well.
        File dir = new File(PublicMember.Path() + "/" + folderName);
        try {
            dir.mkdir();
        } catch (Exception Ex) {
        }
        File file = new File(dir, filename);
        InputStream in = PublicMember.SSEMainActivity().getResources().openRawResource(resourceID);

        // The resource is written only when the target file is missing, so an existing file is
        // kept as it is and the method still returns "".
        if (file.exists() == false) {
            try {
                OutputStream out = new FileOutputStream(file);
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf, 0, buf.length)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
            } catch (FileNotFoundException Ex) {
                return Ex.getMessage();
            } catch (IOException Ex) {
                return Ex.getMessage();
            }
        }

        return "";
    }

    /**
     * کپی یک فایل در مسیر دیگر
     *
     * @param sourcePath
     * @param destPath
     */
    public static String Copy(String sourcePath, String destPath) {
        // Overwrites destPath. Returns "" on success, or the message of the first exception.
        try {
            InputStream in = new FileInputStream(sourcePath);
            OutputStream out = new FileOutputStream(destPath);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf, 0, buf.length)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        } catch (FileNotFoundException Ex) {
            return Ex.getMessage();
        } catch (IOException Ex) {
            return Ex.getMessage();
        }

        return "";
    }

    /**
     * متن داده شده را بر روی حافظه کلیپ بورد قرار می دهد
     *
     * @param Text
     */
    public static void CopyText(CharSequence Text) {
        // The clipboard is reached through the main activity's application context. Text serves as
        // both the clip label and its plain-text content.
        ClipboardManager clipboard = (ClipboardManager) PublicMember.SSEMainActivity().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(Text, Text.toString());
        clipboard.setPrimaryClip(clip);
    }

    public static String Digit() {
        return Digits;
    }

    public static String EnLowerDigit() {
        return EnLowerLetters;
    }

    public static String EnUpperDigit() {
        return EnUpperLetters;
    }

    /**
     * Comparison is case-sensitive, and Str1 must not be null because equals is called on it.
     */
    public static boolean EqualString(String Str1, String Str2) {
        return Str1.equals(Str2);
    }

    /**
     * ایجاد یک دایرکتوری در حافظه خارجی
     *
     * @param name
     * @return
     */
    public static boolean DirBackup(String name) {
        // Result turns false only if mkdir throws. When mkdir returns false, for example because
        // the folder already exists, the method still returns true.
        String MainPath = Environment.getExternalStorageDirectory().toString() + "/" + name;

        File dir = new File(MainPath);

        boolean Result = true;

        try {
            dir.mkdir();
        } catch (Exception Ex) {
            Result = false;
        }

        return Result;
    }

    /**
     * ایجاد یک دایرکتوری در حافظه خارجی
     *
     * @param name
     * @return
     */
    public static boolean DirTemp(String name) {
        // Same steps as DirBackup: true unless mkdir throws, even when the folder already exists.
        String MainPath = Environment.getExternalStorageDirectory().toString() + "/" + name;

        File dir = new File(MainPath);

        boolean Result = true;

        try {
            dir.mkdir();
        } catch (Exception Ex) {
            Result = false;
        }

        return Result;
    }

    /**
     * اعداد انگلیسی را به فارسی تبدیل می کند
     *
     * @param Text
     */
    public static String EN2FN(String Text) {
        // Builds the result one character at a time; characters that are not ASCII digits are
        // copied unchanged.
        String Result = "";

        for (int i = 0; i < Text.length(); i++) {
            char C = Text.charAt(i);
            // Characters from 0x30 to 0x39 ('0' to '9') are shifted by 0x6C0 into 0x6F0 to 0x6F9,
            // so '7' (0x37) becomes 0x6F7. Every other character gets +0 and is kept.
            Result = Result + (char) (C + ((C > 0x2F && C < 0x3A) ? 0x6C0 : 0x0));
        }

        return Result;
    }

    /**
     * بررسی چرخش صفحه نمایش به حالت افقی
     *
     * @return
     */
    public static boolean isDisplayRotation() {
        // getRotation returns 0 to 3 for 0, 90, 180 and 270 degrees, so the values 1 and 3 mean a
        // quarter turn either way.
        WindowManager manager = (WindowManager) PublicMember.SSEMainActivity().getSystemService(Context.WINDOW_SERVICE);
        int rotation = manager.getDefaultDisplay().getRotation();
        if (Methods.InList(rotation, 1, 3)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * محتوای یک فایل را در یک بایت آرایه ذخیره می کند
     *
     * @param filePath
     */
    public static byte[] FileToByteArray(String filePath) {
        // Returns null on any IOException, including a missing file. try-with-resources closes the
        // input stream on both paths.
        ByteArrayOutputStream bos = null;

        try (FileInputStream fis = new FileInputStream(new File(filePath))) {
            byte[] buffer = new byte[1024];
            bos = new ByteArrayOutputStream();
            for (int len; (len = fis.read(buffer)) != -1; ) {
                bos.write(buffer, 0, len);
            }
        } catch (IOException Ex) {
            bos = null;
        }

        return bos != null ? bos.toByteArray() : null;
    }

    /**
     * پیدا کردن بزرگترین مربع در مرکز یک مستطیل
     *
     * @param rect
     * @return
     */
    public static RectF FindRectCenter(RectF rect) {
        // The square's side is the shorter side of the rect, and it is centered on both axes. For
        // example, (0,0,100,60) gives side 60 and the result (20,0,80,60).
        float size_circle = Math.min(rect.width(), rect.height());

        float left = rect.left;
        float top = rect.top;
        float width = rect.width();
        float height = rect.height();

        return new RectF(
                left + (width - size_circle) / 2.0f,
                top + (height - size_circle) / 2.0f,
                left + (width + size_circle) / 2.0f,
                top + (height + size_circle) / 2.0f
        );
    }

    public static RectF FindRectMiddleCenter(RectF OutRect, float MaxWidhHeight) {
        // Centers a square of side MaxWidhHeight in OutRect. For example, 100x60 at the origin
        // with side 40 gives (30,10,70,50). A side larger than the rect gives negative offsets, so
        // the square extends past the rect's edges.
        float left = OutRect.left;
        float top = OutRect.top;
        float width = OutRect.width();
        float height = OutRect.height();

        return new RectF(
                left + (width - MaxWidhHeight) / 2.0f,
                top + (height - MaxWidhHeight) / 2.0f,
                left + (width + MaxWidhHeight) / 2.0f,
                top + (height + MaxWidhHeight) / 2.0f
        );
    }

    /**
     * بررسی وجود یک کلمه در کلمات یک متن
     *
     * @param text
     * @param search
     * @param separator
     * @return
     */
    public static boolean FindWordToWordSplit(String text, String search, char separator) {
        // Each search word, after Hooshmand normalization, must occur as a substring of at least
        // one normalized text word; the first search word with no match makes the result false. An
        // empty search, or a text with no words, returns true. For example, text "Hello World"
        // with search "wor" becomes "WOR" inside "WORLD", so the result is true.
        List<String> words_search = WordSplit(search, separator);
        if (words_search.size() > 0) {
            List<String> words_text = WordSplit(text, separator);

            if (words_text.size() > 0) {

                for (int i = 0; i < words_search.size(); i++) {
                    boolean Found = false;
                    String WordSearch = Methods.Hooshmand(words_search.get(i));

                    for (int j = 0; j < words_text.size(); j++) {
                        // At finds WordSearch inside the text word, so a partial word counts as a
                        // match.
                        int pos = Methods.At(WordSearch,
                                Methods.Hooshmand(words_text.get(j)));

                        if (pos != -1) {
                            Found = true;
                            break;
                        }
                    }

                    if (Found == false) {
                        return false;
                    }
                }

            }
        }

        return true;
    }

    /**
     * Uses a space as the word separator.
     */
    public static boolean FindWordToWordSplit(String text, String search) {
        return FindWordToWordSplit(text, search, ' ');
    }

    /**
     * اعداد فارسی را به انگلیسی تبدیل می کند
     *
     * @param Text
     */
    public static String FN2EN(String Text) {
        // The inverse of EN2FN: characters 0x6F0 to 0x6F9 lose 0x6C0 and become '0' to '9', and
        // all other characters are kept.
        String Result = "";

        for (int i = 0; i < Text.length(); i++) {
            char C = Text.charAt(i);

            Result = Result + (char) (C - ((C > 0x6EF && C < 0x6FA) ? 0x6C0 : 0x0));
        }

        return Result;
    }

    public static String Min(String Value1, String Value2) {
        // Compares lexicographically, not numerically, so "10" comes before "9". On a tie, Value1
        // is returned.
        if (Value1.compareTo(Value2) <= 0) {
            return Value1;
        }

        return Value2;
    }

    public static String Max(String Value1, String Value2) {
        // Also lexicographic; on a tie, Value2 is returned.
        if (Value1.compareTo(Value2) > 0) {
            return Value1;
        }

        return Value2;
    }

    /**
     * یکسان سازی متن: اعداد فارسی را به انگلیسی، حروف کوچک انگلیسی را به بزرگ
     * و حروف عربی را به فارسی تبدیل می کند
     * و کشیده، نیم فاصله، اعراب و در صورت نیاز فاصله را حذف می کند
     *
     * @param Text
     * @param AddSpaceAtBegin فاصله نیز حذف شود
     */
    public static String Hooshmand(String Text, boolean AddSpaceAtBegin) {
        // Must run first: before the tables are built they are empty strings, and the translation
        // would do nothing beyond changing letter case.
        InitCharTables();

        // The optional space, this character, the half space and Diacritics go only into From,
        // past the end of To, so Chrt deletes every one of them.
        String Chr = (AddSpaceAtBegin ? " " : "") + "ـ";

        Chr += HalfSpace();
        Chr += Diacritics;

        // From holds 10 PersianDigits, 26 lowercase letters, 9 ArabicLetters and then Chr. To
        // holds 10 Digits, 26 uppercase letters and 9 PersianLetters. Indexes 0 to 44 line up, and
        // every From character at index 45 or beyond has no counterpart, so it is removed.
        return Chrt(Text,
                PersianDigits + EnLowerLetters + ArabicLetters + Chr,
                Digits + EnUpperLetters + PersianLetters);
    }

    /**
     * یکسان سازی متن همراه با حذف فاصله ها
     *
     * @param Text
     */
    public static String Hooshmand(String Text) {
        // Spaces are removed, so "a b" becomes "AB".
        return Hooshmand(Text, true);
    }

    /**
     * یکسان سازی متن بدون حذف فاصله ها
     *
     * @param Text
     */
    public static String HooshmandWithSpace(String Text) {
        // Spaces are kept, so "a b" becomes "A B".
        return Hooshmand(Text, false);
    }

    /**
     * ساخت جدول های حروف مورد نیاز برای یکسان سازی متن
     */
    public static void InitCharTables() {
        // The tables are built lazily on first use, and an empty ArabicLetters is the only
        // trigger.
        if (ArabicLetters.length() == 0) {
            // Built through EN2FN so that its ten characters line up by index with Digits.
            PersianDigits = EN2FN(Digits);

            // The two arrays are paired by index: Arabic[i] is replaced by Persian[i]. Both must
            // keep the same length and order.
            char[] Arabic = {'\u0625', '\u0623', '\u0622', '\u064a', '\u0643', '\u0624', '\u0649', '\u0629', '\u0626'};
            char[] Persian = {'\u0627', '\u0627', '\u0627', '\u06cc', '\u06a9', '\u0648', '\u06cc', '\u0647', '\u06cc'};

            ArabicLetters = "";
            // The loop bound 9 must match the length of both arrays.
            for (int i = 0; i < 9; i++) {
                ArabicLetters += Arabic[i];
                PersianLetters += Persian[i];
            }

            // All nine marks go into Diacritics, which has no counterpart in To, so Hooshmand
            // strips them.
            char[] Marks = {'\u064b', '\u064c', '\u064d', '\u064e', '\u064f', '\u0650', '\u0651', '\u0652', '\u0670'};

            Diacritics = "";
            for (int i = 0; i < 9; i++) {
                Diacritics += Marks[i];
            }
        }
    }

    /**
     * برای اشتراک گذاری تصویر در شبکه های اجتماعی
     *
     * @param Text
     * @param Uri
     */
    public static void ImageShare(Activity act, String Text, Uri Uri) {
        // Sends a JPEG stream with the same text as body and title, then opens a chooser with an
        // empty title.
        Intent share = new Intent();
        share.setType("image/jpeg");
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, Text);
        share.putExtra(Intent.EXTRA_TITLE, Text);
        share.putExtra(Intent.EXTRA_STREAM, Uri);
        // Gives the receiving app temporary read access to the content Uri; without it, that app
        // could fail to open the image.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        act.startActivity(Intent.createChooser(share, ""));
        ActivityAnimation(act);
    }

    /**
     * بررسی وجود یک مقدار در یک لیست از مقادیر
     *
     * @param Value
     * @param List
     * @return
     */
    public static <T> boolean InList(T Value, T... List) {
        // Matches with equals, so Value must not be null. Because the arguments are boxed,
        // isDisplayRotation's call compares Integer objects by value.
        for (int i = 0; i < List.length; i++) {
            if (Value.equals(List[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * بررسی وجود یک عدد در یک لیست از اعداد
     *
     * @param Value
     * @param List
     * @return
     */
    public static boolean InListNumber(Object Value, Object... List) {
        for (int i = 0; i < List.length; i++) {
            if (Convert.ToDouble(Value) == Convert.ToDouble(List[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * بررسی وجود یک متن در یک لیست از متن ها
     *
     * @param Value
     * @param List
     * @return
     */
    public static boolean InListStrings(String Value, String... List) {
        // Exact, case-sensitive match; Value must not be null.
        for (int i = 0; i < List.length; i++) {
            if (Value.equals(List[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * متن ورودی اول از نظر الفبایی بزرگتر از متن دوم است؟
     *
     * @param Str1
     * @param Str2
     * @return
     */
    public static boolean IsMajorString(String Str1, String Str2) {
        // The shorter string is padded with spaces, which puts it before any longer string that
        // continues with a character above a space. Strings that are equal after padding, such as
        // "ab" and "ab ", return false. "abd" against "abc" returns true at index 2.
        if (Str1.length() < Str2.length()) {
            Str1 += Replicate(" ", Str2.length() - Str1.length());
        } else if (Str2.length() < Str1.length()) {
            Str2 += Replicate(" ", Str1.length() - Str2.length());
        }

        if (EqualString(Str1, Str2)) {
            return false;
        }

        for (int i = 0; i < Str1.length(); i++) {
            if (Str1.charAt(i) < Str2.charAt(i)) {
                return false;
            } else if (Str1.charAt(i) > Str2.charAt(i)) {
                return true;
            }
        }

        return true;
    }

    /**
     * متن ورودی اول از نظر الفبایی کوچکتر از متن دوم است؟
     *
     * @param Str1
     * @param Str2
     * @return
     */
    public static boolean IsMinorString(String Str1, String Str2) {
        // Mirrors IsMajorString with the comparisons reversed. For example, "abc" against "abd"
        // returns true, and strings equal after padding return false.
        if (Str1.length() < Str2.length()) {
            Str1 += Replicate(" ", Str2.length() - Str1.length());
        } else if (Str2.length() < Str1.length()) {
            Str2 += Replicate(" ", Str1.length() - Str2.length());
        }

        if (EqualString(Str1, Str2)) {
            return false;
        }

        for (int i = 0; i < Str1.length(); i++) {
            if (Str1.charAt(i) > Str2.charAt(i)) {
                return false;
            } else if (Str1.charAt(i) < Str2.charAt(i)) {
                return true;
            }
        }

        return true;
    }

    public static void MyLog(Object... params) {
        // The parameters are converted with Convert.GetString, joined with commas and logged at
        // info level under the tag "HelperLog".
        String LogParam = "";
        for (int i = 0; i < params.length; i++) {
            LogParam += (i == 0 ? "" : ",") + Convert.GetString(params[i]);
        }

        Log.i("HelperLog", LogParam);
    }

    public static void MyLog(DataTable DT) {
        // Logs the column names first, then each row prefixed with its zero-based index.
        MyLog(DT.AllColumnNameToSeries());

        for (int i = 0; i < DT.RowCount(); i++) {
            MyLog(i, DT.Row(i));
        }
    }

    /**
     * تعداد تکرار یک مجموعه درون مجموعه دیگر
     *
     * @param SubSet
     * @param Set
     * @return
     */
    public static int Occu(String SubSet, String Set) {
        // Counts non-overlapping matches, since the search resumes after each match, so "aa"
        // occurs twice in "aaaa", not three times. SubSet must not be empty, because lastIndex
        // advances by its length.
        int Occurance = 0;

        for (int lastIndex = 0; lastIndex != -1; ) {
            lastIndex = Set.indexOf(SubSet, lastIndex);

            if (lastIndex != -1) {
                Occurance++;
                lastIndex += SubSet.length();
            }
        }

        return Occurance;
    }

    public static String PhoneDigit() {
        // The allowed character set for phone input: the digits plus the symbols - + ( ) * #.
        return Digits + "-+()*#";
    }

    /**
     * بررسی برقرار بودن یا نبودن ارتباط با اینترنت
     *
     * @param Url
     * @return
     */
    public static String Ping(String Url) {
        try {
            // Expects a dotted numeric address. Each part is cast to a byte, which keeps its bit
            // pattern, so 200 is stored as -56. getByAddress accepts only 4 or 16 parts and throws
            // UnknownHostException for any other count, whose message is then returned.
            String[] Hosts = Url.split("\\.");
            byte[] Ip = new byte[Hosts.length];

            for (int i = 0; i < Ip.length; i++) {
                Ip[i] = (byte) Convert.ToInt(Hosts[i]);
            }

            InetAddress inet = InetAddress.getByAddress(Ip);
            // "" means the address answered within 5 seconds. Any failure returns its message.
            return inet.isReachable(5000) ? "" : Url + " در دسترس نیست";

        } catch (UnknownHostException UHE) {
            // Each catch returns the exception's message instead of "".
            return UHE.getMessage();
        } catch (IOException E) {
            return E.getMessage();
        } catch (Exception UHE) {
            return UHE.getMessage();
        }
    }

    /**
     * بررسی در دسترس بودن یک سایت
     *
     * @param Url
     * @return
     */
    public static String SiteOnline(String Url) {
        try {
            // Resolves the name first, then waits up to 5 seconds for a reply, so the call blocks.
            // Returns "" when the host is reachable, a message otherwise, and any exception's
            // message.
            return InetAddress.getByName(Url).isReachable(5000) ? "" : Url + " در دسترس نیست";
        } catch (UnknownHostException UHE) {
            return UHE.getMessage();
        } catch (IOException E) {
            return E.getMessage();
        } catch (Exception Ex) {
            return Ex.getMessage();
        }
    }

    public static String SiteOnline() {
        // Checks a fixed public host.
        return SiteOnline("google.com");
    }

    public static void Sleep(long Milliseconds) {
        try {
            // An interrupt ends the sleep early, and the thread's interrupted status is left
            // cleared.
            Thread.sleep(Milliseconds);
        } catch (InterruptedException Ex) {
        }
    }

    /**
     * تکرار یک متن به تعداد از پیش معلوم
     *
     * @param Text
     * @param Count
     * @return
     */
    public static String Replicate(Object Text, Object Count) {
        String Str = Text.toString();
        // The count is converted with Convert.ToInt, and a count of zero or less gives "".
        // Replicate("ab", 3) gives "ababab".
        int Length = Convert.ToInt(Count);

        String Result = "";
        for (int i = 0; i < Length; i++) {
            Result += Str;
        }

        return Result;
    }

    /**
     * ذخیره یک سری از متن ها در یک فایل با کد گذاری فارسی
     *
     * @param path
     * @param filename
     * @param data
     */
    public static String SaveFile(String path, String filename, List<String> data) {
        try {
            // The folder at path must already exist. Any existing file is deleted first, and every
            // line, including the last, is written as UTF-8 followed by CRLF.
            File file = new File(path);

            File gpxfile = new File(file, filename);
            if (gpxfile.exists()) {
                gpxfile.delete();
            }
            FileOutputStream fOut = new FileOutputStream(gpxfile);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut, "UTF-8");

            for (int i = 0; i < data.size(); i++) {
                myOutWriter.write(data.get(i) + Methods.NewLine());
            }

            myOutWriter.close();
        } catch (FileNotFoundException Ex) {
            return Ex.getMessage();
        } catch (IOException Ex) {
            return Ex.getMessage();
        }

        return "";
    }

    /**
     * بر اساس شماره ورودی یک مقدار را بر می گرداند
     *
     * @param index
     * @param params
     * @return
     */
    public static <T> T Select(int index, T... params) {
        // Same rule as Choice, but typed and with no null check: an out-of-range index gives null,
        // and a null array throws.
        for (int i = 0; i < params.length; i++) {
            if (i == index) {
                return params[i];
            }
        }

        return null;
    }

    public static void SetFont(TextView v, Font font) {
        // The font size is multiplied by Graphics.GetScreenDensity and set in raw pixels, so size
        // 12 at density 2 gives 24 px.
        v.setTypeface(font.Create().Typeface());
        float screenDensity = Graphics.GetScreenDensity(v);
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.Size() * screenDensity);
    }

    public static void SetFont(TextView v, float size) {
        SetFont(v, new Font(size));
    }

    public static void SetFont(TextView v, String name, float size) {
        SetFont(v, new Font(name, size));
    }

    public static void SetHorizontalAlign(TextView v, HorizontalAlignType gr) {
        // Right and Left also center the text vertically. Any other value leaves the gravity
        // unchanged.
        if (gr == HorizontalAlignType.Right) {
            v.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else if (gr == HorizontalAlignType.Center) {
            v.setGravity(Gravity.CENTER);
        } else if (gr == HorizontalAlignType.Left) {
            v.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * تکرار 0 در سمت چپ متن به تعداد Count
     *
     * @param Text
     * @param Count
     * @return
     */
    public static String SetZero(Object Text, Object Count) {
        // Pads on the left with Count zeros, then keeps the last Count characters. SetZero(7, 3)
        // gives "007", and SetZero(12345, 3) cuts the value down to "345".
        String Str = Text.toString();
        int Length = Convert.ToInt(Count);

        String Result = Replicate("0", Length) + Str;
        return Result.substring(Result.length() - Length, Result.length());
    }

    public static void ShowZoom(Activity act, String Title, String Text, HorizontalAlignType HA, float FontSize,
                                boolean TextType, String Path, String FirstFileName) {

        // Passes every argument to TextZoom as extras under fixed keys, which must match the keys
        // that activity reads.
        Intent main = new Intent(act, TextZoom.class);
        main.putExtra("TextType", TextType);
        main.putExtra("Title", Title);
        main.putExtra("Text", Text);
        main.putExtra("HorizontalAlignType", HA);
        main.putExtra("FontSize", FontSize);
        main.putExtra("Path", Path);
        main.putExtra("FileName", FirstFileName);

        act.startActivity(main);
    }

    public static void ShowZoom(Activity act, String Title, String Text, HorizontalAlignType HA, float FontSize) {

        // Defaults: TextType true, with an empty path and file name.
        ShowZoom(act, Title, Text, HA, FontSize, true, "", "");
    }

    public static void ShowZoom(Activity act, String Title, String Text) {

        // Defaults: centered text at font size 20.
        ShowZoom(act, Title, Text, HorizontalAlignType.Center, 20);
    }

    public static void ShowZoom(android.app.Dialog act, String Title, String Text, HorizontalAlignType HA,
                                float FontSize, boolean TextType, String Path, String FirstFileName) {

        // Same extras as the Activity version, but the intent is built and started through the
        // dialog's context.
        Intent main = new Intent(act.getContext(), TextZoom.class);
        main.putExtra("TextType", TextType);
        main.putExtra("Title", Title);
        main.putExtra("Text", Text);
        main.putExtra("HorizontalAlignType", HA);
        main.putExtra("FontSize", FontSize);
        main.putExtra("Path", Path);
        main.putExtra("FileName", FirstFileName);

        act.getContext().startActivity(main);
    }

    public static void ShowZoom(android.app.Dialog act, String Title, String Text, HorizontalAlignType HA,
                                float FontSize) {

        ShowZoom(act, Title, Text, HA, FontSize, true, "", "");
    }

    public static void ShowZoom(android.app.Dialog act, String Title, String Text) {

        ShowZoom(act, Title, Text, HorizontalAlignType.Center, 20);
    }

    public static void SimpleMessage(Context Context, Object Message) {

        // The dialog has no buttons; it is shown with the message text only.
        AlertDialog.Builder DialogBox = new AlertDialog.Builder(Context);

        DialogBox.setMessage(Convert.GetString(Message));
        DialogBox.create().show();
    }

    public static void Message(Context Context, float dialogWidth, HorizontalAlignType align, Object Message) {

        // Both branches show the same message and a single button with the same label;
        // PublicMember.SSEDialogType decides which dialog class is used.
        if (PublicMember.SSEDialogType() == true) {
            DialogBox box = new DialogBox(Context, dialogWidth, align);

            box.dialogType = SSEDialogType.Message;
            box.message = Convert.GetString(Message);
            box.button0Text = "ادامه";

            box.show();

        } else {
            AlertDialog.Builder DialogBox = new AlertDialog.Builder(Context);

            DialogBox.setMessage(Convert.GetString(Message));
            // The listener is empty; an AlertDialog button dismisses the dialog by itself after a
            // click.
            DialogBox.setPositiveButton("ادامه", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface MSGDlg, int id) {

                }
            });

            DialogBox.create().show();
        }

    }


    public static void Message(Context Context, float dialogWidth, Object Message) {

        // Defaults to centered alignment.
        Message(Context, dialogWidth, HorizontalAlignType.Center, Message);
    }


    public static void Message(Context Context, Object Message) {

        // Passes 1 as dialogWidth. Only DialogBox uses that value; the AlertDialog branch ignores
        // it.
        Message(Context, 1, Message);
    }

    public static void Message(Context Context, float dialogWidth, HorizontalAlignType align, Object Message,
                               final String ButtonPositive, final ClickEvent PositiveEvent, final Object... Params) {

        // Clicking the button calls PositiveEvent with Params. In the AlertDialog branch,
        // PositiveEvent must not be null or the click throws.
        if (PublicMember.SSEDialogType() == true) {
            DialogBox box = new DialogBox(Context, dialogWidth, align);

            box.dialogType = SSEDialogType.Message;
            box.message = Convert.GetString(Message);
            box.button0Text = ButtonPositive;
            box.button0Click = PositiveEvent;
            box.clickArgs = Params;

            box.show();

        } else {
            AlertDialog.Builder DialogBox = new AlertDialog.Builder(Context);

            DialogBox.setMessage(Convert.GetString(Message));
            DialogBox.setPositiveButton(ButtonPositive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface MSGDlg, int id) {
                    PositiveEvent.Click(Params);
                }
            });

            DialogBox.create().show();
        }

    }


    public static void Message(Context Context, float dialogWidth, Object Message,
                               final String ButtonPositive, final ClickEvent PositiveEvent,
                               final Object... Params) {

        Message(Context, dialogWidth, HorizontalAlignType.Center, Message, ButtonPositive, PositiveEvent, Params);
    }


    public static void Message(Context Context, float dialogWidth, Object Message,
                               final String ButtonPositive, final ClickEvent PositiveEvent) {

        // The cast passes null as the varargs array itself, not as a one-element array holding
        // null, so Click receives a null Params.
        Message(Context, dialogWidth, Message, ButtonPositive, PositiveEvent, (Object[]) null);
    }

    public static void Message(Context Context, Object Message,
                               final String ButtonPositive, final ClickEvent PositiveEvent,
                               final Object... Params) {

        Message(Context, 1, Message, ButtonPositive, PositiveEvent, Params);
    }

    public static void YesNo(Context Context, float dialogWidth, HorizontalAlignType align, Object Message,
                             String ButtonPositive, String ButtonNegative,
                             final ClickEvent PositiveEvent, final ClickEvent NegativeEvent, final Object... Params) {

        // Both branches show two buttons; each click calls its event with the shared Params.
        if (PublicMember.SSEDialogType() == true) {
            DialogBox box = new DialogBox(Context, dialogWidth, align);

            box.dialogType = SSEDialogType.YesNo;
            box.message = Convert.GetString(Message);
            box.button0Text = ButtonPositive;
            box.button0Click = PositiveEvent;
            box.button1Text = ButtonNegative;
            box.button1Click = NegativeEvent;
            box.clickArgs = Params;

            box.show();

        } else {
            AlertDialog.Builder DialogBox = new AlertDialog.Builder(Context);

            DialogBox.setMessage(Convert.GetString(Message));
            DialogBox.setPositiveButton(ButtonPositive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface MSGDlg, int id) {
                    PositiveEvent.Click(Params);
                }
            });
            DialogBox.setNegativeButton(ButtonNegative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface MSGDlg, int id) {
                    // NegativeEvent is optional in the AlertDialog branch: when it is null, the
                    // negative button just cancels the dialog.
                    if (NegativeEvent != null) {
                        NegativeEvent.Click(Params);
                    } else {
                        MSGDlg.cancel();
                    }
                }
            });

            DialogBox.create().show();
        }

    }

    public static void YesNo(Context Context, float dialogWidth, Object Message,
                             String ButtonPositive, String ButtonNegative,
                             ClickEvent PositiveEvent, ClickEvent NegativeEvent, Object... Params) {

        YesNo(Context, dialogWidth, HorizontalAlignType.Center, Message, ButtonPositive, ButtonNegative,
                PositiveEvent, NegativeEvent, Params);
    }

    public static void YesNo(Context Context, Object Message,
                             String ButtonPositive, String ButtonNegative,
                             ClickEvent PositiveEvent, ClickEvent NegativeEvent, Object... Params) {

        YesNo(Context, 1, Message, ButtonPositive, ButtonNegative, PositiveEvent, NegativeEvent, Params);
    }

    public static void YesNo(Context Context, Object Message,
                             String ButtonPositive, String ButtonNegative,
                             ClickEvent PositiveEvent, Object... Params) {

        // Forwards a null NegativeEvent, so in the AlertDialog branch the negative button only
        // closes the dialog.
        YesNo(Context, Message, ButtonPositive, ButtonNegative, PositiveEvent, null, Params);
    }

    public static void YesNo(Context Context, Object Message, ClickEvent PositiveEvent, Object... Params) {

        // Supplies the fixed default labels for the two buttons.
        YesNo(Context, Message, "بلی", "خیر", PositiveEvent, null, Params);
    }

    public static void YesNo(Context Context, Object Message, ClickEvent PositiveEvent, ClickEvent NegativeEvent) {

        // Passes an empty array, not null, so both events receive a zero-length Params.
        YesNo(Context, Message, "بلی", "خیر", PositiveEvent, NegativeEvent, new Object[]{});
    }

    public static void YesNo(Context Context, Object Message, ClickEvent PositiveEvent) {

        YesNo(Context, Message, "بلی", "خیر", PositiveEvent, null, new Object[]{});
    }
    public static String Sprt(String Text, String Comma) {
        String R = "";
        String RTN = Convert.GetString(Text);
        // Groups the digits of the absolute value, and the sign is put back at the end from the
        // text.
        String Str = Convert.GetString(Math.abs(Convert.ToLong(RTN)));

        int txtLength = Str.length();
        for (int i = 0; i < txtLength; i++) {
            String Chr = Str.substring(txtLength - 1 - i, txtLength - i);
            // i counts from the rightmost digit, and a separator goes before every third digit
            // except the leftmost. Tracing "1234" gives "4", then "34", then ",234" at i = 2, then
            // "1,234".
            R = ((i + 1) % 3 == 0 && i + 1 != txtLength ? Comma : "") + Chr + R;
        }

        if (RTN.length() > 0) {
            // The sign is read from the first character of the original text, because Math.abs
            // removed it. "-1234567" becomes "-1,234,567".
            return (RTN.substring(0, 1).equals("-") ? "-" : "") + R;
        } else {
            return R;
        }
    }

    public static String Sprt(Object Text, String Comma) {
        // Trims first, so leading spaces do not hide a minus sign from the first-character check.
        return Sprt(Convert.GetString(Text).trim(), Comma);
    }

    public static String Sprt(Object Text) {
        return Sprt(Text, ",");
    }

    /**
     * فقط یک فایل متنی را می خواند
     *
     * @param resources
     * @param resourceID
     */
    public static String TextFormatFromResources(Resources resources,
                                                 int resourceID) {
        String ret = "";

        // Cleared first, so PublicMember.SQLError shows only this call's read error. On failure,
        // the text read so far is still returned.
        PublicMember.SQLError = "";

        try {
            InputStream inputStream = resources.openRawResource(resourceID);

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    inputStream, "UTF-8"));
            String receiveString = "";

            while ((receiveString = reader.readLine()) != null) {
                // Every line, including the last, ends with CRLF, whatever line endings the
                // resource uses.
                ret += receiveString + NewLine();
            }

            reader.close();

        } catch (IOException e) {
            PublicMember.SQLError = e.getMessage();
        }

        return ret;
    }

    public static String TextFormatFromResources(int resourceID) {
        // Reads through the main activity's resources.
        return TextFormatFromResources(PublicMember.SSEMainActivity().getResources(), resourceID);
    }

    /**
     * ترجمه حروف یک متن بر اساس دو لیست حروف
     * حروفی که معادلی در لیست دوم ندارند حذف می شوند
     *
     * @param txt  : متن ورودی
     * @param From : حروف ورودی
     * @param To   : ترجمه به حروف دلخواه
     */
    public static String Chrt(String txt, String From, String To) {
        // Each character is looked up in From, and the first occurrence wins. A found character is
        // replaced by the To character at the same index, or dropped if To is too short.
        // Characters not in From are kept. For example, Chrt("a-b", "ab-", "XY") gives "XY".
        String K = "";

        for (int i = 0; i < txt.length(); i++) {
            String LRpl = txt.substring(i, i + 1);
            int Kmp = From.indexOf((LRpl), 0);
            if (Kmp != -1) {
                if (To.length() > Kmp) {
                    LRpl = To.substring(Kmp, Kmp + 1);
                    K += LRpl;
                }
            } else {
                K += LRpl;
            }
        }

        return K;
    }

    /**
     * ارسال متن به سایر اپلیکیشن ها
     *
     * @param Text  اطلاعات ارسالی
     * @param Title عنوان ارسالی
     */
    public static void TextShare(android.app.Activity activity, String Title, String Text) {
        // Puts Title in both the title and subject extras and Text in the body, then opens a
        // chooser with an empty title.
        Intent email = new Intent(android.content.Intent.ACTION_SEND);
        email.setType("text/plain");
        email.putExtra(android.content.Intent.EXTRA_TITLE, Title);
        email.putExtra(android.content.Intent.EXTRA_SUBJECT, Title);
        email.putExtra(android.content.Intent.EXTRA_TEXT, Text);

        /* Send it off to the Activity-Chooser */
        activity.startActivity(
                Intent.createChooser(email, ""));

        ActivityAnimation(activity);
    }

    public static String ToNumber(Object Value) {
        // Keeps the numeric prefix and stops at the first other character, so "12.5kg" gives
        // "12.5". A minus sign is kept only at index 0, dots are never limited, so "1.2.3" passes
        // whole, and empty input gives "".
        String Result = "";
        String NumberStr = Convert.GetString(Value).trim();

        for (int i = 0; i < NumberStr.length(); i++) {
            char Chr = NumberStr.substring(i, i + 1).toCharArray()[0];

            if (Chr == '-' && i == 0) {
                Result += Chr;
                //منفی
            } else if (Chr == '.') {
                Result += Chr;
                //اعشار
            } else if (Chr >= '0' && Chr <= '9') {
                //عدد
                Result += Chr;
            } else {
                return Result;
            }
        }

        return Result;
    }

    public static String ToVal(Object Value, boolean IgnoreDecimal) {
        // Like ToNumber, but allows at most one dot, and a second dot ends the scan. With
        // IgnoreDecimal set, the first dot also ends it, so "3.14" gives "3".
        String Result = "";
        String NumberStr = Convert.GetString(Value).trim();
        boolean DecEnabled = true;

        for (int i = 0; i < NumberStr.length(); i++) {
            char Chr = NumberStr.substring(i, i + 1).toCharArray()[0];

            if (Chr == '-' && i == 0) {
                Result += Chr;
                //منفی
            } else if (Chr == '.' && IgnoreDecimal == false && DecEnabled == true) {
                //اعشار
                Result += Chr;
                DecEnabled = false;
            } else if (Chr >= '0' && Chr <= '9') {
                //عدد
                Result += Chr;
            } else {
                break;
            }
        }

        // An empty result becomes "0", so callers always get something to convert.
        if (Result.equals("")) {
            Result = "0";
        }

        return Result;
    }

    public static String ZeroToSpace(Object Value) {
        // Any value that converts to 0 as a double shows as blank; every other value keeps its
        // string form.
        return Convert.ToDouble(Value) == 0.0 ? "" : Convert.GetString(Value);
    }

    /**
     * نمایش اطلاعات به صورت زود گذر روی پنجره
     *
     * @param Context
     * @param Text
     */
    public static void Toast(Context Context, Object Text) {

        // Always a long toast. It is not stored in CurrentToast, so ToastClear cannot cancel it.
        Toast.makeText(Context, Convert.GetString(Text), Toast.LENGTH_LONG).show();
    }

    /**
     * Holds the last toast shown by Toast(Object, boolean), so the next call or ToastClear can
     * cancel it.
     */
    public static Toast CurrentToast;

    /**
     * پاک کردن پیغام
     */
    public static void ToastClear() {
        // Any exception from cancel is swallowed.
        try {
            if (CurrentToast != null) {
                CurrentToast.cancel();
            }
        } catch (Exception Ex) {
        }
    }

    public static void Toast(Object Text, boolean LengthLong) {
        try {

            // The previous toast is cancelled first, so only the latest message stays on screen.
            if (CurrentToast != null) {
                CurrentToast.cancel();
            }

            CurrentToast = Toast.makeText(PublicMember.SSEMainActivity(), Convert.GetString(Text), (LengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
            CurrentToast.show();
        } catch (Exception Ex) {
            // If building or showing the toast fails, the exception message is shown in its place
            // through the main activity.
            Toast.makeText(PublicMember.SSEMainActivity(), Ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public static void Toast(Object Text) {
        // Defaults to a long toast.
        Toast(Text, true);
    }

    public static List<String> WordSplit(String Text, char splitter) {
        // String.split treats the splitter as a regular expression, so a metacharacter such as '.'
        // would match every character. Blank pieces are dropped, but the pieces that are kept are
        // not trimmed, so "a  b" gives ["a", "b"].
        String[] Lines = Text.split(String.valueOf(splitter));
        List<String> L_Lines = new ArrayList<String>();

        for (int i = 0; i < Lines.length; i++) {
            if (Lines[i].trim().equals("") == false) {
                L_Lines.add(Lines[i]);
            }
        }

        return L_Lines;
    }

    public static List<String> WordSplit(String Text) {
        // Uses a space as the separator.
        return WordSplit(Text, ' ');
    }

    /**
     * نمایش پنجره DialogSpeakBox
     */
    public static void SpeakBox(Context Context, boolean ClickType, final android.view.View View, final boolean ChangeRegular) {
        // Builds the dialog and runs it immediately.
        new DialogSpeakBox(Context, ClickType, View, ChangeRegular).Run();
    }

    public static int At(String Pattern, String Text, Object OccurencePos) {
        // Returns the start index of the given one-based occurrence, or -1. Matches may overlap
        // because i advances by one, so At("aa", "aaaa", 2) gives 1. An occurrence of 0 or less
        // never matches.
        int Found = 0;
        int PatternLength = Pattern.length();
        int OccurencePosCount = Convert.ToInt(OccurencePos);

        for (int i = 0; i < Text.length() - PatternLength + 1; i++) {
            String Str = Text.substring(i, i + PatternLength);

            if (Str.equals(Pattern)) {
                if (++Found == OccurencePosCount) {
                    return i;
                }
            }
        }

        return -1;
    }

    public static int At(String Pattern, String Text) {
        // Finds the first occurrence.
        return At(Pattern, Text, 1);
    }

    /**
     * پخش صدای کلیک برای یک نما
     *
     * @param View
     */
    public static void ClickVoice(android.view.View View) {
        // Plays only if sound effects are enabled for the view.
        View.playSoundEffect(android.view.SoundEffectConstants.CLICK);
    }

    public static String HalfSpace() {
        // Returns U+200C, the zero-width non-joiner, which Hooshmand adds to its removal set.
        return "\u200c";
    }

    public static String NewLine() {
        // A fixed CRLF on every platform, used by SaveFile and TextFormatFromResources.
        return "\r\n";
    }

}
