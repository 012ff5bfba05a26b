/*
 * Base fragment that pairs a view-binding layout with a ViewModel, which each subclass must
 * provide as mViewModel.
 */
package com.eldanex.module_common.mvvm.v

import androidx.viewbinding.ViewBinding

import com.eldanex.module_common.ui.BaseBindingFragment

import com.eldanex.module_common.mvvm.v.BaseViewModel

abstract class BaseFrameFragment<VB : ViewBinding, VM : BaseViewModel> :
    BaseBindingFragment<VB>() {

    protected abstract val mViewModel: VM

}
