/*
 * Keeps one overlay view showing the audio player near the bottom of the screen, with all state in
 * static fields. show builds the view and its layout params and adds it to the WindowManager. hide
 * and restore detach and re-add that same view. destroy removes the view and drops the reference,
 * so the update methods do nothing until show is called again.
 */
package com.eldanex.finance.utils.permission.floatpermission.audio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.widget.AudioPlayerFloatWindowView;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.utils.extension.DensityUtilKt;

public class AudioFloatWindow {

    private static AudioPlayerFloatWindowView floatView;
    private static WindowManager windowManager;
    /**
     * Whether floatView is currently added; hide, restore and destroy check it so the view is not
     * added or removed twice.
     */
    private static boolean shown;
    private static WindowManager.LayoutParams layoutParams;

    public static void show(Context context) {
        // Built on the application context; each call creates a new view and replaces the static
        // reference.
        floatView = new AudioPlayerFloatWindowView(context.getApplicationContext());
        // getWindowManager caches the first manager it obtains, so later calls reuse it.
        windowManager = getWindowManager(context.getApplicationContext());
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.TRANSPARENT;
        // With BOTTOM gravity, y is measured up from the bottom edge: 60 dp, for example 180 px at
        // density 3.
        layoutParams.gravity = Gravity.BOTTOM;
        // NOT_FOCUSABLE leaves key input with the windows underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.y = DensityUtilKt.dp2px(60);
        // O and later need TYPE_APPLICATION_OVERLAY. N to N_MR1 uses TYPE_PHONE. Older versions
        // use TYPE_PHONE when SYSTEM_ALERT_WINDOW is granted and TYPE_TOAST otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            String packName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", packName));
            if (permission) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
        // The view receives the same params instance it is added with.
        floatView.setParams(layoutParams);
        windowManager.addView(floatView, layoutParams);
        shown = true;
    }

    private static WindowManager getWindowManager(Context context) {
        // Once cached, the context argument is ignored.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    public static void hide() {
        if (shown && windowManager != null) {
            // Removes the view synchronously but keeps floatView, so restore can add it back.
            windowManager.removeViewImmediate(floatView);
            shown = false;
        }
    }

    public static void updateState(int state) {
        if (floatView != null) {
            floatView.updatePlayState(state);
        }
    }

    public static void updateInfo(AudioInfo audioInfo) {
        if (floatView != null) {
            floatView.updateAudio(audioInfo);
        }
    }

    public static void destroy() {
        if (floatView == null || windowManager == null) return;
        boolean attached = true;
        // isAttachedToWindow exists from API 19; on older versions the view is assumed attached.
        if (Build.VERSION.SDK_INT >= 19) {
            attached = floatView.isAttachedToWindow();
        }
        if (shown && attached && windowManager != null) {
            try {
                windowManager.removeView(floatView);
                // The reference is cleared only after a successful removal. If removeView throws,
                // shown and floatView stay set and the exception is only logged.
                floatView = null;
                shown = false;
            } catch (Exception e) {
                LogUtils.printThrowable(e);
            }
        }
    }

    /**
     * Re-adds the view kept by hide with the saved params; after destroy, floatView is null and
     * this does nothing.
     */
    public static void restore() {
        if (!shown && windowManager != null && floatView != null) {
            windowManager.addView(floatView, layoutParams);
            shown = true;
        }
    }

    public static void updateProgress(long avsyncTime, long curProgress, int progressTxt, int offset) {
        // Like the other updates, ignored while no view exists.
        if (floatView != null) {
            floatView.updateProgress(avsyncTime,curProgress,progressTxt,offset);
        }
    }
}
