/*
 * Forwards the parameter map unchanged to the service's liveChange call and returns its result.
 */
package com.eldanex.finance.http.repository

suspend fun liveChange(paramsMap: Map<String, Any>) = ApRepository.service.liveChange(paramsMap)
