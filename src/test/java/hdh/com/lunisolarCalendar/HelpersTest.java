/*
 * Robolectric tests of static helpers in hdh_2 and hdhData: a log kept in one file per day with
 * old files pruned, the alarm request-code slots, music paths pruned to files that exist, and the
 * music query when the media provider answers nothing. Both classes keep their state in static
 * fields, so each test sets the fields it relies on before calling them.
 */
package hdh.com.lunisolarCalendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void LogAppendsToTheDaysFileAndKeepsTheNewestFiveDays() throws Exception {
        File directory = folder.getRoot();
        hdh_2.pathDirectory = directory.getPath();
        // Before CreateInstance, WriteLog is expected to return false and create no file, even
        // with a valid folder set.
        assertFalse(hdh_2.WriteLog("before CreateInstance"));
        assertEquals(0, directory.list().length);

        hdh_2.CreateInstance();
        hdh_2.pathDirectory = "";
        assertFalse(hdh_2.WriteLog("no folder"));

        hdh_2.pathDirectory = directory.getPath();
        // Six older .hdh logs and one file with another extension.
        for (String name : new String[] { "2020-01-01.hdh", "2020-01-02.hdh", "2020-01-03.hdh", "2020-01-04.hdh",
                "2020-01-05.hdh", "2020-01-06.hdh", "notes.txt" })
            new File(directory, name).createNewFile();
        assertTrue(hdh_2.WriteLog("first"));
        assertTrue(hdh_2.WriteLog("second"));

        // Today's file name is built with the helper's own SIMPLE_DATE_FORMAT, so the check
        // follows the clock.
        String today = hdh_2.SIMPLE_DATE_FORMAT.format(new Date()) + ".hdh";
        assertEquals("first\nsecond\n", new String(Files.readAllBytes(new File(directory, today).toPath()), "UTF-8"));
        String[] left = directory.list();
        Arrays.sort(left);
        // The list is in sorted order: the two oldest logs are gone, leaving five .hdh files
        // counting today's, and notes.txt is untouched.
        assertArrayEquals(new String[] { "2020-01-03.hdh", "2020-01-04.hdh", "2020-01-05.hdh", "2020-01-06.hdh", today,
                "notes.txt" }, left);
    }

    @Test
    public void RequestCodeSlotsGiveTheFirstFreeOne() {
        hdhData.SetAllRequestCodeIsFree();
        hdhData.SetRequestCodeIsUse(0);
        hdhData.SetRequestCodeIsUse(2);
        // -1 and maximunAlarmsNumber are out of range and must be ignored, so slot 1 stays the
        // first free one.
        hdhData.SetRequestCodeIsUse(-1);
        hdhData.SetRequestCodeIsUse(hdhData.maximunAlarmsNumber);
        assertEquals(1, hdhData.GetIndexRequestCodeDontUse());

        for (int i = 0; i < hdhData.maximunAlarmsNumber; i++)
            hdhData.SetRequestCodeIsUse(i);
        // With every slot taken, the answer is maximunAlarmsNumber, one past the last slot.
        assertEquals(hdhData.maximunAlarmsNumber, hdhData.GetIndexRequestCodeDontUse());
        hdhData.SetRequestCodeIsFree(-1);
        hdhData.SetRequestCodeIsFree(hdhData.maximunAlarmsNumber + 1);
        // Only 4 is a real slot; the two out-of-range frees must change nothing.
        hdhData.SetRequestCodeIsFree(4);
        assertEquals(4, hdhData.GetIndexRequestCodeDontUse());

        hdhData.SetAllRequestCodeIsFree();
        assertEquals(0, hdhData.GetIndexRequestCodeDontUse());
    }

    @Test
    public void MusicNamesDropMissingFilesAndStayAlignedWithThePaths() throws Exception {
        String song = folder.newFile("song.mp3").getPath();
        String gone = new File(folder.getRoot(), "gone.mp3").getPath();
        String bell = folder.newFile("bell.ogg").getPath();
        String folderPath = folder.newFolder("album.mp3").getPath();
        // A missing file given twice, a folder named like an .mp3, and two real files, in that
        // order.
        ArrayList<String> paths = new ArrayList<String>(Arrays.asList(gone, song, folderPath, gone, bell));

        // A copy is handed in because the list is pruned in place; names come back without
        // extension and line up with the surviving paths.
        hdhData.listOfMusicPath = new ArrayList<String>(paths);
        assertEquals(Arrays.asList("song", "bell"), hdhData.GetNameWithoutExtension());
        assertEquals(Arrays.asList(song, bell), hdhData.listOfMusicPath);

        hdh_2.listOfMusicPath = new ArrayList<String>(paths);
        assertEquals(Arrays.asList("song", "bell"), hdh_2.GetNameWithoutExtension());
        assertEquals(Arrays.asList(song, bell), hdh_2.listOfMusicPath);
    }

    @Test
    public void MusicListSurvivesAMediaStoreThatAnswersNothing() {
        // With the media provider unavailable, both queries return null; no system sound folder exists here
        ShadowContentResolver.registerProviderInternal("media", null);
        // Both must give an empty list rather than null or an exception.
        assertEquals(new ArrayList<String>(), hdhData.GetAllMusicPathForAlarm(RuntimeEnvironment.getApplication()));
        assertEquals(new ArrayList<String>(), hdh_2.GetAllMusicPathForAlarm(RuntimeEnvironment.getApplication()));
    }
}
