/*
 * Paged room search result. page holds the current page as a string and the total page count as an
 * int. Each list entry has an online count, a name, an id and a face image.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class SearchRoomBean {

    public PageBean page;
    public List<ListBean> list;

    public static class PageBean {

        public String curpage;
        public int totalpage;
    }

    public static class ListBean {

        public int online;
        public String room_name;
        public String room_id;
        public String room_face;
    }
}
