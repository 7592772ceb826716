// Stand-in for the MSA OAID SDK's com.bun.miitmdid.interfaces.IPermissionCallbackListener (not served here).
package com.bun.miitmdid.interfaces;

import java.util.List;

public interface IPermissionCallbackListener {
    void onGranted(String[] grantedPermissions);

    void onDenied(List<String> deniedPermissions);

    void onAskAgain(List<String> shouldAskAgainPermissions);
}
