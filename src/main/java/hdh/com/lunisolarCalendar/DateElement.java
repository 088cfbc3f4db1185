/*
 * Holds one calendar day as a solar Date and a four-int lunar array, plus notes and a holiday
 * flag, all set only at construction. The default constructor stores Date(0,0,0) and a zeroed
 * array as a placeholder. The solar and lunar getters check for that placeholder and return 0 or
 * null instead of the raw value. ToString formats the day for display, with months counted from 1
 * and lunar month 0 shown as 12, while ToStringWithRightSave writes the raw stored values.
 */
package hdh.com.lunisolarCalendar;

import java.util.Date;

/**
 * This class for detail date and holiday information
 */

public class DateElement {
    /** BASIC INFORMATION */
    private Date solar;
    private int[] lunar; // [0]: Lunar day, [1]: Lunar month, [2]: Lunar year, [3]: Leap?
    /// additional NOTES
    private String notes;
    /// additional HOLIDAY info
    private boolean isHoliday;
    /** END BASIC INFORMATION */

    /** CONSTRUCTOR */
    // Default constructor
    public DateElement() {
        // This is the placeholder date. The solar getters recognise it with equals, which compares
        // the instant, so any Date built the same way counts as empty.
        solar = new Date(0,0,0);
        lunar = new int[] {0,0,0,0};
        notes = "";
        isHoliday = false;
    }
    // Constructor -- no notes, no holiday
    public DateElement(Date currentSolar, int[] currentLunar) {
        // The array is kept by reference, not copied, so later writes to it by the caller show
        // through GetLunar and the lunar getters.
        solar = currentSolar;
        lunar = currentLunar;
        notes = "";
        isHoliday = false;
    }
    // Constructor -- no holiday
    public DateElement(Date currentSolar, int[] currentLunar,  String currentNotes) {
        solar = currentSolar;
        lunar = currentLunar;
        notes = currentNotes;
        isHoliday = false;
    }
    // Constructor -- no notes
    public DateElement(Date currentSolar, int[] currentLunar,  boolean currentIsHoliday) {
        solar = currentSolar;
        lunar = currentLunar;
        notes = "";
        isHoliday = currentIsHoliday;
    }
    // The main-constructor
    public DateElement(Date currentSolar, int[] currentLunar, String currentNotes, boolean currentIsHoliday) {
        solar = currentSolar;
        lunar = currentLunar;
        notes = currentNotes;
        isHoliday = currentIsHoliday;
    }
    /** END CONSTRUCTOR */

    /** GET METHOD
     * Values are read-only after construction
     * */
    // Get solar
    public Date GetSolar(){
        if ( solar.equals(new Date(0, 0, 0)))
            return null;

        return solar;
    }

    // Get day replace Solar.getDay();
    public int GetSolarDate(){
        // A real day of month is 1 to 31, so 0 marks the placeholder without ambiguity.
        if ( solar.equals(new Date(0, 0, 0)))
            return 0;

        return solar.getDate();
    }

    public int GetSolarMonth(){
        // Here 0 is both the placeholder result and January, so callers cannot tell them apart by
        // month alone.
        if ( solar.equals(new Date(0, 0, 0)))
            return 0;

        return solar.getMonth();
    }

    public int GetSolarYear(){
        if ( solar.equals(new Date(0, 0, 0)))
            return 0;

        return solar.getYear();
    }

    // Get lunar
    public int[] GetLunar(){
        // Empty means day, month and year are all 0. The leap flag at index 3 is not checked, and
        // month 0 on its own is a valid value that is shown as the twelfth month.
        if (lunar[0] == lunar[1] && lunar[1] == lunar[2] && lunar[2] == 0)
            return null;

        return lunar;
    }

    public int GetLunarDate(){
        if (lunar[0] == lunar[1] && lunar[1] == lunar[2] && lunar[2] == 0)
            return 0;

        return lunar[0];
    }

    public int GetLunarMonth(){
        if (lunar[0] == lunar[1] && lunar[1] == lunar[2] && lunar[2] == 0)
            return 0;

        return lunar[1];
    }

    public int GetLunarYear(){
        if (lunar[0] == lunar[1] && lunar[1] == lunar[2] && lunar[2] == 0)
            return 0;

        return lunar[2];
    }

    // Get notes
    public String GetNotes() {
        return notes;
    }

    // Get isHoliday
    public boolean IsHoliday(){
        return isHoliday;
    }
    /** END GET METHOD */

    /** Public function */
    public String ToString() {
        // Date months count from 0, so January prints as 1; for example, 5 January gives "Solar
        // 5/1/...".
        int month = GetSolarMonth() + 1;
        String leap = " Lunar ";
        if (lunar[3] == 1)
            leap = " Lunar leap ";

        // Lunar month 0 is printed as 12, matching the label the calendar cell shows.
        if ( GetLunarMonth() == 0)
            return "Solar " + GetSolarDate() + "/" + month + "/" + GetSolarYear() + leap  + GetLunarDate() + "/" + 12 + "/" + GetLunarYear();
        else
            return "Solar " + GetSolarDate() + "/" + month + "/" + GetSolarYear() + leap  + GetLunarDate() + "/" + GetLunarMonth() + "/" + GetLunarYear();
    }
    
    public String ToStringWithRightSave() {
        String leap = " Lunar ";
        if (lunar[3] == 1)
            leap = " Lunar leap ";
        
        // Unlike ToString, months print as stored, so solar January and lunar month 0 both appear
        // as 0.
        return "Solar " + GetSolarDate() + "/" + GetSolarMonth() + "/" + GetSolarYear() + leap  + GetLunarDate() + "/" + GetLunarMonth() + "/" + GetLunarYear();
    }
}
