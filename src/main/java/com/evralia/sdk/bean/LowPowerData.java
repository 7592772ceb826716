/*
 * Holds one step's title, message and image resource ids plus a full-width flag for the image.
 */
package com.evralia.sdk.bean;

public class LowPowerData {
    public int mStepTitleId;

    public int mStepMsgId;

    public int mStepImageId;

    public boolean mIsImageFullWidth;

    public LowPowerData(int stepTitleId, int stepMsgId, int stepImageId, boolean isImageFullWidth) {
        mStepTitleId = stepTitleId;
        mStepMsgId = stepMsgId;
        mStepImageId = stepImageId;
        mIsImageFullWidth = isImageFullWidth;
    }

    /**
     * Same as the four-argument form with isImageFullWidth set to true.
     */
    public LowPowerData(int stepTitleId, int stepMsgId, int stepImageId) {
        mStepTitleId = stepTitleId;
        mStepMsgId = stepMsgId;
        mStepImageId = stepImageId;
        mIsImageFullWidth = true;
    }
}
