// Stand-in for the MSA OAID SDK's com.bun.miitmdid.core.InfoCode (not served here): InitSdk's answers.
package com.bun.miitmdid.core;

public final class InfoCode {
    public static final int INIT_INFO_RESULT_OK = 1008641;
    public static final int INIT_INFO_RESULT_DELAY = 1008642;
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private InfoCode() {
    }
}
