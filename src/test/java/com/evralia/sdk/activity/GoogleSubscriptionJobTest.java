package com.evralia.sdk.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.evralia.sdk.R;
import com.evralia.sdk.dialog.CommonSingleBtnDialog;
import com.evralia.sdk.dialog.GooglePendingDialog;
import com.evralia.sdk.pay.GooglePayUtils;
import com.evralia.sdk.utils.StaticData;
import com.example.evralia_sdk_flutter.FlutterTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The Google subscription page; with no Play billing service here it answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSubscriptionJobTest {

    static Map<String, Object> order(String paySubscriptionNo) {
        Map<String, Object> r = new HashMap<>();
        r.put("paySubscriptionNo", paySubscriptionNo);
        r.put("productId", "pro_month");
        r.put("baseProductId", "pro");
        r.put("subscriptionId", 7);
        r.put("userId", "u1");
        return r;
    }

    @Test
    public void subscriptionAnswersUnpaid() {
        StaticData.isProUser = false;
        FlutterTestHost host = new FlutterTestHost(s -> {});
        host.call("goGoogleSubscriptionPage", null, 300);
        GoogleSubscriptionActivity page = host.launched(GoogleSubscriptionActivity.class);
        GooglePendingDialog pending = new GooglePendingDialog(page);
        pending.show(R.string.pending);
        pending.hide(); // before it has shown
        Map<String, Object> ask = new HashMap<>();
        ask.put("productNo", 20);
        ask.put("extConnNum", 0);
        ask.put("cycleType", 3);
        assertEquals(asList(ask), host.sent("createGoogleSubscription"));

        host.call("createGoogleSubscriptionResponse", order("P1"), 500);
        CommonSingleBtnDialog dialog = (CommonSingleBtnDialog) page.getSupportFragmentManager()
                .findFragmentByTag(CommonSingleBtnDialog.TAG);
        assertEquals(page.getString(R.string.device_no_support),
                ((TextView) dialog.getView().findViewById(R.id.dialog_content)).getText().toString());
        dialog.getView().findViewById(R.id.confirm_button).performClick();
        host.loop(200);
        assertTrue(page.isDestroyed());
        host.loop(1000);
        assertEquals("the hidden dialog's loading dots have stopped", Duration.ZERO,
                shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        // Flutter's answers to a purchase that never happened change nothing.
        host.call("googlePaySuccessResponse", new HashMap<>(java.util.Collections.singletonMap("expiresDate", 1L)), 200);
        host.call("restorePaySuccessResponse", new HashMap<>(), 200);
        assertNull(host.launched(GooglePaySuccessActivity.class));
        assertFalse(StaticData.isProUser);
        assertTrue(host.sent("googlePaySuccess").isEmpty());
    }

    /** GooglePayUtils' error paths while billing is unavailable: every answer is a failure code, never a purchase. */
    @Test
    public void unavailableBillingOnlyFails() {
        FlutterTestHost host = new FlutterTestHost(s -> {});
        host.call("goGoogleSubscriptionPage", null, 300);
        List<Object> calls = new ArrayList<>();
        GooglePayUtils pay = GooglePayUtils.get();
        pay.init(new GooglePayUtils.GoogleCallback() {
            public void onFail(int code) { calls.add(code); }
            public void onProductDetail(ProductDetails.PricingPhases p) { calls.add("detail"); }
            public void onPurchasesSuccess() { calls.add("purchased"); }
            public void onReportSuccess(Long t) { calls.add("reported"); }
            public void onRestoreSuccess() { calls.add("restored"); }
            public void onHavePurchase(Purchase p) { calls.add("have"); }
        });
        pay.createGoogleSubscriptionResponse("no map");
        pay.createGoogleSubscriptionResponse(order(""));
        pay.createGoogleSubscriptionResponse(order("P2"));
        host.loop(300);
        pay.queryPurchases(true);  // continue: nothing bought, no product to buy
        pay.queryPurchases(false); // restore: no plan
        pay.googlePaySuccessResponse("no map");
        pay.restoreGooglePaySuccessResponse("no map");
        host.loop(300);
        assertEquals(asList(1, 1, 2, 1, 4, 6, 6), calls);
    }
}
