package com.ray.customkey;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evralia.sdk.DesktopSession;
import com.welrarex.core.event.EventBusUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DesktopActivity pausing reaches the game-keyboard editor, which puts its key input away. */
@RunWith(RobolectricTestRunner.class)
public class PauseJoinTest {
    @Test
    public void pausingPutsTheEditorsKeyInputAway() {
        DesktopSession s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);
        View input = s.activity.findViewById(com.evralia.sdk.R.id.edit_key_root).findViewById(R.id.editText);
        EventBusUtil.post(-1118719, 300); // the soft keyboard came up over the editor
        s.host.loop(100);
        assertEquals(View.VISIBLE, input.getVisibility());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(s.activity);
        s.host.loop(100);
        assertEquals(View.GONE, input.getVisibility());
    }
}
