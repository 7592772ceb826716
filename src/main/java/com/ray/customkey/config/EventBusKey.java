/*
 * Negative integer flags that tag event bus messages: game menu and handle background clicks,
 * pause, and soft keyboard height.
 */
package com.ray.customkey.config;

public class EventBusKey {

    //点击游戏按钮
    public static final int FLAG_CLICK_GAME_HANDLER_BG=-1118717;
    public static final int FLAG_CLICK_GAME_MENU=-1118720;

    public static final int FLAG_ON_PAUSE=-1118718;//置为停止状态


    //获取 软键盘高度
    public static final int FLAG_SHOW_SOFT_KEYBOARD_HEIGHT=-1118719;


}
