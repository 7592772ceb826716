package com.evralia.sdk;

import static com.evralia.sdk.DesktopSession.touch;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import com.evralia.sdk.view.menu.ControlModeView;
import com.zalbero.sdk.cn.view.event.TouchEventView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Multi-touch mode from the control-mode panel forwards every finger until its exit button. */
@RunWith(RobolectricTestRunner.class)
public class MultiTouchJobTest {
    private static final int SECOND = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    private TouchEventView view;

    @Test
    public void multiTouchForwardsEveryFingerUntilExit() {
        DesktopSession s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.TOUCH);
        view = s.showPicture();
        ControlModeView controlMode = new ControlModeView(s.activity); // as the menu's control-mode item shows it
        controlMode.show(s.activity.findViewById(R.id.menu));
        s.host.loop(50);
        controlMode.mView.findViewById(R.id.multi_touch_entrance).performClick();
        s.host.loop(300);
        View panel = s.activity.findViewById(R.id.multi_touch_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        s.host.readNativeLog();
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 120));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | SECOND, 100, 120, 200, 220));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 120, 210, 230));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | SECOND, 100, 120, 210, 230));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 120));
        // every frame holds all fingers (numbered 1, 2), each down (0), moving (1) or lifted (2)
        assertEquals(Arrays.asList(frame("0", 100, 120), frame("1, 0", 100, 120, 200, 220),
                frame("1, 1", 100, 120, 210, 230), frame("1, 1", 100, 120, 210, 230), frame("1, 2", 100, 120, 210, 230),
                frame("1", 100, 120), frame("2", 100, 120)), s.host.readNativeLog());

        panel.findViewById(R.id.exit).performClick();
        s.host.loop(100);
        assertEquals(View.GONE, panel.getVisibility());
        s.host.readNativeLog();
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 120));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 120));
        List<String> after = s.host.readNativeLog();
        assertEquals(after.toString(), "QdpBigger.RayStreamSendMouseButton(false, 1)", after.get(after.size() - 1));
    }

    /** The native winTouch line for fingers at these view points. */
    private String frame(String actions, int... xy) {
        boolean two = xy.length > 2;
        String xs = view.calTouchSizeX(xy[0]) + (two ? ", " + view.calTouchSizeX(xy[2]) : "");
        String ys = view.calTouchSizeY(xy[1]) + (two ? ", " + view.calTouchSizeY(xy[3]) : "");
        String tens = two ? "10, 10" : "10";
        return "QdpBigger.winTouch(false, [" + actions + "], " + (two ? "2, [1, 2]" : "1, [1]") + ", [" + xs + "], [" + ys
                + "], [" + tens + "], [" + tens + "])";
    }
}
