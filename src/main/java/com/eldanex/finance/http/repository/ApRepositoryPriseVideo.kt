/*
 * Suspends while the service's priseVideo call handles the unchanged parameter map.
 */
package com.eldanex.finance.http.repository

suspend fun priseVideo(paramsMap: Map<String, Any>) =
    ApRepository.service.priseVideo(paramsMap)
