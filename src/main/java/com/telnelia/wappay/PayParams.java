/*
 * Turns merchant order data into request parameters and the payment page URL, and checks for an
 * installed package. A single instance is made by init and shared through getInstance, which
 * returns null until init has run. Both build methods fill a Map of string values keyed by request
 * parameter names, URL-encode only the product name, and copy the spsuc value they read into
 * returnUrl.
 */
package com.telnelia.wappay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.telnelia.wappay.impl.BaseOrder;
import com.telnelia.wappay.impl.Telnelia;
import com.telnelia.wappay.impl.TelneliaWeb;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayParams {
    public Context context;
    public String returnUrl = "";
    private static PayParams instance;

    private PayParams(Context context) {
        this.context = context;
    }

    public static PayParams getInstance() {
        return instance;
    }

    public static void init(Context context) {
        // Only the first init creates the instance; later calls keep the original Context.
        if (instance == null) {
            synchronized (PayParams.class) {
                instance = new PayParams(context);
            }
        }
    }

    /**
     * Appends each entry with a non-empty value as key=value& and then drops the last character,
     * which is the trailing & or, when nothing was appended, the ?. Example: {spid=7, uid=} gives
     * ...index?spid=7. Values are appended as given, and HashMap iteration gives no fixed
     * parameter order.
     */
    public String buildUrl(Map map) {
        StringBuilder sb = new StringBuilder("http://pay.example/createorder/index");

        sb.append("?");
        for (Object key : map.keySet()) {
            if (!TextUtils.isEmpty((String) map.get(key))) {
                sb.append(key).append("=")
                        .append((String) map.get(key)).append("&");
            }
        }
        sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }

    /**
     * @param order 构建支付参数
     * @deprecated 直接创建map, 使用 buildAnnotatedParams()函数
     */
    @Deprecated
    public Map buildOrderParams(BaseOrder order, int orderType) {
        try {
            Map map = new HashMap();
            returnUrl = order.spsuc;
            // Missing fields become empty strings, so pay can report them by name instead of
            // failing on null.
            map.put("spid", TextUtils.isEmpty(order.spid) ? "" : order.spid);
            map.put("orderid", TextUtils.isEmpty(order.orderid) ? "" : order.orderid);
            map.put("mz", TextUtils.isEmpty(order.mz) ? "" : order.mz);
            map.put("spzdy", TextUtils.isEmpty(order.spzdy) ? "" : order.spzdy);
            map.put("uid", TextUtils.isEmpty(order.uid) ? "" : order.uid);
            map.put("spsuc", TextUtils.isEmpty(order.spsuc) ? "" : order.spsuc);
            map.put("productname", TextUtils.isEmpty(order.product) ? "" : URLEncoder.encode(order.product, "UTF-8"));
            map.put("sign", TextUtils.isEmpty(order.sign) ? "" : order.sign);
            map.put("interfacetype", "4");
            map.put("ordertype", String.valueOf(orderType));
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Map buildAnnotatedParams(Object obj, int orderType) {
        Map map = new HashMap();
        Class cls = obj.getClass();
        if (!cls.isAnnotationPresent(Telnelia.class)) {
            return null;
        }
        try {
            Method[] methodList = cls.getDeclaredMethods();
            for (Method method : methodList) {
                if (method.isAnnotationPresent(Telnelia.class)) {
                    Object order = method.invoke(obj);
                    Field[] fieldList = order.getClass().getDeclaredFields();
                    for (Field field : fieldList) {
                        if (field.isAnnotationPresent(TelneliaWeb.class)) {
                            field.setAccessible(true);
                            TelneliaWeb telneliaWeb = field.getAnnotation(TelneliaWeb.class);
                            String value = null;

                            // A later method or field with the same pay() value overwrites an
                            // earlier one, and getDeclaredMethods has no fixed order.
                            // String.valueOf turns a null field into the text null, which is not
                            // empty.
                            switch (telneliaWeb.pay()) {
                                case SPID:
                                    map.put("spid", String.valueOf(field.get(order)));
                                    break;
                                case ORDERID:
                                    map.put("orderid", String.valueOf(field.get(order)));
                                    break;
                                case MZ:
                                    map.put("mz", String.valueOf(field.get(order)));
                                    break;
                                case SPZDY:
                                    map.put("spzdy", String.valueOf(field.get(order)));
                                    break;
                                case UID:
                                    map.put("uid", String.valueOf(field.get(order)));
                                    break;
                                case SPSUC:
                                    returnUrl = String.valueOf(field.get(order));
                                    map.put("spsuc", String.valueOf(field.get(order)));
                                    break;
                                case PRODUCTNAME:
                                    value = String.valueOf(field.get(order));
                                    map.put("productname", URLEncoder.encode(value, "UTF-8"));
                                    break;
                                case SIGN:
                                    map.put("sign", String.valueOf(field.get(order)));
                            }
                        }
                    }
                }
            }
            // Checked before the two fixed entries are added, so an object with no matched fields
            // is rejected.
            if (map.size() <= 0) {
                return null;
            }
            map.put("interfacetype", "4");
            map.put("ordertype", String.valueOf(orderType));
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isWeixinInstalled() {
        boolean isInstalled = false;
        // Scans the installed packages and stops at the first one whose name equals
        // com.tencent.mm.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.tencent.mm")) {
                    isInstalled = true;
                    break;
                }
            }
        }
        return isInstalled;
    }
}
