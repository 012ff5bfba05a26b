/*
 * Response listing the payment types, each with type, way, name, icon, SDK number and max, plus a
 * top-level defaultPayType.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class PayTypeBean {

    public int code;
    public int defaultPayType;
    public List<DataBean> data;

    public static class DataBean {

        public int payType;
        public int payWay;
        public int max;
        public String payName;
        public int paySdk;
        public String icon;
    }
}
