/*
 * Turns a theme index kept in the app settings into Android style resources and color sets, then
 * pushes the resulting colors, flags and backgrounds into the shared PublicMember.Default widget
 * settings. initThemes builds the static themeList of twenty CustomTheme entries, each at the list
 * position equal to its PK, and hands the stored index to that list. The gradient and drawable
 * helpers touch the list only when the stored index is non-negative. applyThemeStyle overlays the
 * matching style on an activity's theme, and the style methods near the end read theme attributes
 * from a context and write each widget family's defaults. showThemePicker ties these together: it
 * saves the chosen index, reapplies the style, reinitializes the app and recreates the activity.
 */
package ir.dalvovel.accutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import ir.dalvovel.androidsse.BackgroundStyle;
import ir.dalvovel.androidsse.CardSection;
import ir.dalvovel.androidsse.ClickEvent;
import ir.dalvovel.androidsse.Colors;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.CustomTheme;
import ir.dalvovel.androidsse.CustomThemeList;
import ir.dalvovel.androidsse.DialogFarsiYMDModel;
import ir.dalvovel.androidsse.Font;
import ir.dalvovel.androidsse.LinkerFillMode;
import ir.dalvovel.androidsse.PublicMember;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSetKey;

/**
 * Declared abstract with only static members, so it cannot be instantiated and is used through the
 * class name.
 */
public abstract class ThemeHelper {
    /**
     * Stays null until initThemes assigns it, so any helper that reaches it with a non-negative
     * stored index before that call throws a NullPointerException. Entries are looked up by
     * position, so its order has to match the index mapping in getThemeStyleRes.
     */
    public static CustomThemeList themeList;

    /**
     * Builds a fresh list on each call and replaces the reference held in themeList. The context
     * is needed only so fillThemeList can resolve each style's simple_back_color.
     */
    public static void initThemes(Context context) {
        themeList = new CustomThemeList();
        // Filling comes first, so the list already holds all twenty entries when the stored index
        // is handed to it on the next line.
        fillThemeList(context, themeList);
        // The raw settings value goes to the list's PK unchanged, negative values included.
        themeList.PK(getCurrentThemeIndex());
    }

    // Stored theme index from the app settings; negative means no custom theme.
    public static int getCurrentThemeIndex() {
        return AccUtil.CompanyInfo.getAppSetInt(AppSetKey.Theme);
    }

    public static void setCurrentThemeIndex(int index) {
        // Writes under the same AppSetKey.Theme key that getCurrentThemeIndex reads, so a save
        // followed by a read returns the new index. It does not touch any activity or themeList;
        // the picker follows it with applyActivityTheme and a recreate.
        AccUtil.CompanyInfo.updateAppSetByKey(AppSetKey.Theme, index);
    }

    /**
     * Reads the index from settings on every call instead of caching it, so it reflects a value
     * saved a moment earlier by setCurrentThemeIndex.
     */
    public static void applyActivityTheme(Activity activity) {
        applyThemeStyle(activity, getCurrentThemeIndex());
    }

    // Unknown indexes fall back to the default style.
    public static int getThemeStyleRes(int themeIndex) {
        // Maps the index straight to a style resource. -1 is checked first, 0 through 19 each have
        // their own style, and every other value falls through to the default at the end. Example:
        // 7 returns AppTheme_PK_7, while 20 or -5 returns AppTheme_PK_Default.
        if (themeIndex == -1) {
            return R.style.AppTheme_PK_Default;
        }
        int theme = themeIndex;
        if (theme == 0) {
            return R.style.AppTheme_PK_0;
        }
        if (theme == 1) {
            return R.style.AppTheme_PK_1;
        }
        if (theme == 2) {
            return R.style.AppTheme_PK_2;
        }
        if (theme == 3) {
            return R.style.AppTheme_PK_3;
        }
        if (theme == 4) {
            return R.style.AppTheme_PK_4;
        }
        if (theme == 5) {
            return R.style.AppTheme_PK_5;
        }
        if (theme == 6) {
            return R.style.AppTheme_PK_6;
        }
        if (theme == 7) {
            return R.style.AppTheme_PK_7;
        }
        if (theme == 8) {
            return R.style.AppTheme_PK_8;
        }
        if (theme == 9) {
            return R.style.AppTheme_PK_9;
        }
        if (theme == 10) {
            return R.style.AppTheme_PK_10;
        }
        if (theme == 11) {
            return R.style.AppTheme_PK_11;
        }
        if (theme == 12) {
            return R.style.AppTheme_PK_12;
        }
        if (theme == 13) {
            return R.style.AppTheme_PK_13;
        }
        if (theme == 14) {
            return R.style.AppTheme_PK_14;
        }
        if (theme == 15) {
            return R.style.AppTheme_PK_15;
        }
        if (theme == 16) {
            return R.style.AppTheme_PK_16;
        }
        if (theme == 17) {
            return R.style.AppTheme_PK_17;
        }
        if (theme == 18) {
            return R.style.AppTheme_PK_18;
        }
        if (theme == 19) {
            return R.style.AppTheme_PK_19;
        }
        // Out-of-range indexes land here, so a bad stored setting still yields a usable style
        // rather than an exception.
        return R.style.AppTheme_PK_Default;
    }

    /**
     * Resources.Theme.applyStyle with force set to true lets the chosen style's attribute values
     * replace any already present in the activity's theme. Views that were inflated earlier keep
     * the values they resolved then, which is why the picker recreates the activity afterwards.
     */
    public static void applyThemeStyle(Activity activity, int themeIndex) {
        activity.getTheme().applyStyle(getThemeStyleRes(themeIndex), true);
    }

    /**
     * Chooses between the two gradient helpers of the selected CustomTheme. Body sections get
     * TuneGradient and every other CardSection gets TuneDarkGradient, both with false as the
     * second argument. When no custom theme is stored, the view is left untouched.
     */
    public static void tuneCardGradient(CardSection section, View view) {
        int i = getCurrentThemeIndex();
        // The stored index is used directly as a list position. This works because fillThemeList
        // adds entries in PK order 0 to 19; a stored value of 20 or more would fall outside the
        // list.
        if (i >= 0) {
            if (section == CardSection.Body) {
                themeList.ListTheme().get(i).TuneGradient(view, false);
            } else {
                // Any section other than Body takes the dark gradient, not only the ones named
                // elsewhere.
                themeList.ListTheme().get(i).TuneDarkGradient(view, false);
            }
        }
    }

    /**
     * The stored index only gates the call and is not passed on, so the list-level TuneGradient
     * decides which entry's colors apply to the view.
     */
    public static void tuneGradient(View view) {
        int i = getCurrentThemeIndex();
        if (i >= 0) {
            themeList.TuneGradient(view);
        }
    }

    /**
     * Makes the same list-level TuneGradient call under the same non-negative check as
     * tuneGradient.
     */
    public static void tuneGradientSecondary(View view) {
        int i = getCurrentThemeIndex();
        if (i >= 0) {
            themeList.TuneGradient(view);
        }
    }

    /**
     * Opens the app's theme dialog and wires up its selection callback. The dialog reports the
     * chosen theme as the first callback argument.
     */
    public static void showThemePicker(final Activity activity) {
        AppDialogStyle style = new AppDialogStyle(activity);
        style.SelectClick = new ClickEvent() {
            @Override
            public void Click(Object... args) {
                // Convert.ToInt turns the first argument into the index. The next steps must stay
                // in this order: applyActivityTheme reads the index back from settings, so the
                // save has to come first. initializeApp then runs with the new style already on
                // this activity.
                int theme = Convert.ToInt(args[0]);
                setCurrentThemeIndex(theme);
                applyActivityTheme(activity);
                AccUtil.AppInitializer.initializeApp(activity);
                // Recreating rebuilds the activity's views so they resolve their attributes
                // against the style applied just above. It comes last so nothing runs on the old
                // instance after it.
                activity.recreate();
            }
        };
        // SelectClick is assigned before show, so even an immediate selection reaches the
        // callback.
        style.show();
    }

    /**
     * Returns the bundled transparent bordered background when no custom theme is stored.
     * Otherwise it builds one through themeList.GetDrawable, passing the display metrics, 6 and 1
     * as the float arguments, and the border color ahead of the back color.
     */
    public static Drawable createLinkerDialogCaptionBackground(Context context) {
        Drawable back = Convert.Resources.ToDrawable(R.drawable.app_back_data_entry_with_border_transparent);
        int i = getCurrentThemeIndex();
        if (i >= 0) {
            // Both colors come from the linker_dialog_caption attributes and are read only on the
            // custom-theme path, so the default drawable never depends on them.
            int colorBack = CustomTheme.GetColor(context, R.attr.linker_dialog_caption_back_color);
            int colorBorder = CustomTheme.GetColor(context, R.attr.linker_dialog_caption_border_color);
            back = themeList.GetDrawable(context.getResources().getDisplayMetrics(), 6.0F, 1.0F, colorBorder, colorBack);
        }
        return back;
    }

    /**
     * Unlike the background builders, this fore color is read the same way whether or not a custom
     * theme is stored.
     */
    public static int getLinkerDialogCaptionForeColor(Context context) {
        int result = CustomTheme.GetColor(context, R.attr.linker_dialog_caption_fore_color);
        return result;
    }

    /**
     * Returns the linker_dialog_select2 flag as CustomTheme.GetBoolean reads it.
     * isLinkerActivitySelect below does the same for linker_activity_select2.
     */
    public static boolean isLinkerDialogSelect(Context context) {
        boolean result = CustomTheme.GetBoolean(context, R.attr.linker_dialog_select2);
        return result;
    }

    public static boolean isLinkerActivitySelect(Context context) {
        boolean result = CustomTheme.GetBoolean(context, R.attr.linker_activity_select2);
        return result;
    }

    /**
     * A fixed size passed to the linker Font in styleLinker; it does not vary with the stored
     * theme.
     */
    public static float getLinkerTextSize() {
        return 15;
    }

    /**
     * Reads the same linker_edit_fore_color attribute that styleLinker applies as the linker's
     * edit fore color.
     */
    public static int getLinkerEditForeColor(Context context) {
        int result = CustomTheme.GetColor(context, R.attr.linker_edit_fore_color);
        return result;
    }

    /**
     * Follows the same pattern as the dialog caption builder but uses the linker_caption
     * attributes. styleLinker installs the result as the default caption background.
     */
    public static Drawable createLinkerCaptionBackground(Context context) {
        Drawable back = Convert.Resources.ToDrawable(R.drawable.app_back_data_entry_with_border_transparent);
        int i = getCurrentThemeIndex();
        if (i >= 0) {
            int colorBack = CustomTheme.GetColor(context, R.attr.linker_caption_back_color);
            int colorBorder = CustomTheme.GetColor(context, R.attr.linker_caption_border_color);
            back = themeList.GetDrawable(context.getResources().getDisplayMetrics(), 6.0F, 1.0F, colorBorder, colorBack);
        }
        return back;
    }

    /**
     * Starts from the bordered drawable. With a custom theme it builds a replacement from fixed
     * colors instead of theme attributes, using 8 rather than 6 as the first float argument.
     */
    public static Drawable createLinkerEditBackground(Context context) {
        Drawable back = Convert.Resources.ToDrawable(R.drawable.app_back_data_entry_with_border);
        int i = getCurrentThemeIndex();
        if (i >= 0) {
            // Despite its name, this rgb value, with all three channels at 180, goes in the slot
            // where the caption builders pass their border color, and white goes in the back slot.
            int colorBack = Color.rgb(180, 180, 180);
            back = themeList.GetDrawable(context.getResources().getDisplayMetrics(), 8.0F, 1.0F, colorBack, Colors.White());
        }
        return back;
    }

    /**
     * A fixed height applied to every linker through styleLinker.
     */
    public static int getLinkerHeight() {
        return 30;
    }

    /**
     * Used as the cell view shape color in styleCellView. styleSheet sets its selection back
     * colors to the same Colors.LightYellow value separately.
     */
    public static int getDefaultHighlightColor() {
        return Colors.LightYellow();
    }

    /**
     * Reads line_center_color from the context with no theme-index check.
     */
    public static int getLineCenterColor(Context context) {
        int result = CustomTheme.GetColor(context, R.attr.line_center_color);
        return result;
    }

    /**
     * Builds twenty theme entries in PK order 0 to 19 and hands them over with a single ListTheme
     * call at the end. The parameter shadows the static field, so the list filled is whichever one
     * the caller passes; initThemes passes its newly created list. Each entry sets three dialog
     * colors, three plain colors and three dark colors, plus a stroke color on every entry except
     * PK 1.
     */
    public static void fillThemeList(Context context, CustomThemeList themeList) {
        List<CustomTheme> listTheme = new ArrayList<>();
        CustomTheme theme = new CustomTheme();
        // PK does three jobs: it is the list position, the key passed to getThemeStyleRes, and the
        // value the picker stores. Adding or reordering an entry means keeping all three in step.
        theme.PK = 0L;
        // Every Name joins the same escaped prefix to an escaped suffix that differs per entry.
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0634\u0628";
        // SimpleColor is read from the style that getThemeStyleRes returns for this PK, via the
        // theme CustomTheme.GetTheme builds from the context. Each entry's SimpleColor is
        // therefore the simple_back_color of the style applyThemeStyle would apply for that index.
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        // Color.parseColor reads six-digit values as fully opaque RGB. Each family (Dialog, plain
        // and Dark) is set in Start, Center, End order.
        theme.DialogStart = Color.parseColor("#323232");
        theme.DialogCenter = Color.parseColor("#323232");
        theme.DialogEnd = Color.parseColor("#323232");
        theme.Start = Color.parseColor("#000000");
        theme.Center = Color.parseColor("#000000");
        theme.End = Color.parseColor("#000000");
        theme.DarkStart = Color.parseColor("#000000");
        theme.DarkCenter = Color.parseColor("#000000");
        theme.DarkEnd = Color.parseColor("#000000");
        theme.StrokeColor = Color.parseColor("#404040");
        listTheme.add(theme);

        theme = new CustomTheme();
        // This entry assigns no StrokeColor, so that field keeps whatever value a new CustomTheme
        // starts with.
        theme.PK = 1L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0631\u0648\u0634\u0646";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#FFFFFF");
        theme.DialogCenter = Color.parseColor("#FFFFFF");
        theme.DialogEnd = Color.parseColor("#FFFFFF");
        theme.Start = Color.parseColor("#FFFFFF");
        theme.Center = Color.parseColor("#FFFFFF");
        theme.End = Color.parseColor("#FFFFFF");
        theme.DarkStart = Color.parseColor("#FFFFFF");
        theme.DarkCenter = Color.parseColor("#FFFFFF");
        theme.DarkEnd = Color.parseColor("#FFFFFF");
        listTheme.add(theme);

        // From here on, every entry follows the same field order; only the hex values and the name
        // suffix change, apart from the notes at PK 1 and PK 19.
        theme = new CustomTheme();
        theme.PK = 2L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0628\u0646\u0641\u0634";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        // Every entry except PK 19 uses the same value for Start and End within each family, with
        // only Center differing.
        theme.DialogStart = Color.parseColor("#EDC3F3");
        theme.DialogCenter = Color.parseColor("#F2DDF5");
        theme.DialogEnd = Color.parseColor("#EDC3F3");
        theme.Start = Color.parseColor("#640474");
        theme.Center = Color.parseColor("#B768C4");
        theme.End = Color.parseColor("#640474");
        theme.DarkStart = Color.parseColor("#640474");
        theme.DarkCenter = Color.parseColor("#B768C4");
        theme.DarkEnd = Color.parseColor("#640474");
        theme.StrokeColor = Color.parseColor("#2C0133");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 3L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0622\u0628\u06cc \u0622\u0633\u0645\u0627\u0646\u06cc";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#FFF8DC");
        theme.DialogCenter = Color.parseColor("#FFFFFF");
        theme.DialogEnd = Color.parseColor("#FFF8DC");
        theme.Start = Color.parseColor("#65CFFD");
        theme.Center = Color.parseColor("#9FE1FE");
        theme.End = Color.parseColor("#65CFFD");
        theme.DarkStart = Color.parseColor("#1EB6F8");
        theme.DarkCenter = Color.parseColor("#83D8FE");
        theme.DarkEnd = Color.parseColor("#1EB6F8");
        theme.StrokeColor = Color.parseColor("#4DBEEF");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 4L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0647\u0644\u0648\u06cc\u06cc";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#FFF8DC");
        theme.DialogCenter = Color.parseColor("#FFFFFF");
        theme.DialogEnd = Color.parseColor("#FFF8DC");
        theme.Start = Color.parseColor("#FE7F57");
        theme.Center = Color.parseColor("#F5C2B3");
        theme.End = Color.parseColor("#FE7F57");
        theme.DarkStart = Color.parseColor("#FF5722");
        theme.DarkCenter = Color.parseColor("#F9B29C");
        theme.DarkEnd = Color.parseColor("#FF5722");
        theme.StrokeColor = Color.parseColor("#DE3C09");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 5L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0632\u0631\u062f \u0637\u0644\u0627\u06cc\u06cc";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#FDEE6E");
        theme.DialogCenter = Color.parseColor("#F9F5D0");
        theme.DialogEnd = Color.parseColor("#FDEE6E");
        theme.Start = Color.parseColor("#FFC107");
        theme.Center = Color.parseColor("#FDE193");
        theme.End = Color.parseColor("#FFC107");
        theme.DarkStart = Color.parseColor("#FFC107");
        theme.DarkCenter = Color.parseColor("#FDE193");
        theme.DarkEnd = Color.parseColor("#FFC107");
        theme.StrokeColor = Color.parseColor("#CA9A0A");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 6L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0635\u0648\u0631\u062a\u06cc";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#FFF8DC");
        theme.DialogCenter = Color.parseColor("#FFFFFF");
        theme.DialogEnd = Color.parseColor("#FFF8DC");
        theme.Start = Color.parseColor("#FF6496");
        theme.Center = Color.parseColor("#FDAFC8");
        theme.End = Color.parseColor("#FF6496");
        theme.DarkStart = Color.parseColor("#FF6496");
        theme.DarkCenter = Color.parseColor("#FDAFC8");
        theme.DarkEnd = Color.parseColor("#FF6496");
        theme.StrokeColor = Color.parseColor("#D81655");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 7L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0622\u0628\u06cc \u06a9\u0627\u0631\u0628\u0646\u06cc";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#FFF8DC");
        theme.DialogCenter = Color.parseColor("#FFFFFF");
        theme.DialogEnd = Color.parseColor("#FFF8DC");
        theme.Start = Color.parseColor("#031EB7");
        theme.Center = Color.parseColor("#6279FC");
        theme.End = Color.parseColor("#031EB7");
        theme.DarkStart = Color.parseColor("#031EB7");
        theme.DarkCenter = Color.parseColor("#6279FC");
        theme.DarkEnd = Color.parseColor("#031EB7");
        theme.StrokeColor = Color.parseColor("#03126A");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 8L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0644\u06cc\u0645\u0648\u06cc\u06cc";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#CDDC39");
        theme.DialogCenter = Color.parseColor("#F9F5D0");
        theme.DialogEnd = Color.parseColor("#CDDC39");
        theme.Start = Color.parseColor("#CDDC39");
        theme.Center = Color.parseColor("#EAF1A3");
        theme.End = Color.parseColor("#CDDC39");
        theme.DarkStart = Color.parseColor("#AFBC32");
        theme.DarkCenter = Color.parseColor("#D9E93F");
        theme.DarkEnd = Color.parseColor("#AFBC32");
        theme.StrokeColor = Color.parseColor("#A2AE2F");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 9L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0633\u0628\u0632\u0622\u0628\u06cc";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#D4F4F1");
        theme.DialogCenter = Color.parseColor("#ECFCFA");
        theme.DialogEnd = Color.parseColor("#D4F4F1");
        theme.Start = Color.parseColor("#027066");
        theme.Center = Color.parseColor("#39BBAF");
        theme.End = Color.parseColor("#027066");
        theme.DarkStart = Color.parseColor("#027066");
        theme.DarkCenter = Color.parseColor("#39BBAF");
        theme.DarkEnd = Color.parseColor("#027066");
        theme.StrokeColor = Color.parseColor("#01312C");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 10L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0646\u0633\u06a9\u0627\u0641\u0647\u200c\u0627\u06cc";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#F1DCA7");
        theme.DialogCenter = Color.parseColor("#F2ECDD");
        theme.DialogEnd = Color.parseColor("#F1DCA7");
        theme.Start = Color.parseColor("#B79153");
        theme.Center = Color.parseColor("#F1DCA7");
        theme.End = Color.parseColor("#B79153");
        theme.DarkStart = Color.parseColor("#B79153");
        theme.DarkCenter = Color.parseColor("#F1DCA7");
        theme.DarkEnd = Color.parseColor("#B79153");
        theme.StrokeColor = Color.parseColor("#9B7331");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 11L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0632\u0645\u0631\u062f\u06cc";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#FFF8DC");
        theme.DialogCenter = Color.parseColor("#FFFFFF");
        theme.DialogEnd = Color.parseColor("#FFF8DC");
        theme.Start = Color.parseColor("#0D6B12");
        theme.Center = Color.parseColor("#33B239");
        theme.End = Color.parseColor("#0D6B12");
        theme.DarkStart = Color.parseColor("#0D6B12");
        theme.DarkCenter = Color.parseColor("#33B239");
        theme.DarkEnd = Color.parseColor("#0D6B12");
        theme.StrokeColor = Color.parseColor("#024605");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 12L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0641\u06cc\u0631\u0648\u0632\u0647\u200c\u0627\u06cc";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#00F5F5");
        theme.DialogCenter = Color.parseColor("#BBF3F3");
        theme.DialogEnd = Color.parseColor("#00F5F5");
        theme.Start = Color.parseColor("#00E6E6");
        theme.Center = Color.parseColor("#A1F8F8");
        theme.End = Color.parseColor("#00E6E6");
        theme.DarkStart = Color.parseColor("#00E6E6");
        theme.DarkCenter = Color.parseColor("#A1F8F8");
        theme.DarkEnd = Color.parseColor("#00E6E6");
        theme.StrokeColor = Color.parseColor("#03B3B3");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 13L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0632\u06cc\u062a\u0648\u0646\u06cc \u06a9\u0645\u200c\u0631\u0646\u06af";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#E1E122");
        theme.DialogCenter = Color.parseColor("#FFFFC8");
        theme.DialogEnd = Color.parseColor("#E1E122");
        theme.Start = Color.parseColor("#C2C204");
        theme.Center = Color.parseColor("#DEDE6C");
        theme.End = Color.parseColor("#C2C204");
        theme.DarkStart = Color.parseColor("#A5A502");
        theme.DarkCenter = Color.parseColor("#DEDE3C");
        theme.DarkEnd = Color.parseColor("#A5A502");
        theme.StrokeColor = Color.parseColor("#959504");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 14L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0633\u0645\u0627\u0642\u06cc";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#FFF8DC");
        theme.DialogCenter = Color.parseColor("#FFFFFF");
        theme.DialogEnd = Color.parseColor("#FFF8DC");
        theme.Start = Color.parseColor("#AA2828");
        theme.Center = Color.parseColor("#B35656");
        theme.End = Color.parseColor("#AA2828");
        theme.DarkStart = Color.parseColor("#900404");
        theme.DarkCenter = Color.parseColor("#902929");
        theme.DarkEnd = Color.parseColor("#900404");
        theme.StrokeColor = Color.parseColor("#601717");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 15L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0635\u0648\u0631\u062a\u06cc \u06a9\u0645\u200c\u0631\u0646\u06af";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#FFDCDC");
        theme.DialogCenter = Color.parseColor("#FFF5F5");
        theme.DialogEnd = Color.parseColor("#FFDCDC");
        theme.Start = Color.parseColor("#FFB4B4");
        theme.Center = Color.parseColor("#FFC8C8");
        theme.End = Color.parseColor("#FFB4B4");
        theme.DarkStart = Color.parseColor("#FFB4B4");
        theme.DarkCenter = Color.parseColor("#FFC8C8");
        theme.DarkEnd = Color.parseColor("#FFB4B4");
        theme.StrokeColor = Color.parseColor("#ED9696");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 16L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0632\u06cc\u062a\u0648\u0646\u06cc \u067e\u0631\u0631\u0646\u06af";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#D4E157");
        theme.DialogCenter = Color.parseColor("#F9FECE");
        theme.DialogEnd = Color.parseColor("#D4E157");
        theme.Start = Color.parseColor("#573A0F");
        theme.Center = Color.parseColor("#9A8C0E");
        theme.End = Color.parseColor("#573A0F");
        theme.DarkStart = Color.parseColor("#573A0F");
        theme.DarkCenter = Color.parseColor("#827508");
        theme.DarkEnd = Color.parseColor("#573A0F");
        theme.StrokeColor = Color.parseColor("#201606");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 17L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0633\u062f\u0631\u06cc";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#E4FA14");
        theme.DialogCenter = Color.parseColor("#F5FFC8");
        theme.DialogEnd = Color.parseColor("#E4FA14");
        theme.Start = Color.parseColor("#596201");
        theme.Center = Color.parseColor("#8B9903");
        theme.End = Color.parseColor("#596201");
        theme.DarkStart = Color.parseColor("#596201");
        theme.DarkCenter = Color.parseColor("#8B9903");
        theme.DarkEnd = Color.parseColor("#596201");
        theme.StrokeColor = Color.parseColor("#303503");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 18L;
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u0646\u0642\u0631\u0647\u200c\u0627\u06cc";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#C8C8C8");
        theme.DialogCenter = Color.parseColor("#FFFFFF");
        theme.DialogEnd = Color.parseColor("#C8C8C8");
        theme.Start = Color.parseColor("#C8C8C8");
        theme.Center = Color.parseColor("#FFFFFF");
        theme.End = Color.parseColor("#C8C8C8");
        theme.DarkStart = Color.parseColor("#C8C8C8");
        theme.DarkCenter = Color.parseColor("#FFFFFF");
        theme.DarkEnd = Color.parseColor("#C8C8C8");
        theme.StrokeColor = Color.parseColor("#B4B4B4");
        listTheme.add(theme);

        theme = new CustomTheme();
        theme.PK = 19L;
        // The last entry, PK 19, is the only one whose Start, Center and End differ from one
        // another in all three families.
        theme.Name = "\u0627\u0633\u062a\u0627\u06cc\u0644 " + "\u067e\u0631\u0686\u0645 \u0627\u06cc\u0631\u0627\u0646";
        theme.SimpleColor = CustomTheme.GetColor(CustomTheme.GetTheme(context, getThemeStyleRes((int) theme.PK)), R.attr.simple_back_color);
        theme.DialogStart = Color.parseColor("#89E68D");
        theme.DialogCenter = Color.parseColor("#F0F0F0");
        theme.DialogEnd = Color.parseColor("#FF8F8F");
        theme.Start = Color.parseColor("#89E68D");
        theme.Center = Color.parseColor("#F0F0F0");
        theme.End = Color.parseColor("#FF8F8F");
        theme.DarkStart = Color.parseColor("#89E68D");
        theme.DarkCenter = Color.parseColor("#F0F0F0");
        theme.DarkEnd = Color.parseColor("#FF8F8F");
        // An eight-digit value is read by parseColor as ARGB, so the leading 0x33 gives an alpha
        // of 51 out of 255. Every other assigned stroke color is opaque.
        theme.StrokeColor = Color.parseColor("#33B4B4B4");
        listTheme.add(theme);

        // The complete list is passed in one call once all twenty entries exist, so the receiver
        // never sees a partial set.
        themeList.ListTheme(listTheme);

    }

    /**
     * Sets the cell view's shape color from getDefaultHighlightColor and its PushColorBlack flag
     * from the toolbar_push_black attribute.
     */
    public static void styleCellView(Context context) {
        PublicMember.Default.CellView.ShapeColor(getDefaultHighlightColor());
        boolean pushBlack = CustomTheme.GetBoolean(context, R.attr.toolbar_push_black);
        int i = getCurrentThemeIndex();
        // With a custom theme stored, the conditional reads toolbar_push_black again; otherwise it
        // uses the value already read. Both paths take the value from the same attribute and
        // context.
        PublicMember.Default.CellView.PushColorBlack(i >= 0 ? CustomTheme.GetBoolean(context, R.attr.toolbar_push_black) : pushBlack);
    }

    /**
     * Applies a fixed set of Colors constants to the sheet defaults. Nothing here reads the
     * context or the stored index, so these sheet defaults are the same under every theme.
     */
    public static void styleSheet(Context context) {
        PublicMember.Default.Sheet.BackStyle(BackgroundStyle.None);
        PublicMember.Default.Sheet.SheetColors.SheetBorderColor(Colors.LightGray());
        PublicMember.Default.Sheet.SheetColors.SheetBackColor(Colors.White());
        PublicMember.Default.Sheet.SheetColors.SheetTitleBackColor(Colors.WhiteSmoke());
        PublicMember.Default.Sheet.SheetColors.SheetTitleForeColor(Colors.Black());
        PublicMember.Default.Sheet.SheetColors.SheetSubTitleBackColor(Colors.WhiteSmoke());
        PublicMember.Default.Sheet.SheetColors.SheetSubTitleForeColor(Colors.Black());

        PublicMember.Default.Sheet.SheetColors.SheetHeaderBackColor(Colors.WhiteSmoke());
        PublicMember.Default.Sheet.SheetColors.SheetHeaderForeColor(Colors.Black());

        PublicMember.Default.Sheet.SheetColors.SheetDetailBackColor(Colors.White());
        PublicMember.Default.Sheet.SheetColors.SheetDetailForeColor(Colors.Black());

        PublicMember.Default.Sheet.SheetColors.SheetFooterBackColor(Colors.WhiteSmoke());
        PublicMember.Default.Sheet.SheetColors.SheetFooterForeColor(Colors.Black());

        // The Got and Lost selection pairs receive identical values: LightYellow for the back
        // color and Black for the fore color.
        PublicMember.Default.Sheet.SheetColors.SheetGotBackSelect(Colors.LightYellow());
        PublicMember.Default.Sheet.SheetColors.SheetGotForeSelect(Colors.Black());

        PublicMember.Default.Sheet.SheetColors.SheetLostBackSelect(Colors.LightYellow());
        PublicMember.Default.Sheet.SheetColors.SheetLostForeSelect(Colors.Black());

        // The three-point color is set to Black like the other fore colors.
        PublicMember.Default.Sheet.SheetColors.SheetThreePointColor(Colors.Black());
    }

    /**
     * Reads the toolbar back color, border color and select2 flag from the context, then writes
     * them with a fixed border width of 1. On the custom-theme path the same three attributes are
     * read again, so the written values come from those attributes either way.
     */
    public static void styleToolBar(Context context) {
        PublicMember.Default.ToolBar.BackStyle(BackgroundStyle.None);
        int backColor = CustomTheme.GetColor(context, R.attr.toolbar_back_color);
        int borderColor = CustomTheme.GetColor(context, R.attr.toolbar_border_color);
        boolean select2 = CustomTheme.GetBoolean(context, R.attr.toolbar_select2);
        int i = getCurrentThemeIndex();
        if (i >= 0) {
            backColor = CustomTheme.GetColor(context, R.attr.toolbar_back_color);
            borderColor = CustomTheme.GetColor(context, R.attr.toolbar_border_color);
            select2 = CustomTheme.GetBoolean(context, R.attr.toolbar_select2);
        }
        // Every setter here writes into the shared PublicMember.Default.ToolBar settings, not into
        // a particular toolbar instance.
        PublicMember.Default.ToolBar.Select2(select2);
        PublicMember.Default.ToolBar.BackColor(backColor);
        PublicMember.Default.ToolBar.BorderWidth(1);
        PublicMember.Default.ToolBar.BorderColor(borderColor);
    }

    /**
     * Configures the linker defaults: one-row fill, the fixed height, the two backgrounds built
     * earlier in this class, fore, edit and hint colors from theme attributes, and a Font sized by
     * getLinkerTextSize. Because the background builders run inside this method, themeList must
     * already be built when a custom theme is stored.
     */
    public static void styleLinker(Context context) {
        boolean select2 = CustomTheme.GetBoolean(context, R.attr.linker_activity_select2);
        PublicMember.Default.Linker.FillMode(LinkerFillMode.OneRow);
        PublicMember.Default.Linker.Height(getLinkerHeight());
        PublicMember.Default.Linker.EditBackground(createLinkerEditBackground(context));
        PublicMember.Default.Linker.CaptionBackground(createLinkerCaptionBackground(context));
        int captionColor = CustomTheme.GetColor(context, R.attr.linker_caption_fore_color);
        int editColor = CustomTheme.GetColor(context, R.attr.linker_edit_fore_color);
        // The hint color comes from filter_hint_color, the same attribute styleOtherDialog uses
        // for its HintColor.
        int hintColor = CustomTheme.GetColor(context, R.attr.filter_hint_color);
        int i = getCurrentThemeIndex();
        if (i >= 0) {
            select2 = CustomTheme.GetBoolean(context, R.attr.linker_activity_select2);
            captionColor = CustomTheme.GetColor(context, R.attr.linker_caption_fore_color);
            editColor = CustomTheme.GetColor(context, R.attr.linker_edit_fore_color);
            hintColor = CustomTheme.GetColor(context, R.attr.filter_hint_color);
        }
        PublicMember.Default.Linker.Select2(select2);
        PublicMember.Default.Linker.CaptionForeColor(captionColor);
        PublicMember.Default.Linker.EditForeColor(editColor);
        PublicMember.Default.Linker.HintColor(hintColor);
        PublicMember.Default.Linker.Font(new Font(getLinkerTextSize()));
    }

    /**
     * Sets the type-list fore color from all_dialog_body_fore_color and fixes its size, passing 48
     * to Height and 380 to Width.
     */
    public static void styleDialogTypeList(Context context) {
        int foreColor = CustomTheme.GetColor(context, R.attr.all_dialog_body_fore_color);
        int i = getCurrentThemeIndex();
        if (i >= 0) {
            foreColor = CustomTheme.GetColor(context, R.attr.all_dialog_body_fore_color);
        }
        PublicMember.Default.DialogTypeList.ForeColor(foreColor);
        PublicMember.Default.DialogTypeList.Height(48);
        PublicMember.Default.DialogTypeList.Width(380);
    }

    /**
     * Selects the Simple date model and uses one body fore color for both ActionForeColor and
     * YMDForeColor, with the border taken from all_dialog_border_color.
     */
    public static void styleDialogTypeFarsiDate(Context context) {
        PublicMember.Default.DialogTypeFarsiDate.Model(DialogFarsiYMDModel.Simple);
        int borderColor = CustomTheme.GetColor(context, R.attr.all_dialog_border_color);
        int foreColor = CustomTheme.GetColor(context, R.attr.all_dialog_body_fore_color);
        int i = getCurrentThemeIndex();
        if (i >= 0) {
            borderColor = CustomTheme.GetColor(context, R.attr.all_dialog_border_color);
            foreColor = CustomTheme.GetColor(context, R.attr.all_dialog_body_fore_color);
        }
        PublicMember.Default.DialogTypeFarsiDate.ActionForeColor(foreColor);
        PublicMember.Default.DialogTypeFarsiDate.YMDForeColor(foreColor);
        PublicMember.Default.DialogTypeFarsiDate.BorderColor(borderColor);
    }

    /**
     * Sets the list fore color, a fixed "Filter" literal and the card_dialog_dir_file_list_body
     * layout. It also turns off SpeakSearch, a setting held directly on PublicMember.Default
     * rather than on DialogTypeDirFileList.
     */
    public static void styleDialogTypeDirFileList(Context context) {
        int fileFore = CustomTheme.GetColor(context, R.attr.all_dialog_body_fore_color);
        int i = getCurrentThemeIndex();
        if (i >= 0) {
            fileFore = CustomTheme.GetColor(context, R.attr.all_dialog_body_fore_color);
        }
        PublicMember.Default.DialogTypeDirFileList.ForeColor(fileFore);
        PublicMember.Default.DialogTypeDirFileList.FilterText("Filter");
        PublicMember.Default.DialogTypeDirFileList.Body(R.layout.card_dialog_dir_file_list_body);
        PublicMember.Default.SpeakSearch(false);
    }

    /**
     * Starts from the app_back_all_menu drawable. With a custom theme it swaps that for one built
     * by themeList.GetDrawable. The select2 flag and fore color come from the all_dialog_body
     * attributes on both paths.
     */
    public static void styleSideMenu(Context context) {
        boolean select2 = CustomTheme.GetBoolean(context, R.attr.all_dialog_body_select2);
        int fore = CustomTheme.GetColor(context, R.attr.all_dialog_body_fore_color);
        int defaultDrawable = R.drawable.app_back_all_menu;
        // ContextCompat.getDrawable loads the default through the context; on the custom-theme
        // path it is loaded and then replaced.
        Drawable drawable = ContextCompat.getDrawable(context, defaultDrawable);
        int i = getCurrentThemeIndex();
        if (i >= 0) {
            select2 = CustomTheme.GetBoolean(context, R.attr.all_dialog_body_select2);
            fore = CustomTheme.GetColor(context, R.attr.all_dialog_body_fore_color);
            // The resource id variable is overwritten before the call, so GetDrawable receives -1
            // and false rather than app_back_all_menu.
            defaultDrawable = -1;
            drawable = themeList.GetDrawable(context, defaultDrawable, false);
        }
        PublicMember.Default.SideMenu.Drawable(drawable);
        PublicMember.Default.SideMenu.Select2(select2);
        PublicMember.Default.SideMenu.ForeColor(fore);
    }

    /**
     * Gathers every OtherDialog setting into locals first and writes them together at the end. On
     * the custom-theme path the attributes are read again and the drawable is rebuilt from
     * themeList with -1 and false, as in styleSideMenu.
     */
    public static void styleOtherDialog(Context context) {
        boolean select2 = CustomTheme.GetBoolean(context, R.attr.all_dialog_select2);
        int border = CustomTheme.GetColor(context, R.attr.all_dialog_border_color);
        int fore = CustomTheme.GetColor(context, R.attr.all_dialog_fore_color);
        int fore2 = CustomTheme.GetColor(context, R.attr.all_dialog_fore_color2);
        int back = CustomTheme.GetColor(context, R.attr.all_dialog_back_color);
        int back2 = CustomTheme.GetColor(context, R.attr.all_dialog_back_color2);
        boolean select2Body = CustomTheme.GetBoolean(context, R.attr.all_dialog_body_select2);
        int foreBody = CustomTheme.GetColor(context, R.attr.all_dialog_body_fore_color);
        int searchColor = CustomTheme.GetColor(context, R.attr.filter_search_color);
        int hintColor = CustomTheme.GetColor(context, R.attr.filter_hint_color);
        int hyperColor = CustomTheme.GetColor(context, R.attr.all_dialog_hyperlink_color);

        // Buttons have their own three attributes for back, fore and border, separate from the
        // dialog's own back, fore and border colors.
        int colorButtonBack = CustomTheme.GetColor(context, R.attr.all_dialog_button_back_color);
        int colorButtonFore = CustomTheme.GetColor(context, R.attr.all_dialog_button_fore_color);
        int colorButtonBorder = CustomTheme.GetColor(context, R.attr.all_dialog_button_border_color);

        int defaultDrawable = R.drawable.app_back_all_menu;
        Drawable drawable = ContextCompat.getDrawable(context, defaultDrawable);
        int i = getCurrentThemeIndex();
        if (i >= 0) {
            select2 = CustomTheme.GetBoolean(context, R.attr.all_dialog_select2);
            border = CustomTheme.GetColor(context, R.attr.all_dialog_border_color);
            fore = CustomTheme.GetColor(context, R.attr.all_dialog_fore_color);
            fore2 = CustomTheme.GetColor(context, R.attr.all_dialog_fore_color2);
            back = CustomTheme.GetColor(context, R.attr.all_dialog_back_color);
            back2 = CustomTheme.GetColor(context, R.attr.all_dialog_back_color2);

            select2Body = CustomTheme.GetBoolean(context, R.attr.all_dialog_body_select2);
            foreBody = CustomTheme.GetColor(context, R.attr.all_dialog_body_fore_color);
            searchColor = CustomTheme.GetColor(context, R.attr.filter_search_color);
            hintColor = CustomTheme.GetColor(context, R.attr.filter_hint_color);
            hyperColor = CustomTheme.GetColor(context, R.attr.all_dialog_hyperlink_color);

            colorButtonBack = CustomTheme.GetColor(context, R.attr.all_dialog_button_back_color);
            colorButtonFore = CustomTheme.GetColor(context, R.attr.all_dialog_button_fore_color);
            colorButtonBorder = CustomTheme.GetColor(context, R.attr.all_dialog_button_border_color);

            defaultDrawable = -1;
            drawable = themeList.GetDrawable(context, defaultDrawable, false);
        }
        // The drawable is set first, then the flags and colors. The border width is fixed at 1
        // whatever the theme.
        PublicMember.Default.OtherDialog.Drawable(drawable);
        PublicMember.Default.OtherDialog.Select2(select2);
        PublicMember.Default.OtherDialog.ForeColor(fore);
        PublicMember.Default.OtherDialog.ForeColor2(fore2);
        PublicMember.Default.OtherDialog.BackColor(back);
        PublicMember.Default.OtherDialog.BackColor2(back2);
        PublicMember.Default.OtherDialog.BorderWidth(1);
        PublicMember.Default.OtherDialog.BorderColor(border);
        PublicMember.Default.OtherDialog.BodySelect2(select2Body);
        PublicMember.Default.OtherDialog.BodyForeColor(foreBody);
        PublicMember.Default.OtherDialog.SearchColor(searchColor);
        PublicMember.Default.OtherDialog.HintColor(hintColor);
        PublicMember.Default.OtherDialog.HyperLinkColor(hyperColor);
        PublicMember.Default.OtherDialog.ButtonBackColor(colorButtonBack);
        PublicMember.Default.OtherDialog.ButtonForeColor(colorButtonFore);
        PublicMember.Default.OtherDialog.ButtonBorderColor(colorButtonBorder);

        // The plain message box reuses the body fore color, so it follows the same attribute as
        // OtherDialog's BodyForeColor.
        PublicMember.Default.DialogBox.Message.ForeColor(foreBody);

    }

    /**
     * Follows the same flow as styleOtherDialog for the menu dialog. It covers the select2 flag,
     * back, fore and border colors, the body select2 flag and fore color, and the background
     * drawable, and also fixes the border width at 1.
     */
    public static void styleDialogMenu(Context context) {
        boolean select2 = CustomTheme.GetBoolean(context, R.attr.all_dialog_select2);
        int back = CustomTheme.GetColor(context, R.attr.all_dialog_back_color);
        int fore = CustomTheme.GetColor(context, R.attr.all_dialog_fore_color);
        int border = CustomTheme.GetColor(context, R.attr.all_dialog_border_color);
        boolean select2Body = CustomTheme.GetBoolean(context, R.attr.all_dialog_body_select2);
        int foreBody = CustomTheme.GetColor(context, R.attr.all_dialog_body_fore_color);
        int defaultDrawable = R.drawable.app_back_all_menu;
        Drawable drawable = ContextCompat.getDrawable(context, defaultDrawable);
        int i = getCurrentThemeIndex();
        if (i >= 0) {
            select2 = CustomTheme.GetBoolean(context, R.attr.all_dialog_select2);
            back = CustomTheme.GetColor(context, R.attr.all_dialog_back_color);
            fore = CustomTheme.GetColor(context, R.attr.all_dialog_fore_color);
            border = CustomTheme.GetColor(context, R.attr.all_dialog_border_color);
            select2Body = CustomTheme.GetBoolean(context, R.attr.all_dialog_body_select2);
            foreBody = CustomTheme.GetColor(context, R.attr.all_dialog_body_fore_color);
            defaultDrawable = -1;
            // As in the other menu styles, this path calls the static themeList, so initThemes
            // must have run first.
            drawable = themeList.GetDrawable(context, defaultDrawable, false);
        }
        PublicMember.Default.DialogMenu.Drawable(drawable);
        PublicMember.Default.DialogMenu.Select2(select2);
        PublicMember.Default.DialogMenu.BackColor(back);
        PublicMember.Default.DialogMenu.ForeColor(fore);
        PublicMember.Default.DialogMenu.BorderWidth(1);
        PublicMember.Default.DialogMenu.BorderColor(border);
        PublicMember.Default.DialogMenu.BodySelect2(select2Body);
        PublicMember.Default.DialogMenu.BodyForeColor(foreBody);
    }
}
