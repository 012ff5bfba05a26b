package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class OrderBean {


    /**
     * orders : [{"id":5132,"count":0,"invest_num":"N20181012171754997432","invest_product_id":"12","invest_product_name":"指导操作","total_price":28,"total_point":2800,"status":"wait_pay","created_at":"2018-10-12 17:17:54","point_order_id":50042}]
     */

    public List<OrdersBean> orders;

    /**
     * Every order row uses view type 32.
     */
    public static class OrdersBean implements MultiItemEntity {
        /**
         * id : 5132
         * count : 0
         * invest_num : N20181012171754997432
         * invest_product_id : 12
         * invest_product_name : 指导操作
         * total_price : 28 消费
         * total_point : 2800
         * status : wait_pay  status 1002 等待支付 canceled 已取消 paid 已支付
         * created_at : 2018-10-12 17:17:54
         * point_order_id : 50042
         */

        public int id;
        public int count;
        public String invest_num;
        /**
         * Kept as a string, as in the sample's "12".
         */
        public String invest_product_id;
        public String invest_product_name;
        public int total_point;//总点数
        /**
         * Cash is a float, points an int; the sample pairs total_price 28 with total_point 2800.
         */
        public float total_price; //需要付款的现金
        /**
         * Compared as strings such as "wait_pay", "canceled" or "paid".
         */
        public String status;
        public String created_at;
        public int point_order_id;

        @Override
        public int getItemType() {
            return ViewType.TYPE_MY_VIEW_ORDER;
        }
    }
}
