package com.evralia.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evralia.sdk.R;
import com.evralia.sdk.bean.ShortcutsBean;
import com.evralia.sdk.ui.shortcutsadd.ShortcutsAddActivity;
import com.evralia.sdk.utils.ShortcutsUtils;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shortcut settings screen (list, drag, delete, Win/Mac, reset) and the add screen's choices. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutKeySettingsTest {

    private static ShortcutsBean key(String keys, String name) {
        return new ShortcutsBean(keys, name, 0, false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<String> shown(RecyclerView rv) {
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.layout_desktop_shortcutkey_item_tv)).getText().toString());
        }
        return names;
    }

    private static void tap(RecyclerView rv, int position) {
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static SwipeMenuView menu(View v) {
        if (v instanceof SwipeMenuView && ((ViewGroup) v).getChildCount() > 0) {
            return (SwipeMenuView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SwipeMenuView m = menu(((ViewGroup) v).getChildAt(i));
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void listDragDeleteHostSwitchAndReset() {
        RayConfig.serverType = ServerType.WIN;
        ShortcutsUtils.setDiyKeyList(Arrays.asList(key("Ctrl+C", "Copy"), key("Ctrl+V", ""), key("Win+D", "Desk")), ServerType.WIN);
        ShortcutsUtils.setDiyKeyList(Arrays.asList(key("Cmd+Q", "")), ServerType.MAC);
        ShortcutKeySettingsActivity a = Robolectric.buildActivity(ShortcutKeySettingsActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Copy", "Ctrl+V", "Desk"), shown(rv));

        // drag the first row onto the second, then delete the (new) first row with its swipe menu
        DefaultItemTouchHelper drag = null;
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof DefaultItemTouchHelper) {
                drag = (DefaultItemTouchHelper) rv.getItemDecorationAt(i);
            }
        }
        drag.getOnItemMoveListener().onItemMove(rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(1));
        assertEquals(Arrays.asList("Ctrl+V", "Copy", "Desk"), shown(rv));
        menu(rv.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        assertEquals(Arrays.asList("Copy", "Desk"), shown(rv));
        assertEquals(Arrays.asList(key("Ctrl+C", "Copy"), key("Win+D", "Desk")), ShortcutsUtils.getDiyKeyList(ServerType.WIN));

        // the Mac tab shows and edits the Mac list
        a.findViewById(R.id.type_mac).performClick();
        assertEquals(Arrays.asList("Cmd+Q"), shown(rv));
        a.findViewById(R.id.evralia_desktop_reset_default_tv).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(R.id.confirm_button).performClick();
        idle();
        assertEquals(17, rv.getAdapter().getItemCount());
        assertEquals(key("Option", ""), ShortcutsUtils.getDiyKeyList(ServerType.MAC).get(0));
        assertEquals(2, ShortcutsUtils.getDiyKeyList(ServerType.WIN).size());

        // add goes to the add screen for the chosen host
        a.findViewById(R.id.add).performClick();
        Intent add = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ShortcutsAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(ServerType.MAC.ordinal(), add.getIntExtra("currentServerType", -1));
    }

    @Test
    public void addScreenBuildsAKeyCombinationOrPicksAnOperation() {
        ShortcutsUtils.setDiyKeyList(new ArrayList<>(), ServerType.WIN);
        Intent intent = new Intent().putExtra("currentServerType", ServerType.WIN.ordinal());
        ShortcutsAddActivity a = Robolectric.buildActivity(ShortcutsAddActivity.class, intent).setup().get();
        RecyclerView keys = a.findViewById(R.id.key_recycler_view);
        // Ctrl, Alt, Win chosen, Alt taken out again, then a typed key from the input cell
        for (int p : new int[]{0, 1, 2, 1}) {
            tap(keys, p);
        }
        int input = keys.getAdapter().getItemCount() - 1;
        ((EditText) keys.findViewHolderForAdapterPosition(input).itemView.findViewById(R.id.input_key_edit_text)).setText("e");
        a.findViewById(R.id.confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(new ShortcutsBean("Ctrl+Win+e", "", 0, true), ShortcutsUtils.getDiyKeyList(ServerType.WIN).get(0));

        // an operation replaces the choice and brings its name
        a = Robolectric.buildActivity(ShortcutsAddActivity.class, intent).setup().get();
        a.findViewById(R.id.type_operation).performClick();
        keys = a.findViewById(R.id.key_recycler_view);
        tap(keys, 0);
        tap(keys, 1);
        a.findViewById(R.id.confirm).performClick();
        assertEquals(new ShortcutsBean("Ctrl+V", a.getString(R.string.paste), 1, false), ShortcutsUtils.getDiyKeyList(ServerType.WIN).get(0));
        assertEquals(2, ShortcutsUtils.getDiyKeyList(ServerType.WIN).size());
    }
}
