/*
 * A RadioGroup that builds its buttons from the rows of a DataTable and acts as a form field whose
 * value is the PK of the checked button. Fill creates one YRadioButton per row: the caption column
 * gives the label and the PKName column gives the key. Value reads and writes the checked key.
 * onDraw paints a background and a border whose shape follows BorderType. Style setters store
 * their value and then invalidate the view so it is drawn again.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.ColorInt;

public class YRadioGroup extends RadioGroup implements IList, IField, IColor {

    public Paint paint = new Paint();
    public FieldSave fieldSave;
    public String fieldName = "";
    public boolean fieldWhere = false;
    public String fieldError = "";

    public String pkName = "";
    public String caption = "";
    public long defaultPK = 0L;
    public DataTable dataTable;
    public Font font;

    public IFieldOnEnterExit OnEnterExit;

    public int foreColor = Colors.Black();
    public int backColor = Colors.White();
    public int borderColor = Colors.Gray();

    public boolean rightToLeft = PublicMember.Default.RightToLeft();
    public TextFormat format = TextFormat.FarsiNumeric;
    public HorizontalAlignType horizontalAlignType = ir.dalvovel.androidsse.HorizontalAlignType.Center;
    public float fontSize = PublicMember.Default.DefaultFontSize;
    public BorderType borderType = BorderType.Box;
    public int round = PublicMember.Default.Round();
    public int borderWidth = 1;

    public YRadioGroup(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default, so this call is needed for the custom background
        // and border to be drawn.
        setWillNotDraw(false);
        fieldSave = FieldSave.Save;
        // The font must exist before loadAttributes runs, so that FontSize from XML can push its
        // size into the font.
        font = new Font();
    }

    public YRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        fieldSave = FieldSave.Save;
        font = new Font();
        loadAttributes(attrs);
    }

    public final void loadAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.YRadioGroup);
        FieldName(Convert.GetString(ta.getString(R.styleable.YRadioGroup_FieldName)));
        FieldWhere(ta.getBoolean(R.styleable.YRadioGroup_FieldWhere, FieldWhere()));
        FieldError(Convert.GetString(ta.getString(R.styleable.YRadioGroup_FieldError)));
        // Enum attributes are stored as ordinals, and each one must be a valid index into values()
        // or this line throws.
        FieldSave(FieldSave.values()[ta.getInt(R.styleable.YRadioGroup_FieldSave, 0)]);
        PKName(Convert.GetString(ta.getString(R.styleable.YRadioGroup_PKName)));
        Caption(Convert.GetString(ta.getString(R.styleable.YRadioGroup_Caption)));
        ForeColor(ta.getColor(R.styleable.YRadioGroup_ForeColor, ForeColor()));
        BackColor(ta.getColor(R.styleable.YRadioGroup_BackColor, BackColor()));
        BorderColor(ta.getColor(R.styleable.YRadioGroup_BorderColor, BorderColor()));
        RightToLeft(ta.getBoolean(R.styleable.YRadioGroup_RightToLeft, RightToLeft()));

        BorderWidth(ta.getInt(R.styleable.YRadioGroup_BorderWidth, BorderWidth()));
        BorderType();
        // If the XML sets no border type, index 1 is used here instead of the field's initial
        // value.
        BorderType(BorderType.values()[ta.getInt(R.styleable.YRadioGroup_BorderType, 1)]);
        Round(ta.getInt(R.styleable.YRadioGroup_BorderRound, Round()));

        FontSize(ta.getFloat(R.styleable.YRadioGroup_FontSize, FontSize()));
        Format(TextFormat.values()[ta.getInt(R.styleable.YRadioGroup_TextFormat, 1)]);
        HorizontalAlignType(HorizontalAlignType.values()[ta.getInt(R.styleable.YRadioGroup_HorizontalAlignType, 1)]);
        ta.recycle();
    }

    @Override
    public void FieldName(String value) {
        this.fieldName = value;
    }

    @Override
    public String FieldName() {
        return fieldName;
    }

    @Override
    public void FieldWhere(boolean value) {
        this.fieldWhere = value;
    }

    @Override
    public boolean FieldWhere() {
        return fieldWhere;
    }

    @Override
    public void FieldError(String value) {
        this.fieldError = value;
    }

    @Override
    public String FieldError() {
        return fieldError;
    }

    @Override
    public void FieldSave(FieldSave value) {
        this.fieldSave = value;
    }

    @Override
    public FieldSave FieldSave() {
        return fieldSave;
    }

    @Override
    public void FlatLen(int value) {

    }

    @Override
    public int FlatLen() {
        return 0;
    }

    @Override
    public void PKName(String value) {
        this.pkName = value;
    }

    @Override
    public String PKName() {
        return pkName;
    }

    @Override
    public void Caption(String value) {
        this.caption = value;
    }

    @Override
    public String Caption() {
        return caption;
    }

    @Override
    public void DefaultPK(long value) {
        this.defaultPK = value;
    }

    @Override
    public long DefaultPK() {
        return defaultPK;
    }

    public DataTable DataTable() {
        return dataTable;
    }

    public Font Font() {
        return this.font;
    }

    public void Font(Font value) {
        this.font = value;
        redraw();
    }

    public float ScreenDensity() {
        return getResources().getDisplayMetrics().density;
    }

    public HorizontalAlignType HorizontalAlignType() {
        return horizontalAlignType;
    }

    public void HorizontalAlignType(HorizontalAlignType value) {
        this.horizontalAlignType = value;
        redraw();
    }

    @ColorInt
    public int BackColor() {
        return backColor;
    }

    public void BackColor(@ColorInt int value) {
        this.backColor = value;
        redraw();
    }

    @ColorInt
    public int BorderColor() {
        return borderColor;
    }

    public void BorderColor(@ColorInt int value) {
        this.borderColor = value;
        redraw();
    }

    @ColorInt
    public int ForeColor() {
        return foreColor;
    }

    public void ForeColor(@ColorInt int value) {
        this.foreColor = value;
        redraw();
    }

    @ColorInt
    public int HintColor() {
        return 0;
    }

    public void HintColor(@ColorInt int value) {

    }

    public boolean RightToLeft() {
        return rightToLeft;
    }

    public void RightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }

    public TextFormat Format() {
        return format;
    }

    public void Format(TextFormat format) {
        this.format = format;
        invalidate();
    }

    public float FontSize() {
        return fontSize;
    }

    public void FontSize(float fontSize) {
        this.fontSize = fontSize;
        // Keeps the font size in step with fontSize; Fill reads the size from the font.
        if (font != null) Font().Size(this.fontSize);
        redraw();
    }

    public int BorderWidth() {
        return borderWidth;
    }

    public void BorderWidth(int value) {
        this.borderWidth = value;
        redraw();
    }

    public BorderType BorderType() {
        return borderType;
    }

    public void BorderType(BorderType value) {
        this.borderType = value;
        redraw();
    }

    public int Round() {
        return this.round;
    }

    public void Round(int value) {
        this.round = value;
        redraw();
    }

    @Override
    public FieldType FieldType() {
        return FieldType.Number;
    }

    @Override
    public void FieldType(FieldType fieldType) {
        //nothing
    }

    public final void redraw() {
        invalidate();
    }

    public void Fill(DataTable table) {
        dataTable = table;
        // Refilling replaces all existing buttons and clears the check. A null table leaves the
        // group empty.
        clearCheck();
        this.removeAllViews();
        if (DataTable() != null) {
            for (int i = 0; i < DataTable().RowCount(); ) {
                DataRow dr = DataTable().Row(i);
                YRadioButton newRadioButton = new YRadioButton(getContext());
                // The loop counter is incremented inside this expression, so the loop header has
                // no step. The button ids go up in steps of a million above the group's own id, so
                // with a group id of 5 the first two buttons get 1000005 and 2000005.
                newRadioButton.setId(getId() + (1000000 * ++i));
                newRadioButton.setText(dr.ColumnToString(Caption()));
                newRadioButton.PK(dr.ColumnToLong(PKName()));
                if (RightToLeft()) {
                    newRadioButton.setGravity(Gravity.RIGHT | Gravity.CENTER);
                } else {
                    newRadioButton.setGravity(Gravity.LEFT | Gravity.CENTER);
                }
                newRadioButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Each button gets its own created copy of the font, which leaves the group's font
                // unchanged.
                Font frnt = Font().Clone().Create();
                newRadioButton.setTypeface(frnt.Typeface());
                newRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, frnt.Size());
                // The handler is copied when the buttons are made, so assigning OnEnterExit after
                // Fill does not reach them.
                newRadioButton.OnEnterExit = OnEnterExit;
                this.addView(newRadioButton);
            }
        }
    }

    @Override
    public void Value(Object Value) {
        // Checks the first child whose PK equals the value. If no child matches, the current check
        // is left as it is.
        long ID = Convert.ToLong(Value);
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View o = this.getChildAt(i);
            if (o instanceof YRadioButton) {
                YRadioButton rb = (YRadioButton) o;
                if (rb.PK() == ID) {
                    rb.setChecked(true);
                    break;
                }
            }
        }
    }

    @Override
    public Object Value() {
        // With nothing checked, the id is -1, no view is found, and the default PK is returned.
        YRadioButton rb = (YRadioButton) this.findViewById(this.getCheckedRadioButtonId());
        if (rb != null) {
            return rb.PK();
        }
        return DefaultPK();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float screenDensity = ScreenDensity();
        int borderWidth = BorderWidth();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        float rectRound = Round() * screenDensity;
        // The corner radius is clamped to half of the shorter side. With Round 20 at density 2,
        // the radius is 40; on a 300 by 60 view, 40 reaches the half-height of 30, so 30 is used.
        rectRound = rectRound >= rect.width() / 2f || rectRound >= rect.height() / 2f ? Math.min(rect.width() / 2f, rect.height() / 2f) : rectRound;
        //Fill...-----------------------
        int FillColor = BackColor();
        Graphics.Clear(canvas, paint, rect, 0, BackgroundStyle.None);
        // Background fill: None and Box use a plain rectangle, Round uses a rounded box and Circle
        // uses a circle at the center.
        if (Methods.InList(BorderType(), new BorderType[]{BorderType.None, BorderType.Box})) {
            Graphics.Clear(canvas, paint, rect, FillColor, BackgroundStyle.None);
        } else if (Methods.InList(BorderType(), new BorderType[]{BorderType.Round})) {
            Graphics.DrawRoundBox(canvas, paint, rect, FillColor, rectRound, BackgroundStyle.None);
        } else if (Methods.InList(BorderType(), new BorderType[]{BorderType.Circle})) {
            Graphics.DrawCycle(canvas, paint, Methods.FindRectCenter(rect), FillColor, BackgroundStyle.None);
        }

        // The standard view background is made transparent, so the fill painted above is the
        // visible background.
        setBackgroundColor(Colors.Transparent());
        super.onDraw(canvas);

        //Draw Border...----------------
        if (BorderWidth() > 0) {
            if (BorderType() == BorderType.Box) {
                Graphics.DrawBorder(canvas, paint, rect, BorderColor(), borderWidth);
            } else if (BorderType() == BorderType.Round) {
                Graphics.DrawRoundBorder(canvas, paint, rect, BorderColor(), borderWidth, rectRound);
            } else if (BorderType() == BorderType.Circle) {
                Graphics.DrawCycleBorder(canvas, paint, Methods.FindRectCenter(rect), BorderColor(), borderWidth);
            }
        }

    }
}
