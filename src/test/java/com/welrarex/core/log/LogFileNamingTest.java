package com.welrarex.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** L's files: one folder a day under the log dir, crash logs in its crash folder, the last crash at the top; old day folders go. */
@RunWith(RobolectricTestRunner.class)
public class LogFileNamingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void logFilesAreNamedByDayAndOldDaysAreDeleted() throws Exception {
        String dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(dir + "/" + today + "/log.txt", Utils.getLogPath(dir, "log.txt"));
        assertEquals(dir + "/" + today + "/" + today + ".log", Utils.getLogPath(dir + "/", null));
        assertTrue(L.getCrashLogDir(), L.getCrashLogDir().matches(dir + "/" + today + "/crash/" + today + "_\\d\\d_\\d\\d_\\d\\d_fc\\.txt"));
        assertEquals(dir + "/last_crash.txt", L.getLastCrashLogDir());

        File root = tmp.getRoot();
        long day = 86400000L;
        for (long ago : new long[] {0, 9, 11}) {
            assertTrue(new File(root, new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - ago * day))).mkdir());
        }
        assertTrue(new File(root, "last_crash.txt").createNewFile());
        Utils.deleteExpiredFileDir(root, 10);
        String[] left = root.list();
        Arrays.sort(left);
        assertEquals(3, left.length);
        assertTrue(Arrays.asList(left).contains(today));
        assertTrue(Arrays.asList(left).contains("last_crash.txt"));
    }
}
