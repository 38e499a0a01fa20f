/*
 * Getter and setter pairs for a caption, a PK name and a long default PK.
 */
package ir.dalvovel.androidsse;

public interface IList {
    String Caption();

    void Caption(String caption);

    String PKName();

    void PKName(String name);

    long DefaultPK();

    void DefaultPK(long PK);
}
