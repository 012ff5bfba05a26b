package com.eldanex.lib_social.entities;

import android.os.Bundle;

/** What is shared, as the keys of one platform: params. */
public class ShareEntity {
    public static final int TYPE_WX = 1;
    public static final int TYPE_QQ = 2;

    public final int type;
    public final Bundle params = new Bundle();

    public ShareEntity(int type) {
        this.type = type;
    }

    public Bundle getParams() {
        return params;
    }
}
