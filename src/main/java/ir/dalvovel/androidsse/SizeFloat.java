/*
 * A mutable pair of float width and height, both set by its only constructor.
 */
package ir.dalvovel.androidsse;

public class SizeFloat {
    public float width = 0, height = 0;

    public SizeFloat(float width, float height) {
        Width(width);
        Height(height);
    }

    public float Width(){
        return width;
    }
    public void Width(float value){
        width =value;
    }
    public float Height(){
        return height;
    }
    public void Height(float value){
        height =value;
    }
}
