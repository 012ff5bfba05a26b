/*
 * Five push-setting values, one per message category, each kept as a string.
 */
package com.eldanex.finance.bean;

public class PushSettingBean {

    public String chatMsgPush;
    public String qaaMsgPush;
    public String vipMsgPush;
    public String followedMsgPush;
    public String systemMsgPush;
}
