/*
 * Supplies ViewPager pages that each inflate the banner layout and show the drawable resource id
 * stored at that position. The inflated view is itself the page key, so isViewFromObject compares
 * by identity and destroyItem removes that same view.
 */
package com.evralia.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evralia.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<Integer> mData = new ArrayList<>();

    public BannerAdapter(Context context) {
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
        // Passing the container with attachToRoot false gives the view its layout params; the
        // addView below attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_google_banner, container, false);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(mData.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Entries are copied into the adapter's own list, so later edits to the caller's list are not
     * seen.
     */
    public void setData(@NonNull List<Integer> data) {
        mData.clear();
        mData.addAll(data);
        this.notifyDataSetChanged();
    }
}
