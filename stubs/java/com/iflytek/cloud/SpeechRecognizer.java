/*
 * Stand-in for iFlytek speech (com.iflytek.cloud), written from the app's callers. The speech
 * service is not available on this machine: the recogniser keeps its parameters, and its
 * InitListener is told, on the main thread, that it failed to start (a non-zero code), so no
 * speech is ever recognised.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    /** The code given to InitListener: the engine could not start. */
    static final int ERROR_ENGINE_NOT_AVAILABLE = -1;

    final Map<String, String> parameters = new HashMap<>();

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ERROR_ENGINE_NOT_AVAILABLE));
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }
}
