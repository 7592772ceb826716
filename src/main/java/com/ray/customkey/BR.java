/*
 * Integer ids for bindable property names used by Android data binding, with _all at zero.
 */
package com.ray.customkey;

public class BR {
    public static final int _all = 0;

    public static final int activity = 1;

    public static final int controller = 2;

    public static final int stateView = 3;

    public static final int view = 4;

    public static final int viewModel = 5;
}
