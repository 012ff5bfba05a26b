/*
 * Holds a gift value string and an ad picture address.
 */
package com.eldanex.finance.bean;

public class UserGift {
    public String value;

    public String appAdPic;
}
