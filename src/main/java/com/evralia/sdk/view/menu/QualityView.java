/*
 * Builds a quality menu in a bubble popup and writes the user's choice into static settings in
 * RayConfig and EvraliaConfig. The list page always has three fixed-bitrate rows, and adds a
 * custom row and an auto row except on phone servers. Preset and auto taps that pass the
 * permission checks go through changeQuality, which updates the settings, records them, resets the
 * bitrate parameters, reports the function and redraws the list. Picking the custom row swaps the
 * list page for a slider page whose ticks depend on the permission level, and moving the slider
 * writes the rate straight into the same statics. The back button restores the list page and
 * rebuilds its labels, and getFrameListCheckId maps the statics back to the highlighted row.
 */
package com.evralia.sdk.view.menu;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.evralia_sdk_flutter.FlutterAndNativeHelper;
import com.ray.customkey.view.SeekBarWithNum;
import com.zalbero.sdk.cn.config.RayConfig;
import com.evralia.sdk.R;
import com.evralia.sdk.adapter.QualityAdapter;
import com.evralia.sdk.config.FunctionEnum;
import com.evralia.sdk.config.PermissionUtil;
import com.evralia.sdk.config.EvraliaConfig;
import com.evralia.sdk.databinding.LayoutCustomQualityBinding;
import com.evralia.sdk.databinding.LayoutQualitySettingBinding;
import com.evralia.sdk.listener.CustomOnSeekBarChangeListener;
import com.evralia.sdk.utils.ResUtil;
import com.evralia.sdk.utils.ToastUtils;
import com.evralia.sdk.utils.Utils;
import com.evralia.sdk.view.bubble.BubblePopupWindow;
import com.welrarex.core.log.L;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Bubble popup for choosing the stream quality: three presets, a custom bitrate slider and an auto
 * mode, all stored in RayConfig and EvraliaConfig statics.
 */
public class QualityView extends BubblePopupWindow {
    public static final String TAG = "QualityView";
    /**
     * Binding of the list page; its root is hidden while the custom slider page is shown.
     */
    private LayoutQualitySettingBinding mQualityBinding;
    private QualityAdapter mQualityAdapter;
    /**
     * Binding of the custom slider page; it stays null until the custom row is first chosen, which
     * onClick checks before going back.
     */
    private LayoutCustomQualityBinding mCustomQualityBinding;
    /**
     * Row labels in display order; positions 0 to 4 are the same indexes the click handler and
     * getFrameListCheckId use.
     */
    private ArrayList<String> mFrameListData;

    public QualityView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflated into the popup container mView and attached at once, so the custom page is
        // later inflated beside it in the same container.
        mQualityBinding = LayoutQualitySettingBinding.inflate(
                LayoutInflater.from(mContext),
                mView,
                true);
        mQualityBinding.setController(this);
        showQuality();
    }

    /**
     * 清晰度选择
     */
    private void showQuality() {
        mQualityAdapter = new QualityAdapter(R.layout.layout_quality_menu_item);
        mFrameListData = new ArrayList<>();
        // Labels must be filled before setData and before the checked index is set, since the
        // adapter draws its rows from this list.
        initQualityData();
        mQualityAdapter.setData(mFrameListData);
        L.i(TAG, "showQuality", RayConfig.bitValue);
        L.i(TAG, "autoBitrate", RayConfig.autoBitrate);
        int checkId = getFrameListCheckId();
        mQualityAdapter.setCheckedIndex(checkId);

        mQualityBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mQualityBinding.recyclerView.setAdapter(mQualityAdapter);
        // Each case clears autoBitrate first, because getFrameListCheckId tests autoBitrate before
        // anything else and would otherwise keep the auto row highlighted.
        mQualityAdapter.setItemClickListener((itemView, position) -> {
            switch (position) {
                case 0: //流畅
                    L.i(TAG, "点击 流畅 1M");
                    RayConfig.autoBitrate = false;
                    changeQuality(1000, FunctionEnum.RESOLUTIONFLUIDITY);
                    RayConfig.maxBitValue = 1000;
                    break;
                case 1: //高清
                    L.i(TAG, "点击 高清 5M");
                    RayConfig.autoBitrate = false;
                    // Levels below 2 get the upgrade dialog, which is handed the 5000 switch as
                    // its callback instead of switching here.
                    if (PermissionUtil.getPlatformPermission().quality() < 2) {
                        //无高清权限
                        mActivity.showNoProDialog(R.string.quality, R.string.quality_msg, () -> changeQuality(5000, FunctionEnum.RESOLUTIONHD), true);
                    } else {
                        RayConfig.maxBitValue = 5000;
                        changeQuality(5000, FunctionEnum.RESOLUTIONHD);
                    }
                    break;
                case 2: //超高清
                    L.i(TAG, "点击 超清 10M");
                    RayConfig.autoBitrate = false;
                    // Accounts that cannot upgrade get only a toast and no bitrate change.
                    if (PermissionUtil.getPlatformPermission().isUnableToUpgrade()) {
                        ToastUtils.showToast(mContext.getString(R.string.avica_unable_to_upgrade));
                    } else {
                        if (PermissionUtil.getPlatformPermission().quality() < 3) {
                            //无超高清权限
                            mActivity.showNoProDialog(R.string.quality, R.string.quality_msg, () -> changeQuality(10000, FunctionEnum.RESOLUTIONUHD), false);
                        } else {
                            RayConfig.maxBitValue = 10000;
                            changeQuality(10000, FunctionEnum.RESOLUTIONUHD);
                        }
                    }
                    break;
                case 3: //自定义码率
                    L.i(TAG, "点击 自定义码率");
                    RayConfig.autoBitrate = false;
                    // Setting the flag before showCustomView makes getFrameListCheckId report the
                    // custom row even before the slider moves.
                    EvraliaConfig.sIsDiyFrame = true;
                    showCustomView();
                    FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.RESOLUTIONCUSTOMBITRATE);
                    break;
                case 4://自动码率
                    if (Utils.isPhoneServerType()) {
                        L.i(TAG, "点击 自定义码率");
                        RayConfig.autoBitrate = false;
                        EvraliaConfig.sIsDiyFrame = true;
                        showCustomView();
                        FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.RESOLUTIONCUSTOMBITRATE);
                    } else {
                        // Auto mode keeps the current bitValue as the starting rate and lowers the
                        // floor to 500; changeQuality then highlights row 4 because autoBitrate is
                        // now true.
                        L.i(TAG, "点击 自动码率", RayConfig.minBitValue, RayConfig.maxBitValue);
                        RayConfig.autoBitrate = true;
                        RayConfig.minBitValue = 500;
                        changeQuality(RayConfig.bitValue, FunctionEnum.RESOLUTIONUHD);
                    }
                    break;
            }
        });


    }

    /**
     * 初始化清晰度列表数据
     */
    private void initQualityData() {
        // The custom label carries the current rate only while the custom flag is on, in Mbps with
        // one decimal: bitValue 2500 gives 2500 / 1000.0 = 2.5, shown as "(2.5Mbps)", and 500
        // gives "(0.5Mbps)".
        String diy = "";
        if (EvraliaConfig.sIsDiyFrame) {
            DecimalFormat format1 = new DecimalFormat("#0.0");
            String bit = format1.format(RayConfig.bitValue / 1000.0);
            diy = ResUtil.getString(R.string.customize) + " (" + bit + "Mbps)";
        } else {
            diy = ResUtil.getString(R.string.customize);
        }
        // Clearing first lets this run again after every change without duplicating rows.
        mFrameListData.clear();
        mFrameListData.add(ResUtil.getString(R.string.evralia_desktop_fram_hd));
        mFrameListData.add(ResUtil.getString(R.string.evralia_desktop_fram_xhd));
        mFrameListData.add(ResUtil.getString(R.string.evralia_desktop_fram_xxhd));
        // Phone servers get only the three presets, so no custom or auto row is added and
        // positions 3 and 4 are never in the list.
        if (Utils.isPhoneServerType()) {
            //手机端不显示自定义码率
            return;
        }
        mFrameListData.add(diy);
        mFrameListData.add(ResUtil.getString(R.string.evralia_desktop_fram_auto));
    }

    private void showCustomView() {
        // Only hides the list page; onClick flips the two pages' visibility back when the user
        // returns.
        mQualityBinding.getRoot().setVisibility(View.GONE);
        mCustomQualityBinding = LayoutCustomQualityBinding.inflate(
                LayoutInflater.from(mContext),
                mView,
                true
        );
        mCustomQualityBinding.setController(this);
        SeekBarWithNum bitDiySeekbar = mCustomQualityBinding.bitDiySeekbar;
        bitDiySeekbar.setGameMode(false);
        bitDiySeekbar.setShowNum(true);
        bitDiySeekbar.setSeekBarIcon(BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.evralia_desktop_seekbar_icon));
        // Tick labels grow with the permission level: below 2 gives 0.5 and 1, level 2 adds 2, 3
        // and 5, and level 3 or more also adds 10 and 15, plus 20 when hasMaxBitrate returns
        // 20000.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("0.5");
        arrayList.add("1");
        if (PermissionUtil.getPlatformPermission().quality() >= 2) {
            arrayList.add("2");
            arrayList.add("3");
            arrayList.add("5");
        }
        if (PermissionUtil.getPlatformPermission().quality() >= 3) {
            arrayList.add("10");
            if (PermissionUtil.getPlatformPermission().hasMaxBitrate() != 20000) {
                arrayList.add("15");
            } else {
                arrayList.add("15");
                arrayList.add("20");
            }
        }
        bitDiySeekbar.setTickMsg(arrayList);
        TextView currentBit = mCustomQualityBinding.currentBit;
        mCustomQualityBinding.currentBitMsg.setText(ResUtil.getString(R.string.evralia_desktop_bit_diy) + ": ");
        bitDiySeekbar.setOnSeekBarChangeListener(new CustomOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is a tick index, so the text and the rate below both follow the full
                // eight-tick order 0.5, 1, 2, 3, 5, 10, 15, 20 Mbps; with fewer ticks only the
                // leading indexes occur.
                if (progress == 0) {
                    currentBit.setText("0.5Mbps");
                } else if (progress == 1) {
                    currentBit.setText("1Mbps");
                } else if (progress == 2) {
                    currentBit.setText("2Mbps");
                } else if (progress == 3) {
                    currentBit.setText("3Mbps");
                } else if (progress == 4) {
                    currentBit.setText("5Mbps");
                } else if (progress == 5) {
                    currentBit.setText("10Mbps");
                } else if (progress == 6) {
                    currentBit.setText("15Mbps");
                } else if (progress == 7) {
                    currentBit.setText("20Mbps");
                }

                // Rates are in kbps like bitValue, e.g. progress 4 gives 5000; any other index
                // falls back to bitValue so the check below returns early.
                int diyFrame;
                switch (progress) {
                    case 0:
                        diyFrame = 500;
                        break;
                    case 1:
                        diyFrame = 1000;
                        break;
                    case 2:
                        diyFrame = 2000;
                        break;
                    case 3:
                        diyFrame = 3000;
                        break;
                    case 4:
                        diyFrame = 5000;
                        break;
                    case 5:
                        diyFrame = 10000;
                        break;
                    case 6:
                        diyFrame = 15000;
                        break;
                    case 7:
                        diyFrame = 20000;
                        break;
                    default:
                        diyFrame = RayConfig.bitValue;
                }
                // An unchanged rate skips recording and resetting when the slider lands on the
                // tick already in use.
                if (diyFrame == RayConfig.bitValue) {
                    return;
                }
                // Both the current and the maximum rate become the tick value, then the settings
                // are stored and the bitrate reset, the same final steps changeQuality takes.
                RayConfig.bitValue = diyFrame;
                RayConfig.maxBitValue = diyFrame;
                Utils.recordUserConnectSettings();
                Utils.resetBitParams();
            }
        });
        // Starts with the label plus the rate to one decimal, e.g. 3000 gives "(3.0Mbps)"; a rate
        // matching a tick then has this replaced by that tick's plain text.
        DecimalFormat format = new DecimalFormat("#0.0");
        String s = format.format(RayConfig.bitValue / 1000.0);
        currentBit.setText(ResUtil.getString(R.string.evralia_desktop_bit_diy) + "(" + s + "Mbps)");
        // In auto mode, or for a rate matching no tick, the slider starts on the 1 Mbps tick.
        if (RayConfig.autoBitrate) {
            bitDiySeekbar.setProgress(1);
        } else {
            if (RayConfig.bitValue == 500) {
                bitDiySeekbar.setProgress(0);
                currentBit.setText("0.5Mbps");
            } else if (RayConfig.bitValue == 1000) {
                bitDiySeekbar.setProgress(1);
                currentBit.setText("1Mbps");
            } else if (RayConfig.bitValue == 2000) {
                bitDiySeekbar.setProgress(2);
                currentBit.setText("2Mbps");
            } else if (RayConfig.bitValue == 3000) {
                bitDiySeekbar.setProgress(3);
                currentBit.setText("3Mbps");
            } else if (RayConfig.bitValue == 5000) {
                bitDiySeekbar.setProgress(4);
                currentBit.setText("5Mbps");
            } else if (RayConfig.bitValue == 10000) {
                bitDiySeekbar.setProgress(5);
                currentBit.setText("10Mbps");
            } else if (RayConfig.bitValue == 15000) {
                bitDiySeekbar.setProgress(6);
                currentBit.setText("15Mbps");
            } else if (RayConfig.bitValue == 20000) {
                bitDiySeekbar.setProgress(7);
                currentBit.setText("20Mbps");
            } else {
                bitDiySeekbar.setProgress(1);
            }
        }
    }

    /**
     * 切换清晰度
     *
     * @param newBitValue  新的码率
     * @param reportPoseId 上报的功能编号
     */
    private void changeQuality(int newBitValue, int reportPoseId) {
        //切换到预设码率，取消自定义状态
        EvraliaConfig.sIsDiyFrame = false;
        // Order matters: the flag and bitValue are written before getFrameListCheckId and
        // initQualityData run, so the highlight and labels show the new choice; e.g. 5000 with
        // autoBitrate false selects row 1.
        RayConfig.bitValue = newBitValue;
        FlutterAndNativeHelper.INSTANCE.functionReport(reportPoseId);
        Utils.recordUserConnectSettings();
        Utils.resetBitParams();
        mQualityAdapter.setCheckedIndex(getFrameListCheckId());
        initQualityData();
        mQualityAdapter.setData(mFrameListData);
    }

    /**
     * 获取选中的清晰度项
     *
     * @return 选中项的下标
     */
    public int getFrameListCheckId() {
        // Starts at the custom row, so a rate that is not 1000, 5000 or 10000 with neither flag
        // set, such as 2000, still highlights row 3; auto wins over custom, and custom over a
        // matching preset.
        int checkedId = 3;
        if (RayConfig.autoBitrate) {
            checkedId = 4;
        } else if (EvraliaConfig.sIsDiyFrame == true) {
            checkedId = 3;
        } else if (RayConfig.bitValue == 1000) {
            checkedId = 0;
        } else if (RayConfig.bitValue == 5000) {
            checkedId = 1;
        } else if (RayConfig.bitValue == 10000) {
            checkedId = 2;
        }
        return checkedId;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both close buttons dismiss the popup whichever page is showing.
        if (id == R.id.close || id == R.id.custom_close) {
            dismiss();
        } else if (id == R.id.back_layout) {
            if (mCustomQualityBinding == null) {
                return;
            }
            // Rebuilding the labels on return makes the custom row show the rate just picked on
            // the slider.
            mQualityBinding.getRoot().setVisibility(View.VISIBLE);
            mCustomQualityBinding.getRoot().setVisibility(View.GONE);
            initQualityData();
            mQualityAdapter.setData(mFrameListData);
        }
    }

    @Override
    public void refreshData() {
        // The adapter may not exist yet when this is called; the guard skips the redraw then.
        if (mQualityAdapter != null) {
            mQualityAdapter.notifyDataSetChanged();
        }
    }
}
