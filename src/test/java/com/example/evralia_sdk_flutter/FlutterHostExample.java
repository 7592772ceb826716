package com.example.evralia_sdk_flutter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * The start: plays the Flutter app that hosts the plugin (not a test; surefire leaves it out of the normal run).
 * mvn -q test -Dtest=FlutterHostExample -Dcalls=FILE [-Dwait=SECONDS]
 * Each line of FILE is `method` or `method <JSON arguments>` (# starts a comment); the JSON becomes what
 * Flutter's codec delivers (ArrayList, HashMap, Integer or Long, Double, String, Boolean; {"Uint8List": [..]}
 * gives a byte[]). Prints each reply, every call the plugin makes to Flutter (the Dart side has no handlers and
 * answers notImplemented), the activities and services it starts (run as Android would) and the native stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterHostExample {
    private final DartMessenger messenger = new DartMessenger();
    private Application app;
    private HostActivity host;
    private File nativeLog;
    private long nativeLogRead;
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private int serviceStarts;

    @Test
    public void run() throws Exception {
        if (System.getProperty("evralia.stub.log") == null) {
            System.setProperty("evralia.stub.log", File.createTempFile("evralia-stub", ".log").getPath());
        }
        nativeLog = new File(System.getProperty("evralia.stub.log"));
        messenger.setDartHandler((call, result) -> {
            System.out.println("flutter " + call.method + " " + show(call.arguments));
            result.notImplemented();
        });
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        EvraliaSdkFlutterPlugin plugin = new EvraliaSdkFlutterPlugin();
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, messenger));
        plugin.onAttachedToActivity(host);
        loop(500);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            int sp = line.indexOf(' ');
            String method = sp < 0 ? line : line.substring(0, sp);
            Object args = sp < 0 ? null : codec(new JSONTokener(line.substring(sp + 1)).nextValue());
            System.out.println("call    " + line);
            messenger.callPlugin("evralia_sdk_flutter", new MethodCall(method, args), reply(method));
            loop(500);
        }
        loop(Long.getLong("wait", 2) * 1000);
    }

    /** Runs the main looper (and its clock) along with real time, launching what gets started. */
    private void loop(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            launchStarted();
            printNativeLog();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    private void launchStarted() {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, i); // handed out newest first
        }
        for (Intent intent : started) {
            Class<? extends Activity> cls = ownActivity(intent);
            System.out.println("android " + (cls != null ? "launch " : "start (not here) ") + intent);
            if (cls != null) {
                Robolectric.buildActivity(cls, intent).setup();
            }
        }
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> cls = ownClass(i, Service.class);
            System.out.println("android " + (cls != null ? "start service " : "start (not here) ") + i);
            if (cls == null) {
                continue;
            }
            ServiceController<? extends Service> s = services.get(i.getComponent());
            if (s == null) {
                s = Robolectric.buildService(cls, i).create();
                services.put(i.getComponent(), s);
            }
            s.withIntent(i).startCommand(0, ++serviceStarts);
        }
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            System.out.println("android stop service " + i);
            ServiceController<? extends Service> s = services.remove(i.getComponent());
            if (s != null) {
                s.destroy();
            }
        }
        ShadowActivity.IntentForResult r;
        while ((r = shadowOf(host).getNextStartedActivityForResult()) != null) {
            if (r.requestCode >= 0 && ownActivity(r.intent) == null) {
                // A system screen (e.g. screen-capture consent): the user accepts.
                System.out.println("android result OK for " + r.intent);
                shadowOf(host).receiveResult(r.intent, Activity.RESULT_OK, new Intent());
            }
        }
    }

    private static Class<? extends Activity> ownActivity(Intent intent) {
        return ownClass(intent, Activity.class);
    }

    /** The class the intent names, when it is here and a T; else null. */
    private static <T> Class<? extends T> ownClass(Intent intent, Class<T> type) {
        ComponentName c = intent.getComponent();
        try {
            return c == null ? null : Class.forName(c.getClassName()).asSubclass(type);
        } catch (ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    private void printNativeLog() throws Exception {
        if (nativeLog.length() <= nativeLogRead) {
            return;
        }
        try (RandomAccessFile f = new RandomAccessFile(nativeLog, "r")) {
            byte[] b = new byte[(int) (f.length() - nativeLogRead)];
            f.seek(nativeLogRead);
            f.readFully(b);
            String text = new String(b, StandardCharsets.UTF_8);
            int end = text.lastIndexOf('\n') + 1;
            nativeLogRead += text.substring(0, end).getBytes(StandardCharsets.UTF_8).length;
            for (String l : text.substring(0, end).split("\n")) {
                System.out.println("native  " + l);
            }
        }
    }

    private static MethodChannel.Result reply(String method) {
        return new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                System.out.println("reply   " + method + " success " + show(result));
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                System.out.println("reply   " + method + " error " + errorCode + " " + errorMessage);
            }

            @Override
            public void notImplemented() {
                System.out.println("reply   " + method + " notImplemented");
            }
        };
    }

    /** org.json values -> what StandardMessageCodec hands to Java. */
    private static Object codec(Object v) throws Exception {
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                list.add(codec(a.get(i)));
            }
            return list;
        }
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            if (o.length() == 1 && o.has("Uint8List")) {
                JSONArray a = o.getJSONArray("Uint8List");
                byte[] bytes = new byte[a.length()];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) a.getInt(i);
                }
                return bytes;
            }
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String k = keys.next();
                map.put(k, codec(o.get(k)));
            }
            return map;
        }
        return v == JSONObject.NULL ? null : v;
    }

    private static String show(Object o) {
        if (o instanceof String) {
            return JSONObject.quote((String) o);
        }
        if (o instanceof byte[]) {
            return "Uint8List(" + ((byte[]) o).length + ")";
        }
        StringJoiner j;
        if (o instanceof Map) {
            j = new StringJoiner(", ", "{", "}");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                j.add(show(e.getKey()) + ": " + show(e.getValue()));
            }
        } else if (o instanceof Collection) {
            j = new StringJoiner(", ", "[", "]");
            for (Object x : (Collection<?>) o) {
                j.add(show(x));
            }
        } else {
            return String.valueOf(o);
        }
        return j.toString();
    }

    /** Plays FlutterActivity: the plugin's activity, handing its activity results to the plugin's listeners. */
    public static class HostActivity extends Activity implements ActivityPluginBinding {
        private final List<PluginRegistry.ActivityResultListener> listeners = new ArrayList<>();

        @Override
        public Activity getActivity() {
            return this;
        }

        @Override
        public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
            listeners.add(listener);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            for (PluginRegistry.ActivityResultListener l : listeners) {
                if (l.onActivityResult(requestCode, resultCode, data)) {
                    return;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
