/*
 * Holds only public string constants that name connection-setting keys; the class has no state and
 * no methods, so each key is simply the exact string that readers and writers of a setting must
 * share.
 */
package com.evralia.sdk.bean;

public class ConnectSetting {
    public static final String IS_RAY_LINK = "isEvraLia";
    public static final String SKIP_DISCONNECT_CONFIRMATION_DIALOG = "skipDisconnectConfirmationDialog";
    public static final String LOCAL_PROXY_PORT = "localProxyPort";
    public static final String PRO_PORT = "proPort";
    public static final String USER_CONNECT_SETTINGS = "userConnectSettings";
    public static final String TYPE_INDEX = "typeIndex";
    public static final String PEER_DEVICE_CODE = "peerDeviceCode";
    public static final String PEER_HOST_NAME = "peerHostName";
    public static final String IS_PRIVACY_MODE_SUPPORTED = "isPrivacyModeSupported";
    public static final String TOKEN = "token";
    public static final String SDN_ID = "sdnId";
    public static final String IS_PRO_USER = "isProUser";
    public static final String HAS_DGC = "hasDGC";
    /**
     * Lower-case names here still hold fixed keys like the others; each value equals its own field
     * name.
     */
    public static final String serverEnv = "serverEnv";

    public static final String handle = "handle";
    public static final String INTERNAL_DATA = "internalData";

}
