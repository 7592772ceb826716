package com.zalbero.sdk.cn.config.bean;

import java.io.Serializable;

/**
 * Everything ZalbeRoStream.startGame needs to configure and open a stream.
 */
public class StreamSession implements Serializable {
    private GameType gameType;
    private StreamInfo streamInfo;
    private GateWayInfo gateWayInfo;
    private StreamConf streamConf;
    private KeyBoardConf keyBoardConf;

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    public void setStreamInfo(StreamInfo streamInfo) {
        this.streamInfo = streamInfo;
    }

    public GateWayInfo getGateWayInfo() {
        return gateWayInfo;
    }

    public void setGateWayInfo(GateWayInfo gateWayInfo) {
        this.gateWayInfo = gateWayInfo;
    }

    public StreamConf getStreamConf() {
        return streamConf;
    }

    public void setStreamConf(StreamConf streamConf) {
        this.streamConf = streamConf;
    }

    public KeyBoardConf getKeyBoardConf() {
        return keyBoardConf;
    }

    public void setKeyBoardConf(KeyBoardConf keyBoardConf) {
        this.keyBoardConf = keyBoardConf;
    }
}
