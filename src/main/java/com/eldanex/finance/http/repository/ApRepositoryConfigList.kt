package com.eldanex.finance.http.repository

/**
 * 通用配置列表
 */
suspend fun ApRepository.configList(strings: List<String>) = service.configList(strings)
