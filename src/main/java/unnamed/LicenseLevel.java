/*
 * Holds a single level, Medium, whose getValue returns 2.
 */
package unnamed;

/**
 * سطح مجوز برنامه
 */
public enum LicenseLevel {
    Medium(2);

    private final int value;

    LicenseLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
