/*
 * Holds a long id and a display name.
 */
package com.eldanex.finance.bean;

public class VideoItemTitleBean {

    public long id;
    public String name;
}
