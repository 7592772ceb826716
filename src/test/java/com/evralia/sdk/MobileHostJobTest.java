package com.evralia.sdk;

import static com.evralia.sdk.DesktopSession.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evralia.sdk.view.menu.QualityView;
import com.zalbero.sdk.cn.view.event.TouchEventView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

/** An Android host gets touches and the Back/Home/Recents keys; the phone-host menu sets quality, shows the network, stops. */
@RunWith(RobolectricTestRunner.class)
public class MobileHostJobTest {
    @Test
    public void androidHostKeysAndMobileMenu() throws Exception {
        DesktopSession s = DesktopSession.open(DesktopSession.ANDROID, DesktopSession.TOUCH);
        TouchEventView view = s.showPicture();
        s.host.readNativeLog();
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 120));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 120));
        String at = view.calTouchSizeX(100) + ", " + view.calTouchSizeY(120) + ")";
        assertEquals(Arrays.asList("QdpBigger.sendTouchEvent(0, 0, " + at, "QdpBigger.sendTouchEvent(0, 1, " + at), s.host.readNativeLog());
        // Back, Home and Recents: key down (0) then up (1)
        for (int id : new int[]{R.id.android_controlled_back_iv, R.id.android_controlled_home_iv, R.id.android_controlledtask_menu_iv}) {
            s.activity.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("QdpBigger.mobileSendKeyboard(4, 0, 0)", "QdpBigger.mobileSendKeyboard(4, 1, 0)",
                "QdpBigger.mobileSendKeyboard(3, 0, 0)", "QdpBigger.mobileSendKeyboard(3, 1, 0)",
                "QdpBigger.mobileSendKeyboard(187, 0, 0)", "QdpBigger.mobileSendKeyboard(187, 1, 0)"), s.host.readNativeLog());

        View menu = s.activity.findViewById(R.id.mobile_main_menu_layout);
        int shown = menu.getVisibility();
        s.activity.findViewById(R.id.mobile_menu).performClick();
        assertTrue(shown != menu.getVisibility());
        // quality: the popup's first row (1 Mbps) goes to the remote side
        s.activity.findViewById(R.id.mobile_quality_layout).performClick();
        s.host.loop(100);
        Field quality = DesktopActivity.class.getDeclaredField("mQualityView");
        quality.setAccessible(true);
        RecyclerView rows = ((QualityView) quality.get(s.activity)).mView.findViewById(R.id.recycler_view);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        s.host.loop(300);
        assertTrue(s.host.readNativeLog().contains("QdpBigger.sendVideoSettings(30, 1000)"));
        // network: the connection panel shows
        s.activity.findViewById(R.id.mobile_network_iv).performClick();
        assertEquals(View.VISIBLE, s.activity.findViewById(R.id.mobile_network_check_iv).getVisibility());
        assertEquals(View.VISIBLE, s.activity.findViewById(R.id.connect_state_layout).getVisibility());
        // stop: confirmed, the session ends
        s.activity.findViewById(R.id.mobile_stop_link_iv).performClick();
        s.host.loop(100);
        s.activity.getWindow().getDecorView().findViewById(R.id.confirm_button).performClick();
        s.host.loop(100);
        assertTrue(s.activity.isFinishing());
    }
}
