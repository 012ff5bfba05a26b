/*
 * Holds a single openid string.
 */
package com.eldanex.finance.bean;

public class OpenIdBean {

    public String openid;
}
