/*
 * A TelephonyCallback that is also a CallStateListener, so on API 31 and above it receives
 * call-state changes in onCallStateChanged, which has an empty body.
 */
package com.eldanex.module_common.phone

import android.os.Build
import android.telephony.TelephonyCallback

import androidx.annotation.RequiresApi

/**
 * 1.继承TelephonyCallback和CallStateListener类,并实现其抽象方法。
 * 2.初始化该对象。
 */
@RequiresApi(Build.VERSION_CODES.S)
class MyPhoneStateCallback : TelephonyCallback(), TelephonyCallback.CallStateListener {
    override fun onCallStateChanged(state: Int) {

    }
}
