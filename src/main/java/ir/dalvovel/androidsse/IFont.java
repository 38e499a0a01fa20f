/*
 * Getter and setter pairs for a Font and an int unique key.
 */
package ir.dalvovel.androidsse;

public interface IFont {
    Font Font();

    void Font(Font font);

    int FontUniqueKey();

    void FontUniqueKey(int uniqueKey);
}
