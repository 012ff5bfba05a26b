/*
 * Shows short toasts through the application stored by init, so init must run before any showToast
 * or the lateinit field throws; null or empty text shows nothing.
 */
package com.eldanex.module_common.toast

import android.app.Application
import android.content.Context
import android.widget.Toast

import androidx.annotation.StringRes

/**
 * The app's short toasts, shown with the application context that init keeps.
 */
object ToastUtil {

    private lateinit var application: Application

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun showToast(text: CharSequence?) {
        if (!text.isNullOrEmpty()) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun showToast(@StringRes resId: Int) {
        showToast(application.getString(resId))
    }

    /**
     * The context is ignored; the toast always uses the stored application.
     */
    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?) {
        showToast(text)
    }

    @JvmStatic
    fun showToast(context: Context?, @StringRes resId: Int) {
        showToast(resId)
    }
}
