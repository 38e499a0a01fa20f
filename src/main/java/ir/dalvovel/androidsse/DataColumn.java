/*
 * Describes one table column by name, DataType and caption. The constructors chain to the
 * three-argument form, so any part left out defaults to an empty name, the String type or an empty
 * caption.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public class DataColumn implements Serializable {
    public String name = "";
    public DataType type = DataType.String;
    public String caption="";

    public DataColumn() {
        this("");
    }
    public String Caption(){
        return caption;
    }
    public String Name() {
        return name;
    }

    public DataType Type() {
        return type;
    }

    public void Caption(String caption){
        this.caption=caption;
    }
    public void Name(String name) {
        this.name = name;
    }

    public void Type(DataType type) {
        this.type = type;
    }

    public DataColumn(String name, DataType type) {
        this(name, type, "");
    }

    public DataColumn(String name, DataType type, String caption) {
        Name(name);
        Type(type);
        Caption(caption);
    }

    public DataColumn(String name) {
        this(name, DataType.String);
    }
}
