/*
 * Declares the web page's view model, adding nothing to BaseViewModel.
 */
package com.eldanex.finance.component.web

import com.eldanex.module_common.mvvm.v.BaseViewModel

class WebPageVM : BaseViewModel()
