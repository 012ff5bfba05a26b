/*
 * Holds a payment model number and a payment URL.
 */
package com.eldanex.finance.bean;

public class PayTypeList {

    public int payModel;
    public String payUrl;
}
