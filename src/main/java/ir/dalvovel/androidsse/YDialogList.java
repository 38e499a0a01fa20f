/*
 * A text view that works as a selection field over a DataTable. It shows the caption column of the
 * selected row, and a click opens a DialogList whose click callback sends the chosen primary key
 * back through Value. The only selection state is the index selectedItemPosition, where -1 means
 * nothing is selected and DefaultPK is reported as the key. SelectedItemPosition is the one path
 * that changes that index: it raises before- and after-change callbacks and refreshes the text.
 * Styling setters store a value and call applyStyle, which sets the text color, typeface and size,
 * and onDraw paints the background shape, then the text, then the border.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

public class YDialogList extends AppCompatTextView implements IList, IField, IShowFormat, IHyperLink, IHint, IReference, IUnique {
    public Paint paint = new Paint();

    public String fieldName = "";
    public FieldType fieldType = FieldType.Number;
    public boolean fieldWhere = false;
    public String fieldError = "";
    public FieldSave fieldSave = FieldSave.Save;
    public boolean hyperLink = false;
    public int hyperLinkColor = Colors.Blue();
    public String hintText = "";
    public int hintColor = Colors.LightGray();
    public boolean fieldUnique = false;
    public String fieldUniqueFilter = "";
    public int linkReference = 0;
    public View linkView;
    public IFieldOnEnterExit OnEnterExit;
    public IListChange OnChange;

    public DataTable dataTable;
    public String pkName = "";
    public String caption = "";
    public long defaultPK = 0;
    /**
     * -1 means no row is selected; in that state PK and Value return DefaultPK, DataRow returns
     * null and the shown text is empty.
     */
    public int selectedItemPosition = -1;
    /**
     * Passed to each new DialogList as bodyResource when showDialog runs.
     */
    public int bodyLayout = PublicMember.Default.NoneResource;
    public boolean clickAllView= false;
    /**
     * These factors are copied to the dialog as widthRatio and heightRatio, so they only affect
     * dialogs opened after they are set.
     */
    public float widthFactor = 1;
    public float heightFactor = 1;

    public boolean rightToLeft = PublicMember.Default.RightToLeft();
    public int foreColor = Colors.Black();
    public int backColor = Colors.White();
    public BorderType borderType = BorderType.Box;
    /**
     * Given in density-independent units; onDraw multiplies it by the screen density and clamps it
     * to half the smaller side.
     */
    public int round = PublicMember.Default.Round();
    public int borderColor = Colors.Gray();
    /**
     * Used in pixels without density scaling; a value of zero or less draws no border.
     */
    public int borderWidth = 1;
    public Font font = new Font();
    public HorizontalAlignType horizontalAlignType = HorizontalAlignType.Center;
    public VerticalAlignType verticalAlignType = VerticalAlignType.Middle;

    /**
     * A new DialogList is made on every showDialog, so ReFill works only after the dialog has been
     * shown at least once.
     */
    public DialogList dialogList;
    public LinkerOnSelect OnSelect;
    public LinkerOnDialogListRowFill OnRowFill;
    public LinkerOnPlusClick OnPlusClick;
    public CardViewOnCardFinished OnCardFinished;

    public String header = "";

    //region Constructor
    public YDialogList(Context context) {
        super(context);
        initView();
    }

    public YDialogList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initView and applied through the setters, so the hint text
        // and color reach the TextView and the style setters call applyStyle.
        readAttributes(attrs);
        initView();
    }

    public final void readAttributes(AttributeSet attrs) {
        final TypedArray styleAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.YDialogList);
        // When a string attribute is unset, getString returns null, and the value is passed
        // through Convert.GetString before it is stored.
        FieldName(Convert.GetString(styleAttributes.getString(R.styleable.YDialogList_FieldName)));
        // An unset attribute keeps the default, Number. A stored index beyond the enum's range
        // throws ArrayIndexOutOfBoundsException.
        FieldType(FieldType.values()[styleAttributes.getInt(R.styleable.YDialogList_FieldType, fieldType.ordinal())]);
        FieldWhere(styleAttributes.getBoolean(R.styleable.YDialogList_FieldWhere, fieldWhere));
        FieldError(Convert.GetString(styleAttributes.getString(R.styleable.YDialogList_FieldError)));
        // An unset attribute selects the constant at index 0; the alignment attributes below
        // default to index 1, the second constant in declaration order.
        FieldSave(FieldSave.values()[styleAttributes.getInt(R.styleable.YDialogList_FieldSave, 0)]);
        PKName(Convert.GetString(styleAttributes.getString(R.styleable.YDialogList_PKName)));
        Caption(Convert.GetString(styleAttributes.getString(R.styleable.YDialogList_Caption)));
        HintText(Convert.GetString(styleAttributes.getString(R.styleable.YDialogList_HintText)));
        HintColor(styleAttributes.getColor(R.styleable.YDialogList_HintColor, hintColor));
        FieldUnique(styleAttributes.getBoolean(R.styleable.YDialogList_FieldUnique, fieldUnique));
        ForeColor(styleAttributes.getColor(R.styleable.YDialogList_ForeColor, foreColor));
        BackColor(styleAttributes.getColor(R.styleable.YDialogList_BackColor, backColor));
        BorderColor(styleAttributes.getColor(R.styleable.YDialogList_BorderColor, borderColor));
        BorderWidth(styleAttributes.getInt(R.styleable.YDialogList_BorderWidth, borderWidth));
        HorizontalAlignType(HorizontalAlignType.values()[styleAttributes.getInt(R.styleable.YDialogList_HorizontalAlignType, 1)]);
        VerticalAlignType(VerticalAlignType.values()[styleAttributes.getInt(R.styleable.YDialogList_VerticalAlignType, 1)]);

        // Every read must finish before recycle; the TypedArray cannot be read after it.
        styleAttributes.recycle();
    }

    public final void initView() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Each focus change, gained or lost, is reported once through notifyEnterExit; OnClick
        // relies on this so that it does not raise OnEnter a second time.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.requestFocus();
                }

                notifyEnterExit(hasFocus);
            }
        });
    }
    //endregion

    //region PublicInterface

    //region IField
    @Override
    public String FieldName() {
        return fieldName;
    }

    @Override
    public void FieldName(String value) {
        fieldName = value;
    }

    @Override
    public FieldType FieldType() {
        return fieldType;
    }

    @Override
    public void FieldType(FieldType value) {
        fieldType = value;
    }

    @Override
    public boolean FieldWhere() {
        return fieldWhere;
    }

    @Override
    public void FieldWhere(boolean value) {
        fieldWhere = value;
    }

    @Override
    public String FieldError() {
        return fieldError;
    }

    @Override
    public void FieldError(String value) {
        fieldError = value;
    }

    @Override
    public FieldSave FieldSave() {
        return fieldSave;
    }

    @Override
    public void FieldSave(FieldSave value) {
        fieldSave = value;
    }

    /**
     * The length is always reported as 0, and the setter below ignores its argument.
     */
    @Override
    public int FlatLen() {
        return 0;
    }

    @Override
    public void FlatLen(int value) {
    }
    //endregion

    //region IList
    @Override
    public String Caption() {
        return caption;
    }

    @Override
    public void Caption(String value) {
        caption = value;
    }

    @Override
    public String PKName() {
        return pkName;
    }

    @Override
    public void PKName(String value) {
        pkName = value;
    }

    @Override
    public long DefaultPK() {
        return defaultPK;
    }

    @Override
    public void DefaultPK(long value) {
        defaultPK = value;
    }

    @LayoutRes
    public int Body() { return bodyLayout; }

    public void Body(@LayoutRes int value) { bodyLayout = value; }

    public float WidthFactor() { return widthFactor; }

    public void WidthFactor(float value) { widthFactor = value; }

    public float HeightFactor() { return heightFactor; }

    public void HeightFactor(float value) { heightFactor = value; }

    public void Factor(float widthValue, float heightValue) { WidthFactor(widthValue); HeightFactor(heightValue); }

    /**
     * Does nothing when no OnEnterExit listener is attached.
     */
    public final void notifyEnterExit(boolean hasFocus) {
        if (OnEnterExit != null) {
            if (hasFocus)
                OnEnterExit.OnEnter(this);
            else
                OnEnterExit.OnExit(this);
        }
    }

    public int SelectedItemPosition() { return selectedItemPosition; }

    /**
     * No check is made for an unchanged value, so setting the same index still fires both
     * callbacks. Example: moving from 2 to 5 calls OnBeforeChange(2), sets the text to the trimmed
     * caption of row 5, then calls OnAfterChange(5).
     */
    public void SelectedItemPosition(int value) {
        if (OnChange != null)
            OnChange.OnBeforeChange(selectedItemPosition);

        selectedItemPosition = value;

        // ShowText reaches Text(int), which also calls applyStyle, so every selection change
        // restyles the view.
        setText(ShowText());

        if (OnChange != null)
            OnChange.OnAfterChange(selectedItemPosition);
    }

    public long PK() {
        return PK(SelectedItemPosition());
    }

    /**
     * Position -1 returns DefaultPK without touching dataTable, so it works before a table is set;
     * any other position reads the PKName column of that row.
     */
    public long PK(int position) {
        if (position == -1)
            return DefaultPK();
        else
            return Convert.ToLong(dataTable.Cell(PKName(), position));
    }

    public boolean IsPK() {
        return SelectedItemPosition() != -1;
    }

    public DataRow DataRow(int Position) {
        if (Position == -1)
            return null;
        else
            return dataTable.Row(Position);
    }

    public DataRow DataRow() {
        return DataRow(SelectedItemPosition());
    }

    public DataRow FindDataRow() {
        return FindDataRow(PK());
    }

    /**
     * Returns null when no table is set or nothing is selected, whatever pkValue is; otherwise it
     * searches the table by key instead of using the selected position.
     */
    public DataRow FindDataRow(long pkValue) {
        if (dataTable != null) {
            if (SelectedItemPosition() == -1)
                return null;
            else
                return dataTable.FindDataRow(PKName(), pkValue);
        } else
            return null;
    }

    @Override
    public void Value(Object value) {
        // A key equal to DefaultPK clears the selection. Otherwise a linear scan selects the first
        // row whose PKName column matches. Example: DefaultPK 0, value "7" and row keys 3, 7, 7
        // select index 1. If no row matches, the selection stays as it was and no callbacks fire.
        long ItemPK = Convert.ToLong(value);
        if (ItemPK == DefaultPK()) {
            SelectedItemPosition(-1);
            return;
        }

        for (int i = 0; i < DataTable().RowCount(); i++)
            if (Convert.ToLong(DataTable().Row(i).Column(PKName())) == ItemPK) {
                SelectedItemPosition(i);
                break;
            }
    }

    @Override
    public Object Value() {
        // Returns the key read from the selected row, or DefaultPK when nothing is selected, boxed
        // as an Object.
        int position = SelectedItemPosition();
        if (position != -1)
            return Convert.ToLong(DataTable().Row(position).Column(PKName()));
        else
            return DefaultPK();
    }
    //endregion

    //region IHyperLink
    @Override
    public boolean IsHyperLink() {
        return hyperLink;
    }

    @Override
    public void IsHyperLink(boolean value) {
        hyperLink = value;
    }

    @Override
    @ColorInt
    public int HyperLinkColor() {
        return hyperLinkColor;
    }

    @Override
    public void HyperLinkColor(@ColorInt int value) {
        hyperLinkColor = value;
        // Only this color setter restyles right away; IsHyperLink(boolean) just stores the flag,
        // which takes effect on the next applyStyle.
        applyStyle();
    }
    //endregion

    //region Hint
    @Override
    public String HintText() {
        return hintText;
    }

    @Override
    public void HintText(String value) {
        hintText = value;
        // Pushed to the TextView hint, which shows while the text is empty, for example when no
        // row is selected.
        setHint(hintText);
    }

    @Override
    @ColorInt
    public int HintColor() {
        return hintColor;
    }

    @Override
    public void HintColor(@ColorInt int value) {
        hintColor = value;
        setHintTextColor(hintColor);
    }
    //endregion

    //region IUnique
    @Override
    public boolean FieldUnique() {
        return fieldUnique;
    }

    @Override
    public void FieldUnique(boolean value) {
        fieldUnique = value;
    }

    @Override
    public String FieldUniqueFilter() {
        return fieldUniqueFilter;
    }

    @Override
    public void FieldUniqueFilter(String value) {
        fieldUniqueFilter = value;
    }
    //endregion

    //region IReference
    @Override
    public void LinkReference(@IdRes int value) {
        linkReference = value;
    }

    @Override
    @IdRes
    public int LinkReference() {
        return linkReference;
    }

    @Override
    public View LinkView() {
        return linkView;
    }

    @Override
    public void LinkView(View value) {
        linkView = value;
    }
    //endregion

    //region IShowFormat
    public String Text() {
        return Text(SelectedItemPosition());
    }

    /**
     * Position -1 gives an empty string without reading the table. Every call also runs applyStyle
     * as a side effect.
     */
    public String Text(int position) {
        String Result = "";
        if (position != -1)
            Result = Convert.GetString(this.dataTable.Cell(Caption(), position));

        applyStyle();

        return Result;
    }

    @Override
    public String ShowText() {
        return Text().trim();
    }
    //endregion

    public boolean ClickAllView() {
        return clickAllView;
    }

    public void ClickAllView(boolean value) {
        this.clickAllView = value;
    }

    public DataTable DataTable() {
        return dataTable;
    }

    public void DataTable(DataTable value) {
        dataTable = value;
    }

    public float ScreenDensity() {
        return getResources().getDisplayMetrics().density;
    }

    public float ScreenWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public float ScreenHeightPixels() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The Fill overloads change only the table, key and caption names and the style;
     * selectedItemPosition and the shown text are not updated, so an earlier index now points into
     * the new table.
     */
    public void Fill() {
        applyStyle();
    }

    public void Fill(DataTable value) {
        dataTable = value;
        applyStyle();
    }

    /**
     * PKName and Caption must name columns of the table, because PK, Value and Text read cells by
     * these names.
     */
    public void Fill(DataTable value, String pKName, String description) {
        PKName(pKName);
        Caption(description);
        DataTable(value);
        applyStyle();
    }

    public void ReFill(DataTable value) {
        // Swaps the table and then asks the open dialog to reload from this view.
        DataTable(value);
        dialogList.ReFill();
    }

    /**
     * OnEnter is raised here only when focus did not change, because the focus listener raises it
     * when focus actually changes.
     */
    public void OnClick() {
        boolean hadFocus = isFocused();
        this.requestFocus();
        // hadFocus true means the focus listener will not fire, so OnEnter is raised here. Gaining
        // focus now means the listener has already raised it. Still being unfocused means the
        // request failed, and OnEnter is raised here too.
        if (hadFocus || !isFocused())
            notifyEnterExit(true);
        showDialog();
    }

    /**
     * Builds the list from the PKName and Caption columns; DataTable must be set first.
     */
    public List<String> GetList() {
        return DataTable().ToList(PKName(), Caption());
    }

    public String Header() {
        return header;
    }

    public void Header(String value) {
        header = value;
    }

    public final void showDialog() {
        // Settings are copied when the dialog opens, so later changes to Body, the factors or the
        // listeners apply only to the next dialog.
        dialogList = new DialogList(this.getContext(), this);
        dialogList.bodyResource = Body();
        dialogList.widthRatio = WidthFactor();
        dialogList.heightRatio = HeightFactor();
        dialogList.rowFillListener = OnRowFill;
        dialogList.plusClickListener = OnPlusClick;
        dialogList.selectListener = OnSelect;
        dialogList.YDialogListProcess = this;

        // The dialog's chosen key is routed through Value, so selection, change callbacks and text
        // refresh all follow the normal path.
        dialogList.clickEvent = new ClickEvent() {
            @Override
            public void Click(Object... objects) {
                long pk = dialogList.getPK();

                Value(pk);
            }
        };

        dialogList.show();
    }

    @ColorInt
    public int BackColor() {return backColor;}

    public void BackColor(@ColorInt int value) { backColor = value; applyStyle(); }

    @ColorInt
    public int ForeColor() {return foreColor;}

    public void ForeColor(@ColorInt int value) { foreColor = value; applyStyle(); }

    public BorderType BorderType() {return borderType;}

    public void BorderType(BorderType value) { borderType = value; applyStyle(); }

    public int BorderWidth() {return borderWidth;}

    public void BorderWidth(int value) { borderWidth = value; applyStyle(); }

    public int Round() {return round;}

    public void Round(int value) { round = value; applyStyle(); }

    @ColorInt
    public int BorderColor() {return borderColor;}

    public void BorderColor(@ColorInt int value) { borderColor = value; applyStyle(); }

    public Font Font() {return font;}

    public void Font(Font value) { font = value; applyStyle(); }

    public HorizontalAlignType HorizontalAlignType() {return horizontalAlignType;}

    public void HorizontalAlignType(HorizontalAlignType value) { horizontalAlignType = value; applyStyle(); }

    public VerticalAlignType VerticalAlignType() {return verticalAlignType;}

    public void VerticalAlignType(VerticalAlignType value) { verticalAlignType = value; applyStyle(); }

    /**
     * A hyperlink replaces the fore color and forces underline on the font. Underline is painted
     * only when DrawUnderLineActive is set. Text size in pixels is font size times density: size
     * 14 at density 2.0 gives 28 px.
     */
    public final void applyStyle() {
        int actualForeColor = ForeColor();

        if (IsHyperLink()) {
            actualForeColor = HyperLinkColor();
        }

        Font actualFont = Font().Create().Clone();

        actualFont.Size(actualFont.Size());
        actualFont.UnderLine(IsHyperLink());

        if (PublicMember.Default.DrawUnderLineActive)
            getPaint().setUnderlineText(actualFont.UnderLine());
        else
            getPaint().setUnderlineText(false);

        setTextColor(actualForeColor);
        setTypeface(actualFont.Clone().Create().Typeface());
        setTextSize(TypedValue.COMPLEX_UNIT_PX, actualFont.Size() * ScreenDensity());

        invalidate();
    }

    public boolean RightToLeft() {return rightToLeft;}

    public void RightToLeft(boolean value) { rightToLeft = value; }
    //endregion

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = this.getPaint();

        float density = ScreenDensity();

        // The border width is used as is, while the corner radius below is scaled by density.
        int actualBorderWidth = BorderWidth();
        int actualBorderColor = BorderColor();

        float actualWidth = this.getWidth();
        float actualHeight = this.getHeight();
        RectF container = new RectF(0, 0, actualWidth, actualHeight);

        float actualRound = Round() * density;

        // Example: Round 30 at density 2.0 gives 60 px; on a 200 by 80 view, half the height is
        // 40, so the radius becomes 40.
        if (actualRound >= actualWidth / 2 || actualRound >= actualHeight / 2)
            actualRound = Math.min(actualWidth / 2, actualHeight / 2);

        int myBackColor = BackColor();

        // The whole rectangle is first cleared with color 0, and then only the shape for the
        // border type is filled; None and Box fill the full rectangle.
        Graphics.Clear(canvas, paint, container, 0, BackgroundStyle.None);

        if (Methods.InList(BorderType(),BorderType.None, BorderType.Box)) {
            Graphics.Clear(canvas, paint, container, myBackColor, BackgroundStyle.None);
        } else if (Methods.InList(BorderType(),BorderType.Round)) {
            Graphics.DrawRoundBox(canvas, paint, container, myBackColor, actualRound, BackgroundStyle.None);
        } else if (Methods.InList(BorderType(),BorderType.Circle)) {
            Graphics.DrawCycle(canvas, paint, Methods.FindRectCenter(container), myBackColor, BackgroundStyle.None);
        }

        this.setBackgroundColor(Colors.Transparent());
        // The text is drawn over the painted background shape, and the border below is drawn last,
        // on top of both.
        super.onDraw(canvas);

        // A border type of None draws no border even when the width is positive.
        if (BorderWidth() > 0) {
            if (BorderType() == BorderType.Box) {
                Graphics.DrawBorder(canvas, paint, container, actualBorderColor, actualBorderWidth);
            } else if (BorderType() == BorderType.Round) {
                Graphics.DrawRoundBorder(canvas, paint, container, actualBorderColor, actualBorderWidth, actualRound);
            } else if (BorderType() == BorderType.Circle) {
                Graphics.DrawCycleBorder(canvas, paint, Methods.FindRectCenter(container), actualBorderColor, actualBorderWidth);
            }
        }
    }
}
