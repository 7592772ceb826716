/*
 * Binds a list of quality choices whose five row positions are named by the INDEX_ constants. The
 * row at mCheckedIndex is activated and shows a check mark, and a VIP badge depends on the level
 * returned by quality() from PermissionUtil's platform permission.
 */
package com.evralia.sdk.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evralia.sdk.R;
import com.evralia.sdk.config.PermissionUtil;

public class QualityAdapter extends BaseRecyclerAdapter<String, QualityAdapter.QualityViewHolder> {

	private int mCheckedIndex = 0;

	public static final int INDEX_1000 = 0;
	public static final int INDEX_5000 = 1;
	public static final int INDEX_10000 = 2;
	public static final int INDEX_CUSTOM = 3;
	public static final int INDEX_AUTO = 4;

	public QualityAdapter(int layoutId) {
		super(layoutId);
	}

	@Override
	public QualityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new QualityViewHolder(getItemView(parent));
	}

	@Override
	public void onBindViewHolder(QualityViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		String data = getMData().get(position);
		holder.mText.setText(data);
		boolean isActivated = position == mCheckedIndex;
		holder.mItemLayout.setActivated(isActivated);
		holder.mCheck.setVisibility(isActivated ? View.VISIBLE : View.GONE);
		int val = PermissionUtil.getPlatformPermission().quality();
		Log.i("-------", "val="+val);
		// The badge shows for positions from val up to, but not including, INDEX_CUSTOM. With val
		// 1, rows 1 and 2 show it and row 0 does not, the custom and auto rows never show it, and
		// a val of 3 or more hides it on every row.
		holder.mVipIcon.setVisibility((position >= val && position < INDEX_CUSTOM) ? View.VISIBLE : View.GONE);
	}

	public static class QualityViewHolder extends BaseViewHolder {
		private final TextView mText;
		private final ConstraintLayout mItemLayout;
		private final View mCheck;
		private final View mVipIcon;

		public QualityViewHolder(View itemView) {
			super(itemView);
			mText = itemView.findViewById(R.id.text);
			mItemLayout = itemView.findViewById(R.id.item_layout);
			mCheck = itemView.findViewById(R.id.check);
			mVipIcon = itemView.findViewById(R.id.vip_icon);
		}
	}

	/**
	 * Only stores the index, so rows already on screen show the change when they are next bound.
	 */
	public void setCheckedIndex(int index) {
		this.mCheckedIndex = index;
	}
}
