package unnamed;

/**
 * کلیدهای جدول AppSet؛ شناسه هر کلید همان SetID سطر آن است
 */
public enum AppSetKey {
    Password(1),
    SecondPassword(2),
    BuildID(3),
    Level(4),
    License(5),
    Token(6),
    Date(7),
    InstallDate(8),
    BackupPath(9),
    Theme(10),
    WinCompany(11),
    WinLevel(12);

    private final int id;

    AppSetKey(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
