package unnamed;

/**
 * بازه مرخصی یا ماموریت ساعتی: ۱ اول وقت اداری، ۲ بین روز، ۳ تا پایان وقت اداری
 */
public enum TimeType {
    None,
    StartOfDay,
    MidDay,
    EndOfDay;

    public static TimeType fromId(int id) {
        return id >= 1 && id <= 3 ? values()[id] : None;
    }
}
