/*
 * Shows an overlay panel where the user chooses which on-screen tools to show, up to six, and sets
 * the tool bar's background opacity. Chosen tool ids live in EvraliaConfig.sCurrentToolData, and
 * each toggle updates that list, redraws the grid, tells the DesktopActivity to refresh its tool
 * bar and saves the settings. Each call to show rebuilds the tool list for the current control
 * mode and server type, marks the tools found in that id list, and lays the grid out for landscape
 * or portrait and for tablets. The nested adapter and holder draw each tool's icon, title and
 * checked state.
 */
package com.evralia.sdk.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;
import com.evralia.sdk.DesktopActivity;
import com.evralia.sdk.R;
import com.evralia.sdk.adapter.BaseRecyclerAdapter;
import com.evralia.sdk.bean.ScreenToolData;
import com.evralia.sdk.config.EvraliaConfig;
import com.evralia.sdk.databinding.LayoutOnScreenToolsBinding;
import com.evralia.sdk.utils.FastClickUtils;
import com.evralia.sdk.utils.ResUtil;
import com.evralia.sdk.utils.ToastUtils;
import com.evralia.sdk.utils.Utils;
import com.evralia.sdk.utils.ViewUtils;
import com.evralia.sdk.view.SpaceItemDecoration;
import com.welrarex.core.util.DisplayUtil;

import java.util.ArrayList;

public class OnScreenToolsView extends LinearLayout implements
		View.OnClickListener
{
	
	public static final String                      TAG = "OnScreenToolsView";
	private             LayoutOnScreenToolsBinding  mBinding;
	/**
	 * The cast in initView requires this view to be created with a DesktopActivity as its context;
	 * any other context throws a ClassCastException.
	 */
	private             DesktopActivity             mActivity;
	private             ScreenToolsAdapter          mAdapter;
	private             View.OnClickListener        mOnCloseClickListener;
	/**
	 * Rebuilt on every show; item clicks index into it by adapter position, so it must match the
	 * data given to the adapter.
	 */
	private             ArrayList<ScreenToolData>   mData;
	
	public OnScreenToolsView(Context context)
	{
		super(context);
		initView();
	}
	
	public OnScreenToolsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}
	
	
	public OnScreenToolsView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	
	
	/**
	 * init Views
	 */
	private void initView()
	{
		mActivity = (DesktopActivity) getContext();
		mBinding = LayoutOnScreenToolsBinding.inflate(LayoutInflater.from(getContext()), this, true);
		mBinding.setController(this);
		mAdapter = new ScreenToolsAdapter(R.layout.item_screen_tool);
		mData = new ArrayList<>();
		// Unchecking is always allowed, but checking a new tool fails once six ids are stored; the
		// count includes every stored id, even ids of tools not listed in the current mode.
		mAdapter.setItemClickListener((view, position) ->
		{
			ScreenToolData data = mData.get(position);
			ArrayList<Integer> currentToolData = EvraliaConfig.sCurrentToolData;
			if(!data.mIsCheck && currentToolData.size() == 6)
			{
				// The "max tools" toast is shown only when FastClickUtils.isFast returns false for
				// the given 2000 interval.
				if(!FastClickUtils.isFast(mBinding.recyclerView, 2000))
				{
					ToastUtils.showToast(getContext().getString(R.string.screen_tool_max_tips));
				}
			} else
			{
				data.mIsCheck = !data.mIsCheck;
				if(data.mIsCheck)
				{
					currentToolData.add(data.mId);
				} else
				{
					// Boxed with Integer.valueOf so the list removes the tool id as a value;
					// remove(int) would instead remove the element at that position.
					currentToolData.remove(Integer.valueOf(data.mId));
				}
				mAdapter.notifyDataSetChanged();
				mActivity.refreshScreenTool(true);
				Utils.recordUserConnectSettings();
			}
		});
		
		// Inverse of the listener's mapping: an alpha of 0.65 gives progress (0.65 - 0.3) / 0.7 =
		// 0.5.
		mBinding.backgroundSeekBar.setProgress((EvraliaConfig.sScreenToosBackgroundAlpha - 0.3f) / 0.7f);
		mBinding.backgroundSeekBar.setOnSeekBarChangeListener(progress ->
		{
			// Progress 0 gives the minimum alpha 0.3 and progress 1 gives full opacity 1.0.
			EvraliaConfig.sScreenToosBackgroundAlpha = (progress * 0.7f + 0.3f);
			mActivity.refreshScreenToolBg();
			Utils.recordUserConnectSettings();
		});
	}
	
	/**
	 * init data
	 */
	private void initData()
	{
		// Each entry's last argument is a stable tool id stored in the config list, and ids are
		// not in display order (mouse 9 and roller 10 sit before copy 4).
		mData.clear();
		//close link
		mData.add(new ScreenToolData(R.mipmap.icon_menu_close_link, R.string.evralia_desktop_closelink, 0));
		//keyboard
		ScreenToolData keyboardTool = new ScreenToolData(R.mipmap.tool_keyboard, R.string.evralia_desktop_keyborad, 1);
		mData.add(keyboardTool);
		//network
		ScreenToolData networkTool = new ScreenToolData(R.mipmap.tool_network, R.string.network, 2);
		mData.add(networkTool);
		//virtual mouse
		ScreenToolData touchTool = new ScreenToolData(R.mipmap.tool_mouse_btn, R.string.virtual_mouse, 3);
		//mouse
		ScreenToolData pointTool = new ScreenToolData(R.mipmap.tool_mouse, R.string.mouse, 9);
		//roller
		ScreenToolData rollerTool = new ScreenToolData(R.mipmap.tool_roller, R.string.roller, 10);
		
		// Touch mode lists the virtual mouse (3), while pointer mode lists the mouse (9) and
		// roller (10) instead.
		if(RayConfig.isTouchType)
		{
			mData.add(touchTool);
		} else
		{
			mData.add(pointTool);
			mData.add(rollerTool);
		}
		//copy
		mData.add(new ScreenToolData(R.mipmap.tool_copy, R.string.copy, 4));
		//paste
		mData.add(new ScreenToolData(R.mipmap.tool_paste, R.string.paste, 5));
		//reboot
		if(RayConfig.serverType != ServerType.MAC)
		{
			// Reboot (6), and lock (8) below, are left out for Mac servers.
			mData.add(new ScreenToolData(R.mipmap.reboot, R.string.evralia_desktop_restart, 6));
		}
		//sound
		mData.add(new ScreenToolData(R.mipmap.icon_menu_voice, R.string.sound, 7));
		//lock
		if(RayConfig.serverType != ServerType.MAC)
		{
			mData.add(new ScreenToolData(R.mipmap.tool_lock, R.string.lock, 8));
		}
		//shortcuts
		mData.add(new ScreenToolData(R.mipmap.tool_shortcuts, R.string.evralia_desktop_diykeyboard, 11));
	}
	
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if(id == R.id.close)
		{
			setVisibility(GONE);
			if(mOnCloseClickListener != null)
			{
				mOnCloseClickListener.onClick(v);
			}
		}
	}
	
	/**
	 * show
	 *
	 * @param isLand is landscape
	 */
	public void show(boolean isShow, boolean isLand)
	{
		// Hiding only changes visibility; the list and layout are rebuilt only when showing.
		setVisibility(isShow ? View.VISIBLE : View.GONE);
		if(!isShow)
		{
			return;
		}
		// initData creates new objects, so the checked state comes only from the stored ids marked
		// just below.
		initData();
		mData.forEach(it ->
		{
			if(EvraliaConfig.sCurrentToolData.contains(it.mId))
			{
				it.mIsCheck = true;
			}
		});
		mAdapter.setData(mData);
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.recyclerView
				.getLayoutParams();
		ConstraintLayout.LayoutParams bgParams = (ConstraintLayout.LayoutParams) mBinding.backgroundLayout.getLayoutParams();
		ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) mBinding.backgroundTitle.getLayoutParams();
		// show adds a new SpaceItemDecoration every time it runs, so the grid's earlier
		// decorations are cleared first.
		ViewUtils.cleanItemDecoration(mBinding.recyclerView);
		int margin = DisplayUtil.dip2px(getContext(), 104);
		// Landscape indents the grid and background row by 104dp on both sides and moves the grid
		// up to 50dp from the top; portrait uses full width and a 140dp top margin.
		layoutParams.setMarginStart(isLand?margin:0);
		layoutParams.setMarginEnd(isLand?margin:0);
		layoutParams.topMargin = DisplayUtil.dip2px(getContext(), isLand?50:140);
		
		titleParams.setMarginStart(isLand? margin:0);
		bgParams.setMarginStart(isLand? margin:0);
		bgParams.setMarginEnd(isLand?margin:0);
		mBinding.backgroundTitle.setLayoutParams(titleParams);
		mBinding.backgroundLayout.setLayoutParams(bgParams);
		mBinding.recyclerView.setLayoutParams(layoutParams);
		
		ConstraintLayout.LayoutParams closeParams = (ConstraintLayout.LayoutParams) mBinding.close.getLayoutParams();
		closeParams.topMargin = DisplayUtil.dip2px(getContext(), isLand?16:40);
		mBinding.close.setLayoutParams(closeParams);
		// Landscape uses a five-column grid with 10dp spacing; portrait uses three columns with
		// 8dp spacing.
		if(isLand)
		{
			mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
			int space = DisplayUtil.dip2px(getContext(), 10);
			mBinding.recyclerView.addItemDecoration(new SpaceItemDecoration(5,space,space));
		} else
		{
			mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
			int space = DisplayUtil.dip2px(getContext(), 8);
			mBinding.recyclerView.addItemDecoration(new SpaceItemDecoration(3,space,space));
		}
		
		// On tablets, the popup background and 16dp side padding are added, and the close button
		// and grid top margins are overridden (18dp and 20dp), replacing the values set above.
		if(Utils.isPad())
		{
			mBinding.root.setBackgroundResource(R.drawable.bg_popup_window);
			ConstraintLayout.LayoutParams closeLayout = (ConstraintLayout.LayoutParams) mBinding.close.getLayoutParams();
			closeLayout.topMargin = DisplayUtil.dip2px(getContext(),18);
			mBinding.close.setLayoutParams(closeLayout);
			int dp16 = DisplayUtil.dip2px(getContext(),16);
			mBinding.root.setPadding(dp16,0,dp16,0);
			// layoutParams is the same object already applied, so it is set again for the new top
			// margin to take effect.
			layoutParams.topMargin = DisplayUtil.dip2px(getContext(),20);
			mBinding.recyclerView.setLayoutParams(layoutParams);
		}
		// The adapter is attached last, after the layout manager and decoration are in place.
		mBinding.recyclerView.setAdapter(mAdapter);
	}
	
	public void setOnCloseClickListener(OnClickListener onCloseClickListener)
	{
		// Runs after the panel has hidden itself on a close click.
		mOnCloseClickListener = onCloseClickListener;
	}
	
	/**
	 * screen tool adapter
	 */
	public static final class ScreenToolsAdapter extends BaseRecyclerAdapter<ScreenToolData, ScreenToolsViewHolder>
	{
		
		public ScreenToolsAdapter(int layoutResId)
		{
			super(layoutResId);
		}
		
		@Override
		public ScreenToolsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			// Every row uses the one layout passed to the constructor.
			return new ScreenToolsViewHolder(getItemView(parent));
		}
		
		@Override
		public void onBindViewHolder(ScreenToolsViewHolder holder, int position)
		{
			super.onBindViewHolder(holder, position);
			ScreenToolData item = getMData().get(position);
			holder.mText.setText(ResUtil.getString(item.mTitleId));
			holder.mIcon.setImageResource(item.mIconId);
			// The check mark and the whole item both take the activated state, so the selection
			// styling follows mIsCheck after each notifyDataSetChanged.
			holder.mCheck.setActivated(item.mIsCheck);
			holder.mLayout.setActivated(item.mIsCheck);
		}
	}
	
	public static final class ScreenToolsViewHolder extends BaseRecyclerAdapter.BaseViewHolder
	{
		private final TextView mText;
		private final ImageView mIcon;
		private final View      mCheck;
		private final View      mLayout;
		
		public ScreenToolsViewHolder(View itemView)
		{
			// Looks up the four views once per holder so that binding does not search the item
			// again.
			super(itemView);
			mText = itemView.findViewById(R.id.title);
			mIcon = itemView.findViewById(R.id.icon);
			mCheck = itemView.findViewById(R.id.check);
			mLayout = itemView.findViewById(R.id.layout);
		}
	}
}
