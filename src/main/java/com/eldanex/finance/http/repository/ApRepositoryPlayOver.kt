/*
 * Converts the map to a JSON body first, then calls the service's playOver with it.
 */
package com.eldanex.finance.http.repository

suspend fun playOver(paramsMap: Map<String, Any>) =
    ApRepository.service.playOver(ApRepository.mapToJsonBody(paramsMap))
