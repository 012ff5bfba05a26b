/*
 * Binds the JSON key "list:11" to a list of items; the colon rules out a plain field name.
 */
package com.eldanex.finance.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JinNiuBean {

    @SerializedName("list:11")
    public List<JinNiuBeanItem> list;
}
