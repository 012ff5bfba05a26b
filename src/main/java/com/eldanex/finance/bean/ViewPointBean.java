/*
 * Holds a list of classification tabs and a list of viewpoint entries.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class ViewPointBean {

    public List<ViewPointBeanEntry> list;

    public List<ViewPointItemBean.ViewPointItemEntry> contents;

    /**
     * selected is a string rather than a boolean.
     */
    public static class ViewPointBeanEntry {
        public String classify_type;
        public String classify_name;
        public String selected;
    }
}
