/*
 * Shows a swipeable step-by-step guide chosen by the PhoneUtils device checks, with up to four
 * indicator dots and a button that opens a settings screen. onCreate builds the pager and adapter,
 * then fills the step list, then sizes the dots from that list, then marks the first dot. The dot
 * sizing reads the filled list, so this order must hold. When no guide branch matches, the
 * activity opens this app's settings page and finishes instead.
 */
package com.evralia.sdk.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zalbero.sdk.cn.view.BaseDeskActivity;
import com.evralia.sdk.R;
import com.evralia.sdk.adapter.LowPowerAdapter;
import com.evralia.sdk.bean.LowPowerData;
import com.evralia.sdk.utils.PhoneUtils;

import java.util.ArrayList;

public class LowPowerActivity extends BaseDeskActivity {

    private ViewPager mViewPager;
    private LowPowerAdapter mAdapter;
    /**
     * Filled once by initData and handed to the adapter; its size, from zero to four, decides how
     * many dots stay visible.
     */
    private ArrayList<LowPowerData> mData;
    /**
     * Dots for pages 0 to 3; they stay null until initIndicator runs, so changeIndicatorState must
     * not be called before it.
     */
    private View mIndicator1;
    private View mIndicator2;
    private View mIndicator3;
    private View mIndicator4;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_low_power);
        // 初始化视图
        initViewPager();
        // 初始化数据
        initData();
        // 更新指示器
        initIndicator();
        // 修改指示器
        changeIndicatorState(0);
        // 查看设置
        initGoSetting();
        findViewById(R.id.evralia_desktop_back_iv).setOnClickListener(view -> finish());
    }

    private void initGoSetting() {
        // The first matching check wins, so a device matching isSamsung never reaches later
        // branches; the isSamsung, isOppo and final branches all open this app's details page.
        findViewById(R.id.go_setting).setOnClickListener(view -> {
            if (PhoneUtils.isSamsung()) {
                openAppSetting();
            }else if (PhoneUtils.isVivo()) {
                goIntentSetting();
            }else if (PhoneUtils.isHuawei()) {
                // The explicit component decides the target; the query checks that it resolves on
                // this device, so startActivity is only called when it exists, otherwise the
                // general Settings screen opens.
                Intent intent = new Intent(getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName comp = new ComponentName("com.huawei.systemmanager","com.huawei.systemmanager.mainscreen.MainScreenActivity");
                intent.setComponent(comp);
                if (getPackageManager().queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY).size()>0){
                    startActivity(intent);
                }else {
                    goIntentSetting();
                }
            }else if (PhoneUtils.isHonor()){
                Intent intent = new Intent(getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName comp = new ComponentName("com.hihonor.systemmanager","com.hihonor.systemmanager.mainscreen.MainScreenActivity");
                intent.setComponent(comp);
                if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size()>0){
                    startActivity(intent);
                } else{
                    goIntentSetting();
                }
            }else if (PhoneUtils.isXiaomi()) {
                // Same resolve-then-fallback pattern as above, here without
                // FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(getPackageName());
                ComponentName componentName = new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity");
                intent.setComponent(componentName);
                if (getPackageManager().queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY).size()>0){
                    startActivity(intent);
                }else{
                    goIntentSetting();
                }
            }else if (PhoneUtils.isOppo()) {
                openAppSetting();
            } else {
                openAppSetting();
            }
        });
    }

    private void initViewPager() {
        mViewPager = findViewById(R.id.view_pager);
        mData = new ArrayList<>();
        mAdapter = new LowPowerAdapter(this);
        mViewPager.setAdapter(mAdapter);
        // Fires only on page changes, so the first page's dot is set separately by
        // changeIndicatorState(0) in onCreate.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // 更新全局指示器
                changeIndicatorState(position);
            }
        });
    }

    /**
     * Selects only the dot whose index equals position; a position of 4 or more leaves every dot
     * unselected.
     */
    private void changeIndicatorState(int position) {
        mIndicator1.setSelected(position == 0);
        mIndicator2.setSelected(position == 1);
        mIndicator3.setSelected(position == 2);
        mIndicator4.setSelected(position == 3);
    }

    private void initIndicator() {
        mIndicator1 = findViewById(R.id.page_indicator_1);
        mIndicator2 = findViewById(R.id.page_indicator_2);
        mIndicator3 = findViewById(R.id.page_indicator_3);
        mIndicator4 = findViewById(R.id.page_indicator_4);
        // Example: isOppo adds 2 steps, so dots 3 and 4 become GONE; with 4 steps, or 0 when
        // initData finished early, all four stay visible.
        switch (mData.size()) {
            case 2:
                mIndicator3.setVisibility(View.GONE);
                mIndicator4.setVisibility(View.GONE);
                break;
            case 3:
                mIndicator4.setVisibility(View.GONE);
                break;
            default:
        }
    }

    private void initData() {
        // The isHuawei and isHonor checks share one four-step guide; some entries pass false as a
        // fourth argument.
        if (PhoneUtils.isVivo()) {
            mData.add(new LowPowerData(R.string.first_step, R.string.vivo_first_step_msg, R.mipmap.low_power_vivo_step_1));
            mData.add(new LowPowerData(R.string.second_step, R.string.vivo_second_step_msg, R.mipmap.low_power_vivo_step_2));
            mData.add(new LowPowerData(R.string.third_step, R.string.vivo_third_step_msg, R.mipmap.low_power_vivo_step_3));
        }else if (PhoneUtils.isHuawei() || PhoneUtils.isHonor()) {
            mData.add(new LowPowerData(R.string.first_step, R.string.huawei_first_step_msg, R.mipmap.low_power_huawei_step_1, false));
            mData.add(new LowPowerData(R.string.second_step, R.string.huawei_second_step_msg, R.mipmap.low_power_huawei_step_2));
            mData.add(new LowPowerData(R.string.third_step, R.string.huawei_third_step_msg, R.mipmap.low_power_huawei_step_3));
            mData.add(new LowPowerData(R.string.four_step, R.string.huawei_four_step_msg, R.mipmap.low_power_huawei_step_4, false));
        }else if (PhoneUtils.isOppo()) {
            mData.add(new LowPowerData(R.string.first_step, R.string.oppo_first_step_msg, R.mipmap.low_power_oppo_step_1));
            mData.add(new LowPowerData(R.string.second_step, R.string.oppo_second_step_msg, R.mipmap.low_power_oppo_step_2, false));
        } else if (PhoneUtils.isXiaomi()){
            mData.add(new LowPowerData(R.string.first_step, R.string.xiaomi_first_step_msg, R.mipmap.low_power_xiaomi_step_1));
            mData.add(new LowPowerData(R.string.second_step, R.string.xiaomi_second_step_msg, R.mipmap.low_power_xiaomi_step_2));
        }else if (PhoneUtils.isSamsung()){
            // finish() only marks the activity to close, so onCreate still runs to its end with an
            // empty list.
            openAppSetting();
            finish();
        }else if (PhoneUtils.isGoogle()){
            openAppSetting();
            finish();
        }else {
            openAppSetting();
            finish();
        }
        // Runs on every path, including the finishing ones, where the adapter receives an empty
        // list.
        mAdapter.setData(mData);
    }

    /**
     * A package: URI built from this app's package name makes the system open this app's own
     * details page.
     */
    public void openAppSetting() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Opens the top-level system Settings screen rather than a page for this app.
     */
    private void goIntentSetting() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }
}
