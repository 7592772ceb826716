package com.example.evralia_sdk_flutter;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.os.Looper;

import com.welrarex.core.util.NativeToFlutter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The plugin attaches, answers the platform-info calls, and replies to and calls Flutter on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class PluginStartJobTest {
    @Test
    public void platformInfoIsAnsweredThroughThePlugin() {
        FlutterTestHost h = new FlutterTestHost(s -> { });
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        assertEquals("Android 15", h.call("getPlatformVersion", null, 0).value);
        assertEquals("official", h.call("channelName", null, 0).value);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),
                h.call("getSdcardPath", null, 0).value);
        assertEquals("", h.call("getHarmonyVersionInfo", null, 0).value);
        assertEquals(true, h.call("setRemoteConnectType", 1, 0).value);
        assertEquals("notImplemented", h.call("noSuchMethod", null, 0).kind);
    }

    @Test
    public void repliesAndCallsFromOtherThreadsReachFlutterOnTheMainThreadUntilDetached() throws Exception {
        FlutterTestHost h = new FlutterTestHost(s -> { });
        List<Thread> threads = new ArrayList<>();
        // fetchSDNLatency is answered from a coroutine thread
        h.messenger.callPlugin(FlutterTestHost.CHANNEL, new MethodCall("fetchSDNLatency", null), new MethodChannel.Result() {
            public void success(Object r) { threads.add(Thread.currentThread()); }
            public void error(String c, String m, Object d) { }
            public void notImplemented() { }
        });
        h.messenger.setDartHandler((call, result) -> threads.add(Thread.currentThread()));
        Thread t = new Thread(() -> NativeToFlutter.get().callFlutter("tcpDisconnected", 1L));
        t.start();
        t.join();
        for (int i = 0; i < 200 && threads.size() < 2; i++) {
            h.loop(10);
        }
        assertEquals(2, threads.size());
        for (Thread x : threads) {
            assertEquals(Looper.getMainLooper().getThread(), x);
        }
        h.plugin.onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(h.app, h.messenger));
        NativeToFlutter.get().callFlutter("tcpDisconnected", 2L); // dropped: no channel
        assertEquals(2, threads.size());
        assertEquals("notImplemented", h.call("getPlatformVersion", null, 0).kind);
    }
}
