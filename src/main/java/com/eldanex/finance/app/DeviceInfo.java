package com.eldanex.finance.app;

import android.content.pm.PackageManager;
import android.os.Build;

import com.eldanex.module_common.utils.app.AppUtil;

/**
 * The device and app facts the older code sends with its requests, read from the same place the
 * main version reads them (AppCommonInfo).
 */
public class DeviceInfo {
    private static final DeviceInfo instance = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return instance;
    }

    public String getChannel() {
        return AppCommonInfo.INSTANCE.getAppChannel();
    }

    public String getVersionName() {
        return AppCommonInfo.INSTANCE.getAppVersionName();
    }

    /** The version sent as the "version" value, as the main version sends it. */
    public String getVersionTag() {
        return getVersionName();
    }

    public int getVersionCode() {
        try {
            return AppUtil.getAppContext().getPackageManager()
                    .getPackageInfo(AppUtil.getAppContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public String getDeviceId() {
        return AppCommonInfo.INSTANCE.getDeviceId();
    }

    public String getAndroidId() {
        return AppCommonInfo.INSTANCE.getAndroidId();
    }

    public String getNetworkType() {
        return AppCommonInfo.INSTANCE.getPhoneNetType();
    }

    public String getCountry() {
        return AppCommonInfo.INSTANCE.getAppCountry();
    }

    public String getLanguage() {
        return AppCommonInfo.INSTANCE.getAppLanguage();
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public int getOemId() {
        return AppCommonInfo.OEMID;
    }

    public String getScreenSize() {
        return AppCommonInfo.INSTANCE.getDeviceSize();
    }
}
