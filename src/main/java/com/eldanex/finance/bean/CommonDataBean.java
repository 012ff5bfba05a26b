/*
 * Client context fields kept together in one object: channel, device, token, network, screen and
 * account identifiers.
 */
package com.eldanex.finance.bean;

public class CommonDataBean {

    public String channel;
    public String deviceId;
    public String oemid;
    public String token;
    public String network;
    public String resolution;
    public String device;
    public String accountId;
}
