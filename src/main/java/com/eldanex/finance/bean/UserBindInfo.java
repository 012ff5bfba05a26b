/*
 * Carries phone binding details; showBind is kept as a string, not a boolean.
 */
package com.eldanex.finance.bean;

public class UserBindInfo {
    public String bindPhone;
    public String phone;
    public String showBind;
}
