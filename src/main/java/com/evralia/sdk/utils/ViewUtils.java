/*
 * View helpers: removing every item decoration from a RecyclerView, testing whether two views
 * overlap on screen, and checking whether a view lies fully inside its root view. That check can
 * also shift the view back inside with a translation. All geometry comes from getLocationOnScreen
 * plus measured or laid-out sizes.
 */
package com.evralia.sdk.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewUtils {

    /**
     * 清除itemDecoration.
     */
    public static void cleanItemDecoration(RecyclerView containerRv) {
        int index = containerRv.getItemDecorationCount();
        // 倒序删除，避免删除后下标越界
        for (int i = index - 1; i >= 0; i--) {
            containerRv.removeItemDecorationAt(i);
        }
    }

    /**
     * 判断两个View是否重叠.
     */
    public static boolean isCoverView(View view, View target) {
        return isCoverView(view, target, 0, 0);
    }


    /**
     * 判断两个view是否重叠.
     */
    public static boolean isCoverView(View view, View target, int offsetX, int offsetY) {
        // The same view, or either view GONE, counts as no overlap; INVISIBLE views still count.
        if (view == target || view.getVisibility() == View.GONE || target.getVisibility() == View.GONE) {
            return false;
        }
        int[] wl = new int[2];
        int[] tl = new int[2];
        view.getLocationOnScreen(wl);
        target.getLocationOnScreen(tl);
        // The offset moves only the first view's rectangle: offsetY 50 tests the view as if it sat
        // 50 px lower.
        int wT = wl[1] + offsetY;
        int wLe = wl[0] + offsetX;
        int wR = wLe + view.getMeasuredWidth();
        int wB = wT + view.getMeasuredHeight();
        Rect wFx = new Rect(wLe, wT, wR, wB);
        int tLe = tl[0];
        int tT = tl[1];
        int tR = tLe + target.getMeasuredWidth();
        int tB = tT + target.getMeasuredHeight();
        Rect tFx = new Rect(tLe, tT, tR, tB);
        // Edges that only touch do not overlap: a rectangle ending at x=100 and one starting at
        // x=100 return false.
        return wFx.intersect(tFx);
    }


    /**
     * 检测View是否在视图内部.
     *
     * @param offset true 不在视图范围内时自动移动
     * @return true 在视图内
     */
    public static boolean isViewAllInScreen(View child, boolean offset) {
        boolean isXOut = false;
        boolean isYOut = false;

        int[] loc = new int[2];
        child.getLocationOnScreen(loc);

        View viewContainer = child.getRootView();

        // The bound is the root view's size, not the screen's.
        int rootViewWidth = viewContainer.getWidth();
        /**x轴上的出界情况*/
        isXOut = (loc[0] < 0 || ((loc[0] + child.getWidth()) > rootViewWidth));

        int rootViewHeight = viewContainer.getHeight();
        /**y轴上的出界情况*/
        isYOut = (loc[1] < 0 || ((loc[1] + child.getHeight()) > rootViewHeight));

        if (!offset) {
            /**x和y轴都没有出界情况，代表在父容器内部*/
            return !isXOut && !isYOut;
        }

        // Only one axis is corrected: when X is out, any Y overflow is left as it is.
        if (isXOut) {
            // On the right side, the view's right edge is aligned with the root's right edge. Root
            // width 1080, child width 200 and left 950 give 1080-200-950 = -70. A negative x sets
            // the translation to 0.
            float tranX = loc[0] >= 0 ? (rootViewWidth - child.getWidth()) - child.getLeft() : 0;
            child.setTranslationX(tranX);
        } else if (isYOut) {
            float tranY = loc[1] >= 0 ? (rootViewHeight - child.getHeight()) - child.getTop() : 0;
            child.setTranslationY(tranY);
        }

        // With offset true the method always returns true, whether or not the view was moved.
        return true;
    }
}
