/*
 * Builds one ViewPager page per LowPowerData entry, filling a step title, message and image from
 * the resource ids it carries. Pages are inflated fresh in instantiateItem, keyed by their own
 * view and removed in destroyItem, while setData replaces the backing list and tells the pager to
 * re-read the count.
 */
package com.evralia.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evralia.sdk.R;
import com.evralia.sdk.bean.LowPowerData;

import java.util.ArrayList;
import java.util.List;

public class LowPowerAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<LowPowerData> mData = new ArrayList<>();

    public LowPowerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_low_power_step, container, false);
        LowPowerData data = mData.get(position);
        ((TextView) view.findViewById(R.id.step_title)).setText(data.mStepTitleId);
        ((TextView) view.findViewById(R.id.step_msg)).setText(data.mStepMsgId);
        ImageView imageView = view.findViewById(R.id.low_power_step_image);
        imageView.setImageResource(data.mStepImageId);
        // Images not marked full width get equal start and end margins from the dp_40 dimension,
        // and full-width images keep the layout's margins. Since each page is inflated anew,
        // margins set here never carry over to another page.
        if (!data.mIsImageFullWidth) {
            // The cast holds only while the image's parent in this layout is a FrameLayout.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            int margin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_40);
            lp.setMarginStart(margin);
            lp.setMarginEnd(margin);
            imageView.setLayoutParams(lp);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setData(@NonNull List<LowPowerData> data) {
        mData.clear();
        mData.addAll(data);
        this.notifyDataSetChanged();
    }
}
