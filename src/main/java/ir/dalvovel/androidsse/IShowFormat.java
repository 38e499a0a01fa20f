/*
 * Single method returning the text to show as a String.
 */
package ir.dalvovel.androidsse;

public interface IShowFormat {
    String ShowText();
}
