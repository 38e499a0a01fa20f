/*
 * Two fill modes; allFillModes returns a fresh array in declaration order.
 */
package ir.dalvovel.androidsse;

public enum LinkerFillMode {
    ToColumn,
    OneRow;

    public static LinkerFillMode[] allFillModes() {
        return new LinkerFillMode[]{
                ToColumn,
                OneRow
        };
    }
}
