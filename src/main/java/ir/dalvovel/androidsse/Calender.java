package ir.dalvovel.androidsse;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.ShamsiCalendar;
import unnamed.ShamsiConverter;

@SuppressWarnings("ALL")
public class Calender
{
    /**
     * Uses the device's default time zone and locale.
     */
    public static Calendar Calendar(long milliSeconds)
    {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(milliSeconds);
        return calendar;
    }

    /**
     * اختلاف دو تاریخ را بر حسب روز بر میگرداند
     * @param date1 تاریخ بزرگ
     * @param date2 تاریخ کوچک
     * @return اختلاف دو تاریخ
     */
    public static long DateDiff(Date date1, Date date2)
    {
        // Truncates toward zero, so 47 hours gives 1 day and an earlier date1 gives a negative
        // count. A 23-hour span across a daylight-saving change gives 0.
        return (date1.getTime() - date2.getTime())/1000/60/60/24;
    }

    /**
     * کل روز های گذشته از 1 فروردین تا 29/12 سالی که به عنوان ورودی وارد میشود را بر میگرداند
     * @param date تاریخی که تعداد روز ها نسبت به فرودین آن محاسبه میشود
     * @return کل روز های گذشته از 1 فروردین تا 29/12 سالی که به عنوان ورودی وارد میشود را بر میگرداند
     */
    public static long IranDateToDay(String date)
    {
        // Expects yyyy/mm/dd at fixed positions; the separator characters are not checked.
        int iranYear = Convert.ToInt(date.substring(0, 4));
        int iranMonth = Convert.ToInt(date.substring(5, 7));
        int iranDay = Convert.ToInt(date.substring(8, 10));
        // Counts each past year as 365.25 days, so the total is an estimate rather than an exact
        // day count.
        double day = ((iranYear - 1) * 365.25);
        int month = 0;
        // Months 1 to 6 have 31 days and later months 30. For month 8 this gives 6*31 + 30 = 216,
        // which equals 8*30 - 24.
        if(iranMonth <= 6)
            month = (iranMonth - 1) * 31;
        else
            month = (iranMonth * 30) - 24;
        day += month;
        return Convert.ToLong(day + iranDay);
    }

    /**
     * Checks if the given year is leab in the shamsi calender.
     * @param year The year to consider
     * @return true if leab and false if not
     */
    public static boolean IsLeap(int year)
    {
        ShamsiCalendar calendar = new ShamsiCalendar();
        return calendar.leapRemainder(year) == 0;
    }

    /**
     * Converts the milady date to shamsi date.
     * @param date - The date to convert
     * @return The equivalent shamsi date.
     */
    public static String M2S(String date)
    {
        // Uses the same fixed yyyy/mm/dd layout as the other parsers; GregorianCalendar months
        // start at 0.
        int miladiYear = Convert.ToInt(date.substring(0,4));
        int miladiMonth = Convert.ToInt(date.substring(5,7));
        int miladiDay = Convert.ToInt(date.substring(8,10));
        GregorianCalendar gc = new GregorianCalendar(miladiYear, miladiMonth-1, miladiDay);
        ShamsiCalendar shamsi = new ShamsiCalendar(gc);
        return Methods.SetZero(shamsi.getYear(), 4) + "/" + Methods.SetZero(shamsi.getMonth(), 2) + "/" + Methods.SetZero(shamsi.getDay(), 2);
    }

    public static int MaxDay(int iranYear, int iranMonth)
    {
        // Month 12 has 30 days only in a leap year. Months below 1 return 31, and months above 12
        // follow the month 12 rule.
        if (iranMonth <= 6)
            return 31;
        else if (iranMonth <= 11)
            return 30;
        else
            return IsLeap(iranYear) ? 30 : 29;
    }

    public static GregorianCalendar Miladi2Gregorian(String miladi)
    {
        int year = Convert.ToInt(miladi.substring(0, 4));
        int month = Convert.ToInt(miladi.substring(5, 7));
        int day = Convert.ToInt(miladi.substring(8, 10));
        return new GregorianCalendar(year, month - 1 , day);
    }

    /**
     * Converts a date variable to miladi string with this format yyyy/mm/dd
     * @param date The date to convert
     * @return The miladi string date
     */
    public static String Miladi2String(Date date)
    {
        return new SimpleDateFormat("yyyy/MM/dd").format(date);
    }

    /**
     * This method converts the time to miladi date and returns it as a string.
     * @param milliSeconds The milliseconds to consider
     * @return The miladi date string
     */
    public static String MiladiDate(long milliSeconds)
    {
        return MiladiDate(Calendar(milliSeconds));
    }

    /**
     * This method returns the name of milady months
     * @param monthNumber The month number to consider for selecting the name
     * @return The Name of the month
     */
    public static String MiladiMonthName(int monthNumber)
    {
        String monthName = "";
        // Slot 0 is empty so that month numbers 1 to 12 select directly.
        monthName = Methods.Select(monthNumber, new String[]{"", "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"});
        return monthName;
    }

    public static String MonthName(int iranMonth)
    {
        String monthName = "";
        // As in MiladiMonthName, slot 0 is empty so that 1 selects the first Persian month.
        monthName = Methods.Select(iranMonth, new String[]{"", "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"});
        return monthName;
    }

    public static String PersianDate(long milliSeconds)
    {
        // Goes through the Gregorian date string in the default time zone before converting.
        return M2S(MiladiDate(milliSeconds));
    }

    public static short PersianYear()
    {
        // The first four characters of the Shamsi date are the year.
        return Convert.ToShort(M2S(MiladiDate()).substring(0, 4));
    }

    /**
     * Converts the shamsi date to milady date.
     * @param date - The date to convert
     * @return The equivalent milady date.
     */
    public static String S2M(String date)
    {
        int iranYear = Convert.ToInt(date.substring(0,4));
        int iranMonth = Convert.ToInt(date.substring(5,7));
        int iranDay = Convert.ToInt(date.substring(8,10));
        ShamsiConverter persian = new ShamsiConverter();
        persian.setShamsiDate(iranYear, iranMonth, iranDay);
        return Methods.SetZero(persian.getYear(), 4) + "/" + Methods.SetZero(persian.getMonth(), 2) + "/" + Methods.SetZero(persian.getDay(), 2);
    }

    public static GregorianCalendar Shamsi2Gregorian(String shamsi)
    {
        String miladi = S2M(shamsi);
        int year = Convert.ToInt(miladi.substring(0, 4));
        int month = Convert.ToInt(miladi.substring(5, 7));
        int day = Convert.ToInt(miladi.substring(8, 10));
        return new GregorianCalendar(year, month - 1 , day);
    }

    public static Date Shamsi2Miladi(String shamsiDate)
    {
        String miladi = S2M(shamsiDate);
        int year = Convert.ToInt(miladi.substring(0, 4));
        int month = Convert.ToInt(miladi.substring(5, 7));
        int day = Convert.ToInt(miladi.substring(8, 10));
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * اختلاف دو تاریخ شمسی را بر حسب روز بر میگرداند
     * @param date1 تاریخ بزرگ
     * @param date2 تاریخ کوچک
     * @return اختلاف دو تاریخ
     */
    public static long ShamsiDateDiff(String date1, String date2)
    {
        // date1 should be the later date for a positive result; DateDiff truncates to whole days.
        return DateDiff(Shamsi2Miladi(date1), Shamsi2Miladi(date2));
    }

    /**
     * Shows the Persian date dialog.
     * @param activity The activity to show the dialog in.
     */
    public static void Show(Activity activity)
    {
        DialogFarsiYMD df = new DialogFarsiYMD(activity, "");
        df.hideSelect = true;
        df.show();
    }

    public static Date SkipDate(Date date, long days)
    {
        // Works on a clone so the caller's Date stays unchanged. days is a long, so 2 days adds
        // 172,800,000 ms without int overflow. A fixed 24-hour day can land an hour off across a
        // daylight-saving change.
        final Date skipedDate = (Date)date.clone();
        skipedDate.setTime(date.getTime() + (days*1000*24*60*60));
        return skipedDate;
    }

    public static String SkipShamsiDate(String shamsiDate, long days)
    {
        // Shamsi2Miladi returns a new Date on each call, so changing it here affects nothing else.
        final Date miladi = Shamsi2Miladi(shamsiDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(miladi);
        calendar.add(Calendar.DATE, (int) days);
        miladi.setTime(calendar.getTimeInMillis());
        return M2S(Miladi2String(miladi));
    }

    /**
     * Gets the time of the given milliseconds.
     * @param milliSeconds The milliseconds to consider.
     * @return The time string like HH:mm:ss
     */
    public static String Time(long milliSeconds)
    {
        // Uses a 24-hour clock in the default time zone.
        Calendar calendar = Calendar(milliSeconds);
        return (Methods.SetZero(calendar.get(Calendar.HOUR_OF_DAY), 2) + ":" +
                Methods.SetZero(calendar.get(Calendar.MINUTE), 2) + ":" +
                Methods.SetZero(calendar.get(Calendar.SECOND), 2));
    }

    public static byte WeekDayID(String date)
    {
        int iranYear = Convert.ToInt(date.substring(0, 4));
        int iranMonth = Convert.ToInt(date.substring(5, 7));
        int iranDay = Convert.ToInt(date.substring(8, 10));
        ShamsiCalendar cal = new ShamsiCalendar(iranYear, iranMonth, iranDay);
        byte day = Convert.ToByte(cal.getWeekDay());
        // A week-day value of 7 is folded to 0; other values pass through unchanged.
        return day == 7 ? (byte)0 : day;
    }

    public static String WeekDayName(byte weekDay)
    {
        // Index 0 is Saturday, the start of the Persian week, up to 6 for Friday.
        return Methods.Select(weekDay, new String[]{"شنبه", "یک" + Methods.HalfSpace() + "شنبه", "دوشنبه", "سه" + Methods.HalfSpace() + "شنبه", "چهارشنبه", "پنج" + Methods.HalfSpace() + "شنبه", "جمعه"});
    }

    public static String PersianDate()
    {
        return M2S(MiladiDate());
    }

    public static String WeekDayName(String date)
    {
        return WeekDayName(WeekDayID(date));
    }

    /**
     * Gets the Calendar date in the miladi format.
     * @param calendar The calendar to consider.
     * @return The miladi date of the given calendar.
     */
    public static String MiladiDate(Calendar calendar)
    {
        // Calendar.MONTH is zero-based, hence the + 1.
        return Methods.SetZero(calendar.get(Calendar.YEAR), 4) + "/" +
                Methods.SetZero(calendar.get(Calendar.MONTH) + 1, 2) + "/" +
                Methods.SetZero(calendar.get(Calendar.DATE), 2);
    }

    /**
     * Gets the current time.
     * @return The time string like HH:mm:ss
     */
    public static String Time()
    {
        Calendar calendar = Calendar.getInstance();
        return (Methods.SetZero(calendar.get(Calendar.HOUR_OF_DAY), 2) + ":" +
                Methods.SetZero(calendar.get(Calendar.MINUTE), 2) + ":" +
                Methods.SetZero(calendar.get(Calendar.SECOND), 2));
    }

    public static String MiladiDate()
    {
        return MiladiDate(Calendar.getInstance());
    }
}
