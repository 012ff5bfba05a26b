/*
 * Passes the parameter map as is to the service's popularityVideo call.
 */
package com.eldanex.finance.http.repository

suspend fun popularityVideo(paramsMap: Map<String, Any>) =
    ApRepository.service.popularityVideo(paramsMap)
