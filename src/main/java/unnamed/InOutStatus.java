package unnamed;

/**
 * نوع تردد ارسالی به سرویس‌دهنده
 */
public enum InOutStatus {
    InOut,
    Mission,
    TimeOff
}
