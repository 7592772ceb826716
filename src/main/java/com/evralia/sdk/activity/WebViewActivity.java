/*
 * Hosts a web page in a WebView and routes payment links out of it. onCreate reads the "url" extra
 * and initWebView sets up JavaScript, DOM storage, cookies, a user agent with the app name
 * appended and a Referer header before loading the page. MyWebViewClient decides for each
 * navigation whether to load it in place, open the WeChat or Alipay app through a VIEW intent, or
 * hand it to the Alipay SDK's PayTask interceptor. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, which also destroys the WebView and notifies the Flutter
 * side that the page closed.
 */
package com.evralia.sdk.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.example.evralia_sdk_flutter.FlutterAndNativeHelper;
import com.evralia.sdk.R;
import com.evralia.sdk.utils.ToastUtils;
import com.welrarex.core.event.EventBusBean;
import com.welrarex.core.log.L;
import com.welrarex.core.util.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description H5 界面
 */
public class WebViewActivity extends BaseActivity {

    public static final String PRIVACY_POLICY = "https://www.app-site.example/mobile-privacy-policy.html";
    public static final String TERMS = "https://www.app-site.example/mobile-terms-and-conditions.html";

    private TextView mTvTitle;
    private WebView mWebView;
    private LinearLayout mllErrorLayout;
    /**
     * Set once in onCreate, so installing or removing WeChat while this screen is open is not
     * picked up until it is recreated.
     */
    private boolean isInstallWx;
    private final String TAG = "H5支付";
    /**
    当前是否正在处理支付宝事件
     */
    private boolean mIsProcessAliPay;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUI();
        setContentView(R.layout.activity_webview);

        // The registration must be paired with the unregister in onDestroy, or the bus keeps a
        // reference to the finished activity.
        EventBus.getDefault()
                .register(this);

        mWebView = findViewById(R.id.webview);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        // Read before initWebView runs, because the client's tenpay and weixin branches depend on
        // it.
        isInstallWx =  checkPackageInstall("com.tencent.mm");
        L.i(TAG, "是否安装微信 "+ isInstallWx );

        mTvTitle = findViewById(R.id.tvTitle);
        mllErrorLayout = findViewById(R.id.llErrorLayout);
        mllErrorLayout.setVisibility(View.GONE);
        initWebView(getIntent().getStringExtra("url"));
        findViewById(R.id.tvRefreshRetry).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The page reloads only when a network is available; otherwise the error layout
                // stays visible and a toast explains why.
                if( NetCheckUtil.checkNet(mActivity) ){
                    mllErrorLayout.setVisibility(View.GONE);
                    mWebView.reload();
                }else{
                    ToastUtils.showToast(R.string.evralia_desktop_net_closed);
                }
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * getPackageInfo throws when the package is absent, so any exception counts as not installed
     * and returns false.
     */
    private boolean checkPackageInstall(String name){
        try {
            getPackageManager().getPackageInfo(name, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void initWebView(String url){
        L.i(TAG,"加载H5页面："+ url);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        CookieManager.getInstance() .setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        mWebView.setVerticalScrollbarOverlay(true);

        // The client is given a reference to this map before the Referer entry is added, so it
        // still sends the header when it reloads tenpay pages.
        final HashMap<String,String> map = new HashMap<>();
        mWebView.setWebViewClient(new MyWebViewClient(map));
        mWebView.setWebChromeClient(new MyChromeClient());
        map.put("Referer","https://pay-referer.example");

        // The app name is added after a space, e.g. "<default agent> MyApp", which lets pages
        // identify this host.
        String userAgent =  mWebView.getSettings().getUserAgentString() + " " + getString(R.string.app_name);
        mWebView.getSettings().setUserAgentString(userAgent);

        L.i(TAG, "user AgentString", userAgent);
        mWebView.loadUrl(url, map);
    }

    /**
     * Finishes the screen when a bus event carries the matching flag; every other flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(final EventBusBean bean) {
        switch (bean.flag) {
            case -855639314:
                  finish();
                break;
        }
    }

    /**
     * Back steps through the WebView history first and closes the screen only when no earlier page
     * remains.
     */
    @Override public void onBackPressed() {
        if( mWebView.canGoBack() ){
            mWebView.goBack();
        }else{
            finish();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
        // The WebView is set to null after being destroyed so that later code can test it with the
        // null check.
        if (mWebView != null) {
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
            } catch (Throwable ex) {

            }
            mWebView = null;
        }

        // Runs on every destroy, whichever path closed the screen, with an empty argument list.
        FlutterAndNativeHelper.INSTANCE.callFlutter("closeWebViewCallback",new ArrayList<>());
    }

    /**
     * 这个类中的所有方法，都是在主线程中执行的
     */
    private class MyWebViewClient extends WebViewClient{
        /**
         * One PayTask per client, bound to this activity, serves every intercepted alipay URL.
         */
        final PayTask task = new PayTask(WebViewActivity.this);
        HashMap<String,String> map;
        public MyWebViewClient(HashMap<String, String> map) {
            this.map = map;
        }

        @Override  public void onPageFinished(WebView view, String url) {
            L.i(TAG, "onPageFinished "+ url + " title=" + mWebView.getTitle());
            super.onPageFinished(view, url);
            mTvTitle.setText(mWebView.getTitle());
            L.i(TAG, "当前栈内页面数量" + mWebView.copyBackForwardList().getCurrentIndex());
        }

        @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Uri requestUrl = request.getUrl();
            // Failures on URLs containing "connectSSE" or "ttf" are only logged and leave the page
            // visible; any other failed request shows the error layout.
            if( !requestUrl.toString().contains("connectSSE") && !requestUrl.toString().contains("ttf") ){
                mllErrorLayout.setVisibility(View.VISIBLE);
            }
            L.i(TAG, "onReceivedError :  "+ request.getUrl() + " error ="+error.getDescription());
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            L.i(TAG, "shouldOverrideUrlLoading "+ url);
            // The checks run in order, so a wx.tenpay.com link is handled here and never reaches
            // the general tenpay check below.
            if( url.startsWith("https://wx.tenpay.com") ){
                if( isInstallWx ){
                    view.loadUrl(url, map); // 此处使用带referer的loadUrl，发起微信中间页请求。
                }else{
                    ToastUtils.showToast(R.string.no_install_wxapp);
                }
                return true;
            }

            // When WeChat is installed, the base class decides how to load the link; otherwise the
            // load is blocked and a toast is shown.
            if( url.contains("tenpay") ){
                if( isInstallWx ){
                    return super.shouldOverrideUrlLoading(view, url);
                }else{
                    ToastUtils.showToast(R.string.no_install_wxapp);
                    return true;
                }
            }

            // If WeChat is not installed, this branch returns true without a toast and the link is
            // dropped.
            if( url.startsWith("weixin://wap/pay?") ){// 跳转微信app去支付
                if( isInstallWx ){
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        WebViewActivity.this.startActivity(intent);
                    }catch (Exception ex){
                        L.i(TAG, "wechat, in not install" );
                        ToastUtils.showToast(R.string.no_install_wxapp);
                        // Going back leaves the page that launched the payment link.
                        mWebView.goBack();
                    }
                }
                return true;
            }

            // Any URL that starts with "alipay" matches here, so app scheme links never reach the
            // SDK branch below, which only sees http(s) URLs.
            if( url.startsWith("alipays:") || url.startsWith("alipay") ){ // 使用系统的intent去跳转支付宝去支付
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    WebViewActivity.this.startActivity(intent);
                }catch (Exception ex){
                    L.i(TAG, "alipays, in not install" );
                    ToastUtils.showToast(R.string.no_install_alipayapp);
                    mWebView.goBack();
                }
                return true;
            }

            // Any scheme other than http or https is consumed here without loading.
            if( !url.startsWith("http") && !url.startsWith("https") ){
                // 过滤掉其他一些http非请求，如 weixinJSBridge等
                L.i(TAG, "url start with http  "+ url );
                return true;
            }

            boolean overrided = false;
            if( url.contains("alipay") ){ // 使用原生SDK去进行支付宝支付
                if( mIsProcessAliPay ){
                    L.i(TAG, "mIsProcessAliPay return" );
                    return true;
                }
                mIsProcessAliPay = true;
                // The callback loads the returned URL through runOnUiThread and clears the flag
                // even when no return URL came back.
                overrided = task.payInterceptorWithUrl(url, true, (H5PayResultModel result) -> {
                    String returnUrl = result.getReturnUrl();
                    if( !TextUtils.isEmpty(returnUrl) ){
                        runOnUiThread(()->{
                            view.loadUrl(returnUrl);
                        });
                    }
                    mIsProcessAliPay = false;
                });
                if( !overrided ){
                    mIsProcessAliPay = false;
                }
            }

            // Every path returns true, so the WebView never loads the URL by itself; plain http(s)
            // links are loaded here with loadUrl and no extra headers.
            if( !overrided ){ // 判断是否重写过 url 的处理，如果不处理，使用 webView.loadUrl(url) 方式
                view.loadUrl(url);
            }
            return true;

        }

    }

    private static class MyChromeClient extends WebChromeClient {

        @Override public void onPermissionRequest(PermissionRequest request) {
            // Every permission the page asks for, such as camera or microphone, is denied.
            request.deny();
            request.getOrigin();
        }

        @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert is confirmed straight away and returning true marks it as handled, so the
            // page's alert() shows no dialog and does not block.
            result.confirm();
            return true;
        }
    }
}
