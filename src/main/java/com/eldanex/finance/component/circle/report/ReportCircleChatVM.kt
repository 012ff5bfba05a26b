package com.eldanex.finance.component.circle.report

import unnamed.BaseViewModel

/**
 * Holds no state; the activity keeps the reasons and the selection itself.
 */
class ReportCircleChatVM : BaseViewModel() {

}
