/*
 * A callback pair that receives the result of a bind-phone check.
 */
package com.eldanex.finance.component.common

interface PhoneNumberState {
    /** 已经绑定手机号 */
    fun hasBindPhone()

    /** 没有绑定手机号 */
    fun notBindPhone()
}
