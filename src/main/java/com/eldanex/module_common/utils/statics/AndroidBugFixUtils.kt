/*
 * Clears references that the input-method manager keeps to views of a given activity by setting a
 * fixed list of private fields to null through reflection. Each field name is handled on its own,
 * so one failure does not stop the others.
 */
package com.eldanex.module_common.utils.statics

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.eldanex.module_common.utils.app.AppUtil
import java.lang.reflect.Field

object AndroidBugFixUtils {
    /**
     * 反射处理内存泄漏
     * @param activity
     */
    @SuppressLint("ObsoleteSdkInt")
    fun fixSoftInputLeaks(activity: Activity) {
        val imm = AppUtil.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val leakViews = arrayOf("mLastSrvView", "mCurRootView", "mServedView", "mNextServedView")
        var field: Field? = null
        var fieldValue: Any? = null
        for (leakView in leakViews) {
            // A missing field or denied access throws inside this try, and the empty catch skips
            // only that name.
            try {
                field = InputMethodManager::class.java.getDeclaredField(leakView)
                if (field == null) {
                    continue
                }
                if (!field.isAccessible) {
                    field.isAccessible = true
                }
                fieldValue = field[imm] //被修改对象
                if (fieldValue != null && fieldValue is View) {
                    // Only a view whose root is this activity's decor root is cleared, so views of
                    // other windows keep their references.
                    if (fieldValue.rootView == activity.window.decorView.rootView) { //判断该View的根view是否是Activity的根View
                        field[imm] = null
                    }
                }
            } catch (t: Throwable) {
            }
        }
    }
}
