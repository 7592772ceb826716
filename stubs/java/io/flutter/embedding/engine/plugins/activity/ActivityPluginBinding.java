// Stand-in for the Flutter engine's io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding (the engine
// is not served here). The host activity implements it and hands its onActivityResult to the listeners.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

import io.flutter.plugin.common.PluginRegistry;

public interface ActivityPluginBinding {
    Activity getActivity();

    void addActivityResultListener(PluginRegistry.ActivityResultListener listener);
}
