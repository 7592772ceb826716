package com.welrarex.core.log;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Appends log lines to files on one background thread, in call order, so callers never wait on
 * the disk.
 */
public class FileAppender {
    private static final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "log-file-appender");
        t.setDaemon(true);
        return t;
    });
    private static boolean pruned;

    /**
     * @param path     the log file, &lt;log dir&gt;/&lt;yyyy-MM-dd&gt;/&lt;name&gt;
     * @param text     one line
     * @param saveDays day folders of the log dir older than this many days are deleted, once per
     *                 process
     */
    public static void append(final String path, final String text, final int saveDays) {
        writer.execute(() -> {
            if (!pruned) {
                pruned = true;
                File dayDir = new File(path).getParentFile();
                if (dayDir != null) {
                    Utils.deleteExpiredFileDir(dayDir.getParentFile(), saveDays);
                }
            }
            Utils.append(path, text);
        });
    }
}
