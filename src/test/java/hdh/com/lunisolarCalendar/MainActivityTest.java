/*
 * Robolectric tests of MainActivity's month screen: the spinners, the 42-cell grid's solar and
 * lunar texts, colours for weekends, holidays, today and the tapped day, the previous, next and
 * today buttons, swipes, and the toast for a today outside the years on offer. Open builds a fresh
 * activity before each test; the helpers post touches or selections and then idle the main looper,
 * so queued work finishes before the views and the static hdhData state are read.
 */
package hdh.com.lunisolarCalendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private final Calendar today = Calendar.getInstance();
    private MainActivity activity;
    private Spinner month;
    private Spinner year;
    private GridView grid;

    @Before
    public void Open() {
        // setup() takes the activity through create, start, resume and visible, so the grid is
        // laid out and its cells exist.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        month = activity.findViewById(R.id.month);
        year = activity.findViewById(R.id.year);
        grid = activity.findViewById(R.id.calendarContent);
    }

    private void Idle() {
        // Runs main-looper work queued up to one second ahead, so spinner listeners and posted
        // updates have finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void Show(int shownYear, int shownMonth) {
        month.setSelection(shownMonth);
        // The year spinner's position counts from 1900, the first year on offer.
        year.setSelection(shownYear - 1900);
        Idle();
    }

    private void AssertShows(int shownYear, int shownMonth) {
        assertEquals(shownMonth, month.getSelectedItemPosition());
        assertEquals(shownYear - 1900, year.getSelectedItemPosition());
        assertEquals(shownMonth, hdhData.thisMonth);
        assertEquals(new Date(shownYear, shownMonth, 1), hdhData.allDate.get(FirstIndex(shownYear, shownMonth)).GetSolar());
    }

    private static int FirstIndex(int shownYear, int shownMonth) {
        // DayOfWeekWithMonthFrom0 gives 1 for Sunday and the grid starts on Sunday, so a month
        // beginning on a Wednesday (4) has its first day in cell 3.
        return YearUtility.DayOfWeekWithMonthFrom0(shownYear, shownMonth, 1) - 1;
    }

    private int TodayIndex() {
        return FirstIndex(today.get(Calendar.YEAR), today.get(Calendar.MONTH)) + today.get(Calendar.DATE) - 1;
    }

    private View Cell(int position) {
        // getChildAt counts only the views on screen, so the adapter position is shifted by the
        // first visible one.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private String Text(int position, int id) {
        return ((TextView) Cell(position).findViewById(id)).getText().toString();
    }

    private int TextColour(int position) {
        return ((TextView) Cell(position).findViewById(R.id.date)).getCurrentTextColor();
    }

    private int Background(int position) {
        // Cells are expected to carry a plain colour background; any other drawable would fail
        // this cast.
        return ((ColorDrawable) Cell(position).getBackground()).getColor();
    }

    private void Touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void Swipe(float dx, float dy) {
        Touch(MotionEvent.ACTION_DOWN, 150, 150);
        Touch(MotionEvent.ACTION_MOVE, 150 + dx, 150 + dy);
        Touch(MotionEvent.ACTION_UP, 150 + dx, 150 + dy);
        Idle();
    }

    private void Tap(int position) {
        View cell = Cell(position);
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        Touch(MotionEvent.ACTION_DOWN, x, y);
        Touch(MotionEvent.ACTION_UP, x, y);
        Idle();
    }

    @Test
    public void OpensOnTodaysMonthWithTodayGreen() {
        AssertShows(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        assertEquals(String.valueOf(today.get(Calendar.DATE)), Text(TodayIndex(), R.id.date));
        assertEquals(Color.GREEN, Background(TodayIndex()));
    }

    @Test
    public void CellsShowSolarAndLunarDaysAndBlankPlaceholders() {
        Show(1900, 0); // 1900-01-01 is a Monday: the Sunday before it lies outside the calendar
        assertEquals("", Text(0, R.id.date));
        assertEquals("", Text(0, R.id.lunarDate));
        assertEquals("1", Text(1, R.id.date));
        // On lunar day 1 the text is day/month, on other days only the day, as cell 2 shows.
        assertEquals("1/12", Text(1, R.id.lunarDate));
        assertEquals("2", Text(2, R.id.lunarDate));
        assertEquals("31", Text(31, R.id.date));
        // Cell 31 is 31 January 1900, the first day of the lunar year.
        assertEquals("1/1", Text(31, R.id.lunarDate));
    }

    @Test
    public void WeekendsAndNeighbouringDaysHaveTheirColours() {
        Show(2026, 6); // July 2026 begins on a Wednesday, the grid on Sunday 28 June
        // Cell 0 is 28 June, outside the month, so it is light grey; cell 3 is 1 July, making cell
        // 7 Sunday 5 July (red), 8 a Monday (black) and 13 Saturday 11 July (blue).
        assertEquals(Color.LTGRAY, TextColour(0));
        assertEquals(Color.RED, TextColour(7));
        assertEquals(Color.BLACK, TextColour(8));
        assertEquals(Color.BLUE, TextColour(13));
    }

    @Test
    public void HolidaysAreRed() {
        Show(2026, 1); // Tet: 17 to 19 February 2026
        // Offset 16 is 17 February, lunar 1/1; offset 19 is 20 February, after the holiday.
        assertEquals(Color.RED, TextColour(FirstIndex(2026, 1) + 16));
        assertEquals(Color.BLACK, TextColour(FirstIndex(2026, 1) + 19));
        Show(2026, 8);
        // Offset 1 is 2 September.
        assertEquals(Color.RED, TextColour(FirstIndex(2026, 8) + 1));
    }

    @Test
    public void PreviousAndNextButtonsWrapTheYearAndHideAtTheEnds() {
        View preview = activity.findViewById(R.id.preview);
        View next = activity.findViewById(R.id.next);
        Show(2026, 11);
        // Next from December must wrap into January of the following year, and previous must wrap
        // back.
        next.performClick();
        Idle();
        AssertShows(2027, 0);
        preview.performClick();
        Idle();
        AssertShows(2026, 11);

        Show(1900, 0);
        // The buttons hide at January 1900 and December 2099, the two ends of the years on offer.
        assertEquals(View.INVISIBLE, preview.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        Show(2099, 11);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());
    }

    @Test
    public void SpinnersShowTheirMonthAndClearTheSelection() {
        Show(2026, 6);
        // A tap sets a selection, and the month change must reset it to -1.
        Tap(10);
        month.setSelection(7);
        Idle();
        AssertShows(2026, 7);
        assertEquals(-1, hdhData.userSelected);
        Tap(10);
        year.setSelection(2030 - 1900);
        Idle();
        AssertShows(2030, 7);
        // After the year change the cell tapped before is white again.
        assertEquals(Color.WHITE, Background(10));
    }

    @Test
    public void SwipesMoveAMonthAndShortMovesDoNot() {
        Show(2026, 6);
        // A move mostly along one axis changes the month: left or up goes forward, right or down
        // goes back.
        Swipe(-100, 20);
        AssertShows(2026, 7);
        Swipe(100, -20);
        AssertShows(2026, 6);
        Swipe(0, -100);
        AssertShows(2026, 7);
        Swipe(20, 100);
        AssertShows(2026, 6);
        // A move of 75 on both axes must leave the month unchanged.
        Swipe(-75, -75);
        AssertShows(2026, 6);
    }

    @Test
    public void TappedDayIsCyanOverToday() {
        Tap(TodayIndex());
        // The tapped colour, cyan, wins over today's green.
        assertEquals(Color.CYAN, Background(TodayIndex()));
        int other = TodayIndex() == 10 ? 11 : 10;
        Tap(other);
        assertEquals(Color.CYAN, Background(other));
        // Moving the tap away gives today back its green.
        assertEquals(Color.GREEN, Background(TodayIndex()));
    }

    @Test
    public void TodayButtonGoesBackToTodaysMonthAndClearsTheSelection() {
        Show(2030, 3);
        Tap(10);
        ArrayList<View> buttons = new ArrayList<>();
        // The today button is found by its text, and the first match is clicked.
        activity.getWindow().getDecorView().findViewsWithText(buttons, activity.getString(R.string.today), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        Idle();
        AssertShows(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        assertEquals(-1, hdhData.userSelected);
    }

    @Test
    public void TodayOutsideTheYearsOnOfferIsToldInAToast() {
        // With yearEnd set to this year, today falls outside yearStart to yearEnd - 1.
        YearUtility.yearEnd = today.get(Calendar.YEAR);
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(activity.getString(R.string.todayIsNotAvailable), ShadowToast.getTextOfLatestToast());
        } finally {
            // yearEnd is static and shared with every later test, so it is restored even when the
            // assertion fails.
            YearUtility.yearEnd = 2100;
        }
    }
}
