/*
 * Event record fixing businessType to 4, with business id, type and action, app version and
 * trigger time.
 */
package com.eldanex.finance.bean;

public class BusinessType4Bean   {

    public final long businessType;
    public long busId;
    public String busType;
    public String busAction;
    public String appVer;
    public long triggerTime;

    public BusinessType4Bean(){
            businessType =4;
        }
}
