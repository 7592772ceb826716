/*
 * Result callback: onSuccess receives the decoded value, onFail an error object.
 */
package com.welrarex.net;

public interface IResponse<T> {
    void onSuccess(T result);
    void onFail(Object error);
}
