/*
 * Holds app-wide constants and shared static state, plus helpers for alarm request-code slots and
 * for building and playing a list of alarm sounds. Request codes live in a fixed boolean array;
 * GetIndexRequestCodeDontUse finds a free slot, and the Set methods mark slots used or free.
 * GetAllMusicPathForAlarm rebuilds listOfMusicPath from the internal and external media stores and
 * then from fixed system folders. SetAdapterForMusicPath prunes missing files and binds display
 * names to a Spinner, so a spinner position equals a listOfMusicPath index. SetMusicPathClick
 * plays by that index, and StopMusicAndRemoveHander undoes what it started.
 */
package hdh.com.lunisolarCalendar;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class hdhData {
	// test NextDate
	public final static boolean testNextDateFast = false;
	// test NextHour
	public final static boolean testNextHourFast = false;
	// test cai dat bao thuc qua nhanh
	public final static boolean testAlarmsFast = false;
	public final static int testAlarmsLoopFast = 1000 * 5; // app chay 5s thi lap lai mot lan
	public final static int testAlarmsSetFast = 10;
	public final static int yearStartForComputer = 1900;
	// test next 28, 30, 31 day
	public final static boolean testNextMonthYearFast = false;
	// huy su dung nut back
	public final static boolean useBackButtonForCancel = false;
	// test await in memory service
	public final static boolean testMemoryNotifyFast = false;
	public final static int testMemoryNotifyDelayFast = 7500;	
	// test await in full month service
	public final static boolean testFullMonthFast = false;
	public final static int testFullMonthDelayFast = 7500;	
	// vo hieu hoa nut cancel o Memory
	public final static boolean cancelButtonIsEnable = false;
	
	public final static int sizeOfAllDate = 73049;
	/**
	 * Sentinel meaning "no value"; the request-code setters return early on it, and both list
	 * indexes below start with it.
	 */
	public final static int defValueForInt = -1;
	public final static boolean defValueForBoo = false;

	public final static int hourStart = 4;
	public final static int hourEnd = 22;
	public final static int dateStart = 13;
	public final static int dateMiddle = 14;
	public final static int dateEnd = 15;

	public final static int loopForDateStart = 3;
	public final static int loopForDateMiddle = 2;
	public final static int loopForDateEnd = 1;

	public final static int maxShowElement = 49;
	
	public final static int maximunAlarmsNumber = 6;
	public static int indexOfListAlarms = defValueForInt;
	public static int indexOfListMemory = defValueForInt;

	// test notification
	public final static int identifierForNotificationAtTop = 7;
	public final static int identifierForNotificationAtTopAlarm = 10;
	public final static int identifierForNotificationAtTopAnother = 11;
	public final static int identifierForNotificationAtTopAnniversary = 12;
	public final static int identifierForNotificationAtTopBirthday = 13;
	public final static int identifierForNotificationAtTopWorship = 14;
	public final static int identifierForNotificationAtTopOther = 15;
	public final static int identifierForNotificationAtTopWhenFullMonth = 8;
	public final static int identifierForNotificationAtTopWhenBigFullMonth = 9;
	
	// identifier for increase time on notification
	public final static int increaseTimeForNotifyIconAtTopWhenLowBattery = 2;

	// for name, author
	public final static String author = "devname";
	public final static String appName = "hdh notify";
	public final static String authorEmail = "author@mail.example";
	public final static String authorPhone = "+00 000 000 0000";
	public final static String authorName = "sample author";

	// var for alarm
	public final static String pathOfMusic = "/hdh/Data/Music/Jimmy Jc Nguyen Thang Tau Lai.mp3";
	public final static int convertToMili = 1000;
	public final static int numberOfConvertTime = 60;
	public final static int aDayConvertTime = 24 * 60; // mot ngay tuong duong 1440 phut
	public final static int timeToVibrate = 1000 * 3 + 500; // = 3s + 0.5s = 3.5s
	public final static int timeToVibrateLoop = 1000 * 10;
	/**
	 * Compared with MediaPlayer.getDuration(), which is in milliseconds, so tracks longer than
	 * 30000 ms get a delayed stop posted after exactly this long.
	 */
	public final static int timeToPlayMax = 1000 * 30; // 30 s
	public static final String myKey = "hdh key for alarms data";
	/**
	 * Has the same string value as putExtrakeyOfRequestCode, so an extra written under either name
	 * is read back under the other.
	 */
	public final static String keyOfRequestCode = "hdh key request code";
	public static final String memoryNoteKey = "hdh key for memory note";
	public static final String memoryNotifyKey = "hdh key for memory notify";

	public final static String fullMonthService = "hdh.com.FullMonth.FullMonthService";
	public final static String memoryNotifyService = "hdh.com.Memory.MemoryNotifyService";

	public final static String putExtrakeyOfView = "hdh key view";

	// putExtra for fullMonth
	public final static String putExtrakeyOfFullMonth = "hdh full month";

	public final static String putExtrakeyOfRequestCode = "hdh key request code";

	/**
	 * One slot per alarm, true meaning taken; indexes 0 to 5 for the current limit of 6, and all
	 * start false.
	 */
	public static boolean[] arrRequestCode = new boolean[maximunAlarmsNumber];
	/**
	 * The value SetRequestCodeIsUse writes into a slot to mark it taken.
	 */
	public static boolean requestCodeIsUse = true;

	public final static int requestCodeForIntentFromMyAlarms = 75;
	// requestCodeForIntentFromMemory khong duoc trung voi cac requestCode
	public final static int requestCodeForIntentFromMemory = 7610;

	public static int countForChangePercentLoading = 0;

	public final static String currentDayNotExist = "hdh current day not exist - why?";

	public static ArrayList<DateElement> allDate = new ArrayList<DateElement>();

	public static int positionOfCalendar = 0;
	// cung day moi nam
	public static ArrayList<Point> solarHoliday = new ArrayList<Point>(Arrays.asList(new Point(1, 1), new Point(30, 4), new Point(1, 5), new Point(2, 9)));
	public static ArrayList<Point> lunarHoliday = new ArrayList<Point>(Arrays.asList(new Point(1, 1), new Point(2, 1), new Point(3, 1), new Point(10, 3)));

	public static int thisMonth = 0;

	// change locate of dateElement when change day of alarm at Calendar
	public static int userSelected = -1;
	public static long userLongSelected = -1;

	// select duong mac dinh kem theo ten
	public final static String[] myScanPathDefault = { "/system/media/audio/ringtones",
			"/system/media/audio/alarms", "/system/media/audio/notifications" };

	public final static String[] fileExtension = { ".mp3", ".m4a", ".wma", ".wav", ".ogg" };

	/**
	 * Shared between the music methods: rebuilt by GetAllMusicPathForAlarm, pruned by
	 * GetNameWithoutExtension, and indexed by SetMusicPathClick.
	 */
	public static ArrayList<String> listOfMusicPath = new ArrayList<String>();

	/**
	 * Set by SetMusicPathClick when it posts a delayed stop; StopMusicAndRemoveHander removes that
	 * callback only while this is true.
	 */
	public static boolean durationOfMusicIsLong = false;

	// Get index of arrRequestCode dont use
	public static int GetIndexRequestCodeDontUse() {
		// Linear scan for the first false slot; with slots [true, true, false, ...] it returns 2.
		// When all 6 are taken it returns 6, which the setters ignore because of their bounds
		// check.
		int returnValue = 0;
		while (returnValue < maximunAlarmsNumber) {
			if (arrRequestCode[returnValue])
				returnValue++;
			else
				break;
		}
		return returnValue;
	}

	public static void SetRequestCodeIsUse(int value) {
		if (value == defValueForInt) {
			return;
		}
		// Values at or above maximunAlarmsNumber, such as the full result 6 from
		// GetIndexRequestCodeDontUse, leave the array unchanged.
		if (value < maximunAlarmsNumber) {
			arrRequestCode[value] = requestCodeIsUse;
		}
	}

	public static void SetRequestCodeIsFree(int value) {
		if (value == defValueForInt) {
			return;
		}
		// Same bounds rule as SetRequestCodeIsUse, so freeing an out-of-range code does nothing.
		if (value < maximunAlarmsNumber) {
			arrRequestCode[value] = false;
		}
	}

	public static void SetAllRequestCodeIsFree() {		
		Arrays.fill(arrRequestCode, false);
	}

	public static int CompareTimeBetWeenUserPickAndSystem(int timePick) {
		Calendar c = Calendar.getInstance();
		// Both times are minutes since midnight; with timePick 450 (7:30) at 6:00 (360) the result
		// is 90, and a pick earlier than now gives a negative value.
		int timeNow = c.getTime().getHours() * numberOfConvertTime + c.getTime().getMinutes();
		return (timePick - timeNow);
	}

	public static ArrayList<String> GetAllMusicPathForAlarm(Context context) {
		// A fresh list each call, so repeated scans do not pile up entries.
		listOfMusicPath = new ArrayList<String>();
		ContentResolver myResolver = context.getContentResolver();

		String[] cursor_cols = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE,
				MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATE_MODIFIED };

		// Keeps paths ending in one of four extensions, drops anything under /system or containing
		// alarms or ringtones, and requires size and duration above zero. lower() makes the
		// extension match case-insensitive because the patterns are lowercase.
		String myWhere = String.format(
				"(lower(%s) like ? or lower(%s) like ? or lower(%s) like ? or lower(%s) like ?) "
						+ "and (lower(%s) not like ? and lower(%s) not like ? and lower(%s) not like ?) "
						+ "and (%s > 0 and %s > 0)", MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE,
				MediaStore.Audio.Media.DURATION);

		// Bound to the seven placeholders in order: four include patterns, then three exclude
		// patterns. Excluding /system keeps the folder scan below from adding the same files
		// twice.
		String[] myArg = { "%.mp3", "%.m4a", "%.wma", "%.wav", "/system%", "%alarms%", "%ringtones%" };

		// danh cho bo nho trong chinh may
		Cursor mycursor = myResolver.query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, cursor_cols, myWhere, myArg,
				null);
		// moveToFirst returns false on an empty result, so the loop body never runs for an empty
		// cursor; a null cursor (media provider unavailable) is skipped.
		if (mycursor != null && mycursor.moveToFirst()) {
			do {
				listOfMusicPath.add(mycursor.getString(mycursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
			} while (mycursor.moveToNext());
		}
		if (mycursor != null)
			mycursor.close();
		// danh cho bo nho trong cac o cho gan vo may
		mycursor = myResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor_cols, myWhere, myArg, null);
		// External results are appended after internal ones, so the order of sources fixes the
		// order shown in the spinner.
		if (mycursor != null && mycursor.moveToFirst()) {
			do {
				listOfMusicPath.add(mycursor.getString(mycursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
			} while (mycursor.moveToNext());
		}

		if (mycursor != null)
			mycursor.close();
		// Folder files are added last, after both media-store queries.
		MyScanInternalMemoryForDefaultMusic();
		return listOfMusicPath;
	}

	// Scan internal memory for directory : name = alarms, ringtones,
	// notifications
	private static void MyScanInternalMemoryForDefaultMusic() {
		// Only existing directories are listed, one level deep, because the filter accepts plain
		// files only and never recurses.
		for (int i = 0; i < myScanPathDefault.length; i++) {
			File tempDirFile = new File(myScanPathDefault[i]);
			if (tempDirFile.exists()) {
				if (tempDirFile.isDirectory()) {
					FileFilter filter = new FileFilter() {
						// accept is type have extension in array of fileExtension
						public boolean accept(File file) {
							if (file.isFile()) {
								for (int i = 0; i < fileExtension.length; i++) {
									// Lowercasing the name first means a file such as TONE.OGG
									// still matches ".ogg". This list also accepts .ogg, which the
									// media-store patterns do not.
									if (file.getName().toLowerCase().endsWith(fileExtension[i]))
										return true;
								}
							}
							return false;
						}
					};
					// create a list of the files we want
					File[] files = tempDirFile.listFiles(filter);

					// add them to our list
					for (int k = 0; k < files.length; k++) {
						listOfMusicPath.add(files[k].getAbsolutePath());
					}
				}
			}
		}
	}

	// Chuan bi du lieu choi am thanh, duoc tinh theo thu tu trong arraylist listOfMusicPath
	// Tat ca viec remove phan root cua duong dan 
	// Remove all unknown file in listOfMusicPath, check before play music by function SetMusicPathClick
	public static ArrayList<String> GetNameWithoutExtension() {
		// Walks listOfMusicPath and removes each path whose file is gone, so the returned names
		// stay aligned with the remaining paths. Paths [a.mp3, gone.wav, b.ogg] leave names [a, b]
		// and paths [a.mp3, b.ogg]. The index only advances when an entry is kept.
		ArrayList<String> retval = new ArrayList<String>();
		int i = 0;
		while (i < listOfMusicPath.size()) {
			File file = new File(listOfMusicPath.get(i));
			if (file.exists() && file.isFile()) {
				// Cuts at the last dot, so "x.y.mp3" becomes "x.y".
				retval.add(
						file.getName().substring(0, file.getName().lastIndexOf("."))
				);
				i++;
			} else
				listOfMusicPath.remove(i);
		}
		return retval;
	}
	
	public static void StopMusicAndRemoveHander(Handler myHanderToRemoveCallbacks, Runnable mRunnable,
			MediaPlayer mediaPlayer) {
		// stop() is called only on a playing player; a null or idle one is left alone.
		if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
			mediaPlayer.stop();
		}
		// Removes the delayed stop only when the last SetMusicPathClick posted one.
		if (durationOfMusicIsLong && (myHanderToRemoveCallbacks != null))
			myHanderToRemoveCallbacks.removeCallbacks(mRunnable);		
	}
	
	public static void SetMusicPathClick(Handler myHanderToRemoveCallbacks, Runnable mRunnable,
								MediaPlayer mediaPlayer, int position) {
		// position must be a spinner position from SetAdapterForMusicPath, so it indexes the
		// pruned listOfMusicPath. Any of the four caught exceptions is printed and swallowed. If
		// one is thrown before the duration check, durationOfMusicIsLong keeps its previous value.
		try {
			mediaPlayer.setDataSource(listOfMusicPath.get(position));		
			mediaPlayer.prepare();
			mediaPlayer.start();

			// long tracks are stopped by mRunnable after timeToPlayMax
			if (mediaPlayer.getDuration() > timeToPlayMax) {
				// Read later by StopMusicAndRemoveHander to decide whether a callback needs
				// removing.
				durationOfMusicIsLong = true;
				myHanderToRemoveCallbacks.postDelayed(mRunnable, timeToPlayMax);
			} else
				durationOfMusicIsLong = false;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	
	public static void SetAdapterForMusicPath(Context context, Spinner alarmPickMusicSpinner) {
		
		// This call also prunes listOfMusicPath, which keeps each adapter position equal to the
		// path index used when playing.
		ArrayList<String> listOfMusicPathWithoutExt = GetNameWithoutExtension();		
		ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(
				context, android.R.layout.simple_spinner_item, listOfMusicPathWithoutExt);
		myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		alarmPickMusicSpinner.setAdapter(myAdapter);
	}

	// identifier for android version
	public final static int android10 = 1;
	public final static int android11 = 2;
	public final static int android15 = 3;
	public final static int android16 = 4;
	public final static int android20 = 5;
	public final static int android201 = 6;
	public final static int android21 = 7;
	public final static int android22 = 8;
	public final static int android23 = 9;
	public final static int android233 = 10;
	public final static int android30 = 11;
	public final static int android31 = 12;
	public final static int android32 = 13;
	public final static int android40 = 14;
	public final static int android403 = 15;
	public final static int android41 = 16;
	public final static int android42 = 17;
	public final static int android43 = 18;
	public final static int android44 = 19;
}
