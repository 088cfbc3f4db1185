/*
 * Holds the app's shared constants and mutable static state, along with static helpers for
 * formatting exceptions, showing toasts, writing daily log files, building an alarm-sound list,
 * playing a chosen sound with a time cap, sleeping and converting grid indices. The music helpers
 * share listOfMusicPath. GetAllMusicPathForAlarm rebuilds it from two MediaStore queries and a
 * scan of three system folders. GetNameWithoutExtension then prunes entries that no longer exist
 * and returns index-aligned display names, which SetAdapterForMusicPath puts on a Spinner so that
 * a spinner position is also a list index for SetMusicPathClick. WriteLog writes nothing until
 * pathDirectory is non-empty and CreateInstance has been called once.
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
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/**
 * Everything here is static, and the private constructor is reached only through CreateInstance,
 * whose instance serves WriteLog as a ready flag.
 */
public class hdh_2 {
	///////PUBLICATION APP ////////////////////////////////////////
	public static final String PUB = "pub:sample author";
	public static final String COM = "com";
	public static final String NAME = "hdh Lunisolar Calendar sampleuser";
	public static final String APP_NAME = "hdh Lunisolar Calendar sampleuser";
	public static int versionCode = 3;
	public static final String AUTHOR_NAME = "sample author";
	public static final String AUTHOR_EMAIL = "sampleuser@mail.example";
	
	public static final int CHARACTER_WIDTH_HORIZONTAL = 800;
	public static final int CHARACTER_HEIGHT_HORIZONTAL = 480;
	
	public static final int EMO_WIDTH_HORIZONTAL = 800;
	public static final int EMO_HEIGHT_HORIZONTAL = 480;
	public static final int EMO_WIDTH_VERTICAL = 480;
	public static final int EMO_HEIGHT_VERTICAL = 800;
	
	public static final int GENERAL_WIDTH_HORIZONTAL = 480;
	public static final int GENERAL_HEIGHT_HORIZONTAL = 800;
	public static final int GENERAL_WIDTH_VERTICAL = 800;
	public static final int GENERAL_HEIGHT_VERTICAL = 480;
	
	public static final int FONTS_WIDTH_HORIZONTAL = 480;
	public static final int FONTS_HEIGHT_HORIZONTAL = 800;
	public static final int FONTS_WIDTH_VERTICAL = 800;
	public static final int FONTS_HEIGHT_VERTICAL = 480;
			
	public static final int SCREEN_ROTATE = 90;
	
	public static final String MY_POINTS = "MY POINTS ";
	public static final String YOU_LOSE = "YOU LOSE!!!";
	public static final String YOU_WIN = "YOU WIN!!!";
	public static final String YOU_TIE = "YOU TIE!!!";
	public static final String LONG_TIME = "LONG TIME PLAY!!!";
	public static final String CAN_NOT_RUN = "Can not Run!!!";
	public static final String AUTHOR = "hdh";
	public static final String AUTHOR_PHONE = "+00 000 000 0000";
	public static final long WAITING_BEFORE_CONTINUE = 150;
	public static final String CONTINUE = "CONTINUE";
	
	public static final String FOLDER_NAME = "Lunisolar Calendar";
	private static final String hdhDebug = "hdh debug";
	private static final boolean BOO_IS_DEBUG = false;
	private static final boolean BOO_IS_NOTIFY_USER = true;
	private static final boolean BOO_IS_SHOW_SCREEN = false;
	
    private static final String CLASS = "(at ";
    
    private static final String CLOSE_CLASS = ")";
    
    private static final String OPEN_CLOSE_METHOD = "()";
    
    public static final String TOAST = "toast";
    public static final String DEVICE_NAME = "device_name";
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    
    public static final boolean DEF_VALUE_FOR_BOO = false;
    public static final int DEF_VALUE_FOR_INT = -1;
    public static final int LOGO_WIDTH = 456;
    public static final int LOGO_HEIGHT = 480;
    public static final int LOGO_WIDTH_HORIZONTAL = 480;
    public static final int LOGO_HEIGHT_HORIZONTAL = 456;
    //CONSTANTS
	public static final int ADS_SIZE = 100;
	public static final boolean USE_BACK_BUTTON_FOR_CANCEL = false;
	public static final boolean CANCEL_BUTTON_IS_ENABLE = false;
	
	/**
	 * The result is 90 * 60 * 1000 = 5,400,000 ms, computed in int arithmetic, which fits well
	 * within the int range before widening to long.
	 */
	public static final long MAX_TIME_FOR_PLAY_GAME = 90 * 60 * 1000; //90 minutes
	public static final int ONE_SECOND = 1000;
	public static final int DISTANCE_BETWEEN_TWO_ELEMENT = 10;
	public static final int DISTANCE_FOR_DRAW_POINT = 10;
	public static final int DISTANCE_WITH_BORDER = 10;
	
	
	/**
	 * The pattern zero-pads the month and day, so log file names sort lexically in date order,
	 * which the retention step in WriteLog relies on.
	 */
	public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat SIMPLE_DATE_FORMAT_FULL = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
	public static final String LOG_FILE_EXTENSION = ".hdh";
	public static final int DAY_REMAINING_LOG = 5;
	/**
	 * WriteLog overwrites this on every call with the current day's name plus LOG_FILE_EXTENSION.
	 */
	public static String logFileName = "";
	/**
	 * While this stays empty, WriteLog returns false without touching the disk.
	 */
	public static String pathDirectory = "";
	public static String pathInternal = "";
	public static String pathExternal = "";
	public static String pathRoot = "";
	
	//app game
	public static final int BUFFER = 6;
	/**
	 * This equals COLUMN plus a BUFFER margin on each side: 50 + 2 * 6 = 62.
	 */
	public static final int BUFFER_COLUMN = 62;
	public static final int COLUMN = 50;
	public static final int ROW = 50;
	public static int indexOfListGame = -1;
	public static long startTime = -1;
	
	public static final int NONE = 2;
	public static final int BLOCK = 2;
	public static final int WIN = 4;
	
	public static final int EXIT_HEIGHT = 50;
	public static final int EXIT_WIDTH = 50;
	public static final int MENU_HEIGHT = 55;
	public static final int MENU_WIDTH = 55;
	public static final int TMP_WIDTH = 50;
	public static final int TMP_HEIGHT = 50;
	

	
	public static final int FRAME_RATE = 24;
	public static final int ANDROID10 = 1;
	public static final int ANDROID11 = 2;
	public static final int ANDROID15 = 3;
	public static final int ANDROID16 = 4;
	public static final int ANDROID20 = 5;
	public static final int ANDROID201 = 6;
	public static final int ANDROID21 = 7;
	public static final int ANDROID22 = 8;
	public static final int ANDROID23 = 9;
	public static final int ANDROID233 = 10;
	public static final int ANDROID30 = 11;
	public static final int ANDROID31 = 12;
	public static final int ANDROID32 = 13;
	public static final int ANDROID40 = 14;
	public static final int ANDROID403 = 15;
	public static final int ANDROID41 = 16;
	public static final int ANDROID42 = 17;
	public static final int ANDROID43 = 18;
	public static final int ANDROID44 = 19;
	public static final int ANDROID44_KITKAT = 20;
	public static final int ANDROID50 = 21;
	public static final int ANDROID511 = 22;
	
	public static final int IN_GAME = 1;
	
	public static final int MAX_SHOW_ELEMENT  = 49;
	
	public static final int TIME_TO_VIBRATE = 3500; // milliseconds
	public static final int TIME_TO_VIBRATE_LOOP = 10000;
	 
    // Service UUID
	public static final String ST_UUID = "70b09050-0d37-11e5-b939-0800200c9a66";
    
    public static final long SLEEP_TIME = 50;
    
    public static final int DISTANCE_AT_TOP = 10;
    public static final int DISTANCE_AT_BOTTOM = 20;
    
    public static final String SPACE = " ";
    public static final String HDH = "hdh";
    public static final String INSTEAD_OF = "~`%";
    public static final String INSTEAD = "`%~";
    //for new_game - game - computer  ////////////////////////////
  	public static final String SMILE = "SMILE";
  	public static final String CRY = "CRY";
  	public static final String THINKING = "THINKING";
  	
  	//games
  	public static final String MOVE_THE_TAOS = "Move The Taos";
  	public static final String CAR = "Car";
  	/**
  	 * The list is built from the two game-name constants and is a mutable ArrayList, so callers
  	 * can change what it holds.
  	 */
  	public static final ArrayList<String> GAME_SUPPORT = new ArrayList<String>(Arrays.asList(new String[] {MOVE_THE_TAOS, CAR}));
  	
  	public static String gameName = MOVE_THE_TAOS;
  	
  	public static String hostName = HDH;
  	
  	public static int gameDirection = 0;
  	
  	public static final int DEF_VALUE_OF_SENSOR = 75;
  	
  	/**
  	 * The defaults come from the GENERAL_*_HORIZONTAL constants, giving 480 wide and 800 high
  	 * until reassigned.
  	 */
  	public static int screenWidth = GENERAL_WIDTH_HORIZONTAL;
  	public static int screenHeight = GENERAL_HEIGHT_HORIZONTAL;
  	
  	public static int countForChangePercentLoading = 0;
  	
  	//music path
  	public static ArrayList<String> listOfMusicPath = new ArrayList<String>();
  	public static final String[] MY_SCAN_PATH_DEFAULT = {
		"/system/media/audio/ringtones",
		"/system/media/audio/alarms",
		"/system/media/audio/notifications"
  	};
  	/**
  	 * Entries are lowercase and are compared against lowercased file names; this set includes
  	 * .ogg, which the MediaStore selection does not accept.
  	 */
  	public static final String[] FILE_EXTENSION = {".mp3", ".m4a", ".wma", ".wav", ".ogg"};
  	/**
  	 * SetMusicPathClick sets this, and StopMusicAndRemoveHander reads it to know whether a stop
  	 * callback was posted.
  	 */
  	public static boolean durationOfMusicIsLong = false;
  	/**
  	 * 30,000 ms; longer tracks get a delayed callback after this time.
  	 */
  	public static final int TIME_TO_PLAY_MAX = 1000 * 30;
  	
  	//calendar
  	public static int positionOfCalendar = 0;
	public static ArrayList<Point> solarHoliday = new ArrayList<Point>();
	public static ArrayList<Point> lunarHoliday = new ArrayList<Point>();
	public static int thisMonth = 0;
	public static int userSelected = -1;
	public static long userLongSelected = -1;
  	
  	
  /**
   * Report exception with its stack trace
   */
  	public static String Exception(Throwable e) {
  		// A null throwable gives an empty string. Otherwise the result is a newline, then
  		// toString(), then one line per frame prefixed "at ", so two frames give "\n<ex>\nat
  		// <f1>\nat <f2>".
  		String print = "";
  		
  		if (e != null) {
  			StackTraceElement[] stackTraceElement = e.getStackTrace();
  			
  			print = e.toString();
  			
  			print = "\n".concat(print);
  			
  			for (int i = 0; stackTraceElement != null && i < stackTraceElement.length; ++i) {
  				// Each pass rebuilds the whole string with the next frame appended on a new line.
  				print = String.format("%s\n%s %s", print, "at", stackTraceElement[i].toString());
  			}//end for
  		
  		}//end if
  		
  		return print;
  	}//end Exception
  	
  	/**
  	 * write to screen to notify user
  	 */
  	public static void ShowScreenToNotifyUser(String message, Context context) {
  		// BOO_IS_NOTIFY_USER is a compile-time constant true, so the toast is always shown.
  		if (BOO_IS_NOTIFY_USER) {
  			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  		}//end if
  	}//end ShowScreenToNotifyUser
  	
  	/**
  	 * write to screen to notify user
  	 */
  	public static void ShowScreenToNotifyUserShort(String message, Context context) {
  		if (BOO_IS_NOTIFY_USER) {
  			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  		}//end if
  	}//end ShowScreenToNotifyUserShort
  	
  	/**
  	 * No-op
  	 */
  	public static void ShowScreenShort(String message, Context context) {
  	}//end ShowScreenShort
  	
  	//ES
  	public static void ES(float value) {
  	}//end ES
  	
  	/**
  	 * Every ES overload has an empty body, so all text routed through ES, including the error
  	 * strings, produces no output.
  	 */
  	public static void ES(int value) {
  	}//end ES
  	
  	public static void ES(String text) {
  	}//end ES
  	
  	/**
  	 * This always returns false, because BOO_IS_DEBUG is a constant.
  	 */
  	public static boolean GetDebug() {
  		return BOO_IS_DEBUG;
  	}//end GetDebug
  	
  	private hdh_2() {
  		ES("new " + hdhDebug);
  	}//end hdh_2
  	
  	//singleton
  	private static hdh_2 self = null;
  	
  	/**
  	 * Returns the single instance
  	 */
  	public static hdh_2 CreateInstance() {
  		
  		// The instance is created lazily on the first call, and later calls return that same
  		// object.
  		if (self == null) {
  			self = new hdh_2();
  		}//end if
		
		return self;
  	}//end CreateInstance
  	
  	/**
  	 * write log
  	 */
  	public static final boolean WriteLog(String log) {
  		
  		// A configured directory is the first precondition; the second is a non-null self, checked
  		// below.
  		if (pathDirectory.length() <= 0) {
  			return false;
  		}//end if
  		
  		String logPath;
  		// SimpleDateFormat is not thread-safe, so the shared logFileName field is built, and the
  		// path made from it, while holding the shared formatter's lock.
  		synchronized (SIMPLE_DATE_FORMAT) {
  			// Only the date portion is used, so all lines from the same day go to one file.
  			logFileName = SIMPLE_DATE_FORMAT.format(new Date()) + LOG_FILE_EXTENSION;
  			logPath = pathDirectory + File.separator + logFileName;
  		}//end synchronized
  		
  		try {
			// Before CreateInstance has run, the method reaches the else branch and returns false.
			if (self != null){
				
				File logFile = new File(logPath);
				File parentDirectory = new File(logFile.getParent());
				// A failure to create the folder or file is only passed to ES; the
				// FileOutputStream below then tries to open the path anyway, and any exception it
				// throws is caught by the outer handler.
				if (!logFile.exists()) {
					try {
						parentDirectory.mkdirs();
						logFile.createNewFile();
					} catch (Exception e) {
						ES(Exception(e));
					}//end try catch
				} //end if
				
				
				// The file is opened in append mode and closed after every line, even when the write
				// fails, so earlier lines survive a crash. The cost is one open per call.
				BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logPath, true), "UTF-8"));
				
				try {
					out.append(log + "\n");
				} finally {
					out.close();
				}//end try finally
	  			
	  			//delete old logs, keep only the newest DAY_REMAINING_LOG
	  			File dir = new File(pathDirectory); 
	  			// listFiles returns null when pathDirectory is not a readable directory; in that
	  			// case retention is skipped, but the line was already written.
	  			File[] logFiles = dir.listFiles();
	  			if (logFiles != null && logFiles.length > 0) {
	  				// File ordering compares path names, so reverse order puts the lexically
	  				// greatest, and therefore newest, date names first.
	  				Arrays.sort(logFiles, Collections.reverseOrder());
		  			
		  			int count = 0;
		  			for (int i = 0; i < logFiles.length; i++) {
		  				String fileName = logFiles[i].getName();
		  				// Files whose names are not date-plus-extension are neither counted nor
		  				// deleted. For example, with seven dated logs the sixth and seventh, which
		  				// are the two oldest, are removed.
		  				if (fileName.matches("\\d{4}-\\d{1,2}-\\d{1,2}" + LOG_FILE_EXTENSION)) {
		  					++count;
		  					if (count > DAY_REMAINING_LOG) {
		  						logFiles[i].delete();
		  					}//end if
		  					
		  				}//end if
		  				
	  				}//end for
	  				
	  			}//end if
				
				// True means the line was appended; failed deletions are not reported.
				return true;
			} else {
				ES("Write log not good - seft is null");
			}//end else
			
		} catch (Exception e) {
			ES(Exception(e));
		}//end try catch
  		
		return false;
  		
  	}//end WriteLog
  	
  	public static ArrayList<String> GetAllMusicPathForAlarm(Context context) {
  		// A fresh list is assigned rather than the old one being cleared, so a reference obtained
  		// from an earlier call keeps its old contents.
  		listOfMusicPath = new ArrayList<String>();
		
		ContentResolver cr = context.getContentResolver();
		String [] proj = new String[] { 
        		MediaStore.Audio.Media._ID,
        		MediaStore.Audio.Media.DATA, 
        		MediaStore.Audio.Media.SIZE,
        		MediaStore.Audio.Media.DURATION,
        		MediaStore.Audio.Media.DATE_MODIFIED
        		};
		// A row matches when its path ends in one of four extensions, is not under /system, does
		// not contain "alarms" or "ringtones", and has positive size and duration. lower() makes
		// the test case-insensitive against the lowercase arguments.
		String selection = String.format("(lower(%s) like ? or lower(%s) like ? or lower(%s) like ? or lower(%s) like ?) and (lower(%s) not like ? and lower(%s) not like ? and lower(%s) not like ?) and (%s > 0 and %s > 0)", 
        		MediaStore.Audio.Media.DATA,
        		MediaStore.Audio.Media.DATA,
        		MediaStore.Audio.Media.DATA,
        		MediaStore.Audio.Media.DATA,

        		MediaStore.Audio.Media.DATA,
        		MediaStore.Audio.Media.DATA,
        		MediaStore.Audio.Media.DATA,
        		MediaStore.Audio.Media.SIZE,
        		MediaStore.Audio.Media.DURATION
        		);
		// The argument order must match the placeholders: the first four are the extension
		// patterns, and the last three are the exclusions.
		String [] selectionArgs = new String[] {
				"%.mp3",
				"%.m4a",
				"%.wma",
				"%.wav",

				"/system%",
				"%alarms%",
				"%ringtones%"
				};
		// A null sort order leaves row order to the provider's default.
		String order = null;
		
		Cursor audioInternalStorage = cr.query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, proj, selection,
				selectionArgs, 
				order);
		
		// The query returns null when the media provider is unavailable; that source is skipped.
		if (audioInternalStorage != null && audioInternalStorage.moveToFirst()) {
			do {
				listOfMusicPath.add(audioInternalStorage.getString(
	        			audioInternalStorage.getColumnIndex(MediaStore.Audio.Media.DATA)));
			} while (audioInternalStorage.moveToNext());
		}//end if
		
		if (audioInternalStorage != null) {
			audioInternalStorage.close();
		}//end if
		
		// The external volume is queried with the same filter, and its rows are appended after the
		// internal ones.
		Cursor audioSDCard = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, selection, 
				selectionArgs, 
				order);
		
		if (audioSDCard != null && audioSDCard.moveToFirst()) {
			do {
				listOfMusicPath.add(audioSDCard.getString(
						audioSDCard.getColumnIndex(MediaStore.Audio.Media.DATA)));
			} while (audioSDCard.moveToNext());
		}//end if
		
		if (audioSDCard != null) {
			audioSDCard.close();
		}//end if
		
		// The queries exclude paths beginning with /system, so the system ringtone, alarm and
		// notification folders contribute only through this scan, and their files are added last.
		MyScanInternalMemoryForDefaultMusic();
		
		return listOfMusicPath;
	}//end GetAllMusicPathForAlarm

  	private static void MyScanInternalMemoryForDefaultMusic() {
		int i = 0;
		// A missing folder is only reported to ES, and scanning moves on to the next folder.
		while (i < MY_SCAN_PATH_DEFAULT.length) {
			File folder = new File(MY_SCAN_PATH_DEFAULT[i]);
			if (!folder.exists()) {
				ES("Link/path does not exist");
			} else {
				if (folder.isDirectory()) {
					File[] files = folder.listFiles(new FileFilter() {
						
						@Override
						public boolean accept(File pathname) {
							// Directories are rejected, and a file is accepted on its first
							// case-insensitive extension match.
							if (pathname.isFile()) {
								for (int j = 0; j < FILE_EXTENSION.length; j++) {
									if (pathname.getName().toLowerCase().endsWith(FILE_EXTENSION[j])) {
										return true;
									}//end if
								}//end for
							}//end if
							return false;
						}//end accept
					});//end listFiles
					
					for (int j = 0; j < files.length; j++) {
						listOfMusicPath.add(files[j].getAbsolutePath());
					}//end for
					
				}//end if
				
			}//end if
			
			++i;
		}//end while
  		

	}//end MyScanInternalMemoryForDefaultMusic

	public static ArrayList<String> GetNameWithoutExtension() {
		ArrayList<String> names = new ArrayList<String>();
		
		int i = 0;
		// The index advances only when an entry is kept, because remove shifts later items left.
		// For [missing, b], index 0 is removed, and b, now at index 0, is checked next.
		while (i < listOfMusicPath.size()) {
			File file = new File(listOfMusicPath.get(i));
			// drop paths that no longer point to a file
			if (!file.exists() || !file.isFile()) {
				listOfMusicPath.remove(i);
				continue;
			}//end if
			
			String filename = file.getName();
			
			// The name is cut at the last dot, so "bell.mp3" gives "bell".
			names.add(filename.substring(0, filename.lastIndexOf(".")));
			
			++i;
		}//end while

		// After pruning, names[i] corresponds to listOfMusicPath[i], and that alignment is what
		// keeps spinner positions usable as list indices.
		return names;
	}//end GetNameWithoutExtension

	public static void StopMusicAndRemoveHander(Handler mHandler, Runnable mRunnable, MediaPlayer mediaPlayer) {
		// stop() is called only while the player is playing.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}//end if
		
		// The callback is removed only if the last SetMusicPathClick posted one, that is, when the
		// track ran longer than TIME_TO_PLAY_MAX.
		if (durationOfMusicIsLong && mHandler != null) {
			mHandler.removeCallbacks(mRunnable);
		}//end if
	}//end StopMusicAndRemoveHander

	public static void SetMusicPathClick(Handler mHandler, Runnable mRunnable, MediaPlayer mediaPlayer, int position) {
    	// setDataSource expects a player in the idle state, and position must be a valid index
    	// into listOfMusicPath. Errors from the player calls are printed and swallowed, and then
    	// durationOfMusicIsLong keeps its previous value.
    	try {
			mediaPlayer.setDataSource(listOfMusicPath.get(position));
			
			mediaPlayer.prepare();
			
			mediaPlayer.start();
			// A 45-second track posts mRunnable to run after 30 seconds, while a 20-second track
			// plays through with no callback posted.
			if (mediaPlayer.getDuration() > TIME_TO_PLAY_MAX) {
				durationOfMusicIsLong = true;
				mHandler.postDelayed(mRunnable, TIME_TO_PLAY_MAX);
			} else {
				durationOfMusicIsLong = false;
			}//end else
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}//end try catch
		
	}//end SetMusicPathClick

	public static void SetAdapterForMusicPath(Context context,
			Spinner spSound) {
		// Building the names also removes stale paths from listOfMusicPath as a side effect.
		ArrayList<String> names = GetNameWithoutExtension();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				context, 
				android.R.layout.simple_spinner_item, 
				names);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spSound.setAdapter(dataAdapter);

	}//end SetAdapterForMusicPath

	public static void Sleep() {
		// This sleeps for SLEEP_TIME, which is 50 ms.
		Sleep(SLEEP_TIME);
	}//end Sleep

	
	
	/**
	 * Sleep the current thread; errors are only logged
	 */
	public static void Sleep(long time) {
		try {
			// An interruption ends the sleep early, and its message goes only to ES.
			Thread.sleep(time);
		} catch (Exception e) {
			ES(e.getMessage());
		}//end try catch
	}//end Sleep
	
	/**
	 * Convert index of 2 dimension to 1 dimension
	 * @param column
	 * @param row
	 * @return
	 */
	public static int ConvertIndex2To1Direction(int column, int row) {
		// This uses row-major order on a 50-column grid: column 3 in row 2 gives 2 * 50 + 3 = 103.
		return row * COLUMN + column;
	}//end ConvertIndex2To1Direction
	
	/**
	 * Convert index of 2 dimension to 1 dimension with buffer
	 * @param column
	 * @param row
	 * @return
	 */
	public static int ConvertIndex2To1DirectionWithBuffer(int column, int row) {
		// Both coordinates are shifted by the BUFFER margin on a 62-column grid: column 3 in row 2
		// gives (2 + 6) * 62 + (3 + 6) = 505, and (0, 0) gives 378.
		return (row + BUFFER) * BUFFER_COLUMN + (column + BUFFER);
	}//end ConvertIndex2To1DirectionWithBuffer

}//end hdh_2
