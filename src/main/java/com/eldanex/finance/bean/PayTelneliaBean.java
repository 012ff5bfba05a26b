package com.eldanex.finance.bean;

/**
 * The order the recharge service makes for a Telnelia payment: data is handed to the payment SDK.
 */
public class PayTelneliaBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** "1" Alipay, "2" WeChat. */
        public String ordertype;
        public String successUrl;

        public String getOrdertype() {
            return ordertype;
        }

        public String getSuccessUrl() {
            return successUrl;
        }
    }
}
