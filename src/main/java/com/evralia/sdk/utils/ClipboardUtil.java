/*
 * Sends clipboard text to the remote connection through the native ConnectJniUtil bridge,
 * debounced on the supplied Handler. Each call cancels any pending read and schedules a new one
 * 500 ms later, so a burst of calls produces one send. The read takes the text of the first clip
 * item and skips it when it equals the last text sent. sendNewClipText clears that memory first,
 * so identical text is sent again.
 */
package com.evralia.sdk.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.welrarex.core.log.L;

public class ClipboardUtil {
    private final ClipboardManager clipboard;
    private final Handler mHandler;
    /**
     * Last text sent; an empty value disables the repeat check.
     */
    private String laseString;

    public ClipboardUtil(Activity activity, Handler mHandler) {
        this.mHandler = mHandler;
        clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void sendClipText() {
        if (clipboard != null) {
            mHandler.removeCallbacks(runnable);
            // Debounce: calls at 0 ms and 300 ms give a single read at 800 ms.
            mHandler.postDelayed(runnable, 500);
        }
    }

    public void sendNewClipText() {
        if (clipboard != null) {
            laseString = "";
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 500);
        }
    }

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (clipboard != null) {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0) {
                    CharSequence text = clip.getItemAt(0).getText();
                        if(text!=null&&!TextUtils.isEmpty(text)){
                            String string = text.toString();
                            if (!TextUtils.isEmpty(laseString)){
                                if (laseString.equals(string)) return;
                            }
                            laseString = string;
                            // Encodes with the default charset; the byte count is passed along
                            // with the array.
                            byte[] bytes = string.getBytes();
                            L.i2("剪切板", "发送剪切板数据=" + bytes.length);
                            ConnectJniUtil.sendClipText(bytes, bytes.length);
                        }
                }
            }
        }
    };
}
