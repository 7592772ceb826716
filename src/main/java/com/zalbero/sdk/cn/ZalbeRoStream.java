/*
 * Static entry points for starting a stream: initLog sets up Java and native logging and stores
 * the application context, and startGame copies the optional sections of a StreamSession into the
 * static RayConfig fields, then opens the caller's activity. Only the server ip and port travel to
 * that activity as extras; every other setting is left in RayConfig for later code to read.
 * Sections that are absent leave the matching RayConfig fields at whatever value they already
 * held.
 */
package com.zalbero.sdk.cn;

import android.content.Context;
import android.text.TextUtils;

import com.module.qjdesktop.nvstream.jni.QdpBigger;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;
import com.zalbero.sdk.cn.config.bean.GameType;
import com.zalbero.sdk.cn.config.bean.GateWayInfo;
import com.zalbero.sdk.cn.config.bean.StreamConf;
import com.zalbero.sdk.cn.config.bean.StreamInfo;
import com.zalbero.sdk.cn.config.bean.StreamSession;
import com.welrarex.core.log.L;
import com.welrarex.core.util.GoActivity;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ZalbeRoStream {


    /**
     * 日志初始化
     *
     * @param context
     * @param isWriteJLog 是否写入java日志到本地
     * @param isWriteCLog 是否写入c日志到本地
     * @param logFilePath 日志本地路径
     */
    public static void initLog(Context context, boolean isWriteJLog, boolean isWriteCLog, String logFilePath) {
        L.initWriteLog(context, isWriteJLog, isWriteCLog, logFilePath);
        RayConfig.context = context.getApplicationContext();
        // The native log file is only set up when C logging is requested and a path is given; the
        // Java log setting above runs regardless.
        if (isWriteCLog && !TextUtils.isEmpty(logFilePath)) {

            if (!logFilePath.endsWith(File.separator)) {
                logFilePath += File.separator;
            }
            // Builds <dir>/<yyyy-MM-dd>/c.log, so each calendar day in the default time zone gets
            // its own folder; the separator added just before keeps the date from fusing onto the
            // last folder name.
            logFilePath += new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + File.separator + "c.log";
            L.i("c log path dir = " + logFilePath);
            QdpBigger.initLog(logFilePath);
        }
    }


    /**
     * 打开新的activity展示视频，并启动游戏流程，
     *
     * @param context
     * @param streamSession 串流参数
     * @param cls           自定义界面activity
     * @return
     */
    public static boolean startGame(Context context, StreamSession streamSession, Class cls) {
        // A null session returns false before any config is written.
        if (streamSession == null) return false;
        //配置ServerType和AndroidIsDesktop
        if (streamSession.getGameType() != null) {
            GameType gameType =streamSession.getGameType();
            RayConfig.serverType = gameType.getServerType();
            RayConfig.androidIsDesktop = gameType. isAndroidIsDesktop();
        }

        //配置连接的ip地址、端口、auth随机数
        if (streamSession.getStreamInfo() != null) {
            StreamInfo streamInfo = streamSession.getStreamInfo();
            String ip = streamInfo.getIp();
            int port = streamInfo.getPort();
            // ip and port stay local and go only to the activity extras, while the auth value and
            // connect type become global.
            RayConfig.authRandom = streamInfo.getAuth();
            RayConfig.connectType = streamInfo.isConnectType();

            //使用网关
            if (streamSession.getGateWayInfo() != null) {
                GateWayInfo gateWayInfo = streamSession.getGateWayInfo();
                RayConfig.gatewayIp = gateWayInfo.getHost();
                RayConfig.gatewayPort = gateWayInfo.getPort();
            }

            //配置 码率、帧率、自动码率、使用H265
            if (streamSession.getStreamConf() != null) {
                StreamConf streamConf = streamSession.getStreamConf();
                RayConfig.bitValue = streamConf.getBitrate();
                RayConfig.fpsValue = streamConf.getFps();
                RayConfig.autoBitrate = streamConf.isAutoBitrate();
                RayConfig.minBitValue = streamConf.getMinBitValue();
                RayConfig.maxBitValue = streamConf.getMaxBitValue();
                RayConfig.useH265 = streamConf.isUseH265();
                RayConfig.connectProtocol = streamConf.getConnectProtocol();
                RayConfig.isSendAudio = streamConf.isSendAudio();
                RayConfig.isTestSpeed = streamConf.isTestSpeed();
                RayConfig.videoHeight = streamConf.getVedioHeight();
                RayConfig.videoWidth = streamConf.getVedioWidth();
            }

            //当前键盘
            if (streamSession.getKeyBoardConf() != null) {
                RayConfig.currentAppKeyboard = streamSession.getKeyBoardConf().getKeyBoard();
            }

            //如果系统不是安卓的，指令类型不可以是触屏
            if (RayConfig.serverType != ServerType.ANDROID) {
                RayConfig.isTouchType = false;
            }
            RayConfig.context = context.getApplicationContext();
            // A null activity class still returns false after all the settings above have been
            // stored.
            if (cls == null) {
                return false;
            }
            //跳转activity串流视频
            GoActivity.startActivity(context, cls, new String[]{"serverIp", "serverPort"},
                    new Serializable[]{ip, port});
            return true;
        }
        // Reached when stream info is missing; any game type settings were already applied.
        return false;
    }


}
