package com.example.evralia_sdk_flutter;

import android.os.SystemClock;

import com.welrarex.core.log.L;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A Java bridge to the native file-transfer library. It keeps a map from task ID to native connect
 * ID, and the native side calls back into its private methods.
 */
public class EvraLiaRayFile {
    static {
        // This runs before any native method here can be called; without the library, every native
        // call fails to link.
        System.loadLibrary("evraliaAll");
    }

    final String TAG = "EvraLiaRayFile";

    public int rayFilePort;
    private EvraliaRayFileListener evraliaRayFileListener;
    public boolean isOpenRayFilePage = false;
    public long captureHandle;
    public int capturePort;
    public String mSdnId = "";

    public native void init(String appName, boolean vnp);

    public void init() {
        // The no-argument form always passes the loopback address and true.
        init("127.0.0.1", true);
    }

    public native void initLocalInfo(String sdnId, String account, String password);

    public native void destroyServer();

    public native int initServer();

    public native void intLocalProxyPort(int port, int rayFilePort, int capturePort);

    public native void connect(int port, int localProxyPort, int remoteProxyPort);

    public native void disconnect();

    public native void list(String path);

    private native void setMaxSpeed(int maxSpeed);

    private native void setClientMaxSpeed(long connectId, int maxSpeed);

    /**
     * This map is static and concurrent, so it is shared by every instance and filled from worker
     * threads. Keys are caller task IDs and values are native connect IDs.
     */
    public static final Map<Integer, Long> connectMap = new ConcurrentHashMap<>();

    /**
     * 设置所用上传下载任务的最大传输速度
     * @param maxSpeed 最大传输速度
     */
    public synchronized void setAllMaxSpeed(int maxSpeed) {
        // The global limit is set first, then pushed to each live connection, so running tasks
        // pick up the new speed as well as future ones.
        setMaxSpeed(maxSpeed);
        Iterator<Integer> iterator = connectMap.keySet().iterator();
        while(iterator.hasNext()) {
            int id = iterator.next();
            Long connectId = connectMap.get(id);
            if (connectId != null) {
                L.i(TAG, " setAllMaxSpeed id=" + id + " connectId=" + connectId + " maxSpeed=" + maxSpeed);
                setClientMaxSpeed(connectId, maxSpeed);
            }
        }
    }

    private native long download(int transId, String fileName, String localPath, String remotePath);

    public void downloadMethod(int transId, String fileName, String localPath, String remotePath) {
        // The native download call runs off the calling thread, and the map is filled only once
        // that call returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reusing a task ID tears down the earlier transfer first, so one ID never maps to
                // two native connections.
                if (connectMap.containsKey(transId)) {
                    cancelTask(transId);
                }
                long connectId = download(transId, fileName, localPath, remotePath);

                L.i(TAG, " downloadMethod connectId=" + connectId + " id=" + transId);
                // A put after a cancel leaves only the newest connect ID stored for this task ID.
                connectMap.put(transId, Long.valueOf(connectId));
            }
        }).start();
    }

    private native long upload(int transId, String fileName, String localPath, String remotePath);

    public void uploadMethod(int transId, String fileName, String localPath, String remotePath) {
        // This mirrors downloadMethod: any earlier task with the same ID is cancelled, then the
        // returned connect ID is recorded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (connectMap.containsKey(transId)) {
                    cancelTask(transId);
                }
                long connectId = upload(transId, fileName, localPath, remotePath);

                L.i(TAG, " uploadMethod connectId=" + connectId + " id=" + transId);
                connectMap.put(transId, Long.valueOf(connectId));
            }
        }).start();
    }

    private native void destroy(long connectId);

    public synchronized void cancelTask(int tansId) {
        // The ID -1 acts as a wildcard that cancels every task.
        if (tansId == -1) {
            cancelAllTask();
            return;
        }
        Map<Integer, Long> map = connectMap;
        Long connectId = map.get(tansId);
        L.i(TAG, " cancelTask connectId=" + connectId + " id=" + tansId);
        if (connectId != null) {
            destroy(connectId);
        }
        L.i(TAG, " cancelTask remove id=" + tansId);
        // The entry is removed even when no connect ID was stored, so cancelling an unknown ID
        // does nothing harmful.
        map.remove(tansId);
    }

    public synchronized void cancelAllTask() {
        Iterator<Integer> iterator = connectMap.keySet().iterator();
        while(iterator.hasNext()) {
            int id = iterator.next();
            Long connectId = connectMap.get(id);
            if (connectId != null) {
                L.i(TAG, " cancelAllTask id=" + id + " connectId=" + connectId);
                destroy(connectId);
            }
        }
        // The map is cleared only after every stored connection has been passed to destroy.
        connectMap.clear();
        L.i(TAG, " -----cancelAllTask end----- ");
    }

    /**
     * 释放共享库中的资源
     */
    public synchronized void destroy() {
        L.i(TAG, " -----destroy----- ");
        // Tasks are cancelled before disconnecting, so each native connection is released while
        // the session still exists.
        cancelAllTask();
        disconnect();
    }

    public native void reconnect();

    /**
     * 用户发起的断开连接回调此函数
     */
    private void onUserDisconnectCallback() {
        L.i(TAG, " onUserDisconnectCallback ");
        if (evraliaRayFileListener != null) {
            evraliaRayFileListener.onUserDisconnectCallback();
        }
    }

    private void onConnectedCallback(boolean result) {
        L.i(TAG, " onConnectedCallback result=" + result);
        if (evraliaRayFileListener != null) {
            evraliaRayFileListener.connectResult(result);
        }
    }

    /**
     * fileList must not be null, because Arrays.asList on null throws before the listener is
     * reached.
     */
    private void onListCallback(String path, int errorCode, EvraLiaRayFileBean[] fileList) {
        L.i(TAG, " onListCallback path=" + path + ", errorCode=" + errorCode + ", fileList=" + Arrays.asList(fileList));
        if (evraliaRayFileListener != null) {
            evraliaRayFileListener.onListResult(path, errorCode, fileList);
        }
    }

    private void onLoadResultCallback(long connectId, int transId, String fileName, boolean isDownload, int errorCode) {
        L.i(TAG, " onLoadResultCallback name=" + fileName + ", isDownload=" + isDownload + ", errorCode=" + errorCode + " connectId=" + connectId + " id=" + transId);
        if (evraliaRayFileListener != null) {
            evraliaRayFileListener.onLoadResultCallback(connectId, transId, fileName, isDownload, errorCode);
        }
        // The delay lets the result callback finish before the task's native connection is
        // destroyed and its map entry removed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(100);
                cancelTask(transId);
            }
        }).start();
    }

    private void onLoadProgressChangedCallback(long connectId, int transId, String fileName, boolean isDownload, long successCount, long failedCount, long fileMax, long sizePos, long sizeMax, boolean is_find_end, long speed) {
        if (evraliaRayFileListener != null) {
            evraliaRayFileListener.onLoadProgressChangedCallback(connectId, transId, fileName, isDownload, successCount, failedCount, fileMax, sizePos, sizeMax, is_find_end, speed);
        }
    }

    public void setEvraliaRayFileListener(EvraliaRayFileListener evraliaRayFileListener) {
        this.evraliaRayFileListener = evraliaRayFileListener;
    }

    public interface EvraliaRayFileListener {
        void onUserDisconnectCallback();

        void connectResult(boolean result);

        void onListResult(String path, int error, EvraLiaRayFileBean[] fileList);

        void onLoadProgressChangedCallback(long connectId, int id, String fileName, boolean isDownload, long successCount, long failedCount,
                                           long fileMax, long sizePos, long sizeMax, boolean is_find_end, long speed);

        void onLoadResultCallback(long connectId, int id, String fileName, boolean isDownload, int error);
    }
}
