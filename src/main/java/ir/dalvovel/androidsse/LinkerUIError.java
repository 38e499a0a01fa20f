/*
 * One constant, Star; allErrors returns a new one-element array.
 */
package ir.dalvovel.androidsse;

public enum LinkerUIError {
    Star;

    public static LinkerUIError[] allErrors() {
        return new LinkerUIError[]{
                Star
        };
    }
}
