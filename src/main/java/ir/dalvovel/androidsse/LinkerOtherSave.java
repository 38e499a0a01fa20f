/*
 * A name and value pair; name defaults to an empty string and value to null. Its setters return
 * void, so unlike LinkerField's they don't chain.
 */
package ir.dalvovel.androidsse;

public class LinkerOtherSave {
    public LinkerOtherSave() { }

    public LinkerOtherSave(String Name, Object Value) {
        Name(Name);
        Value(Value);
    }

    public String name = "";
    public Object value = null;

    public String Name() {
        return name;
    }

    public void Name(String value) {
        name = value;
    }

    public Object Value() {
        return value;
    }

    public void Value(Object value) {
        this.value = value;
    }
}
