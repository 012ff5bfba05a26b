/*
 * Base activity that pairs a view-binding layout with a ViewModel, which each subclass must
 * provide as mViewModel.
 */
package com.eldanex.module_common.mvvm.v

import androidx.viewbinding.ViewBinding

import com.eldanex.module_common.ui.BaseBindingActivity

import com.eldanex.module_common.mvvm.v.BaseViewModel

abstract class BaseFrameActivity<VB : ViewBinding, VM : BaseViewModel> : BaseBindingActivity<VB>() {

    protected abstract val mViewModel: VM

}
