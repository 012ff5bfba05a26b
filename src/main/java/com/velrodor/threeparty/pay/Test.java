/*
 * Demo activity that shows two buttons, one starting a WeChat payment ("WX") and one an Alipay
 * payment ("ALI"), each through PayLauncher with a test PayOrder. Results arrive as a
 * UPPay.ACTION_PAY_FINISHED broadcast, which a receiver registered in onCreate and unregistered in
 * onDestroy turns into a toast.
 */
package com.velrodor.threeparty.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * 示例代码
 */
public class Test extends Activity {

    /**
     * Maps the result code to a message: 0 is success, -2 is cancelled, and any other value is
     * failure.
     */
    final BroadcastReceiver resultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("UPPay.ACTION_PAY_FINISHED", intent.getAction())) {
                // A broadcast without the extra yields -1, which falls into the failure branch.
                int resultCode = intent.getIntExtra("UPPay.EXTRA_RESULT", -1);
                String msg;
                if (resultCode == 0) {
                    msg = "支付成功";
                } else if (resultCode == -2) {
                    msg = "支付取消";
                } else {
                    msg = "支付失败";
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void startPay(String channel) {
        PayLauncher launcher = new PayLauncher(this);
        // The trade number is the current time in milliseconds, so two orders started in the same
        // millisecond would share a number; the amount is 0.01.
        PayOrder payOrder = new PayOrder.PayOrderBuilder("PI")
                .setChannel(channel) // 选择支付渠道，微信支付填写"WX", 支付宝支付填写"ALI"
                .setTradeNo(System.currentTimeMillis() + "") // 订单号
                .setSubject("测试订单") // 订单标题
                .setBody("测试订单") // 订单详情
                .setAmount(0.01) // 订单金额
                .build();
        launcher.launch(this, payOrder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        Button wechatPayButton = new Button(this);
        wechatPayButton.setText("微信支付");
        wechatPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPay("WX");
            }
        });

        Button alipayButton = new Button(this);
        alipayButton.setText("支付宝支付");
        alipayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPay("ALI");
            }
        });

        rootView.addView(wechatPayButton);
        rootView.addView(alipayButton);
        setContentView(rootView);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPPay.ACTION_PAY_FINISHED");
        // Registered in onCreate so the receiver lives as long as the activity; it must be paired
        // with the unregister call in onDestroy or the activity leaks.
        registerReceiver(resultReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate; calling it without a prior registration throws
        // IllegalArgumentException.
        unregisterReceiver(resultReceiver);

    }
}
