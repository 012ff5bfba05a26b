/*
 * Gson model whose two lists come from JSON keys containing a colon, "list:20" and "list:23",
 * which are not valid Java names and so are mapped through SerializedName. Both entry types share
 * id, status and time fields and differ only in three numbered string fields.
 */
package com.eldanex.finance.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityConfigList {

    @SerializedName("list:20")
    public List<List_20Bean> list_20;
    @SerializedName("list:23")
    public List<List_23Bean> list_23;

    public static class List_20Bean {
        public String opId;
        public String id;
        public String status;
        public String createTime;
        public String fields83;
        public String fields84;
        public String fields85;
    }

    public static class List_23Bean {
        public String opId;
        public String id;
        public String status;
        public String createTime;
        public String fields101;
        public String fields102;
        public String fields103;
    }
}
