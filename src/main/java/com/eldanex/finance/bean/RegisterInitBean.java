/*
 * Three Android strings: a description, a URL and a type.
 */
package com.eldanex.finance.bean;

public class RegisterInitBean {

    public String android_desc;
    public String android_url;
    public String android_type;
}
