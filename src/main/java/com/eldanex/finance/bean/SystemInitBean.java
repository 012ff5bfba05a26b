/*
 * Start-up state: login status, device token, ggId and nickname, all strings.
 */
package com.eldanex.finance.bean;

public class SystemInitBean {

    public String loginStatus;
    public String deviceToken;
    public String ggId;
    public String nickName;
}
