/*
 * Holds a name with an untyped value; the public fields and the Name and Value getters expose the
 * same data.
 */
package ir.dalvovel.accutil;

public class BaseParam {
    public String name;
    public Object value;

    public BaseParam(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String Name() {
        return this.name;
    }

    public Object Value() {
        return this.value;
    }
}
