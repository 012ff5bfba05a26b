/*
 * Basic user info: ggId and face start non-null, while nickname and userRole start null.
 */
package com.eldanex.finance.bean;

public class SimpleNewUserInfo {
    public String ggId = "";
    public String nickname;
    public String face = "";
    public String userRole;
}
