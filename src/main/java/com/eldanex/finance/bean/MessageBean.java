package com.eldanex.finance.bean;

/**
 * The sample shows all three fields may arrive empty; bgcolor is hex text.
 */
public class MessageBean {

    /**
     * text :
     * bgcolor :
     * image :
     */

    public String text;//消息原始文字内容
    public String bgcolor;//气泡色（16进制）
    public String image;
}
