/*
 * Shows short toasts built from the custom layout_custom_toast view. The message goes into its msg
 * TextView, and the toast is pinned to the top of the screen. The resource-id overload resolves
 * the string and then delegates to the String overload.
 */
package com.welrarex.core.views.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.baselibrary.R;
import com.welrarex.core.util.DisplayUtil;

/**
 * Describe 自定义Toast
 */
public class ToastUtil {


    /**
     * 根据resId提示内容
     * @param context
     * @param resId
     */
    public static void showToast(Context context,int resId){
        // getString throws Resources.NotFoundException for an id that does not exist.
        String msg=context.getString(resId);
        showToast(context,msg);
    }

    /**
     * 根据msg提示内容
     * @param context
     * @param msg
     */
    public static void showToast(Context context,String msg){
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null,false);
        TextView tvMsg = layout.findViewById(R.id.msg);
        tvMsg.setText(msg);
        Toast toast=new Toast(context);
        int gravity=Gravity.TOP;
        int offsetX=0;
        boolean isPorTrait=context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // The vertical offset is 110 in portrait and 50 in any other orientation, passed through
        // DisplayUtil.dip2px before setGravity, which takes pixel offsets.
        int offsetY= DisplayUtil.dip2px(context,isPorTrait?110:50);
        toast.setGravity(gravity, offsetX, offsetY);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
