/*
 * Gson model of an ad reply: an index list whose entries keep every field as a string, including
 * image size, time window and link data.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class AdvertisementBean {
    public List<IndexBean> index;

    public static class IndexBean {
        public String activity_id;
        public String activity_title;
        public String img;
        public String img_width;
        /**
         * Gson matches by field name, so the JSON key must be spelled img_hight for this to fill.
         */
        public String img_hight;
        public String type;
        public String title;
        public String desc;
        public String act_type;
        public String line_txt;
        public String line_url;
        public String param;
        public String begin_time;
        public String end_time;
        public String target;
    }
}
