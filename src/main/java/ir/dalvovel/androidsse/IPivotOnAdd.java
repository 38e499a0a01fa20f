/*
 * Callbacks for adding a SheetSubTitle, or a SheetColumn with two flags.
 */
package ir.dalvovel.androidsse;

public interface IPivotOnAdd {
    void OnAddSubTitle(SheetSubTitle sub);

    void OnAddColumn(SheetColumn title, boolean noRowTitleIsRtl, boolean usedInFormat);
}
