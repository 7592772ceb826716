package com.evralia.sdk;

import static com.evralia.sdk.DesktopSession.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.evralia.sdk.view.virtual.VirtualMouseView;
import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.view.event.TouchEventView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Mouse and touch on a connected Windows desktop, read from what reaches the native side. */
@RunWith(RobolectricTestRunner.class)
public class MouseTouchJobTest {
    private static final String MOVE = "QdpBigger.RayStreamSendMouseMove(", BUTTON = "QdpBigger.RayStreamSendMouseButton(";
    private static final String WHEEL_UP = "QdpBigger.RayStreamSendMouseWheel(1)";
    private DesktopSession s;

    @Test
    public void pointerModeGesturesCursorAndToolBar() {
        Map<String, Object> args = DesktopSession.args(DesktopSession.WINDOWS, DesktopSession.POINTER);
        args.put("userConnectSettings", "{\"interactionMode\":1,\"pointerToolData\":[1,4,5,7,8,9,10],\"touchToolData\":[1,2,3]}");
        s = DesktopSession.open(args);
        TouchEventView view = s.showPicture();
        // a tap clicks where the drawn cursor is
        assertEquals(Arrays.asList(BUTTON + "true, 1)", BUTTON + "false, 1)"), sent(() -> tap(view, 100, 100)));
        // a drag moves the cursor by the finger's way, and the remote cursor to the same point
        int x = view.mMouseX, y = view.mMouseY;
        List<String> moved = sent(() -> {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200));
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 170));
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 160, 170));
        });
        assertEquals(x - 40, view.mMouseX);
        assertEquals(y - 30, view.mMouseY);
        assertEquals(Arrays.asList(MOVE + view.calTouchSizeX(x - 40) + ", " + view.calTouchSizeY(y - 30) + ", 0, 0, 0, 0)"), moved);
        // two fingers moving up scroll up
        assertEquals(Arrays.asList(WHEEL_UP), sent(() -> {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 300));
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 300, 200, 300));
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 250, 200, 250));
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 250, 200, 250));
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 250));
        }));
        // the remote cursor image (hot spot 2, 2) is drawn at the cursor, scaled by the cursor size 2
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ConnectJniUtil.setShowMouseImage(png.toByteArray(), png.size(), 8, 8, 2, 2, 2, 2, 1, true);
        s.host.loop(50);
        View cursor = view.findViewWithTag("showMouseImage");
        assertEquals(View.VISIBLE, cursor.getVisibility());
        assertEquals(view.mMouseX - 4, cursor.getX(), 0);
        assertEquals(16, cursor.getLayoutParams().width);

        // the floating tool bar: mouse buttons, copy, paste, sound, lock, wheel, keyboard
        assertEquals(Arrays.asList(BUTTON + "true, 1)", BUTTON + "false, 1)"), clicked(R.id.left_mouse));
        assertEquals(Arrays.asList(BUTTON + "true, 3)", BUTTON + "false, 3)"), clicked(R.id.right_mouse));
        String ctrl = "QdpBigger.RayStreamSendKeyboard(%s, false, %s, false, false, %d, true, false, false)";
        assertEquals(Arrays.asList(String.format(ctrl, true, true, 67), String.format(ctrl, false, false, 67)), clicked(R.id.item_2));
        assertEquals(Arrays.asList(String.format(ctrl, true, true, 86), String.format(ctrl, false, false, 86)), clicked(R.id.item_3));
        boolean sound = RayConfig.isPlayAudio;
        clicked(R.id.item_4);
        assertEquals(!sound, RayConfig.isPlayAudio);
        clicked(R.id.item_5);
        assertEquals(Arrays.asList("123456789"), s.host.sent("lock"));
        clicked(R.id.item_6);
        View wheel = tool(R.id.virtual_mouse_scroller);
        for (int i = 0; i < 20 && wheel.getWidth() == 0; i++) {
            s.host.loop(50);
        }
        assertEquals(View.VISIBLE, wheel.getVisibility());
        View wheelArea = (View) wheel.getParent();
        float cx = wheel.getLeft() + wheel.getWidth() / 2f, r = wheel.getHeight() / 2f - 5, cy = wheel.getTop() + 5 + r;
        List<String> wheeled = sent(() -> {
            wheelArea.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx, cy - r));
            for (int i = 0; i <= 4; i++) { // a quarter turn from the top to the left: up
                double a = i * Math.PI / 8;
                wheelArea.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, (float) (cx - r * Math.sin(a)), (float) (cy - r * Math.cos(a))));
            }
            wheelArea.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx - r, cy));
        });
        assertEquals(Arrays.asList(WHEEL_UP, WHEEL_UP), wheeled);
        assertEquals(View.GONE, wheelArea.getVisibility());
        clicked(R.id.item_1);
        assertEquals(View.VISIBLE, s.activity.findViewById(R.id.keyboard_top_menu).getVisibility());
    }

    @Test
    public void touchModeClicksAtTheFingerAndVirtualMouse() {
        s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.TOUCH);
        TouchEventView view = s.showPicture();
        String at = MOVE + view.calTouchSizeX(100) + ", " + view.calTouchSizeY(120) + ", 0, 0, 0, 0)";
        assertEquals(Arrays.asList(at, BUTTON + "true, 1)", at, BUTTON + "false, 1)"), sent(() -> tap(view, 100, 120)));
        // two spreading fingers zoom the picture in
        int width = view.mouseViewEdge.width();
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 160, 150));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 160, 150, 160, 330));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 150 - 15 * i, 160, 330 + 15 * i));
        }
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 160, 30, 160, 450));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 160, 30));
        assertTrue(view.mouseViewEdge.width() + " after zoom", view.mouseViewEdge.width() > width * 5 / 4);
        // the tool bar's mouse tool shows the virtual mouse, whose buttons click
        clicked(R.id.item_2);
        VirtualMouseView mouse = VirtualMouseView.getInstance();
        assertEquals(View.VISIBLE, mouse.getVisibility());
        s.host.readNativeLog();
        tap(mouse, 5, mouse.getHeight() / 2f);
        tap(mouse, mouse.getWidth() - 5, mouse.getHeight() / 2f);
        List<String> clicks = s.host.readNativeLog();
        clicks.removeIf(l -> !l.startsWith(BUTTON));
        assertEquals(Arrays.asList(BUTTON + "true, 1)", BUTTON + "false, 1)", BUTTON + "true, 3)", BUTTON + "false, 3)"), clicks);
    }

    /** Taps a tool bar button; what then reached the native side, but the cursor's moves. */
    private List<String> clicked(int id) {
        s.host.readNativeLog();
        tap(tool(id), 5, 5);
        s.host.loop(300);
        List<String> lines = s.host.readNativeLog();
        lines.removeIf(l -> l.startsWith(MOVE));
        return lines;
    }

    private View tool(int id) {
        return s.activity.getScreenToolView().findViewById(id);
    }

    private static void tap(View v, float x, float y) {
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
    }

    /** What reached the native side while r ran. */
    private List<String> sent(Runnable r) {
        s.host.readNativeLog();
        r.run();
        return s.host.readNativeLog();
    }
}
