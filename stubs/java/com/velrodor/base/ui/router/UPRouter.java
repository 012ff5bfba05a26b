package com.velrodor.base.ui.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the market SDK's router: web addresses open in the browser; the SDK's smart robot
 * and Level-2 services can't be had, so those requests open nothing.
 */
public class UPRouter {
    private final Context context;

    private UPRouter(Context context) {
        this.context = context;
    }

    public static UPRouter getInstance(Context context) {
        return new UPRouter(context);
    }

    public void openUrl(String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void openSmartRobot(String question) {
    }

    public void openLevel2() {
    }
}
