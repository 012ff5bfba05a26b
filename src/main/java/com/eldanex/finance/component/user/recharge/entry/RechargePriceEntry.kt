/*
 * One selectable recharge amount: an integer price and a mutable checked flag.
 */
package com.eldanex.finance.component.user.recharge.entry

class RechargePriceEntry(val price: Int = 0, var isChecked: Boolean = false)
