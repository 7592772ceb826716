package com.evralia.sdk.oaid;

import android.content.Context;

import com.bun.miitmdid.core.InfoCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Reads the OAID through the MSA SDK and hands the bare id to the updater ("" when the SDK can't give one).
 */
public class DemoHelper implements IIdentifierListener {
    private final AppIdsUpdater appIdsUpdater;
    private boolean isSupported;
    private boolean isLimited;

    public DemoHelper(AppIdsUpdater appIdsUpdater, String lib) {
        System.loadLibrary(lib);
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, false, this);
        // On the two OK codes the SDK calls onSupport itself; on an error it never will.
        if (code != InfoCode.INIT_INFO_RESULT_OK && code != InfoCode.INIT_INFO_RESULT_DELAY) {
            onSupport(null);
        }
    }

    @Override
    public void onSupport(IdSupplier supplier) {
        isSupported = supplier != null && supplier.isSupported();
        isLimited = supplier != null && supplier.isLimited();
        appIdsUpdater.onIdsValid(supplier == null ? "" : supplier.getOAID());
    }

    public boolean getIsSupported() {
        return isSupported;
    }

    public boolean getIsLimited() {
        return isLimited;
    }

    public boolean getIsSupportRequestOAIDPermission() {
        return MdidSdkHelper.isSupportRequestOAIDPermission();
    }

    public void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        MdidSdkHelper.requestOAIDPermission(context, listener);
    }

    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }
}
