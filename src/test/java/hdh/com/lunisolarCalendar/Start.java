/*
 * Reads the state the activity opens with: the spinners give the month and year line, the grid's
 * adapter gives each cell's solar and lunar texts, and the window's root view is drawn into a
 * bitmap of its own size.
 */
package hdh.com.lunisolarCalendar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (not a test): opens MainActivity in Robolectric as Android's launcher does, prints
 * the month shown and every cell, and saves the screen as target/screen.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void Run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spinner month = activity.findViewById(R.id.month);
        Spinner year = activity.findViewById(R.id.year);
        System.out.println(month.getSelectedItem() + " " + year.getSelectedItem());

        GridView grid = activity.findViewById(R.id.calendarContent);
        StringBuilder week = new StringBuilder();
        for (int i = 0; i < grid.getCount(); i++) {
            // A null convert view makes the adapter inflate a new cell, so positions off screen
            // print too.
            View cell = grid.getAdapter().getView(i, null, grid);
            String solar = ((TextView) cell.findViewById(R.id.date)).getText().toString();
            String lunar = ((TextView) cell.findViewById(R.id.lunarDate)).getText().toString();
            week.append(String.format("%3s %-5s", solar, lunar));
            // Positions 6, 13, 20 and so on each end a row of seven.
            if (i % 7 == 6) {
                System.out.println(week);
                week.setLength(0);
            }
        }

        View screen = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; ARGB_8888 keeps four bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open; PNG is lossless, so the quality 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
