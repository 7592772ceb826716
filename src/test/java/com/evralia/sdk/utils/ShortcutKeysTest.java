package com.evralia.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.evralia.sdk.KeyLog;
import com.evralia.sdk.bean.ShortcutsBean;
import com.example.evralia_sdk_flutter.FlutterTestHost;
import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The rules under the keyboard panels: key names -> codes, sticky modifiers and their masks, the shortcut store. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutKeysTest {
    /** Names sendMultiKey takes as modifier flags, not as keys. */
    private static final List<String> FLAGS = Arrays.asList("Command", "Cmd", "Alt", "Option", "Shift", "Ctrl",
            "Control", "Function", "Fn");

    private static FlutterTestHost host(ServerType type) {
        RayConfig.serverType = type;
        FlutterTestHost host = new FlutterTestHost(s -> { });
        ShortcutsSendUtil.resetDiyKey();
        ShortcutsSendUtil.sIsFnPress.setValue(false);
        ShortcutsSendUtil.sKeyDownEvent.reset();
        ConnectJniUtil.macCommandLock = false;
        KeyLog.read(host);
        return host;
    }

    private static void send(String... shortcuts) {
        for (String s : shortcuts) {
            ShortcutsSendUtil.sendKey(s);
        }
    }

    @Test
    public void everyOfferedKeyNameHasACode() {
        List<String> names = new ArrayList<>();
        for (ServerType type : new ServerType[]{ServerType.WIN, ServerType.MAC}) {
            RayConfig.serverType = type;
            ArrayList<String> keys = new ArrayList<>();
            Utils.INSTANCE.getVirtualKeyboardLeftList(keys);
            names.addAll(keys);
        }
        ArrayList<String> k = new ArrayList<>();
        Utils u = Utils.INSTANCE;
        u.getVirtualKeyboardWinRightList(k);
        names.addAll(k);
        u.getVirtualKeyboardWinRightProtraitList(k);
        names.addAll(k);
        u.getVirtualKeyboardMacRightList(k);
        names.addAll(k);
        u.getVirtualKeyboardMacRightProtraitList(k);
        names.addAll(k);
        names.removeAll(Collections.singleton("null")); // empty cells
        List<ShortcutsBean> beans = new ArrayList<>();
        ShortcutsUtils.getWinCustomKeyList(beans);
        ShortcutsUtils.getMacCustomKeyList(beans);
        ShortcutsUtils.getWinOperationList(beans);
        ShortcutsUtils.getMacOperationList(beans);
        ShortcutsUtils.resetShortsCuts(ServerType.WIN);
        ShortcutsUtils.resetShortsCuts(ServerType.MAC);
        beans.addAll(ShortcutsUtils.getDiyKeyList(ServerType.WIN));
        beans.addAll(ShortcutsUtils.getDiyKeyList(ServerType.MAC));
        for (ShortcutsBean b : beans) {
            // the "input" cell types its own key; restart and shutdown are operations sent to Flutter by name
            if (!b.getShortcuts().isEmpty() && !Arrays.asList("DeviceRestart", "Shutdown").contains(b.getShortcuts())) {
                for (String part : b.getShortcuts().split("\\+")) {
                    if (!FLAGS.contains(part)) {
                        names.add(part);
                    }
                }
            }
        }
        for (String name : names) {
            assertNotEquals(name, 0, KeyCodeUtils.INSTANCE.getKeyCode(name));
        }
        assertEquals(44, KeyCodeUtils.INSTANCE.getKeyCode("PrtScr"));
    }

    @Test
    public void stickyModifiersAndCombinationsOnWindows() {
        FlutterTestHost host = host(ServerType.WIN);
        send("Ctrl", "Shift", "Ctrl");
        // a tapped modifier stays down and joins the mask of the next; tapped again it goes up
        assertEquals(Arrays.asList("W+162C", "W+160SC", "W-162S"), KeyLog.read(host));
        // a combination releases the sticky modifiers and carries its own for its down events only
        send("Alt+F4");
        assertEquals(Arrays.asList("W-160", "W+115A", "W-115"), KeyLog.read(host));
        assertFalse(ShortcutsSendUtil.sIsShiftPress.getValue());
        send("Shift", "Win");
        ShortcutsSendUtil.resetDiyKey();
        assertEquals(Arrays.asList("W+160S", "W+91", "W-160", "W-91"), KeyLog.read(host));
        // a "+" where a key is expected is the plus key (as the add screen joins keys); Win is a key of its own
        send("Ctrl++", "+", "++A", "Win+Shift+S");
        assertEquals(Arrays.asList("W+187C", "W-187", "W+187", "W-187", "W+187", "W+65", "W-187", "W-65",
                "W+91S", "W+83S", "W-91", "W-83"), KeyLog.read(host));
    }

    @Test
    public void commandAndFnOnMac() {
        FlutterTestHost host = host(ServerType.MAC);
        // Command is a lock read by every key sent while it is on
        send("Command", "Fn", "Fn");
        assertEquals(Arrays.asList("M+55M", "M+63MF", "M-63M"), KeyLog.read(host));
        ShortcutsSendUtil.resetDiyKey();
        assertEquals(Collections.singletonList("M-55"), KeyLog.read(host));
        send("Control+Left+Function", "Option", "Option");
        assertEquals(Arrays.asList("M+123CF", "M-123", "M+58A", "M-58"), KeyLog.read(host));
    }

    @Test
    public void shortcutListsLoadFromAndSaveToFlutter() {
        FlutterTestHost host = host(ServerType.WIN);
        host.dartAnswers.put("getShortcutKeyConfiguration", "Copy:::::Ctrl,*,*,C&&&===---Paste:::::Ctrl,*,*,V");
        ShortcutsUtils.getDataFromFlutter();
        host.loop(50);
        List<ShortcutsBean> stored = Arrays.asList(new ShortcutsBean("Ctrl+C", "Copy", 0, false), new ShortcutsBean("Ctrl+V", "Paste", 0, false));
        assertEquals(stored, ShortcutsUtils.getDiyKeyList(ServerType.WIN));
        assertEquals(stored, ShortcutsUtils.getDiyKeyList(ServerType.MAC));

        List<ShortcutsBean> mac = Collections.singletonList(new ShortcutsBean("Command+Q", "Quit", 1, false));
        ShortcutsUtils.setDiyKeyList(mac, ServerType.MAC);
        ShortcutsUtils.saveData();
        host.loop(50);
        List<Object> saved = host.sent("saveShortcutKeyConfiguration");
        assertEquals(2, saved.size());
        assertEquals(1, ((Map<?, ?>) saved.get(0)).get("remoteType"));
        assertEquals(2, ((Map<?, ?>) saved.get(1)).get("remoteType"));
        // what was saved loads back as it was
        host.dartAnswers.put("getShortcutKeyConfiguration", ((Map<?, ?>) saved.get(1)).get("json"));
        ShortcutsUtils.getDataFromFlutter();
        host.loop(50);
        assertEquals(mac, ShortcutsUtils.getDiyKeyList(ServerType.WIN));
        assertEquals(mac, ShortcutsUtils.getDiyKeyList(ServerType.MAC));

        // a single saved entry reads like one of many; a blank configuration gives the defaults once, however often
        host.dartAnswers.put("getShortcutKeyConfiguration", "Copy:::::Ctrl,*,*,C");
        ShortcutsUtils.getDataFromFlutter();
        host.loop(50);
        assertEquals(stored.subList(0, 1), ShortcutsUtils.getDiyKeyList(ServerType.WIN));
        host.dartAnswers.put("getShortcutKeyConfiguration", "");
        ShortcutsUtils.getDataFromFlutter();
        host.loop(50);
        List<ShortcutsBean> defaults = ShortcutsUtils.getDiyKeyList(ServerType.WIN);
        ShortcutsUtils.getDataFromFlutter();
        host.loop(50);
        assertEquals(defaults, ShortcutsUtils.getDiyKeyList(ServerType.WIN));
    }
}
