/*
 * Keeps one application-wide toast helper: init must run before getInstance, because getInstance
 * returns null until then, and later init calls keep the first context.
 */
package com.telnelia.wappay.util;

import android.content.Context;
import android.widget.Toast;

/** Shows the pay flow's messages to the user as toasts. */
public class MessageHelper {
    private static MessageHelper instance;
    private final Context context;

    private MessageHelper(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            // Stores the application context rather than the context passed in, so the helper
            // holds no activity.
            instance = new MessageHelper(context.getApplicationContext());
        }
    }

    public static MessageHelper getInstance() {
        return instance;
    }

    public void showMessage(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
