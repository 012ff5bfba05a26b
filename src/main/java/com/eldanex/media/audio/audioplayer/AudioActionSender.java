/*
 * Provides a broadcast-based command channel for audio playback. Its static send methods build an
 * Intent with one shared action string, an integer action code and an optional Bundle, and send it
 * under a custom permission. An instance registers a receiver for that same action, drops intents
 * without a code, and hands every other code to the installed ActionListener. The service and its
 * callers rely on the same public key constants to pack and unpack the payload.
 */
package com.eldanex.media.audio.audioplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.eldanex.finance.bean.AudioInfo;

public class AudioActionSender {

    /**
     * Every command uses this one action string, so the code extra alone tells commands apart.
     */
    private static final String ACTION_NAME = "com.eldanex.finance.receiver.audio.action";

    /**
     * A missing code reads as -1 on the receiving side and the intent is then ignored, so codes
     * must never be -1.
     */
    private static final String EXTRA_CODE = "com.eldanex.finance.receiver.audio.action.code.key";

    /**
     * Key under which the whole payload Bundle is attached; EXTRA_DATA and EXTRA_INT are keys
     * inside that Bundle.
     */
    public static final String EXTRA_BUNDLE = "com.eldanex.finance.receiver.audio.action.bundle.key";

    public static final String EXTRA_DATA = "com.eldanex.finance.receiver.audio.action.data.key";

    public static final String EXTRA_INT = "com.eldanex.finance.receiver.audio.action.data.key.int";

    public final static int ACTION_SET_AUDIO = 7;  //准备播放

    public final static int ACTION_PLAY = 1;       //播放

    public final static int ACTION_TOGGLE_PAUSE = 2;//暂停

    public final static int ACTION_PLAY_NEW = 3;// 播放

    public final static int ACTION_LOAD = 4;

    public final static int ACTION_STOP = 5; //停止进度定时器

    public final static int ACTION_SEEK = 6;//seek

    public final static int ACTION_RELEASE = 8;

    /**
     * Required both to send and to receive, so only holders of this permission take part.
     */
    public static final String ACTION_PERMISSION = "com.eldanex.finance.permissions.RECEIVER";
    private BroadcastReceiver receiver;
    private IntentFilter filter;
    private ActionListener listener;

    public AudioActionSender() {
        this.filter = new IntentFilter();
        this.filter.addAction(ACTION_NAME);
    }

    public void register(Context context) {
        // Each call builds a new receiver and overwrites the field, so register should be paired
        // with unregister once.
        this.receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The listener is read when a broadcast arrives, so setActionListener may be
                // called before or after register; broadcasts that arrive while it is null are
                // dropped.
                if(listener!=null){
                    int actionCode= intent.getIntExtra(EXTRA_CODE, -1);
                    if(actionCode!=-1){
                        listener.onAction(context, intent, actionCode);
                    }
                }
            }
        };
        // Passing the permission limits delivery to senders that hold it; the null scheduler runs
        // onReceive on the main thread.
        context.registerReceiver(receiver, this.filter, ACTION_PERMISSION,  null);
    }
    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }
    public void unregister(Context context) {
        if(null!=receiver){
            context.unregisterReceiver(receiver);
        }
    }

    public static void sendAction(Context context, int actionCode) {
        sendActionBroadcast(context, actionCode, null, null);
    }

    public static void sendActionBroadcast(Context context, int actionCode, String extraKey,Bundle extras) {
        final  Intent intent = new Intent(ACTION_NAME);
        intent.putExtra(EXTRA_CODE, actionCode);
        // The Bundle is attached only when both a non-empty key and a non-null Bundle are given;
        // sendAction relies on this to send a bare code.
        if(!TextUtils.isEmpty(extraKey) && null!=extras){
            intent.putExtra(extraKey, extras);
        }
        // Also reaches packages in the stopped state.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent, ACTION_PERMISSION);
    }

    public static void sendPlay(Context context, AudioInfo data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA, data);
        sendActionBroadcast(context, AudioActionSender.ACTION_PLAY, EXTRA_BUNDLE, bundle);
    }

    public static void sendPlayNew(Context context, AudioInfo lastAudio) {
        Bundle data = new Bundle();
        data.putSerializable(EXTRA_DATA, lastAudio);
        sendActionBroadcast(context, AudioActionSender.ACTION_PLAY_NEW, EXTRA_BUNDLE, data);
    }

    public static void sendTogglePause(Context context) {
        sendActionBroadcast(context, AudioActionSender.ACTION_TOGGLE_PAUSE, null, null);
    }

    public static void sendLoad(Context context, AudioInfo data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA, data);
        sendActionBroadcast(context, AudioActionSender.ACTION_LOAD, EXTRA_BUNDLE, bundle);
    }

    /**
     * The progress value is a percentage of the track; the service converts it to milliseconds
     * from the player's duration.
     */
    public static void sendSeek(Context context, int progress, AudioInfo data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA, data);
        bundle.putInt(EXTRA_INT, progress);
        sendActionBroadcast(context, AudioActionSender.ACTION_SEEK, EXTRA_BUNDLE, bundle);
    }

    public static void sendStop(Context context) {
        sendActionBroadcast(context,AudioActionSender.ACTION_STOP, null, null);
    }

    public static void sendSetAudio(Context context, AudioInfo audio) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA, audio);
        sendActionBroadcast(context, AudioActionSender.ACTION_SET_AUDIO,EXTRA_BUNDLE,bundle);
    }

    public static void sendRelease(Context context){
        sendActionBroadcast(context, AudioActionSender.ACTION_RELEASE, null, null);
    }
    /**
     * Receives every intent that carries a code other than -1, together with the raw intent so the
     * payload can be read.
     */
    public static interface ActionListener {
        public void onAction(Context context, Intent intent, int actionCode);
    }
}
