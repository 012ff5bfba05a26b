/*
 * Version check reply with ids, type, model, version, url and description.
 */
package com.eldanex.finance.bean;

public class CheckVersionBean {
    public int id;
    public int oemid;
    public int type;
    public int model;
    public String ver;
    public String url;
    public String verDesc;
}
