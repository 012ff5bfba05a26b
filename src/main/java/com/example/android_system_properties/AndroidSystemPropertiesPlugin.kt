/*
 * Answers Flutter method-channel calls on the "android_system_properties" channel by returning the
 * Android release string or the text output of the getprop command. onAttachedToEngine creates the
 * channel and registers this object as its handler, and onMethodCall then dispatches on the method
 * name. getSystemProperties runs the command on the IO dispatcher and returns everything it
 * printed.
 */
package com.example.android_system_properties

import android.os.Build
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class AndroidSystemPropertiesPlugin :
    io.flutter.embedding.engine.plugins.FlutterPlugin,
    MethodChannel.MethodCallHandler {
    /**
     * Set only in onAttachedToEngine, which must run before onDetachedFromEngine touches it.
     */
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "android_system_properties")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        if (call.method == "getPlatformVersion") {
            result.success("Android ${Build.VERSION.RELEASE}")
        } else if (call.method == "getSystemProperties") {
            // A missing key becomes "", which makes getprop run with no property name.
            val key = call.argument<String>("key")
            // Suspend function call in a blocking way for simplicity
            val response = runBlocking(Dispatchers.IO) {
                getSystemProperties(key ?: "")
            }
            result.success(response)
        } else {
            result.notImplemented()
        }
    }

    suspend fun getSystemProperties(propName: String): String =
        withContext(Dispatchers.IO) {
            return@withContext try {
                println("getprop $propName in coroutine")
                print("getprop $propName")
                // Any blank name, including whitespace only, drops the argument, while
                // "ro.build.version.sdk" gives getprop ro.build.version.sdk.
                val command = if (propName.isBlank()) arrayOf("getprop") else arrayOf("getprop", propName)
                val systemProperties = Runtime.getRuntime().exec(command)
                // readText keeps reading until the stream closes, so a trailing newline stays in
                // the result.
                BufferedReader(InputStreamReader(systemProperties.inputStream, Charsets.UTF_8), 8 * 1024).use { reader ->
                    reader.readText()
                }
            } catch (e: IOException) {
                ""
            }
        }
}
