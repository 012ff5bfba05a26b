/*
 * Stand-in for iFlytek speech (com.iflytek.cloud), written from the app's callers: told whether the
 * recogniser started; on this machine it is told that it didn't (see SpeechRecognizer).
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
