/*
 * Checks Calender's conversions between Gregorian and Persian dates written yyyy/MM/dd in both
 * directions, its leap-year test, its weekday index and today's Persian date, each against known
 * fixed values.
 */
package ir.dalvovel.androidsse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;

public class PersianCalendarTest {

    @Test
    public void convertsBothWays() {
        assertEquals("1403/01/01", Calender.M2S("2024/03/20"));
        assertEquals("2024/03/20", Calender.S2M("1403/01/01"));
        // 2024/01/01 falls in month 10 of 1402, so this conversion has to cross back over a
        // Persian year boundary.
        assertEquals("1402/10/11", Calender.M2S("2024/01/01"));
        // the last day of a leap year
        assertEquals("2021/03/20", Calender.S2M("1399/12/30"));
        assertEquals("1399/12/30", Calender.M2S("2021/03/20"));
    }

    @Test
    public void leapYearsFollowTheCycle() {
        assertTrue(Calender.IsLeap(1399));
        assertTrue(Calender.IsLeap(1403));
        assertFalse(Calender.IsLeap(1402));
        assertFalse(Calender.IsLeap(1404));
    }

    @Test
    public void weekDayStartsOnSaturday() {
        // Days are counted from Saturday as 0, so Wednesday, four days later, is 4.
        assertEquals(4, Calender.WeekDayID("1403/01/01")); // Wednesday
        assertEquals(0, Calender.WeekDayID("1403/01/04")); // Saturday
        assertEquals(6, Calender.WeekDayID("1403/01/03")); // Friday
    }

    @Test
    public void persianDateOfToday() {
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        String persian = Calender.PersianDate();
        assertTrue(persian, persian.matches("\\d{4}/\\d{2}/\\d{2}"));
        // Converting back to Gregorian ties PersianDate to the system's local date.
        assertEquals(today, Calender.S2M(persian));
    }
}
