package com.tormetra;

import android.content.Context;

/** Stand-in for the market SDK's quote-server directory: there is no quote server to name here. */
public class ServerAddressProvider {
    public static String getAddress(Context context, int type) {
        return "";
    }
}
