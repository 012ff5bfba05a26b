/*
 * Event record fixing businessType to 3, with a business id, route, app version and trigger time.
 */
package com.eldanex.finance.bean;

public class BusinessType3Bean   {

    public final long businessType;
    public long busId;
    public String route;
    public String appVer;
    public long triggerTime;

    public BusinessType3Bean(){
            businessType =3;
        }
}
