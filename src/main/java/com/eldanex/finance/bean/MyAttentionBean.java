/*
 * Holds one page of followed lecturers. pageNum, pageSize and size describe the page. Each
 * ListBean row holds a lecturer's ids, profile text, online state, room, fan count and status.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class MyAttentionBean {

    public int pageNum;
    public int pageSize;
    public int size;
    public List<ListBean> list;

    public static class ListBean {

        public int id;
        public int source;
        public int isOnLine;
        public long lecturerGgid;
        public long lecturerId;
        public String name;
        public String avatar;
        public String introduce;
        public String title;
        public int roomId;
        public long userGgId;
        public long fans;
        public String createTime;
        public int status;
    }
}
