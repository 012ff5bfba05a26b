/*
 * Splash schedule: a list of items, each with date and time strings, an id and numbered fieldsN
 * strings.
 */
package com.eldanex.finance.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SplashBean {

    /**
     * Gson matches this exact key, colon included, so the list stays null if a reply uses any
     * other key.
     */
    @SerializedName("list:41")
    public List<SplashItem> list;

    public class SplashItem {

        public String startDate;
        public String endDate;
        public String startTime;
        public String endTime;
        public String id;
        public String fields180;
        public String fields181;
        public String fields182;
        public String fields183;
        public String fields184;
        public String fields185;
        public String fields186;
        public String fields187;
        public String fields188;
    }
}
