/*
 * Adds nothing to InputCaptureProvider, so only its inherited behaviour applies.
 */
package com.zalbero.sdk.cn.hard.mouse;

public class NullCaptureProvider extends InputCaptureProvider {
}
