/*
 * Entry point for starting a payment. newWapApi creates the single instance from an Application
 * and initializes PayParams and MessageHelper; build returns that instance, or null before
 * newWapApi. The weixin, alipay and qqpay methods set the order type on the shared instance, so
 * the choice carries over to later payments until it is changed. Each startPay turns its input
 * into a parameter map or a URL, validates it and hands it to PayManager, which opens the payment
 * page.
 */
package com.telnelia.wappay;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telnelia.wappay.impl.BaseOrder;
import com.telnelia.wappay.util.MessageHelper;

import java.util.Map;

public class TelneliaWapApi {
    private Context mContext;
    private static TelneliaWapApi instance;
    protected int ordertype = 2;//1=支付宝,2=微信,4=QQ,默认微信

    private TelneliaWapApi(Application context) {
        mContext = context.getApplicationContext();
        PayParams.init(mContext);
        MessageHelper.init(mContext);
    }

    public static void newWapApi(Application context) {
        if (instance == null) {
            synchronized (TelneliaWapApi.class) {
                instance = new TelneliaWapApi(context);
            }
        }
    }

    public static TelneliaWapApi build() {
        return instance;
    }

    /**
     * Returns this so calls can be chained, as in build().alipay().startPay(obj, cb).
     */
    public TelneliaWapApi weixin() {
        ordertype = 2;
        return this;
    }

    public TelneliaWapApi alipay() {
        ordertype = 1;
        return this;
    }

    public TelneliaWapApi qqpay() {
        ordertype = 4;
        return this;
    }

    /**
     * 支付，注意这里实际上实在startActivity
     *
     * @param annotatedObject 注解实体
     */
    public void startPay(Object annotatedObject, IPayFinishCallback callback) {
        Map map = PayParams.getInstance().buildAnnotatedParams(annotatedObject, ordertype);
        pay(map, callback);
    }

    /**
     * @param context 上下文
     * @param url     商户平台的请求URL
     * @param orderId 请求订单号
     */
    @Deprecated
    public void startPay(Context context, String url, String orderId, IPayFinishCallback callback) {
        // Checks run in this order and only the first failure is reported. Every failure after the
        // callback check also invokes the callback. The order id is passed on as PayManager's
        // return value.
        if (callback == null) {
            Toast.makeText(context, "没有回调函数", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(orderId)) {
            Toast.makeText(context, "订单号为空！", Toast.LENGTH_LONG).show();
            callback.onPayFinish(url, "");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "没有传入商户地址", Toast.LENGTH_LONG).show();
            callback.onPayFinish(url, orderId);
            return;
        }
        if (context == null) {
            Toast.makeText(context, "Context上下文为空！", Toast.LENGTH_LONG).show();
            callback.onPayFinish(url, orderId);
            return;
        }
        PayManager.init(context);
        PayManager.getInstance()
                .startWebPay(url, orderId, callback);
    }

    @Deprecated
    public void startPay(BaseOrder order, IPayFinishCallback callback) {
        Map map = PayParams.getInstance().buildOrderParams(order, ordertype);
        pay(map, callback);
    }

    /**
     * Validates in a fixed order and shows only the first problem through MessageHelper. On any
     * failure the callback is not called and no page opens. Example: a map with spid and uid set
     * but an empty orderid stops at the order-number message. The install check runs only for
     * order type 2.
     */
    private void pay(Map map, IPayFinishCallback callback) {
        String msg = null;
        if (callback == null) {
            msg = "没有回调函数";
        } else if (map == null) {
            msg = "检查注解实体是否配置正确";
        } else if (TextUtils.isEmpty((String) map.get("spid"))) {
            msg = "请输入spid";
        } else if (TextUtils.isEmpty((String) map.get("uid"))) {
            msg = "请输入用户维一标志";
        } else if (TextUtils.isEmpty((String) map.get("orderid"))) {
            msg = "订单号不能为空";
        } else if (TextUtils.isEmpty((String) map.get("productname"))) {
            msg = "没有购买商品名称";
        } else if (TextUtils.isEmpty((String) map.get("mz"))) {
            msg = "没有购买金额";
        } else if (TextUtils.isEmpty((String) map.get("spsuc"))) {
            msg = "没有返回商户页面URL地址";
        } else if (TextUtils.isEmpty((String) map.get("sign"))) {
            msg = "请输入签名信息";
        } else if (2 == ordertype && !PayParams.getInstance().isWeixinInstalled()) {
            msg = "请先安微信";
        }

        if (null != msg) {
            MessageHelper.getInstance().showMessage(msg);
        } else {
            PayManager.init(mContext);
            // The built URL becomes PayManager's url and the order id its return value, so the
            // callback later receives them in that order.
            PayManager.getInstance().startWebPay(PayParams.getInstance().buildUrl(map), (String) map.get("orderid"), callback);
        }
    }
}
