/*
 * Paged list of lecturer plans. ListBean carries the paging values pageSize, pageNum, total and
 * pages, together with that page's DataBean rows. Each DataBean renders as a content-type row and
 * lists its purchasable price options in price_list.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LecturerPlanBean {

    public int invite_count;
    public ListBean list;


    public static class ListBean {

        public int pageSize;
        public int pageNum;
        public int total;
        public int pages;
        public List<DataBean> data;

        public static class DataBean implements MultiItemEntity{

            public int id;
            public String course_name;
            public String room_name;
            public int room_id;
            public String course_cont;
            public int lecturer_ggid;
            public String lecturer_name;
            public String lecturer_avatar;
            public String price_desc;
            public String special_service;
            public List<PriceListBean> price_list;

            @Override
            public int getItemType() {
                return ViewType.TYPE_CONTENT;
            }

            /**
             * The sample shows how the price fields relate. price_amount 16800 matches
             * price_amount_format 168.00, which is the amount divided by 100. price_secends
             * 3628800 equals 168 × 86400, the number of seconds in the 168 days named by
             * price_name.
             */
            public static class PriceListBean {
                /**
                 * id : 12
                 * price_name : 168日
                 * price_amount : 16800
                 * price_amount_format : 168.00
                 * price_secends : 3628800
                 */

                public int id;
                public String price_name;
                public int price_amount;
                public String price_amount_format;
                public int price_secends;
            }
        }
    }
}
