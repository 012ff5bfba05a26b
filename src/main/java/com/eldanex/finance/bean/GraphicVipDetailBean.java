/*
 * List of text posts, each holding an id, publish time, text, lecturer id and name.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class GraphicVipDetailBean {
    public List<ContentsBean> contents;

    public static class ContentsBean {
        /**
         * id : 71
         * published_at : 1563247443000
         * content : dafasdd
         * lecturer_id : 1653
         * name : 了放假了
         */
        public long id;
        /**
         * Stored as a String, whereas the sample in the comment above shows a numeric timestamp.
         */
        public String published_at;
        public String content;
        public long lecturer_id;
        public String name;

    }
}
