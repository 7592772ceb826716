/*
 * Watches USB attach and detach broadcasts and shows a toast when the affected device's name
 * contains "mouse", ignoring case. init must run before destroy. It keeps the context that is used
 * both for the toasts and for unregistering, and it registers the receiver for the two USB
 * actions. A private helper separately scans the current input devices for a mouse.
 */
package com.zalbero.sdk.cn.hard.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.input.InputManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.InputDevice;

import com.welrarex.core.log.L;
import com.welrarex.core.views.util.ToastUtil;

public class UsbUtil {

    private final String TAG = "usb";
    private InputManager mIm;
    private Context mContext;

    /**
     * Takes the device from the intent extra. When it is absent, usbDevice stays null and neither
     * case shows a toast.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            L.i(TAG, "=== action=" + action);
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            String usbDevice = null;
            if (device != null) {
                usbDevice = device.getDeviceName();
                L.i(TAG, "===usb设备=" + usbDevice);
            } else {
                L.i(TAG, "===device=null");
            }

            switch (action) {
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    if (usbDevice != null) {
                        // Matching is by substring on the lowercased name, so "USB-Mouse" and
                        // "mymouse" both match.
                        if(usbDevice.toLowerCase().contains("mouse")){
                            L.i(TAG, "已连接 usb设备=" + usbDevice);
                            ToastUtil.showToast(mContext,"usb连接鼠标");
                        }
                    }
                    break;
                case UsbManager.ACTION_USB_DEVICE_DETACHED:
                    if (usbDevice != null) {
                        if(usbDevice.toLowerCase().contains("mouse")){
                            L.i(TAG, "断开连接 usb设备=" + usbDevice);
                            ToastUtil.showToast(mContext,"usb断开鼠标");
                        }
                    }
                    break;
            }
        }
    };


    public void init(Context context) {
        mContext = context;
        mIm = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // The receiver stays registered until destroy unregisters it through the context stored
        // here.
        context.registerReceiver(broadcastReceiver, usbFilter);
    }

    /**
     * Returns true at the first non-virtual input device whose lowercased name contains "mouse",
     * skipping ids whose lookup returns null. Returns false if none match, including when there
     * are no device ids.
     */
    private boolean useMouse() {
        int[] deviceIds = InputDevice.getDeviceIds();
        for (int i = 0; i < deviceIds.length; i++) {
            InputDevice device = InputDevice.getDevice(deviceIds[i]);
            if (device == null || device.isVirtual()) {
                continue;
            }

            String deviceName = device.getName().toLowerCase();
            if (deviceName.contains("mouse")) {
                return true;
            }
        }
        return false;
    }

    public void destroy() {
        // Skips unregistering if init never ran, since no receiver was registered then.
        if (mContext != null) {
            mContext.unregisterReceiver(broadcastReceiver);
        }
    }

}
