package com.eldanex.finance.db

import com.eldanex.module_common.http.base.BaseEntry
import org.litepal.crud.LitePalSupport

/**
 * 后台配置的配置信息表
 */
data class AppCommonConfigDB(
    var fields37: String? = null,
    var fields38: String? = null,
) : LitePalSupport(), BaseEntry
