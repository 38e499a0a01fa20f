package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * تاریخ شمسی (هجری خورشیدی) یک روز، با چرخه ۳۳ ساله کبیسه
 */
public class ShamsiCalendar {
    private int year, month, day;
    private int weekDay;

    public ShamsiCalendar() {
        this(new GregorianCalendar());
    }

    public ShamsiCalendar(GregorianCalendar gc) {
        int[] s = ShamsiConverter.toShamsi(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH) + 1, gc.get(Calendar.DAY_OF_MONTH));
        year = s[0];
        month = s[1];
        day = s[2];
        weekDay = gc.get(Calendar.DAY_OF_WEEK);
    }

    public ShamsiCalendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        int[] g = ShamsiConverter.toGregorian(year, month, day);
        weekDay = new GregorianCalendar(g[0], g[1] - 1, g[2]).get(Calendar.DAY_OF_WEEK);
    }

    /** باقیمانده سال در چرخه کبیسه: صفر یعنی سال کبیسه است */
    public int leapRemainder(int year) {
        int r = (year + 1595) % 33;
        return r == 32 ? 1 : r % 4;
    }

    public int getYear() { return year; }

    public int getMonth() { return month; }

    public int getDay() { return day; }

    /** روز هفته: یکشنبه ۱ تا شنبه ۷ */
    public int getWeekDay() { return weekDay; }
}
