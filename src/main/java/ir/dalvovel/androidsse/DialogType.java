/*
 * Seven dialog kinds; allTypes returns a new array of them in declaration order.
 */
package ir.dalvovel.androidsse;

public enum DialogType
{
    Date,
    PersianDate,
    Time,
    BarCode,
    Folder,
    File,
    Picture;
    public static DialogType[] allTypes(){    return new DialogType[]{ Date, PersianDate, Time,BarCode,Folder,File,Picture  }; }
}
