package com.evralia.sdk.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evralia.sdk.R;
import com.example.evralia_sdk_flutter.FlutterTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Web pages opened and closed from Flutter, and the Alipay app link. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobTest {

    @Test
    public void webPages() {
        List<String> out = new ArrayList<>();
        FlutterTestHost host = new FlutterTestHost(out::add);
        host.call("gotoWebView", "https://example.com/pay", 300);
        WebViewActivity page = host.launched(WebViewActivity.class);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
        assertEquals("https://example.com/pay", web.getLastLoadedUrl());
        assertEquals("https://pay-referer.example", web.getLastAdditionalHttpHeaders().get("Referer"));

        host.call("closeWebView", null, 300);
        assertTrue(page.isDestroyed());
        assertEquals(asList(Collections.emptyList()), host.sent("closeWebViewCallback"));

        host.call("openAliPayApp", "alipays://platformapi/startapp?appId=1", 100);
        assertTrue(out.get(out.size() - 1).contains("act=android.intent.action.VIEW dat=alipays:"));
    }

    /** WebViewActivity's url rules: pay links without WeChat stop, app links go to the system, others load in place. */
    @Test
    public void urlHandling() {
        FlutterTestHost host = new FlutterTestHost(s -> {});
        host.call("gotoWebView", "https://example.com/", 300);
        WebViewActivity page = host.launched(WebViewActivity.class);
        WebView view = page.findViewById(R.id.webview);
        WebViewClient client = shadowOf(view).getWebViewClient();
        for (String stop : asList("https://wx.tenpay.com/pay", "weixin://wap/pay?prepay=1", "jsbridge://ready")) {
            assertTrue(client.shouldOverrideUrlLoading(view, stop));
            assertEquals(stop, "https://example.com/", shadowOf(view).getLastLoadedUrl());
            assertNull(shadowOf(page).getNextStartedActivity());
        }
        assertEquals(page.getString(R.string.no_install_wxapp), ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.welrarex.baselibrary.R.id.msg)).getText().toString());
        assertTrue(client.shouldOverrideUrlLoading(view, "alipays://platformapi/startapp"));
        Intent app = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " alipays://platformapi/startapp", app.getAction() + " " + app.getData());
        assertTrue(client.shouldOverrideUrlLoading(view, "https://example.com/next"));
        assertEquals("https://example.com/next", shadowOf(view).getLastLoadedUrl());

        View error = page.findViewById(R.id.llErrorLayout);
        client.onReceivedError(view, request("https://example.com/font.ttf"), ERROR);
        assertEquals(View.GONE, error.getVisibility());
        client.onReceivedError(view, request("https://example.com/next"), ERROR);
        assertEquals(View.VISIBLE, error.getVisibility());

        List<String> answers = new ArrayList<>();
        shadowOf(view).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://example.com/"); }
            public String[] getResources() { return new String[] {RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { answers.add("grant"); }
            public void deny() { answers.add("deny"); }
        });
        assertEquals("a page's camera request is refused", asList("deny"), answers);
    }

    static final WebResourceError ERROR = new WebResourceError() {
        public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
        public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
    };

    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
