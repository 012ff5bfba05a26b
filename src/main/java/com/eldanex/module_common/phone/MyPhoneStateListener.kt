/*
 * A PhoneStateListener that gets call-state updates through the older listener API. It holds a
 * nullable Context.
 */
package com.eldanex.module_common.phone

import android.content.Context
import android.telephony.PhoneStateListener

// 1.继承PhoneStateListener类,并重写onCallStateChanged()方法。
// 2.初始化该对象。
class MyPhoneStateListener(private val context: Context?) : PhoneStateListener() {
    /**
     * This override of a deprecated callback only hands the state and number on to the superclass.
     */
    @Deprecated("Deprecated in Java")
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        super.onCallStateChanged(state, phoneNumber)
    }
}
