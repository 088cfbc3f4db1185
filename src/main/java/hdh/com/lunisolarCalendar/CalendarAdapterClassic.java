/*
 * Supplies the cells of a month grid from the shared list hdhData.allDate, one DateElement per
 * position. getCount and getItem read that list directly, so whoever refills it must call
 * notifyDataSetChanged before the grid shows the change. getView fills each cell with the solar
 * day and a short lunar label. It picks the text colour from the holiday sets, the shown month and
 * the weekday, and the background from the selected position and today's date. Null entries hide
 * their cell, and placeholder elements with day 0 show as blank white cells.
 */
package hdh.com.lunisolarCalendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * This class for processing data (calendar day) to display on screen
 */

public class CalendarAdapterClassic extends BaseAdapter {
    /** Local variable */
    private Activity mParent = null;
    /** END Local variable */

    /** Constructor, call by controller */
    public CalendarAdapterClassic(Activity parent) {
        mParent = parent;
    }
    /** END Constructor, call by controller */

    /** Override function */
    @Override
    public int getCount() {
        // A missing list counts as an empty grid rather than an error.
        if ( hdhData.allDate == null)
            return 0;

        return hdhData.allDate.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end of the list give null, which getView turns into a hidden cell.
        if ( hdhData.allDate != null && hdhData.allDate.size() > position)
            return hdhData.allDate.get(position);

        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, the same index that hdhData.userSelected is compared
        // against.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // A recycled cell is reused as is, so the branches below must overwrite what it shows or
        // values from its previous day would stay visible.
        if (convertView == null) {
            // Creating new view for inflating code
            LayoutInflater inflater = (LayoutInflater) mParent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            /* Reference DayElement XML template */
            view = inflater.inflate(R.layout.day_element, null);
        } else
            view = convertView;

        /* Read current element from hdhData.allDate to update color */
        DateElement dateElement = (DateElement) getItem(position);

        // A null element, such as one for a position past the end of the list, keeps its space in
        // the grid but is hidden.
        if (view != null && dateElement == null){
            // It is empty element
            view.setVisibility(View.INVISIBLE);
        }
        else if ( view != null && dateElement != null) {
            // Change view to VISIBLE
            view.setVisibility(View.VISIBLE);
            // Add solar day to view
            TextView solarValue = view.findViewById(R.id.date);
            TextView lunarValue = view.findViewById(R.id.lunarDate);

            // GetSolarDate gives 0 only for the placeholder date, because a real day of month is 1
            // to 31, so this marks a padding cell.
            if ( dateElement.GetSolarDate() == 0){
                solarValue.setText("");
                lunarValue.setText("");
                view.setBackgroundColor(Color.WHITE);
            }
            else {
                solarValue.setText(String.valueOf(dateElement.GetSolarDate()));

                // Only the first lunar day shows its month. For example, lunar day 1 of month 3
                // reads "1/3", day 1 of month 0 reads "1/12", and day 15 reads just "15".
                if (dateElement.GetLunarDate() == 1 && dateElement.GetLunarMonth() == 0)
                    lunarValue.setText(dateElement.GetLunarDate() + "/" + 12);
                else if ( dateElement.GetLunarDate() == 1 && dateElement.GetLunarMonth() != 0)
                    lunarValue.setText(dateElement.GetLunarDate() + "/" + dateElement.GetLunarMonth());
                else
                    lunarValue.setText(String.valueOf(dateElement.GetLunarDate()));

                // CHECK HOLIDAY
                Point solarDayMonth = new Point(dateElement.GetSolarDate(), dateElement.GetSolarMonth() + 1);// 1 is January, not 0
                Point lunarDayMonth = new Point(dateElement.GetLunarDate(), dateElement.GetLunarMonth()); // 0 is the twelfth month

                // Point equality compares both coordinates, so solar 2 September matches only
                // Point(2, 9). A holiday turns the text red even on days outside the shown month.
                if (hdhData.solarHoliday.contains(solarDayMonth) || hdhData.lunarHoliday.contains(lunarDayMonth)) {
                    solarValue.setTextColor(Color.RED);
                    lunarValue.setTextColor(Color.RED);
                }
                else { // IT IS NOT HOLIDAY
                    // Days outside the shown month are grey, then weekend days get their colours
                    if (hdhData.thisMonth != dateElement.GetSolarMonth()) {
                        solarValue.setTextColor(Color.LTGRAY);
                        lunarValue.setTextColor(Color.LTGRAY);
                    } else if (YearUtility.DayOfWeekWithMonthFrom0(dateElement.GetSolarYear(), dateElement.GetSolarMonth(), dateElement.GetSolarDate()) == Calendar.SATURDAY) {
                        solarValue.setTextColor(Color.BLUE);
                        lunarValue.setTextColor(Color.BLUE);
                    } else if (YearUtility.DayOfWeekWithMonthFrom0(dateElement.GetSolarYear(), dateElement.GetSolarMonth(), dateElement.GetSolarDate()) == Calendar.SUNDAY) {
                        solarValue.setTextColor(Color.RED);
                        lunarValue.setTextColor(Color.RED);
                    }
                    else {
                        solarValue.setTextColor(Color.BLACK);
                        lunarValue.setTextColor(Color.BLACK);
                    }
                }
                // END CHECK HOLIDAY

                // Color today
                Date today = Calendar.getInstance().getTime();
                // The time of day is dropped so that compareTo, which needs the same instant, can
                // match an element's Date. The year gets the same hdhData.yearStartForComputer
                // offset that MainActivity adds to getYear to obtain the calendar year.
                Date todayCheck = new Date(today.getYear() + hdhData.yearStartForComputer, today.getMonth(), today.getDate());

                // Cyan for the selected cell wins over green for today. GetSolar is non-null here
                // because placeholder cells were handled above.
                if (hdhData.userSelected == position) {// Selected
                    view.setBackgroundColor(Color.CYAN);
                } else if (todayCheck.compareTo(dateElement.GetSolar()) == 0) {
                    // Color today
                    view.setBackgroundColor(Color.GREEN);
                } else {
                    // Color default day
                    view.setBackgroundColor(Color.WHITE);
                }
            }
        }

        return view;
    }
}
