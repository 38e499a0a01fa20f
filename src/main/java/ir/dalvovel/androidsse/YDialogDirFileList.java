/*
 * Wraps a text view as a form field whose Value is the entry picked in a DialogDirFileList dialog.
 * OnClick checks PublicMember.StoragePermission first when one is set. showDialog then opens the
 * picker, and the picker's SelectClick handler writes the first selected entry back through Value,
 * which also refreshes the shown text. Style setters store their property and call refreshStyle,
 * which pushes color, typeface, size and underline onto the TextView, while onDraw paints the
 * background shape and border around the text the base class draws. Focus changes flow through
 * initFocus, dispatchFocus and fireEnterExit to the OnEnterExit listener.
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

public class YDialogDirFileList  extends AppCompatTextView implements IField, IShowFormat, IHyperLink, IHint, IReference {

  //region Initialize
  public YDialogDirFileList(Context context) {
    // Without XML attributes no style setter runs, so refreshStyle is called here to push the
    // field defaults onto the TextView.
    super(context);
    refreshStyle();
    initFocus();
  }

  public YDialogDirFileList(Context context, AttributeSet attrs) {
    super(context, attrs);
    // readAttributes goes through the setters, and several of them call refreshStyle, so this path
    // needs no separate refresh call.
    readAttributes(attrs);
    initFocus();
  }
  //endregion

  //region Properties
  @LayoutRes
  public int Body = PublicMember.Default.NoneResource;

  @LayoutRes
  public int Body() {
    return Body;
  }

  public void Body(@LayoutRes int body) {
    Body = body;
  }

  public boolean IsDir = true;

  public boolean IsDir() {
    return IsDir;
  }

  public void IsDir(boolean isDir) {
    this.IsDir = isDir;
  }

  public boolean IsMultiSelect = false;

  public boolean IsMultiSelect() {
    return IsMultiSelect;
  }

  public void IsMultiSelect(boolean isMultiSelect) {
    this.IsMultiSelect = isMultiSelect;
  }

  public String Extension = "";

  public String Extension() {
    return Extension;
  }

  public void Extension(String extension) {
    Extension = extension;
  }

  public boolean RightToLeft = false;

  public boolean RightToLeft() {
    return RightToLeft;
  }

  public void RightToLeft(boolean rightToLeft) {
    RightToLeft = rightToLeft;
    refreshStyle();
  }

  /**
   * As with the other style properties, writing this public field directly skips refreshStyle;
   * only the setter pushes the change to the TextView.
   */
  @ColorInt
  public int ForeColor = Colors.Black();

  @ColorInt
  public int ForeColor() {
    return ForeColor;
  }

  public void ForeColor(@ColorInt int foreColor) {
    ForeColor = foreColor;
    refreshStyle();
  }

  @ColorInt
  public int BackColor = Colors.White();

  @ColorInt
  public int BackColor() {
    return BackColor;
  }

  public void BackColor(@ColorInt int backColor) {
    BackColor = backColor;
    refreshStyle();
  }

  public BorderType BorderType = ir.dalvovel.androidsse.BorderType.Box;

  public BorderType BorderType() {
    return BorderType;
  }

  public void BorderType(BorderType borderType) {
    BorderType = borderType;
    refreshStyle();
  }

  public int Round = PublicMember.Default.Round();

  public int Round() {
    return Round;
  }

  public void Round(int round) {
    Round = round;
    refreshStyle();
  }

  @ColorInt
  public int BorderColor = Colors.Gray();

  @ColorInt
  public int BorderColor() {
    return BorderColor;
  }

  public void BorderColor(@ColorInt int borderColor) {
    BorderColor = borderColor;
    refreshStyle();
  }

  public int BorderWidth = 1;

  public int BorderWidth() {
    return BorderWidth;
  }

  public void BorderWidth(int borderWidth) {
    BorderWidth = borderWidth;
    refreshStyle();
  }

  public Font Font = new Font();

  public Font Font() {
    return Font;
  }

  public void Font(Font font) {
    Font = font;
    refreshStyle();
  }

  public HorizontalAlignType HorizontalAlignType = ir.dalvovel.androidsse.HorizontalAlignType.Center;

  public HorizontalAlignType HorizontalAlignType() {
    return HorizontalAlignType;
  }

  public void HorizontalAlignType(HorizontalAlignType horizontalAlignType) {
    HorizontalAlignType = horizontalAlignType;
    refreshStyle();
  }

  public VerticalAlignType VerticalAlignType = ir.dalvovel.androidsse.VerticalAlignType.Middle;

  public VerticalAlignType VerticalAlignType() {
    return VerticalAlignType;
  }

  public void VerticalAlignType(VerticalAlignType verticalAlignType) {
    VerticalAlignType = verticalAlignType;
    refreshStyle();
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
    // The argument is ignored and the type stays String, so the FieldType read in readAttributes
    // leaves no trace.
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
  public void Value(Object Value) {
    // Value keeps the converted string untrimmed while the TextView gets the trimmed ShowText, so
    // GetFileName can differ from the visible text by surrounding spaces.
    this.Value = Convert.GetString(Value);
    this.setText(ShowText());
  }

  public boolean HyperLink = false;

  @Override
  public boolean IsHyperLink() {
    return HyperLink;
  }

  @Override
  public void IsHyperLink(boolean hyperLink) {
    this.HyperLink = hyperLink;
    refreshStyle();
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
    refreshStyle();
  }

  public String HintText = "";

  @Override
  public String HintText() {
    return HintText;
  }

  @Override
  public void HintText(String hintText) {
    this.HintText = hintText;
    // The hint is drawn by the TextView itself when its text is empty, through super.onDraw in
    // onDraw.
    this.setHint(HintText);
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
    this.setHintTextColor(hintColor);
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

  public IFieldOnEnterExit OnEnterExit;

  public CardViewOnCardFinished OnCardFinished;

  public Paint paint = new Paint();
  //endregion

  //region Public Methods
  public void OnClick() {
    // When a permission helper is set and Ok reports no access, this click only calls Set; the
    // picker opens on a later click once Ok returns true. With no helper the picker opens at once.
    if (PublicMember.StoragePermission != null) {
      if (!PublicMember.StoragePermission.Ok(getContext()))
        PublicMember.StoragePermission.Set(getContext());
      else
        showDialog();
    } else
      showDialog();
  }

  @Override
  public String ShowText() {
    return Convert.GetString(Value()).trim();
  }

  public float ScreenDensity()
  {
    return getResources().getDisplayMetrics().density;
  }

  public String GetFileName() {
    return Convert.GetString(Value());
  }

  public float ScreenWidthPixels()
  {
    return getResources().getDisplayMetrics().widthPixels;
  }

  public float ScreenHeightPixels()
  {
    return getResources().getDisplayMetrics().heightPixels;
  }
  //endregion

  //region Private Methods
  public final void initFocus() {
    // Being focusable in touch mode lets a tap give the field focus, which reaches OnEnter through
    // the listener below.
    this.setFocusable(true);
    this.setFocusableInTouchMode(true);
    this.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
          v.requestFocus();
        // Both gaining and losing focus are forwarded; fireEnterExit chooses OnEnter or OnExit
        // from the flag.
        dispatchFocus(YDialogDirFileList.this, hasFocus);
      }
    });
  }

  public static void dispatchFocus(YDialogDirFileList c, boolean focused) {
    c.fireEnterExit(focused);
  }

  /**
   * Holds the most recently opened picker; each showDialog replaces it, and the SelectClick
   * handler reads its list through this field.
   */
  public DialogDirFileList dialog;

  @Override
  public void onDraw(Canvas canvas) {
    TextPaint paint = getPaint();
    float density = ScreenDensity();
    // BorderWidth is used as raw pixels, while Round below is scaled by screen density.
    int borderWidth = (int)(BorderWidth());
    float w=this.getWidth(),h=getHeight();
    RectF rectF = new RectF(0, 0, w, h);
    // The radius in pixels is Round times density, clamped to half the shorter side: Round 10 at
    // density 2 gives 20, and on a view 30 pixels tall it drops to 15.
    float roundRadius = Round() * density;
    if (roundRadius >= w / 2 || roundRadius >= h / 2) {
      roundRadius = Math.min(w / 2, h / 2);
    }
    int color = BackColor();

    BackgroundStyle backgroundStyle = BackgroundStyle.None;
    //@ حذف بک گراوند
    Graphics.Clear(canvas, paint, rectF, 0,
      backgroundStyle);
    //@ ترسیم بک گراوند
    if (Methods.InList(BorderType(), BorderType.None,
      BorderType.Box)) {
      // None and Box both fill the whole rectangle, Round fills a rounded box with the clamped
      // radius, and Circle draws around the rectangle's center.
      Graphics.Clear(canvas, paint, rectF, color, backgroundStyle);
    } else if (Methods.InList(BorderType(), BorderType.Round)) {
      Graphics.DrawRoundBox(canvas, paint, rectF, color, roundRadius, backgroundStyle);
    } else if (Methods.InList(BorderType(), BorderType.Circle)) {
      Graphics.DrawCycle(canvas, paint, Methods.FindRectCenter(rectF), color,
        backgroundStyle);
    }
    //@ حذف بک گراوند دیفالت کنترل
    this.setBackgroundColor(Colors.Transparent());
    //@ رسم محتوا
    super.onDraw(canvas);

    // The border is drawn after super.onDraw so it lands over the text; None draws no border
    // whatever BorderWidth is.
    if (BorderWidth() > 0) {
      if (BorderType() == ir.dalvovel.androidsse.BorderType.Box) {
        Graphics.DrawBorder(canvas, paint, rectF, BorderColor(), borderWidth);
      } else if (BorderType() == ir.dalvovel.androidsse.BorderType.Round) {
        Graphics.DrawRoundBorder(canvas, paint, rectF, BorderColor(), borderWidth, roundRadius);
      } else if (BorderType() == ir.dalvovel.androidsse.BorderType.Circle) {
        Graphics.DrawCycleBorder(canvas, paint, Methods.FindRectCenter(rectF), BorderColor(), borderWidth);
      }
    }
  }



  public final void showDialog() {
    // A new picker is built on every open from the current FieldName, IsDir, IsMultiSelect and
    // Extension, so changes to those apply from the next click.
    dialog = new DialogDirFileList(getContext(), FieldName(), IsDir(),IsMultiSelect(),Extension(),this);
    dialog.YDialogDirFileListProcess=this;

    dialog.SelectClick=new ClickEvent() {
      @Override
      public void Click(Object... anies) {
        // Only the first entry of the dialog's list becomes Value, even with multi-select on.
        String st=(String) dialog.GetList().get(0);
        YDialogDirFileList.this.Value(st);
      }
    };
    dialog.show();
  }

  public final void readAttributes(AttributeSet attrs) {
    // Attributes are applied through the setters; where the default is the field's current value,
    // an absent attribute keeps the initializer.
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.YDialogDirFileList);
    FieldName(Convert.GetString(a.getString(R.styleable.YDialogDirFileList_FieldName)));
    // Enum attributes are stored as ordinals and mapped with values()[index]; an absent FieldType
    // or FieldSave falls back to index 0.
    FieldType(ir.dalvovel.androidsse.FieldType.values()[a.getInt(R.styleable.YDialogDirFileList_FieldType, 0)]);
    FieldWhere(a.getBoolean(R.styleable.YDialogDirFileList_FieldWhere, FieldWhere));
    FieldError(Convert.GetString(a.getString(R.styleable.YDialogDirFileList_FieldError)));
    FieldSave(ir.dalvovel.androidsse.FieldSave.values()[a.getInt(R.styleable.YDialogDirFileList_FieldSave, 0)]);

    HintText(Convert.GetString(a.getString(R.styleable.YDialogDirFileList_HintText)));
    HintColor(a.getColor(R.styleable.YDialogDirFileList_HintColor, HintColor));

    ForeColor(a.getColor(R.styleable.YDialogDirFileList_ForeColor, ForeColor));
    BackColor(a.getColor(R.styleable.YDialogDirFileList_BackColor, BackColor));
    BorderColor(a.getColor(R.styleable.YDialogDirFileList_BorderColor, BorderColor));
    BorderWidth(a.getInt(R.styleable.YDialogDirFileList_BorderWidth, BorderWidth));

    // An absent alignment attribute uses index 1, the second constant declared in each enum.
    HorizontalAlignType(ir.dalvovel.androidsse.HorizontalAlignType.values()[a.getInt(R.styleable.YDialogDirFileList_HorizontalAlignType, 1)]);
    VerticalAlignType(ir.dalvovel.androidsse.VerticalAlignType.values()[a.getInt(R.styleable.YDialogDirFileList_VerticalAlignType, 1)]);

    IsDir(a.getBoolean(R.styleable.YDialogDirFileList_IsDir, IsDir));
    IsMultiSelect(a.getBoolean(R.styleable.YDialogDirFileList_IsMultiSelect, IsMultiSelect));
    Extension(Convert.GetString(a.getString(R.styleable.YDialogDirFileList_Extension)));

    // The TypedArray is recycled only after every value above has been read from it.
    a.recycle();
  }

  public final void refreshStyle() {
    int realColor = ForeColor();
    // Hyperlink color takes precedence over ForeColor.
    if (IsHyperLink()) realColor = HyperLinkColor();
    Font font = Font().Create().Clone();
    font.Size(font.Size());
    font.UnderLine(IsHyperLink());
    // Underline is applied only while the global DrawUnderLineActive flag is on; otherwise it is
    // turned off even for hyperlinks.
    if (PublicMember.Default.DrawUnderLineActive)
      getPaint().setUnderlineText(font.UnderLine());
    else
      getPaint().setUnderlineText(false);
    this.setTextColor(realColor);
    this.setTypeface(font.Clone().Create().Typeface());
    // Font size is converted to pixels by density: size 14 at density 2 sets 28 px.
    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.Size() * ScreenDensity());
    // Invalidate so onDraw repaints the background and border under the new settings.
    this.invalidate();
  }

  public final void fireEnterExit(boolean focused)
  {
    // Read once into a local so the null check and the call use the same listener.
    IFieldOnEnterExit el = OnEnterExit;
    if (el != null)
    {
      if (focused)
        el.OnEnter(this);
      else
        el.OnExit(this);
    }
  }
  //endregion
}
