/*
 * Payment order parameters: app, partner and prepay ids, nonce, timestamp, signature, pay way and
 * signing string.
 */
package com.eldanex.finance.bean;

import com.google.gson.annotations.SerializedName;

public class PostOrderBean {

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so the field is named packageX and Gson maps it to the JSON key
     * package.
     */
    @SerializedName("package")
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String sign;
    public int pay_way;
    public String sign_string;
}
