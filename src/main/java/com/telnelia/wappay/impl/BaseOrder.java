package com.telnelia.wappay.impl;

/**
 * An order as the pay page takes it: merchant id, order id, amount, merchant's own data, user id,
 * the merchant's return page, product name and signature.
 */
public class BaseOrder {
    public String spid;
    public String orderid;
    public String mz;
    public String spzdy;
    public String uid;
    public String spsuc;
    public String product;
    public String sign;
}
