package com.eldanex.module_common.mvvm.vm

import unnamed.BaseViewModel

class EmptyViewModel : BaseViewModel()
