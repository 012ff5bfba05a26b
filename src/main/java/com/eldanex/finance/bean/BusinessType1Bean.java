/*
 * Event record whose constructor fixes businessType to 1, alongside name, app version and trigger
 * time.
 */
package com.eldanex.finance.bean;

public class BusinessType1Bean   {

    public final int businessType;
    public String name;
    public String appVer;
    public long triggerTime;

    public BusinessType1Bean(){
            businessType =1;
        }
}
