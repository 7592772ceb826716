package com.evralia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.example.evralia_sdk_flutter.FlutterTestHost;
import com.welrarex.core.log.L;
import com.welrarex.core.log.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** A crash saved as last_crash.txt is reported pending, its log folder named, and then purged. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportJobTest {
    @Test
    public void aPendingCrashReportIsFoundAndPurged() throws Exception {
        FlutterTestHost h = new FlutterTestHost(s -> { });
        File last = new File(L.getLastCrashLogDir());
        assertEquals(false, h.call("hasPendingCrashReport", null, 0).value);
        Utils.append(last.getPath(), "{crash}"); // as MApp's crash callback saves it
        assertEquals(true, h.call("hasPendingCrashReport", null, 0).value);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(new File(h.app.getExternalFilesDir(null), today).getPath(), h.call("getCrashReportInfo", null, 0).value);
        assertEquals(true, h.call("purgePendingCrashReport", null, 0).value);
        assertFalse(last.exists());
        List<String> copy = Files.readAllLines(new File(last.getParent(), "last_crash_copy.txt").toPath());
        assertEquals(2, copy.size()); // the report, then the purge date
        assertEquals("{crash}", copy.get(0));
        assertEquals(false, h.call("hasPendingCrashReport", null, 0).value);
    }
}
