/*
 * A radio button that carries a long key, PK, which can be read from XML, and that reports gaining
 * and losing focus to an optional IFieldOnEnterExit handler. YRadioGroup creates these buttons,
 * sets the PK and shares its handler with them.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

public class YRadioButton extends AppCompatRadioButton {

    public long pk = 0L;
    public IFieldOnEnterExit OnEnterExit;

    public YRadioButton(Context context) {
        super(context);
        initFocusListener();
    }

    public YRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only views inflated from XML read the PK attribute; the plain constructor keeps the key
        // at 0.
        loadAttributes(attrs);
        initFocusListener();
    }

    public final void loadAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.YRadioButton);
        // The attribute is read as an int, using the current key as the default, and then widened
        // to long.
        PK(typedArray.getInt(R.styleable.YRadioButton_PK, (int) this.pk));
        typedArray.recycle();
    }

    public long PK() {
        return pk;
    }

    public void PK(long pk) {
        this.pk = pk;
    }

    public static void dispatchFocus(YRadioButton rb, boolean hasFocus) {
        rb.notifyEnterExit(hasFocus);
    }

    public final void notifyEnterExit(boolean hasFocus) {
        // Reads the field into a local once, so the null check and the call both use the same
        // handler.
        IFieldOnEnterExit exit = OnEnterExit;
        if (exit != null) {
            if (hasFocus) {
                exit.OnEnter(this);
            } else {
                exit.OnExit(this);
            }
        }
    }

    public final void initFocusListener() {
        this.setFocusable(true);
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // When the button gains focus it requests focus again, and then the enter or exit
                // handler is told.
                if (b) view.requestFocus();
                dispatchFocus(YRadioButton.this, b);
            }
        });
    }
}
