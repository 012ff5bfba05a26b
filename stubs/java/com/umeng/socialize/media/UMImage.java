/*
 * Stand-in for Umeng Share (com.umeng.socialize.media), written from the app's callers: the image
 * of a share, kept as the app's drawable resource. The share service is not available on this
 * machine.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
