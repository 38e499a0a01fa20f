package ir.dalvovel.androidsse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class CustomThemeList {
    public List<CustomTheme> themes = new ArrayList<>();
    public int selectedIndex = -1;

    public CustomThemeList() {
    }

    /**
     * لیست تمام تم‌ها را برمی‌گرداند.
     */
    public List<CustomTheme> ListTheme() {
        return themes;
    }

    /**
     * جایگزینی کامل لیست تم‌ها.
     */
    public void ListTheme(List<CustomTheme> value) {
        themes = value;
    }

    /**
     * شاخص تم انتخاب‌شده را برمی‌گرداند.
     */
    public int PK() {
        return selectedIndex;
    }

    /**
     * تعیین تم انتخاب‌شده. مقادیر منفی به -1 نرمال می‌شوند.
     */
    public void PK(int index) {
        selectedIndex = index < 0 ? -1 : index;
    }

    /**
     * بکگراند سفارشی با رنگ سالید و حاشیه دلخواه می‌سازد.
     *
     * @param dm          معیارهای نمایش برای محاسبه مقیاس چگالی
     * @param radius      شعاع گوشه‌ها به dp
     * @param strokeWidth ضخامت حاشیه به dp؛ اگر منفی یا صفر باشد حاشیه اعمال نمی‌شود
     * @param strokeColor رنگ حاشیه
     * @param backColor   رنگ داخلی پس‌زمینه
     */
    public Drawable GetDrawable(DisplayMetrics dm, float radius, float strokeWidth, @ColorInt int strokeColor, int backColor) {
        int[] colors;
        colors = new int[]{backColor, backColor};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        if (strokeWidth > 0) {
            float density = dm.density;
            drawable.setCornerRadius(radius * density);
            drawable.setStroke((int) (strokeWidth * density), strokeColor);
        }
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return drawable;
    }

    public void TuneGradient(View view) {
        int currentIndex = PK();
        CustomTheme currentTheme = ListTheme().get(currentIndex);
        currentTheme.applyBackground(view, 0, false, false);
    }

    public void TuneDialogGradient(View view) {
        int currentIndex = PK();
        CustomTheme currentTheme = ListTheme().get(currentIndex);
        currentTheme.applyBackground(view, -1, false, false);
    }

    public Drawable GetDrawable(Context context, int mode, boolean roundedCorners) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int currentIndex = PK();
        CustomTheme currentTheme = ListTheme().get(currentIndex);
        return currentTheme.createDrawable(dm, mode, roundedCorners);
    }

}
