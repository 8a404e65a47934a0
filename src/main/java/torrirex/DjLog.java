/*
 * Static file logging and debug-capture helper that keeps its files in a log folder on external
 * storage, with one subfolder per day named yyyyMMdd. Loading the class creates that folder and
 * starts a logcat process writing to the main log text file. On the first call of a day, initLog
 * prunes old day folders and periodically clears the log texts; on every call it then truncates
 * oversized logs. setLevel sets the shared static flags that gate the copy and snapshot helpers.
 * Those helpers write into today's folder, so they expect initLog to have created it.
 */
package torrirex;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.caltemex.showpdf.DJContentView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DjLog {
	private static final String TAG = "DJLog";

	/**
	 * Resolved once at class load from the external storage root; it ends with a separator so
	 * names can be appended directly.
	 */
	private static final String DIR = Environment.getExternalStorageDirectory()
			+ File.separator + "dianjulog" + File.separator;

	private static final String logFilePath = DIR + "dianjulog.txt";
	/**
	 * Number of whole days a day folder may age before cleanOldLog deletes it; only an age above
	 * this value is removed, so an age of 6 goes and 5 stays.
	 */
	private static final int count = 5;

	private static final int del_log = 2;

	/**
	 * Shared by day-folder naming and by parsing folder names back into dates during pruning;
	 * timeFormat gives second-resolution stamps for file names.
	 */
	private static final SimpleDateFormat dayFormat = new SimpleDateFormat(
			"yyyyMMdd");
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat(
			"yyyyMMddHHmmss");

	/**
	 * Only setLevel changes these three flags; their defaults equal what setLevel(1) assigns to
	 * them.
	 */
	private static boolean printLog = true;
	private static boolean generateFile = true;
	private static boolean printAip = false;


	static {
		File file = new File(DIR);
		if (!file.exists() || file.isFile()) {
			file.mkdirs();
		}
		// The field initializers run before this block, so generateFile is still true here and
		// loading the class always launches logcat; a later setLevel cannot stop or restart that
		// process.
		if (DjLog.generateFile) {
			try {
				Runtime.getRuntime().exec("logcat -f " + DjLog.logFilePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void d(String tag, String message) {
		if (!DjLog.printLog) {
			return;
		}
		DjLog.getLogUUID_Time2(tag);
	}

	/**
	 * Deletes the main log file only when it exists and has length 0; a missing or non-empty file
	 * is left alone.
	 */
	public static void clean0File() {
		if (!DjLog.generateFile) {
			return;
		}
		File file = new File(DjLog.logFilePath);
		if (!file.exists() || file.length() > 0) {
			return;
		}
		file.delete();
	}


	/**
	 * Active only when printAip is on, which only setLevel(3) does. It writes the bytes to
	 * time_funcflag_openfile in today's folder; a null or empty array is logged and ignored.
	 */
	public static void copyData(byte[] data, String funcflag) {
		if (!DjLog.printAip) {
			return;
		}
		if (!(data != null && data.length > 0)) {
			DjLog.d(DjLog.TAG, "copyData失败_data=null");
			return;
		}
		String dayfloder = DjLog.getTime1();
		String time = DjLog.getTime2();
		String filepath = DjLog.DIR + dayfloder + File.separator + time
				+ "_" + funcflag
				+ "_openfile";
		DjLog.copyData1(data, filepath);
	}

	/**
	 * Returns false instead of throwing when the write fails, for example when today's folder has
	 * not been created yet.
	 */
	private static boolean copyData1(byte[] data, String filepath) {
		boolean result = false;
		try {
			File file = new File(filepath);
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(data);
			fos.flush();
			fos.close();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Copies an existing .aip, .pdf or .ofd file into today's folder as time_funcflag_copy plus
	 * the same extension. The suffix check is case-sensitive, so upper-case or other extensions
	 * are refused.
	 */
	public static void copyFile(String filepath, String funcflag) {
		if (!DjLog.printAip) {
			return;
		}
		if (TextUtils.isEmpty(filepath)) {
			DjLog.d(DjLog.TAG, "copyFile失败_filePath=null");
			return;
		}
		File file = new File(filepath);
		if (!file.exists()) {
			DjLog.d(DjLog.TAG, "copyFile失败_文件不存在");
			return;
		}
		String dayfloder = DjLog.getTime1();
		String time = DjLog.getTime2();
		String filename = time + "_" + funcflag
				+ "_copy";
		String filepath2 = DjLog.DIR + dayfloder + File.separator + filename;
		if (filepath.endsWith(".aip")) {
			filepath2 = filepath2 + ".aip";
		} else if (filepath.endsWith(".pdf")) {
			filepath2 = filepath2 + ".pdf";
		} else if (filepath.endsWith(".ofd")) {
			filepath2 = filepath2 + ".ofd";
		} else {
			DjLog.d(DjLog.TAG, "copyFile失败_文件格式错误");
			return;
		}
		DjLog.copyFile1(filepath, filepath2);
	}

	/**
	 * Only regular files are copied; an IOException from saveTo is printed and reported as false.
	 */
	private static boolean copyFile1(String filepath1, String filepath2) {
		boolean result = false;
		File file = new File(filepath1);
		if (file.exists() && file.isFile()) {
			try {
				FileInputStream fis = new FileInputStream(file);
				DjLog.saveTo(fis, filepath2);
				result = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Truncates dbg.txt in a sibling directory under external storage once it exceeds 30 MiB. The
	 * size is floored to whole MiB, so a 30.9 MiB file counts as 30 and is kept; truncation starts
	 * at 31 MiB.
	 */
	public static void delDbgtxt() {
		File file = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "caltemex" + File.separator, "dbg.txt");
		if (file.exists()) {
			long size = file.length();
			int fileSize = (int) (size / 1024 / 1024);
			if (fileSize > 30) {
				FileWriter writer = null;
				try {
					writer = new FileWriter(file);
					writer.write("");
					writer.flush();
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
					if (writer != null) {
						try {
							writer.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		}
	}



	/**
	 * Day stamp yyyyMMdd, used as the name of today's subfolder.
	 */
	private static String getTime1() {
		Date date = new Date();
		return DjLog.dayFormat.format(date);
	}

	private static String getTime2() {
		Date date = new Date();
		return DjLog.timeFormat.format(date);
	}

	/**
	 * A missing folder for today marks the first call of the day, so pruning runs only before that
	 * folder exists. The size checks then run on every call.
	 */
	public static void initLog() {
		String dayfloder = DjLog.getTime1();
		File file = new File(DjLog.DIR + dayfloder);
		if (!file.exists()) {
			DjLog.cleanOldLog();
			file.mkdirs();
		}
		if (DjLog.printLog) {
			DjLog.checkCleanTxtLog1();
		}
		if (RecordLogFlag.getRecordLog()) {
			DjLog.checkCleanTxtLog2();
		}
	}

	/**
	 * Same walk as cleanOldLog, but it removes every parseable day folder at least one whole day
	 * old, which leaves only today's folder.
	 */
	private static void nowcleanOldLog() {
		String dirPath = DjLog.DIR;
		File baseDir = new File(dirPath);
		File[] fileArray = baseDir.listFiles();
		if (fileArray == null) {
			return;
		}
		Date nowDate = new Date();
		for (File file : fileArray) {
			if (file != null && file.isDirectory()) {
				try {
					String fileName = file.getName();
					// Names that do not parse as yyyyMMdd are skipped after the stack trace is
					// printed. Age is the whole number of 86400000 ms days from the folder's
					// midnight to now.
					Date logDate = DjLog.dayFormat.parse(fileName);
					long deltDay = (nowDate.getTime() - logDate.getTime())
							/ 86400000;
					if (deltDay > 0) {
						DjLog.delDir(new File(DjLog.DIR + fileName));
					}
					continue;
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Deletes parseable day folders older than count days. It then clears the two log text files
	 * at most once per Tuesday-to-Saturday stretch, using a Tuesday-dated folder as the marker.
	 */
	private static void cleanOldLog() {
		String dirPath = DjLog.DIR;
		File baseDir = new File(dirPath);

		File[] fileArray = baseDir.listFiles();
		if (fileArray == null) {
			return;
		}

		Date nowDate = new Date();
		for (File file : fileArray) {
			if (file != null && file.isDirectory()) {
				try {
					String fileName = file.getName();
					Date logDate = DjLog.dayFormat.parse(fileName);
					long deltDay = (nowDate.getTime() - logDate.getTime())
							/ 86400000;
					// Age is floored to whole days from the folder's midnight, so a folder dated 5
					// days ago is kept all day and one dated 6 days ago is removed.
					if (deltDay > DjLog.count) {
						DjLog.delDir(new File(DjLog.DIR + fileName));
					}
					continue;
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}

		Calendar cl = Calendar.getInstance();
		// DAY_OF_WEEK starts at Sunday = 1, so week_day is 0 for Sunday, 1 for Monday and 2 for
		// Tuesday.
		int week_day = cl.get(Calendar.DAY_OF_WEEK) - 1;
		String msg = "week_day=" + week_day;
		// This reduces to week_day == 2, so on Tuesday the log texts are cleared whenever this
		// method runs.
		if ((week_day == 2 || week_day == 3) && (week_day == 2)) {
			DjLog.cleanLogData();
		} else if (week_day == 3) {
			// Steps back to this week's Tuesday; for example, Thursday (4) adds 2 - 4 = -2 days.
			// If that Tuesday's folder is missing, the texts are cleared and the folder is created
			// so later days skip clearing. Sunday and Monday match no branch.
			cl.add(Calendar.DAY_OF_MONTH, 2 - week_day);
			String nowDay = DjLog.dayFormat.format(cl.getTime());
			File nowDayFile = new File(DjLog.DIR + nowDay);
			if (!nowDayFile.exists()) {
				DjLog.cleanLogData();
				nowDayFile.mkdirs();
			}
		} else if (week_day == 4) {
			cl.add(Calendar.DAY_OF_MONTH, 2 - week_day);
			String nowDay = DjLog.dayFormat.format(cl.getTime());
			File nowDayFile = new File(DjLog.DIR + nowDay);
			if (!nowDayFile.exists()) {
				DjLog.cleanLogData();
				nowDayFile.mkdirs();
			}
		} else if (week_day == 5) {
			cl.add(Calendar.DAY_OF_MONTH, 2 - week_day);
			String nowDay = DjLog.dayFormat.format(cl.getTime());
			File nowDayFile = new File(DjLog.DIR + nowDay);
			if (!nowDayFile.exists()) {
				DjLog.cleanLogData();
				nowDayFile.mkdirs();
			}
		} else if (week_day == 6) {
			cl.add(Calendar.DAY_OF_MONTH, 2 - week_day);
			String nowDay = DjLog.dayFormat.format(cl.getTime());
			File nowDayFile = new File(DjLog.DIR + nowDay);
			if (!nowDayFile.exists()) {
				DjLog.cleanLogData();
				nowDayFile.mkdirs();
			}
		}
	}

	/**
	 * Truncates the main log file and the operate log file to zero length when each exists; a
	 * failure on the first does not stop the second.
	 */
	private static void cleanLogData() {
		File logTxtFile = new File(DjLog.logFilePath);
		if (logTxtFile.exists()) {
			FileWriter writer = null;
			try {
				writer = new FileWriter(logTxtFile);
				writer.write("");
				writer.flush();
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		}

		File operateLogTxtFile = new File(Environment
				.getExternalStorageDirectory()
				+ File.separator + "dianjulog" + File.separator,
				"dianjuoperatelog.txt");
		if (operateLogTxtFile.exists()) {
			FileWriter writer2 = null;
			try {
				writer2 = new FileWriter(operateLogTxtFile);
				writer2.write("");
				writer2.flush();
				writer2.close();
			} catch (IOException e) {
				e.printStackTrace();
				if (writer2 != null) {
					try {
						writer2.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Builds tag_yyyyMMddHHmmss from the tag and the current second.
	 */
	private static String getLogUUID_Time2(String tag) {
		String time2 = DjLog.getTime2();
		return tag + "_" + time2;
	}

	/**
	 * Returns djview followed by a random integer from 0 to 999, so values can repeat.
	 */
	public static String getLogUUID() {
		return "djview" + (int) (Math.random() * 1000);
	}

	/**
	 * Truncates the main log file once its floored size exceeds 500 MiB, that is from 501 MiB;
	 * checkCleanTxtLog2 applies the same rule to the operate log file.
	 */
	private static void checkCleanTxtLog1() {
		File logTxtFile = new File(DjLog.logFilePath);

		if (logTxtFile.exists()) {
			long size = logTxtFile.length();
			int fileSize = (int) (size / 1024 / 1024);
			if (fileSize > 500) {

				FileWriter writer = null;
				try {
					writer = new FileWriter(logTxtFile);
					writer.write("");
					writer.flush();
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
					if (writer != null) {
						try {
							writer.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		}
	}

	private static void checkCleanTxtLog2() {
		File logTxtFile = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "dianjulog" + File.separator,
				"dianjuoperatelog.txt");
		if (logTxtFile.exists()) {
			long size = logTxtFile.length();
			int fileSize = (int) (size / 1024 / 1024);
			if (fileSize > 500) {
				FileWriter writer = null;
				try {
					writer = new FileWriter(logTxtFile);
					writer.write("");
					writer.flush();
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
					if (writer != null) {
						try {
							writer.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Deletes files and recurses into subfolders before removing the folder itself, because
	 * File.delete removes only empty directories; delete results are not checked.
	 */
	private static void delDir(File dir) {
		if (!dir.exists() || !dir.isDirectory()) {
			return;
		}
		File[] fileArray = dir.listFiles();
		if (fileArray == null || fileArray.length == 0) {
			dir.delete();
			return;
		}

		for (File file : fileArray) {
			if (file.exists() && file.isFile()) {
				file.delete();
			} else if (file.exists() && file.isDirectory()) {
				delDir(file);
			}
		}
		dir.delete();
	}

	/**
	 * Level 3 enables everything including printAip; 2 drops printAip; 1 also turns off the record
	 * flag; 0 turns everything off; any other value behaves like 1.
	 */
	public static void setLevel(int level) {
		 if (level == 3) {
			 DjLog.generateFile = true;
			 DjLog.printLog = true;
			 DjLog.printAip = true;
			 RecordLogFlag.setRecordLog(true);
		} else if (level == 2) {
			DjLog.generateFile = true;
			DjLog.printLog = true;
			DjLog.printAip = false;
			RecordLogFlag.setRecordLog(true);
		} else if (level == 1) {
			DjLog.generateFile = true;
			DjLog.printLog = true;
			DjLog.printAip = false;
			RecordLogFlag.setRecordLog(false);
		} else if (level == 0) {
			DjLog.generateFile = false;
			DjLog.printLog = false;
			DjLog.printAip = false;
			RecordLogFlag.setRecordLog(false);
	        } else {
			DjLog.generateFile = true;
			DjLog.printLog = true;
			DjLog.printAip = false;
			RecordLogFlag.setRecordLog(false);
		}
	}

	/**
	 * Only with printAip on, this asks the view to save its document into today's folder as
	 * time_user.aip, or .ofd when aip ends in .ofd or .OFD, then renders that file to JPEGs. An
	 * empty user name becomes null and appears as the text null, for example time_null.aip.
	 */
	public static void saveAipAndJpg(String aip, DJContentView contentView) {
		if (!DjLog.printAip) {
			return;
		}
		if (contentView == null) {
			DjLog.d(DjLog.TAG, "DJLog.saveAipAndJpg失败 contentView=null");
			return;
		}
		String dayfloder = DjLog.getTime1();
		String time = DjLog.getTime2();

		String filepath_path = DjLog.DIR + dayfloder + File.separator;
		String userName = contentView.getCurrUserName();
		if (TextUtils.isEmpty(userName)) {
			userName = null;
		}
		String filepath_filename = time + "_" + userName + ".aip";
		if (aip.endsWith(".ofd") || aip.endsWith(".OFD")) {
			filepath_filename = time + "_" + userName + ".ofd";
		}
		String filepath = filepath_path + filepath_filename;
		DjLog.d(DjLog.TAG, "DJLog.saveAipAndJpg日志调用testSaveFileEx");
		contentView.testSaveFileEx(filepath, 0);
		String fileName2 = time + "_" + userName + "_";
		DjLog.switchAipToJpg(filepath, dayfloder, fileName2);
	}

	/**
	 * Opens .aip and .ofd with openTempFile and .pdf with openFile, and logs a result of 0 or less
	 * as a failure. At most the first two pages are rendered, saved as fileName2 plus the page
	 * index, for example prefix0.jpg and prefix1.jpg.
	 */
	private static void switchAipToJpg(String aipPath, String subDir,
			String fileName2) {
		if (TextUtils.isEmpty(aipPath)) {
			DjLog.d(DjLog.TAG, "switchAipToJpg失败_aipPath=null");
			return;
		}
		com.caltemex.showpdf.SealInterface sealInterface = new com.caltemex.showpdf.SealInterface();
		int openRes = -1;
		if (aipPath.endsWith(".aip")) {
			openRes = sealInterface.openTempFile(aipPath);
		} else if (aipPath.endsWith(".pdf")) {
			openRes = sealInterface.openFile(aipPath);
		} else if (aipPath.endsWith(".ofd")) {
			openRes = sealInterface.openTempFile(aipPath);
		} else {
			DjLog.d(DjLog.TAG, "switchAipToJpg失败_未知文件格式" + "aipPath="
					+ aipPath);
			return;
		}
		if (openRes <= 0) {
			DjLog.d(DjLog.TAG, "switchAipToJpg失败_打开文件失败openRes="
					+ openRes + ";aipPath=" + aipPath);
		} else {
			int pageCount = sealInterface.getPageCount();
			if (pageCount > 2) {
				pageCount = 2;
			}
			for (int i = 0; i < pageCount; i++) {
				int width = 0;
				int height = 0;
				float zoom = 1;
				int quality = 1;
				Bitmap bitmap = sealInterface.getBitmap(i, width, height, zoom,
						quality);
				String filepath = DjLog.DIR + subDir + File.separator + fileName2
						+ i
						+ ".jpg";
				DjLog.saveJpg(bitmap, filepath);
			}
			sealInterface.saveFile("");
		}
	}

	/**
	 * Writes the bitmap as JPEG at quality 100; an IOException is printed, and the stream is
	 * closed only when compress returns normally.
	 */
	private static void saveJpg(Bitmap bitmap, String filepath) {
		try {
			FileOutputStream out = new FileOutputStream(filepath);
			Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

			bitmap.compress(format, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Writes the whole array to filepath and returns false on any exception.
	 */
	private static boolean saveTo(byte[] data, String filepath) {
		boolean result = false;
		try {
			File file = new File(filepath);
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(data);
			fos.flush();
			fos.close();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, then closes both streams on that path; any
	 * IOException goes to the caller.
	 */
	private static boolean saveTo(InputStream is, String filepath)
			throws IOException {
		File file = new File(filepath);
		OutputStream os = new FileOutputStream(file);
		int byteCount = 0;
		byte[] bytes = new byte[1024];
		while ((byteCount = is.read(bytes)) != -1) {
			os.write(bytes, 0, byteCount);
		}
		os.flush();
		is.close();
		os.close();
		return true;
	}
}
