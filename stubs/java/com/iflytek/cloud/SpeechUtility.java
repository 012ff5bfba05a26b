/*
 * Stand-in for iFlytek speech (com.iflytek.cloud), written from the app's callers. The speech
 * service is not available on this machine: the utility holds the app id and starts nothing.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility(params);
    }
}
