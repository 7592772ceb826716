// Stand-in for the Flutter engine's io.flutter.plugin.common.BinaryMessenger (the engine is not served here).
// Messages are passed as objects (no codec): MethodChannel sends its calls and sets its handler through it.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sends a call to the other side of the channel; reply may be null. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);

    /** Sets (or with null clears) the handler for calls arriving on the channel. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
