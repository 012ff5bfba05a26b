/*
 * Holds the address, content and title used for sharing a viewpoint.
 */
package com.eldanex.finance.bean;

public class ViewPointShare {
    public String shareUrl;
    public String shareContent;
    public String shareTitle;
}
