package com.example.evralia_sdk_flutter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The start: plays the Flutter app that hosts the plugin (not a test; surefire leaves it out of the normal run).
 * mvn -q test -Dtest=FlutterHostExample -Dsurefire.failIfNoSpecifiedTests=false -Dcalls=FILE [-Dwait=SECONDS]
 * Each line of FILE is `method` or `method <JSON arguments>` (# starts a comment); the JSON becomes what
 * Flutter's codec delivers (ArrayList, HashMap, Integer or Long, Double, String, Boolean; {"Uint8List": [..]}
 * gives a byte[]). Prints each reply, every call the plugin makes to Flutter (the Dart side answers
 * notImplemented), the activities and services it starts (run as Android would) and the native stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterHostExample {
    @Test
    public void run() throws Exception {
        FlutterTestHost host = new FlutterTestHost(System.out::println);
        host.echoNative = true;
        host.loop(500);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            int sp = line.indexOf(' ');
            String method = sp < 0 ? line : line.substring(0, sp);
            Object args = sp < 0 ? null : codec(new JSONTokener(line.substring(sp + 1)).nextValue());
            System.out.println("call    " + line);
            host.call(method, args, 500);
        }
        host.loop(Long.getLong("wait", 2) * 1000);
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
}
