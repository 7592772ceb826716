/*
 * Holds one observable flag, isShowKey, for the shortcut-adding screen; it starts as true.
 */
package com.evralia.sdk.ui.shortcutsadd

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evralia.sdk.base.BaseViewModel

class ShortcutsAddViewModel(application: Application) : BaseViewModel(application) {
    var isShowKey: MutableLiveData<Boolean> = MutableLiveData(true)
}
