package com.example.android_system_properties

import android.os.Build
import io.flutter.plugin.common.m_2
import io.flutter.plugin.common.n_2
import java.io.IOException
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class AndroidSystemPropertiesPlugin :
    q1.a_2,
    n_2.c_2 {
    private lateinit var channel: n_2

    override fun onAttachedToEngine(flutterPluginBinding: q1.a_2.b_2) {
        channel = n_2(flutterPluginBinding.b(), "android_system_properties")
        channel.f(this)
    }

    override fun onDetachedFromEngine(binding: q1.a_2.b_2) {
        channel.f(null)
    }

    override fun onMethodCall(
        call: m_2,
        result: n_2.d_2,
    ) {
        if (call.a == "getPlatformVersion") {
            result.a("Android ${Build.VERSION.RELEASE}")
        } else if (call.a == "getSystemProperties") {
            val key = call.a("key") as String?
            // Suspend function call in a blocking way for simplicity
            val response = runBlocking(Dispatchers.IO) {
                // A missing key becomes an empty name, so it lists every property.
                getSystemProperties(key ?: "")
            }
            result.a(response)
        } else {
            result.c()
        }
    }

    suspend fun getSystemProperties(propName: String): String =
        withContext(Dispatchers.IO) {
            // Only IOException becomes an empty string; any other exception reaches the caller.
            return@withContext try {
                println("getprop $propName in coroutine")
                print("getprop $propName")
                // A blank name runs getprop with no argument, which prints every property instead
                // of one.
                val command = if (propName.isBlank()) arrayOf("getprop") else arrayOf("getprop", propName)
                val systemProperties = Runtime.getRuntime().exec(command)
                // readText returns only once getprop closes its output.
                BufferedReader(InputStreamReader(systemProperties.inputStream, Charsets.UTF_8), 8 * 1024).use { reader ->
                    reader.readText()
                }
            } catch (e: IOException) {
                ""
            }
        }
}
