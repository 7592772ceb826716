// Stand-in for the Flutter engine's messenger (io.flutter.embedding.engine.dart.DartMessenger; the engine is not
// served here). It joins the host that plays the Dart side with the plugin: callPlugin delivers a host call to
// the handler the plugin's channel set, send hands the plugin's invokeMethod to the Dart-side handler.
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartMessenger implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private MethodChannel.MethodCallHandler dartHandler;

    /** The Dart side: gets every call the plugin makes, with its channel name dropped. */
    public void setDartHandler(MethodChannel.MethodCallHandler dartHandler) {
        this.dartHandler = dartHandler;
    }

    /** A call from the Dart side; like the engine, a handler's RuntimeException becomes an error reply. */
    public void callPlugin(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(call, reply);
        } catch (RuntimeException e) {
            reply.error("error", e.getMessage(), null);
        }
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        if (dartHandler == null) {
            if (reply != null) {
                reply.notImplemented();
            }
            return;
        }
        dartHandler.onMethodCall(call, reply != null ? reply : new MethodChannel.Result() {
            @Override
            public void success(Object result) {
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void notImplemented() {
            }
        });
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
