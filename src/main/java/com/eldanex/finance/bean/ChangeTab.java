/*
 * Pairs a tab's display name with its index.
 */
package com.eldanex.finance.bean;

public class ChangeTab {
    public String tabName;
    public int tabIndex;
    public ChangeTab(String text,int tabIndex){
        this.tabName = text;
        this.tabIndex = tabIndex;
    }
}
