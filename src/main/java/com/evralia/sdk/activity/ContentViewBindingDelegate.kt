/*
 * Property delegate that, on first read, sets the activity's content view from a layout resource
 * and caches the binding it returns.
 */
package com.evralia.sdk.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.reflect.KProperty

class ContentViewBindingDelegate<A : AppCompatActivity, T : ViewDataBinding>(val layoutRes: Int) {
    private var binding: T? = null

    operator fun getValue(activity: A, property: KProperty<*>): T {
        val stateValue = binding
        if (stateValue != null) {
            return stateValue
        }
        val viewBinding = DataBindingUtil.setContentView<T>(activity, layoutRes)
        // Making the activity the lifecycle owner lets LiveData bound in the layout update the
        // views while the activity is active.
        viewBinding.lifecycleOwner = activity
        this.binding = viewBinding
        return viewBinding
    }
}
