package com.evralia.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.evralia.sdk.R;
import com.example.evralia_sdk_flutter.FlutterTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

/** The battery guide, its vendor pages and its settings jump. */
@RunWith(RobolectricTestRunner.class)
public class LowPowerJobTest {

    @Test
    public void batteryGuide() {
        ShadowBuild.setManufacturer("HUAWEI");
        List<String> out = new ArrayList<>();
        FlutterTestHost host = new FlutterTestHost(out::add);
        host.call("goLowPowerPage", null, 300);
        LowPowerActivity page = host.launched(LowPowerActivity.class);
        ViewPager pager = page.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // The first Huawei step's image is narrowed by dp_40 on both sides.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) pager.getChildAt(0)
                .findViewById(R.id.low_power_step_image).getLayoutParams();
        assertEquals(page.getResources().getDimensionPixelSize(R.dimen.dp_40), lp.getMarginStart());
        pager.setCurrentItem(3);
        assertTrue(page.findViewById(R.id.page_indicator_4).isSelected());
        page.findViewById(R.id.go_setting).performClick();
        host.loop(100);
        assertTrue(out.get(out.size() - 1).contains("act=" + Settings.ACTION_SETTINGS + " "));
    }

    /** Vendors without their own pages: fewer indicators, or straight to the app's settings and closed. */
    @Test
    public void otherVendors() {
        ShadowBuild.setManufacturer("Xiaomi");
        FlutterTestHost host = new FlutterTestHost(s -> {});
        host.call("goLowPowerPage", null, 300);
        LowPowerActivity page = host.launched(LowPowerActivity.class);
        assertEquals(View.GONE, page.findViewById(R.id.page_indicator_3).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.page_indicator_4).getVisibility());

        ShadowBuild.setManufacturer("google");
        List<String> out = new ArrayList<>();
        host = new FlutterTestHost(out::add);
        host.call("goLowPowerPage", null, 300);
        host.loop(50); // what the page started while it opened
        assertTrue(host.launched(LowPowerActivity.class).isDestroyed());
        assertTrue(String.join("\n", out).contains("act=" + Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " dat=package:"));
    }
}
