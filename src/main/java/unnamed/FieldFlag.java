package unnamed;

/**
 * نشانه MyFlag یک خانه کارت: تلفن ۱، وب‌گاه ۲، پست الکترونیک ۳، بارکد ۴
 */
public enum FieldFlag {
    Phone,
    Website,
    Email,
    Barcode;

    public static FieldFlag fromFlag(int flag) {
        return flag >= 1 && flag <= 4 ? values()[flag - 1] : null;
    }
}
