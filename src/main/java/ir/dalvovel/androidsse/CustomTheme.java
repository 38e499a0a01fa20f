/*
 * Holds one theme's colours, corner radius, stroke and padding, and paints view backgrounds with
 * them. An integer mode picks the palette: -1 is dialog, 0 is normal, 1 is dark, and
 * transparentIndex is fully transparent. colorsFor maps the mode to three colours, createDrawable
 * turns them into a vertical gradient, and applyBackground decides whether to use that gradient, a
 * flat colour, or nothing. The static helpers resolve boolean and colour attributes from an
 * Android theme. The dp-valued fields are scaled by display density only at drawing time.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.StyleRes;

public class CustomTheme {
    public CustomTheme() {
    }
    public long PK = -1;
    public String Name = "";

    @ColorInt
    public int SimpleColor = Color.parseColor("#000000");

    @ColorInt
    public int DialogStart = Color.parseColor("#000000");

    @ColorInt
    public int DialogCenter = Color.parseColor("#FFFFFF");

    @ColorInt
    public int DialogEnd = Color.parseColor("#000000");

    @ColorInt
    public int Start = Color.parseColor("#000000");

    @ColorInt
    public int Center = Color.parseColor("#FFFFFF");

    @ColorInt
    public int End = Color.parseColor("#000000");

    @ColorInt
    public int DarkStart = Color.parseColor("#000000");

    @ColorInt
    public int DarkCenter = Color.parseColor("#FFFFFF");

    @ColorInt
    public int DarkEnd = Color.parseColor("#000000");

    /**
     * Corner radius in dp. For example, 8 at density 2 becomes 16 px.
     */
    public float Radius = 8;

    /**
     * Stroke width in dp, truncated to whole pixels after scaling. For example, 1.5 at density 1.5
     * gives 2.25, which becomes 2 px.
     */
    public float StrokeWidth = 1.5f;

    @ColorInt
    public int StrokeColor = Color.parseColor("#C8C8C8");

    /**
     * Border colour used only when the mode is transparentIndex.
     */
    @ColorInt
    public int StrokeColorTransparent = Color.rgb(128, 128, 128);

    /**
     * Padding in dp, applied to all four sides. For example, 4 at density 3 gives 12 px.
     */
    public float Padding = 4;

    /**
     * Resolves the attribute with references followed. Any nonzero data word counts as true.
     */
    public static boolean GetBoolean(Resources.Theme ResourcesTheme, int v) {
        TypedValue typedValue = new TypedValue();
        ResourcesTheme.resolveAttribute(v, typedValue, true);
        return typedValue.data != 0;
    }

    public static boolean GetBoolean(Context context, int v) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(v, typedValue, true);
        return typedValue.data != 0;
    }

    /**
     * Returns the raw data word, which is a colour only when the attribute resolves to a colour
     * value.
     */
    public static int GetColor(Resources.Theme ResourcesTheme, int v) {
        TypedValue typedValue = new TypedValue();
        ResourcesTheme.resolveAttribute(v, typedValue, true);
        return typedValue.data;
    }

    public static int GetColor(Context context, int v) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(v, typedValue, true);
        return typedValue.data;
    }

    /**
     * Builds a fresh theme from the context's resources and applies the style with force set, so
     * its values override any already present.
     */
    public static Resources.Theme GetTheme(Context context, @StyleRes int id) {
        Resources.Theme resourcesTheme = context.getResources().newTheme();
        resourcesTheme.applyStyle(id, true);
        return resourcesTheme;
    }

    /**
     * Three equal colours produce a solid fill. Here the stroke width is used as raw pixels
     * without density scaling, and no corner radius is set.
     */
    public Drawable GetDrawable(@ColorInt int Color, int StrokeWidth) {
        int colors[];
        colors = new int[]{Color, Color, Color};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        drawable.setStroke(StrokeWidth, StrokeColor);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return drawable;
    }

    public void TuneCardGradient(View view) {
        // Card backgrounds use SimpleColor with a 1 px border in StrokeColor.
        view.setBackground(GetDrawable(SimpleColor, 1));
    }

    public void TuneGradient(View view, boolean setPadding) {
        TuneGradient(view, setPadding, false);
    }

    public void TuneDialogGradient(View view, boolean setPadding) {
        TuneDialogGradient(view, setPadding, false);
    }

    public void TuneDarkGradient(View view, boolean setPadding) {
        TuneDarkGradient(view, setPadding, false);
    }

    public void TuneGradient(View view, boolean setPadding, boolean transparent) {
        // All three Tune paths always request rounded corners. The transparent flag only swaps the
        // palette.
        applyBackground(view, transparent ? transparentIndex : 0, setPadding, true);
    }

    public void TuneDialogGradient(View view, boolean setPadding, boolean transparent) {
        applyBackground(view, transparent ? transparentIndex : -1, setPadding, true);
    }

    public void TuneDarkGradient(View view, boolean setPadding, boolean transparent) {
        applyBackground(view, transparent ? transparentIndex : 1, setPadding, true);
    }

    /**
     * Sentinel mode, checked before -1, 0 and 1 in colorsFor. Setting it to one of those values
     * would hide that palette.
     */
    public int transparentIndex = -99;
    public final int[] colorsFor(int mode) {
        if (mode == transparentIndex) {
            return new int[]{Color.argb(0, 0, 0, 0), Color.argb(0, 0, 0, 0), Color.argb(0, 0, 0, 0)};
        }
        if (mode == -1) {
            return new int[]{DialogStart, DialogCenter, DialogEnd};
        }
        if (mode == 0) {
            return new int[]{Start, Center, End};
        }
        if (mode == 1) {
            return new int[]{DarkStart, DarkCenter, DarkEnd};
        }
        // Any other mode produces no colour array.
        return null;
    }
    public Drawable createDrawable(DisplayMetrics dm, int mode, boolean roundedCorners) {
        int[] colors = colorsFor(mode);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // Without rounded corners the drawable has neither a radius nor a border.
        if (roundedCorners) {
            drawable.setCornerRadius(Radius * dm.density);
            int strokeColor = (mode == transparentIndex) ? StrokeColorTransparent : StrokeColor;
            drawable.setStroke((int) (StrokeWidth * dm.density), strokeColor);
        }
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return drawable;
    }
    public void applyBackground(View view, int mode, boolean setPadding, boolean roundedCorners) {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();

        // A plain ColorDrawable background is replaced by the flat SimpleColor instead of a
        // gradient, unless the mode is transparent. A view with no background is left without one.
        // Only other backgrounds receive the gradient.
        if (mode != transparentIndex && (view.getBackground() instanceof ColorDrawable)) {
            view.setBackgroundColor(SimpleColor);
        } else if (view.getBackground() != null) {
            view.setBackground(createDrawable(dm, mode, roundedCorners));
        }

        if (setPadding) {
            int padding = (int) (Padding * dm.density);
            view.setPadding(padding, padding, padding, padding);
        }
    }
}
