/*
 * Gives screens that need no view-model logic a concrete BaseViewModel.
 */
package com.eldanex.module_common.mvvm.vm

import com.eldanex.module_common.mvvm.v.BaseViewModel

class EmptyViewModel : BaseViewModel()
