package com.zalbero.sdk.cn.config.bean;

import java.io.Serializable;

/**
 * On-screen keyboard of the session: a JSON array of ScreenKeyBean.
 */
public class KeyBoardConf implements Serializable {
    private String keyBoard;

    public String getKeyBoard() {
        return keyBoard;
    }

    public void setKeyBoard(String keyBoard) {
        this.keyBoard = keyBoard;
    }
}
