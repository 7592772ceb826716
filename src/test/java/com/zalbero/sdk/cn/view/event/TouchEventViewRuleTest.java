package com.zalbero.sdk.cn.view.event;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.StreamConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TouchEventView: view points -> remote input points over the laid-out picture, the soft keyboard's lift, the cursor's bounds. */
@RunWith(RobolectricTestRunner.class)
public class TouchEventViewRuleTest {
    @Test
    public void viewPointsMapOntoThePicture() {
        RayConfig.inputWidth = 1920;
        RayConfig.inputHeight = 1080;
        StreamConfig.moveIsDragImage = false;
        // a 1000x550 view showing the picture at 800x450, 100 from the left and 50 from the top
        FrameLayout picture = new FrameLayout(RuntimeEnvironment.getApplication());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(800, 450);
        lp.leftMargin = 100;
        lp.topMargin = 50;
        picture.setLayoutParams(lp);
        TouchEventView view = new TouchEventView(RuntimeEnvironment.getApplication());
        view.setStreamView(picture);
        view.layout(0, 0, 1000, 550);
        view.setViewSize(800, 450, 100, 50);
        view.resetBottomLoc();
        assertEquals(new Rect(100, 50, 900, 500), view.mouseViewEdge);
        assertEquals(0, view.calTouchSizeX(100));
        assertEquals(960, view.calTouchSizeX(500));
        assertEquals(1080, view.calTouchSizeY(500));
        // the cursor starts in the middle and stays on the picture
        assertEquals(500, view.mMouseX);
        view.onMove(false, null, -40, 600, 0, 0, false);
        assertEquals(100, view.mMouseX);
        assertEquals(499, view.mMouseY);
        // the soft keyboard lifts the picture by 100: the same remote point is now 100 higher
        view.setBottomOffsetY(100);
        assertEquals(new Rect(100, -50, 900, 400), view.mouseViewEdge);
        assertEquals(540, view.calTouchSizeY(175));
        assertEquals(-100, picture.getTranslationY(), 0);
    }
}
