/*
 * Describes one field as plain data: identity, display text, type, length limits, value and
 * default, list source, flags and two drawable ids. Every property has a public field and an
 * overloaded accessor pair whose one-argument form sets and returns this, so settings chain.
 * Constructors funnel into the eight-argument one, except the no-argument constructor, which
 * leaves the field initializers in place.
 */
package ir.dalvovel.androidsse;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

public class LinkerField {
    public Object tag;
    public String caption = "";
    public String name = "";
    public LinkerFieldType type = LinkerFieldType.Text;
    public boolean enable = true;
    public FieldSave fieldSave = FieldSave.Save;
    public boolean unique = false;
    public String uniqueFilter = "";
    /**
     * Constructors that omit a length pass -1, the same as this default.
     */
    public int maxLen = -1;
    public int floatLen = 0;
    public String error = "";
    public Object defaultValue = null;
    public Object value = null;
    /**
     * Read from PublicMember.Default when each instance is created, but every constructor except
     * the no-argument one reaches the eight-argument constructor and overwrites it; the short
     * forms pass true.
     */
    public boolean rightToLeft = PublicMember.Default.RightToLeft();
    public String pk = "";
    public String displayName = "";

    public DataTable dataTable = null;
    public String filter = "";

    public int height = 0;
    public boolean plus = false;
    public boolean select = false;
    public boolean backSpace = false;
    public String digit = "";
    /**
     * No setter exists; getItems returns this same list, so additions made through it change the
     * field.
     */
    public List items = new ArrayList<>();

    public int rid = 0;
    public int rid2 = 0;

    /**
     * Fills in floatLen 0, value null and rightToLeft true.
     */
    public LinkerField(String name, String caption, LinkerFieldType type, int maxLen, String error) {
        this(name, caption, type, maxLen, 0, error, null, true);
    }

    public LinkerField(String name, String caption, LinkerFieldType type, int maxLen) {
        this(name, caption, type, maxLen, "");
    }

    public LinkerField(String name, String caption, int maxLen) {
        this(name, caption, LinkerFieldType.Text, maxLen, "");
    }

    /**
     * Leaves maxLen at -1 and error empty.
     */
    public LinkerField(String name, String caption, LinkerFieldType type) {
        this(name, caption, type, -1, "");
    }

    /**
     * Makes a Hide field with an empty caption, maxLen -1 and the given value.
     */
    public LinkerField(String name, Object value) {
        this(name, "", LinkerFieldType.Hide);
        Value(value);
    }

    /**
     * Name only, with type Auto, an empty caption and maxLen -1.
     */
    public LinkerField(String name) {
        this(name, "", LinkerFieldType.Auto);
    }

    /**
     * All chained constructors end here, so a change to these defaults or setters reaches each of
     * them.
     */
    public LinkerField(String name, String caption, LinkerFieldType type, int maxLen, int floatLen
            , String error, Object value, boolean rightToLeft) {
        Name(name);
        Caption(caption);
        Type(type);
        MaxLen(maxLen);
        FloatLen(floatLen);
        Error(error);
        Value(value);
        RightToLeft(rightToLeft);
    }

    /**
     * Keeps every field initializer: type Text, enabled, FieldSave.Save, maxLen -1, a null value
     * and the PublicMember right-to-left default.
     */
    public LinkerField() { }

    public LinkerField BackSpace(boolean value) {
        backSpace = value;
        return this;
    }

    public boolean BackSpace() {
        return backSpace;
    }

    public LinkerField Caption(String value) {
        caption = value;
        return this;
    }

    public String Caption() {
        return caption;
    }

    public LinkerField DataTable(DataTable value) {
        dataTable = value;
        return this;
    }

    public DataTable DataTable() {
        return dataTable;
    }

    /**
     * Stored apart from value; nothing in this class copies one into the other.
     */
    public LinkerField DefaultValue(Object value) {
        defaultValue = value;
        return this;
    }

    public Object DefaultValue() {
        return defaultValue;
    }

    public LinkerField Digit(String value) {
        digit = value;
        return this;
    }

    public String Digit() {
        return digit;
    }

    public LinkerField DisplayName(String value) {
        displayName = value;
        return this;
    }

    public String DisplayName() {
        return displayName;
    }

    public LinkerField Enable(boolean value) {
        enable = value;
        return this;
    }

    public boolean Enable() {
        return enable;
    }

    public LinkerField Error(String value) {
        error = value;
        return this;
    }

    public String Error() {
        return error;
    }

    public LinkerField FieldSave(FieldSave value) {
        fieldSave = value;
        return this;
    }

    public FieldSave FieldSave() {
        return fieldSave;
    }

    public LinkerField Filter(String value) {
        filter = value;
        return this;
    }

    public String Filter() {
        return filter;
    }

    public LinkerField FloatLen(int value) {
        floatLen = value;
        return this;
    }

    public int FloatLen() {
        return floatLen;
    }

    public LinkerField Height(int value) {
        height = value;
        return this;
    }

    public int Height() {
        return height;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List getItems() {
        return items;
    }

    public LinkerField MaxLen(int value) {
        maxLen = value;
        return this;
    }

    public int MaxLen() {
        return maxLen;
    }

    public LinkerField Name(String value) {
        name = value;
        return this;
    }

    public String Name() {
        return name;
    }

    public LinkerField PK(String value) {
        pk = value;
        return this;
    }

    public String PK() {
        return pk;
    }

    public LinkerField Plus(boolean value) {
        plus = value;
        return this;
    }

    public boolean Plus() {
        return plus;
    }

    public LinkerField Rid(@DrawableRes int value) {
        rid = value;
        return this;
    }

    @DrawableRes
    public int Rid() {
        return rid;
    }

    public LinkerField Rid2(@DrawableRes int value) {
        rid2 = value;
        return this;
    }

    @DrawableRes
    public int Rid2() {
        return rid2;
    }

    public LinkerField RightToLeft(boolean value) {
        rightToLeft = value;
        return this;
    }

    public boolean RightToLeft() {
        return rightToLeft;
    }

    public LinkerField Select(boolean value) {
        select = value;
        return this;
    }

    public boolean Select() {
        return select;
    }

    public LinkerField Tag(Object value) {
        tag = value;
        return this;
    }

    public Object Tag() {
        return tag;
    }

    public LinkerField Type(LinkerFieldType value) {
        type = value;
        return this;
    }

    public LinkerFieldType Type() {
        return type;
    }

    public LinkerField Unique(boolean value) {
        unique = value;
        return this;
    }

    public boolean Unique() {
        return unique;
    }

    public LinkerField UniqueFilter(String value) {
        uniqueFilter = value;
        return this;
    }

    public String UniqueFilter() {
        return uniqueFilter;
    }

    /**
     * Stores the reference as given; null is allowed and is the default.
     */
    public LinkerField Value(Object value) {
        this.value = value;
        return this;
    }

    public Object Value() {
        return value;
    }

}
