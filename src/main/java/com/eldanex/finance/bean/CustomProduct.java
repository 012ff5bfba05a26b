/*
 * A product's link address and image address.
 */
package com.eldanex.finance.bean;

public class CustomProduct {
    public String productUrl;
    public String productImg;

}
