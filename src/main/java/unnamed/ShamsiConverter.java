/*
 * Converts between Shamsi and Gregorian dates by turning a date into a day count and splitting
 * that count back along the calendar's cycles. The static toShamsi and toGregorian do the work and
 * return {year, month, day} arrays with months counted from 1. setShamsiDate stores a toGregorian
 * result in the fields that the getters read.
 */
package unnamed;

/**
 * تبدیل تاریخ شمسی و میلادی به یکدیگر از راه شمار روزها
 */
public class ShamsiConverter {
    /**
     * The Gregorian date from the last setShamsiDate call; all three fields stay 0 until it is
     * first called.
     */
    private int year, month, day;

    /** تاریخ میلادی معادل تاریخ شمسی داده شده را نگه می‌دارد */
    public void setShamsiDate(int shamsiYear, int shamsiMonth, int shamsiDay) {
        int[] g = toGregorian(shamsiYear, shamsiMonth, shamsiDay);
        year = g[0];
        month = g[1];
        day = g[2];
    }

    public int getYear() { return year; }

    public int getMonth() { return month; }

    public int getDay() { return day; }

    static int[] toShamsi(int gy, int gm, int gd) {
        int[] monthDays = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + monthDays[gm - 1];
        int jy = (int) (-1595 + 33 * (days / 12053));
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        // Within a four-year block the first year spans days 0 to 365, and later years shift by
        // that extra day: days 400 adds one year and leaves day 34.
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The first six months have 31 days and the rest 30. Day-of-year 200 passes 186, so it
        // gives month 7 + 14/30 = 7 and day 1 + 14 = 15.
        int jm = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        int jd = days < 186 ? 1 + (int) (days % 31) : 1 + (int) ((days - 186) % 30);
        return new int[]{jy, jm, jd};
    }

    static int[] toGregorian(int jy, int jm, int jd) {
        jy += 1595;
        long days = -355668 + 365L * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + jd + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        int gy = (int) (400 * (days / 146097));
        days %= 146097;
        if (days > 36524) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = (int) days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthLength = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 12 && gd > monthLength[gm]) gd -= monthLength[gm++];
        return new int[]{gy, gm + 1, gd};
    }
}
