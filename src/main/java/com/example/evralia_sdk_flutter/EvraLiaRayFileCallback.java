package com.example.evralia_sdk_flutter;

import com.alibaba.fastjson.JSON;
import com.welrarex.core.log.L;
import com.welrarex.core.util.NativeToFlutter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Forwards each native file event to Flutter as a named call with a map argument.
 */
public class EvraLiaRayFileCallback implements EvraLiaRayFile.EvraliaRayFileListener {

    private final String TAG = "EvraLiaRayFileCallback";

    @Override
    public void onUserDisconnectCallback() {
        L.i(TAG, "--- onUserDisconnectCallback --- ");
        Map<String, Object> map = new HashMap<>();
        // The map is sent empty because this event carries no data.
        NativeToFlutter.get().callFlutter("onUserDisconnectCallback", map);
    }

    @Override
    public void connectResult(boolean result) {
        L.i(TAG, "--- connectResult --- ");
        Map<String, Object> map = new HashMap<>();
        map.put("success", result);
        NativeToFlutter.get().callFlutter("rayFileConnectResult", map);
    }

    @Override
    public void onListResult(String path, int errorCode, EvraLiaRayFileBean[] fileList) {
        // The file list is sent as a JSON string instead of a structured list; a null array throws
        // here.
        String json = JSON.toJSONString(new ArrayList<>(Arrays.asList(fileList)));
        L.i(TAG, "onListResult path=" + path + " errorCode=" + errorCode + " json=" + json);
        Map<String, Object> map = new HashMap<>();
        // An error code of 0 means success; any other value is passed on alongside success set to
        // false.
        map.put("success", (errorCode == 0));
        map.put("errorCode", errorCode);
        map.put("path", path);
        map.put("fileList", json);
        NativeToFlutter.get().callFlutter("rayFileOnListResult", map);
    }

    @Override
    public void onLoadResultCallback(long connectId, int id, String name, boolean isDownload, int error) {
        L.i(TAG, "--- onLoadResultCallback --- ");
        Map<String, Object> map = new HashMap<>();
        map.put("success", (error == 0));
        map.put("errorCode", error);
        map.put("name", name);
        map.put("id", id);
        // The direction flag selects the method name, so Flutter gets separate upload and download
        // result channels.
        NativeToFlutter.get().callFlutter(isDownload ? "rayFileDownloadResult" : "rayFileUploadResult", map);
    }

    @Override
    public void onLoadProgressChangedCallback(long connectId, int id, String name, boolean isDownload, long successCount, long failedCount, long fileMax, long sizePos, long sizeMax, boolean is_find_end, long speed) {
        Map<String, Object> map = new HashMap<>();
        map.put("success_count", successCount);
        map.put("failed_count", failedCount);
        map.put("file_max", fileMax);
        map.put("size_pos", sizePos);
        map.put("size_max", sizeMax);
        map.put("is_find_end", is_find_end);
        map.put("speed", speed);
        map.put("name", name);
        map.put("id", id);
        // The keys use snake_case to match the names that Flutter reads for progress.
        NativeToFlutter.get().callFlutter(isDownload ? "rayFileDownloadProgressChanged" : "rayFileUploadProgressChanged", map);
    }
}
