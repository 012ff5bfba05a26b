package com.eldanex.finance.utils.device.overlay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The floating-window permission on this maker's system: whether it is granted, and its settings
 * page (the system's own page where the maker's is missing).
 */
final class MiuiPermission {

    private MiuiPermission() {
    }

    static boolean check(Context context) {
        return Settings.canDrawOverlays(context);
    }

    static void request(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("packageName", context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
