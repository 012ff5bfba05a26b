/*
 * Forwards the parameter map unchanged to the service's orderLiveRoom call, suspending meanwhile.
 */
package com.eldanex.finance.http.repository

suspend fun orderLiveRoom(paramsMap: Map<String, Any>) = ApRepository.service.orderLiveRoom(paramsMap)
