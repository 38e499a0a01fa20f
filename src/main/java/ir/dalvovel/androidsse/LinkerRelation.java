/*
 * Holds either an SQL text with a message, or a table name and field name with a message,
 * depending on the constructor; the rest stay empty strings. Setters return this for chaining.
 */
package ir.dalvovel.androidsse;

public class LinkerRelation {
    public LinkerRelation Message(String value) {
        message = value;
        return this;
    }

    public String Message() {
        return message;
    }

    public LinkerRelation SQL(String value) {
        sql = value;
        return this;
    }

    public String SQL() {
        return sql;
    }

    public LinkerRelation TableName(String value) {
        tableName = value;
        return this;
    }

    public String TableName() {
        return tableName;
    }

    public LinkerRelation FieldName(String value) {
        fieldName = value;
        return this;
    }

    public String FieldName() {
        return fieldName;
    }

    /**
     * Field initializers run before any constructor body even though they are declared after the
     * methods, so each constructor starts from empty strings.
     */
    public String sql = "";
    public String tableName = "";
    public String fieldName = "";
    public String message = "";

    public LinkerRelation(String SQL, String Message) {
        this.SQL(SQL);
        Message(Message);
    }

    public LinkerRelation(String TableName, String FieldName, String Message) {
        TableName(TableName);
        FieldName(FieldName);
        Message(Message);
    }

    public LinkerRelation() { }
}
