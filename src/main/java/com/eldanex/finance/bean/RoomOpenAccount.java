/*
 * Account-opening entry: an exist string, a URL and an image.
 */
package com.eldanex.finance.bean;

public class RoomOpenAccount {
    public String exist;
    public String url;
    public String img;
}
