/*
 * Lists the remote screens in a popup and switches the stream to the one the user taps. There is
 * one row per entry of StreamConfig.queryDevices, each numbered from 1 and marked when its index
 * equals StreamConfig.currentScreenIndex. Tapping another screen makes queryDevices one-hot for
 * that index when there are at least two screens, stores it as the current index, posts it on the
 * event bus and reports the action, and the popup then closes.
 */
package com.evralia.sdk.view.menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.evralia_sdk_flutter.FlutterAndNativeHelper;
import com.zalbero.sdk.cn.config.StreamConfig;
import com.evralia.sdk.R;
import com.evralia.sdk.adapter.BaseRecyclerAdapter;
import com.evralia.sdk.config.FunctionEnum;
import com.evralia.sdk.databinding.LayoutScreenSwitchBinding;
import com.evralia.sdk.utils.ResUtil;
import com.evralia.sdk.view.bubble.BubblePopupWindow;
import com.welrarex.core.event.EventBusUtil;
import com.welrarex.core.util.DisplayUtil;

import java.util.ArrayList;

public class SwitchScreenView extends BubblePopupWindow {
    private LayoutScreenSwitchBinding mBinding;

    public SwitchScreenView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        mBinding = LayoutScreenSwitchBinding.inflate(
                LayoutInflater.from(mContext), mView, true);
        mBinding.setController(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        ScreenAdapter adapter = new ScreenAdapter(R.layout.layout_switch_screen_menu_item);
        // Row data are just the indexes 0 to count-1; the adapter reads labels and selection from
        // StreamConfig at bind time, so three entries give rows for screens 1, 2 and 3.
        int mSelectScreenCount = StreamConfig.queryDevices.length;
        ArrayList<Integer> list = new ArrayList<>(mSelectScreenCount);
        for (int i = 0; i < mSelectScreenCount; i++) {
            list.add(i);
        }
        adapter.setData(list);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setItemClickListener((itemView, position) -> {
            // Tapping the screen already in use neither switches nor closes the popup.
            if (position == StreamConfig.currentScreenIndex) {
                return;
            }
            switchScreen(position);
            dismiss();
        });
        // A 4dp gap above every row except the first spaces the rows without a leading gap at the
        // top.
        final int dp_4 = DisplayUtil.dip2px(mContext, 4.0F);
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition != 0) {
                    outRect.top = dp_4;
                }
            }
        });
    }

    private void switchScreen(int position) {
        // With no device array or a single screen there is nothing to switch to, so nothing
        // changes, though the click handler still dismisses.
        if (StreamConfig.queryDevices == null || StreamConfig.queryDevices.length <= 1) {
            return;
        }
        // Marks exactly the chosen index with 1 and every other with 0, e.g. position 1 of three
        // gives {0, 1, 0}.
        for (int i = 0; i < StreamConfig.queryDevices.length; i++) {
            StreamConfig.queryDevices[i] = 0;
            if (i == position) {
                StreamConfig.queryDevices[i] = 1;
            }
        }
        StreamConfig.currentScreenIndex = position;
        // The new index is posted under a fixed event code for whatever subscribes to it.
        EventBusUtil.post(-855638081, position);
        FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.SWITCHSCREEN);
    }

    /**
     * 返回当前View
     */
    public View getView() {
        return mBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        }
    }


    public static final class ScreenAdapter extends BaseRecyclerAdapter<Integer, ScreenViewHolder> {

        public ScreenAdapter(int itemLayoutId) {
            super(itemLayoutId);
        }

        @Override
        public ScreenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ScreenViewHolder(getItemView(parent));
        }

        @Override
        public void onBindViewHolder(ScreenViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Selection is read from the shared static at bind time, so rebound rows follow the
            // current screen.
            int currentIndex = StreamConfig.currentScreenIndex;
            boolean isCurrentScreen = position == currentIndex;
            // Both labels are one-based, so position 0 shows as screen 1.
            holder.mText.setText(String.format(ResUtil.getString(R.string.evralia_desktop_screen_x), position + 1));
            holder.mCheck.setVisibility(isCurrentScreen ? View.VISIBLE : View.GONE);
            holder.mScreenIndex.setText(position + 1 + "");
            holder.mItemLayout.setActivated(isCurrentScreen);
        }
    }

    /**
     * Finds the row's views once, so binding only updates their text, visibility and activated
     * state.
     */
    public static final class ScreenViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        private final TextView mText;
        private final ConstraintLayout mItemLayout;
        private final View mCheck;
        private final View mScreenIcon;
        private final TextView mScreenIndex;

        public ScreenViewHolder(View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.text);
            mItemLayout = itemView.findViewById(R.id.item_layout);
            mCheck = itemView.findViewById(R.id.check);
            mScreenIcon = itemView.findViewById(R.id.icon);
            mScreenIndex = itemView.findViewById(R.id.screen_index);
        }
    }
}
