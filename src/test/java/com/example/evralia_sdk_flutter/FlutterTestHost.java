package com.example.evralia_sdk_flutter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.function.Consumer;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * Plays the Flutter app around the real plugin (for the start example and the tests): attaches
 * EvraliaSdkFlutterPlugin to the engine stand-in and to a host activity, sends calls, records the calls the plugin
 * makes to Flutter, launches the activities and runs the services the plugin starts as Android would, answers a
 * system screen's result request with OK, and reads the native stand-in's log.
 */
public class FlutterTestHost {
    public static final String CHANNEL = "evralia_sdk_flutter";

    public final DartMessenger messenger = new DartMessenger();
    public final Application app = RuntimeEnvironment.getApplication();
    public final HostActivity host;
    public final EvraliaSdkFlutterPlugin plugin = new EvraliaSdkFlutterPlugin();
    /** Every call the plugin made to Flutter, in order. */
    public final List<MethodCall> toFlutter = new ArrayList<>();
    /** How the Dart side answers a call: method -> success value; methods not here answer notImplemented. */
    public final Map<String, Object> dartAnswers = new HashMap<>();
    /** The data a system screen returns with its OK (e.g. the screen-capture consent). */
    public Intent systemResult = consent();
    /** Activities launched for the plugin, newest last. */
    public final List<Activity> launched = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private final Consumer<String> out;
    /** Hands the native stand-in's new log lines to the output while the looper runs. */
    public boolean echoNative;
    private final File nativeLog;
    private long nativeLogRead;
    private int serviceStarts;
    private final Set<SurfaceHolder> surfaces = new HashSet<>();

    public FlutterTestHost(Consumer<String> out) {
        this.out = out;
        try {
            if (System.getProperty("evralia.stub.log") == null) {
                File f = File.createTempFile("evralia-stub", ".log");
                f.deleteOnExit();
                System.setProperty("evralia.stub.log", f.getPath());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        nativeLog = new File(System.getProperty("evralia.stub.log"));
        nativeLogRead = nativeLog.length();
        messenger.setDartHandler((call, result) -> {
            toFlutter.add(call);
            out.accept("flutter " + call.method + " " + Show.of(call.arguments));
            if (dartAnswers.containsKey(call.method)) {
                result.success(dartAnswers.get(call.method));
            } else {
                result.notImplemented();
            }
        });
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, messenger));
        plugin.onAttachedToActivity(host);
    }

    /** Sends one call and runs the main looper for {@code millis}; returns the reply (null kind if none came). */
    public Reply call(String method, Object arguments, long millis) {
        Reply reply = new Reply(method, out);
        messenger.callPlugin(CHANNEL, new MethodCall(method, arguments), reply);
        loop(millis);
        return reply;
    }

    /** The arguments of the calls the plugin made to Flutter under this name, in order. */
    public List<Object> sent(String method) {
        List<Object> args = new ArrayList<>();
        for (MethodCall c : toFlutter) {
            if (c.method.equals(method)) {
                args.add(c.arguments);
            }
        }
        return args;
    }

    /**
     * Runs the main looper (and its clock) along with real time, launching what gets started; both advance by at
     * least {@code millis}, however slow the machine.
     */
    public void loop(long millis) {
        long end = System.currentTimeMillis() + millis;
        long clock = 0;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            clock += 10;
            launchStarted();
            for (ActivityController<? extends Activity> c : controllers) {
                Activity a = c.get();
                if (a.isDestroyed()) {
                    continue;
                }
                surfaces(a.getWindow().getDecorView(), a.isFinishing());
                if (a.isFinishing()) {
                    out.accept("android finish " + a.getClass().getName());
                    c.close();
                }
            }
            if (echoNative) {
                for (String l : readNativeLog()) {
                    out.accept("native  " + l);
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end || clock < millis);
    }

    /** The lines the native stand-in wrote since the last read. */
    public List<String> readNativeLog() {
        List<String> lines = new ArrayList<>();
        if (nativeLog.length() <= nativeLogRead) {
            return lines;
        }
        try (RandomAccessFile f = new RandomAccessFile(nativeLog, "r")) {
            byte[] b = new byte[(int) (f.length() - nativeLogRead)];
            f.seek(nativeLogRead);
            f.readFully(b);
            int end = b.length;
            while (end > 0 && b[end - 1] != '\n') {
                end--;
            }
            nativeLogRead += end;
            for (String l : new String(b, 0, end, StandardCharsets.UTF_8).split("\n")) {
                if (!l.isEmpty()) {
                    lines.add(l);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return lines;
    }

    /** The newest launched activity of this class, or null. */
    public <T extends Activity> T launched(Class<T> cls) {
        for (int i = launched.size() - 1; i >= 0; i--) {
            if (cls.isInstance(launched.get(i))) {
                return cls.cast(launched.get(i));
            }
        }
        return null;
    }

    /**
     * Plays the window manager: a shown SurfaceView with a listener gets its surface once (created, then sized);
     * when its activity finishes, the surface is destroyed.
     */
    private void surfaces(View v, boolean destroy) {
        if (v instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder h = ((ShadowSurfaceView) Shadow.extract(v)).getFakeSurfaceHolder();
            if (destroy ? surfaces.remove(h) : v.isShown() && !h.getCallbacks().isEmpty() && surfaces.add(h)) {
                for (SurfaceHolder.Callback c : new ArrayList<>(h.getCallbacks())) {
                    if (destroy) {
                        c.surfaceDestroyed(h);
                    } else {
                        c.surfaceCreated(h);
                    }
                }
                if (!destroy) {
                    h.emitSurfaceChanged(PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                surfaces(((ViewGroup) v).getChildAt(i), destroy);
            }
        }
    }

    private void launchStarted() {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, i); // handed out newest first
        }
        for (Activity a : launched) {
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                started.add(i);
            }
        }
        for (Intent intent : started) {
            Class<? extends Activity> cls = ownClass(intent, Activity.class);
            out.accept("android " + (cls != null ? "launch " : "start (not here) ") + intent);
            if (cls != null) {
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
                launched.add(c.get());
                controllers.add(c);
                c.setup();
            }
        }
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> cls = ownClass(i, Service.class);
            out.accept("android " + (cls != null ? "start service " : "start (not here) ") + i);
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
            out.accept("android stop service " + i);
            ServiceController<? extends Service> s = services.remove(i.getComponent());
            if (s != null) {
                s.destroy();
            }
        }
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.close(); // Android destroys a finished activity
            }
        }
        ShadowActivity.IntentForResult r;
        while ((r = shadowOf(host).getNextStartedActivityForResult()) != null) {
            if (r.requestCode >= 0 && ownClass(r.intent, Activity.class) == null) {
                // A system screen (e.g. screen-capture consent): the user accepts.
                out.accept("android result OK for " + r.intent);
                shadowOf(host).receiveResult(r.intent, Activity.RESULT_OK, systemResult);
            }
        }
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

    /** The screen-capture consent as the system hands it back: a projection token whose stop is reported to the projection. */
    public static Intent consent() {
        Binder token = new Binder();
        IMediaProjectionCallback[] callback = new IMediaProjectionCallback[1];
        token.attachInterface((IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "asBinder":
                            return token;
                        case "start":
                            callback[0] = (IMediaProjectionCallback) a[0];
                            return null;
                        case "stop":
                            callback[0].onStop();
                            return null;
                    }
                    return m.getReturnType() == boolean.class ? true : m.getReturnType() == int.class ? 0 : null;
                }), IMediaProjection.class.getName());
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        return new Intent().putExtras(extras);
    }

    /** A call's reply, as the Dart side gets it. */
    public static class Reply implements MethodChannel.Result {
        private final String method;
        private final Consumer<String> out;
    /** Hands the native stand-in's new log lines to the output while the looper runs. */
    public boolean echoNative;
        /** "success", "error" or "notImplemented"; null while no reply came. */
        public String kind;
        public Object value;
        public String errorCode;

        Reply(String method, Consumer<String> out) {
            this.method = method;
            this.out = out;
        }

        @Override
        public void success(Object result) {
            kind = "success";
            value = result;
            out.accept("reply   " + method + " success " + Show.of(result));
        }

        @Override
        public void error(String code, String message, Object details) {
            kind = "error";
            errorCode = code;
            value = message;
            out.accept("reply   " + method + " error " + code + " " + message);
        }

        @Override
        public void notImplemented() {
            kind = "notImplemented";
            out.accept("reply   " + method + " notImplemented");
        }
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

    /** A value as Flutter's side would show it. */
    public static final class Show {
        public static String of(Object o) {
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
                    j.add(of(e.getKey()) + ": " + of(e.getValue()));
                }
            } else if (o instanceof Collection) {
                j = new StringJoiner(", ", "[", "]");
                for (Object x : (Collection<?>) o) {
                    j.add(of(x));
                }
            } else {
                return String.valueOf(o);
            }
            return j.toString();
        }
    }
}
