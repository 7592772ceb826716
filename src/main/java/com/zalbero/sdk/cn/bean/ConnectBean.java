/*
 * Serializable bag of connection parameters: server address and port, gateway TCP endpoint,
 * authentication mode and two data strings, video and audio stream ports, picture size, frame rate
 * and bitrate, plus a few flags. Every field is public and filled by callers, and toString lists
 * all of them on one line.
 */
package com.zalbero.sdk.cn.bean;

import java.io.Serializable;

public class ConnectBean implements Serializable {
    public String server_adress;
    public int server_port;
    public String gateway_tcp;
    public int gateway_tcp_port; //tcp端口
    public int authenticate_mode;

    public String authenticate_data1;
    public String authenticate_data2;
    public int videoStreamPort;
    public int audioStreamPort;
    public int width;
    public int height;
    public int fps;
    public int bitrate;
    /**
     * Starts at char 0, not the character '0'; toString appends it as a char, so a zero prints as
     * an invisible NUL.
     */
    public char network_switched = 0;
    public long expireKey = 0;
    /**
     * Defaults for packet size, audio configuration and the two-channel audio count apply unless a
     * caller overwrites them.
     */
    public int packetSize = 1392;
    public int audioConfiguration = 0;
    public boolean isEvraLia;
    public String internalData = "";
    public int audioCount = 2;//声道数


    @Override
    public String toString() {
        return "ConnectBean{" +
                "server_adress='" + server_adress + '\'' +
                ", server_port=" + server_port +
                ", gateway_tcp='" + gateway_tcp + '\'' +
                ", gateway_tcp_port=" + gateway_tcp_port +
                ", authenticate_mode=" + authenticate_mode +
                ", authenticate_data1='" + authenticate_data1 + '\'' +
                ", authenticate_data2='" + authenticate_data2 + '\'' +
                ", videoStreamPort=" + videoStreamPort +
                ", audioStreamPort=" + audioStreamPort +
                ", width=" + width +
                ", height=" + height +
                ", fps=" + fps +
                ", bitrate=" + bitrate +
                ", network_switched=" + network_switched +
                ", expireKey=" + expireKey +
                ", packetSize=" + packetSize +
                ", audioConfiguration=" + audioConfiguration +
                ", isEvraLia=" + isEvraLia +
                ", internalData='" + internalData + '\'' +
                ", audioCount=" + audioCount +
                '}';
    }
}
