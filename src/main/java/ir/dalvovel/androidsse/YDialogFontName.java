/*
 * Draws a focusable field that shows the caption of a row chosen from a DataTable, rendered in the
 * typeface named by that row, with DialogFontName used to pick the row. The selection is held as a
 * row position, where -1 means none. Value maps between that position and a key read from the
 * PKName column, and DefaultPK stands for no selection. Fill or ReFill supply the table, onClick
 * raises focus and opens the dialog, and the dialog's click callback writes the chosen key back
 * through Value. Each change to SelectedItemPosition is reported to OnChange before and after, and
 * focus changes reach OnEnterExit.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;

public class YDialogFontName extends View implements IList, IField, IShowFormat, IHyperLink, IHint, IReference {

    /**
     * Told about every selection change: OnBeforeChange gets the old position and OnAfterChange
     * gets the new one.
     */
    public IListChange OnChange;
    public IFieldOnEnterExit OnEnterExit;
    /**
     * Handed to each dialog that openDialog creates.
     */
    public LinkerOnSelect onSelect;

    /**
     * Source rows for captions, keys and font names. It is null until Fill or ReFill is called,
     * and every position-based lookup reads it.
     */
    private DataTable table;

    public DataTable DataTable() {
        return table;
    }

    /**
     * Replaces the table without touching selectedItemPosition, so the old position is then read
     * against the new rows.
     */
    public void Fill(DataTable newValue) {
        table = newValue;
        this.invalidate();
    }

    private Paint paint = new Paint();
    /**
     * Assigned only in openDialog, which replaces it with a new dialog on every open.
     */
    private DialogFontName dialog;

    //region IField
    private String fieldName = "";
    private FieldType fieldType = FieldType.Number;
    private boolean fieldWhere = false;
    private String fieldError = "";
    private FieldSave fieldSave = FieldSave.Save;

    @Override
    public String FieldName() {
        return fieldName;
    }

    @Override
    public void FieldName(String newValue) {
        fieldName = newValue;
    }

    @Override
    public FieldType FieldType() {
        return fieldType;
    }

    @Override
    public void FieldType(FieldType newValue) {
        // The argument is ignored and the field type stays Number.
        fieldType = FieldType.Number;
    }

    @Override
    public boolean FieldWhere() {
        return fieldWhere;
    }

    @Override
    public void FieldWhere(boolean newValue) {
        fieldWhere = newValue;
    }

    @Override
    public String FieldError() {
        return fieldError;
    }

    @Override
    public void FieldError(String newValue) {
        fieldError = newValue;
    }

    @Override
    public FieldSave FieldSave() {
        return fieldSave;
    }

    @Override
    public void FieldSave(FieldSave newValue) {
        fieldSave = newValue;
    }
    //endregion

    private boolean isHyperLink = false;
    private int hyperLinkColor = Colors.Blue();
    private String hintText = "";
    private int hintColor = Colors.LightGray();
    private int linkReference = 0;//interface IReference
    private String pkName = "";
    private String caption = "";
    /**
     * Key that stands for no selection. Value returns it when the position is -1, and passing it
     * to Value clears the selection.
     */
    private long defaultPK = 0L;
    /**
     * -1 means nothing is selected; any other value is a row index into table.
     */
    private int selectedItemPosition = -1;
    /**
     * Name of the column that holds each row's font name. It is not among the attributes
     * ReadAttributes reads, so it stays empty until FontName is called.
     */
    private String fontName = "";
    private boolean rightToLeft = PublicMember.Default.RightToLeft();

    private int foreColor = Colors.Black();
    private int backColor = Colors.White();
    private BackgroundStyle backStyle = BackgroundStyle.None;

    private int borderColor = Colors.Gray();
    private int borderWidth = 1;
    private float zoom = 1f;
    private Font font = new Font();
    private HorizontalAlignType horizontalAlignType = HorizontalAlignType.Center;
    private VerticalAlignType verticalAlignType = VerticalAlignType.Middle;
    private View linkView;

    //region IShowFormat
    public boolean RightToLeft() {
        return rightToLeft;
    }

    public void RightToLeft(boolean newValue) {
        rightToLeft = newValue;
    }
    //endregion

    //region IHyperLink
    @Override
    public boolean IsHyperLink() {
        return isHyperLink;
    }

    @Override
    public void IsHyperLink(boolean newValue) {
        isHyperLink = newValue;
    }

    @ColorInt
    @Override
    public int HyperLinkColor() {
        return hyperLinkColor;
    }

    @Override
    public void HyperLinkColor(@ColorInt int newValue) {
        hyperLinkColor = newValue;
        invalidate();
    }
    //endregion

    //region IHint
    @Override
    public String HintText() {
        return hintText;
    }

    @Override
    public void HintColor(@ColorInt int newValue) {
        hintColor = newValue;
        invalidate();
    }

    @ColorInt
    @Override
    public int HintColor() {
        return hintColor;
    }

    @Override
    public void HintText(String newValue) {
        hintText = newValue;
        invalidate();
    }
    //endregion

    //region IReference
    @IdRes
    @Override
    public int LinkReference() {
        return linkReference;
    }

    @Override
    public void LinkReference(@IdRes int newValue) {
        linkReference = newValue;
    }

    @Override
    public View LinkView() {
        return linkView;
    }

    @Override
    public void LinkView(View newValue) {
        linkView = newValue;
    }
    //endregion

    public YDialogFontName(Context context) {
        super(context);
        init();
    }

    public YDialogFontName(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReadAttributes(attrs);
        init();
    }

    private void init() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                if (hasFocus) {
                    v.requestFocus();
                }
                notifyFocus(hasFocus);
            }
        });
    }

    private void notifyFocus(boolean hasFocus) {
        if (OnEnterExit != null) {
            if (hasFocus) {
                OnEnterExit.OnEnter(this);
            } else {
                OnEnterExit.OnExit(this);
            }
        }
    }

    private void ReadAttributes(AttributeSet attrs) {
        // Enum attributes index into values(), so an index outside an enum's range throws
        // ArrayIndexOutOfBoundsException.
        final TypedArray ta = this.getContext().obtainStyledAttributes(attrs, R.styleable.YDialogFontName);

        FieldName(Convert.GetString(ta.getString(R.styleable.YDialogFontName_FieldName)));
        FieldType(ir.dalvovel.androidsse.FieldType.values()[ta.getInt(R.styleable.YDialogFontName_FieldType, 0)]);
        FieldWhere(ta.getBoolean(R.styleable.YDialogFontName_FieldWhere, fieldWhere));
        FieldError(Convert.GetString(ta.getString(R.styleable.YDialogFontName_FieldError)));
        FieldSave(ir.dalvovel.androidsse.FieldSave.values()[ta.getInt(R.styleable.YDialogFontName_FieldSave, 0)]);

        // PKName and Caption name the key column and the display column used by Value, PK and
        // Text.
        PKName(Convert.GetString(ta.getString(R.styleable.YDialogFontName_PKName)));
        Caption(Convert.GetString(ta.getString(R.styleable.YDialogFontName_Caption)));
        HintText(Convert.GetString(ta.getString(R.styleable.YDialogFontName_HintText)));

        HintColor(ta.getColor(R.styleable.YDialogFontName_HintColor, hintColor));
        ForeColor(ta.getColor(R.styleable.YDialogFontName_ForeColor, foreColor));
        BackColor(ta.getColor(R.styleable.YDialogFontName_BackColor, backColor));
        BackStyle(BackgroundStyle.values()[ta.getInt(R.styleable.YDialogFontName_BackgroundStyle, 0)]);
        BorderColor(ta.getColor(R.styleable.YDialogFontName_BorderColor, borderColor));
        BorderWidth(ta.getInt(R.styleable.YDialogFontName_BorderWidth, borderWidth));

        Zoom(ta.getFloat(R.styleable.YDialogFontName_Zoom, zoom));

        // When absent, alignment defaults to index 1 of each enum rather than to the field
        // initialisers.
        HorizontalAlignType(HorizontalAlignType.values()[ta.getInt(R.styleable.YDialogFontName_HorizontalAlignType, 1)]);
        VerticalAlignType(VerticalAlignType.values()[ta.getInt(R.styleable.YDialogFontName_VerticalAlignType, 1)]);

        ta.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {

        int r = BorderWidth();
        float width = this.getWidth();
        float height = this.getHeight();

        RectF rf = new RectF(0, 0, width, height);

        Margin m = new Margin();
        m.Left(this.getPaddingLeft() + PublicMember.Default.Gap());
        m.Right(this.getPaddingRight() + PublicMember.Default.Gap());
        m.Top(this.getPaddingTop() + PublicMember.Default.Gap());
        m.Bottom(this.getPaddingBottom() + PublicMember.Default.Gap());

        // The left and top edges move in by r / 2 (integer division), while the right and bottom
        // edges move in by the whole r.
        RectF rfText = new RectF(m.Left() + r / 2, m.Top() + r / 2, width - m.Right() - r, height - m.Bottom() - r);

        Graphics.Clear(canvas, paint, rf, this.BackColor(), this.BackStyle());

        // A clone of the stored font gets its name and size set first; Create is called only after
        // that.
        Font f = this.Font().Clone();

        // In the layout editor no table has been filled, so the row lookup is skipped and the
        // cloned font keeps its stored name.
        if (!isInEditMode()) {
            String fontName = "";
            int position = this.SelectedItemPosition();
            // With no selection the name is set to empty; otherwise it comes from the FontName
            // column of the selected row.
            if (position != -1) {
                fontName = Convert.GetString(this.DataTable().Row(position).Column(this.FontName()));
            }
            f.Name(fontName);
        }
        // For example, size 10 at density 3 and zoom 1 gives 30.
        f.Size(f.Size() * this.ScreenDensity() * this.Zoom());
        f.Create();

        int color = this.ForeColor();
        if (this.IsHyperLink()) {
            f.UnderLine(true);
            color = this.HyperLinkColor();
        }

        // ShowText is empty when nothing is selected, so the hint is drawn in that case if it has
        // visible text.
        String text = this.ShowText();
        if (text.length() == 0 && Convert.GetString(HintText()).trim().length() > 0) {
            text = Convert.GetString(HintText()).trim();
            color = HintColor();
        }

        if (text.length() > 0)
            Graphics.DrawText(canvas, paint, rfText, text, this.VerticalAlignType(), this.HorizontalAlignType(), f, color, 0, null, true);
        // A focused view uses the shared enter colour and width, but only when this view's border
        // width is positive.
        if (isFocused()) {
            if (r > 0) {
                Graphics.DrawBorder(canvas, paint, rf, PublicMember.Default.EnterBorderColor(), PublicMember.Default.EnterBorderWidth());
            }
        } else {
            if (r > 0) {
                Graphics.DrawBorder(canvas, paint, rf, this.BorderColor(), 1f * r);
            }
        }
    }

    //region IList
    public void ReFill(DataTable newValue) {
        // Precondition: the dialog must have been opened at least once, because dialog stays null
        // until openDialog sets it. The open dialog then reloads from the new table.
        table = newValue;
        dialog.ReFill();
    }

    /**
     * Sets the key and caption columns together with the table; the selection position is left as
     * it was.
     */
    public void Fill(DataTable newValue, String pkName, String caption) {
        PKName(pkName);
        Caption(caption);
        table = newValue;
        this.invalidate();
    }

    @Override
    public String PKName() {
        return pkName;
    }

    @Override
    public void PKName(String newValue) {
        pkName = newValue;
    }

    @Override
    public String Caption() {
        return caption;
    }

    @Override
    public void Caption(String newValue) {
        caption = newValue;
    }

    @Override
    public long DefaultPK() {
        return defaultPK;
    }

    @Override
    public void DefaultPK(long newValue) {
        defaultPK = newValue;
    }
    //endregion

    //region Properties
    @ColorInt
    public int BackColor() {
        return backColor;
    }

    public void BackColor(@ColorInt int newValue) {
        backColor = newValue;
        this.invalidate();
    }

    public BackgroundStyle BackStyle() {
        return backStyle;
    }

    public void BackStyle(BackgroundStyle newValue) {
        backStyle = newValue;
        this.invalidate();
    }

    @ColorInt
    public int BorderColor() {
        return borderColor;
    }

    public void BorderColor(@ColorInt int newValue) {
        borderColor = newValue;
        this.invalidate();
    }

    public int BorderWidth() {
        return borderWidth;
    }

    public void BorderWidth(int newValue) {
        borderWidth = newValue;
        this.invalidate();
    }

    public Font Font() {
        return font;
    }

    public void Font(Font newValue) {
        font = newValue;
        this.invalidate();
    }

    public String FontName() {
        return fontName;
    }

    public void FontName(String newValue) {
        fontName = newValue;
    }

    @ColorInt
    public int ForeColor() {
        return foreColor;
    }

    public void ForeColor(@ColorInt int newValue) {
        foreColor = newValue;
        this.invalidate();
    }

    public HorizontalAlignType HorizontalAlignType() {
        return horizontalAlignType;
    }

    public void HorizontalAlignType(HorizontalAlignType newValue) {
        horizontalAlignType = newValue;
        this.invalidate();
    }

    public VerticalAlignType VerticalAlignType() {
        return verticalAlignType;
    }

    public void VerticalAlignType(VerticalAlignType newValue) {
        verticalAlignType = newValue;
        this.invalidate();
    }

    public float Zoom() {
        return zoom;
    }

    public void Zoom(float newValue) {
        zoom = newValue;
        this.invalidate();
    }
    //endregion

    //region Methods
    public void onClick() {
        // Focus is captured before requestFocus so the code can tell afterwards whether focus
        // changed.
        boolean hadFocus = isFocused();
        requestFocus();
        // OnEnter is raised directly only when focus did not change, because the focus listener
        // fires only when focus actually changes.
        if (hadFocus || !isFocused()) {
            notifyFocus(true);
        }
        openDialog();
    }

    private void openDialog() {

        // The dialog receives this view both through its constructor and as
        // YDialogFontNameProcess.
        dialog = new DialogFontName(getContext(), this);
        dialog.linkerOnSelect = onSelect;
        dialog.YDialogFontNameProcess = this;

        dialog.clickEvent = new ClickEvent() {
            @Override
            public void Click(Object... params) {
                // The selected key goes through Value, which finds the matching row and repaints.
                Value(dialog.getSelectedPK());
            }
        };

        dialog.show();
    }
    //endregion

    //region implement interfaces
    public DataRow DataRow(int position) {
        // -1 gives null; any other position is passed to table.Row unchanged.
        if (position == -1)
            return null;
        else
            return table.Row(position);
    }

    /**
     * True whenever a row is selected, whatever that row's key is.
     */
    public boolean IsPK() {
        return SelectedItemPosition() != -1;
    }

    public String Text(int position) {
        // Empty text when nothing is selected; otherwise the Caption column of the given row.
        if (position == -1)
            return "";
        else
            return Convert.GetString(table.Cell(Caption(), position));
    }

    @Override
    public void FlatLen(int value) {

    }

    @Override
    public int FlatLen() {
        return 0;
    }

    @Override
    public Object Value() {
        // Reads the key from the selected row's PKName column, or returns DefaultPK when nothing
        // is selected. For example, with row 2 selected and key 7 it returns 7; with position -1
        // and default 0 it returns 0.
        int position = SelectedItemPosition();
        if (position != -1)
            return Convert.ToLong(DataTable().Row(position).Column(PKName()));
        else
            return DefaultPK();
    }

    public long PK(int position) {
        if (position == -1)
            return DefaultPK();
        else
            return Convert.ToLong(table.Cell(PKName(), position));
    }

    @Override
    public void Value(Object newValue) {
        long PK = Convert.ToLong(newValue);
        // A key equal to DefaultPK clears the selection. Otherwise the first row with a matching
        // key is selected and the scan stops. For example, with default 0, keys 5, 9, 7 and input
        // 7, position 2 is selected. When no row matches, the selection stays as it was and
        // OnChange is not called.
        if (PK == DefaultPK()) {
            SelectedItemPosition(-1);
            this.invalidate();
        } else {
            for (int i = 0; i < DataTable().RowCount(); i++) {
                long pk = Convert.ToLong(DataTable().Row(i).Column(PKName()));
                if (pk == PK) {
                    SelectedItemPosition(i);
                    this.invalidate();
                    return;
                }
            }
        }
    }

    @Override
    public String ShowText() {
        // The caption is trimmed, so a caption made only of spaces counts as empty and lets the
        // hint show in onDraw.
        return Text().trim();
    }
    //endregion

    //region Properties
    public int SelectedItemPosition() {
        return selectedItemPosition;
    }

    public void SelectedItemPosition(int newValue) {
        // Both callbacks fire on every call, even when the new position equals the old one.
        if (OnChange != null) OnChange.OnBeforeChange(this.selectedItemPosition);
        selectedItemPosition = newValue;
        if (OnChange != null) OnChange.OnAfterChange(newValue);
    }

    /**
     * Text, DataRow and PK read the item at the current position through their position-based
     * overloads.
     */
    public String Text() {
        return Text(SelectedItemPosition());
    }

    public DataRow DataRow() {
        return DataRow(SelectedItemPosition());
    }

    public long PK() {
        return PK(SelectedItemPosition());
    }

    public float ScreenWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public float ScreenHeightPixels() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public float ScreenDensity() {
        // Density factor that onDraw multiplies into the font size.
        return getResources().getDisplayMetrics().density;
    }
    //endregion
}
