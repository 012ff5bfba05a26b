/*
 * Moves keyboard focus off or onto an EditText. Clearing hands focus to a direct ViewGroup parent,
 * which is made focusable first so that requestFocus can take it.
 */
package com.eldanex.module_common.utils.extension

import android.view.ViewGroup
import android.widget.EditText

//让输入框失去焦点，焦点交给父布局
fun EditText.editClearFocus(){
    clearFocus()
    val parent = parent
    if (parent is ViewGroup){
        parent.isFocusable = true
        parent.isFocusableInTouchMode = true
        parent.requestFocus()
    }
}

//让输入框获取焦点
fun EditText.editGetFocus(){
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
}
