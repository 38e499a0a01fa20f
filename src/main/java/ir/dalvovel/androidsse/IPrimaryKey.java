/*
 * Getter and setter pairs for a long PK, an int flag and a string tag.
 */
package ir.dalvovel.androidsse;

public interface IPrimaryKey {
    long PK();

    void PK(long id);

    // وضعیت سطر
    int MyFlag();

    void MyFlag(int n);

    String MyTag();

    void MyTag(String myTag);
}
