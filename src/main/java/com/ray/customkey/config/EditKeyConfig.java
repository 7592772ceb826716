/*
 * Supplies defaults for on-screen keys: the game menu key, key sizes as fractions of the root
 * view, and a string lookup. context is set by CacheConfig.init, and getGameKey reads
 * CacheConfig.currentScheme, so both need init to have run. Sizes depend on keyBoardType, and
 * types 10 and 40 get the larger wheel size.
 */
package com.ray.customkey.config;

import android.content.Context;

import com.zalbero.sdk.cn.bean.BaseKeyBean;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;

public class EditKeyConfig {

    public static Context context;


    //默认宽高按键百分比
    public static final double INIT_WIDTH=0.075;
    public static final double INIT_HEIGHT=0.125;



    /**
     * Builds a new menu key on each call. For default schemes its position moves by schemeId,
     * while other ids, the team-fight one included, keep x 0.024 and y 0.1.
     */
    public static ScreenKeyBean getGameKey(){
        ScreenKeyBean menu=new ScreenKeyBean();
        menu.schemeName="gameMenuKey";
        menu.keyBoardType=0;
        menu.keyBoardLocation=0;
        menu.showName="gameMenuKey";

        menu.keyCode=-1;
        menu.xPercent=0.024;
        menu.yPercent=0.1;
        menu.shapeType=0;
        menu.widthPercent=EditKeyConfig.INIT_WIDTH ;
        menu.heightPercent=EditKeyConfig.INIT_HEIGHT;

        menu.viewClassName="com.ray.customkey.key.GameMenuKeyView";

        if(CacheConfig.currentScheme.isDefault){
            // schemeId is cast to int so it can drive the switch.
            int key=(int)CacheConfig.currentScheme.schemeId;
            switch(key){
                case CacheConfig.ID_GENSHIN_IMPACT:
                    menu.xPercent=0.024;
                    menu.yPercent=0.04;
                    break;
                case CacheConfig.ID_LEAGUE_OF_LEGENDS:
                    //英雄联盟
                    menu.xPercent=0.04;
                    menu.yPercent=0.18;
                    break;
                case CacheConfig.ID_DUNGEON_AND_FIGHTER:
                    //地下城
                    menu.xPercent=0.04;
                    menu.yPercent=0.76;
                    break;
                case CacheConfig.ID_TEAN_FIGHT_TACTICS:
                    break;
            }
        }

        return menu;
    }


    /**
     * Throws if called before CacheConfig.init has set context.
     */
    public static String getStringName(int id){

        return context.getResources().getString(id);
    }


    public static final double TYPE_MAIN_WIDTH_PERCENT=0.06;
    public static final double TYPE_MAIN_HEIGHT_PERCENT=0.1;

    public static final double TYPE_WHEEL_WIDTH_PERCENT =0.151;
    public static final double TYPE_WHEEL_HEIGHT_PERCENT =0.267;



    //不同的键盘 需要有不同的按钮大小
    public static double getDefaultWidthPercent(BaseKeyBean bean){
        if(bean.keyBoardType==10
                || bean.keyBoardType==40){
            return TYPE_WHEEL_WIDTH_PERCENT;
        }
        return TYPE_MAIN_WIDTH_PERCENT;
    }
    public static double getDefaultHeightPercent(BaseKeyBean bean){
        if(bean.keyBoardType==10
                || bean.keyBoardType==40){
            return TYPE_WHEEL_HEIGHT_PERCENT;
        }
        return TYPE_MAIN_HEIGHT_PERCENT;
    }




    /**
     * Takes the smaller of the two pixel sizes. For example, rootWidth 1920 and rootHeight 1080
     * with a main type give min(115.2, 108), which is cast to 108.
     */
    public static int getDefaultRadius(ScreenKeyBean screenKeyBean){
        return  (int) Math.min(screenKeyBean.rootWidth* getDefaultWidthPercent(screenKeyBean),
                screenKeyBean.rootHeight*getDefaultHeightPercent(screenKeyBean));

    }


}
