/*
 * Enumerates invoice kinds, each pairing a numeric code with a display title; fromCode maps a
 * stored code back to its constant.
 */
package ir.dalvovel.accutil;

public enum FactorType {
    None(0, ""),
    PishFactor(12, "پیش\u200cفاکتور"),
    SalFactor(7, "فاکتور فروش"),
    BuyFactor(8, "فاکتور خرید");

    public int code;
    public String title;

    FactorType(int code, String title) {
        this.code = code;
        this.title = title;
    }

    static public FactorType[] allValues() {
        return new FactorType[]{None, PishFactor, SalFactor, BuyFactor};
    }

    /**
     * Scans the constants in declaration order and returns the first with that code, so 0 gives
     * None while an unknown code such as 5 gives null.
     */
    static public FactorType fromCode(int code) {
        for (int i = 0; i < FactorType.values().length; i++) {
            if (FactorType.values()[i].code == code) {
                return FactorType.values()[i];
            }
        }

        return null;
    }

    public String getTitle() {
        return this.title;
    }

    public int getCode() {
        return this.code;
    }
}
