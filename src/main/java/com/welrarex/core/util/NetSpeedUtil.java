/*
 * Measures network throughput from Android TrafficStats counters and runs the system ping tool to
 * read an average round-trip time, then ends the spawned process. getNetSpeed keeps the previous
 * byte count and timestamp in static fields, so each call reports the rate since the previous call
 * and all callers share one baseline. ping hands its process to killProcess, which parses a pid
 * from the process's string form and closes its streams before killing it.
 */
package com.welrarex.core.util;

import android.net.TrafficStats;

import com.welrarex.core.log.L;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * 获取网速.
 */
public class NetSpeedUtil {
  /**
   * Baseline from the previous getNetSpeed call, in KB and epoch milliseconds; it is zero until
   * the first call, so that first result is measured against time zero.
   */
  private static long lastTotalRxBytes = 0;
  private static long lastTotalTxBytes = 0;
  private static long lastTimeStamp = 0;
  private static final String TAG = "【测速】";

  /**
   * 通过uid获取下载速度
   *
   * @param uid uid
   * @return 网速 KB/s
   */
  public static float getNetSpeed(int uid) {
    long nowTotalRxBytes = getTotalRxBytes(uid);
    long nowTotalTxBytes = getTotalTxBytes(uid);
    long nowTimeStamp = System.currentTimeMillis();
    // KB gained divided by elapsed milliseconds, times 1000 for KB/s: 512 KB more after 2000 ms
    // gives 256.0.
    float speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000.0f / (nowTimeStamp - lastTimeStamp));
    lastTimeStamp = nowTimeStamp;
    lastTotalRxBytes = nowTotalRxBytes;
    lastTotalTxBytes = nowTotalTxBytes;
    // Rounds to two decimals: 256.456 becomes 25645.6, rounds to 25646, and divides back to
    // 256.46.
    float v = speed * 100.0f;
    int round = Math.round(v);
    v = (float) (round / 100.0);
    return v;
  }

  /**
   * 获取总下载量(KB)
   *
   * @param uid uid
   * @return 总下载量
   */
  public static long getTotalRxBytes(int uid) {
    // The uid only decides whether per-uid stats are supported; the figure returned is the
    // device-wide received total, integer-divided to KB so partial kilobytes are dropped.
    if (TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED) {
      return 0;
    } else {
      return (TrafficStats.getTotalRxBytes() / 1024);// 转为KB
    }
  }

  /**
   * 获取总上传量(KB)
   *
   * @param uid uid
   * @return 总上传量
   */
  public static long getTotalTxBytes(int uid) {
    // As above, support is tested with the uid's received counter, and the result is the
    // device-wide sent total in whole KB.
    if (TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED) {
      return 0;
    } else {
      return (TrafficStats.getTotalTxBytes() / 1024);// 转为KB
    }
  }

  /**
   * 通过uid手动获取上传与下载总量 尚未经过验证
   *
   * @param uid uid
   * @return 上传与下载总量
   */
  private Long getTotalBytesManual(int uid) {
    String Rcv = "0";
    String Snd = "0";
    // Returns 0 when no entry named after the uid exists; otherwise it sums the first lines of
    // tcp_rcv and tcp_snd, treating an empty file as 0.
    List<String> list = Arrays.asList(new File("/proc/uid_stat/").list());
    if (list.contains(String.valueOf(uid))) {
      File uidActualFileReceived = new File("/proc/uid_stat/" + String.valueOf(uid) + "/" + "tcp_rcv");
      File uidActualFileSent = new File("/proc/uid_stat/" + String.valueOf(uid) + "/" + "tcp_snd");
      BufferedReader brcv = null;
      BufferedReader bsnd = null;
      try {
        brcv = new BufferedReader(new FileReader(uidActualFileReceived));
        bsnd = new BufferedReader(new FileReader(uidActualFileSent));
        String rcvSingle = brcv.readLine();
        Rcv = rcvSingle == null ? "0" : rcvSingle;
        String sndSingle = bsnd.readLine();
        Snd = sndSingle == null ? "0" : sndSingle;
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        try {
          brcv.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
        try {
          bsnd.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    } else {
      return new Long(0);
    }
    return (Long.valueOf(Rcv) + Long.valueOf(Snd));
  }

  /**
   * 使用系统命令Ping
   *
   * @param host ip地址
   * @return 延迟 ms，“999”为失败
   */
  public static String ping(String host) {
    Process process = null;
    BufferedReader bufferedReader = null;
    InputStream inputStream = null;
    InputStreamReader inputStreamReader = null;
    // Stays "999" when ping exits non-zero or anything throws; when it exits zero but prints no
    // line containing "avg", the empty delay string is returned instead.
    String str = "999";
    try {
      // -c 2 sends two echo requests and -w 10 caps the run at ten seconds; waitFor blocks until
      // ping ends, and its output is read only afterwards.
      process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "2", "-w", "10", host});
      int status = process.waitFor();
      if (status == 0) {
        inputStream = process.getInputStream();
        inputStreamReader = new InputStreamReader(inputStream);
        bufferedReader = new BufferedReader(inputStreamReader);
        String delay = "";
        String line = "";
        while ((line = bufferedReader.readLine()) != null) {
          // For a line such as "rtt min/avg/max/mdev = 10.123/12.456/15.000/1.000 ms", the first
          // '/' at or after index 20 is the one after 10.123, so the text up to the next '.' is
          // "12", the average truncated to whole milliseconds. A later matching line overwrites an
          // earlier one.
          if (line.contains("avg")) {
            int i = line.indexOf("/", 20);
            int j = line.indexOf(".", i);
            L.i2("line : " + line + "   延迟 : " + line.substring(i + 1, j));
            delay = line.substring(i + 1, j).trim();
          }
        }
        str = delay;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (inputStreamReader != null) {
        try {
          inputStreamReader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (bufferedReader != null) {
        try {
          bufferedReader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // Runs on every path, including exceptions, once the process has been started.
      if (process != null) {
        killProcess(process);
      }
    }
    return str;
  }

  /**
   * 根据进程ID关闭进程
   *
   * @param process 进程
   */
  public static void killProcess(Process process) {
    // A pid of 0 means the string could not be parsed; the method then returns without closing
    // streams or calling destroy.
    int pid = getProcessId(process.toString());
    if (pid == 0) {
      return;
    }
    try {
      closeAllStream(process);
      // Streams are closed first; if killing by pid throws, destroy is used as a fallback.
      android.os.Process.killProcess(pid);
      return;
    } catch (Exception e) {
      try {
        process.destroy();
      } catch (Exception e2) {
        e2.printStackTrace();
      }
    }
  }

  /**
   * 解析出Process中的pid
   *
   * @param process UNIXProcess
   * @return 进程
   */
  private static int getProcessId(String process) {
    int pid;
    try {
      // Takes the text between the first '=' and the first ','; for "X[pid=1234, exit]" that is
      // 1234. Any exception from substring or parseInt yields 0.
      pid = Integer.parseInt(process.substring(process.indexOf("=") + 1,
              process.indexOf(",")).trim());
    } catch (Exception e) {
      pid = 0;
    }
    return pid;
  }

  /**
   * 关闭所有的流
   *
   * @param process Process
   */
  public static void closeAllStream(Process process) {
    // Each stream is closed in its own try, so a failure on one still lets the other two be
    // closed.
    try {
      InputStream inputStream = process.getInputStream();
      if (inputStream != null) {
        inputStream.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      InputStream errorStream = process.getErrorStream();
      if (errorStream != null) {
        errorStream.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      OutputStream outputStream = process.getOutputStream();
      if (outputStream != null) {
        outputStream.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
