/*
 * Gathers device, storage, telephony and process facts and wraps a few system actions, such as
 * copying to the clipboard and opening the battery-optimization settings. The object holds one
 * piece of state, sID. getIMEI caches an identifier there and persists it to a file in filesDir,
 * so the first successful call fixes the value for later launches. That identifier comes from
 * getIMEIDeviceId, which falls back to getAndroidId. getIMEI creates the file before reading it
 * back. Most accessors log their own name under one privacy tag before reading the system, and
 * many catch exceptions and return an empty string, null, zero or one instead.
 */
package com.eldanex.module_common.utils.statics

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.text.format.Formatter

import androidx.annotation.RequiresApi

import com.eldanex.module_common.utils.app.AppUtil

import com.eldanex.lib_base.log.LogUtils

import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.net.NetworkInterface
import java.net.SocketException
import java.util.UUID

object SystemUtils {

    /**
     * Name of the file under filesDir that holds the persisted identifier; writeInstallationFile
     * creates it and readInstallationFile reads it.
     */
    private const val INSTALLATION = "installation"

    /**
     * In-memory copy of the persisted identifier. It is read and set only inside the synchronized
     * getIMEI and is put back to null after a failure, so a later call tries again.
     */
    private var sID: String? = null

    /**
     * Get ROM available size
     */
    private fun getRomAvailableSize(context: Context): String {
        LogUtils.logInfoTagged("PrivacyTag", "getRomAvailableSize")
        // Free space of the data partition is the block size times the count of available blocks,
        // formatted as a localized human-readable size string.
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        return Formatter.formatFileSize(context, blockSize * availableBlocks)
    }

    /**
     * Get ROM total size
     */
    private fun getRomTotalSize(context: Context): String {
        LogUtils.logInfoTagged("PrivacyTag", "getRomTotalSize")
        // Total size uses blockCountLong instead of availableBlocksLong; otherwise the calculation
        // matches getRomAvailableSize.
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        return Formatter.formatFileSize(context, blockSize * totalBlocks)
    }

    /**
     * Available sd card size
     */
    private fun getSDAvailableSize(context: Context): String {
        LogUtils.logInfoTagged("PrivacyTag", "getSDAvailableSize")
        // The same block arithmetic as the ROM helpers, applied to the external storage root
        // instead of the data directory.
        val path = Environment.getExternalStorageDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        return Formatter.formatFileSize(context, blockSize * availableBlocks)
    }

    /**
     * Total sd card size
     */
    private fun getSDTotalSize(context: Context): String {
        LogUtils.logInfoTagged("PrivacyTag", "getSDTotalSize")
        val path = Environment.getExternalStorageDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        return Formatter.formatFileSize(context, blockSize * totalBlocks)
    }

    fun copyTextToClip(context: Context, text: String?) {
        LogUtils.logInfoTagged("PrivacyTag", "copyTextToClip")
        // Replaces the primary clip with a plain-text clip under a fixed label; any previous
        // clipboard content is overwritten.
        val mClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText("Label", text)
        mClipboardManager.setPrimaryClip(mClipData)
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        LogUtils.logInfoTagged("PrivacyTag", "getAndroidId")
        var id = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // A null or empty Android ID is turned into an empty string, so callers always get a
        // non-null value.
        if (TextUtils.isEmpty(id)) {
            id = ""
        }
        return id
    }

    fun getBooleanMetaData(key: String?): Boolean? {
        var result: Boolean? = null
        try {
            // Reads meta-data through the application context from AppUtil, so no context
            // parameter is needed. Bundle.getBoolean returns false for a missing key, and null is
            // returned only when an exception is caught.
            val appInfo = AppUtil.getAppContext().packageManager
                .getApplicationInfo(AppUtil.getAppContext().packageName, PackageManager.GET_META_DATA)
            result = appInfo.metaData.getBoolean(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun getCoreNum(): Int {
        LogUtils.logInfoTagged("PrivacyTag", "getCoreNum")

        // Accepts the per-core entries (cpu0, cpu1, ...) of the cpu directory
        class CpuFilter : FileFilter {
            override fun accept(pathname: File): Boolean {
                // matches needs the whole name to fit, so entries such as cpufreq or cpuidle are
                // rejected and only cpu0, cpu1 and so on count. A directory with cpu0 to cpu7
                // gives 8.
                return Regex("cpu[0-9]+").matches(pathname.name)
            }
        }

        return try {
            val dir = File("/sys/devices/system/cpu/")
            val files = dir.listFiles(CpuFilter())
            // listFiles returns null when the directory cannot be listed, and that case, like any
            // exception, reports a single core.
            files?.size ?: 1
        } catch (e: Exception) {
            1
        }
    }

    /**
     * @return CpuABIS
     */
    @SuppressLint("ObsoleteSdkInt")
    fun getCpuABIS(): String {
        LogUtils.logInfoTagged("PrivacyTag", "getCpuABIS")
        var temp: Array<String>? = null
        // From API 21 the full supported ABI list is used; earlier releases only offer the primary
        // and secondary ABI fields.
        if (Build.VERSION.SDK_INT >= 21) {
            temp = Build.SUPPORTED_ABIS
        } else {
            temp = arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
        }
        val stringBuilder = StringBuilder()
        // Each ABI is followed by a comma, including the last, so two ABIs "arm64-v8a" and
        // "armeabi-v7a" give "arm64-v8a,armeabi-v7a,".
        for (str in temp!!) {
            stringBuilder.append(str)
            stringBuilder.append(',')
        }

        return stringBuilder.toString()
    }

    fun getCpuName(): String? {
        LogUtils.logInfoTagged("PrivacyTag", "getCpuName")
        var result: String? = null
        var reader: BufferedReader? = null
        var fileReader: FileReader? = null
        try {
            fileReader = FileReader("/proc/cpuinfo")
            reader = BufferedReader(fileReader!!)
            // Only the first line of /proc/cpuinfo that contains "Hardware" is used; without one
            // the result stays null.
            val cpuNameLine = reader.readLines().filter {
                it.contains("Hardware")
            }.firstOrNull()

            cpuNameLine?.let {
                it?.let {
                    // Keeps the text between the first and second colon, without trimming. The
                    // line "Hardware : X" yields " X" with its leading space.
                    result = it?.split(":")?.get(1)
                }
            }
        } catch (e: Exception) {
            LogUtils.printThrowable(e)
        } finally {
            reader?.close()
            fileReader?.close()
        }

        return result
    }

    @Synchronized
    fun getIMEI(context: Context): String? {
        LogUtils.logInfoTagged("PrivacyTag", "getIMEI")
        // The file is read only on the first call, or after a failed one; later calls return the
        // cached value.
        if (sID == null) {
            val installation = File(
                context.filesDir,
                INSTALLATION
            )
            try {
                // The file is written only when it does not exist yet, so the identifier chosen by
                // getIMEIDeviceId at first run is kept even if that method would later return
                // something else.
                if (!installation.exists()) writeInstallationFile(
                    context,
                    installation
                )
                sID = readInstallationFile(installation)
            } catch (e: Exception) {
                LogUtils.printThrowable(e)
                sID = null
            }
        }
        return sID
    }

    /**
     * @param context
     * @return android 10 及以上或没有 READ_PHONE_STATE 权限时返回 androidId；
     * 否则 android O 以前返回 TelephonyManager 的 deviceId，android O 及以后返回 TelephonyManager.getImei()，
     * deviceId 为空时返回 androidId。
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    fun getIMEIDeviceId(context: Context): String {
        LogUtils.logInfoTagged("PrivacyTag", "getIMEIDeviceId")
        var imei = ""
        // From API 29 on, and when READ_PHONE_STATE is missing, the result is the Android ID.
        // Otherwise it is the telephony device ID, or from O on the IMEI where there is one. A
        // null deviceId falls back to the Android ID.
        if (Build.VERSION.SDK_INT >= 29) {
            //android 10及10以上, 直接返回AndroidId
            imei = getAndroidId(context)
        } else {
            val tm =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Before Q on API 23 and up, a missing runtime READ_PHONE_STATE grant skips
            // TelephonyManager entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && context.checkSelfPermission(
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                imei = getAndroidId(context)
            } else {
                imei = if (tm.deviceId != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // From O the value from getImei is used, and deviceId only when getImei
                        // returns null.
                        tm.imei ?: tm.deviceId
                    } else {
                        tm.deviceId
                    }
                } else {
                    getAndroidId(context)
                }
            }
        }
        return imei
    }

    /**
     * @return String
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    @Throws(SocketException::class)
    fun getMacAddress(context: Context): String {
        LogUtils.logInfoTagged("PrivacyTag", "getMacAddress")
        var addr = ""
        // Below API 23 the address comes from the Wi-Fi connection info, and a missing info object
        // or address gives an empty string.
        if (Build.VERSION.SDK_INT < 23) {
            val wifi =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val info = wifi.connectionInfo
            addr = if (info == null || info.macAddress == null) {
                ""
            } else {
                info.macAddress
            }
        } else {
            val interfaces =
                NetworkInterface.getNetworkInterfaces()
            // Walks the interfaces in enumeration order and keeps the first one with a non-empty
            // hardware address. When none has one, the result stays empty.
            while (interfaces.hasMoreElements()) {
                val unid = interfaces.nextElement()
                val buf = unid.hardwareAddress
                if (buf == null || buf.size == 0) {
                    continue
                }
                val sb: StringBuilder = StringBuilder()
                for (b in buf) {
                    // Each byte becomes two uppercase hex digits and a colon. Bytes 0x02, 0x00,
                    // 0xAB give "02:00:AB:", and the trailing colon is removed below.
                    sb.append(String.format("%02X:", b))
                }
                if (sb.isNotEmpty()) {
                    sb.deleteCharAt(sb.length - 1)
                }

                addr = sb.toString()

                if (!TextUtils.isEmpty(addr)) {
                    break
                }
            }
        }
        return addr
    }

    /**
     * @param context
     * @return string
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    fun getOnlyIMEI(context: Context): String {
        LogUtils.logInfoTagged("PrivacyTag", "getOnlyIMEI")
        var imei: String? = ""
        try {
            // Without a runtime READ_PHONE_STATE grant on API 23 and up, the result is an empty
            // string and the telephony service is never queried.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                context.checkSelfPermission(
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return ""
            }
            val tm =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            imei = tm.deviceId
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A null or empty deviceId, or one lost to a caught exception, is reported as an empty
        // string.
        if (!TextUtils.isEmpty(imei)) {
            return imei!!
        } else {
            return ""
        }
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun getOperators(context: Context): String {
        LogUtils.logInfoTagged("PrivacyTag", "getOperators")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            context.checkSelfPermission(
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return ""
        }
        var ret = ""
        try {
            val tm =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The subscriber ID's leading digits select one of three fixed labels. An empty ID, a
            // prefix outside the listed ones or an exception all give an empty string.
            val operator = tm.subscriberId
            if (!TextUtils.isEmpty(operator)) {
                if (operator!!.startsWith("46000") || operator.startsWith("46002") || operator.startsWith(
                        "46007"
                    )
                ) {
                    ret = "中国移动"
                } else if (operator.startsWith("46001") || operator.startsWith("46006")) {
                    ret = "中国联通"
                } else if (operator.startsWith("46003") || operator.startsWith("46005")) {
                    ret = "中国电信"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ret

    }

    fun getProcessName(context: Context): String? {
        val pid = android.os.Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Returns the name of the process whose pid equals this process's pid. It gives null if
        // the system returns no process list or no entry matches.
        val runningAppProcesses = activityManager.runningAppProcesses ?: return null
        for (appProcess in runningAppProcesses) {
            if (appProcess.pid == pid) {
                appProcess.processName?.let {
                    return it
                }
            }
        }

        return null
    }

    /**
     * Total Internal memory size
     */
    fun getTotalInternalMemorySize(): Long {
        LogUtils.logInfoTagged("PrivacyTag", "getTotalInternalMemorySize")
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        // Raw byte count with no formatting: a 4096-byte block size and 2,000,000 blocks give
        // 8,192,000,000.
        return blockSize * totalBlocks
    }

    fun getTotalRunningMemorySize(context: Context?): Long {
        LogUtils.logInfoTagged("PrivacyTag", "getTotalRunningMemorySize")
        var initial_memory: Long = 0
        try {
            val file = File("/proc/meminfo")
            val inputStream = FileInputStream(file)
            val reader = BufferedReader(InputStreamReader(inputStream))
            // Only the first line of /proc/meminfo is read. All its digits are joined and the
            // number is multiplied by 1024. "MemTotal: 3841232 kB" gives 3841232 × 1024 =
            // 3,933,421,568. Any exception leaves 0.
            val load: String? = reader.readLine()
            val builder = StringBuilder()
            for (c in load!!.toCharArray()) {
                if (c in '0'..'9') {
                    builder.append(c)
                }
            }
            initial_memory = (ConvertUtils.parseStr2Long(builder.toString())) * 1024
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return initial_memory
    }

    /**
     * @return UUID
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getUUID(): String {
        LogUtils.logInfoTagged("PrivacyTag", "getUUID")
        // Builds "35" followed by thirteen digits, each the length of one Build field modulo 10. A
        // BOARD value of seven characters contributes the digit 7.
        var result = "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10

        try {
            val serial: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Build.getSerial()
            } else {
                Build.SERIAL
            }
            // The hash of the digit string becomes the high 64 bits and the hash of the serial the
            // low 64 bits. The same device fields and serial therefore always give the same UUID.
            val uuid = UUID(result.hashCode().toLong(), serial.hashCode().toLong())
            result = uuid.toString()
        } catch (e: Exception) {
            // When reading the serial throws, the low bits use a fixed constant, so the result
            // depends only on the Build field lengths.
            result = UUID(result.hashCode().toLong(), -905839116L).toString()
        }

        return result
    }

    fun getVersionName(context: Context): String? {
        var result: String? = null

        try {
            val appInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // A "version_name" meta-data entry takes priority over the package's versionName. Any
            // exception from either lookup leaves the result null.
            result = appInfo.metaData.getString("version_name")

            if (result == null) {
                result = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    @SuppressLint("BatteryLife")
    fun goSettingIgnoringBatteryOptimizations(context: Activity, requestCode: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        try {
            val intent = Intent()
            val packageName = context.packageName
            val pm =
                context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // When the app is already exempt, the general battery-optimization list opens.
            // Otherwise the system is asked to exempt this package. Either way the outcome returns
            // to the activity's onActivityResult under requestCode.
            if (pm.isIgnoringBatteryOptimizations(packageName))
                intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
            else {
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:$packageName")
            }
            context.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * check app alive
     *
     * @param context
     * @param packageName
     */
    fun isAppAlive(context: Context, packageName: String): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = activityManager.runningAppProcesses
        // Compares process names against the package name. An app's default process is named after
        // its package, so this matches that default process but not secondary processes with
        // suffixed names.
        for (info in processInfos) {
            if (info.processName == packageName) {
                return true
            }
        }
        return false
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    fun isAppInBackgroundInternal(context: Context): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val appProcesses = activityManager
                .runningAppProcesses
            // A missing or empty process list counts as background, and any process at foreground
            // importance counts as foreground.
            if (appProcesses == null || appProcesses.isEmpty()) {
                return true
            }
            for (appProcess in appProcesses) {
                //前台程序
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return false
                }
            }
        } else {
            val tasks = activityManager.getRunningTasks(1)
            if (tasks == null || tasks.isEmpty()) {
                return true
            }
            val componentName = tasks[0].topActivity
            if (componentName != null) {
                // Here only the top task is checked, against a fixed package name; any other
                // package on top counts as background.
                return componentName.packageName != "com.eldanex.finance"
            }
        }

        return true
    }

    /**
     * @param context
     * @return boolean  true为已经忽略电池优化本应用；false为不能忽略电池优化本应用
     */
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        // Before API 23 there is no battery optimization to ignore, so true is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        val packageName = context.packageName
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isIgnoringBatteryOptimizations(packageName)
    }

    fun isMainProcess(context: Context): Boolean {
        val mainPid = android.os.Process.myPid()
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (process in activityManager.runningAppProcesses) {
            if (process.pid == mainPid) {
                // Finds this process by pid and compares its name with the package name. A
                // secondary process has a different name and gives false, as does a missing pid
                // entry.
                return context.applicationInfo.packageName == process.processName
            }
        }
        return false
    }

    @Throws(
        IOException::class
    )
    fun readInstallationFile(installation: File?): String {
        val f = RandomAccessFile(installation, "r")
        // Sizes the buffer from the file length and reads all of it. Kotlin's String(ByteArray)
        // decodes as UTF-8, the same charset toByteArray uses when writing, so the identifier
        // round-trips unchanged.
        val bytes = ByteArray(f.length().toInt())
        f.readFully(bytes)
        f.close()
        return String(bytes)
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    @Throws(
        IOException::class
    )
    fun writeInstallationFile(context: Context, installation: File?) {
        // Stores the result of getIMEIDeviceId, which may itself be the Android ID or an empty
        // string, and overwrites any existing file content.
        val imei = getIMEIDeviceId(context)
        val out = FileOutputStream(installation)
        out.write(imei.toByteArray())
        out.close()
    }
}
