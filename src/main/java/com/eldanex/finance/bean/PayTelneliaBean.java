package com.eldanex.finance.bean;

import com.telnelia.wappay.impl.PayMethod;
import com.telnelia.wappay.impl.Telnelia;
import com.telnelia.wappay.impl.TelneliaWeb;

/**
 * The order the recharge service makes for a Telnelia payment: data is handed to the payment SDK,
 * whose parameter builder reads the fields marked with their pay parameter.
 */
public class PayTelneliaBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    @Telnelia
    public static class DataBean {
        /** "1" Alipay, "2" WeChat. */
        public String ordertype;
        public String successUrl;
        @TelneliaWeb(pay = PayMethod.SPID)
        public String spid;
        @TelneliaWeb(pay = PayMethod.ORDERID)
        public String orderid;
        @TelneliaWeb(pay = PayMethod.MZ)
        public String mz;
        @TelneliaWeb(pay = PayMethod.SPZDY)
        public String spzdy;
        @TelneliaWeb(pay = PayMethod.UID)
        public String uid;
        @TelneliaWeb(pay = PayMethod.SPSUC)
        public String spsuc;
        @TelneliaWeb(pay = PayMethod.PRODUCTNAME)
        public String productname;
        @TelneliaWeb(pay = PayMethod.SIGN)
        public String sign;

        public String getOrdertype() {
            return ordertype;
        }

        public String getSuccessUrl() {
            return successUrl;
        }

        /** The order as the parameter builder takes it. */
        @Telnelia
        public DataBean order() {
            return this;
        }
    }
}
