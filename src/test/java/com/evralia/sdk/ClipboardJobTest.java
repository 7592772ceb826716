package com.evralia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.test.platform.app.InstrumentationRegistry;

import com.module.qjdesktop.nvstream.jni.QdpBigger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

/** The clipboard both ways, a screenshot from the remote side saved, a URL from it opened. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardJobTest {
    @Test
    public void clipboardScreenshotAndUrl() {
        DesktopSession s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);
        ClipboardManager clipboard = (ClipboardManager) s.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // text copied in another app reaches the remote side when the user comes back
        clipboard.setPrimaryClip(ClipData.newPlainText("l", "copied here"));
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(s.activity);
        i.callActivityOnResume(s.activity);
        s.host.loop(2000);
        assertTrue(s.host.readNativeLog().contains("QdpBigger.sendClipText(\"copied here\", 11)"));

        byte[] text = "from the remote ü".getBytes(StandardCharsets.UTF_8);
        QdpBigger.setClipData(text, text.length, 0);
        assertEquals("from the remote ü", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Bitmap shot = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        QdpBigger.setClipData(png.toByteArray(), png.size(), 4);
        Bitmap saved = null;
        for (int t = 0; t < 60 && saved == null; t++) { // written on a worker thread
            s.host.loop(50);
            File[] jpg = s.activity.getExternalFilesDir(null).listFiles((d, n) -> n.endsWith(".jpg"));
            saved = jpg.length == 1 ? BitmapFactory.decodeFile(jpg[0].getPath()) : null;
        }
        assertEquals(3, saved.getHeight());

        byte[] url = "https://example.com/a?b=1".getBytes(StandardCharsets.UTF_8);
        QdpBigger.recUrlMessage(url, url.length);
        Intent opened = shadowOf(s.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/a?b=1"), opened.getData());
    }
}
