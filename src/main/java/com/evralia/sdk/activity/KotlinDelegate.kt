/*
 * Small helpers used by the activities: a factory for the binding delegate, resource lookups
 * routed through ResUtil, logging shortcuts tagged with the caller's class simple name, and checks
 * on a LiveData flag and the configured server type.
 */
package com.evralia.sdk.activity

import android.graphics.drawable.Drawable
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.zalbero.sdk.cn.config.RayConfig
import com.zalbero.sdk.cn.config.ServerType
import com.evralia.sdk.utils.ResUtil
import com.welrarex.core.log.L

fun <A : AppCompatActivity, T : ViewDataBinding> contentView(@LayoutRes layoutRes: Int): ContentViewBindingDelegate<A, T> {
    return ContentViewBindingDelegate(layoutRes)
}

fun AppCompatActivity.getDrawable2(resId:Int): Drawable {
    return ResUtil.getDrawable(resId)
}

fun RecyclerView.cleanItemDecoration() {
    val count = itemDecorationCount
    // Remove from the end so the remaining indices stay valid
    for (i in count - 1 downTo 0) {
        removeItemDecorationAt(i)
    }
}

fun getString(strId:Int):String{
    return ResUtil.getString(strId)
}

/**
 * Uses the identity hash rather than hashCode, so objects that override equals can still get
 * different values, though collisions stay possible.
 */
val Any.identifier: Int
    get() {
        return System.identityHashCode(this)
    }

val Any.TAG:String
    get() = this.javaClass.simpleName

fun Any.i(tag: String = this.TAG, vararg message: String) {
    L.i(tag, message)
}

fun Any.i(tag: String = this.TAG, message: String) {
    L.i(tag, message)
}

/**
 * A null value counts as false, the same as an explicit false.
 */
fun MutableLiveData<Boolean>.isTrue():Boolean = value == true

/**
 * True only when RayConfig.serverType is exactly MAC; any other value counts as not Mac.
 */
val Any.isMac:Boolean
    get() = if (RayConfig.serverType == ServerType.MAC) true else false

fun <T> Boolean.then(trueValue:T, falseValue:T): T {
    return if (this) trueValue else falseValue
}
