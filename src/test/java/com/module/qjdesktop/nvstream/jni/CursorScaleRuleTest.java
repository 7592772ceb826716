package com.module.qjdesktop.nvstream.jni;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The remote cursor's hot spot is scaled by the cursor size (1.5 stays 1.5) on both cursor formats. */
@RunWith(RobolectricTestRunner.class)
public class CursorScaleRuleTest {
    @Test
    public void hotSpotScalesWithCursorSize() {
        List<String> got = new ArrayList<>();
        NvConnectionListener before = ConnectJniUtil.connectionListener;
        ConnectJniUtil.connectionListener = new NvConnectionListener() {
            public void getMouseBitmap(Bitmap b, int x, int y, boolean update, boolean show, boolean isNew) {
                got.add(x + "," + y + " " + show + " " + isNew);
            }
            public void connectionFail(String message, int error) {
            }
            public void connectionSuccess() {
            }
            public void reConnectioning() {
            }
            public void loginOtherDevices() {
            }
        };
        try {
            RayConfig.mouseScaleValue = 1.5f;
            RayConfig.serverType = ServerType.MAC; // a PNG cursor
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            ConnectJniUtil.setShowMouseImage(png.toByteArray(), png.size(), 8, 8, 0, 0, 11, 20, 1, true);
            RayConfig.serverType = ServerType.WIN; // a Windows bitmap cursor, here one that can't be read: the last image stays
            ConnectJniUtil.setShowMouseImage(new byte[4], 4, 8, 8, 0, 0, 11, 20, 2, false);
            assertEquals(Arrays.asList("16,30 true true", "16,30 false false"), got);
        } finally {
            ConnectJniUtil.connectionListener = before;
        }
    }
}
