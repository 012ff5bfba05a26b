/*
 * Passes the parameter map as is to the service's popularityAudio call.
 */
package com.eldanex.finance.http.repository

suspend fun popularityAudio(paramsMap: Map<String, Any>) =
    ApRepository.service.popularityAudio(paramsMap)
