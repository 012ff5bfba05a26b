package com.velrodor.marketExternal;

import android.content.Context;

/** Stand-in for the market SDK's start-up: there is no quote engine to start here. */
class MarketInitializer {
    static void init(Context context) {
    }
}
