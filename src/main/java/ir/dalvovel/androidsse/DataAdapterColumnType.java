/*
 * Lists the five column kinds and returns them as a new array.
 */
package ir.dalvovel.androidsse;

public enum DataAdapterColumnType {

    String,Int,Flot,FarsiDate,Time;

    public static DataAdapterColumnType[]All(){
        DataAdapterColumnType[]d={
                String,Int,Flot,FarsiDate,Time
        };
        return d;
    }
}
