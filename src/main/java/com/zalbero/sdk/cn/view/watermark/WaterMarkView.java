/*
 * Hosts the text and image watermark views, stacked over the full area, and shows at most one of
 * them, driven by the static settings in WatermaskConfig. init creates both children hidden, hides
 * the container, and enlarges the children 3x, which their own draws offset by dividing their
 * scale by 3. refresh must be called after the settings change. It shows or hides the container
 * and passes the text, or the decoded image, to the matching child with its opacity.
 */
package com.zalbero.sdk.cn.view.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalbero.sdk.cn.config.WatermaskConfig;
import com.welrarex.core.views.custom.BaseView;

/**
 * 水印的对其显示，根据要显示的type 文字还是图片，显示不同的view
 *
 */

public class WaterMarkView extends BaseView {
    private LoopTextView loopTextView;
    private LoopImageView loopImageView;

    public WaterMarkView(Context context) {
        super(context);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        loopImageView = new LoopImageView(context);
        loopTextView = new LoopTextView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(loopImageView, layoutParams);
        addView(loopTextView, layoutParams);
        loopImageView.setVisibility(GONE);
        loopTextView.setVisibility(GONE);
        setBackgroundColor(Color.TRANSPARENT);
        setVisibility(GONE);
        // The 3x enlargement pairs with the division by 3 in each child's onDraw; changing one
        // without the other changes the tile size.
        loopTextView.setScaleX(3);
        loopTextView.setScaleY(3);
        loopImageView.setScaleX(3);
        loopImageView.setScaleY(3);

    }

    public void refresh() {
        if (WatermaskConfig.isShowWatermask) {
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }

            // Any other type leaves the container visible, with both children in their current
            // state.
            switch (WatermaskConfig.watermaskType) {
                case text:
                    showText();
                    break;
                case image:
                    showImage();
                    break;
                default:
                    break;
            }
        } else {
            if (getVisibility() != GONE) {
                setVisibility(GONE);
            }

        }
    }

    private void showText() {
        if (loopTextView.getVisibility() != VISIBLE) {
            loopTextView.setVisibility(VISIBLE);
        }
        // 隐藏otherView
        if (loopImageView.getVisibility() != GONE) {
            loopImageView.setVisibility(GONE);
        }

        // The config value is treated as transparency and inverted to opacity, e.g. 0.3 becomes
        // 0.7.
        loopTextView.setText(WatermaskConfig.watermaskText, 1.0 - WatermaskConfig.watermaskTransparency);
    }

    private void showImage() {
        if (loopTextView.getVisibility() != GONE) {
            loopTextView.setVisibility(GONE);
        }
        if (loopImageView.getVisibility() != VISIBLE) {
            loopImageView.setVisibility(VISIBLE);
        }


        try {
            // The file is decoded again on every refresh. If it cannot be decoded, decodeFile
            // returns null and LoopImageView then draws nothing.
            Bitmap bitmap = BitmapFactory.decodeFile(WatermaskConfig.bitmapPath);
            loopImageView.setImageBitmap(bitmap, 1.0 - WatermaskConfig.watermaskTransparency);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
