/*
 * Keeps the SDK's activities in the app's chosen language: it applies the language when the base
 * context is attached and again on each configuration change, and every getResources call passes
 * the Resources through LanguageUtil.changeResLanguage.
 */
package com.evralia.sdk.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.zalbero.sdk.cn.view.BaseDeskActivity;
import com.evralia.sdk.utils.LanguageUtil;

public class BaseActivity extends BaseDeskActivity {

    public final static String TAG = "BaseActivity";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs after super so the base context is attached before the language is applied.
        changeLanguage();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        LanguageUtil.changeResLanguage(res);
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeLanguage();
    }

    public void changeLanguage() {
        LanguageUtil.changeAppLanguage(this);
    }

}
