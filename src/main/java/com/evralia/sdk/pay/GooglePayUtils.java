/*
 * Runs one Google Play subscription purchase through a shared singleton. The Flutter side is first
 * asked to create a subscription order. Its reply, passed to createGoogleSubscriptionResponse,
 * supplies the product, base plan, user and order identifiers. The code then connects a
 * BillingClient, loads the product details and picks the offer token of the matching base plan.
 * Purchases that Play reports are forwarded back to Flutter with their purchase token, and the
 * Flutter replies are turned into GoogleCallback events. All progress lives in the singleton's
 * fields, so init must come before any reply arrives, and removeCallback ends the session.
 */
package com.evralia.sdk.pay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.example.evralia_sdk_flutter.FlutterAndNativeHelper;
import com.google.android.gms.common.util.CollectionUtils;
import com.evralia.sdk.activity.GoogleSubscriptionActivity;
import com.welrarex.core.log.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GooglePayUtils {

    /**
     * Eager singleton returned by get(); every field below is shared by all callers through this
     * one instance.
     */
    private static final GooglePayUtils sGooglePayUtils = new GooglePayUtils();
    /**
     * Main-looper handler; the product-details callback uses it to post launchBillingFlow onto the
     * main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private GoogleCallback mGoogleCallback;
    private String mPaySubscriptionNo;
    private String mProductId;
    private String mBaseProductId;
    private String mUserId;
    private Integer mSubscriptionId;
    private String mPurchaseToken;
    /**
     * Set when launchBillingFlow had to reconnect first; queryProductDetailsParams then launches
     * the flow once the details reload, and launchBillingFlow clears it when it proceeds.
     */
    private boolean mIsPurchasingNow;
    private GoogleSubscriptionActivity mGoogleSubscriptionActivity;
    private BillingClient mBillingClient;
    private BillingClientStateListener mBillingClientStateListener;
    private boolean mIsConnectedGoogle;

    /**
     * Offer token of the base plan whose id equals mBaseProductId. It is reset to empty on every
     * reconnect and every details query, so empty means no matching plan has been found yet.
     */
    private String mOfferToken;
    private ProductDetails mProductDetails;

    public static final String PRODUCT_ID = "productId";
    public static final String GOOGLE_SUBSCRIPTION_ID = "googleSubscriptionId";
    public static final String USER_ID = "userId";
    public static final String TAG = "GooglePayUtils";

    public static final int PRODUCT_NO_PRO = 2;
    public static final int PRODUCT_NO_NEW_PRO = 10;
    public static final int PRODUCT_NO_PREMIUM = 20;

    /**
     * Codes passed to GoogleCallback.onFail.
     */
    public static final int ERROR_CODE_NETWORK_FINISH_PAGE = 1;
    public static final int ERROR_CODE_DEVICE_NO_SUPPORT = 2;
    public static final int ERROR_CODE_ALREADY_HAVE_PLAN = 3;
    public static final int ERROR_CODE_NO_PLAN = 4;
    public static final int ERROR_CODE_ALREADY_BIND = 5;
    public static final int ERROR_CODE_SERVICE_EXCEPTION = 6;
    public static final int ERROR_CODE_NETWORK = 6;
    /**
     * Keys of the maps exchanged with the Flutter helper and read from its replies.
     */
    public static final String PURCHASE_TOKEN = "purchaseToken";
    public static final String PACKAGE_NAME = "packageName";
    public static final String SUBSCRIPTION_ID = "subscriptionId";
    public static final String PAY_SUBSCRIPTION_NO = "paySubscriptionNo";
    public static final String PRODUCT_NO = "productNo";
    public static final String EXT_CONN_NUM = "extConnNum";
    public static final String CYCLE_TYPE = "cycleType";
    public static final String BASE_PRODUCT_ID = "baseProductId";

    public static GooglePayUtils get() {
        return sGooglePayUtils;
    }

    /**
     * Must precede createGoogleSubscriptionResponse, which drops the reply while the callback is
     * null; removeCallback clears it again.
     */
    public void init(GoogleCallback googleCallback) {
        mGoogleCallback = googleCallback;
    }

    /**
     * Stores the activity, which later builds the BillingClient and hosts the purchase screen. It
     * then asks Flutter to create an order for PRODUCT_NO_PREMIUM with extConnNum 0 and cycleType
     * 3; the answer comes back through createGoogleSubscriptionResponse.
     */
    public void createGoogleSubscription(GoogleSubscriptionActivity googleSubscriptionActivity) {
        L.i(TAG, "createGoogleSubscription");
        mGoogleSubscriptionActivity = googleSubscriptionActivity;
        HashMap<String, Object> map = new HashMap<>();
        map.put(PRODUCT_NO, PRODUCT_NO_PREMIUM);
        map.put(EXT_CONN_NUM, 0);
        map.put(CYCLE_TYPE, 3);
        FlutterAndNativeHelper.INSTANCE.createGoogleSubscription(map);
    }

    public void createGoogleSubscriptionResponse(Object object) {
        if (mGoogleCallback == null) {
            L.i(TAG, "createGoogleSubscriptionResponse mGoogleCallback is null");
            return;
        }
        L.i(TAG, "createGoogleSubscriptionResponse " + object);
        // A reply that is not a map, null included, ends the page with
        // ERROR_CODE_NETWORK_FINISH_PAGE.
        if (!(object instanceof Map)) {
            if (mGoogleCallback != null) {
                mGoogleCallback.onFail(ERROR_CODE_NETWORK_FINISH_PAGE);
            }
            return;
        }
        // The casts expect Strings and an Integer at these keys; a value of another type throws
        // ClassCastException here.
        Map map = (Map) object;
        mPaySubscriptionNo = (String) map.get(PAY_SUBSCRIPTION_NO);
        mProductId = (String) map.get(PRODUCT_ID);
        mBaseProductId = (String) map.get(BASE_PRODUCT_ID);
        mSubscriptionId = (Integer) map.get(SUBSCRIPTION_ID);
        mUserId = (String) map.get(USER_ID);
        // Only the order number is checked; without it no billing connection is made.
        if (TextUtils.isEmpty(mPaySubscriptionNo)) {
            if (mGoogleCallback != null) {
                mGoogleCallback.onFail(ERROR_CODE_NETWORK_FINISH_PAGE);
            }
            return;
        }
        startConnectGoogleService();
    }

    /**
     * Builds a fresh BillingClient on every call and clears the details and offer token loaded
     * before. A reconnect therefore always reloads them before a purchase can launch.
     */
    public void startConnectGoogleService() {
        L.i(TAG, "startConnectGoogleService");
        mProductDetails = null;
        mOfferToken = "";
        mBillingClient = BillingClient.newBuilder(mGoogleSubscriptionActivity)
                .setListener((billingResult, list) -> {
                    L.i(TAG, "onPurchasesUpdated" + billingResult);
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        return;
                    }
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        return;
                    }
                    if (CollectionUtils.isEmpty(list)) {
                        L.i(TAG, "onPurchasesUpdated list is null");
                        if (mGoogleCallback != null) {
                            mGoogleCallback.onFail(ERROR_CODE_NETWORK_FINISH_PAGE);
                        }
                        return;
                    }
                    list.forEach(purchase -> {
                        L.i(TAG, "onPurchasesUpdated" + purchase + " PurchaseState " + purchase.getPurchaseState());
                        AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
                        // launchBillingFlow attaches mUserId as the account id. A purchase lacking
                        // one is logged and skipped, and no callback fires for it.
                        if (accountIdentifiers == null || TextUtils.isEmpty(accountIdentifiers.getObfuscatedAccountId())) {
                            L.i(TAG, "onPurchasesUpdated accountIdentifiers is null");
                            return;
                        }
                        if (mGoogleCallback != null) {
                            mGoogleCallback.onPurchasesSuccess();
                        }

                        // The token is stored before googlePaySuccess reads it. Each purchase in
                        // the list thus triggers its own report carrying its own token, one after
                        // another.
                        mPurchaseToken = purchase.getPurchaseToken();
                        googlePaySuccess();
                    });
                })
                .enablePendingPurchases()
                .build();

        // Kept in a field so onBillingServiceDisconnected can hand the same listener back to
        // startConnection; a successful reconnect then queries the details again. On OK the
        // details query starts, BILLING_UNAVAILABLE maps to ERROR_CODE_DEVICE_NO_SUPPORT, and
        // every other code maps to ERROR_CODE_NETWORK_FINISH_PAGE.
        mBillingClientStateListener = new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() {
                L.i(TAG, "onBillingServiceDisconnected");
                mIsConnectedGoogle = false;
                mBillingClient.startConnection(mBillingClientStateListener);
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                L.i(TAG, "onBillingSetupFinished" + billingResult);
                switch (billingResult.getResponseCode()) {
                    case BillingClient.BillingResponseCode.OK:
                        L.i(TAG, "featureSupported" + mBillingClient.isFeatureSupported("fff"));
                        queryProductDetailsParams();
                        break;
                    case BillingClient.BillingResponseCode.ERROR:
                        if (mGoogleCallback != null) {
                            mGoogleCallback.onFail(ERROR_CODE_NETWORK_FINISH_PAGE);
                        }
                        break;
                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                        if (mGoogleCallback != null) {
                            mGoogleCallback.onFail(ERROR_CODE_DEVICE_NO_SUPPORT);
                        }
                        break;
                    default:
                        if (mGoogleCallback != null) {
                            mGoogleCallback.onFail(ERROR_CODE_NETWORK_FINISH_PAGE);
                        }
                        break;
                }
            }
        };
        mBillingClient.startConnection(mBillingClientStateListener);
    }

    /**
     * Queries the single subscription product mProductId and keeps the first returned
     * ProductDetails. It scans that product's offers for the base plan mBaseProductId and stores
     * the offer's token. If launchBillingFlow deferred a purchase while reconnecting, the launch
     * is posted to the main thread at the end.
     */
    public void queryProductDetailsParams() {
        L.i(TAG, "queryProductDetailsParams");
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(mProductId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        mBillingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    L.i(TAG, "queryProductDetailsAsync" + billingResult);
                    productDetailsList.forEach(productDetails -> L.i(TAG, "productDetails " + productDetails));
                    if (CollectionUtils.isEmpty(productDetailsList)) {
                        if (mGoogleCallback != null) {
                            mGoogleCallback.onFail(ERROR_CODE_NETWORK_FINISH_PAGE);
                        }

                    } else {
                        mProductDetails = productDetailsList.get(0);
                        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = mProductDetails.getSubscriptionOfferDetails();
                        // A product with no offer list cannot supply a token, so the page ends
                        // here and any pending launch is not resumed.
                        if (CollectionUtils.isEmpty(subscriptionOfferDetails)) {
                            L.i(TAG, "launchBillingFlow error null subscriptionOfferDetails");
                            if (mGoogleCallback != null) {
                                mGoogleCallback.onFail(ERROR_CODE_NETWORK_FINISH_PAGE);
                            }

                            return;
                        }
                        mOfferToken = "";
                        // The loop does not stop at the first match. Example: offers with base
                        // plans A, B, B and mBaseProductId B keep the third offer's token, after
                        // two onProductDetail calls.
                        for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetail : subscriptionOfferDetails) {
                            // A null mBaseProductId never matches, which leaves mOfferToken empty.
                            if (subscriptionOfferDetail.getBasePlanId().equals(mBaseProductId)) {
                                mOfferToken = subscriptionOfferDetail.getOfferToken();
                                L.i(TAG, "product detail " + JSON.toJSONString(subscriptionOfferDetail));
                                if (mGoogleCallback != null) {
                                    mGoogleCallback.onProductDetail(subscriptionOfferDetail.getPricingPhases());
                                }

                            }
                        }

                        if (mIsPurchasingNow) {
                            mHandler.post(this::launchBillingFlow);
                        }
                    }
                });
    }

    /**
     * Checks run in order: client present, details loaded, connection ready, offer token
     * non-empty. A client that is not ready gets a fresh connection and mIsPurchasingNow is set,
     * so the reload in queryProductDetailsParams resumes this launch.
     */
    public void launchBillingFlow() {
        if (mBillingClient == null) {
            L.i(TAG, "launchBillingFlow error mBillingClient == null");
            if (mGoogleCallback != null) {
                mGoogleCallback.onFail(ERROR_CODE_NETWORK_FINISH_PAGE);
            }

            return;
        }
        L.i(TAG, "launchBillingFlow isReady" + mBillingClient.isReady() + mGoogleSubscriptionActivity);
        if (mProductDetails == null) {
            L.i(TAG, "launchBillingFlow error productDetails == null");
            if (mGoogleCallback != null) {
                mGoogleCallback.onFail(ERROR_CODE_NETWORK_FINISH_PAGE);
            }

            return;
        }
        if (!mBillingClient.isReady()) {
            // Reconnect and resume the purchase once product details are loaded again
            startConnectGoogleService();
            mIsPurchasingNow = true;
            return;
        }
        // The flag is cleared before the token check, so a launch that fails for an empty token is
        // not retried by a later details load.
        mIsPurchasingNow = false;
        if (TextUtils.isEmpty(mOfferToken)) {
            L.i(TAG, "launchBillingFlow offerToken is empty");
            if (mGoogleCallback != null) {
                mGoogleCallback.onFail(ERROR_CODE_NETWORK_FINISH_PAGE);
            }

            return;
        }
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(mProductDetails)
                .setOfferToken(mOfferToken)
                .build());

        // The order number and user id travel with the purchase as its profile and account ids;
        // the purchase listener depends on that account id being present.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedProfileId(mPaySubscriptionNo)
                .setObfuscatedAccountId(mUserId)
                .build();
        // The launch result is only logged; the outcome arrives through the purchase listener set
        // in startConnectGoogleService.
        L.i(TAG, "launchBillingFlow" + mBillingClient.launchBillingFlow(mGoogleSubscriptionActivity, billingFlowParams));
    }

    /**
     * Sends the order's subscription id, the latest purchase token, the product id and the app
     * package name to Flutter; the reply comes back through googlePaySuccessResponse. It must run
     * while the activity is still set, because removeCallback nulls it.
     */
    public void googlePaySuccess() {
        L.i(TAG, "googlePaySuccess mPurchaseToken " + mPurchaseToken);
        HashMap<String, Object> param = new HashMap<>();
        param.put(SUBSCRIPTION_ID, mSubscriptionId);
        param.put(PURCHASE_TOKEN, mPurchaseToken);
        param.put(PRODUCT_ID, mProductId);
        param.put(PACKAGE_NAME, mGoogleSubscriptionActivity.getPackageName());
        FlutterAndNativeHelper.INSTANCE.googlePaySuccess(param);
    }

    public void googlePaySuccessResponse(Object object) {
        L.i(TAG, "googlePaySuccessResponse " + object);
        if (!(object instanceof Map)) {
            if (mGoogleCallback != null) {
                mGoogleCallback.onFail(ERROR_CODE_NETWORK);
            }

            return;
        }

        // Yields null when the key is absent. A value boxed as another type, such as Integer,
        // throws ClassCastException.
        Long expiresDate = (Long) ((Map) object).get("expiresDate");
        if (mGoogleCallback != null) {
            mGoogleCallback.onReportSuccess(expiresDate);
        }
    }

    /**
     * The argument is only logged: whatever callback and activity are stored get cleared. The
     * connection is ended, but the client object is kept.
     */
    public void removeCallback(GoogleSubscriptionActivity activity) {
        L.i(TAG, "removeCallback" + activity);
        mGoogleCallback = null;
        mGoogleSubscriptionActivity = null;
        if (mBillingClient != null) {
            mBillingClient.endConnection();
        }
    }

    /**
     * The flag chooses between buying and restoring. For the first subscription in PURCHASED
     * state: if acknowledged, onFail reports ERROR_CODE_ALREADY_HAVE_PLAN when buying or
     * ERROR_CODE_NO_PLAN when restoring; otherwise onHavePurchase receives it. With none
     * purchased, buying launches the flow and restoring fails with ERROR_CODE_NO_PLAN.
     * mBillingClient must already exist, so startConnectGoogleService has to have run.
     */
    public void queryPurchases(boolean purchase) {
        L.i(TAG, "queryPurchases");
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        mBillingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, purchaseList) -> {
            for (Purchase purchase1 : purchaseList) {
                L.i(TAG, "queryPurchasesAsync" + purchase1 + " PurchaseState " + purchase1.getPurchaseState());
                if (purchase1.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (purchase1.isAcknowledged()) {
                        if (mGoogleCallback != null) {
                            mGoogleCallback.onFail(purchase ? ERROR_CODE_ALREADY_HAVE_PLAN : ERROR_CODE_NO_PLAN);
                            return;
                        }
                    }
                    if (mGoogleCallback != null) {
                        mGoogleCallback.onHavePurchase(purchase1);
                        return;
                    }
                }
            }
            L.i(TAG, "queryPurchasesAsync is no purchased");
            if (purchase) {
                launchBillingFlow();
            } else {
                if (mGoogleCallback != null) {
                    mGoogleCallback.onFail(ERROR_CODE_NO_PLAN);
                }

            }
        });
    }

    /**
     * Sends the token, the first product id and the package name to Flutter for restoring; the
     * answer arrives through restoreGooglePaySuccessResponse. The purchase must list at least one
     * product.
     */
    public void restorePurchase(Purchase purchase) {
        L.i(TAG, "restorePurchase " + purchase + " PurchaseState " + purchase.getPurchaseState());
        HashMap<String, Object> param = new HashMap<>();
        param.put(PURCHASE_TOKEN, purchase.getPurchaseToken());
        param.put(PRODUCT_ID, purchase.getProducts().get(0));
        param.put(PACKAGE_NAME, mGoogleSubscriptionActivity.getPackageName());
        FlutterAndNativeHelper.INSTANCE.restoreGooglePay(param);
    }

    /**
     * Any map reply counts as success; its contents are not read.
     */
    public void restoreGooglePaySuccessResponse(Object object) {
        L.i(TAG, "restoreGooglePaySuccessResponse " + object);
        if (!(object instanceof Map)) {
            if (mGoogleCallback != null) {
                mGoogleCallback.onFail(ERROR_CODE_NETWORK);
            }

            return;
        }

        if (mGoogleCallback != null) {
            mGoogleCallback.onRestoreSuccess();
        }
    }

    /**
     * Events for the registered screen. onFail receives one of the ERROR_CODE_ constants, and
     * onProductDetail receives the pricing phases of the matched offer.
     */
    public interface GoogleCallback {
        void onFail(int code);

        void onProductDetail(ProductDetails.PricingPhases subscriptionOfferDetails);

        void onPurchasesSuccess();

        void onReportSuccess(Long expireTime);

        void onRestoreSuccess();

        void onHavePurchase(Purchase purchase);
    }
}
