/*
 * Declares no members; the report screen uses it only as its BaseViewModel.
 */
package com.eldanex.finance.component.circle.report

import com.eldanex.module_common.mvvm.v.BaseViewModel

class ReportCircleChatVM : BaseViewModel() {

}
