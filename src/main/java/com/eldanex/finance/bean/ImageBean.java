package com.eldanex.finance.bean;

/**
 * One picture of a view point (ViewPointItemBean's images): its address and size.
 */
public class ImageBean {
    public String url;
    public int width;
    public int height;
}
