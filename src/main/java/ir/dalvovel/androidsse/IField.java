/*
 * Getter and setter pairs for a field's type, value, save setting, where flag, error text, name
 * and FlatLen integer.
 */
package ir.dalvovel.androidsse;

public interface IField {
    FieldType FieldType();

    void FieldType(FieldType type);

    Object Value();

    void Value(Object data);

    FieldSave FieldSave();

    void FieldSave(FieldSave save);

    boolean FieldWhere();

    void FieldWhere(boolean where);

    String FieldError();

    void FieldError(String error);

    String FieldName();

    void FieldName(String name);

    int FlatLen();

    void FlatLen(int n);
}
