/*
 * Stand-in for Umeng Share (com.umeng.socialize), written from the app's callers. The share service
 * is not available on this machine (no registry serves it): nothing is shared, so no share screen
 * hands a result back, and onActivityResult has nothing to do.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
