package com.evralia.sdk.view.virtual;

import static com.evralia.sdk.DesktopSession.touch;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.example.evralia_sdk_flutter.FlutterTestHost;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The scroll wheel: a step per turn of about 24 degrees, counter-clockwise up; Windows gets +-1, other hosts -+120. */
@RunWith(RobolectricTestRunner.class)
public class ScrollWheelRuleTest {
    private static final String WHEEL = "QdpBigger.RayStreamSendMouseWheel(";

    @Test
    public void turnsGiveWheelSteps() {
        FlutterTestHost host = new FlutterTestHost(s -> { });
        RayConfig.serverType = ServerType.WIN;
        // quarter turns between the top (0) and the left (a quarter, counter-clockwise)
        assertEquals(Arrays.asList(WHEEL + "1)", WHEEL + "1)"), turn(host, 0, 1));
        assertEquals(Arrays.asList(WHEEL + "-1)", WHEEL + "-1)"), turn(host, 1, 0));
        RayConfig.serverType = ServerType.MAC;
        assertEquals(Arrays.asList(WHEEL + "-120)", WHEEL + "-120)"), turn(host, 0, 1));
    }

    /** Turns the wheel's ball in four moves from one angle to another (in quarter turns counter-clockwise from the top). */
    private static List<String> turn(FlutterTestHost host, int from, int to) {
        VirtualMouseScroller wheel = new VirtualMouseScroller(RuntimeEnvironment.getApplication());
        wheel.layout(0, 0, 120, 120);
        host.readNativeLog();
        wheel.sendMotionEvent(touch(MotionEvent.ACTION_DOWN, 60, 5), 0, 0);
        for (int i = 0; i <= 4; i++) {
            double a = (from * 4 + (to - from) * i) * Math.PI / 8;
            wheel.sendMotionEvent(touch(MotionEvent.ACTION_MOVE, (float) (60 - 55 * Math.sin(a)), (float) (60 - 55 * Math.cos(a))), 0, 0);
        }
        wheel.sendMotionEvent(touch(MotionEvent.ACTION_UP, 60, 60), 0, 0);
        return host.readNativeLog();
    }
}
