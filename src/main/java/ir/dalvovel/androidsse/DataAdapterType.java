/*
 * Enumerates data adapter kinds, each carrying a numeric id and a caption string. Lookup by id
 * goes through Methods.Select, and All returns every kind.
 */
package ir.dalvovel.androidsse;

public enum DataAdapterType {

    None(0, "None"),
    Text(1, "Text"),
    Excel(2, "Excel"),
    MSAccess(3, "MSAccess"),
    SQLite(4, "SQLite"),
    SQLServer(5, "SQLServer");
    public int id;
    public String caption;

        DataAdapterType(int id, String caption) {
        this.id = id;
        this.caption = caption;
    }

    public static DataAdapterType Get(int id) {
        return Methods.Select(id, DataAdapterType.values());
    }
    /**
     * Builds a new array on each call, in declaration order, so a caller may change it without
     * touching the enum.
     */
    public static DataAdapterType[]All(){
        DataAdapterType[]d={None
                ,Text
                ,Excel
                ,MSAccess
                ,SQLite
                ,SQLServer
        };
        return d;
    }

     public String Caption() {
        return caption;
    }

    public int ID() {
        return id;
    }
}
