package hdh.com.lunisolarCalendar;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AppCompatActivity {
    /** Local value */
    GridView calendar;
    CalendarAdapterClassic calendarAdapter;
    Spinner monthSpinner;
    Spinner yearSpinner;
    /** END Local value */

    /** Event for main activity */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        /* Init year spinner value */
        Integer[] years = new Integer[YearUtility.yearEnd - YearUtility.yearStart];
        for ( int i = 0; i < years.length; i++ )
            years[i] = YearUtility.yearStart + i;
        monthSpinner = findViewById(R.id.month);
        yearSpinner = findViewById(R.id.year);
        ArrayAdapter<Integer> yearSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, years);
        yearSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(yearSpinnerAdapter);

        // Get current date
        GetTodayAndShowIt();

        // GetTodayAndShowIt runs before the adapter exists, but the spinner listener fires later
        // from layout, so Display can still reach calendarAdapter.
        calendar = findViewById(R.id.calendarContent);
        // Create Calendar Adapter
        calendarAdapter = new CalendarAdapterClassic(this);
        // then assign the Custom Adapter to our GridView
        calendar.setAdapter(calendarAdapter);

        /* Reset selected calendar day */
        hdhData.userSelected = -1;
        /* Event calendar selected */
        calendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a new cell selects it and starts the long-pick timer; a repeat tap only
                // restarts the timer once 3 seconds have passed.
                if (hdhData.userSelected != position) {
                    hdhData.userSelected = position;
                    hdhData.userLongSelected = System.currentTimeMillis();
                } else {
                    long difference = System.currentTimeMillis() - hdhData.userLongSelected;
                    if ( difference >= 3000 ) // We thought user is  long pick
                        hdhData.userLongSelected = System.currentTimeMillis();
                }
                calendarAdapter.notifyDataSetChanged();
            }
        });
        /// END Event calendar selected

        /* Event month selection */
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Display();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Display();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        /* END Event month, year selection */

        /* Event calendar content move */
        calendar.setOnTouchListener(new View.OnTouchListener() {
            boolean isMoved = false;
            boolean detectedTouch = false;
            float xTouch = -1, yTouch = -1;
            // Movement of up to 75 pixels in either axis is treated as a still touch, not a swipe.
            int fakeMove = 75;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                /* TOUCH MOVE */
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // Check for fake move. Sometime when we touch screen it move
                        isMoved = false;// Set on begin
                        detectedTouch = true;
                        xTouch = event.getX();
                        yTouch = event.getY();
                    // ACTION_DOWN falls through on purpose; the distance check then sees zero, so
                    // isMoved stays false.
                    case MotionEvent.ACTION_MOVE:
                        if (Math.abs(event.getX() - xTouch) > fakeMove || Math.abs(event.getY() - yTouch) > fakeMove){// We thought user is moving screen
                            isMoved = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if ( detectedTouch && isMoved ) {
                            float xUp = event.getX() - xTouch;
                            float yUp = event.getY() - yTouch;

                            // The larger axis decides the direction: a right or down swipe goes
                            // back, a left or up swipe goes forward.
                            if (Math.abs(xUp) > Math.abs(yUp)) {
                                if (xUp > 0)
                                    Previous();
                                else if (xUp < 0)
                                    Next();
                            } else {
                                if (yUp > 0)
                                    Previous();
                                else if (yUp < 0)
                                    Next();
                            }
                        }
                        break;
                }
                /* END TOUCH MOVE */

                return false;
            }
        });
        /* END Event calendar content move */
    }
    /** END Event for main activity */

    /** PRIVATE function */
    private void GetTodayAndShowIt() {
        // Get current date
        Date currentDate = Calendar.getInstance().getTime();

        // Ensure current year in available range
        int todayYear = currentDate.getYear() + hdhData.yearStartForComputer;
        // A year outside the range only shows a notice, and the spinners keep their previous
        // selection.
        if ( todayYear >= YearUtility.yearEnd || todayYear < YearUtility.yearStart) {
            hdh_2.ShowScreenToNotifyUser(getString(R.string.todayIsNotAvailable), getApplicationContext());
            return;
        }
        /* Display today date */
        /// Set current month
        monthSpinner.setSelection(currentDate.getMonth());
        /// Set current year
        yearSpinner.setSelection(currentDate.getYear());
    }

    public void ClickToday(View view) {
        GetTodayAndShowIt();
        // Reset selected calendar day
        hdhData.userSelected = -1;
        calendarAdapter.notifyDataSetChanged();
    }

    public void ClickNext(View view) {
        Next();
    }

    private void Next(){
        // December wraps to January of the next year; at the last year the next button is hidden
        // by CheckEndDate.
        if ( monthSpinner.getSelectedItemPosition() == Calendar.DECEMBER ) { // New year
            monthSpinner.setSelection(Calendar.JANUARY);
            yearSpinner.setSelection(yearSpinner.getSelectedItemPosition() + 1);
        }
        else{ // Next month
            monthSpinner.setSelection(monthSpinner.getSelectedItemPosition() + 1);
        }
    }

    public void ClickPreview(View view) {
        Previous();
    }

    private void Previous(){
        // January wraps to December of the previous year; at the first year the previous button is
        // hidden by CheckStartDate.
        if ( monthSpinner.getSelectedItemPosition() == Calendar.JANUARY ) { // Previous year
            monthSpinner.setSelection(Calendar.DECEMBER);
            yearSpinner.setSelection(yearSpinner.getSelectedItemPosition() - 1);
        }
        else{ // Previous month
            monthSpinner.setSelection(monthSpinner.getSelectedItemPosition() - 1);
        }
    }

    private void Display(){
        // The spinner position plus yearStart is taken as the year; months are passed from 0.
        YearUtility.GetDate(yearSpinner.getSelectedItemPosition() + YearUtility.yearStart, monthSpinner.getSelectedItemPosition());
        // A new month changes what each position means, so any earlier selection is cleared.
        hdhData.userSelected = -1;
        calendarAdapter.notifyDataSetChanged();

        // Check date on screen
        CheckDate();
    }

    private void CheckDate(){
        CheckEndDate();
        CheckStartDate();
    }

    private void CheckEndDate(){
        ImageView nextButton = findViewById(R.id.next);
        // This is the index of the last year entry, matching years.length - 1 from onCreate.
        int yearEndIndex = YearUtility.yearEnd - YearUtility.yearStart - 1;

        if ( monthSpinner.getSelectedItemPosition() == Calendar.DECEMBER &&
                yearSpinner.getSelectedItemPosition() == yearEndIndex )
            nextButton.setVisibility(View.INVISIBLE);
        else
            nextButton.setVisibility(View.VISIBLE);
    }

    private void CheckStartDate(){
        ImageView previousButton = findViewById(R.id.preview);
        int yearStartIndex = 0;
        if ( monthSpinner.getSelectedItemPosition() == Calendar.JANUARY &&
                yearSpinner.getSelectedItemPosition() == yearStartIndex )
            previousButton.setVisibility(View.INVISIBLE);
        else
            previousButton.setVisibility(View.VISIBLE);
    }
}
