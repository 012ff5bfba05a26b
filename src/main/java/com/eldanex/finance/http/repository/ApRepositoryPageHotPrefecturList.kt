/*
 * Returns the service's pageHotPrefecturList result for the given parameter map, unchanged.
 */
package com.eldanex.finance.http.repository

suspend fun pageHotPrefecturList(paramsMap: Map<String, Any>) = ApRepository.service.pageHotPrefecturList(paramsMap)
