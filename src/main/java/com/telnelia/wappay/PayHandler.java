/*
 * Handler holding a PayManager that prints the payload of what-1 messages and ignores every other
 * message.
 */
package com.telnelia.wappay;

import android.os.Handler;
import android.os.Message;

class PayHandler extends Handler {
    final PayManager manager;

    PayHandler(PayManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void handleMessage(Message message) {
        if (1 == message.what) {
            System.out.println(message.obj);
        }
    }
}
