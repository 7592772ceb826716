/*
 * Base network callback: a success sets StreamConfig.hasNet to true, and a failure is routed to
 * onNetError, which does nothing unless a subclass overrides it.
 */
package com.zalbero.sdk.cn.bean;

import com.zalbero.sdk.cn.config.StreamConfig;
import com.welrarex.net.IResponse;

public abstract class BaseResponse<T> implements IResponse<T> {

    @Override
    public void onSuccess(T data) {
        StreamConfig.hasNet = true;
    }

    @Override
    public void onFail(Object error) {
        onNetError();
    }

    public void onNetError() {

    }
}
