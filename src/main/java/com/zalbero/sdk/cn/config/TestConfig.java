/*
 * Holds a single static test flag, off by default.
 */
package com.zalbero.sdk.cn.config;

public class TestConfig {
    public static boolean testWriteVideoStream = false;//测试是否将视频流数据写入到本地
}
