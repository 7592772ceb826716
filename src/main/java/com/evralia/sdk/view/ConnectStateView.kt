/*
 * Shows a floating network-status panel with frame rate, bandwidth, link mode and latency. A tap
 * switches it between a compact sample layout and a detail layout. After startUpdateData, a
 * main-looper handler calls updateDetailData once a second; this reads speed and ping through JNI,
 * restyles the bound views and folds each ping into the ConnectionStatistics object given through
 * setConnectData, which must be non-null by the time a tick reaches the latency code.
 * checkFrameData runs a separate background watch over the same frame text. onDetachedFromWindow
 * ends both loops.
 */
package com.evralia.sdk.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.example.evralia_sdk_flutter.FlutterAndNativeHelper
import com.module.qjdesktop.nvstream.jni.ConnectJniUtil
import com.module.qjdesktop.nvstream.jni.QdpBigger
import com.evralia.sdk.DesktopActivity
import com.evralia.sdk.R
import com.evralia.sdk.bean.ConnectState
import com.evralia.sdk.bean.ConnectionStatistics
import com.evralia.sdk.config.PermissionUtil
import com.evralia.sdk.config.EvraliaConfig
import com.evralia.sdk.databinding.ViewMyFloatMenuPadBinding
import com.evralia.sdk.utils.Logger
import com.evralia.sdk.utils.ResUtil
import com.evralia.sdk.utils.ViewUtils
import com.evralia.sdk.view.floation.CustomFloatView
import com.welrarex.core.log.L
import com.welrarex.core.util.ThreadPoolUtil
import java.util.ArrayList

class ConnectStateView : CustomFloatView, View.OnClickListener {

    // 用于定时更新数据
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Each UPDATE_DATA_CODE message updates the views and then posts itself again 1000 ms
        // later, so the loop runs until removeMessages is called.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == UPDATE_DATA_CODE) {
                updateDetailData()
                sendEmptyMessageDelayed(UPDATE_DATA_CODE, 1000)
            }
        }
    }

    companion object {
        const val TAG = "ConnectStateView"
        private const val UPDATE_DATA_CODE = 100
    }

    /**
     * Assigned in intiView, which every constructor calls, so it is set before any other method
     * can run.
     */
    private lateinit var mBinding: ViewMyFloatMenuPadBinding

    // 当前帧率
    private var mCurrentFrame: String? = null

    // 数据更新次数(每秒一次)
    var mCurrentTimeCount = 0

    // 是否显示详情
    @JvmField
    var mIsShowDetail = false

    // 是否常驻显示网络信息
    private var mIsNetInfoKeepOpen = false

    // 延迟统计信息
    private var mConnectionStatistics: ConnectionStatistics? = null

    // 当前View是否销毁
    private var mIsDetached = false

    /**
     * A null context throws here because of the non-null assertion.
     */
    constructor(context: Context?) : super(context!!) {
        intiView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context!!, attrs
    ) {
        intiView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!, attrs, defStyleAttr
    ) {
        intiView()
    }

    /**
     * Holds one ConnectState per completed tick; updateDetailData logs and empties it on every
     * fifth tick.
     */
    var mDataList: ArrayList<ConnectState> = ArrayList()

    private fun intiView() {
        mBinding = ViewMyFloatMenuPadBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding.stateView = this
    }

    override fun onClick(v: View) {
        when (v.id) {
            // 打开详情
            R.id.sample_layout -> showDetail()
            // 关闭
            R.id.details_close_layout -> hideDetail()
            // 锁定
            R.id.lock -> onClickLock()
            R.id.focus_replay -> {
                // Without the focus-relay permission a dialog is shown and the global flag is left
                // unchanged.
                if (!PermissionUtil.getPlatformPermission().isFocusRelay) {
                    (context as DesktopActivity).showNoProDialog(
                        R.string.mode_focus_relay,
                        R.string.focus_relay_msg,
                        null,
                        true
                    )
                    return
                }
                // The flag is global, and updateDetailData also reads it to choose the link-mode
                // label.
                EvraliaConfig.sIsFocusRelay = !EvraliaConfig.sIsFocusRelay
                FlutterAndNativeHelper.setFocusRelay(EvraliaConfig.sIsFocusRelay)
                if (EvraliaConfig.sIsFocusRelay) {
                    mBinding.focusRelayLayout.setBackgroundResource(R.drawable.bg_focus_relay_layout)
                } else {
                    mBinding.focusRelayLayout.setBackgroundResource(R.color.transparent)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeMessages(UPDATE_DATA_CODE)
        // Setting this ends checkFrameData's background loop at its next one-second check.
        mIsDetached = true
    }

    // 点击是否锁定网络信息常驻显示
    private fun onClickLock() {
        mIsNetInfoKeepOpen = !mIsNetInfoKeepOpen
        if (mIsNetInfoKeepOpen) {
            mBinding.lock.background = ResUtil.getDrawable(R.mipmap.evralia_desktop_lock_icon)
        } else {
            mBinding.lock.background = ResUtil.getDrawable(R.mipmap.evralia_desktop_unlock_icon)
        }
    }

    /**
     * 关闭详情窗口
     */
    fun hideDetail() {
        // While the lock is on, every caller is ignored, including onOrientationChange, so the
        // detail panel stays open.
        if (mIsNetInfoKeepOpen) {
            L.i(TAG, "mIsNetInfoKeepOpen")
            return
        }
        // The sample layout comes back only if the detail panel was showing. After hideSelfView
        // both layouts stay hidden.
        if (mBinding.detailLayout.visibility == VISIBLE) {
            mIsShowDetail = false
            mBinding.sampleLayout.visibility = VISIBLE
        }
        mBinding.detailLayout.visibility = GONE
    }

    //显示全部详情
    private fun showDetail() {
        mIsShowDetail = true
        mBinding.sampleLayout.visibility = GONE
        mBinding.detailLayout.visibility = VISIBLE
        //判断是否有焦点中继的权限
        val focusLoseControl: Boolean = PermissionUtil.getPlatformPermission().isFocusRelay
        mBinding.focusReplayVip.visibility = if (focusLoseControl) GONE else VISIBLE
        // The call is queued, so the screen-bounds check runs after the detail layout has been
        // made visible.
        post {
            ViewUtils.isViewAllInScreen(this, true)
        }
    }

    //显示采样
    fun showSelfView() {
        mIsShowDetail = false
        mBinding.sampleLayout.visibility = VISIBLE
        mBinding.detailLayout.visibility = GONE
    }

    /**
     * 隐藏采样窗口
     */
    fun hideSelfView() {
        mIsShowDetail = false
        mBinding.sampleLayout.visibility = GONE
        mBinding.detailLayout.visibility = GONE
    }


    /**
     * 设置帧率显示数据
     */
    fun setFrameData(frame: String?) {
        mCurrentFrame = frame
        mBinding.detailsFrameData.text = mCurrentFrame
    }

    /**
     * 当网络差时 帧率为0
     */
    fun checkFrameData() {
        // The background thread samples once a second for up to 15 s, giving about 15 samples. An
        // error is reported only if more than 10 samples read exactly "0FPS" or more than 13 read
        // a ping of 0. Detaching stops sampling early, and the thresholds are still checked on the
        // shorter run.
        ThreadPoolUtil.getInstance().newThread2 {
            var dropNum = 0
            var pingTimeOutNum = 0
            val startTime = System.currentTimeMillis()
            while (System.currentTimeMillis() - startTime < 15000 && !mIsDetached) {
                if ("0FPS" == mCurrentFrame){
                    dropNum++
                }
                if (ConnectJniUtil.getPingTime() == 0){
                    pingTimeOutNum++
                }
                SystemClock.sleep(1000)
            }

            if (dropNum > 10 || pingTimeOutNum> 13) {
                Logger.i(
                    TAG, "link error",
                    dropNum, pingTimeOutNum
                )
                FlutterAndNativeHelper.reportEvraliaLinkError()
            }
        }
    }


    // 开始更新数据
    fun startUpdateData() {
        // Pending messages are cleared first, so repeated calls restart the single loop instead of
        // stacking several one-second chains.
        mHandler.removeMessages(UPDATE_DATA_CODE)
        mHandler.sendEmptyMessage(UPDATE_DATA_CODE)
    }

    /**
     * 设置Raylink连接统计数据
     */
    fun setConnectData(data: ConnectionStatistics?) {
        mConnectionStatistics = data
    }

    /**
     * 横竖屏切换
     */
    override fun onOrientationChange() {
        hideDetail()
        // Resets any drag offset so the view goes back to its laid-out position after rotation.
        translationX = 0F
        translationY = 0F
    }

    private fun updateDetailData() {
        val connectState = ConnectState()
        /**
         *帧率(收流速度)
         */
        connectState.setFrameRate(mCurrentFrame)

        /**
         * 更新次数(累计1)
         */
        mCurrentTimeCount += 1
        //buffer 容量 ~ k/s 换算为 viewer的比特率 ~ k/s ,需将速度x8转成比特率
        val connectBitsRate = QdpBigger.getNetworkSpeed() / 1024 * 8
        // 上报的是Kbps 展示转换成为M
        val networkSpeed = if (connectBitsRate > 1000) {
            "${connectBitsRate / 1000}Mbps"
        } else {
            "${connectBitsRate}Kbps"
        }
        // The speed is treated as bytes per second, divided by 1024 and multiplied by 8 to get
        // Kbps. A result of 2000 Kbps is over 1000, so it is divided by 1000 and shown as Mbps.
        mBinding.detailsNetworkSpeed.text = networkSpeed
        connectState.setNetworkSpeed(networkSpeed)

        if (EvraliaConfig.sIsFocusRelay) {
            mBinding.detailsLinkMode.setText(R.string.mode_focus_relay)
        } else {
            // Focus relay takes priority. Otherwise link type 1 and 2 get their own labels, and
            // any other value falls back to the generic label.
            when (FlutterAndNativeHelper.getCurrentLinkType()) {
                1 -> {
                    mBinding.detailsLinkMode.setText(R.string.evralia_desktop_iplink)
                }

                2 -> {
                    mBinding.detailsLinkMode.setText(R.string.evralia_desktop_tcp)
                }

                else -> {
                    mBinding.detailsLinkMode.setText(R.string.evralia_desktop_otherlink)
                }
            }
        }

        var pingTime = ConnectJniUtil.getPingTime()

        // By this point the tick counter and the speed text have already been updated, but nothing
        // is added to mDataList for this tick.
        if (pingTime == -1) {
            //已经断开链接了
            return
        }

        // 限制最大延迟到8000ms
        if (pingTime > 8000) {
            pingTime = 8000
        }

        //最大延迟

        val maxLatency = mConnectionStatistics!!.maxLatency
        // The cap applies first, so recorded maximums never exceed 8000.
        if (pingTime > maxLatency) {
            mConnectionStatistics!!.maxLatency = pingTime
        }

        //最小延迟
        val minLatency = mConnectionStatistics!!.minLatency
        if (pingTime < minLatency) {
            mConnectionStatistics!!.minLatency = pingTime
        } else {
            // A stored minimum of 0 counts as unset, so the first ping at or above it replaces it.
            if (minLatency == 0) {
                mConnectionStatistics!!.minLatency = pingTime
            }
        }

        /**
         * 平均网络延迟
         */
        if (mCurrentTimeCount == 1) {
            mConnectionStatistics!!.averageLatency = pingTime
        } else {
            // This is a running halving, not a true mean, so recent pings weigh most. An average
            // of 80 and a ping of 40 give 60.
            mConnectionStatistics!!.averageLatency = (mConnectionStatistics!!.averageLatency + pingTime) / 2
        }

        //延迟
        var delay = "${pingTime / 2}ms"
        // The shown delay is half the ping. A ping of 120 shows "60ms", while a ping of 3000 shows
        // 3000 / 2000 = "1s" by integer division.
        if (pingTime >= 1000) {
            delay = "${pingTime / 2000}s"
        }
        connectState.setPingDelay(delay)

        // 除以2
        pingTime /= 2

        mBinding.delayData.text = delay

        mBinding.detailsDelayData.text = delay

        when {
            // Colours are chosen from the halved value. A ping of 180 becomes 90, which is under
            // 100, so it shows yellow.
            pingTime < 50 -> {
                mBinding.delayIcon.background = ResUtil.getDrawable(R.mipmap.evralia_float_icon_green)
                mBinding.delayData.setTextColor(ResUtil.getColor(R.color.evralia_folat_green_35EE47))
                mBinding.detailsDelayData.setTextColor(ResUtil.getColor(R.color.evralia_folat_green_35EE47))
            }

            pingTime < 100 -> {
                mBinding.delayIcon.background = ResUtil.getDrawable(R.mipmap.evralia_float_icon_yellow)
                mBinding.delayData.setTextColor(ResUtil.getColor(R.color.evralia_folat_yellow_FFC700))
                mBinding.detailsDelayData.setTextColor(ResUtil.getColor(R.color.evralia_folat_yellow_FFC700))
            }

            else -> {
                mBinding.delayIcon.background = ResUtil.getDrawable(R.mipmap.evralia_float_icon_red)
                mBinding.delayData.setTextColor(ResUtil.getColor(R.color.evralia_folat_red_FF2500))
                mBinding.detailsDelayData.setTextColor(ResUtil.getColor(R.color.evralia_folat_red_FF2500))
            }
        }

        // 记录运行时长
        mConnectionStatistics!!.runningTime = mCurrentTimeCount

        mDataList.add(connectState)

        // Every fifth tick logs the buffered states (up to five) and empties the list so it never
        // grows without bound.
        if (mCurrentTimeCount % 5 == 0) {
            L.i(TAG, "connectState", mDataList)
            mDataList.clear()
        }
    }
}
