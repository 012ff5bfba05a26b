/*
 * Gson page of circle comments, with the current page number and the total number of pages.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class CircleCommentList {
    public int pageNum;//页码
    public int pages;//总页数
    public List<CircleComment> list;
}
