package com.eldanex.finance.http.repository

import com.eldanex.finance.component.splash.ad.SplashConfigListEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 查询开屏广告配置
 */
suspend fun splashConfigList(strings: List<String>): BaseObjResponse<SplashConfigListEntry> = service.splashConfigList(strings)
