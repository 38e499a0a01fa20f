/*
 * Describes one target column for DataAdapter: its name, the source column it maps from, its value
 * type, length, caption, and whether an empty value rejects the row. Setters return this so calls
 * can chain. Setting the type also updates len for fixed-width types.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public class DataAdapterColumn implements Serializable {
    public DataAdapterColumn(String name) {
        this(name, DataAdapterColumnType.String);
    }

    public DataAdapterColumn() {
        this("");
    }

    public String name = "";

    public String Name() {
        return name;
    }

    public DataAdapterColumn Name(String name) {
        this.name = name;
        return this;
    }

    /**
     * The type goes through Type so len is set for FarsiDate and Time from construction on.
     */
    public DataAdapterColumn(String name, DataAdapterColumnType type) {
        this.Name(name);
        this.Type(type);
    }

    public String map = "";

    public String Map() {
        return map;
    }

    public DataAdapterColumn Map(String map) {
        this.map = map;
        return this;
    }

    public DataAdapterColumnType type = DataAdapterColumnType.String;

    public DataAdapterColumnType Type() {
        return type;
    }

    public DataAdapterColumn Type(DataAdapterColumnType type) {
        this.type = type;
        updateLen();
        return this;
    }

    // Fixed-width types get their length from the type
    public final void updateLen() {
        // Other types leave len unchanged, so switching from FarsiDate to String keeps 10.
        DataAdapterColumnType type = this.type;
        if (type == DataAdapterColumnType.FarsiDate) len = 10;
        else if (type == DataAdapterColumnType.Time) len = 5;
    }

    /**
     * -1 means no fixed length. A later Type call with FarsiDate or Time overwrites any value set
     * through Len.
     */
    public int len = -1;

    public int Len() {
        return len;
    }

    public DataAdapterColumn Len(int len) {
        this.len = len;
        return this;
    }

    public String caption = "";

    public String Caption() {
        return caption;
    }

    public DataAdapterColumn Caption(String caption) {
        this.caption = caption;
        return this;
    }

    /**
     * When true, a mapped value that normalises to empty makes buildTable mark the whole row as
     * not ok.
     */
    public boolean where = true;

    public boolean Where() {
        return where;
    }

    public DataAdapterColumn Where(boolean where) {
        this.where = where;
        return this;
    }
}
