/*
 * Shows a cancelable, untitled dialog with one preview card per theme in ThemeHelper.themeList and
 * reports which card is tapped. For each index, populateStyles inflates the card layout, resolves
 * that index's style resource into a theme, and recolors the card's controls by id through
 * applyTheme and applyThemeToView. Tapping a card passes its index to SelectClick and cancels the
 * dialog. The card layout and card id fields are read in onCreate, so any change must be made
 * before the dialog is first shown.
 */
package ir.dalvovel.accutil;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.ClickEvent;
import ir.dalvovel.androidsse.Controls;
import ir.dalvovel.androidsse.CoreDialog;
import ir.dalvovel.androidsse.CustomTheme;
import ir.dalvovel.androidsse.CustomThemeList;
import ir.dalvovel.androidsse.YExtendView;
import ir.dalvovel.androidsse.YToolBar;

import java.util.List;

public class AppDialogStyle extends CoreDialog {
    /**
     * The card's root view must be a RelativeLayout, because populateStyles casts it to one.
     */
    public @LayoutRes int CardStyle = R.layout.card_app_style;
    public @IdRes int MainCardStyle = R.id.main_card_style;
    /**
     * Optional; it is called with the tapped card's theme index, boxed as an Integer tag.
     */
    public ClickEvent SelectClick;

    public AppDialogStyle(@NonNull Context context) {
        super(context);
        // Window features must be requested before content is set, and the constructor runs before
        // onCreate sets it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
    }

    public final void populateStyles() {
        resizeWindow();
        LinearLayout MainLayout = findViewById(R.id.MainParent);
        CustomThemeList list = ThemeHelper.themeList;
        // The list index is also the key passed to getThemeStyleRes, so the theme list and the
        // style resources must be in the same order.
        for (int i = 0; i < list.ListTheme().size(); i++) {
            int styleRes = ThemeHelper.getThemeStyleRes(i);
            Resources.Theme theme = CustomTheme.GetTheme(getContext(), styleRes);
            CustomTheme customTheme = (CustomTheme) list.ListTheme().get(i);
            View view = LayoutInflater.from(getContext())
                    .inflate(CardStyle, MainLayout, false);
            View mainCard = view.findViewById(MainCardStyle);
            RelativeLayout mainLay = (RelativeLayout) view.getRootView();
            mainLay.setTag(i);
            mainLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SelectClick != null)
                        SelectClick.Click(view.getTag());
                    // SelectClick runs before the dialog is cancelled.
                    cancel();
                }
            });
            customTheme.TuneGradient(mainCard, true);

            applyTheme(customTheme, theme, view);
            MainLayout.addView(view);
        }
    }

    public final void resizeWindow() {
        Resources res = getContext().getResources();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // On a 1080 x 2400 display this gives 1058 x 2304 pixels, with each product truncated by
        // the int cast.
        params.width = (int) (res.getDisplayMetrics().widthPixels * 0.98F);
        params.height = (int) (res.getDisplayMetrics().heightPixels * 0.96F);
    }

    // Applies the theme to every control of the card that has an id
    public final void applyTheme(CustomTheme customTheme, Resources.Theme theme, View view) {
        List<View> listViews = Controls.FindAllControls(view);
        for (int i = 0; i < listViews.size(); i++) {
            View lable = listViews.get(i);
            // Views whose id is 0 are skipped; the rest are matched by id in applyThemeToView.
            if (lable.getId() != 0) {
                applyThemeToView(customTheme, theme, lable);
            }
        }
    }

    /**
     * Each known id is cast to the type it is expected to have in the card layout, so a different
     * view type under one of these ids throws ClassCastException. Unknown ids are left unchanged.
     */
    public final void applyThemeToView(CustomTheme customTheme, Resources.Theme theme, View lable) {
        if (lable.getId() == R.id.card_style_back) {
            RelativeLayout cardBack = (RelativeLayout) lable;
            cardBack.setBackgroundColor(CustomTheme.GetColor(theme, R.attr.all_card_back_color));
        } else if (lable.getId() == R.id.Main_Toolbar) {
            YToolBar toolBarTheme = ((YToolBar) lable);
            toolBarTheme.BackColor(CustomTheme.GetColor(theme, R.attr.toolbar_back_color));
            toolBarTheme.BorderColor(CustomTheme.GetColor(theme, R.attr.toolbar_border_color));
        } else if (lable.getId() == R.id.Menu_3Line) {
            CellView menu3Line = ((CellView) lable);
            menu3Line.ForeColor(CustomTheme.GetColor(theme, R.attr.toolbar_fore_color));
        } else if (lable.getId() == R.id.Menu_Search) {
            CellView menuSearch = ((CellView) lable);
            menuSearch.SelectRid2(CustomTheme.GetBoolean(theme, R.attr.toolbar_select2));
        } else if (lable.getId() == R.id.style_caption) {
            CellView menuCaption = ((CellView) lable);
            menuCaption.ForeColor(CustomTheme.GetColor(theme, R.attr.toolbar_fore_color));
            // The caption also shows the theme's name, not just its color.
            menuCaption.Text(customTheme.Name);
        } else if (lable.getId() == R.id.Menu_Return) {
            CellView menuReturn = ((CellView) lable);
            menuReturn.SelectRid2(CustomTheme.GetBoolean(theme, R.attr.toolbar_select2));
        } else if (lable.getId() == R.id.r0_0) {
            CellView menuReturn = ((CellView) lable);
            menuReturn.ForeColor(CustomTheme.GetColor(theme, R.attr.field_fore_color));
        } else if (lable.getId() == R.id.r0_1) {
            CellView menuReturn = ((CellView) lable);
            menuReturn.ForeColor(CustomTheme.GetColor(theme, R.attr.field_title_color));
        } else if (lable.getId() == R.id.r1_0) {
            CellView menuReturn = ((CellView) lable);
            menuReturn.ForeColor(CustomTheme.GetColor(theme, R.attr.line_center_color));
        } else if (lable.getId() == R.id.r2_0) {
            YExtendView field = ((YExtendView) lable);
            field.ForeColor(CustomTheme.GetColor(theme, R.attr.field_fore_color));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_style);
        populateStyles();
    }
}
