package com.velrodor.base.util;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Stand-in for the market SDK's resource helper (the SDK can't be had): keeps the SDK's screens at
 * the standard font scale, whatever the phone's text-size setting.
 */
public class ResourceUtils {
    public static void updateResources(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
