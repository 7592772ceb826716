/*
 * Shows the confirmation screen after a subscription is reported, filling the price and the next
 * billing date from the PRICE and DATE string extras that
 * GoogleSubscriptionActivity.onReportSuccess sets; the close and try-pro buttons both just finish
 * the activity.
 */
package com.evralia.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evralia.sdk.R;
import com.evralia.sdk.databinding.ActivityGooglePaySuccessBinding;

public class GooglePaySuccessActivity extends BaseActivity {
    private ActivityGooglePaySuccessBinding mBinding;
    public static final String TAG = "GooglePaySuccessActivity";

    public static final String PRICE = "price";
    public static final String DATE = "date";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityGooglePaySuccessBinding.inflate(getLayoutInflater(), null, false);
        setContentView(mBinding.getRoot());
        mBinding.setActivity(this);
        View.OnClickListener finishClick = v -> finish();
        findViewById(R.id.close).setOnClickListener(finishClick);
        findViewById(R.id.try_pro_now).setOnClickListener(finishClick);
        Intent intent = getIntent();
        // Without an intent the click listeners are already set, but the price and date views keep
        // their layout text.
        if (intent == null) {
            return;
        }
        String price = intent.getStringExtra(PRICE);
        String nextBillingDate = intent.getStringExtra(DATE);

        mBinding.price.setText(price);
        mBinding.date.setText(nextBillingDate);



    }

}
