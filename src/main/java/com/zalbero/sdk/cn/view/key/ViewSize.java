/*
 * Plain holder for a key's position and size used in overlap checks.
 */
package com.zalbero.sdk.cn.view.key;

public class ViewSize {
    public float x;
    public float y;
    public int height;
    public int width;
}
