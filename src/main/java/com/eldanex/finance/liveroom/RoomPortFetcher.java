/*
 * Requests the room server address through ApiClient.loadRoomPort. After an error, or a response
 * without an ip, it schedules another request five seconds later through
 * RxHelper.countdownSeconds, and it repeats this until a usable ip arrives. A successful response
 * cancels any pending retry and passes ip and port to the callback. release() disposes the
 * subscriber and the retry timer and drops the callback.
 */
package com.eldanex.finance.liveroom;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.bean.RoomPort;
import com.eldanex.finance.helper.RxHelper;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.HashMap;

/**
 * 负责获取房间连接端口，并在失败时自动重试
 */
public class RoomPortFetcher {

    /**
     * Created on the first request and reused for every retry until release() clears it.
     */
    private RxSubscriber<RoomPort> portRequest;
    private Disposable retryDisposable;
    private RoomPortCallback callback;

    public RoomPortFetcher(RoomPortCallback callback) {
        setCallback(callback);
    }

    private void disposeRetry() {
        if (retryDisposable != null) {
            retryDisposable.dispose();
            retryDisposable = null;
        }
    }

    private void scheduleRetry() {
        // 5 秒后重试
        retryDisposable = RxHelper.countdownSeconds(5L, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // The request fires only when the emitted value is 0.
                if (aLong == 0) {
                    requestRoomPort();
                }
            }
        });
    }

    public void requestRoomPort() {
        HashMap<String, Object> map = RequestParams.getBaseParams();
        if (portRequest == null) {
            portRequest = new RxSubscriber<RoomPort>(AppContext.getContext()) {
                @Override
                public void handleError(Throwable e) {
                    super.handleError(e);
                    scheduleRetry();
                }

                @Override
                public void onSuccess(RoomPort roomPort) {
                    if (roomPort != null && StringExtKt.isNotNullOrEmpty(roomPort.ip)) {
                        disposeRetry();
                        if (callback != null) {
                            callback.onPortReady(roomPort.ip, roomPort.port);
                        }
                    } else {
                        // 获取房间端口失败
                        scheduleRetry();
                    }
                }
            };
        }
        // After release(), a later call builds a new subscriber, but callback stays null until
        // setCallback is called again.
        ApiClient.loadRoomPort(map, portRequest);
    }

    public void release() {
        if (portRequest != null) {
            portRequest.dispose();
            portRequest = null;
        }
        if (callback != null) {
            callback = null;
        }

        disposeRetry();
    }

    public void setCallback(RoomPortCallback cb) {
        callback = cb;
    }

    public interface RoomPortCallback {
        void onPortReady(String host, int port);

        void onPortUnavailable();
    }
}
