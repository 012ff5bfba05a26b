/*
 * Holds bindPhone, phone and bindPassword values, all as strings.
 */
package com.eldanex.finance.bean;

public class CheckUserInfo {

    public String bindPhone;
    public String phone;
    public String bindPassword;

}
