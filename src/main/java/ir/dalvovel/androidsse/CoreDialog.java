/*
 * Dialog that hides its window title in both constructors. Theme 0 falls back to the context's
 * default dialog theme.
 */
package ir.dalvovel.androidsse;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

public class CoreDialog extends Dialog {

    public CoreDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Must run before any content view is set, so it belongs in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CoreDialog(@NonNull Context context) {
        this(context, 0);
    }

}
