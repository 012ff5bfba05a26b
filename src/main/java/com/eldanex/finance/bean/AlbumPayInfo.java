/*
 * Gson model of album payment details: pay type, order code, price, gift days and a data string.
 */
package com.eldanex.finance.bean;

public class AlbumPayInfo {

    public int payType;
    public String albumName;
    public String  nickname;
    public String orderCode;
    public String endTime;
    public long giftDays;
    public long price;
    public String data;
}
