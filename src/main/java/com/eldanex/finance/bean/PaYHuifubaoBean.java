/*
 * Response holder with a numeric code, a message and a DataBean whose string fields carry the
 * payment parameters.
 */
package com.eldanex.finance.bean;

public class PaYHuifubaoBean {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {

        public String agentId;
        public String paySubType;
        public String baseUrl;
        public String param;
        public String tokenId;
        public String billNo;
        /**
         * A separate data string inside DataBean, distinct from the outer data object.
         */
        public String data;
        public String url;
    }
}
