/*
 * Draws a date field by itself on a plain View, keeping the date as a string in Value and showing
 * it through Convert.DateTime.Format with the calendar flag, Format and RightToLeft. OnClick opens
 * a DialogFarsiYMD when IsShamsi is set and a DialogLatinYMD otherwise, seeds it with the current
 * Value, and writes the picked value back. Reverse converts the stored date to the other calendar
 * and flips IsShamsi. Most display setters store their value and invalidate, so onDraw recomputes
 * the background, the text or hint, and a focus-dependent border on each pass. Focus changes also
 * reach the OnEnterExit listener.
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

public class YDialogDynamicYMD extends View implements IField, IShowFormat, IHyperLink, IToolTip, ISort, IHint, IReference {

  //region Initialize
  public YDialogDynamicYMD(Context context) {
    super(context);
    initFocus();
  }

  public YDialogDynamicYMD(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Attributes are applied through the setters before focus handling is installed.
    readAttributes(attrs);
    initFocus();
  }
  //endregion

  //region Properties

  @ColorInt
  public int ForeColor = Colors.Black();

  @ColorInt
  public int ForeColor() {
    return ForeColor;
  }

  /**
   * Only the setter invalidates; writing the public field directly leaves the old drawing in place
   * until something else triggers a repaint.
   */
  public void ForeColor(@ColorInt int foreColor) {
    ForeColor = foreColor;
    this.invalidate();
  }

  @ColorInt
  public int BackColor = Colors.White();

  @ColorInt
  public int BackColor() {
    return BackColor;
  }

  public void BackColor(@ColorInt int backColor) {
    BackColor = backColor;
    this.invalidate();
  }

  public BackgroundStyle BackStyle = BackgroundStyle.None;

  public BackgroundStyle BackStyle() {
    return BackStyle;
  }

  public void BackStyle(BackgroundStyle backStyle) {
    BackStyle = backStyle;
    this.invalidate();
  }

  @ColorInt
  public int BorderColor = PublicMember.Default.ExitBorderColor();

  @ColorInt
  public int BorderColor() {
    return BorderColor;
  }

  public void BorderColor(@ColorInt int borderColor) {
    BorderColor = borderColor;
    this.invalidate();
  }

  public int BorderWidth = 1;

  public int BorderWidth() {
    return BorderWidth;
  }

  public void BorderWidth(int borderWidth) {
    BorderWidth = borderWidth;
    this.invalidate();
  }

  /**
   * Multiplies the density-scaled font size in onDraw; 1 leaves it unchanged.
   */
  public float Zoom = 1.0F;

  public float Zoom() {
    return Zoom;
  }

  public void Zoom(float zoom) {
    Zoom = zoom;
    this.invalidate();
  }

  public Font Font = new Font();

  public Font Font() {
    return Font;
  }

  public void Font(Font font) {
    Font = font;
    this.invalidate();
  }

  public HorizontalAlignType HorizontalAlignType = ir.dalvovel.androidsse.HorizontalAlignType.Center;

  public HorizontalAlignType HorizontalAlignType() {
    return HorizontalAlignType;
  }

  public void HorizontalAlignType(HorizontalAlignType horizontalAlignType) {
    HorizontalAlignType = horizontalAlignType;
    this.invalidate();
  }

  public VerticalAlignType VerticalAlignType = ir.dalvovel.androidsse.VerticalAlignType.Middle;

  public VerticalAlignType VerticalAlignType() {
    return VerticalAlignType;
  }

  public void VerticalAlignType(VerticalAlignType verticalAlignType) {
    VerticalAlignType = verticalAlignType;
    this.invalidate();
  }

  public String FieldName = "";

  @Override
  public String FieldName() {
    return FieldName;
  }

  @Override
  public void FieldName(String fieldName) {
    this.FieldName = fieldName;
  }

  @Override
  public int FlatLen() {
    return 0;
  }

  @Override
  public void FlatLen(int flatLen) {
  }

  public FieldType FieldType = ir.dalvovel.androidsse.FieldType.String;

  @Override
  public FieldType FieldType() {
    return FieldType;
  }

  @Override
  public void FieldType(FieldType fieldType) {
    // The argument is ignored and the type stays String, whatever readAttributes passes.
    this.FieldType = ir.dalvovel.androidsse.FieldType.String;
  }

  public boolean FieldWhere = false;

  @Override
  public boolean FieldWhere() {
    return FieldWhere;
  }

  @Override
  public void FieldWhere(boolean fieldWhere) {
    this.FieldWhere = fieldWhere;
  }

  public String FieldError = "";

  @Override
  public String FieldError() {
    return FieldError;
  }

  @Override
  public void FieldError(String fieldError) {
    this.FieldError = fieldError;
  }

  public FieldSave FieldSave = ir.dalvovel.androidsse.FieldSave.Save;

  @Override
  public FieldSave FieldSave() {
    return FieldSave;
  }

  @Override
  public void FieldSave(FieldSave fieldSave) {
    this.FieldSave = fieldSave;
  }

  public String Value = "";

  @Override
  public Object Value() {
    return Value;
  }

  @Override
  public void Value(Object value) {
    // Only the string form is stored; the displayed text is rebuilt from it by ShowText in each
    // onDraw.
    Value = Convert.GetString(value);
    this.invalidate();
  }

  public boolean HyperLink = false;

  @Override
  public boolean IsHyperLink() {
    return HyperLink;
  }

  @Override
  public void IsHyperLink(boolean isHyperLink) {
    this.HyperLink = isHyperLink;
  }

  @ColorInt
  public int HyperLinkColor = Colors.Blue();

  @ColorInt
  @Override
  public int HyperLinkColor() {
    return HyperLinkColor;
  }

  @Override
  public void HyperLinkColor(@ColorInt int hyperLinkColor) {
    this.HyperLinkColor = hyperLinkColor;
    this.invalidate();
  }

  public String ToolTipText = "";

  @Override
  public String ToolTipText() {
    return ToolTipText;
  }

  @Override
  public void ToolTipText(String toolTipText) {
    this.ToolTipText = toolTipText;
  }

  public boolean Sortable = true;

  @Override
  public boolean IsSortable() {
    return Sortable;
  }

  @Override
  public void IsSortable(boolean sortable) {
    this.Sortable = sortable;
  }

  public String HintText = "";

  @Override
  public String HintText() {
    return HintText;
  }

  @Override
  public void HintText(String hintText) {
    this.HintText = hintText;
    this.invalidate();
  }

  @ColorInt
  public int HintColor = Colors.LightGray();

  @ColorInt
  @Override
  public int HintColor() {
    return HintColor;
  }

  @Override
  public void HintColor(@ColorInt int hintColor) {
    this.HintColor = hintColor;
    this.invalidate();
  }

  @IdRes
  public int LinkReference = 0;

  @IdRes
  @Override
  public int LinkReference() {
    return LinkReference;
  }

  @Override
  public void LinkReference(@IdRes int linkReference) {
    this.LinkReference = linkReference;
  }

  public View LinkView;

  @Override
  public View LinkView() {
    return LinkView;
  }

  @Override
  public void LinkView(View linkView) {
    this.LinkView = linkView;
  }

  /**
   * Starts from the global default and is passed to the date formatter in ShowText.
   */
  public boolean RightToLeft = PublicMember.Default.RightToLeft();

  public boolean RightToLeft() {
    return RightToLeft;
  }

  public void RightToLeft(boolean rightToLeft) {
    RightToLeft = rightToLeft;
  }

  public boolean IsShamsi = true;

  public boolean IsShamsi() {
    return IsShamsi;
  }

  public void IsShamsi(boolean shamsi) {
    IsShamsi = shamsi;
  }

  public DynamicYMDFormat Format = DynamicYMDFormat.Y_N_D_W;

  public DynamicYMDFormat Format() {
    return Format;
  }

  public void Format(DynamicYMDFormat format) {
    Format = format;
    this.invalidate();
  }
  //endregion

  //region Public Methods
  @Override
  public String ShowText() {
    // The trimmed stored string is formatted for display, while Value keeps the stored form.
    return Convert.DateTime.Format(Convert.GetString(Value()).trim(), IsShamsi(), Format(), RightToLeft());
  }

  public void Reverse() {
    String date = GetDate();
    // Converts with Calender.S2M while IsShamsi is set and with M2S otherwise.
    if (IsShamsi())
      date = Calender.S2M(date);
    else
      date = Calender.M2S(date);
    // The flag flips before Value so the invalidate inside Value redraws under the new calendar.
    IsShamsi(!IsShamsi());
    Value(date);
  }

  public void OnClick() {
    // Taking focus first lets the focused border and OnEnter apply before the picker opens.
    this.requestFocus();

    if (IsShamsi()) {
      // Final locals let each click handler read the picked value from the dialog it is attached
      // to; the two dialogs expose their handler under different field names, SelectClick and
      // clickEvent.
      final DialogFarsiYMD farsi = new DialogFarsiYMD(getContext(), Convert.GetString(Value()));
      farsi.SelectClick = new ClickEvent() {
        @Override
        public void Click(Object... anies) {
          YDialogDynamicYMD.this.Value(farsi.GetValue());
        }
      };
      farsi.show();
    } else {
      final DialogLatinYMD latin = new DialogLatinYMD(getContext(), Convert.GetString(Value()));
      latin.clickEvent = new ClickEvent() {
        @Override
        public void Click(Object... anies) {
          YDialogDynamicYMD.this.Value(latin.GetValue());
        }
      };
      latin.show();
    }
  }

  public String GetDate() {
    return Convert.GetString(Value());
  }
  //endregion

  //region Private Methods
  public final void initFocus() {
    this.setFocusable(true);
    this.setFocusableInTouchMode(true);
    this.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
          v.requestFocus();
        dispatchFocus(YDialogDynamicYMD.this, hasFocus);
      }
    });
  }

  public static void dispatchFocus(YDialogDynamicYMD c, boolean focused) {
    c.fireEnterExit(focused);
  }

  @Override
  public void onDraw(Canvas canvas) {
    int borderWidth = BorderWidth();
    float w = this.getWidth(), h = getHeight();
    RectF rectF = new RectF(0, 0, w, h);
    // Each side's inset is the global Gap plus the view's padding on that side.
    Margin margin = new Margin();
    margin.Left(PublicMember.Default.Gap() + getPaddingLeft());
    margin.Right(PublicMember.Default.Gap() + getPaddingRight());
    margin.Top(PublicMember.Default.Gap() + getPaddingTop());
    margin.Bottom(PublicMember.Default.Gap() + getPaddingBottom());
    // Left and top step in by half the border width, right and bottom by the whole width, with
    // integer halving: Gap 4, no padding, width 200 and border 2 put the text between x 5 and 194,
    // and a border of 1 adds nothing on the left.
    RectF contentRect = new RectF(margin.Left() + borderWidth / 2, margin.Top() + borderWidth / 2, w - margin.Right() - borderWidth, h - margin.Bottom() - borderWidth);
    // The whole view is filled with BackColor and BackStyle on every pass before anything else is
    // drawn.
    Graphics.Clear(canvas, this.paint, rectF, BackColor(),
      BackStyle());
    Font font = Font().Create().Clone();
    // Pixel size is font size times density times Zoom: 12 at density 2 with Zoom 1.5 gives 36.
    font.Size(font.Size() * ScreenDensity() * Zoom() );
    int color = ForeColor();
    // A hyperlink changes both the color and the underline of the drawn text.
    if (IsHyperLink()) {
      color = HyperLinkColor();
      font.UnderLine(true);
    }
    String showText = ShowText();
    // When the formatted text is empty and the hint is not blank, the trimmed hint is drawn in
    // HintColor instead of any hyperlink color, though a hyperlink's underline still applies.
    if (showText.length() == 0 && Convert.GetString(HintText()).trim().length() > 0) {
      showText = Convert.GetString(HintText()).trim();
      color = HintColor();
    }
    // Nothing is drawn when both the text and the hint are empty.
    if (showText.length() > 0)
      Graphics.DrawText(canvas, this.paint, contentRect, showText, VerticalAlignType(), HorizontalAlignType(),
        font,
        color, 0, null, true);
    // A focused field uses the global enter border color and width, but only when its own
    // BorderWidth is above zero; both borders use the full view rectangle, not contentRect.
    if (isFocused()) {
      if (borderWidth > 0) {
        Graphics.DrawBorder(canvas, this.paint, rectF, PublicMember.Default.EnterBorderColor(),
          PublicMember.Default.EnterBorderWidth());
      }
    } else {
      if (borderWidth > 0) {
        Graphics.DrawBorder(canvas, this.paint, rectF, BorderColor(), (float) borderWidth);
      }
    }
  }

  /**
   * Shared by every drawing call in onDraw.
   */
  public Paint paint = new Paint();

  public float ScreenDensity() {
    return getResources().getDisplayMetrics().density;
  }

  public float ScreenWidthPixels() {
    return getResources().getDisplayMetrics().widthPixels;
  }

  public float ScreenHeightPixels() {
    return getResources().getDisplayMetrics().heightPixels;
  }

  public final void readAttributes(AttributeSet attrs) {
    // Attributes go through the setters; where the default is the current field value, an absent
    // attribute keeps the initializer.
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.YDialogDynamicYMD);
    FieldName(Convert.GetString(a.getString(R.styleable.YDialogDynamicYMD_FieldName)));
    FieldType(ir.dalvovel.androidsse.FieldType.values()[a.getInt(R.styleable.YDialogDynamicYMD_FieldType, 0)]);
    FieldWhere(a.getBoolean(R.styleable.YDialogDynamicYMD_FieldWhere, FieldWhere));
    FieldError(Convert.GetString(a.getString(R.styleable.YDialogDynamicYMD_FieldError)));
    FieldSave(ir.dalvovel.androidsse.FieldSave.values()[a.getInt(R.styleable.YDialogDynamicYMD_FieldSave, 0)]);

    HintText(Convert.GetString(a.getString(R.styleable.YDialogDynamicYMD_HintText)));
    HintColor(a.getColor(R.styleable.YDialogDynamicYMD_HintColor, HintColor));

    ForeColor(a.getColor(R.styleable.YDialogDynamicYMD_ForeColor, ForeColor));
    BackColor(a.getColor(R.styleable.YDialogDynamicYMD_BackColor, BackColor));
    // BackgroundStyle is read as an ordinal, with index 0 when absent.
    BackStyle(ir.dalvovel.androidsse.BackgroundStyle.values()[a.getInt(R.styleable.YDialogDynamicYMD_BackgroundStyle, 0)]);
    BorderColor(a.getColor(R.styleable.YDialogDynamicYMD_BorderColor, BorderColor));
    BorderWidth(a.getInt(R.styleable.YDialogDynamicYMD_BorderWidth, BorderWidth));
    // Zoom is read as a float, keeping 1.0 when absent.
    Zoom(a.getFloat(R.styleable.YDialogDynamicYMD_Zoom, Zoom));
    HorizontalAlignType(ir.dalvovel.androidsse.HorizontalAlignType.values()[a.getInt(R.styleable.YDialogDynamicYMD_HorizontalAlignType, 1)]);
    VerticalAlignType(ir.dalvovel.androidsse.VerticalAlignType.values()[a.getInt(R.styleable.YDialogDynamicYMD_VerticalAlignType, 1)]);

    // Recycled only after every value above has been read.
    a.recycle();
  }
  //endregion

  //region Event Firing
  public IFieldOnEnterExit OnEnterExit;

  public final void fireEnterExit(boolean focused) {
    // Read once into a local so the null check and the call use the same listener.
    IFieldOnEnterExit el = OnEnterExit;
    if (el != null) {
      if (focused)
        el.OnEnter(this);
      else
        el.OnExit(this);
    }
  }
  //endregion
}
