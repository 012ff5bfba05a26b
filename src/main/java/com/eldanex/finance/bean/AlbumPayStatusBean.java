/*
 * Payment result for an album order, adding payStatus to the order and buyer fields.
 */
package com.eldanex.finance.bean;

public class AlbumPayStatusBean  {

    public String albumName;
    public String endTime;
    public String orderCode;
    public long giftDays;
    public String nickname;
    public long price;
    public int payType;//支付方式
    public int payStatus;

}
