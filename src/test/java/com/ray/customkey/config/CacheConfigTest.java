package com.ray.customkey.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ray.customkey.view.bean.SchemeBean;
import com.welrarex.core.cache.SP;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Key schemes: the first start, a DIY scheme saved as current, and both read back by the next init. */
@RunWith(RobolectricTestRunner.class)
public class CacheConfigTest {
    @Test
    public void schemesAreSavedAndReadBack() {
        Context c = RuntimeEnvironment.getApplication();
        SP.init(c);
        SP.save(CacheConfig.CacheKey.key_schme_diy_list, "");
        SP.save(CacheConfig.CacheKey.key_current_schme, "");
        CacheConfig.init(c);
        // first start: ten built-in schemes, the gamepad one current and stored at once
        assertEquals(10, CacheConfig.schemeList.size());
        assertSame(CacheConfig.schemeList.get(0), CacheConfig.currentScheme);
        assertTrue(CacheConfig.currentScheme.mIsGameHandles && CacheConfig.currentScheme.isDefault);
        assertTrue(SP.getString(CacheConfig.CacheKey.key_current_schme).contains("\"mIsGameHandles\":true"));
        // the shown keys end with the game menu key
        List<ScreenKeyBean> shown = CacheConfig.getShowKeys();
        assertEquals(CacheConfig.currentScheme.screenKeyBeans.size() + 1, shown.size());
        assertEquals(-1, shown.get(shown.size() - 1).keyCode);

        SchemeBean diy = new SchemeBean();
        diy.name = "Mine";
        diy.customId = 42;
        diy.screenKeyBeans = new ArrayList<>();
        CacheConfig.schemeDiyList.add(diy);
        // the editor saves an edited copy as current: it must land in the DIY entry with the same id
        SchemeBean edited = new SchemeBean();
        edited.copy(diy);
        edited.name = "Renamed";
        ScreenKeyBean f1 = new ScreenKeyBean();
        f1.showName = "F1";
        f1.keyCode = 112;
        f1.xPercent = 0.5;
        f1.clickMode = ScreenKeyBean.KEY_MODE_CLICK_TO_HOLD;
        f1.viewClassName = "com.ray.customkey.key.KeyView";
        edited.screenKeyBeans = new ArrayList<>();
        edited.screenKeyBeans.add(f1);
        CacheConfig.currentScheme = edited;
        CacheConfig.saveScheme();

        CacheConfig.init(c);
        assertEquals(1, CacheConfig.schemeDiyList.size());
        SchemeBean read = CacheConfig.schemeDiyList.get(0);
        assertEquals("Renamed", read.name);
        assertEquals(42, read.customId);
        ScreenKeyBean key = read.screenKeyBeans.get(0);
        assertEquals(112, key.keyCode);
        assertEquals(0.5, key.xPercent, 0);
        assertEquals(ScreenKeyBean.KEY_MODE_CLICK_TO_HOLD, key.clickMode);
        assertEquals("com.ray.customkey.key.KeyView", key.viewClassName);
        assertEquals("Renamed", CacheConfig.currentScheme.name);
        assertFalse(CacheConfig.currentScheme.isDefault);

        // a built-in scheme made current is stored as current but never written into the DIY list
        CacheConfig.currentScheme = CacheConfig.schemeList.get(3);
        CacheConfig.saveScheme();
        CacheConfig.init(c);
        assertEquals(CacheConfig.schemeList.get(3).name, CacheConfig.currentScheme.name);
        assertEquals(CacheConfig.ID_LEAGUE_OF_LEGENDS, CacheConfig.currentScheme.schemeId);
        assertEquals(1, CacheConfig.schemeDiyList.size());
        assertEquals("Renamed", CacheConfig.schemeDiyList.get(0).name);
    }
}
