/*
 * Holds the app's key-mapping schemes in static state and persists them through SP as fastjson
 * strings. init must run before anything else. It sets up SP and EditKeyConfig.context, rebuilds
 * the ten built-in schemes, reloads the user's own schemes, and restores or creates the current
 * scheme. getShowKeys then reads currentScheme to decide which on-screen keys to draw, and the
 * game menu key is always among them. saveScheme writes the current scheme back, copies it into
 * the matching user scheme, and then saves that list.
 */
package com.ray.customkey.config;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ray.customkey.R;
import com.ray.customkey.keys.CrossFireKeys;
import com.ray.customkey.keys.DNFKeys;
import com.ray.customkey.keys.LolKeys;
import com.ray.customkey.keys.MmoRPGKeys;
import com.ray.customkey.keys.PubgKeys;
import com.ray.customkey.keys.RacingKeys;
import com.ray.customkey.keys.TeamFightTacticsKeys;
import com.ray.customkey.keys.WuKongKeys;
import com.ray.customkey.keys.XBoxKeys;
import com.ray.customkey.keys.YuanShenKeys;
import com.ray.customkey.view.bean.SchemeBean;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;
import com.zalbero.sdk.cn.util.LogFastUtils;
import com.welrarex.core.cache.SP;
import com.welrarex.core.log.L;

import java.util.ArrayList;
import java.util.List;

public class CacheConfig {
    private static final String TAG="[editKeyConfig]";

    /**
     * Built-in schemes, rebuilt from resources and key classes on each init and never written to
     * SP.
     */
    public static final List<SchemeBean> schemeList = new ArrayList<>();
    /**
     * User-made schemes, restored from key_schme_diy_list in init and saved again by
     * saveSchemeList.
     */
    public static final List<SchemeBean> schemeDiyList = new ArrayList<>();
    /**
     * The scheme in use. It stays null until init runs, and getShowKeys, saveSchemeList and
     * EditKeyConfig.getGameKey dereference it without a check.
     */
    public static SchemeBean  currentScheme;

    public static class CacheKey{

        public static final String  key_is_first="key_is_first";
        public static final String  key_current_schme="key_current_schme";
        public static final String  key_schme_diy_list="key_schme_diy_list";
        public static final String  exit_edit_scheme_hint="exit_edit_scheme_hint";
    }

    /**
     * Values stored in SchemeBean.schemeId. EditKeyConfig.getGameKey switches on them to place the
     * menu key for default schemes.
     */
    public static final int ID_GENSHIN_IMPACT=0;  //原神
    public static final int ID_LEAGUE_OF_LEGENDS=1; //英雄联盟
    public static final int ID_DUNGEON_AND_FIGHTER=2;//地下城
    public static final int ID_TEAN_FIGHT_TACTICS=3;  //云顶
    public static final int ID_RACING=4;  //赛车
    public static final int ID_CROSS_FIRE=5;  //穿越火线
    public static final int ID_PUBG=6;//绝地求生
    public static final int ID_MMORPG=7; //综合技能
    public static final int ID_XBOX=8; //手柄
    public static final int ID_WU_KONG=9; //悟空

    public static void init(Context context){

        SP.init(context.getApplicationContext());

        EditKeyConfig.context=context.getApplicationContext();

        // Clearing first keeps a second init call from adding every scheme twice.
        schemeList.clear();
        schemeDiyList.clear();

        SchemeBean yuanshen=new SchemeBean(context.getString(R.string.yuanshen), YuanShenKeys.getKeys(),ID_GENSHIN_IMPACT);
        SchemeBean lol =new SchemeBean(context.getString(R.string.lol),LolKeys.getKeys(),ID_LEAGUE_OF_LEGENDS);
        SchemeBean dnf =new SchemeBean(context.getString(R.string.dnf),DNFKeys.getKeys(),ID_DUNGEON_AND_FIGHTER);
        SchemeBean tft =new SchemeBean(context.getString(R.string.teamfight_tactics),TeamFightTacticsKeys.getKeys(),ID_TEAN_FIGHT_TACTICS);
        SchemeBean race =new SchemeBean(context.getString(R.string.racing),RacingKeys.getKeys(),ID_RACING);
        SchemeBean cFire =new SchemeBean(context.getString(R.string.cross_fire), CrossFireKeys.getKeys(),ID_CROSS_FIRE);
        SchemeBean pubg =new SchemeBean(context.getString(R.string.pubg), PubgKeys.getKeys(),ID_PUBG);
        SchemeBean mmoRpg =new SchemeBean(context.getString(R.string.mmorpg), MmoRPGKeys.getKeys(),ID_MMORPG);
        SchemeBean handle =new SchemeBean(context.getString(R.string.handlesKey), XBoxKeys.getKeys(),ID_XBOX,true);
        SchemeBean wuKong =new SchemeBean(context.getString(R.string.wukong), WuKongKeys.getKeys(),ID_WU_KONG);

        // Order matters: index 0, the controller scheme, becomes the current scheme when none is
        // stored.
        schemeList.add(handle);
        schemeList.add(wuKong);
        schemeList.add(yuanshen);
        schemeList.add(lol);
        schemeList.add(dnf);
        schemeList.add(tft);
        schemeList.add(race);
        schemeList.add(cFire);
        schemeList.add(pubg);
        schemeList.add(mmoRpg);

        String schemeDiyListJson=SP.getString(CacheKey.key_schme_diy_list);
        if(!TextUtils.isEmpty(schemeDiyListJson)){
            L.i(TAG,"读取缓存用户键盘映射列表："+schemeDiyListJson);
            // JSON.parseArray turns the stored array into SchemeBean objects. A missing or empty
            // string leaves the list empty.
            schemeDiyList.addAll(JSON.parseArray(schemeDiyListJson,SchemeBean.class));
        }

        String currentSchemeJson=SP.getString(CacheKey.key_current_schme);
        if(!TextUtils.isEmpty(currentSchemeJson)){

            LogFastUtils.longLog(TAG,"读取 当前使用的键盘映射方案："+currentSchemeJson);
            // The parsed scheme is a new object, not an entry of schemeList or schemeDiyList.
            // Edits to it therefore reach the user list only through saveSchemeList.
            currentScheme=JSON.parseObject(currentSchemeJson,SchemeBean.class);
        }else{
            // On first run the controller scheme is chosen and saved at once, so later init calls
            // take the parse branch above.
            currentScheme=schemeList.get(0);
            String currentSchemeJson2=JSON.toJSONString(currentScheme);
            L.i(TAG,"第一次保存 当前使用的键盘映射方案："+currentSchemeJson2);
            SP.save(CacheKey.key_current_schme,currentSchemeJson2);
        }

    }


    /**
     * Returns a new list on each call. Adding to or removing from it leaves
     * currentScheme.screenKeyBeans unchanged, although the key objects are shared.
     */
    public static List<ScreenKeyBean>  getShowKeys(){
        List<ScreenKeyBean> list=new ArrayList<>();
        ScreenKeyBean menu=EditKeyConfig.getGameKey();
        L.i(TAG,"添加游戏按钮："+JSON.toJSONString(menu));

        // When the scheme's key list is null or empty, only the menu key is shown.
        if(currentScheme.screenKeyBeans==null
                ||currentScheme.screenKeyBeans.isEmpty()){
            list.add(menu);

        }else{
            list.addAll(currentScheme.screenKeyBeans);
            // contains relies on ScreenKeyBean equality. The freshly built menu key is appended
            // unless the scheme already holds an equal one.
            if(!currentScheme.screenKeyBeans.contains(menu)){
                list.add(menu);
            }


        }

        return list;
    }



    /**
     * Writes the current scheme first, then mirrors it into schemeDiyList and saves that list too.
     */
    public static void saveScheme(){
        String currentSchemeJson2=JSON.toJSONString(currentScheme);
        L.i(TAG,"保存 当前使用的键盘映射方案："+currentSchemeJson2);
        SP.save(CacheKey.key_current_schme,currentSchemeJson2);

        CacheConfig.saveSchemeList();
    }

    public static void saveSchemeList(){

        // Every non-default user scheme whose customId equals the current one is updated, and
        // schemes flagged isDefault are skipped.
        for(SchemeBean bean1:schemeDiyList){
            if(!bean1.isDefault && currentScheme.customId==(bean1.customId)){
                //修改保存用户映射的方案
                bean1.copy(currentScheme);
                // Assigns the same list object, so afterwards the user scheme and currentScheme
                // share screenKeyBeans.
                bean1.screenKeyBeans=currentScheme.screenKeyBeans;
            }
        }

        // The whole list is saved even when no entry matched.
        String sJson=JSON.toJSONString(schemeDiyList);
        L.i(TAG,"保存缓存键盘映射方案 列表："+sJson);
        SP.save(CacheKey.key_schme_diy_list,sJson);
    }


    public static boolean getHintExitEditKey(){
        // Returns true until setHintExitEditKey stores a value.
        return SP.getBoolean(CacheKey.exit_edit_scheme_hint,true);
    }
    public static void setHintExitEditKey(boolean  result){
        SP.setBoolean(CacheKey.exit_edit_scheme_hint,result);
    }


}
