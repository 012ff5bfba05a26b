/*
 * Groups the data for buying a product: product entries, one evaluation block, property and
 * protocol text entries, and payment options. ProductsBean and PaytypeBean implement Serializable,
 * so single instances can be written whole into a Bundle or Intent extra.
 */
package com.eldanex.finance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * desc   :  有品 ， 优品 商品属性
 */
public class YoupinProductBean {

    public List<ProductsBean> products;
    public EvaluationBean evaluation;
    public List<PropertyBean> property;
    public List<ProtocolBean> protocol;
    public List<PaytypeBean> paytype;

    public static class EvaluationBean {
        public int evaluation_tip_type;
        public boolean is_evaluation;
        public boolean is_show;
        /**
         * content and title start as empty strings rather than null, so they can be shown or
         * compared without a null check unless they are later set to null.
         */
        public String content = "";
        public String title = "";

        public boolean is_tips;
    }

    public static class ProductsBean implements Serializable {
        public int id;
        public String title;
        public String lecturer;
        public String intro;

        public int price;
        public int points;
        public int score;
        public String advisers_product_name;
        public int advisers_product_id;
        public String provider;
        public String advisers_name;
        public String number;
        public int pay_way;
        public boolean is_tips;
        public String live_product_desc;
        public int max_count;
        public int goodsNumber=1;//默认1
    }

    /**
     * Has the same four fields as ProtocolBean but is a separate type, so the two cannot be used
     * in place of each other.
     */
    public static class PropertyBean {
        public int id;
        public String name;
        public String content;
        public String type;
    }

    public static class ProtocolBean {
        public int id;
        public String name;
        public String content;
        public String type;
    }

    public static class PaytypeBean implements Serializable{
        public int id;
        public String payimage;
        public String paytitle;
        public int type;
    }
}
