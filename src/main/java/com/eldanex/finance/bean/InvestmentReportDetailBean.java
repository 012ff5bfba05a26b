/*
 * Holds a single report product with its name, content, creation time and author.
 */
package com.eldanex.finance.bean;

public class InvestmentReportDetailBean {

    public ProductBean product;

    public static class ProductBean {

        public String name;
        public String content;
        public String created_at;
        public String author;
    }
}
