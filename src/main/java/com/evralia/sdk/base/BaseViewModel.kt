/*
 * Gives subclassed view models the owning Application as a Context, fetched once on first use.
 */
package com.evralia.sdk.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val context: Context by lazy { getApplication<Application>() }

}
