/*
 * Reply callback: implementers must supply success, while notImplemented and error default to
 * no-ops.
 */
package com.example.evralia_sdk_flutter

interface MethodChannelResult {
    fun success(data: Any?)
    fun notImplemented() {}
    fun error(
        errorCode: String,
        errorMessage: String?,
        errorDetails: Any?
    ) {}
}
