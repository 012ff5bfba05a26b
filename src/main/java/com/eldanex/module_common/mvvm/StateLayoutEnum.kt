package com.eldanex.module_common.mvvm

/**
 * 常用状态
 */

sealed class StateLayoutEnum {

    object HIDE : StateLayoutEnum()//隐藏布局

    object LOADING : StateLayoutEnum()//正在加载

    object ERROR : StateLayoutEnum()//加载错误

    object EMPTY : StateLayoutEnum()//空数据

}
