/*
 * Loads the msaoaidsec native library and reads device ids through DemoHelper, passing the given
 * updater along. init must run first, since it sets the context and helper that onIdsValid uses.
 * onIdsValid asks for the OAID permission only when the helper reports the device as supported,
 * limited and able to request it, and on a grant it reads the ids again.
 */
package com.evralia.sdk.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;

import java.util.List;

public class OaidUtil {

    public static final String TAG ="OaidUtil";
    String lib = "msaoaidsec";

    Context mContext;
    DemoHelper demoHelper;

    /**
     * Loads the same library that init loads, without creating a helper.
     */
    public static void loadLib() {
        System.loadLibrary("msaoaidsec");
    }

    public void init(Context context, DemoHelper.AppIdsUpdater appIdsUpdater) {
        System.loadLibrary("msaoaidsec");
        mContext = context;
        demoHelper = new DemoHelper(appIdsUpdater, lib);
        demoHelper.getDeviceIds(mContext);

    }

    public void onIdsValid(String oaid){
        requestOaidPermission();
    }

    private String getSdkVersionInfo() {
        return String.format("OAID SDK Test\nVersion: %s (%d)",
                MdidSdkHelper.SDK_VERSION, MdidSdkHelper.SDK_VERSION_CODE);
    }

    //OAID需要检测权限
    private void requestOaidPermission() {
        if (demoHelper.getIsSupported()) {
            if (demoHelper.getIsLimited()) {
                // 检测当前设备是否可以使用工信部提供的方式进行权限申请
                if (demoHelper.getIsSupportRequestOAIDPermission()) {
                    // 检测通过后再进行权限申请
                    demoHelper.requestOAIDPermission(mContext, new IPermissionCallbackListener() {
                        //进入该分支说明已获得权限，本次可正常获取OAID
                        @Override
                        public void onGranted(String[] grantedPermissions) {
                            // The read goes through the same helper and updater that init set up,
                            // so the new ids arrive there.
                            demoHelper.getDeviceIds(mContext);
                        }

                        //进入该分支说明本次拒绝了权限申请，但是用户并没有选择“拒绝时不再提示”
                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                        }

                        //进入该分支说明本次拒绝了权限申请，但是用户选择了“拒绝时不再提示”
                        @Override
                        public void onAskAgain(List<String> shouldAskAgainPermissions) {
                        }
                    });
                }
            }
        }
    }
}
