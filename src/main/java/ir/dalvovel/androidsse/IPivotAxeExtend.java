/*
 * Display name and IsSum accessors; the setters return PivotAxe for chaining, and IsSum takes a
 * boxed Boolean.
 */
package ir.dalvovel.androidsse;

public interface IPivotAxeExtend {
    String DisplayName();

    PivotAxe DisplayName(String caption);

    boolean IsSum();

    PivotAxe IsSum(Boolean isSum);
}
