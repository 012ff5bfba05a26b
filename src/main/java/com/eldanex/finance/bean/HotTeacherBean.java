/*
 * Plain data holder with two lists of flat field rows and a contents object whose JSON keys are
 * numeric strings. serviceList and answerList share the ListBean row type. contents binds the keys
 * "11", "12" and "13" to HotItemBean entries, and each entry carries its own nested ListBean of
 * lecturer rows.
 */
package com.eldanex.finance.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotTeacherBean {

    public List<ListBean> serviceList;

    public ContentsBean contents;

    public List<ListBean> answerList;

    /**
     * Each field takes either of two JSON keys through alternate, so one row type can parse both
     * list shapes. When both keys of a pair appear in the same object, Gson keeps the value it
     * reads last.
     */
    public static class ListBean {

        //第一组
        @SerializedName(value = "fields43", alternate = {"fields39"})
        public String fields39;
        @SerializedName(value = "fields44", alternate = {"fields40"})
        public String fields40;
        @SerializedName(value = "fields45", alternate = {"fields41"})
        public String fields41;
        @SerializedName(value = "fields46", alternate = {"fields42"})
        public String fields42;
        //第二组
        @SerializedName(value = "fields47", alternate = {"fields48"})
        public String fields48;
        @SerializedName(value = "fields49", alternate = {"fields50"})
        public String fields50;
    }


    public static class ContentsBean {
        /**
         * The keys are bare numbers, which cannot be Java field names, so SerializedName is what
         * binds them to these named fields.
         */
        @SerializedName("12")
        public HotItemBean popularity_item;
        @SerializedName("11")
        public HotItemBean sell_best_item;

        @SerializedName("13")
        public HotItemBean viewpoint_hot_item;


        public static class HotItemBean {

            public int id;
            public String tag;
            public int dimension;
            public List<ListBean> list;

            /**
             * This is a different class from the outer HotTeacherBean.ListBean. Inside
             * HotItemBean, the simple name ListBean resolves to this inner class.
             */
            public static class ListBean {

                public String intro;
                public int num;
                public String name;
                public String avatar;
                public String title;
                public long lecturer_id;
            }
        }
    }

}
