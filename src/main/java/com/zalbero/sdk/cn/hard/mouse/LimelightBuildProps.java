package com.zalbero.sdk.cn.hard.mouse;

/**
 * ROOT_BUILD is a compile-time constant, so javac inlines it and callers must be rebuilt after
 * changing it.
 */
public class LimelightBuildProps {
    // Whether or not this is a root build
    public static final boolean ROOT_BUILD = false;
}
