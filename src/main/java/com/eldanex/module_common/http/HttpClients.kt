package com.eldanex.module_common.http

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit services of the app: one OkHttpClient for all, one Retrofit per base URL and one
 * service per class and base URL, each built on first use. The app adds its interceptors (its
 * request headers) before the first request.
 */
object HttpClients {

    private val interceptors = mutableListOf<Interceptor>()

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    private val retrofits = HashMap<String, Retrofit>()

    private val services = HashMap<String, Any>()

    fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> getService(serviceClass: Class<T>, baseUrl: String): T {
        return services.getOrPut(serviceClass.name + "@" + baseUrl) {
            val retrofit = retrofits.getOrPut(baseUrl) {
                Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            retrofit.create(serviceClass) as Any
        } as T
    }
}
