/*
 * Event record fixing businessType to 2, with route, app version and trigger time.
 */
package com.eldanex.finance.bean;

public class BusinessType2Bean   {

    public final long businessType;
    public String route;
    public String appVer;
    public long triggerTime;

    public BusinessType2Bean(){
            businessType =2;
        }
}
