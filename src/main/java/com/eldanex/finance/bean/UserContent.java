/*
 * Wraps one nested user record with a phone, string timestamps, an openid and a numeric id.
 */
package com.eldanex.finance.bean;

public class UserContent {
    public UserBean user;

    public static class UserBean {
        public String phone;
        public String createTime;
        public String updateTime;
        public String openid;
        public int guaguaId;
    }
}
