/*
 * Runs the subscription purchase screen: onCreate connects GooglePayUtils with this activity as
 * its GoogleCallback and shows a loading dialog. The callbacks then fill in the price, report
 * failures as dialogs, and open GooglePaySuccessActivity once a purchase is reported. The continue
 * and restore buttons both call GooglePayUtils.queryPurchases and differ only in the boolean they
 * pass. A three-page banner moves forward every AUTO_NEXT_TIME milliseconds through mHandler, and
 * onPageSelected schedules each next step.
 */
package com.evralia.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.util.CollectionUtils;
import com.evralia.sdk.R;
import com.evralia.sdk.adapter.BannerAdapter;
import com.evralia.sdk.databinding.ActivityGoogleSubscriptionBinding;
import com.evralia.sdk.dialog.CommonSingleBtnDialog;
import com.evralia.sdk.dialog.CommonTowBtnDialog;
import com.evralia.sdk.dialog.GooglePendingDialog;
import com.evralia.sdk.pay.GooglePayUtils;
import com.evralia.sdk.utils.StaticData;
import com.evralia.sdk.utils.ToastUtils;
import com.welrarex.core.log.L;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

public class GoogleSubscriptionActivity extends BaseActivity implements View.OnClickListener, GooglePayUtils.GoogleCallback {

    private ActivityGoogleSubscriptionBinding mBinding;
    public static final String TAG = "GoogleSubscriptionActivity";
    public static final int MSG_CODE_AUTO_NEXT = 1001;
    public static final int AUTO_NEXT_TIME = 3000;
    /**
     * Formatted price of the first pricing phase from onProductDetail, passed on to the success
     * screen; it is still null if a report arrives before the product details.
     */
    private String mFormattedPrice;
    private GooglePendingDialog mGooglePendingDialog;
    private CommonTowBtnDialog mCommonTowBtnDialog;
    private CommonSingleBtnDialog mCommonSingleBtnDialog;

    /**
     * Built without a Looper argument, so it binds to the thread that creates the activity. Each
     * message moves one page forward modulo 3, so page 2 goes to page 0. It does not reschedule
     * itself; the onPageSelected that follows does.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_CODE_AUTO_NEXT) {
                return;
            }
            int index = (mBinding.banner.getCurrentItem() + 1) % 3;
            changeIndicatorState(index);
            mBinding.banner.setCurrentItem(index);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityGoogleSubscriptionBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        mBinding.setActivity(this);
        // The loading dialog stays up until onProductDetail hides it or onFail calls hideLoading.
        startGoogleConnect();
        L.i(TAG, "onCreate " + this);
        initBanner();
        mGooglePendingDialog = new GooglePendingDialog(this);
        mGooglePendingDialog.show(R.string.loading);

    }

    private void initBanner() {
        BannerAdapter adapter = new BannerAdapter(this);
        // Three images, matching the modulo 3 in mHandler and the three page indicators.
        adapter.setData(Arrays.asList(R.mipmap.google_banner_1, R.mipmap.google_banner_2, R.mipmap.google_banner_3));
        mBinding.banner.setAdapter(adapter);
        changeIndicatorState(0);
        mBinding.banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                changeIndicatorState(position);
                // Removing before re-posting keeps a single pending step, so a manual swipe
                // restarts the full AUTO_NEXT_TIME wait.
                mHandler.removeMessages(MSG_CODE_AUTO_NEXT);
                mHandler.sendEmptyMessageDelayed(MSG_CODE_AUTO_NEXT, AUTO_NEXT_TIME);
            }
        });
        // Queues the first step; later steps are queued by onPageSelected.
        mHandler.sendEmptyMessageDelayed(MSG_CODE_AUTO_NEXT, AUTO_NEXT_TIME);
    }

    private void changeIndicatorState(int index) {
        // An index outside 0 to 2 deselects all three indicators.
        mBinding.pageIndicator1.setSelected(index == 0);
        mBinding.pageIndicator2.setSelected(index == 1);
        mBinding.pageIndicator3.setSelected(index == 2);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.continue_btn) {
            // Results of both purchase queries come back through the GoogleCallback methods below.
            GooglePayUtils.get().queryPurchases(true);
        } else if (id == R.id.terms_of_service) {
            // Both legal links open WebViewActivity with the page address in the url extra.
            Intent i = new Intent(this, WebViewActivity.class);
            String url = "https://www.app.example/mobile-terms-and-conditions.html";
            i.putExtra("url", url);
            startActivity(i);
        } else if (id == R.id.privacy) {
            Intent i = new Intent(this, WebViewActivity.class);
            String url = "https://www.app.example/mobile-privacy-policy.html";
            i.putExtra("url", url);
            startActivity(i);
        } else if( id == R.id.restore_purchase){
            GooglePayUtils.get().queryPurchases(false);
        }
    }

    private void startGoogleConnect() {
        // init runs first, then createGoogleSubscription registers this activity for the callbacks
        // that onDestroy removes.
        GooglePayUtils.get().init(this);
        GooglePayUtils.get().createGoogleSubscription(this);
    }

    @Override
    public void onFail(int error) {
        // Codes 1 and 2 finish the activity once the dialog is confirmed. Codes 3 to 5 keep it
        // open, 6 offers a retry, and any other code only hides the loading dialog.
        runOnUiThread(() -> {

            L.i(TAG, "onFail code = " + error);
            hideLoading();
            if(error == 1){
                showSingleBtnDialog(R.string.something_went_wrong_try_again, true);
            } else if (error == 2) {
                //Device not support
                showSingleBtnDialog(R.string.device_no_support, true);
            } else if (error == 3) {
                //already have pro.
                showSingleBtnDialog(R.string.google_pay_already_have_plan, false);
            } else if (error == 4) {
                //no subscription
                showSingleBtnDialog(R.string.no_subscription_detected, R.string.unable_to_detect, false, null);
            } else if (error == 5) {
                //restore error
                showSingleBtnDialog(R.string.restore_failed, R.string.subscription_already_binded, false, null);
            } else if (error == 6) {
                // The retry shows the pending dialog and calls googlePaySuccess again; its result
                // arrives through the same callbacks.
                View.OnClickListener listener = view -> {
                    L.i(TAG, "onRetry ");
                    mGooglePendingDialog.show(R.string.pending);
                    GooglePayUtils.get().googlePaySuccess();
                };
                showSingleBtnDialog(R.string.something_went_wrong_try_again,false, listener);
            }
        });
    }

    @Override
    public void onPurchasesSuccess() {
        // Switches the dialog to the pending text, which stays until onReportSuccess or onFail
        // hides it.
        runOnUiThread(() -> mGooglePendingDialog.show(R.string.pending));
    }

    @Override
    public void onReportSuccess(Long endTime) {
        runOnUiThread(() -> {
            StaticData.isProUser = true;
            // Treats endTime as milliseconds and cuts it to whole seconds read as UTC. The pattern
            // gives the day without a leading zero, the full English month name and a four-digit
            // year, whatever the device locale.
            LocalDateTime localDateTime = LocalDateTime.ofEpochSecond(endTime / 1000, 0, ZoneOffset.UTC);
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("d MMMM yyyy").withLocale(java.util.Locale.ENGLISH);
            String formattedDate = localDateTime.format(formatter);
            Intent intent = new Intent(mActivity, GooglePaySuccessActivity.class);
            intent.putExtra(GooglePaySuccessActivity.DATE, formattedDate);
            intent.putExtra(GooglePaySuccessActivity.PRICE, mFormattedPrice);
            hideLoading();
            startActivity(intent);
            // Finishing after the success screen starts means Back does not return here.
            finish();
            L.i(TAG, "onSuccess " + " formattedDate " + formattedDate + " mFormattedPrice " + mFormattedPrice);
        });
    }

    @Override
    public void onProductDetail(ProductDetails.PricingPhases pricingPhases) {
        // Checked on the calling thread; when there are no phases nothing is posted and the
        // loading dialog stays up.
        if (pricingPhases == null || CollectionUtils.isEmpty(pricingPhases.getPricingPhaseList())) {
            L.i(TAG, "pricingPhases is null");
            return;
        }

        runOnUiThread(() -> {
            mGooglePendingDialog.hide();
            String formattedPrice = pricingPhases.getPricingPhaseList().get(0).getFormattedPrice();
            mFormattedPrice = formattedPrice;
            // Splits the price at its first digit. $9.99 gives the unit $ and the price 9.99,
            // while 9,99 € starts with a digit, so the unit is empty and the whole string becomes
            // the price.
            int index = -1;
            for (int i = 0; i < formattedPrice.length(); i++) {
                if (Character.isDigit(formattedPrice.charAt(i))) {
                    index = i;
                    break;
                }
            }
            String unit = formattedPrice.substring(0, index);
            String price = formattedPrice.substring(index);
            L.i(TAG, "formattedPrice " + formattedPrice + " unit " + unit + " price " + price);
            mBinding.price.setText(price);
            mBinding.unit.setText(unit);
        });
    }

    @Override
    public void onHavePurchase(Purchase purchase) {
        runOnUiThread(() -> {
            // Confirming restores the purchase that was found; the cancel listener is reset to
            // null so no earlier cancel action carries over.
            View.OnClickListener continueClick = v -> {
                GooglePayUtils.get().restorePurchase(purchase);
            };
            showCommonTowBtnDialog(continueClick, R.string.subscription_detected, R.string.subscription_detected_content);
        });
    }

    @Override
    public void onRestoreSuccess() {
        // Marks the user as pro and closes without opening the success screen.
        StaticData.isProUser = true;
        ToastUtils.showToast(R.string.success_restore_purchase);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending step keeps mHandler from touching the banner after destroy, and
        // removeCallback stops GooglePayUtils from calling into this finished activity.
        mHandler.removeMessages(MSG_CODE_AUTO_NEXT);
        GooglePayUtils.get().removeCallback(this);
    }

    private void showCommonTowBtnDialog(View.OnClickListener continueClick, int title, int content) {
        // Created once and reused; the listeners are replaced on each call.
        if (mCommonTowBtnDialog == null) {
            mCommonTowBtnDialog = new CommonTowBtnDialog(this);
        }
        mCommonTowBtnDialog.setCancelClickListener(null);
        mCommonTowBtnDialog.setConfirmClickListener(continueClick);
        mCommonTowBtnDialog.show(content, title);
    }

    private void hideLoading() {
        if (mGooglePendingDialog != null) {
            mGooglePendingDialog.hide();
        }
    }


    private void showSingleBtnDialog(int content, boolean finish) {
        // These overloads pass 0 as the title and, unless one is given, no extra listener.
        showSingleBtnDialog(0, content, finish, null);
    }

    private void showSingleBtnDialog(int content, boolean finish, View.OnClickListener listener) {
        showSingleBtnDialog(0, content, finish, listener);
    }

    private void showSingleBtnDialog(int title, int content, boolean finish, View.OnClickListener listener) {
        if (mCommonSingleBtnDialog == null) {
            mCommonSingleBtnDialog = new CommonSingleBtnDialog(this);
        }
        // Replaced on each call, so only the latest caller's listener and finish choice apply; the
        // listener runs before the activity finishes.
        mCommonSingleBtnDialog.setonConfirmClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
            if (finish) {
                finish();
            }
        });
        mCommonSingleBtnDialog.show(title, content);
    }
}
