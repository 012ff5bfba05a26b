package com.eldanex.finance.http.repository

import com.eldanex.finance.http.api.CircleApiService
import com.eldanex.module_common.http.HttpClients

// Lazy initializer for CircleRepository's service
internal val circleServiceInitializer: () -> CircleApiService = {
    HttpClients.getService(CircleApiService::class.java,
        "https://api.circle.example/"
    )
}
