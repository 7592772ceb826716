package com.zalbero.sdk.cn.view.event;

import static com.evralia.sdk.DesktopSession.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;
import com.zalbero.sdk.cn.config.StreamConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** TouchHelper's gestures -> mouse buttons and wheel, with the session's settings (long press = right button). */
@RunWith(RobolectricTestRunner.class)
public class TouchHelperRuleTest {
    private static final int SECOND = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    private final List<String> got = new ArrayList<>();
    private TouchHelper helper;

    @Before
    public void setUp() {
        RayConfig.serverType = ServerType.WIN;
        RayConfig.mouseLongDownIsRight = true;
        RayConfig.isTouchType = false;
        StreamConfig.doubleScaleView = true;
        StreamConfig.doubleSlidingToScroll = true;
        helper = new TouchHelper(RuntimeEnvironment.getApplication());
        helper.setTouchListener(new TouchHelper.TouchListener() {
            public void onTouchMove(MotionEvent e, boolean isDownLong, int x, int y) {
                got.add("move " + x + "," + y);
            }
            public void onTouchLeftClick(int x, int y, boolean down) {
                got.add("left " + x + "," + y + " " + down);
            }
            public void onTouchMiddleClick(int x, int y, boolean down) {
                got.add("middle " + down);
            }
            public void onTouchRightClick(boolean down) {
                got.add("right " + down);
            }
            public void onTouchScroll(boolean isUp) {
                got.add("scroll " + (isUp ? "up" : "down"));
            }
            public void onDoubleScale(int x, int y, float value) {
                got.add("scale");
            }
            public void onDown(float x, float y) {
            }
            public void onUp(float x, float y) {
            }
        });
    }

    @Test
    public void tapClicksLeftAndTwoFingerTapOnlyRight() {
        helper.handleTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
        helper.handleTouchEvent(touch(MotionEvent.ACTION_UP, 103, 202));
        assertEquals(Arrays.asList("left 100,200 true", "left 100,200 false"), got);
        got.clear();
        helper.handleTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
        helper.handleTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | SECOND, 100, 200, 200, 200));
        helper.handleTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | SECOND, 100, 200, 200, 200));
        helper.handleTouchEvent(touch(MotionEvent.ACTION_UP, 100, 200));
        assertEquals(Arrays.asList("right true", "right false"), got);
    }

    @Test
    public void holdingClicksRightAndInTouchModeLeftFirst() {
        helper.handleTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(Arrays.asList(), got);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList("right true", "right false"), got);
        got.clear();
        RayConfig.isTouchType = true;
        helper.handleTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 60));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(Arrays.asList("left 50,60 true", "left 50,60 false", "right true", "right false"), got);
    }

    @Test
    public void twoFingersMovingTogetherScroll() throws InterruptedException {
        helper.handleTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 300));
        helper.handleTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | SECOND, 100, 300, 200, 300));
        helper.handleTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 250, 200, 250));
        assertEquals(Arrays.asList("scroll up"), got);
        Thread.sleep(10); // steps closer than 5 ms are dropped
        helper.handleTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 300));
        helper.handleTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | SECOND, 100, 300, 200, 300));
        helper.handleTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 350, 200, 350));
        assertEquals(Arrays.asList("scroll up", "scroll down"), got);
    }
}
