/*
 * Passes the caller's parameter map straight through to the service's mostPopular call.
 */
package com.eldanex.finance.http.repository

suspend fun mostPopular(paramsMap: Map<String, Any>) =
    ApRepository.service.mostPopular(paramsMap)
