/*
 * Splash screen view model; it adds nothing to BaseViewModel.
 */
package com.eldanex.finance.component.splash

import com.eldanex.module_common.mvvm.v.BaseViewModel

class SplashViewModel : BaseViewModel() {

}
