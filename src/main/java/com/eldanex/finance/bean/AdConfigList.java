/*
 * Gson wrapper mapping the JSON key "list:69" to a list of AdConfig records.
 */
package com.eldanex.finance.bean;

import com.google.gson.annotations.SerializedName;
import com.eldanex.finance.db.AdConfig;

import java.util.List;

public class AdConfigList {
    @SerializedName("list:69")
    public List<AdConfig> list_69;
}
