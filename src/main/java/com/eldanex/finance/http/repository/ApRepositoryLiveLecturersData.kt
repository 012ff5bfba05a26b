/*
 * Suspends and returns whatever the service's liveLecturersData call yields for this map.
 */
package com.eldanex.finance.http.repository

suspend fun liveLecturersData(paramsMap: Map<String, Any>) = ApRepository.service.liveLecturersData(paramsMap)
