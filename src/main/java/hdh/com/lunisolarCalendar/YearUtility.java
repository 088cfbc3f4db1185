package hdh.com.lunisolarCalendar;

import java.util.Date;

/**
 * This class builds the month grid and computes the dates of the Vietnamese lunar calendar
 * from the new moons and the major solar terms, for the meridian of UTC+7
 */

public class YearUtility {
    /** Years on offer: yearStart .. yearEnd - 1 */
    public static int yearStart = 1900;
    /**
     * The upper bound is exclusive, so the last day on offer is 31 December of yearEnd - 1. Tests
     * change it, which is why it is not final.
     */
    public static int yearEnd = 2100;
    /** END Years on offer */

    /** Local value */
    private final static double timeZone = 7.0 / 24; // UTC+7, in days
    private final static double synodicMonth = 29.530588861;
    private final static double newMoonZero = 2451550.09766; // first new moon of 2000 (JDE)
    // Periodic terms of a new moon: coefficient, power of E, multiples of M, M' and F
    private final static double[][] newMoonTerms = {
            { -0.40720, 0, 0, 1, 0 }, { 0.17241, 1, 1, 0, 0 }, { 0.01608, 0, 0, 2, 0 }, { 0.01039, 0, 0, 0, 2 },
            { 0.00739, 1, -1, 1, 0 }, { -0.00514, 1, 1, 1, 0 }, { 0.00208, 2, 2, 0, 0 }, { -0.00111, 0, 0, 1, -2 },
            { -0.00057, 0, 0, 1, 2 }, { 0.00056, 1, 1, 2, 0 }, { -0.00042, 0, 0, 3, 0 }, { 0.00042, 1, 1, 0, 2 },
            { 0.00038, 1, 1, 0, -2 }, { -0.00024, 1, -1, 2, 0 }, { -0.00007, 0, 2, 1, 0 }, { 0.00004, 0, 0, 2, -2 },
            { 0.00004, 0, 3, 0, 0 }, { 0.00003, 0, 1, 1, -2 }, { 0.00003, 0, 0, 2, 2 }, { -0.00003, 0, 1, 1, 2 },
            { 0.00003, 0, -1, 1, 2 }, { -0.00002, 0, -1, 1, -2 }, { -0.00002, 0, 1, 3, 0 }, { 0.00002, 0, 0, 4, 0 } };
    // Planetary terms of a new moon: coefficient, argument at the first new moon of 2000, degrees per month
    private final static double[][] planetaryTerms = {
            { 0.000325, 299.77, 0.107408 }, { 0.000165, 251.88, 0.016321 }, { 0.000164, 251.83, 26.651886 },
            { 0.000126, 349.42, 36.412478 }, { 0.000110, 84.66, 18.206239 }, { 0.000062, 141.74, 53.303771 },
            { 0.000060, 207.14, 2.453732 }, { 0.000056, 154.84, 7.306860 }, { 0.000047, 34.52, 27.261239 },
            { 0.000042, 207.19, 0.121824 }, { 0.000040, 291.34, 1.844379 }, { 0.000037, 161.72, 24.198154 },
            { 0.000035, 239.56, 25.513099 }, { 0.000023, 331.55, 3.592518 } };
    // Terrestrial time less universal time, in seconds, every 20 years from 1900 (predicted after 2020)
    private final static double[] deltaT = { -2.7, 21.2, 24.3, 33.2, 50.5, 63.8, 69.4, 85, 114, 157, 203 };
    /** END Local value */

    /** Public function */
    // 1 for Sunday .. 7 for Saturday, month from 0
    public static int DayOfWeekWithMonthFrom0(int year, int month, int day) {
        // A Julian day number mod 7 is 0 on a Monday, so adding 1 puts Sunday at 0. For example, 1
        // January 2000 is day 2451545, and (2451545 + 1) % 7 + 1 = 7, a Saturday.
        return (JulianDayNumber(year, month, day) + 1) % 7 + 1;
    }

    // Fill hdhData.allDate with the 42 days (six weeks, Sunday first) that show the month, month from 0
    public static void GetDate(int year, int month) {
        hdhData.thisMonth = month;
        hdhData.allDate.clear();
        int firstDay = JulianDayNumber(yearStart, 0, 1);
        int lastDay = JulianDayNumber(yearEnd, 0, 1) - 1;
        // Steps back to the Sunday on or before the first. 1 July 2026 is a Wednesday (4), so the
        // grid starts three days earlier, on 28 June.
        int day = JulianDayNumber(year, month, 1) - DayOfWeekWithMonthFrom0(year, month, 1) + 1;

        for (int i = 0; i < 42; i++, day++) {
            if (day < firstDay || day > lastDay) { // Outside the years on offer: a blank cell
                hdhData.allDate.add(new DateElement());
                continue;
            }
            int[] solar = SolarDate(day);
            hdhData.allDate.add(new DateElement(new Date(solar[0], solar[1], solar[2]), LunarDate(day)));
        }
    }
    /** END Public function */

    /** PRIVATE function */
    // Julian day number of a Gregorian date, month from 0
    private static int JulianDayNumber(int year, int month, int day) {
        int a = (13 - month) / 12; // 1 for January and February
        int y = year + 4800 - a;
        // Months count from March (January is 10, February 11) so the leap day falls at the end of
        // the counted year.
        int m = month + 12 * a - 2;
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    // Gregorian date of a Julian day number: {year, month from 0, day}
    private static int[] SolarDate(int julianDay) {
        int a = julianDay + 32044;
        int b = (4 * a + 3) / 146097;
        int c = a - 146097 * b / 4;
        int d = (4 * c + 3) / 1461;
        int e = c - 1461 * d / 4;
        int m = (5 * e + 2) / 153;
        // m / 10 is 1 only for January and February, which belong to the next calendar year. m + 2
        // turns the March-based count back to a month from 0.
        return new int[] { 100 * b + d - 4800 + m / 10, m + 2 - 12 * (m / 10), e - (153 * m + 2) / 5 + 1 };
    }

    // Terrestrial time less universal time, in days, between the values of deltaT
    private static double DeltaT(double julianDate) {
        // 2415020.5 is the start of 1 January 1900, and 7305 days are 20 years. The clamp keeps i
        // + 1 inside the table. For example, 1 January 2000 gives position 4.9999, which is about
        // 63.8 seconds.
        double position = Math.max(0, Math.min((julianDate - 2415020.5) / 7305, deltaT.length - 1.001)); // from 1900
        int i = (int) position;
        return (deltaT[i] + (deltaT[i + 1] - deltaT[i]) * (position - i)) / 86400;
    }

    // Julian day number of the local day that holds the k-th new moon after the first of 2000
    private static int NewMoonDay(int k) {
        double t = k / 1236.85;
        double jde = newMoonZero + synodicMonth * k + t * t * (0.00015437 - t * 0.00000015);
        double e = 1 - t * (0.002516 + t * 0.0000074);
        double m = Math.toRadians(2.5534 + 29.1053567 * k - 0.0000014 * t * t);
        double mPrime = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * t * t);
        double f = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * t * t);
        double omega = Math.toRadians(124.7746 - 1.56375588 * k + 0.0020672 * t * t);

        jde -= 0.00017 * Math.sin(omega);
        for (double[] term : newMoonTerms)
            jde += term[0] * Math.pow(e, term[1]) * Math.sin(term[2] * m + term[3] * mPrime + term[4] * f);
        for (double[] term : planetaryTerms)
            jde += term[0] * Math.sin(Math.toRadians(term[1] + term[2] * k));

        // The terms give terrestrial time. Removing DeltaT gives universal time, and adding
        // timeZone gives local time. The 0.5 moves the day boundary from noon to midnight, so a
        // new moon at 23:00 local time counts on that day.
        return (int) Math.floor(jde - DeltaT(jde) + timeZone + 0.5);
    }

    // Apparent longitude of the sun, in degrees, when the local day begins
    private static double SunLongitude(int julianDay) {
        double jd = julianDay - 0.5 - timeZone;
        double t = (jd + DeltaT(jd) - 2451545.0) / 36525;
        double m = Math.toRadians(357.52911 + t * (35999.05029 - t * 0.0001537));
        double center = (1.914602 - t * (0.004817 + t * 0.000014)) * Math.sin(m)
                + (0.019993 - t * 0.000101) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        double longitude = 280.46646 + t * (36000.76983 + t * 0.0003032) + center - 0.00569 - 0.00478 * Math.sin(omega);
        return longitude - 360 * Math.floor(longitude / 360);
    }

    // Number of the last major solar term (every 30 degrees) passed when the local day begins
    private static int MajorTerm(int julianDay) {
        // Returns 0 to 11. If a month's first day and the next month's first day give the same
        // number, no major term begins in that month.
        return (int) (SunLongitude(julianDay) / 30);
    }

    // Index of the new moon that begins lunar month 11, the month that holds the winter solstice
    private static int Month11(int year) {
        int k = (int) Math.floor((JulianDayNumber(year, 11, 31) - newMoonZero) / synodicMonth);
        // A new moon on or after the solstice's day begins the month after month 11
        return SunLongitude(NewMoonDay(k)) >= 270 ? k - 1 : k;
    }

    // Lunar date of a day: {day, month (0 for the twelfth), year, 1 in a leap month}
    private static int[] LunarDate(int julianDay) {
        int k = (int) Math.floor((julianDay - newMoonZero) / synodicMonth);
        // The two loops leave NewMoonDay(k) <= julianDay < NewMoonDay(k + 1), whatever the error
        // of the estimate.
        while (NewMoonDay(k + 1) <= julianDay)
            k++;
        while (NewMoonDay(k) > julianDay)
            k--;

        int year = SolarDate(julianDay)[0];
        // A day before this year's month 11 belongs to the lunar year that began with last year's
        // month 11.
        int from = Month11(year);
        int to;
        if (k >= from)
            to = Month11(year + 1);
        else {
            to = from;
            from = Month11(--year);
        }

        int month = k - from + 11; // 11, 12, then 13 for the first month of the next year
        int leap = 0;
        if (to - from == 13) { // A leap year: the first month with no major term repeats the month before it
            // The search starts after month 11, which holds the solstice and so a major term. It
            // stops at the first month with none.
            int leapMonth = from + 1;
            while (MajorTerm(NewMoonDay(leapMonth)) != MajorTerm(NewMoonDay(leapMonth + 1)))
                leapMonth++;
            // From the leap month on, each month takes the number of the one before it, and the
            // leap month itself is flagged.
            if (k >= leapMonth)
                month--;
            if (k == leapMonth)
                leap = 1;
        }

        // month % 12 turns 12 into 0 and 13 into 1. For example, 19 January 2026 is one lunation
        // after 2025's month 11, so it reads month 0 of 2025.
        return new int[] { julianDay - NewMoonDay(k) + 1, month % 12, month >= 13 ? year + 1 : year, leap };
    }
    /** END PRIVATE function */
}
