/*
 * Response with a code, a description, three fieldN strings and a list of stream entries. Each
 * entry holds pull URLs and addresses, HLS variants and a check key.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class Result {

    public String field3;
    public String field4;
    public String respDesc;
    public String field1;
    public String respCode;
    public List<ListBean> list;

    public static class ListBean {

        public int id;
        public String pullUrl;
        public String pullAddr;
        public String hlsPullUrl;
        public String hlsPullAddr;
        public String hlsCheckKey;

    }
}
