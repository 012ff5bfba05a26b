/*
 * Version record: platform, version string, description, download url and an is_force int flag.
 */
package com.eldanex.finance.bean;

public class AppVersionBean {
    public int id;
    public String platform;
    public String ver;
    public String desc;
    public String url;
    public int is_force;
}
