/*
 * Holds a type code, a VIP address, an organization id and a flag for showing VIP.
 */
package com.eldanex.finance.bean;

public class UPPayTypeBean {

    public int type;
    public String vipUrl;
    public int organizationId;
    public boolean showVip;

}
