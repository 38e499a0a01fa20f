package unnamed;

/**
 * نسخه برنامه و نام پرونده‌های بانک اطلاعاتی آن
 */
public enum AppEdition {
    None("", ""),
    AccUtil("AccUtil", "AccDocument");

    private final String kindName;
    private final String altKindName;

    AppEdition(String kindName, String altKindName) {
        this.kindName = kindName;
        this.altKindName = altKindName;
    }

    /** نام بانک اطلاعاتی اصلی */
    public String kindName() {
        return kindName;
    }

    /** نام بانک اطلاعاتی اسناد */
    public String altKindName() {
        return altKindName;
    }
}
