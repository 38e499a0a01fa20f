/*
 * Shows one column of a DataTable as the items of a spinner and maps the selected row to a key
 * taken from another column, while carrying the same field metadata as the other IField views.
 * Fill builds a list of caption strings and installs a SpinnerAdapter, which styles both the
 * closed view and the drop-down rows using this spinner's font, alignment and colour. Value and PK
 * read the key of the selected row, and Value(Object) searches the rows for a matching key and
 * selects it. Caption must be set before the one-argument Fill, and gaining focus opens the list
 * and raises OnEnter.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

public class YSpinner extends AppCompatSpinner implements IField, IList, IColor {
    /**
     * Used by onDraw only for the border drawn on top of the spinner.
     */
    public Paint paint = new Paint();
    //<editor-fold desc="Where Field Members">
    public String fieldName = "";

    /**
     * Return field name
     *
     * @return Field name
     */
    @Override
    public String FieldName() {
        return fieldName;
    }

    /**
     * Set field name
     *
     * @param aFieldName Field name
     */
    @Override
    public void FieldName(String aFieldName) {
        fieldName = aFieldName;
    }

    /**
     * Defaults to Number, matching the long keys that PK produces from the key column.
     */
    public FieldType fieldType = ir.dalvovel.androidsse.FieldType.Number;

    /**
     * Return field type
     *
     * @return Field type
     */
    @Override
    public FieldType FieldType() {
        return fieldType;
    }

    /**
     * Set field type
     *
     * @param aFieldType Field type
     */
    @Override
    public void FieldType(FieldType aFieldType) {
        fieldType = FieldType.Number;
    }

    public boolean fieldWhere = false;

    /**
     * Return true if is in where statement
     *
     * @return Field where
     */
    @Override
    public boolean FieldWhere() {
        return fieldWhere;
    }

    /**
     * Set is it in where statement
     *
     * @param aFieldWhere Field where
     */
    @Override
    public void FieldWhere(boolean aFieldWhere) {
        fieldWhere = aFieldWhere;
    }

    public String fieldError = "";

    /**
     * Return validation error
     *
     * @return Field error
     */
    @Override
    public String FieldError() {
        return fieldError;
    }

    /**
     * Set validation error
     *
     * @param aFieldError Field error
     */
    @Override
    public void FieldError(String aFieldError) {
        fieldError = aFieldError;
    }

    public FieldSave fieldSave = ir.dalvovel.androidsse.FieldSave.Save;

    /**
     * Return memory save type
     *
     * @return Field save
     */
    @Override
    public FieldSave FieldSave() {
        return fieldSave;
    }

    /**
     * Set memory save type
     *
     * @param aFieldSave Field save
     */
    @Override
    public void FieldSave(FieldSave aFieldSave) {
        fieldSave = aFieldSave;
    }
    //</editor-fold>

    //<editor-fold desc="IFieldOnAction Members">
    public IFieldOnAction OnAction;

    /**
     * Receives focus transitions through fireEnterExit. When it is null, transitions go
     * unreported.
     */
    public IFieldOnEnterExit OnEnterExit;

    /**
     * Sends OnEnter when enter is true and OnExit otherwise, with this spinner as the sender. It
     * does nothing without a listener.
     */
    public final void fireEnterExit(boolean enter) {
        if (OnEnterExit != null) {
            if (enter) {
                OnEnterExit.OnEnter(this);
            } else {
                OnEnterExit.OnExit(this);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="Field Types">
    @Override
    public void FlatLen(int aFlatLen) {
    }

    @Override
    public int FlatLen() {
        return 0;
    }

    /**
     * Return field value
     *
     * @return Field value
     */
    @Override
    public Object Value() {
        // With no selection this returns null, not DefaultPK. PK() is the variant that falls back
        // to DefaultPK.
        if (SelectedIndex() == android.widget.AdapterView.INVALID_POSITION) {
            return null;
        } else {
            // Returns the raw key cell of the selected row without conversion. The spinner
            // position equals the row index because Fill adds one caption per row, in table order.
            return GetDataTable().Row(SelectedIndex()).Column(PKName());
        }
    }

    /**
     * Set field value
     *
     * @param aValue Value
     */
    @Override
    public void Value(Object aValue) {
        // Both the incoming value and each key cell pass through Convert.ToLong, so the match is
        // made on numeric form rather than object equality.
        long pkValue = Convert.ToLong(aValue);
        // Rows are scanned in order and the first match is selected. For example, keys 3, 7, 7
        // with value 7 select index 1. If nothing matches, the current selection is left as it is.
        for (int I = 0; I < GetDataTable().RowCount(); I++) {
            if (Convert.ToLong(GetDataTable().Row(I).Column(PKName())) == pkValue) {
                setSelection(I);
                invalidate();
                break;
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="List Members">
    public String pkName = "";

    /**
     * Return list field name
     *
     * @return PK Name
     */
    public String PKName() {
        return pkName;
    }

    /**
     * Read by Value, Value(Object), GetDataRow callers and PK. The one-argument Fill does not read
     * it, so it can be set after filling.
     */
    public void PKName(String aPKName) {
        pkName = aPKName;
    }

    /**
     * Column whose cells become the visible item texts. It is read only while Fill runs, so
     * changing it later does not relabel the items until Fill runs again.
     */
    public String caption = "";

    public String Caption() {
        return caption;
    }

    public void Caption(String aCaption) {
        caption = aCaption;
    }

    /**
     * Default value if no item selected
     */
    public long defaultPK = 0;

    public long DefaultPK() {
        return defaultPK;
    }

    public void DefaultPK(long aDefaultPK) {
        defaultPK = aDefaultPK;
    }

    /**
     * Null until Fill runs. Every later key lookup reads the rows from this table.
     */
    public DataTable dataTable;

    /**
     * Fill combo box from data table
     *
     * @param aDataTable Data table
     */
    public void Fill(DataTable aDataTable) {
        // Keeps the table so that later key lookups use the same rows the captions came from.
        dataTable = aDataTable;

        List<String> arrayCaption = new ArrayList<>();
        for (int I = 0; I < aDataTable.RowCount(); I++) {
            arrayCaption.add(Convert.GetString(aDataTable.Cell(Caption(), I)));
        }

        // The adapter keeps a reference to this spinner and reads its current font, alignment and
        // fore colour each time it builds a row view. The layout resource comes from PublicMember.
        SpinnerAdapter adapter = new SpinnerAdapter(getContext(), this, PublicMember.SSEMainResource(), arrayCaption);
        // Replacing the adapter resets the selection, to the first item when the table has rows.
        setAdapter(adapter);
    }

    /**
     * Sets both column names first, because the one-argument Fill reads Caption while building the
     * list.
     */
    public void Fill(DataTable aDataTable, String aPKName, String aShowName) {
        PKName(aPKName);
        Caption(aShowName);
        dataTable = aDataTable;
        Fill(aDataTable);
    }

    public DataTable GetDataTable() {
        return dataTable;
    }

    public DataRow GetDataRow() {
        return GetDataRow(SelectedIndex());
    }

    /**
     * INVALID_POSITION (-1) gives null instead of indexing the table. Any other position is used
     * directly as the row index.
     */
    public DataRow GetDataRow(int iIndex) {
        if (iIndex == android.widget.AdapterView.INVALID_POSITION) {
            return null;
        } else {
            return GetDataTable().Row(iIndex);
        }
    }

    public int SelectedIndex() {
        // Delegates to the spinner, which reports INVALID_POSITION when there is no selection.
        return getSelectedItemPosition();
    }

    public boolean IsPK() {
        // True whenever some row is selected, whether or not that row's key cell holds a usable
        // number.
        return !(SelectedIndex() == android.widget.AdapterView.INVALID_POSITION);
    }

    public long PK() {
        return PK(SelectedIndex());
    }

    /**
     * Starts from DefaultPK and replaces it with the key cell only for a real position. For
     * example, with DefaultPK 0 and nothing selected the result is 0; with row 2 selected it is
     * that row's key as a long.
     */
    public long PK(int iIndex) {
        long result = DefaultPK();
        if (iIndex != android.widget.AdapterView.INVALID_POSITION) {
            result = Convert.ToLong(dataTable.Cell(PKName(), iIndex));
        }
        return result;
    }
    //</editor-fold>

    //<editor-fold desc="Graphics">
    public int foreColor = Colors.Black();

    /**
     * Return Text color.
     *
     * @return Color
     */
    @Override
    @ColorInt
    public int ForeColor() {
        return foreColor;
    }

    /**
     * Set Text color.
     *
     * @param aForeColor Color
     */
    @Override
    public void ForeColor(@ColorInt int aForeColor) {
        foreColor = aForeColor;
        // Redraws the spinner. The adapter picks up the colour the next time it builds the
        // selected-item view.
        invalidate();
    }

    /**
     * Hint text color is not used; always 0.
     *
     * @return Color
     */
    @Override
    @ColorInt
    public int HintColor() {
        return 0;
    }

    /**
     * Hint text color is not used; the value is ignored.
     *
     * @param aHintColor Color
     */
    @Override
    public void HintColor(@ColorInt int aHintColor) {
    }

    public int backColor = Colors.White();

    /**
     * Return Background color.
     *
     * @return Color
     */
    @Override
    @ColorInt
    public int BackColor() {
        return backColor;
    }

    /**
     * Set Background color.
     *
     * @param aBackColor Color
     */
    @Override
    public void BackColor(@ColorInt int aBackColor) {
        backColor = aBackColor;
        // Besides storing the colour, setBackgroundColor replaces the spinner's background
        // drawable with a plain colour. This happens on every XML inflation, because
        // readAttributes always calls this setter.
        setBackgroundColor(backColor);
        invalidate();
    }

    public int borderColor = Colors.Gray();

    /**
     * Return Border color.
     *
     * @return Color
     */
    @Override
    @ColorInt
    public int BorderColor() {
        return borderColor;
    }

    /**
     * Set Border color.
     *
     * @param aBorderColor Color
     */
    @Override
    public void BorderColor(@ColorInt int aBorderColor) {
        borderColor = aBorderColor;
        invalidate();
    }

    /**
     * Zero or less turns off the border in onDraw, whether or not the spinner is focused.
     */
    public int borderWidth = 1;

    public int BorderWidth() {
        return borderWidth;
    }

    public void BorderWidth(int value) {
        borderWidth = value;
        invalidate();
    }

    /**
     * Starts from the shared default font name and size. SpinnerAdapter reads it each time it
     * styles a row view.
     */
    public Font font = new Font(PublicMember.Default.Graph.FontName(), PublicMember.Default.DefaultFontSize);

    /**
     * Return font.
     *
     * @return Font
     */
    public Font Font() {
        return font;
    }

    /**
     * Set font.
     *
     * @param aFont Font
     */
    public void Font(Font aFont) {
        // Does not invalidate, so rows already shown keep their old typeface until the adapter
        // styles them again.
        font = aFont;
    }

    public static void notifyFocusChange(YSpinner edtValue, boolean hasFocus) {
        edtValue.fireEnterExit(hasFocus);
    }

    //Alignment -----------------------------------------------------
    public HorizontalAlignType horizontalAlignType = HorizontalAlignType.Center;

    /**
     * Return horizontal algin type
     *
     * @return Horizontal aligen type
     */
    public HorizontalAlignType HorizontalAlignType() {
        return horizontalAlignType;
    }

    /**
     * Set horizontal algin type
     *
     * @param aHorizontalAlignType Horizontal aligen type
     */
    public void HorizontalAlignType(HorizontalAlignType aHorizontalAlignType) {
        // Calling invalidate does not restyle rows that were already built. Gravity only changes
        // when the adapter styles a row again.
        horizontalAlignType = aHorizontalAlignType;
        invalidate();
    }

    /**
     * Return screen density value
     *
     * @return Density value
     */
    public float ScreenDensity() {
        // Used by the adapter to turn font sizes into pixel text sizes. Unlike YSelect, no zoom
        // factor is applied.
        return getResources().getDisplayMetrics().density;
    }
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public YSpinner(Context context) {
        super(context);
        setupFocus();
    }

    public YSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are applied before the focus listener is installed. The context-only
        // constructor keeps the field initializers.
        readAttributes(attrs);
        setupFocus();
    }

    public final void setupFocus() {
        setFocusable(true);
        // Focusable in touch mode, so a tap gives focus as well as opening the list.
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus opens the drop-down through performClick, so moving focus onto the
                // spinner by keyboard or by tap shows the list.
                if (hasFocus) {
                    ((YSpinner) view).requestFocus();
                    ((YSpinner) view).performClick();
                }
                // Reports both gain and loss to OnEnterExit, after the list has been opened.
                notifyFocusChange(YSpinner.this, hasFocus);
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="Draw">
    public final void readAttributes(AttributeSet attrs) {
        String attribute;
        Context context = getContext();
        // Obtains the attributes declared for YSpinner. recycle at the end releases them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YSpinner);
        //
        attribute = a.getString(R.styleable.YSpinner_FieldName);
        FieldName(Convert.GetString(attribute));
        //
        FieldType(FieldType.values()[a.getInt(R.styleable.YSpinner_FieldType, 0)]);
        //
        FieldWhere(a.getBoolean(R.styleable.YSpinner_FieldWhere, FieldWhere()));
        //
        attribute = a.getString(R.styleable.YSpinner_FieldError);
        FieldError(Convert.GetString(attribute));
        //
        FieldSave(FieldSave.values()[a.getInt(R.styleable.YSpinner_FieldSave, 0)]);
        //
        ForeColor(a.getColor(R.styleable.YSpinner_ForeColor, ForeColor()));
        //
        BackColor(a.getColor(R.styleable.YSpinner_BackColor, BackColor()));
        //
        BorderColor(a.getColor(R.styleable.YSpinner_BorderColor, BorderColor()));
        //
        attribute = a.getString(R.styleable.YSpinner_PKName);
        PKName(Convert.GetString(attribute));
        //
        attribute = a.getString(R.styleable.YSpinner_Caption);
        Caption(Convert.GetString(attribute));
        //
        HorizontalAlignType(HorizontalAlignType.values()[a.getInt(R.styleable.YSpinner_HorizontalAlignType, 1)]);
        //
        BorderWidth(a.getInt(R.styleable.YSpinner_BorderWidth, BorderWidth()));
        //
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The spinner draws its own content first, and the border is painted on top of it.
        super.onDraw(canvas);
        if (BorderWidth() > 0) {
            //Size
            float fWidth = getWidth();
            float fHeight = getHeight();
            //Drawing rectangels
            RectF rectF = new RectF(0, 0, fWidth, fHeight);
            //Draw
            if (isFocused()) {
                Graphics.DrawBorder(canvas, paint, rectF, PublicMember.Default.EnterBorderColor(), PublicMember.Default.EnterBorderWidth());
            } else {
                // Reads the field directly, which is the same value BorderWidth() returned in the
                // check above.
                Graphics.DrawBorder(canvas, paint, rectF, BorderColor(), borderWidth);
            }
        }
    }

    /**
     * Adapter over the caption strings that restyles every TextView the ArrayAdapter creates from
     * the given resource. Both overrides cast the row to TextView, so the layout's root must be
     * one.
     */
    public class SpinnerAdapter extends ArrayAdapter<String> {
        public YSpinner spinner;

        public SpinnerAdapter(Context aContext, YSpinner aSpinner, int aResource, List<String> aList) {
            super(aContext, aResource, aList);
            spinner = aSpinner;
        }

        public final void applyTextStyle(TextView view, int iForeColor) {
            // Makes the row fill its parent in both directions, so gravity positions the text
            // within the whole cell.
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            HorizontalAlignType horizontalAlignType = spinner.HorizontalAlignType();
            // Only Right, Center and Left change gravity. Any other value leaves the gravity the
            // inflated layout already had.
            if (horizontalAlignType == HorizontalAlignType.Right) {
                view.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else if (horizontalAlignType == HorizontalAlignType.Center) {
                view.setGravity(Gravity.CENTER);
            } else if (horizontalAlignType == HorizontalAlignType.Left) {
                view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            Font font = spinner.Font();
            // The typeface comes from the Create() result, but the size comes from the font as
            // stored.
            Typeface typeface = font.Create().Typeface();

            view.setTextColor(iForeColor);
            view.setTypeface(typeface);
            // The size is set in raw pixels: font size 14 on a density-3 screen gives 42 px.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.Size() * spinner.ScreenDensity());
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            // Drop-down rows always use black text, regardless of ForeColor.
            TextView view = (TextView) super.getDropDownView(position, convertView, parent);
            applyTextStyle(view, Colors.Black());
            return view;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            // The closed spinner shows the selected caption in the spinner's ForeColor.
            TextView view = (TextView) super.getView(pos, convertView, parent);
            applyTextStyle(view, spinner.ForeColor());
            return view;
        }

    }
    //</editor-fold>
}
