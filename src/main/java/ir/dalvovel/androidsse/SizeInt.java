/*
 * A mutable pair of int width and height, both set by its only constructor.
 */
package ir.dalvovel.androidsse;

public class SizeInt {
    public int width = 0, height = 0;

    public SizeInt(int width, int height) {
        Width(width);
        Height(height);
    }

    public int Width(){
        return width;
    }
    public void Width(int value){
        width =value;
    }
    public int Height(){
        return height;
    }
    public void Height(int value){
        height =value;
    }
}
