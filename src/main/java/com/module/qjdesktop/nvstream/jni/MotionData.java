/*
 * A mutable per-pointer touch record used by the touch sender: the finger number that gets
 * reported, the Android pointer id used for lookups, an action code, and coordinates.
 * convertAction turns the stored code into the code written into each outgoing packet.
 */
package com.module.qjdesktop.nvstream.jni;

public class MotionData {
    /**
     * 手指索引
     */
    public int mFingerId;
    /**
     * pointid
     */
    public int mPointId;

    /**
     * 活跃状态
     */
    public int mAction;
    /**
     * Stored as float, but the setters take int, so only the constructor can store fractional
     * coordinates.
     */
    public float mX;
    public float mY;

    /**
     * fingerId is what goes out in packets; pointId is what findCurrentMotionData matches against.
     */
    public MotionData(int fingerId, int pointId, int action, float x, float y) {
        mFingerId = fingerId;
        mPointId = pointId;
        mAction = action;
        mX = x;
        mY = y;
    }

    public int getFingerId() {
        return mFingerId;
    }

    public void setFingerId(int fingerId) {
        mFingerId = fingerId;
    }

    public int getAction() {
        return mAction;
    }

    public void setAction(int action) {
        mAction = action;
    }

    public float getX() {
        return mX;
    }

    public void setX(int x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }

    public void setY(int y) {
        mY = y;
    }

    public int getPointId() {
        return mPointId;
    }

    public void setPointId(int pointId) {
        mPointId = pointId;
    }

    @Override
    public String toString() {
        return "MotionData{"   +
                "mFingerId=" + mFingerId +
                ", mPointId=" + mPointId +
                ", mAction=" + mAction +
                ", mX=" + mX +
                ", mY=" + mY +
                '}';
    }

    /**
     * 转换为上报的动作类型
     *  1 -> 2
     *  2 -> 1
     *  其他 -> 0
     * @param action
     * @return
     */
    public static int convertAction(int action) {
        int nAction;
        // Codes 1 and 2 swap, and anything else goes out as 0. A point held during a move is
        // stored as 2 and sent as 1; a new point stored as 0 is sent as 0.
        switch (action) {
            case 1:
                nAction = 2;
                break;
            case 2:
                nAction = 1;
                break;
            default:
                nAction = 0;
                break;
        }
        return nAction;

    }

}
