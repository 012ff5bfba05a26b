/*
 * A tip type number with its content kept as raw JSON text, both set by the constructor.
 */
package com.eldanex.finance.bean;

public class SystemTips {
    public String jsonContent;
    public int tipsType;

    public SystemTips(int tipsType, String jsonContent) {
        this.tipsType = tipsType;
        this.jsonContent = jsonContent;
    }
}
