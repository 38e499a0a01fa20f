/*
 * Builds an Android data-entry form from a list of LinkerField descriptions and binds it to one
 * row of a database table. Callers register fields through the Add methods and then call Fill,
 * which walks the list in order, skips Auto and Hide entries, and creates an input control for
 * each of the others, plus a caption view when the field has caption text, inside the given
 * LinearLayout. In Edit mode Fill then reads the row and pushes its column values into the
 * controls. Save walks the created controls again, validates required and unique fields, and
 * builds one Insert or Update statement, or one Update per control in setting mode. Save, Where,
 * FindControl and the Get helpers all search fieldContainer, which Fill assigns, so Fill has to
 * run first.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds every form setting as a public field, each paired with a getter and a setter that returns
 * this, so a caller can configure a Linker in one chained expression before calling Fill.
 */
public class Linker {
    public Context context;
    /**
     * Append or Edit, chosen by Fill from the key it receives (0 gives Append, anything else gives
     * Edit), and None until Fill runs; Save picks Insert or Update from it, and validate adds a
     * self-exclusion to unique checks only in Edit.
     */
    public AED mode;
    public DataRow dataRow;
    /**
     * Key of the row being edited; Fill sets it from its argument, and Save in Append mode
     * overwrites it with the counter value it obtains, so the new key is what Save returns.
     */
    public long pkValue;
    /**
     * Share of a ToColumn row given to the input container as layout weight, with 1 - percent
     * going to the caption; for example 0.7 gives weights 0.7 and 0.3, so the input takes 70% of
     * the row width.
     */
    public float percent;
    /**
     * rightToLeft sets the order and text direction of ToColumn captions; settingMode makes Fill
     * and Save treat each control as one key/value row; showFieldTitle blanks OneRow caption text;
     * pkFinder picks FindCounter over GetCounter for new keys; selectRid2 is passed on to icon and
     * emoji views.
     */
    public boolean rightToLeft, settingMode, showFieldTitle, pkFinder, selectRid2;
    /**
     * height and iconSize are dp values that Fill multiplies by screen density; the colors are
     * packed ARGB ints applied to captions, inputs and hints.
     */
    public int height, labelHeight, iconSize, captionForeColor, editForeColor, hintColor;
    public Drawable editBackground, captionBackground;
    /**
     * separator is the text placed between caption and star mark; hintWhere is a template for
     * required fields where {{0}} becomes the caption and {{1}} the error text, hintNoWhere is one
     * for optional fields that only uses {{0}}; repeatCaption replaces the error text when a
     * unique check finds an existing value.
     */
    public String separator, tableName, pkName, repeatCaption, hintWhere, hintNoWhere, updateColumn;//updateColumn For Setting Mode Only
    /**
     * Passed to the counter functions when Save makes a key for a new row.
     */
    public long skipPK;
    public Font font;
    public float labelZoom;
    public Padding layoutMargin;//dp
    public Padding fieldPadding;//dp
    public Padding captionPadding;//dp
    public LinearLayout fieldContainer;
    /**
     * ToColumn puts caption and input side by side with weights; OneRow stacks the caption above
     * the input and allows the icon and backspace views.
     */
    public LinkerFillMode fillMode;
    /**
     * When this is Star, Fill appends starMark to the caption of every required field.
     */
    public LinkerUIError uiError;
    public String starMark;//Default = *
    public HorizontalAlignType showAlignType;
    public float endMargin;
    public CardViewOnCardFinished OnCardFinished;
    /**
     * relations hold LinkerRelation checks that Delete runs before removing a row; otherSaves
     * collects a LinkerOtherSave for each control whose FieldSave is Event, and Save clears it at
     * the start of every call so callers read only the latest save's values.
     */
    public List relations, otherSaves;
    /**
     * LinkerField entries in the order they were added; Fill draws them in this order, and Save
     * appends the Auto and Hide entries after the control columns.
     */
    public List fields;
    /**
     * Before runs at the start of Fill, before any view is created, and After runs last, after
     * values are loaded and the end margin is added.
     */
    public LinkerOnFill OnFill;
    /**
     * Receives every input control through AddView and every caption view through AddLabel as Fill
     * creates them.
     */
    public LinkerOnView OnView;
    public LinkerOnSelect OnSelect;
    public LinkerOnPlusClick OnPlusClick;
    public LinkerOnShortcutClick OnShortcutClick;
    /**
     * Extra check that Save runs after validate; returning false stops the save and Save returns
     * 0.
     */
    public LinkerOnWhere OnWhere;
    /**
     * Before runs before validation, even when the save is later rejected; After runs only when
     * the statements succeeded.
     */
    public LinkerOnSave OnSave;
    /**
     * Reuses the save callback type: Before runs once the relation checks pass and After only when
     * the Delete statement succeeded.
     */
    public LinkerOnSave OnDelete;
    /**
     * Supplies values for controls whose FieldSave is Event while Fill loads a row in Edit mode;
     * it receives the row key and the field name.
     */
    public LinkerLoadEvent OnLoadEvent;
    public LinkerOnDialogListRowFill OnDialogListRowFill;
    /**
     * Handed to spinner and value controls, and called by the spinner whenever its selection
     * changes.
     */
    public IFieldOnAction OnAction;
    /**
     * Handed to every editable control Fill creates.
     */
    public IFieldOnEnterExit OnEnterExit;

    public Linker() {
        this("");
    }

    public Linker(String tableName) {
        this(tableName, "");
    }

    /**
     * Assigns every default first and applies tableName and pkName last through their setters, so
     * the empty strings set below are always replaced by the arguments; the three lists start
     * empty so the Add methods can append at once.
     */
    public Linker(String tableName, String pkName) {
        this.updateColumn = "";
        // Defaults come from PublicMember.Default, so one change there affects every Linker built
        // afterwards, while an instance can still override each value through its setter.
        this.rightToLeft = PublicMember.Default.RightToLeft();
        this.settingMode = false;
        this.fillMode = PublicMember.Default.Linker.FillMode();
        this.mode = AED.None;
        this.tableName = "";
        this.pkName = "";
        this.pkFinder = false;
        this.skipPK = 0;
        this.pkValue = 0;
        this.uiError = LinkerUIError.Star;
        this.starMark = "*";
        this.dataRow = null;
        this.percent = PublicMember.Default.Linker.Percent();
        this.separator = ":";
        this.showAlignType = HorizontalAlignType.Center;
        this.captionForeColor = PublicMember.Default.Linker.CaptionForeColor();
        this.editForeColor = PublicMember.Default.Linker.EditForeColor();
        this.editBackground = PublicMember.Default.Linker.EditBackground();
        this.captionBackground = PublicMember.Default.Linker.CaptionBackground();
        this.hintColor = PublicMember.Default.Linker.HintColor();
        this.height = PublicMember.Default.Linker.Height();
        this.labelHeight = PublicMember.Default.Linker.LabelHeight();
        this.iconSize = PublicMember.Default.Linker.IconSize();
        this.font = PublicMember.Default.Linker.Font();
        this.labelZoom = 1.0f;
        // Values are in dp; Fill multiplies each side by screen density before use.
        this.layoutMargin = new Padding(10.0f, 3.0f, 10.0f, 0.0f);
        this.fieldPadding = new Padding(4.0f, 4.0f, 4.0f, 4.0f);
        this.captionPadding = new Padding(2.0f, 1.0f, 1.0f, 2.0f);
        this.selectRid2 = PublicMember.Default.Linker.Select2();
        this.endMargin = 1.0f;
        this.showFieldTitle = true;
        this.hintWhere = "";
        this.hintNoWhere = "";
        this.repeatCaption = "مقدار تکراری است";
        this.relations = new ArrayList();
        this.otherSaves = new ArrayList();
        this.fields = new ArrayList();
        this.TableName(tableName);
        this.PKName(pkName);
    }

    /**
     * Returns the current mode without changing it; the overload taking a value is the setter.
     */
    public AED AED() {
        return this.mode;
    }

    /**
     * Stores the caller's object itself and returns it, so further settings on the field take
     * effect when Fill runs; the order of Add calls is the order of rows on screen.
     */
    public LinkerField Add(LinkerField field) {
        this.fields.add(field);
        return field;
    }

    public LinkerField Add(String fieldName, String caption, LinkerFieldType fieldType, int maxLength) {
        LinkerField field = new LinkerField(fieldName, caption, fieldType, maxLength);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddAuto(String fieldName) {
        return this.AddAuto(fieldName, "");
    }

    /**
     * The filter is stored on the field; Save passes it to GetCounter when the field's type is
     * Auto, so a new value can be counted within a subset of rows.
     */
    public LinkerField AddAuto(String fieldName, String filter) {
        LinkerField field = new LinkerField(fieldName);
        field.Filter(filter);
        this.fields.add(field);
        return field;
    }

    /**
     * FieldSave.No keeps the entry out of Save's statements; in ToColumn mode Fill gives a Caption
     * row weight 1 for the text and 0 for the caption column, so the text spans the whole row.
     */
    public LinkerField AddCaption(String fieldName, String caption) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.Caption);
        field.FieldSave(FieldSave.No);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddCellView(String fieldName, String caption) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.CellView);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddCheckBox(String fieldName, String caption) {
        return this.AddCheckBox(fieldName, caption, false);
    }

    public LinkerField AddCheckBox(String fieldName, String caption, boolean defaultValue) {
        return this.AddCheckBox(fieldName, caption, defaultValue, true);
    }

    /**
     * Passes -1 as length and the boolean as default value; Fill turns a non-null default into the
     * checkbox state.
     */
    public LinkerField AddCheckBox(String fieldName, String caption, boolean defaultValue, boolean enable) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.CheckBox, -1, 0, "", defaultValue, enable);
        this.fields.add(field);
        return field;
    }

    /**
     * items[0] is the ValueType; Fill reads items[0] as the type and hands every later item to the
     * control as a parameter, and Color adds none.
     */
    public LinkerField AddColor(String fieldName, String caption, boolean enable) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.Value, 0, 0, "", null, enable);
        field.getItems().add(ValueType.Color);
        this.fields.add(field);
        return field;
    }

    /**
     * The constructor receives both length limits; Fill gives Decimal inputs a key listener that
     * admits only digits and '.'.
     */
    public LinkerField AddDecimal(String fieldName, String caption, int maxLen, int decimalMaxLen, boolean isSigned, String cardToDefaultDigit, boolean enable) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.Decimal, maxLen, decimalMaxLen, cardToDefaultDigit, null, enable);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddDir(String fieldName, String caption, String error, boolean rightToLeft) {
        return this.AddDir(fieldName, caption, error, rightToLeft, PublicMember.Default.NoneResource);
    }

    /**
     * items becomes [bodyResource, ""]; Fill checks for exactly two items and passes them on as
     * body layout and extension, so the empty extension is the Dir case.
     */
    public LinkerField AddDir(String fieldName, String caption, String error, boolean rightToLeft, @LayoutRes int bodyResource) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.Dir);
        field.Error(error).RightToLeft(rightToLeft);
        field.getItems().add(bodyResource);
        field.getItems().add("");//Extension
        this.fields.add(field);
        return field;
    }

    public LinkerField AddDynamicDate(String fieldName, String caption, String error, boolean rightToLeft) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.DynamicYMD);
        field.Error(error).RightToLeft(rightToLeft);
        this.fields.add(field);
        return field;
    }

    /**
     * items becomes [Emoji, emojis], so Fill passes the emoji list as the single parameter of the
     * value control.
     */
    public LinkerField AddEmoji(String fieldName, String caption, List<Emoji> emojis, boolean enable) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.Value, 0, 0, "", null, enable);
        field.getItems().add(ValueType.Emoji);
        field.getItems().add(emojis);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddFarsiDate(String fieldName, String caption, String error, boolean rightToLeft) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.FarsiYMD);
        field.Error(error).RightToLeft(rightToLeft);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddFile(String fieldName, String caption, String error, boolean rightToLeft) {
        return this.AddFile(fieldName, caption, error, rightToLeft, "");
    }

    public LinkerField AddFile(String fieldName, String caption, String error, boolean rightToLeft, String extension) {
        return this.AddFile(fieldName, caption, error, rightToLeft, extension, PublicMember.Default.NoneResource);
    }

    /**
     * items becomes [bodyResource, extension]; Fill sets both on the file dialog when exactly two
     * items are present.
     */
    public LinkerField AddFile(String fieldName, String caption, String error, boolean rightToLeft, String extension, @LayoutRes int bodyResource) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.File);
        field.Error(error).RightToLeft(rightToLeft);
        field.getItems().add(bodyResource);
        field.getItems().add(extension);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddFontName(String fieldName, String caption, String pkColumn, String displayColumn, String example, DataTable data) {
        return this.AddFontName(fieldName, caption, pkColumn, displayColumn, example, "", data);
    }

    /**
     * The example text goes to items[0]; Fill reads items[0] for every FontName field without a
     * size check, so such fields need to come from this method.
     */
    public LinkerField AddFontName(String fieldName, String caption, String pkColumn, String displayColumn, String example, String error, DataTable data) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.FontName);
        field.Error(error);
        field.PK(pkColumn);
        field.DisplayName(displayColumn);
        field.DataTable(data);
        field.getItems().add(example);
        this.fields.add(field);
        return field;
    }

    /**
     * The byte limits are boxed into the item list after FontSize, giving the control parameters
     * [minSize, maxSize].
     */
    public LinkerField AddFontSize(String fieldName, String caption, byte minSize, byte maxSize, boolean enable) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.Value, 0, 0, "", null, enable);
        field.getItems().add(ValueType.FontSize);
        field.getItems().add(minSize);
        field.getItems().add(maxSize);
        this.fields.add(field);
        return field;
    }

    /**
     * Fill draws nothing for Hide entries; Save writes the stored value and quotes it through
     * Convert.ToKoot only when the value is a String.
     */
    public LinkerField AddHide(String fieldName, Object value) {
        LinkerField field = new LinkerField(fieldName, value);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddInteger(String fieldName, String caption, int maxLen) {
        // The shorter AddInteger overloads all pass enable false, so the inputs they create are
        // disabled; only the six-argument overload sets enable from its caller.
        return this.AddInteger(fieldName, caption, maxLen, true, "");
    }

    public LinkerField AddInteger(String fieldName, String caption, int maxLen, String cardToDefaultDigit) {
        return this.AddInteger(fieldName, caption, maxLen, true, cardToDefaultDigit, false);
    }

    public LinkerField AddInteger(String fieldName, String caption, int maxLen, boolean isSigned, String cardToDefaultDigit) {
        return this.AddInteger(fieldName, caption, maxLen, isSigned, cardToDefaultDigit, false);
    }

    /**
     * Number fields get a numeric keyboard and FieldType.Number, so Save writes them unquoted and
     * validate treats 0 as empty.
     */
    public LinkerField AddInteger(String fieldName, String caption, int maxLen, boolean isSigned, String cardToDefaultDigit, boolean enable) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.Number, maxLen, 0, cardToDefaultDigit, null, enable);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddIntegerString(String fieldName, String caption, int maxLen) {
        return this.AddIntegerString(fieldName, caption, maxLen, "");
    }

    /**
     * The shorter AddIntegerString overloads pass enable false as well.
     */
    public LinkerField AddIntegerString(String fieldName, String caption, int maxLen, String cardToDefaultDigit) {
        return this.AddIntegerString(fieldName, caption, maxLen, cardToDefaultDigit, false);
    }

    /**
     * NumberString shows a numeric keyboard but keeps FieldType.String, so Save quotes the value
     * and leading zeros survive.
     */
    public LinkerField AddIntegerString(String fieldName, String caption, int maxLen, String cardToDefaultDigit, boolean enable) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.NumberString, maxLen, 0, cardToDefaultDigit, null, enable);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddLabel(String fieldName, String caption) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.Label);
        this.fields.add(field);
        return field;
    }

    /**
     * items becomes [Text, maxLen]; Fill maps Text to FieldType.String and passes maxLen as the
     * control's parameter.
     */
    public LinkerField AddLargeText(String fieldName, String caption, int maxLen, String cardToDefaultDigit, boolean enable) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.Value, maxLen, 0, cardToDefaultDigit, null, enable);
        field.getItems().add(ValueType.Text);
        field.getItems().add(maxLen);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddLatinDate(String fieldName, String caption, String error, boolean rightToLeft) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.LatinYMD);
        field.Error(error).RightToLeft(rightToLeft);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddList(String fieldName, String caption, String pkColumn, String displayColumn, DataTable data) {
        return this.AddList(fieldName, caption, pkColumn, displayColumn, "", data);
    }

    public LinkerField AddList(String fieldName, String caption, String pkColumn, String displayColumn, String error, DataTable data) {
        return this.AddList(fieldName, caption, pkColumn, displayColumn, error, data, PublicMember.Default.NoneResource);
    }

    public LinkerField AddList(String fieldName, String caption, String pkColumn, String displayColumn, DataTable data, @LayoutRes int bodyResource) {
        return this.AddList(fieldName, caption, pkColumn, displayColumn, "", data, bodyResource);
    }

    public LinkerField AddList(String fieldName, String caption, String pkColumn, String displayColumn, String error, DataTable data, @LayoutRes int bodyResource) {
        return this.AddList(fieldName, caption, pkColumn, displayColumn, error, data, bodyResource, 1.0f, 1.0f);
    }

    /**
     * items becomes [bodyResource, widthFactor, heightFactor]; Fill applies them only when exactly
     * three items are present, which only this method arranges.
     */
    public LinkerField AddList(String fieldName, String caption, String pkColumn, String displayColumn, String error, DataTable data, @LayoutRes int bodyResource, float widthFactor, float heightFactor) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.List);
        field.Error(error);
        field.PK(pkColumn);
        field.DisplayName(displayColumn);
        field.DataTable(data);
        field.getItems().add(bodyResource);
        field.getItems().add(widthFactor);
        field.getItems().add(heightFactor);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddMoney(String fieldName, String caption, int maxLen) {
        return this.AddMoney(fieldName, caption, maxLen, true, "");
    }

    public LinkerField AddMoney(String fieldName, String caption, int maxLen, String cardToDefaultDigit) {
        // Unlike AddInteger, the shorter AddMoney overloads pass enable true.
        return this.AddMoney(fieldName, caption, maxLen, true, cardToDefaultDigit, true);
    }

    public LinkerField AddMoney(String fieldName, String caption, int maxLen, boolean isSigned, String cardToDefaultDigit) {
        return this.AddMoney(fieldName, caption, maxLen, isSigned, cardToDefaultDigit, true);
    }

    /**
     * items becomes [Money, maxLen]; Fill stores the value as FieldType.Number.
     */
    public LinkerField AddMoney(String fieldName, String caption, int maxLen, boolean isSigned, String cardToDefaultDigit, boolean enable) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.Value, maxLen, 0, cardToDefaultDigit, null, enable);
        field.getItems().add(ValueType.Money);
        field.getItems().add(maxLen);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddMultiLine(String fieldName, String caption, int maxLen, String cardToDefaultDigit, boolean enable) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.TextMultiLine, maxLen, 0, cardToDefaultDigit, null, enable);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddRadioGroup(String fieldName, String caption, String pkColumn, String displayColumn, DataTable data) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.RadioGroup);
        field.PK(pkColumn);
        field.DisplayName(displayColumn);
        field.DataTable(data);
        this.fields.add(field);
        return field;
    }

    /**
     * items becomes [Range, startFrom, maxTo], so the control receives the two bounds as its
     * parameters in that order.
     */
    public LinkerField AddRange(String fieldName, String caption, int startFrom, int maxTo, boolean enable) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.Value, 0, 0, "", null, enable);
        field.getItems().add(ValueType.Range);
        field.getItems().add(startFrom);
        field.getItems().add(maxTo);
        this.fields.add(field);
        return field;
    }

    public LinkerRelation AddRelation(LinkerRelation relation) {
        this.relations.add(relation);
        return relation;
    }

    /**
     * Without custom SQL, Delete builds a lookup on this table and column that compares the column
     * with the key being deleted.
     */
    public LinkerRelation AddRelation(String tableName, String columnName) {
        LinkerRelation relation = new LinkerRelation(tableName, columnName);
        this.relations.add(relation);
        return relation;
    }

    public LinkerRelation AddRelation(String tableName, String columnName, String message) {
        LinkerRelation relation = new LinkerRelation(tableName, columnName, message);
        this.relations.add(relation);
        return relation;
    }

    public LinkerField AddSelect(String fieldName, String caption, String error, boolean rightToLeft) {
        // The null is received as a null array, which the check in the varargs overload handles by
        // adding no items.
        return this.AddSelect(fieldName, caption, error, rightToLeft, null);
    }

    /**
     * Each extra argument is appended to items in order; Fill hands the whole list to the select
     * control as its parameters.
     */
    public LinkerField AddSelect(String fieldName, String caption, String error, boolean rightToLeft, Object... params) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.Select);
        field.Error(error).RightToLeft(rightToLeft);
        if (params != null && params.length > 0)
            for (int i = 0; i < params.length; i++)
                field.getItems().add(params[i]);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddSpinner(String fieldName, String caption, String pkColumn, String displayColumn, DataTable data) {
        return this.AddSpinner(fieldName, caption, pkColumn, displayColumn, "", data);
    }

    public LinkerField AddSpinner(String fieldName, String caption, String pkColumn, String displayColumn, String error, DataTable data) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.Spinner);
        field.Error(error);
        field.PK(pkColumn);
        field.DisplayName(displayColumn);
        field.DataTable(data);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddSwitch(String fieldName, String caption, String title, boolean defaultValue) {
        return this.AddSwitch(fieldName, caption, title, defaultValue, true);
    }

    public LinkerField AddSwitch(String fieldName, String caption, String title, boolean defaultValue, boolean enable) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.Switch, -1, 0, title, defaultValue, enable);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddText(String fieldName, String caption, int maxLen) {
        return this.AddText(fieldName, caption, maxLen, "");
    }

    public LinkerField AddText(String fieldName, String caption, int maxLen, String cardToDefaultDigit) {
        return this.AddText(fieldName, caption, maxLen, cardToDefaultDigit, true);
    }

    public LinkerField AddText(String fieldName, String caption, int maxLen, String cardToDefaultDigit, boolean enable) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.Text, maxLen, 0, cardToDefaultDigit, null, enable);
        this.fields.add(field);
        return field;
    }

    public LinkerField AddTime(String fieldName, String caption, String error, boolean rightToLeft) {
        LinkerField field = new LinkerField(fieldName, caption, LinkerFieldType.Time);
        field.Error(error).RightToLeft(rightToLeft);
        this.fields.add(field);
        return field;
    }

    /**
     * Appends a horizontal row with a caller-chosen height in pixels to fieldContainer; it uses
     * context and fieldContainer, so it works only after Fill. Here and in Fill, -1 and -2 are the
     * MATCH_PARENT and WRAP_CONTENT constants.
     */
    public void AddView(View view, int height) {
        LinearLayout rootLayout = new LinearLayout(this.context);
        final float density = rootLayout.getResources().getDisplayMetrics().density;
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        this.fieldContainer.addView(rootLayout);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
        rootLayout.addView(view);
    }

    public Drawable CaptionBackground() {
        return this.captionBackground;
    }

    public Linker CaptionBackground(Drawable ColorFill) {
        this.captionBackground = ColorFill;
        return this;
    }

    @ColorInt
    public int CaptionForeColor() {
        return this.captionForeColor;
    }

    public Linker CaptionForeColor(@ColorInt int color) {
        this.captionForeColor = color;
        return this;
    }

    public Padding CaptionPadding() {
        return this.captionPadding;
    }

    public Linker CaptionPadding(Padding value) {
        this.captionPadding = value;
        return this;
    }

    /**
     * newDrawable builds a separate Drawable from the shared constant state, so each row gets its
     * own instance instead of every view holding one object whose bounds and state would be
     * shared.
     */
    public Drawable CloneCaptionBackground() {
        return CaptionBackground().getConstantState().newDrawable();
    }

    public Drawable CloneEditBackground() {
        return EditBackground().getConstantState().newDrawable();
    }

    public int Count() {
        return this.fields.size();
    }

    public Linker DataRow(DataRow value) {
        this.dataRow = value;
        return this;
    }

    public DataRow DataRow() {
        return this.dataRow;
    }

    /**
     * Returns false and shows the relation's message as soon as any relation finds a referencing
     * row; only if none does are the delete callbacks and the Delete statement run.
     */
    public boolean Delete(long pkValue) {
        if (this.relations != null)
            for (int i = 0; i < this.relations.size(); i++) {
                LinkerRelation relation = (LinkerRelation) this.relations.get(i);
                // A relation's own SQL replaces the generated lookup when it is non-empty; for
                // table Orders, column CustomerId and key 7 the generated text is "Select
                // CustomerId From Orders Where CustomerId=7".
                String sql = relation.SQL().length() == 0 ? "Select " + relation.FieldName() + " From " + relation.TableName() + " Where " + relation.FieldName() + "=" + pkValue : relation.SQL();
                if (PublicMember.SQL().GetDataTable(sql).RowCount() > 0) {
                    Methods.Toast(relation.Message());
                    return false;
                }
            }
        if (this.OnDelete != null)
            this.OnDelete.Before();
        // An empty result from Run is taken as success, so After runs and true is returned only
        // then.
        boolean isDone = PublicMember.SQL().Run("Delete From " + Convert.GetString(this.TableName()) + " Where "+ this.PKName() + "=" + pkValue).length() == 0;
        if (isDone && this.OnDelete != null)
            this.OnDelete.After();
        return isDone;
    }

    public double constantOffset(int offset) {
        return Convert.ToDouble(Methods.B2T("249246248249")) + offset;
    }

    /**
     * Reads context, which stays null until Fill runs.
     */
    public DisplayMetrics DisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    public Drawable EditBackground() {
        return this.editBackground;
    }

    public Linker EditBackground(Drawable ColorFill) {
        this.editBackground = ColorFill;
        return this;
    }

    @ColorInt
    public int EditForeColor() {
        return this.editForeColor;
    }

    public Linker EditForeColor(@ColorInt int color) {
        this.editForeColor = color;
        return this;
    }

    public float EndMargin() {
        return this.endMargin;
    }

    public void EndMargin(float value) {
        this.endMargin = value;
    }

    /**
     * Compares names case-insensitively without trimming and returns the first match; the
     * description is returned even before Fill, unlike FindControl, which needs built controls.
     */
    public LinkerField Field(String columnName) {
        for (int i = 0; i < this.fields.size(); i++)
            if (((LinkerField) this.fields.get(i)).Name().toUpperCase().equals(columnName.toUpperCase()))
                return (LinkerField) this.fields.get(i);
        return null;
    }

    public Padding FieldPadding() {
        return this.fieldPadding;
    }

    public Linker FieldPadding(Padding value) {
        this.fieldPadding = value;
        return this;
    }

    public LinkerFillMode FillMode() {
        return this.fillMode;
    }

    public Linker FillMode(LinkerFillMode value) {
        this.fillMode = value;
        return this;
    }

    /**
     * Builds a form for a new row: setting mode is turned off and key 0 makes Fill pick Append, so
     * nothing is read from the table.
     */
    public void Fill(Context context, LinearLayout fieldContainer) {
        this.SettingMode(false);
        this.Fill(context, fieldContainer, 0L);
    }

    /**
     * Builds a key/value settings form: key 1 forces Edit so values are loaded, and settingMode
     * makes each control's FieldName act as the key of its own row, whose updateColumn holds the
     * value.
     */
    public void Fill(Context context, LinearLayout fieldContainer, String updateColumn) {
        this.updateColumn = updateColumn;
        this.SettingMode(true);
        this.Fill(context, fieldContainer, 1L);
    }

    /**
     * Main builder; it sets mode, context and container first because the rest of this method and
     * every later lookup depend on them.
     */
    public void Fill(Context context, LinearLayout fieldContainer, long pkValue) {
        this.PKValue(pkValue);
        this.AED(pkValue == 0 ? AED.Append : AED.Edit);
        this.context = context;
        this.fieldContainer = fieldContainer;
        final float d = context.getResources().getDisplayMetrics().density;
        final int transp = Colors.Transparent();
        this.fieldContainer.setBackgroundColor(Colors.Transparent());
        // A ScrollView holding the container is made transparent too, so only the per-field
        // backgrounds show.
        if (this.fieldContainer.getParent() != null) {
            ViewParent viewParent = this.fieldContainer.getParent();
            if (viewParent instanceof ScrollView)
                ((ScrollView) viewParent).setBackgroundColor(Colors.Transparent());
        }
        if (this.OnFill != null)
            this.OnFill.Before();
        // View ids start at 0
        int vId = -1;
        // Icon edge in pixels; for example IconSize 24 at density 2 gives 48.
        int icon = (int) (this.IconSize() * d);
        final String hintWhere = Convert.GetString(this.HintWhere()).trim();
        final String hintNoWhere = Convert.GetString(this.HintNoWhere()).trim();
        for (int i = 0; i < this.Count(); i++) {
            LinkerField field = (LinkerField) this.fields.get(i);
            // Auto and Hide entries get no view; Save handles them from the field list.
            if (Methods.InList(field.Type(), LinkerFieldType.Auto, LinkerFieldType.Hide))
                continue;
            LinearLayout linearLayoutMain = new LinearLayout(context);
            // A per-field height overrides the linker height; both are dp, so 40 at density 2
            // gives 80 pixels.
            float originalHeight = (field.Height() > 0 ? field.Height() : this.Height()) * d;
            boolean isCaption = Methods.InList(field.Type(), LinkerFieldType.Caption);
            boolean isEdit = Methods.InList(field.Type(), LinkerFieldType.Text, LinkerFieldType.Number, LinkerFieldType.NumberString, LinkerFieldType.NumberSigned, LinkerFieldType.Decimal, LinkerFieldType.Email, LinkerFieldType.Uri, LinkerFieldType.Phone);
            // True when a OneRow field with caption text and BackSpace set is a dialog-style type,
            // in which case Fill reserves margin beside the control and places a backspace icon in
            // it.
            boolean putImageOnEdit = !isCaption && field.Caption().length() > 0 && this.FillMode() == LinkerFillMode.OneRow && field.BackSpace() && Methods.InList(field.Type(), LinkerFieldType.File, LinkerFieldType.Dir, LinkerFieldType.List, LinkerFieldType.FarsiYMD, LinkerFieldType.LatinYMD, LinkerFieldType.DynamicYMD, LinkerFieldType.Time, LinkerFieldType.Value);
            // True for OneRow text-style inputs with caption text and a non-zero Rid, which get
            // the field's own icon beside them.
            boolean putIconWithCaption = !isCaption && field.Caption().length() > 0 && this.FillMode() == LinkerFillMode.OneRow && field.Rid() != 0 && isEdit;
            if (this.FillMode() == LinkerFillMode.ToColumn)
                linearLayoutMain.setOrientation(LinearLayout.HORIZONTAL);
            else if (this.FillMode() == LinkerFillMode.OneRow)
                linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
            linearLayoutMain.setBackgroundColor(Colors.Transparent());
            ViewGroup.MarginLayoutParams layoutParams;
            layoutParams = new LinearLayout.LayoutParams(-1, -2);
            // Margins are stored in dp and scaled here; the default left margin of 10 becomes 20
            // pixels at density 2.
            layoutParams.setMargins((int) (this.LayoutMargin().Left() * d), (int) (this.LayoutMargin().Top() * d), (int) (this.LayoutMargin().Right() * d), (int) (this.LayoutMargin().Bottom() * d));
            linearLayoutMain.setLayoutParams(layoutParams);
            // Height plus vertical field padding in pixels; with height 40, padding 4 and 4, and
            // density 2 it is 80 + 16 = 96. Fixed-height controls use it, while text inputs wrap
            // their content.
            int fieldHeight = (int) (originalHeight + (FieldPadding().Top() + FieldPadding().Bottom()) * d);
            RelativeLayout relativeLayoutMain = new RelativeLayout(context);
            // Switches always get the edit background, disabled fields and display-only types get
            // the caption background, and all other fields the edit background.
            if (Methods.InList(field.Type(), LinkerFieldType.Switch))
                PublicMember.Default.Linker.FillEditBackground(relativeLayoutMain, this.CloneEditBackground());
            else if (!field.Enable() || Methods.InList(field.Type(), LinkerFieldType.Image, LinkerFieldType.Label, LinkerFieldType.Caption, LinkerFieldType.CellView))
                PublicMember.Default.Linker.FillCaptionBackground(relativeLayoutMain, this.CloneCaptionBackground());
            else
                PublicMember.Default.Linker.FillEditBackground(relativeLayoutMain, this.CloneEditBackground());
            this.FieldPadding().FillPadding(relativeLayoutMain);
            if (this.FillMode() == LinkerFillMode.ToColumn) {
                LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(0, -2);
                // Width 0 with weights splits the row between input and caption; a Caption row
                // takes weight 1 here and 0 on the caption column below.
                lLayoutParams.weight = field.Type() == LinkerFieldType.Caption ? 1 : this.Percent();
                relativeLayoutMain.setLayoutParams(lLayoutParams);
            } else if (this.FillMode() == LinkerFillMode.OneRow)
                relativeLayoutMain.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            RelativeLayout relativeLayoutCaption = new RelativeLayout(context);
            relativeLayoutCaption.setBackgroundColor(Colors.Transparent());
            this.CaptionPadding().FillPadding(relativeLayoutCaption);
            if (this.FillMode() == LinkerFillMode.ToColumn) {
                LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(0, -1);
                lLayoutParams.weight = field.Type() == LinkerFieldType.Caption ? 0 : 1 - this.Percent();
                relativeLayoutCaption.setLayoutParams(lLayoutParams);
            } else if (this.FillMode() == LinkerFillMode.OneRow)
                relativeLayoutCaption.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            // In ToColumn, right-to-left adds the input before the caption and left-to-right adds
            // the caption first; OneRow always adds the caption first so it sits above the input.
            if (this.FillMode() == LinkerFillMode.ToColumn)
                if (this.RightToLeft()) {
                    linearLayoutMain.addView(relativeLayoutMain);
                    linearLayoutMain.addView(relativeLayoutCaption);
                } else {
                    linearLayoutMain.addView(relativeLayoutCaption);
                    linearLayoutMain.addView(relativeLayoutMain);
                }
            else if (this.FillMode() == LinkerFillMode.OneRow) {
                linearLayoutMain.addView(relativeLayoutCaption);
                linearLayoutMain.addView(relativeLayoutMain);
            }
            // The row is attached to the container before its children are filled in, so the
            // control search after the loop finds every control in it.
            this.fieldContainer.addView(linearLayoutMain);
            // Text placed between the caption and the separator; a required field with Star
            // marking turns it into " * ".
            String spliter = " ";
            View elementView = null;
            // This list matches isEdit; all these types share one single-line YEditText setup and
            // differ only in input type and field type.
            if (Methods.InList(field.Type(), LinkerFieldType.Text, LinkerFieldType.Number, LinkerFieldType.NumberString, LinkerFieldType.NumberSigned, LinkerFieldType.Decimal,LinkerFieldType.Email,LinkerFieldType.Uri,LinkerFieldType.Phone)) {
                // Each created view takes the next id, input controls and caption views alike, so
                // ids are sequential from 0 within one Fill call.
                vId++;
                YEditText yEditText = new YEditText(context);
                elementView = yEditText;
                elementView.setId(vId);
                yEditText.StyleMode(false);
                if (!field.Enable())
                    elementView.setEnabled(false);
                yEditText.FieldName(field.Name());
                yEditText.FieldError(field.Error());
                // A field counts as required exactly when its error text is not blank; validate
                // reads this flag.
                yEditText.FieldWhere(Convert.GetString(field.Error()).trim().length() != 0);
                yEditText.FieldSave(field.FieldSave());
                yEditText.FieldUnique(field.Unique());
                yEditText.FieldUniqueFilter(field.UniqueFilter());
                //Set Hint....
                yEditText.setHint(field.Error());
                if (yEditText.FieldWhere() && hintWhere.length() > 0)
                    yEditText.setHint(hintWhere.replace("{{0}}", field.Caption()).replace("{{1}}", field.Error()));
                else if (!yEditText.FieldWhere() && hintNoWhere.length() > 0)
                    yEditText.setHint(hintNoWhere.replace("{{0}}", field.Caption()));
                yEditText.setHintTextColor(this.HintColor());
                // The filter is skipped when MaxLen is 0 or less, which leaves the length
                // unlimited.
                if (field.MaxLen() > 0)
                    yEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.MaxLen())});
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-1, -2);
                elementView.setLayoutParams(relativeParams);
                // The FieldType chosen here drives Save and validate: Number values are written
                // unquoted and 0 counts as missing, while String values are quoted and blank
                // counts as missing.
                if (field.Type() == LinkerFieldType.Text) {
                    yEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    yEditText.FieldType(FieldType.String);
                } else if (field.Type() == LinkerFieldType.Number) {
                    yEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    yEditText.FieldType(FieldType.Number);
                } else if (field.Type() == LinkerFieldType.NumberString) {
                    yEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    yEditText.FieldType(FieldType.String);
                } else if (field.Type() == LinkerFieldType.NumberSigned) {
                    yEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    yEditText.FieldType(FieldType.Number);
                } else if (field.Type() == LinkerFieldType.Decimal) {
                    // The key listener limits typed characters to digits and '.', which the
                    // decimal input type alone does not enforce.
                    yEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    yEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                    yEditText.FieldType(FieldType.Number);
                } else if (field.Type() == LinkerFieldType.Email) {
                    yEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    yEditText.FieldType(FieldType.String);
                } else if (field.Type() == LinkerFieldType.Uri) {
                    yEditText.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
                    yEditText.FieldType(FieldType.String);
                }else if (field.Type() == LinkerFieldType.Phone) {
                    yEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                    yEditText.FieldType(FieldType.String);
                }
                // Numbers follow ShowAlignType; strings are centered only for Center alignment on
                // left-to-right fields, and otherwise follow the field's own direction.
                if (yEditText.FieldType() == FieldType.Number && this.ShowAlignType() == HorizontalAlignType.Center)
                    yEditText.setGravity(Gravity.CENTER);
                else if (yEditText.FieldType() == FieldType.Number && this.ShowAlignType() == HorizontalAlignType.Left)
                    yEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                else if (yEditText.FieldType() == FieldType.Number && this.ShowAlignType() == HorizontalAlignType.Right)
                    yEditText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                else if (yEditText.FieldType() == FieldType.String && this.ShowAlignType() == HorizontalAlignType.Center && !field.RightToLeft())
                    yEditText.setGravity(Gravity.CENTER);
                else if (field.RightToLeft())
                    yEditText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                else
                    yEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // When a digit set is given, any inserted chunk holding a character outside the
                // set is replaced by nothing, and returning null keeps the input as typed; a
                // pasted "12a" with set "0123456789" is dropped whole.
                if (Convert.GetString(field.Digit()).length() > 0) {
                    final String ntd = field.Digit();
                    InputFilter filter = new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            for (int i = start; i < end; i++) {
                                String thisChar = String.valueOf(source.charAt(i));
                                if (ntd.indexOf(thisChar) == -1)
                                    return "";
                            }
                            return null;
                        }
                    };
                    // setFilters replaces the whole array, so the length filter is added again
                    // next to the digit filter.
                    yEditText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(field.MaxLen())});
                }
                // A null value becomes "" so the text set below is never taken from null.
                if (field.Value() == null)
                    field.Value("");
                // Each control gets its own clone of the linker font, so changing one control's
                // font leaves the shared template alone.
                Font font = this.Font().Clone().Create();
                yEditText.setTypeface(font.Typeface());
                this.setEditTextSize(yEditText, font.Size());
                // A default value wins over the stored value; in Edit mode the row loaded after
                // the loop then overwrites both.
                if (field.DefaultValue() != null)
                    yEditText.setText(Convert.GetString(field.DefaultValue()));
                else
                    yEditText.setText(Convert.GetString(field.Value()));
                yEditText.setTextColor(this.EditForeColor());
                // The star is added only in Star mode, and only for required fields.
                if (yEditText.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += this.starMark + " ";
                elementView.setBackgroundColor(transp);
                relativeLayoutMain.addView(elementView);
                if (OnView != null)
                    OnView.AddView(elementView);
                yEditText.OnEnterExit = this.OnEnterExit;
            } else if (Methods.InList(field.Type(), LinkerFieldType.TextMultiLine)) {
                // Multi-line text always stores FieldType.String and aligns by the field's
                // direction alone, whatever ShowAlignType is.
                vId++;
                YEditText yEditText = new YEditText(context);
                elementView = yEditText;
                elementView.setId(vId);
                yEditText.StyleMode(false);
                if (!field.Enable())
                    elementView.setEnabled(false);
                yEditText.FieldName(field.Name());
                yEditText.FieldError(field.Error());
                yEditText.FieldWhere(Convert.GetString(field.Error()).trim().length() != 0);
                yEditText.FieldSave(field.FieldSave());
                yEditText.FieldType(FieldType.String);
                yEditText.FieldUnique(field.Unique());
                yEditText.FieldUniqueFilter(field.UniqueFilter());
                //Set Hint....
                yEditText.setHint(field.Error());
                if (yEditText.FieldWhere() && hintWhere.length() > 0)
                    yEditText.setHint(hintWhere.replace("{{0}}", field.Caption()).replace("{{1}}", field.Error()));
                else if (!yEditText.FieldWhere() && hintNoWhere.length() > 0)
                    yEditText.setHint(hintNoWhere.replace("{{0}}", field.Caption()));
                yEditText.setHintTextColor(this.HintColor());
                // Single-line mode is turned off before the multi-line input type is set, so the
                // control wraps and accepts new lines.
                yEditText.SingleLine(false);
                if (field.MaxLen() > 0)
                    yEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.MaxLen())});
                yEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-1, -2);
                elementView.setLayoutParams(relativeParams);
                yEditText.setGravity(Gravity.CENTER_VERTICAL | (field.RightToLeft() ? Gravity.RIGHT : Gravity.LEFT));
                if (Convert.GetString(field.Digit()).length() > 0) {
                    final String ntd = field.Digit();
                    InputFilter filter = new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            for (int i = start; i < end; i++) {
                                String thisChar = String.valueOf(source.charAt(i));
                                if (ntd.indexOf(thisChar) == -1)
                                    return "";
                            }
                            return null;
                        }
                    };
                    yEditText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(field.MaxLen())});
                }
                if (field.Value() == null)
                    field.Value("");
                Font font = this.Font().Clone().Create();
                yEditText.setTypeface(font.Typeface());
                this.setEditTextSize(yEditText, font.Size());
                if (field.DefaultValue() != null)
                    yEditText.setText(Convert.GetString(field.DefaultValue()));
                else
                    yEditText.setText(Convert.GetString(field.Value()));
                yEditText.setTextColor(this.EditForeColor());
                if (yEditText.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += this.starMark + " ";
                elementView.setBackgroundColor(transp);
                relativeLayoutMain.addView(elementView);
                if (OnView != null)
                    OnView.AddView(elementView);
                yEditText.OnEnterExit = this.OnEnterExit;
            } else if (Methods.InList(field.Type(), LinkerFieldType.Label)) {
                vId++;
                // Labels show the value in a read-only text view with the caption color, aligned
                // by ShowAlignType through setTextViewAlign.
                YTextView yTextView = new YTextView(context);
                elementView = yTextView;
                elementView.setId(vId);
                yTextView.BorderWidth(0);
                if (!field.Enable())
                    elementView.setEnabled(false);
                yTextView.FieldName(field.Name());
                yTextView.FieldError(field.Error());
                yTextView.FieldWhere(Convert.GetString(field.Error()).trim().length() != 0);
                yTextView.FieldSave(field.FieldSave());
                yTextView.FieldType(FieldType.String);
                yTextView.RightToLeft(field.RightToLeft());
                this.setTextViewAlign(yTextView, this.ShowAlignType());
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-1, -2);
                elementView.setLayoutParams(relativeParams);
                if (field.Value() == null)
                    field.Value("");
                Font font = this.Font().Clone().Create();
                yTextView.setTypeface(font.Typeface());
                this.setTextViewSize(yTextView, font.Size());
                if (field.DefaultValue() != null)
                    yTextView.setText(Convert.GetString(field.DefaultValue()));
                else
                    yTextView.setText(Convert.GetString(field.Value()));
                yTextView.setTextColor(this.CaptionForeColor());
                if (yTextView.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += this.starMark + " ";
                elementView.setBackgroundColor(transp);
                relativeLayoutMain.addView(elementView);
                if (OnView != null)
                    OnView.AddView(elementView);
            } else if (Methods.InList(field.Type(), LinkerFieldType.CheckBox)) {
                vId++;
                // Checkboxes store FieldType.Number and have no text of their own, since the
                // caption view carries the label.
                YCheckBox yCheckBox = new YCheckBox(context);
                elementView = yCheckBox;
                elementView.setId(vId);
                yCheckBox.BorderWidth(0);
                if (!field.Enable())
                    elementView.setEnabled(false);
                yCheckBox.FieldName(field.Name());
                yCheckBox.FieldSave(field.FieldSave());
                yCheckBox.FieldType(FieldType.Number);
                this.setCheckBoxAlign(yCheckBox, this.ShowAlignType());
                // Wrap-size params with CENTER_IN_PARENT keep the box at its own size in the
                // middle of its wrapper.
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-2, -2);
                relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                elementView.setLayoutParams(relativeParams);
                Font font = this.Font().Clone().Create();
                yCheckBox.setTypeface(font.Typeface());
                this.setCheckBoxTextSize(yCheckBox, font.Size());
                yCheckBox.setText("");
                if (field.DefaultValue() != null)
                    yCheckBox.Value(Convert.ToBoolean(field.DefaultValue()));
                else if (field.Value() == null)
                    field.Value(false);
                yCheckBox.setChecked((boolean) field.Value());
                yCheckBox.setTextColor(this.EditForeColor());
                if (yCheckBox.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += this.starMark + " ";
                elementView.setBackgroundColor(transp);
                // The checkbox sits inside an extra transparent RelativeLayout nested in the field
                // container, one level deeper than other controls.
                RelativeLayout relativeLayoutMain2 = new RelativeLayout(context);
                relativeLayoutMain2.setBackgroundColor(transp);
                relativeLayoutCaption.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                relativeLayoutMain.addView(relativeLayoutMain2);
                relativeLayoutMain2.addView(elementView);
                if (OnView != null)
                    OnView.AddView(elementView);
                yCheckBox.OnEnterExit = this.OnEnterExit;
                // Only with an enter/exit handler attached is the control made focusable in touch
                // mode, so it can take focus when tapped.
                if (yCheckBox.OnEnterExit != null)
                    elementView.setFocusableInTouchMode(true);
            } else if (Methods.InList(field.Type(), LinkerFieldType.Switch)) {
                vId++;
                // Switches store FieldType.Number, align by the field's direction, and show the
                // field's error text as their own text.
                YSwitch yDSwitch = new YSwitch(context);
                elementView = yDSwitch;
                elementView.setId(vId);
                yDSwitch.BorderWidth(0);
                if (!field.Enable())
                    elementView.setEnabled(false);
                yDSwitch.FieldName(field.Name());
                yDSwitch.FieldSave(field.FieldSave());
                yDSwitch.FieldType(FieldType.Number);
                if (field.RightToLeft())
                    yDSwitch.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                else
                    yDSwitch.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-1, -2);
                elementView.setLayoutParams(relativeParams);
                Font font = Font().Clone().Create();
                yDSwitch.setTypeface(font.Typeface());
                this.setTextViewSize(yDSwitch, font.Size());
                yDSwitch.setText(field.Error());
                if (field.DefaultValue() != null)
                    yDSwitch.Value(Convert.ToBoolean(field.DefaultValue()));
                else if (field.Value() == null)
                    field.Value(false);
                yDSwitch.setChecked((boolean) field.Value());
                yDSwitch.setTextColor(EditForeColor());
                if (yDSwitch.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += starMark + " ";
                elementView.setBackgroundColor(transp);
                relativeLayoutMain.addView(elementView);
                if (OnView != null)
                    OnView.AddView(elementView);
                yDSwitch.OnEnterExit = this.OnEnterExit;
                if (yDSwitch.OnEnterExit != null)
                    elementView.setFocusableInTouchMode(true);
            } else if (Methods.InList(field.Type(), LinkerFieldType.Spinner)) {
                vId++;
                // Spinners store a key as FieldType.Number and list the DataTable's rows, using PK
                // as the key column and DisplayName as the shown column.
                YSpinner yUnit = new YSpinner(context);
                elementView = yUnit;
                elementView.setId(vId);
                yUnit.BorderWidth(0);
                if (!field.Enable())
                    elementView.setEnabled(false);
                yUnit.FieldName(field.Name());
                yUnit.FieldError(field.Error());
                yUnit.FieldWhere(Convert.GetString(field.Error()).trim().length() != 0);
                yUnit.FieldSave(field.FieldSave());
                yUnit.FieldType(FieldType.Number);
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-1, fieldHeight);
                elementView.setLayoutParams(relativeParams);
                yUnit.Font(this.Font().Clone().Create());
                yUnit.ForeColor(this.EditForeColor());
                yUnit.PKName(field.PK());
                yUnit.Caption(field.DisplayName());
                yUnit.HorizontalAlignType(this.ShowAlignType());
                yUnit.Fill(field.DataTable());
                // The default key is converted with Convert.ToLong and applied after the data is
                // filled in.
                if (field.DefaultValue() != null)
                    yUnit.Value(Convert.ToLong(field.DefaultValue()));
                if (yUnit.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += this.starMark + " ";
                elementView.setBackgroundColor(transp);
                relativeLayoutMain.addView(elementView);
                if (OnView != null)
                    OnView.AddView(elementView);
                yUnit.OnAction = this.OnAction;
                if (yUnit.OnAction != null)
                    yUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            OnAction.ChangeValue(yUnit);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            OnAction.ChangeValue(yUnit);
                        }
                    });
                yUnit.OnEnterExit = this.OnEnterExit;
            } else if (Methods.InList(field.Type(), LinkerFieldType.List)) {
                vId++;
                // Dialog lists store a key as FieldType.Number and take rows, key column and
                // display column from the field, like spinners.
                YDialogList dialogList = new YDialogList(context);
                elementView = dialogList;
                elementView.setId(vId);
                dialogList.BorderWidth(0);
                if (!field.Enable())
                    elementView.setEnabled(false);
                dialogList.FieldName(field.Name());
                dialogList.FieldError(field.Error());
                dialogList.FieldWhere(Convert.GetString(field.Error()).trim().length() != 0);
                dialogList.FieldSave(field.FieldSave());
                dialogList.FieldType(FieldType.Number);
                dialogList.FieldUnique(field.Unique());
                dialogList.FieldUniqueFilter(field.UniqueFilter());
                dialogList.HintText(field.Error());
                if (dialogList.FieldWhere() && hintWhere.length() > 0)
                    dialogList.HintText(hintWhere.replace("{{0}}", field.Caption()).replace("{{1}}", field.Error()));
                else if (!dialogList.FieldWhere() && hintNoWhere.length() > 0)
                    dialogList.HintText(hintNoWhere.replace("{{0}}", field.Caption()));
                dialogList.HintColor(this.HintColor());
                ViewGroup.MarginLayoutParams dLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
                // Leaves room for the icon: right-to-left gives a left margin of 2dp plus the
                // icon, left-to-right a right margin of 2dp plus icon plus 2dp; with density 2 and
                // a 48 pixel icon that is 52 pixels left, or 56 pixels right.
                if (putImageOnEdit)
                    dLayoutParams.setMargins(field.RightToLeft() ? (int) (2.0f * d) + icon : 0, 0, (field.RightToLeft() ? 0 : (int) (2.0f * d) + icon) + (int) (2.0f * d), 0);
                elementView.setLayoutParams(dLayoutParams);
                dialogList.PKName(field.PK());
                dialogList.Caption(field.DisplayName());
                dialogList.RightToLeft(field.RightToLeft());
                dialogList.HorizontalAlignType(this.ShowAlignType());
                dialogList.VerticalAlignType(VerticalAlignType.Middle);
                dialogList.Font(this.Font().Clone().Create());
                dialogList.Fill(field.DataTable());
                if (field.DefaultValue() != null)
                    dialogList.Value(Convert.ToLong(field.DefaultValue()));
                dialogList.ForeColor(this.EditForeColor());
                if (dialogList.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += this.starMark + " ";
                dialogList.BackColor(transp);
                // The three items exist only for fields made by AddList, so lists built another
                // way keep the dialog's own body and size factors.
                if (field.getItems() != null && field.getItems().size() == 3) {
                    dialogList.Body((int) field.getItems().get(0));
                    dialogList.WidthFactor((float) field.getItems().get(1));
                    dialogList.HeightFactor((float) field.getItems().get(2));
                }
                relativeLayoutMain.addView(elementView);
                // A tap anywhere in the container, padding included, opens the dialog, not only a
                // tap on the control.
                relativeLayoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogList.OnClick();
                    }
                });
                if (OnView != null)
                    OnView.AddView(elementView);
                dialogList.OnEnterExit = this.OnEnterExit;
                dialogList.OnRowFill = this.OnDialogListRowFill;
                // The plus and select handlers are passed on only when the field enables them, so
                // one linker-wide handler can serve just some lists.
                if (field.Plus()) {
                    dialogList.OnPlusClick = OnPlusClick;
                }
                if (field.Select()) {
                    dialogList.OnSelect = OnSelect;
                }
                dialogList.OnCardFinished = OnCardFinished;
            } else if (Methods.InList(field.Type(), LinkerFieldType.FarsiYMD)) {
                vId++;
                // The Farsi, Latin, dynamic date and time branches share one setup: string value,
                // hint, direction, fixed height from fieldHeight and a container tap that opens
                // the picker.
                YDialogFarsiYMD yCalendar = new YDialogFarsiYMD(context);
                elementView = yCalendar;
                elementView.setId(vId);
                yCalendar.BorderWidth(0);
                if (!field.Enable())
                    elementView.setEnabled(false);
                yCalendar.FieldName(field.Name());
                yCalendar.FieldError(field.Error());
                yCalendar.FieldWhere(Convert.GetString(field.Error()).trim().length() != 0);
                yCalendar.FieldSave(field.FieldSave());
                yCalendar.FieldType(FieldType.String);
                yCalendar.HintText(field.Error());
                if (yCalendar.FieldWhere() && hintWhere.length() > 0)
                    yCalendar.HintText(hintWhere.replace("{{0}}", field.Caption()).replace("{{1}}", field.Error()));
                else if (!yCalendar.FieldWhere() && hintNoWhere.length() > 0)
                    yCalendar.HintText(hintNoWhere.replace("{{0}}", field.Caption()));
                yCalendar.HintColor(this.HintColor());
                yCalendar.RightToLeft(field.RightToLeft());
                yCalendar.HorizontalAlignType(this.ShowAlignType());
                yCalendar.VerticalAlignType(VerticalAlignType.Middle);
                ViewGroup.MarginLayoutParams farsiDateLayoutParams = new RelativeLayout.LayoutParams(-1, fieldHeight);
                if (putImageOnEdit)
                    farsiDateLayoutParams.setMargins(field.RightToLeft() ? (int) (2.0f * d) + icon : 0, 0, (field.RightToLeft() ? 0 : (int) (2.0f * d) + icon) + (int) (2.0f * d), 0);
                elementView.setLayoutParams(farsiDateLayoutParams);
                yCalendar.Font(this.Font().Clone().Create());
                if (field.DefaultValue() != null)
                    yCalendar.Value(Convert.GetString(field.DefaultValue()));
                else
                    yCalendar.Value(Convert.GetString(field.Value()));
                yCalendar.ForeColor(this.EditForeColor());
                if (yCalendar.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += this.starMark + " ";
                yCalendar.BackColor(transp);
                relativeLayoutMain.addView(elementView);
                relativeLayoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yCalendar.OnClick();
                    }
                });
                if (OnView != null)
                    OnView.AddView(elementView);
                yCalendar.OnEnterExit = this.OnEnterExit;
            } else if (Methods.InList(field.Type(), LinkerFieldType.LatinYMD)) {
                vId++;
                YDialogLatinYMD yDate = new YDialogLatinYMD(context);
                elementView = yDate;
                elementView.setId(vId);
                yDate.BorderWidth(0);
                if (!field.Enable())
                    elementView.setEnabled(false);
                yDate.FieldName(field.Name());
                yDate.FieldError(field.Error());
                yDate.FieldWhere(Convert.GetString(field.Error()).trim().length() != 0);
                yDate.FieldSave(field.FieldSave());
                yDate.FieldType(FieldType.String);
                yDate.HintText(field.Error());
                if (yDate.FieldWhere() && hintWhere.length() > 0)
                    yDate.HintText(hintWhere.replace("{{0}}", field.Caption()).replace("{{1}}", field.Error()));
                else if (!yDate.FieldWhere() && hintNoWhere.length() > 0)
                    yDate.HintText(hintNoWhere.replace("{{0}}", field.Caption()));
                yDate.HintColor(this.HintColor());
                yDate.RightToLeft(field.RightToLeft());
                yDate.HorizontalAlignType(this.ShowAlignType());
                yDate.VerticalAlignType(VerticalAlignType.Middle);
                ViewGroup.MarginLayoutParams latinDateLayoutParams = new RelativeLayout.LayoutParams(-1, fieldHeight);
                if (putImageOnEdit)
                    latinDateLayoutParams.setMargins(field.RightToLeft() ? (int) (2.0f * d) + icon : 0, 0, (field.RightToLeft() ? 0 : (int) (2.0f * d) + icon) + (int) (2.0f * d), 0);
                elementView.setLayoutParams(latinDateLayoutParams);
                yDate.Font(this.Font().Clone().Create());
                if (field.DefaultValue() != null)
                    yDate.Value(Convert.GetString(field.DefaultValue()));
                else
                    yDate.Value(Convert.GetString(field.Value()));
                yDate.ForeColor(this.EditForeColor());
                if (yDate.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += this.starMark + " ";
                yDate.BackColor(transp);
                relativeLayoutMain.addView(elementView);
                relativeLayoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yDate.showDialog();
                    }
                });
                if (OnView != null)
                    OnView.AddView(elementView);
                yDate.OnEnterExit = this.OnEnterExit;
            } else if (Methods.InList(field.Type(), LinkerFieldType.DynamicYMD)) {
                vId++;
                YDialogDynamicYMD yDynamicDate = new YDialogDynamicYMD(context);
                elementView = yDynamicDate;
                elementView.setId(vId);
                yDynamicDate.BorderWidth(0);
                if (!field.Enable())
                    elementView.setEnabled(false);
                yDynamicDate.FieldName(field.Name());
                yDynamicDate.FieldError(field.Error());
                yDynamicDate.FieldWhere(Convert.GetString(field.Error()).trim().length() != 0);
                yDynamicDate.FieldSave(field.FieldSave());
                yDynamicDate.FieldType(FieldType.String);
                yDynamicDate.HintText(field.Error());
                if (yDynamicDate.FieldWhere() && hintWhere.length() > 0)
                    yDynamicDate.HintText(hintWhere.replace("{{0}}", field.Caption()).replace("{{1}}", field.Error()));
                else if (!yDynamicDate.FieldWhere() && hintNoWhere.length() > 0)
                    yDynamicDate.HintText(hintNoWhere.replace("{{0}}", field.Caption()));
                yDynamicDate.HintColor(this.HintColor());
                yDynamicDate.RightToLeft(field.RightToLeft());
                yDynamicDate.HorizontalAlignType(this.ShowAlignType());
                yDynamicDate.VerticalAlignType(VerticalAlignType.Middle);
                ViewGroup.MarginLayoutParams dynamicDateLayoutParams = new RelativeLayout.LayoutParams(-1, fieldHeight);
                if (putImageOnEdit)
                    dynamicDateLayoutParams.setMargins(field.RightToLeft() ? (int) (2.0f * d) + icon : 0, 0, (field.RightToLeft() ? 0 : (int) (2.0f * d) + icon) + (int) (2.0f * d), 0);
                elementView.setLayoutParams(dynamicDateLayoutParams);
                yDynamicDate.Font(this.Font().Clone().Create());
                if (field.DefaultValue() != null)
                    yDynamicDate.Value(Convert.GetString(field.DefaultValue()));
                else
                    yDynamicDate.Value(Convert.GetString(field.Value()));
                yDynamicDate.ForeColor(this.EditForeColor());
                if (yDynamicDate.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += this.starMark + " ";
                yDynamicDate.BackColor(transp);
                relativeLayoutMain.addView(elementView);
                relativeLayoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yDynamicDate.OnClick();
                    }
                });
                if (OnView != null)
                    OnView.AddView(elementView);
                yDynamicDate.OnEnterExit = this.OnEnterExit;
            } else if (Methods.InList(field.Type(), LinkerFieldType.Time)) {
                vId++;
                YDialogTime yTime = new YDialogTime(context);
                elementView = yTime;
                elementView.setId(vId);
                yTime.BorderWidth(0);
                if (!field.Enable())
                    elementView.setEnabled(false);
                yTime.FieldName(field.Name());
                yTime.FieldError(field.Error());
                yTime.FieldWhere(Convert.GetString(field.Error()).trim().length() != 0);
                yTime.FieldSave(field.FieldSave());
                yTime.FieldType(FieldType.String);
                yTime.HintText(field.Error());
                if (yTime.FieldWhere() && hintWhere.length() > 0)
                    yTime.HintText(hintWhere.replace("{{0}}", field.Caption()).replace("{{1}}", field.Error()));
                else if (!yTime.FieldWhere() && hintNoWhere.length() > 0)
                    yTime.HintText(hintNoWhere.replace("{{0}}", field.Caption()));
                yTime.HintColor(this.HintColor());
                yTime.RightToLeft(field.RightToLeft());
                yTime.HorizontalAlignType(this.ShowAlignType());
                yTime.VerticalAlignType(VerticalAlignType.Middle);
                ViewGroup.MarginLayoutParams timeLayoutParams = new RelativeLayout.LayoutParams(-1, fieldHeight);
                if (putImageOnEdit)
                    timeLayoutParams.setMargins(field.RightToLeft() ? (int) (2.0f * d) + icon : 0, 0, (field.RightToLeft() ? 0 : (int) (2.0f * d) + icon) + (int) (2.0f * d), 0);
                elementView.setLayoutParams(timeLayoutParams);
                yTime.Font(this.Font().Clone().Create());
                if (field.DefaultValue() != null)
                    yTime.Value(Convert.GetString(field.DefaultValue()));
                else
                    yTime.Value(Convert.GetString(field.Value()));
                yTime.ForeColor(this.EditForeColor());
                if (yTime.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += this.starMark + " ";
                yTime.BackColor(transp);
                relativeLayoutMain.addView(elementView);
                relativeLayoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yTime.showTimeDialog();
                    }
                });
                if (OnView != null)
                    OnView.AddView(elementView);
                yTime.OnEnterExit = this.OnEnterExit;
            } else if (Methods.InList(field.Type(), LinkerFieldType.File, LinkerFieldType.Dir)) {
                vId++;
                YDialogDirFileList yOpenFileDialog = new YDialogDirFileList(context);
                elementView = yOpenFileDialog;
                elementView.setId(vId);
                yOpenFileDialog.BorderWidth(0);
                if (!field.Enable())
                    elementView.setEnabled(false);
                // File and Dir share one control; this flag picks directory selection for Dir
                // fields.
                yOpenFileDialog.IsDir(field.Type() == LinkerFieldType.Dir);
                yOpenFileDialog.FieldName(field.Name());
                yOpenFileDialog.FieldError(field.Error());
                yOpenFileDialog.FieldWhere(Convert.GetString(field.Error()).trim().length() != 0);
                yOpenFileDialog.FieldSave(field.FieldSave());
                yOpenFileDialog.FieldType(FieldType.String);
                yOpenFileDialog.HintText(field.Error());
                if (yOpenFileDialog.FieldWhere() && hintWhere.length() > 0)
                    yOpenFileDialog.HintText(hintWhere.replace("{{0}}", field.Caption()).replace("{{1}}", field.Error()));
                else if (!yOpenFileDialog.FieldWhere() && hintNoWhere.length() > 0)
                    yOpenFileDialog.HintText(hintNoWhere.replace("{{0}}", field.Caption()));
                yOpenFileDialog.HintColor(this.HintColor());
                yOpenFileDialog.RightToLeft(field.RightToLeft());
                yOpenFileDialog.HorizontalAlignType(this.ShowAlignType());
                yOpenFileDialog.VerticalAlignType(VerticalAlignType.Middle);

                ViewGroup.MarginLayoutParams lLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
                if (putImageOnEdit)
                    lLayoutParams.setMargins(field.RightToLeft() ? (int) (2.0f * d) + icon : 0, 0, (field.RightToLeft() ? 0 : (int) (2.0f * d) + icon) + (int) (2.0f * d), 0);
                elementView.setLayoutParams(lLayoutParams);
                yOpenFileDialog.Font(this.Font().Clone().Create());
                if (field.DefaultValue() != null)
                    yOpenFileDialog.Value(Convert.GetString(field.DefaultValue()));
                else
                    yOpenFileDialog.Value(Convert.GetString(field.Value()));
                yOpenFileDialog.ForeColor(this.EditForeColor());
                if (yOpenFileDialog.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += this.starMark + " ";
                yOpenFileDialog.BackColor(transp);
                // Two items come from AddFile or AddDir: items[0] is the body layout and items[1]
                // the extension.
                if (field.getItems() != null && field.getItems().size() == 2) {
                    yOpenFileDialog.Body((int) field.getItems().get(0));
                    yOpenFileDialog.Extension(Convert.GetString(field.getItems().get(1)));
                }
                relativeLayoutMain.addView(elementView);
                relativeLayoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yOpenFileDialog.OnClick();
                    }
                });
                if (OnView != null)
                    OnView.AddView(elementView);
                yOpenFileDialog.OnEnterExit = this.OnEnterExit;
                yOpenFileDialog.OnCardFinished = this.OnCardFinished;
            } else if (Methods.InList(field.Type(), LinkerFieldType.Select)) {
                vId++;
                YSelect ySelect = new YSelect(context);
                elementView = ySelect;
                elementView.setId(vId);
                ySelect.BorderWidth(0);
                if (!field.Enable())
                    elementView.setEnabled(false);
                ySelect.FieldName(field.Name());
                ySelect.FieldError(field.Error());
                ySelect.FieldWhere(Convert.GetString(field.Error()).trim().length() != 0);
                ySelect.FieldSave(field.FieldSave());
                ySelect.FieldType(FieldType.String);
                ySelect.HintText(field.Error());
                if (ySelect.FieldWhere() && hintWhere.length() > 0)
                    ySelect.HintText(hintWhere.replace("{{0}}", field.Caption()).replace("{{1}}", field.Error()));
                else if (!ySelect.FieldWhere() && hintNoWhere.length() > 0)
                    ySelect.HintText(hintNoWhere.replace("{{0}}", field.Caption()));
                ySelect.HintColor(this.HintColor());
                ySelect.RightToLeft(field.RightToLeft());
                ySelect.HorizontalAlignType(this.ShowAlignType());
                ySelect.VerticalAlignType(VerticalAlignType.Middle);
                RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(-1, fieldHeight);
                elementView.setLayoutParams(lLayoutParams);
                ySelect.Font(this.Font().Clone().Create());
                ySelect.ForeColor(this.EditForeColor());
                if (ySelect.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += this.starMark + " ";
                ySelect.BackColor(transp);
                // Every item from AddSelect is handed to the control as one array.
                if (field.getItems() != null && field.getItems().size() > 0)
                    for (int j = 0; j < field.getItems().size(); j++)
                        ySelect.Params(field.getItems().toArray());
                relativeLayoutMain.addView(elementView);
                relativeLayoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ySelect.fireClick();
                    }
                });
                if (OnView != null)
                    OnView.AddView(elementView);
                ySelect.OnEnterExit = this.OnEnterExit;
            } else if (Methods.InList(field.Type(), LinkerFieldType.FontName)) {
                vId++;
                // Font name pickers store a key as FieldType.Number; items[0] holds the example
                // text shown in each font.
                YDialogFontName yFontName = new YDialogFontName(context);
                elementView = yFontName;
                elementView.setId(vId);
                yFontName.BorderWidth(0);
                if (!field.Enable())
                    elementView.setEnabled(false);
                yFontName.FieldName(field.Name());
                yFontName.FieldError(field.Error());
                yFontName.FieldWhere(Convert.GetString(field.Error()).trim().length() != 0);
                yFontName.FieldSave(field.FieldSave());
                yFontName.FieldType(FieldType.Number);
                yFontName.HintText(field.Error());
                if (yFontName.FieldWhere() && hintWhere.length() > 0)
                    yFontName.HintText(hintWhere.replace("{{0}}", field.Caption()).replace("{{1}}", field.Error()));
                else if (!yFontName.FieldWhere() && hintNoWhere.length() > 0)
                    yFontName.HintText(hintNoWhere.replace("{{0}}", field.Caption()));
                yFontName.HintColor(this.HintColor());
                RelativeLayout.LayoutParams fontNameLayoutParams = new RelativeLayout.LayoutParams(-1, fieldHeight);
                elementView.setLayoutParams(fontNameLayoutParams);
                yFontName.PKName(field.PK());
                yFontName.Caption(field.DisplayName());
                yFontName.FontName(Convert.GetString(field.getItems().get(0)));
                yFontName.RightToLeft(field.RightToLeft());
                yFontName.HorizontalAlignType(this.ShowAlignType());
                yFontName.VerticalAlignType(VerticalAlignType.Middle);
                yFontName.Font(this.Font().Clone().Create());
                yFontName.Fill(field.DataTable());
                if (field.DefaultValue() != null)
                    yFontName.Value(Convert.ToLong(field.DefaultValue()));
                yFontName.ForeColor(this.EditForeColor());
                if (yFontName.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += this.starMark + " ";
                yFontName.BackColor(transp);
                relativeLayoutMain.addView(elementView);
                relativeLayoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yFontName.onClick();
                    }
                });
                if (OnView != null)
                    OnView.AddView(elementView);
                yFontName.OnEnterExit = this.OnEnterExit;
                if (field.Select())
                    yFontName.onSelect = this.OnSelect;
            } else if (Methods.InList(field.Type(), LinkerFieldType.Caption)) {
                vId++;
                // Caption rows show the caption itself as text, aligned by the field's direction;
                // the padding here is in raw pixels, not dp.
                ExtendTextView extendTextView = new ExtendTextView(context);
                elementView = extendTextView;
                elementView.setId(vId);
                elementView.setPadding(2, 1, 2, 1);
                if (!field.Enable())
                    elementView.setEnabled(false);
                extendTextView.HorizontalAlignType(field.RightToLeft() ? HorizontalAlignType.Right : HorizontalAlignType.Left);
                extendTextView.setText(field.Caption());
                RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
                elementView.setLayoutParams(lLayoutParams);
                extendTextView.SetFont(this.Font().Clone().Create());
                extendTextView.SetForeColor(this.CaptionForeColor());
                extendTextView.SetBackColor(transp);
                relativeLayoutMain.addView(elementView);
                if (OnView != null)
                    OnView.AddView(elementView);
            } else if (Methods.InList(field.Type(), LinkerFieldType.Value)) {
                vId++;
                YValue yValue = new YValue(context);
                elementView = yValue;
                elementView.setId(vId);
                yValue.BorderWidth(0);
                if (!field.Enable())
                    elementView.setEnabled(false);
                yValue.FieldName(field.Name());
                yValue.FieldError(field.Error());
                yValue.FieldWhere(Convert.GetString(field.Error()).trim().length() != 0);
                yValue.FieldSave(field.FieldSave());
                yValue.HintText(field.Error());
                if (yValue.FieldWhere() && hintWhere.length() > 0)
                    yValue.HintText(hintWhere.replace("{{0}}", field.Caption()).replace("{{1}}", field.Error()));
                else if (!yValue.FieldWhere() && hintNoWhere.length() > 0)
                    yValue.HintText(hintNoWhere.replace("{{0}}", field.Caption()));
                yValue.HintColor(this.HintColor());
                // items[0] must be a ValueType, which every Value-type Add method stores first;
                // None and Text map to FieldType.String and every other type to FieldType.Number.
                final ValueType valueType = (ValueType) field.getItems().get(0);
                if (valueType.equals(ValueType.None))
                    yValue.FieldType(FieldType.String);
                else if (valueType.equals(ValueType.Text))
                    yValue.FieldType(FieldType.String);
                else if (valueType.equals(ValueType.Emoji)) {
                    yValue.FieldType(FieldType.Number);
                    yValue.SelectRid2(this.SelectRid2());
                    // Emoji fields recompute the backspace flag from caption, fill mode and
                    // BackSpace alone.
                    putImageOnEdit = !isCaption && field.Caption().length() > 0 && this.FillMode() == LinkerFillMode.OneRow && field.BackSpace();
                } else
                    yValue.FieldType(FieldType.Number);
                // Items after the first become the control's parameters; AddRange with 1 and 10
                // gives parameters [1, 10].
                for (int j = 1; j < field.getItems().size(); j++)
                    yValue.Params().add(field.getItems().get(j));
                yValue.ValueType(valueType);
                yValue.RightToLeft(field.RightToLeft());
                yValue.HorizontalAlignType(this.ShowAlignType());
                yValue.VerticalAlignType(VerticalAlignType.Middle);
                ViewGroup.MarginLayoutParams emotionLayoutParams = new RelativeLayout.LayoutParams(-1, fieldHeight);
                if (putImageOnEdit)
                    emotionLayoutParams.setMargins(field.RightToLeft() ? (int) (2.0f * d) + icon : 0, 0, (field.RightToLeft() ? 0 : (int) (2.0f * d) + icon) + (int) (2.0f * d), 0);
                elementView.setLayoutParams(emotionLayoutParams);
                yValue.Font(this.Font().Clone().Create());
                if (field.DefaultValue() != null)
                    yValue.Value(Convert.GetString(field.DefaultValue()));
                yValue.ForeColor(this.EditForeColor());
                if (yValue.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += this.starMark + " ";
                yValue.BackColor(transp);
                relativeLayoutMain.addView(elementView);
                relativeLayoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yValue.OnClick();
                    }
                });
                if (OnView != null)
                    OnView.AddView(elementView);
                yValue.OnAction = OnAction;
                yValue.OnEnterExit = this.OnEnterExit;
            } else if (Methods.InList(field.Type(), LinkerFieldType.CellView)) {
                vId++;
                // Cell views show the value as read-only text in the caption color and are drawn
                // with the caption background.
                CellView cellView = new CellView(context);
                elementView = cellView;
                elementView.setId(vId);
                cellView.ViewType(ViewType.Text);
                cellView.BorderWidth(0);
                if (!field.Enable())
                    elementView.setEnabled(false);
                cellView.FieldName(field.Name());
                cellView.FieldError(field.Error());
                cellView.FieldWhere(Convert.GetString(field.Error()).trim().length() != 0);
                cellView.FieldSave(field.FieldSave());
                cellView.HorizontalAlignType(ShowAlignType());
                cellView.VerticalAlignType(VerticalAlignType.Middle);
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-1, fieldHeight);
                elementView.setLayoutParams(relativeParams);
                cellView.Font(this.Font().Clone().Create());
                if (field.DefaultValue() != null)
                    cellView.Value(Convert.GetString(field.DefaultValue()));
                cellView.ForeColor(this.CaptionForeColor());
                if (cellView.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += this.starMark + " ";
                cellView.BackColor(transp);
                relativeLayoutMain.addView(elementView);
                if (OnView != null)
                    OnView.AddView(elementView);
            } else if (Methods.InList(field.Type(), LinkerFieldType.RadioGroup)) {
                vId++;
                // Radio groups store a key as FieldType.Number; the buttons are filled from the
                // DataTable after the group is attached, and the default key is applied last.
                YRadioGroup yRadioGroup = new YRadioGroup(context);
                elementView = yRadioGroup;
                elementView.setId(vId);
                yRadioGroup.BorderWidth(0);
                if (!field.Enable())
                    elementView.setEnabled(false);
                yRadioGroup.FieldName(field.Name());
                yRadioGroup.FieldError(field.Error());
                yRadioGroup.FieldWhere(Convert.GetString(field.Error()).trim().length() != 0);
                yRadioGroup.FieldSave(field.FieldSave());
                yRadioGroup.FieldType(FieldType.Number);
                yRadioGroup.PKName(field.PK());
                yRadioGroup.Caption(field.DisplayName());
                yRadioGroup.RightToLeft(field.RightToLeft());
                yRadioGroup.Font(this.Font().Clone());
                yRadioGroup.ForeColor(this.EditForeColor());
                if (yRadioGroup.FieldWhere() && Methods.InList(this.UIError(), LinkerUIError.Star))
                    spliter += this.starMark + " ";
                yRadioGroup.BackColor(transp);
                relativeLayoutMain.addView(elementView);
                if (OnView != null)
                    OnView.AddView(elementView);
                yRadioGroup.OnEnterExit = this.OnEnterExit;
                yRadioGroup.Fill(field.DataTable());
                if (field.DefaultValue() != null)
                    yRadioGroup.Value(Convert.ToLong(field.DefaultValue()));
            }
            // The field's tag travels to its control so callers can read it back from the view.
            if (elementView != null)
                elementView.setTag(field.Tag());
            // Caption rows show their text themselves, and a field with empty caption text gets no
            // caption view.
            if (!isCaption && field.Caption().length() > 0)
                if (this.FillMode() == LinkerFillMode.ToColumn) {
                    vId++;
                    CellView labelView = new CellView(context);
                    labelView.setId(vId);
                    labelView.BorderWidth(0);
                    labelView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    Font lFont = this.Font().Clone().Create();
                    // Caption text is the linker font scaled by LabelZoom; size 14 with zoom 1.2
                    // gives 16.8.
                    lFont.Size(lFont.Size() * this.LabelZoom());
                    labelView.Font(lFont);
                    labelView.VerticalTextAlignType(VerticalAlignType.Middle);
                    // Right-to-left puts the caption first: caption "Name", star mark "*" and
                    // separator ":" give "Name * :", while left-to-right gives ": * Name".
                    if (this.RightToLeft()) {
                        labelView.HorizontalTextAlignType(HorizontalAlignType.Left);
                        labelView.Text(field.Caption() + spliter + this.Sprt());
                    } else {
                        labelView.HorizontalTextAlignType(HorizontalAlignType.Right);
                        labelView.Text(this.Sprt() + spliter + field.Caption());
                    }
                    labelView.TextPadding(0);
                    labelView.ViewType(ViewType.Text);
                    labelView.ForeColor(this.CaptionForeColor());
                    labelView.BackColor(transp);
                    relativeLayoutCaption.addView(labelView);
                    if (OnView != null)
                        OnView.AddLabel(labelView);
                } else if (this.FillMode() == LinkerFillMode.OneRow) {
                    // Only one icon is added per field: the backspace image when putImageOnEdit
                    // holds, otherwise the field's own Rid and Rid2.
                    if (putImageOnEdit || putIconWithCaption) {
                        //Add Icon
                        vId++;
                        CellView cellView = new CellView(context);
                        cellView.setId(vId);
                        // The icon is linked to the field control so its click handler can act on
                        // that control.
                        cellView.LinkView(elementView);
                        cellView.ViewType(ViewType.Image);
                        cellView.BorderType(BorderType.None);
                        cellView.AutoShapePercent(Convert.Resources.ToInt(R.integer.sse_auto_percent_linker));
                        RelativeLayout.LayoutParams cellViewLayoutParams = new RelativeLayout.LayoutParams(icon, icon);
                        cellViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        // The icon goes to the left edge for right-to-left fields and to the right
                        // edge otherwise, matching the margin reserved on the control; the
                        // backspace image is rotated for right-to-left so it points the other way.
                        if (field.RightToLeft()) {
                            cellViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            if (putImageOnEdit)
                                cellView.setRotation(-180);
                        } else
                            cellViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        cellView.setLayoutParams(cellViewLayoutParams);
                        cellView.BackColor(transp);
                        cellView.SelectRid2(this.SelectRid2());
                        if (putImageOnEdit) {
                            cellView.Rid(R.drawable.ssebackspace);
                            cellView.Rid2(R.drawable.ssebackspace2);
                        } else {
                            cellView.Rid(field.Rid());
                            cellView.Rid2(field.Rid2());
                        }
                        // The listener receives the linker and whether this is the backspace icon
                        // rather than a plain field icon.
                        cellView.setOnClickListener(new ValueClickListener(this, putImageOnEdit));
                        relativeLayoutMain.addView(cellView);
                    }
                    vId++;
                    YExtendView extendView = new YExtendView(context);
                    extendView.setId(vId);
                    extendView.BorderType(BorderType.None);
                    // The OneRow caption is one icon tall, full width, pinned to the top right of
                    // the caption container.
                    RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(-1, icon);
                    lLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    extendView.setLayoutParams(lLayoutParams);
                    Font lFont = this.Font().Clone().Create();
                    lFont.Size(lFont.Size() * this.LabelZoom());
                    extendView.Font(lFont);
                    // With ShowFieldTitle off the caption view is still added with empty text, so
                    // the row keeps the same spacing.
                    if (this.RightToLeft()) {
                        if (this.ShowFieldTitle())
                            extendView.setText(field.Caption() + spliter + this.Sprt());
                        else
                            extendView.setText("");
                    } else if (this.ShowFieldTitle())
                        extendView.setText(this.Sprt() + spliter + field.Caption());
                    else
                        extendView.setText("");
                    extendView.ForeColor(this.CaptionForeColor());
                    extendView.BackColor(transp);
                    relativeLayoutCaption.addView(extendView);
                    if (OnView != null)
                        OnView.AddLabel(extendView);
                }
        }
        // Values are loaded only after every control exists, so they overwrite the defaults
        // applied while building.
        if (this.AED() == AED.Edit) {
            List<View> list = Controls.FindAllIFieldControls(this.fieldContainer);
            if (this.SettingMode()) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof IField) {
                        IField iField = (IField) list.get(i);
                        // In setting mode each control's FieldName is pasted unquoted as the key;
                        // with updateColumn Val, table Settings, key column Id and FieldName "3"
                        // the query is "Select Val From Settings Where Id=3".
                        if (Convert.GetString(iField.FieldName()).trim().length() != 0)
                            iField.Value(PublicMember.SQL().GetDataRow("Select " + this.updateColumn + " From " + Convert.GetString(this.TableName()) + " Where " + PKName() + "=" + iField.FieldName()).Column(this.updateColumn));
                    }
                }
            } else {
                // Builds one query for the whole row that lists only named controls whose
                // FieldSave is Save.
                String sql = "Select " + PKName();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof IField) {
                        IField iField = (IField) list.get(i);
                        String fieldName = Convert.GetString(iField.FieldName()).trim();
                        if (fieldName.length() != 0)
                            if (iField.FieldSave() == FieldSave.Save) {
                                // On SQLite, number columns are cast to text under their own name,
                                // so DataRow.Column still finds them by field name.
                                if (PublicMember.SQL().Type() == SQLType.SQLite && iField.FieldType() == FieldType.Number)
                                    sql += ",Cast(" + fieldName + " As VarChar(100)) " + fieldName;
                                else
                                    sql += "," + fieldName;
                            }
                    }
                }
                // For table People, key Id=7, a Number field Age and a String field Name on SQLite
                // the text is "Select Id,Cast(Age As VarChar(100)) Age,Name From People Where
                // Id=7".
                sql += " From " + Convert.GetString(this.TableName()) + " Where " + PKName() + "=" + this.PKValue();
                this.DataRow(PublicMember.SQL().GetDataRow(sql));
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof IField) {
                        IField iField = (IField) list.get(i);
                        if (Convert.GetString(iField.FieldName()).trim().length() != 0)
                            if (iField.FieldSave() == FieldSave.Save)
                                iField.Value(DataRow().Column(iField.FieldName()));
                            else if (iField.FieldSave() == FieldSave.Event) {
                                if (this.OnLoadEvent != null)
                                    iField.Value(this.OnLoadEvent.GetValue(this.PKValue(), iField.FieldName()));
                            }
                    }
                }
            }
        }
        // A trailing empty layout adds space after the last row when EndMargin is positive.
        if (this.EndMargin() > 0)
            Methods.AddEmptyLinearLayout(fieldContainer, this.EndMargin());
        if (this.OnFill != null)
            this.OnFill.After();
    }

    /**
     * For a control added straight into its field container, the grandparent is the row
     * LinearLayout that also holds the caption; null is returned when the chain is not attached
     * that far.
     */
    public LinearLayout GetFieldAndCaptionParent(View element) {
        ViewParent captionParent = element.getParent();
        if (captionParent == null || captionParent.getParent() == null)
            return null;
        return (LinearLayout) captionParent.getParent();
    }

    /**
     * The typed Find methods all return null when no control matches, and a matching control of
     * another type makes the cast throw ClassCastException.
     */
    public YCheckBox FindCheckBox(String columnName) {
        View result = this.FindControl(columnName);
        if (result == null)
            return null;
        return (YCheckBox) result;
    }

    /**
     * Matches FieldName against the given name, trimmed and case-insensitive, among controls found
     * in fieldContainer, and returns the first match or null.
     */
    public View FindControl(String columnName) {
        List<View> controls = Controls.FindAllIFieldControls(this.fieldContainer);
        for (int i = 0; i < controls.size(); i++)
            if (controls.get(i) instanceof IField)
                if (Convert.GetString(((IField) controls.get(i)).FieldName()).trim().toUpperCase().equals(columnName.trim().toUpperCase()))
                    return controls.get(i);
        return null;
    }

    public List<View> FindControls() {
        return Controls.FindAllIFieldControls(this.fieldContainer);
    }

    public YDialogDirFileList FindDialogDirFileList(String columnName) {
        View result = this.FindControl(columnName);
        if (result == null)
            return null;
        return (YDialogDirFileList) result;
    }

    public YDialogDynamicYMD FindDialogDynamicYMD(String columnName) {
        View result = this.FindControl(columnName);
        if (result == null)
            return null;
        return (YDialogDynamicYMD) result;
    }

    public YDialogFarsiYMD FindDialogFarsiYMD(String columnName) {
        View result = this.FindControl(columnName);
        if (result == null)
            return null;
        return (YDialogFarsiYMD) result;
    }

    public YDialogFontName FindDialogFontName(String columnName) {
        View result = this.FindControl(columnName);
        if (result == null)
            return null;
        return (YDialogFontName) result;
    }

    public YDialogLatinYMD FindDialogLatinYMD(String columnName) {
        View result = this.FindControl(columnName);
        if (result == null)
            return null;
        return (YDialogLatinYMD) result;
    }

    public YDialogList FindDialogList(String columnName) {
        View result = this.FindControl(columnName);
        if (result == null)
            return null;
        return (YDialogList) result;
    }

    public YDialogTime FindDialogTime(String columnName) {
        View result = this.FindControl(columnName);
        if (result == null)
            return null;
        return (YDialogTime) result;
    }

    public YEditText FindEditText(String columnName) {
        View result = this.FindControl(columnName);
        if (result == null)
            return null;
        return (YEditText) result;
    }

    /**
     * Unlike Field, this trims both names before the case-insensitive compare, so " code " finds
     * Code.
     */
    public LinkerField FindField(String columnName) {
        columnName = columnName.trim().toUpperCase();
        for (int i = 0; i < this.Count(); i++) {
            LinkerField field = (LinkerField) this.fields.get(i);
            if (field.Name().trim().toUpperCase().equals(columnName))
                return field;
        }
        return null;
    }

    public YSpinner FindSpinner(String columnName) {
        View result = this.FindControl(columnName);
        if (result == null)
            return null;
        return (YSpinner) result;
    }

    public YSwitch FindSwitch(String columnName) {
        View result = this.FindControl(columnName);
        if (result == null)
            return null;
        return (YSwitch) result;
    }

    public YTextView FindTextView(String columnName) {
        View result = this.FindControl(columnName);
        if (result == null)
            return null;
        return (YTextView) result;
    }

    public YValue FindValue(String columnName) {
        View result = this.FindControl(columnName);
        if (result == null)
            return null;
        return (YValue) result;
    }

    public Font Font() {
        return this.font;
    }

    public Linker Font(Font value) {
        this.font = value;
        return this;
    }

    /**
     * The typed getters all read the control's current value through GetValue and convert it with
     * Convert.
     */
    public byte GetByte(String columnName) {
        return Convert.ToByte(this.GetValue(columnName));
    }

    public char GetChar(String columnName) {
        return Convert.ToChar(this.GetValue(columnName));
    }

    public double GetDouble(String columnName) {
        return Convert.ToDouble(this.GetValue(columnName));
    }

    public float GetFloat(String columnName) {
        return Convert.ToFloat(this.GetValue(columnName));
    }

    public int GetInt(String columnName) {
        return Convert.ToInt(this.GetValue(columnName));
    }

    public long GetLong(String columnName) {
        return Convert.ToLong(this.GetValue(columnName));
    }

    public short GetShort(String columnName) {
        return Convert.ToShort(this.GetValue(columnName));
    }

    public String GetString(String columnName) {
        return Convert.GetString(this.GetValue(columnName));
    }

    public List<LinkerOtherSave> GetOtherSave() {
        return this.otherSaves;
    }

    /**
     * Reads the live control, not the LinkerField; a name with no control gives a null reference
     * here, and the Value call then throws NullPointerException.
     */
    public Object GetValue(String fieldName) {
        return ((IField) this.FindControl(fieldName)).Value();
    }

    public int Height() {
        return this.height;
    }

    public Linker Height(int pixel) {
        this.height = pixel;
        return this;
    }

    @ColorInt
    public int HintColor() {
        return this.hintColor;
    }

    public Linker HintColor(@ColorInt int hintColor) {
        this.hintColor = hintColor;
        return this;
    }

    public String HintNoWhere() {
        return this.hintNoWhere;
    }

    public Linker HintNoWhere(String caption) {
        this.hintNoWhere = caption;
        return this;
    }

    public String HintWhere() {
        return this.hintWhere;
    }

    public Linker HintWhere(String caption) {
        this.hintWhere = caption;
        return this;
    }

    public int IconSize() {
        return this.iconSize;
    }

    public Linker IconSize(int iconSizePixel) {
        this.iconSize = iconSizePixel;
        return this;
    }

    public int LabelHeight() {
        return this.labelHeight;
    }

    public Linker LabelHeight(int value) {
        this.labelHeight = value;
        return this;
    }

    public float LabelZoom() {
        return this.labelZoom;
    }

    public Linker LabelZoom(float value) {
        this.labelZoom = value;
        return this;
    }

    public Padding LayoutMargin() {
        return this.layoutMargin;
    }

    public Linker LayoutMargin(Padding value) {
        this.layoutMargin = value;
        return this;
    }

    public String PKName() {
        return this.pkName;
    }

    public Linker PKName(String pkName) {
        this.pkName = pkName;
        return this;
    }

    public long PKValue() {
        return this.pkValue;
    }

    public Linker PKValue(long value) {
        this.pkValue = value;
        return this;
    }

    public float Percent() {
        return this.percent;
    }

    public Linker Percent(float value) {
        this.percent = value;
        return this;
    }

    public boolean PkFinder() {
        return this.pkFinder;
    }

    public Linker PkFinder(boolean value) {
        this.pkFinder = value;
        return this;
    }

    public String RepeatCaption() {
        return this.repeatCaption;
    }

    public Linker RepeatCaption(String repeatCaption) {
        this.repeatCaption = repeatCaption;
        return this;
    }

    public boolean RightToLeft() {
        return this.rightToLeft;
    }

    public Linker RightToLeft(boolean value) {
        this.rightToLeft = value;
        return this;
    }

    /**
     * Returns the key of the saved row, 1 in setting mode, or 0 when validation, OnWhere, a
     * numeric check or a statement fails; OnSave.After runs only on success.
     */
    public long Save() {
        this.otherSaves.clear();
        if (this.OnSave != null)
            this.OnSave.Before();
        List<View> list = Controls.FindAllIFieldControls(this.fieldContainer);
        // validate stops at the first bad field and has already shown its message and moved focus
        // there.
        if (!this.validate(list))
            return 0;
        if (this.OnWhere != null && !this.OnWhere.OnWhere())
            return 0;
        long result;
        if (!this.SettingMode()) {
            // Append builds "Insert Into T (cols) Values (vals)" in two parallel strings, while
            // Edit appends "col=val" pairs straight after "Update T Set ".
            String sql = this.AED() == AED.Append ? "Insert Into" : "Update";
            sql += " " + Convert.GetString(this.TableName());
            String sqlInsertColumns = "", sqlInsertValues = "";
            int t = 0;
            if (this.AED() == AED.Append) {
                sqlInsertColumns += PKName();
                // The new key comes from FindCounter when pkFinder is set and otherwise from
                // GetCounter, both skipping SkipPK; it is stored first so the insert and the
                // return value use it.
                this.PKValue(this.PkFinder() ? PublicMember.SQL().FindCounter(this.TableName(), PKName(), this.SkipPK()) : PublicMember.SQL().GetCounter(TableName(), PKName(), this.SkipPK()));
                sqlInsertValues += PKValue();
                // The key is already the first column, so t starts at 1 and every later column is
                // prefixed with a comma.
                t = 1;
            } else {
                sql += " Set ";
                sqlInsertColumns = "";
                sqlInsertValues = "";
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof IField) {
                    View iView = (View) list.get(i);
                    IField iField = (IField) iView;
                    // Controls with FieldSave.No or no field name are left out of both the
                    // statement and otherSaves.
                    if (iField.FieldSave() != FieldSave.No && Convert.GetString(iField.FieldName()).trim().length() != 0) {
                        boolean addDot = false;
                        String thisValue = Convert.GetString(iField.Value()).trim();
                        // String values are later wrapped by Convert.ToKoot, and controls that
                        // report Injection have their text passed through RemoveInjection first.
                        if (iField.FieldType() == FieldType.String) {
                            addDot = true;
                            if (iView instanceof IInjection && ((IInjection) iView).Injection())
                                thisValue = Convert.Other.RemoveInjection(thisValue);
                        } else if (iField.FieldType() == FieldType.Number && thisValue.length() == 0)
                            thisValue = "0";
                        if (iField.FieldSave() == FieldSave.Save) {
                            // Unquoted values must be a Number or Boolean, or text BigDecimal can
                            // parse; otherwise Save stops, returning 0 with no message.
                            if (!addDot && !isNumericLiteral(iField.Value(), thisValue))
                                return 0;
                            // t counts columns written so far, so only the first one skips the
                            // comma in both Insert and Update forms.
                            t++;
                            if (this.AED() == AED.Append) {
                                sqlInsertColumns += (t == 1 ? "" : ",") + Convert.GetString(iField.FieldName());
                                sqlInsertValues += (t == 1 ? "" : ",") + (addDot ? Convert.ToKoot(thisValue) : thisValue);
                            } else
                                sql += (t == 1 ? "" : ",") + Convert.GetString(iField.FieldName()) + "=" + (addDot ? Convert.ToKoot(thisValue) : thisValue);
                        } else if (iField.FieldSave() == FieldSave.Event)
                            this.otherSaves.add(new LinkerOtherSave(iField.FieldName(), thisValue));
                    }
                }
            }
            for (int i = 0; i < this.Count(); i++) {
                LinkerField field = (LinkerField) this.fields.get(i);
                // Auto columns are written only on insert, so an edit never renumbers them.
                if (this.AED() != AED.Append && Methods.InList(field.Type(), LinkerFieldType.Auto))
                    continue;//Supress Update
                if (Methods.InList(field.Type(), LinkerFieldType.Auto, LinkerFieldType.Hide)) {
                    boolean addDot = false;
                    String thisValue = "";
                    if (field.Type() == LinkerFieldType.Hide) {
                        thisValue = Convert.GetString(field.Value()).trim();
                        if (field.Value() instanceof String)
                            addDot = true;
                    } else if (field.Type() == LinkerFieldType.Auto) {
                        // An Auto column gets the next counter of its own column, limited by the
                        // field's filter; the text from Convert.GetString is written unquoted.
                        thisValue = Convert.GetString(PublicMember.SQL().GetCounter(this.TableName(), field.Name(), 0L, field.Filter()));
                    }
                    if (field.FieldSave() == FieldSave.Save) {
                        t++;
                        if (this.AED() == AED.Append) {
                            sqlInsertColumns += (t == 1 ? "" : ",") + Convert.GetString(field.Name());
                            sqlInsertValues += (t == 1 ? "" : ",") + (addDot ? Convert.ToKoot(thisValue) : thisValue);
                        } else
                            sql += (t == 1 ? "" : ",") + Convert.GetString(field.Name()) + "=" + (addDot ? Convert.ToKoot(thisValue) : thisValue);
                    }
                }
            }
            // For table People, key Id 12, Name "Ali" as String and Age "30" as Number, Append
            // gives "Insert Into People (Id,Name,Age) Values (12,<ToKoot of Ali>,30)" and Edit
            // gives "Update People Set Name=<ToKoot of Ali>,Age=30 Where Id=12".
            if (this.AED() == AED.Append)
                sql += " (" + sqlInsertColumns + ") Values (" + sqlInsertValues + ")";
            else
                sql += " Where " + PKName() + "=" + PKValue();
            if (PublicMember.SQL().Run(sql).length() != 0)
                return 0;
            result = PKValue();
        } else {
            // Setting mode writes one statement per control instead of one for the form; each
            // value is quoted whatever its FieldType.
            String sql = "Update " + Convert.GetString(this.TableName()) + " Set ";
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof IField) {
                    View iView = (View) list.get(i);
                    IField iField = (IField) iView;
                    if (iField.FieldSave() == FieldSave.No || Convert.GetString(iField.FieldName()).trim().length() == 0)
                        continue;
                    String thisValue = Convert.GetString(iField.Value()).trim();
                    if (iField.FieldType() == FieldType.String) {
                        if (iView instanceof IInjection && ((IInjection) iView).Injection())
                            thisValue = Convert.Other.RemoveInjection(thisValue);
                    } else if (iField.FieldType() == FieldType.Number && thisValue.length() == 0)
                        thisValue = "0";
                    // Updates updateColumn on the row whose key equals the control's FieldName;
                    // the first failing statement returns 0, and rows written before it keep their
                    // new values.
                    if (PublicMember.SQL().Run(sql + " " + updateColumn + "=" + Convert.ToKoot(thisValue) + " Where " + PKName() + "=" + iField.FieldName()).length() != 0)
                        return 0;
                }
            }
            result = 1;
        }
        if (this.OnSave != null)
            this.OnSave.After();
        return result;
    }

    public Linker AED(AED value) {
        this.mode = value;
        return this;
    }

    /**
     * Values already typed as Number or Boolean pass without parsing; for text, BigDecimal accepts
     * forms like "-12.5" or "1E3" and rejects "12a", which returns false.
     */
    private static boolean isNumericLiteral(Object value, String text) {
        if (value instanceof Number || value instanceof Boolean)
            return true;
        try {
            new BigDecimal(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Reads context, so it is usable only after Fill.
     */
    public float ScreenDensity() {
        return this.context.getResources().getDisplayMetrics().density;
    }

    /**
     * Alignments other than the three handled here leave the checkbox's gravity as it was.
     */
    public final void setCheckBoxAlign(CheckBox checkBox, HorizontalAlignType align) {
        if (align == HorizontalAlignType.Right)
            checkBox.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        else if (align == HorizontalAlignType.Center)
            checkBox.setGravity(Gravity.CENTER);
        else if (align == HorizontalAlignType.Left)
            checkBox.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Font sizes are applied in dp units, so the system font-scale setting does not enlarge them.
     */
    public final void setCheckBoxTextSize(CheckBox checkBox, float fontSize) {
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
    }

    public final void setEditTextSize(EditText editText, float fontSize) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
    }

    public final void setTextViewAlign(TextView textView, HorizontalAlignType align) {
        if (align == HorizontalAlignType.Right)
            textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        else if (align == HorizontalAlignType.Center)
            textView.setGravity(Gravity.CENTER);
        else if (align == HorizontalAlignType.Left)
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public final void setTextViewSize(TextView textView, float fontSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
    }

    public void SelectRid2(boolean value) {
        this.selectRid2 = value;
    }

    public boolean SelectRid2() {
        return this.selectRid2;
    }

    public boolean SettingMode() {
        return this.settingMode;
    }

    public Linker SettingMode(boolean value) {
        this.settingMode = value;
        return this;
    }

    public HorizontalAlignType ShowAlignType() {
        return showAlignType;
    }

    public Linker ShowAlignType(HorizontalAlignType value) {
        this.showAlignType = value;
        return this;
    }

    public void ShowFieldTitle(boolean value) {
        this.showFieldTitle = value;
    }

    public boolean ShowFieldTitle() {
        return showFieldTitle;
    }

    public long SkipPK() {
        return this.skipPK;
    }

    public Linker SkipPK(long value) {
        this.skipPK = value;
        return this;
    }

    /**
     * Takes the target field name from the "ColumnName" extra and the text from the "Value" extra;
     * an unknown name is ignored.
     */
    public void SetValue(Intent result) {
        String columnName = result.getStringExtra("ColumnName");
        String value = result.getStringExtra("Value");
        View element = this.FindControl(columnName);
        if (element != null && element instanceof IField)
            ((IField) element).Value(value);
    }

    public Linker Sprt(String value) {
        this.separator = value;
        return this;
    }

    public String Sprt() {
        return this.separator;
    }

    public String TableName() {
        return this.tableName;
    }

    public Linker TableName(String tableName) {
        this.tableName = tableName;
        return this;
    }

    public LinkerUIError UIError() {
        return uiError;
    }

    public Linker UIError(LinkerUIError value) {
        this.uiError = value;
        return this;
    }

    /**
     * Runs the same required and unique checks as Save without writing anything.
     */
    public boolean Where() {
        List<View> list = Controls.FindAllIFieldControls(this.fieldContainer);
        return validate(list);
    }

    /**
     * Checks only required controls, in the order found in fieldContainer, and returns false at
     * the first failure after showing its message and moving focus to it.
     */
    public final boolean validate(List list) {
        for (int i = 0; i < list.size(); i++) {
            View iView = (View) list.get(i);
            if (iView instanceof IField) {
                IField iField = (IField) iView;
                String errorText = Convert.GetString(iField.FieldError()).trim();
                if (iField.FieldWhere()) {
                    // A String fails when blank after trimming and a Number fails when it converts
                    // to 0, so a required numeric field cannot be saved as 0.
                    boolean isOK = !(iField.FieldType() == FieldType.String && Convert.GetString(iField.Value()).trim().length() == 0)
                            && !(iField.FieldType() == FieldType.Number && Convert.ToLong(iField.Value()) == 0);
                    // The uniqueness query runs only for required controls that already hold a
                    // value and opt in through IUnique.
                    if (isOK && iView instanceof IUnique && ((IUnique) iView).FieldUnique()) {
                        String fieldValue = Convert.Other.RemoveInjection(Convert.GetString(iField.Value()).trim());
                        // Numbers are compared as longs and strings as their ToKoot form after
                        // RemoveInjection.
                        String s = iField.FieldType() == FieldType.Number ? Convert.GetString(Convert.ToLong(iField.Value())) : Convert.ToKoot(fieldValue);
                        String filter = Convert.GetString(((IUnique) iView).FieldUniqueFilter()).trim();
                        // With unique filter "Active=1", field Code holding "A1" and Edit on key
                        // Id 5, the query is "Select 1 From Items Where Active=1 and Code=<ToKoot
                        // of A1> and Id<>5".
                        filter = (filter.length() > 0 ? filter + " and " : "") + iField.FieldName().trim() + "=" + s;
                        // In Edit the row being edited is excluded, so saving it unchanged does
                        // not count as a repeat.
                        if (this.AED() == AED.Edit) {
                            filter += " and " + this.PKName() + "<>" + this.PKValue();
                        }
                        DataTable data = PublicMember.SQL().GetDataTable("Select 1 From " + Convert.GetString(this.TableName()) + " Where " + filter);
                        // Any returned row marks a repeat, and the message shown becomes
                        // RepeatCaption instead of the field's error text.
                        if (data.RowCount() > 0) {
                            isOK = false;
                            errorText = this.RepeatCaption();
                        }
                    }
                    if (!isOK) {
                        Methods.Toast(errorText, false);
                        iView.requestFocus();
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
