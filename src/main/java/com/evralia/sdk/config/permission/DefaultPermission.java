/*
 * Ignores the permission map, so memberType stays -1 and the configs stay unset.
 */
package com.evralia.sdk.config.permission;

import java.util.Map;

public class DefaultPermission extends BasePlatformPermission {

    @Override
    public void initData(Map<String, Object> permMap) {
        //不读取平台权限，保持默认值
    }
}
