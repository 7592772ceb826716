package com.evralia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

/** Both data-binding mappers: every layout they list inflates through its binding; a wrong or missing tag is refused. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    @Test
    public void everyLayoutInflatesThroughItsBindingAndTagsAreChecked() throws Exception {
        // the screen's views expect to live in a DesktopActivity
        DesktopActivity context = Robolectric.buildActivity(DesktopActivity.class).get();
        LayoutInflater inflater = LayoutInflater.from(context);
        int count = 0;
        for (DataBinderMapper mapper : new DataBinderMapper[]{
                new com.evralia.sdk.DataBinderMapperImpl(), new com.ray.customkey.DataBinderMapperImpl()}) {
            for (Map.Entry<String, Integer> e : layouts(mapper).entrySet()) {
                String tag = e.getKey();
                int layout = e.getValue();
                assertEquals(tag, layout, mapper.getLayoutId(tag));
                ViewDataBinding b = DataBindingUtil.inflate(inflater, layout, new FrameLayout(context), false);
                assertNotNull(tag, b);
                assertTrue(tag, b.getClass().getSimpleName().endsWith("BindingImpl"));
                View root = inflater.inflate(layout, new FrameLayout(context), false);
                root.setTag(tag.replace("_0", "_1"));
                try {
                    mapper.getDataBinder(null, root, layout);
                    fail("wrong tag taken for " + tag);
                } catch (IllegalArgumentException expected) {
                }
                root.setTag(null);
                try {
                    mapper.getDataBinder(null, root, layout);
                    fail("no tag taken for " + tag);
                } catch (RuntimeException expected) {
                }
                count++;
            }
            assertNull(mapper.getDataBinder(null, new View(context), R.layout.view_ray_stream));
            assertEquals(0, mapper.getLayoutId("layout/nothing_0"));
        }
        assertEquals(35, count);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Integer> layouts(DataBinderMapper mapper) throws Exception {
        Class<?> c = Class.forName(mapper.getClass().getName() + "$InnerLayoutIdLookup");
        Field f = c.getDeclaredField("sKeys");
        f.setAccessible(true);
        return (Map<String, Integer>) f.get(null);
    }
}
