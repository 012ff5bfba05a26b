/*
 * Reads the device id through FileUtils.readStoredString and caches it statically, rereading only
 * while the cached value is null or blank.
 */
package com.eldanex.finance.utils;

import com.eldanex.lib_base.util.StringUtils;

/**
 * device id utils
 */
public class DeviceIdUtils {

    private static String cachedDeviceId;

    public static String getDeviceId(){
        if(StringUtils.isNullOrBlankString(cachedDeviceId)){
           cachedDeviceId =  FileUtils.readStoredString();
        }
        return cachedDeviceId;
    }
}
