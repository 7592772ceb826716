/*
 * Builds dated paths for ordinary, crash and last-crash log files, creates those files and appends
 * lines to them, and removes old logs. Ordinary and crash paths share one layout: a folder named
 * for the current yyyy-MM-dd day under the given root, with crash files in a further "crash"
 * folder. Appending first creates the file and any missing parent folders. Cleanup depends on
 * names that begin with a yyyy-MM-dd date: old day folders are removed recursively through
 * deletes, and old top-level ".log" files are removed one by one.
 */
package com.welrarex.core.log;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
	private static String TAG = "Utils";
	/**
	 * Shared yyyy-MM-dd formatter; getLogPath, getCrashLogPath and deleteExpiredFiles replace it
	 * with a new instance before each use.
	 */
	private static volatile SimpleDateFormat defaultDateFormatter = new SimpleDateFormat(
			"yyyy-MM-dd");
	private static String LOG_NAME_SERPRATER = "-";

	public static void create(String filename) {
		if (TextUtils.isEmpty(filename)) {
			throw new RuntimeException("create path is null");
		}
		try {
			File file = new File(filename);
			// Creates missing parent folders before the file; an IOException is only printed, so
			// callers get no failure signal.
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static synchronized, so appends from different threads, even to different files, run one at
	 * a time on the class lock.
	 */
	public static synchronized void append(String filename, String text) {
		if (TextUtils.isEmpty(filename)) {
			throw new IllegalArgumentException("append path is null!!!");
		}
		BufferedWriter writer = null;
		try {
			create(filename);
			// FileWriter in append mode keeps earlier lines; each call adds the text followed by
			// one newline.
			writer = new BufferedWriter(new FileWriter(filename, true));
			writer.write(text);
			writer.write("\n");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.flush();
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 从根目录删除到保留天数前的备份目录
	 */
	public static void deleteExpiredFileDir(File rootDir, final int saveDays) {
		if (rootDir != null && rootDir.exists() && rootDir.isDirectory()) {
			final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// Only entries whose names parse as a leading yyyy-MM-dd date are selected; other
			// names are kept.
			File[] flies = rootDir.listFiles(new FilenameFilter() {

				@Override
				public boolean accept(File dir, String filename) {
					boolean result = false;
					try {
						long diff = System.currentTimeMillis()
								- format.parse(filename).getTime();
						// The age is measured from midnight of the parsed day; with saveDays 7 the
						// limit is 7 × 86,400,000 = 604,800,000 ms, and the long literal keeps the
						// product in long arithmetic.
						if (diff > saveDays * 86400000L) {
							result = true;
						}
					} catch (ParseException e) {
						result = false;
					}
					return result;
				}
			});

			for (File flie : flies) {
				Log.i("删除文件夹", "flie=" + flie.getName());
				deletes(flie);
			}
		}
	}

	private static boolean deleteChildren(File dir) {
		if (dir == null || !dir.exists() || !dir.isDirectory()) {
			return true;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return true;
		}
		boolean isOk = true;
		// Tries every child even after a failure and reports false if any deletion failed.
		for (File f : files) {
			if (!deletes(f) || !isOk) {
				isOk = false;
			}
		}
		return isOk;
	}

	/**
	 * 删除文件/文件夹
	 * 
	 * @param target
	 *            需要删除的目标
	 * @return true 删除成功, false 删除失败
	 * @说明：如果是目录, 会删除目录
	 */
	public static boolean deletes(File target) {
		// A null or already missing target counts as successfully deleted.
		if (target == null || !target.exists()) {
			return true;
		}
		if (target.isDirectory()) {
			// A folder's children are removed first, because File.delete only removes empty
			// folders; the result is that of deleting the target itself.
			deleteChildren(target);
		}
		return target.delete();
	}

	// 获取Log的存储路径,路径为空时抛出异常,regex为空,则命名为当前日期.log
	protected static String getLogPath(String directory, String regex) {
		String filePath = null;
		if (TextUtils.isEmpty(directory)) {
			throw new IllegalArgumentException("log dir is null");
		} else {
			defaultDateFormatter = new SimpleDateFormat("yyyy-MM-dd");
			String saveDir = defaultDateFormatter.format(new Date());
			if (TextUtils.isEmpty(regex)) {
				// With no name given, the file is named after the day, e.g. root "/logs" gives
				// "/logs/<day>/<day>.log".
				regex = saveDir + ".log";
			}
			if (!directory.endsWith(File.separator)) {
				directory += File.separator;
			}
			filePath = directory + saveDir + File.separator + regex;
		}
		return filePath;
	}

	protected static String getCrashLogPath(String directory) {
		String filePath = null;
		if (TextUtils.isEmpty(directory)) {
			throw new IllegalArgumentException("log dir is null");
		} else {
			defaultDateFormatter = new SimpleDateFormat("yyyy-MM-dd");
			final SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// The timestamp's colons and spaces become underscores below, so 12:30:05 on a day
			// gives "<day>_12_30_05_fc.txt".
			String fileName = String.format("%1s_fc.txt", sdf.format(new Date()));
			fileName = fileName.replaceAll(":", "_");
			fileName = fileName.replaceAll(" ", "_");
			String saveDir = defaultDateFormatter.format(new Date());

			if (!directory.endsWith(File.separator)) {
				directory += File.separator;
			}
			filePath = directory + saveDir + File.separator + "crash"
					+ File.separator + fileName;
		}
		return filePath;
	}

	/**
	 * 获取代表上次崩溃时的 log文件
	 */
	protected static String getLastCrashLogPath(String directory) {
		String filePath = null;
		if (TextUtils.isEmpty(directory)) {
			throw new IllegalArgumentException("log dir is null");
		} else {
			filePath = directory + "/last_crash.txt";
		}
		return filePath;
	}

	// 获取进程名称
	protected static String getCurrentProcessName(Context context) {
		final int pid = android.os.Process.myPid();
		ActivityManager actvityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Finds this process by matching its pid in the running app processes; returns "" when
		// none matches.
		for (ActivityManager.RunningAppProcessInfo procInfo : actvityManager
				.getRunningAppProcesses()) {
			if (procInfo.pid == pid) {
				return procInfo.processName;
			}
		}
		return "";
	}

	/**
	 * 对已存在的log文件做有效性检查，删除超过保留天数的日志
	 */
	protected static void deleteExpiredFiles(File fileDir, final int days) {
		if (fileDir == null || !fileDir.exists() || !fileDir.isDirectory()) {
			// Unlike deleteExpiredFileDir, an unusable folder is an error here rather than a
			// no-op.
			throw new IllegalArgumentException(" fileDir is unavailable");
		}
		defaultDateFormatter = new SimpleDateFormat("yyyy-MM-dd");
		File distfiles[] = fileDir.listFiles(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String filename) {
				boolean ret = false;
				// Only top-level ".log" files are considered; subfolders and other files are never
				// deleted here.
				if (!filename.endsWith(".log")) {
					return false;
				}
				try {
					// The leading yyyy-MM-dd of the name is parsed; text after the date, such as
					// ".log", is ignored by the parser, so "2023-05-01.log" parses as that day.
					Date date = defaultDateFormatter.parse(filename);
					long ltime = date.getTime();
					long diff = System.currentTimeMillis() - ltime;
					if (diff > days * 86400000L) {
						ret = true;
					}
				} catch (ParseException e) {

				}
				return ret;
			}
		});
		if (distfiles != null) {
			for (File item : distfiles) {
				item.delete();
			}
		}
	}
}
