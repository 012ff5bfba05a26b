/*
 * Checks and requests the permission to draw overlays over other apps through one shared instance.
 * Below Android M, both public entry points dispatch by ROM type, as reported by RomChecker, to
 * vendor-specific helper classes. Otherwise they fall back to the platform path:
 * Settings.canDrawOverlays for checking and the ACTION_MANAGE_OVERLAY_PERMISSION settings screen
 * for requesting. One ROM branch is tested before the SDK level in both fallbacks, so that ROM
 * always goes through its own helper.
 */
package com.eldanex.finance.utils.device.overlay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

public class FloatWindowManager {

    /**
     * Created lazily on the first getInstance call.
     */
    private static FloatWindowManager instance;

    private WindowManager.LayoutParams layoutParams = null;

    private WindowManager windowManager = null;

    private final static String TAG = "FloatWindowManager";

    private boolean enabled = true;

    private Dialog dialog;

    /**
     * Delegates to the helper's show method; openPermissionPage uses it as the request step for
     * one ROM branch below M.
     */
    private void showFloatWindow(Context context) {
        SmartisanPermission.show(context);
    }

    //申请权限
    private void requestOverlayPermission(Context context) {
        // The RomChecker.isMiui test comes before the SDK check, so that ROM uses its own request
        // flow even on M and above. Other ROMs below M get no action here.
        if (RomChecker.isMiui()) {
            requestMiuiPermission(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The "package:" URI opens the settings entry for this app; NEW_TASK is needed
                // when the context is not an activity.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }

    //动态检查权限
    private boolean canDrawOverlay(Context context) {
        // Same ROM-first order as requestOverlayPermission, so checking and requesting agree on
        // which path a device takes.
        if (RomChecker.isMiui()) {
            return checkMiuiPermission(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                return Settings.canDrawOverlays(context);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        // Below M, or when canDrawOverlays throws, the permission is treated as granted.
        return true;
    }

    /**
     * Double-checked: the lock is taken only while no instance exists yet.
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    private FloatWindowManager() {
    }

    private boolean checkMeizuPermission(Context context) {
        return MeizuPermission.check(context);
    }

    private void openMeizuPermission(Context context) {
        MeizuPermission.open(context);
    }

    private boolean checkMiuiPermission(Context context) {
        return MiuiPermission.check(context);
    }

    private void requestMiuiPermission(Context context) {
        MiuiPermission.request(context);
    }

    private boolean checkHuaweiPermission(Context context) {
        return HuaweiPermission.check(context);
    }

    private void requestHuaweiPermission(Context context) {
        HuaweiPermission.request(context);
    }

    private boolean checkSmartisanPermission(Context context) {
        return SmartisanPermission.check(context);
    }

    /**
     * 以下为函数接口
     **/

    /**
     * 申请权限
     *
     **/
    public void openPermissionPage(Context context) {
        // Below M, a vendor request runs first if a ROM matches. requestOverlayPermission then
        // always runs, and on M and above it opens the system overlay settings screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomChecker.isHuawei()) requestHuaweiPermission(context);
            else if (RomChecker.isMiui()) requestMiuiPermission(context);
            else if (RomChecker.isMeizu()) openMeizuPermission(context);
            else if (RomChecker.isSmartisan()) showFloatWindow(context);
        }
        requestOverlayPermission(context);
    }

    public boolean isPermissionGranted(Context context) {
        // Below M the first matching ROM check decides the result; a device matching none falls
        // through to canDrawOverlay, which returns true there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomChecker.isHuawei()) return checkHuaweiPermission(context);
            if (RomChecker.isMiui()) return checkMiuiPermission(context);
            if (RomChecker.isMeizu()) return checkMeizuPermission(context);
            if (RomChecker.isSmartisan()) return checkSmartisanPermission(context);
        }
        return canDrawOverlay(context);
    }
}
