/*
 * Handler that forwards messages to a Callback only while a weakly held referent is still
 * reachable, so pending messages do not keep that object alive.
 */
package com.eldanex.media.audio.audioplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {
	private Callback callback;
	private WeakReference<T> reference;

	public WeakHandler(Looper looper, T referent, Callback callback) {
		super(looper);
		this.callback = callback;
		this.reference = new WeakReference<T>(referent);
	}

	public boolean isReferenceAlive() {
		return reference.get() != null;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages are dropped once the referent is collected or when no callback is set.
		if (isReferenceAlive() && callback != null) {
			callback.handleMessage(msg);
		}
	}
}
