/*
 * Plain JUnit tests of YearUtility's public calls, checked through the month grid that GetDate
 * leaves in hdhData.allDate: lunar dates at new years, twelfth and leap months, the grid's six
 * weeks, blank cells past the calendar's ends, and weekday numbers.
 */
package hdh.com.lunisolarCalendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Date;

public class YearUtilityTest {
    private static DateElement Day(int year, int month, int day) {
        YearUtility.GetDate(year, month);
        // Cell index = weekday of the 1st (1 for Sunday) - 1 + day - 1; for 21 January 1985, whose
        // 1st is a Tuesday (3), that is 2 + 20 = 22.
        return hdhData.allDate.get(YearUtility.DayOfWeekWithMonthFrom0(year, month, 1) - 1 + day - 1);
    }

    @Test
    public void LunarDatesFollowTheNewMoonsAndSolarTermsOfUtcPlus7() {
        // Each array is day, month, year and leap flag; lunar 1/1 falls on the dates listed.
        assertArrayEquals(new int[] { 1, 1, 1985, 0 }, Day(1985, 0, 21).GetLunar());
        assertArrayEquals(new int[] { 1, 1, 2007, 0 }, Day(2007, 1, 17).GetLunar());
        assertArrayEquals(new int[] { 1, 1, 2024, 0 }, Day(2024, 1, 10).GetLunar());
        assertArrayEquals(new int[] { 1, 1, 2026, 0 }, Day(2026, 1, 17).GetLunar());
        // Month 0 is the twelfth month, still of lunar year 2025.
        assertArrayEquals(new int[] { 1, 0, 2025, 0 }, Day(2026, 0, 19).GetLunar());
        // Leap flag 1 marks the repeated second month of 2023 and the repeated sixth month of
        // 2025.
        assertArrayEquals(new int[] { 1, 2, 2023, 1 }, Day(2023, 2, 22).GetLunar());
        assertArrayEquals(new int[] { 1, 6, 2025, 1 }, Day(2025, 6, 25).GetLunar());
        assertArrayEquals(new int[] { 1, 0, 1899, 0 }, Day(1900, 0, 1).GetLunar());
        assertArrayEquals(new int[] { 20, 11, 2099, 0 }, Day(2099, 11, 31).GetLunar());
    }

    @Test
    public void MonthGridHoldsSixWeeksFromTheSundayOnOrBeforeTheFirst() {
        YearUtility.GetDate(2026, 6); // 1 July 2026 is a Wednesday
        assertEquals(6, hdhData.thisMonth);
        assertEquals(42, hdhData.allDate.size());
        assertEquals(new Date(2026, 5, 28), hdhData.allDate.get(0).GetSolar());
        assertEquals(new Date(2026, 6, 1), hdhData.allDate.get(3).GetSolar());
        // Cell 41 is 41 days after 28 June, which is 8 August.
        assertEquals(new Date(2026, 7, 8), hdhData.allDate.get(41).GetSolar());
    }

    @Test
    public void DaysOutsideTheCalendarArePlaceholders() {
        YearUtility.GetDate(1900, 0); // a Monday: only the Sunday before it is outside
        assertNull(hdhData.allDate.get(0).GetSolar());
        assertEquals(new Date(1900, 0, 1), hdhData.allDate.get(1).GetSolar());

        YearUtility.GetDate(2099, 11); // the grid begins on 29 November; 31 December is cell 32
        assertEquals(new Date(2099, 11, 31), hdhData.allDate.get(32).GetSolar());
        // Cell 33 would be 1 January 2100, past yearEnd, so it and every later cell are blank.
        assertNull(hdhData.allDate.get(33).GetSolar());
        assertNull(hdhData.allDate.get(41).GetSolar());
    }

    @Test
    public void DayOfWeekIsOneOnSundayToSevenOnSaturday() {
        assertEquals(1, YearUtility.DayOfWeekWithMonthFrom0(2026, 11, 13));
        assertEquals(2, YearUtility.DayOfWeekWithMonthFrom0(1900, 0, 1));
        // 1 January 2000 has Julian day number 2451545; (2451545 + 1) % 7 = 6, plus 1 gives 7,
        // Saturday.
        assertEquals(7, YearUtility.DayOfWeekWithMonthFrom0(2000, 0, 1));
        assertEquals(3, YearUtility.DayOfWeekWithMonthFrom0(2000, 1, 29));
    }
}
