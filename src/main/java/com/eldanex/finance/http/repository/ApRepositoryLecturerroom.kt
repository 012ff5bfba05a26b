/*
 * Suspends while passing the parameter map unchanged to the service's lecturerroom call.
 */
package com.eldanex.finance.http.repository

suspend fun lecturerroom(paramsMap: Map<String, Any>) =
    ApRepository.service.lecturerroom(paramsMap)
