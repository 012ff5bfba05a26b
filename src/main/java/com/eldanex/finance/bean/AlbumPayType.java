/*
 * One payment option with its coin price, user balance and checked state.
 */
package com.eldanex.finance.bean;

public class AlbumPayType {

    public int payType;
    public String payName;
    public long priceCoins;
    public long userCoins;
    public String icon;
    public boolean isChecked;
}
