/*
 * Enumerates column value types with fixed numeric ids 0 to 3. Find looks a type up by id by
 * scanning values and returns null for an unknown id, while Get does the lookup through
 * Methods.Select.
 */
package ir.dalvovel.androidsse;

import java.io.Serializable;

public enum DataType implements Serializable {
    None(0),
    String(1),
    Int(2),
    Float(3);
    public int id;

    private DataType(int id) {
        this.id = id;
    }

    public static DataType Find(int id) {
        for (int i = 0; i < DataType.values().length; i++) {
            if (DataType.values()[i].id == id) {
                return DataType.values()[i];
            }
        }
        return null;
    }

    public static DataType Get(int id) {
        return Methods.Select(id, DataType.values());
    }

    public static DataType[] All() {
        DataType[] r = {
                None
                , String
                , Int
                , Float
        };
        return r;
    }

    public int ID() {
        return id;
    }
}
