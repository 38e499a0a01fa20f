/*
 * Each action carries a fixed id that menuId returns: negative for Test and ExportFile, and 1 to
 * 15 for the rest.
 */
package unnamed;

/**
 * فرمان‌های منوی اصلی؛ شناسه‌های منفی به رویداد صفحه فرستاده می‌شوند
 */
public enum MenuAction {
    Test(-1),
    ExportFile(-2),
    CreateGift(1),
    Help(2),
    SetTheme(3),
    Permission(4),
    Share(5),
    Star(6),
    Support(7),
    About(8),
    Products(9),
    Gift(10),
    SetSetting(11),
    ChangePass(12),
    ResetPass(13),
    Backup(14),
    Restore(15);

    private final int id;

    MenuAction(int id) {
        this.id = id;
    }

    public int menuId() {
        return id;
    }

    /**
     * Scans values() in declaration order; an id that no constant carries, such as 0 or 16, yields
     * null.
     */
    public static MenuAction fromId(int id) {
        for (MenuAction action : values()) {
            if (action.id == id) return action;
        }
        return null;
    }
}
