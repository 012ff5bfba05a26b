/*
 * Wraps an order id and its product list. Each ProductsBean reports the investment-report view
 * type, so a multi-type list adapter can render it as a row directly.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class InvestmentReportBean {

    public int order_id;
    public List<ProductsBean> products;

    public static class ProductsBean implements MultiItemEntity {

        public int id;
        public String product_name;
        public String created_at;
        public int order_id;
        public String author;

        @Override
        public int getItemType() {
            return ViewType.TYPE_MY_VIEW_INVESTMENT_REPORT;
        }
    }
}
