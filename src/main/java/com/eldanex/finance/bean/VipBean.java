/*
 * Holds a list of VIP lecturer entries plus an int last_id; every entry reports the fixed item
 * type TYPE_MY_VIEW_VIP, so a multi-item list adapter shows all of them with one layout.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class VipBean {

    public List<LecturersBean> lecturers;
    public int last_id;

    public static class LecturersBean implements MultiItemEntity {
        /**
         * id : 5
         * start_at : 2018-07-30
         * end_at : 2018-08-29
         * rest_time : 睡觉时间
         */

        public int id;
        public String start_at;
        public String end_at;
        public String rest_time;
        public String name;
        public String full_avatar_url;
        public int last_id;

        @Override
        public int getItemType() {
            return ViewType.TYPE_MY_VIEW_VIP;
        }
    }
}
