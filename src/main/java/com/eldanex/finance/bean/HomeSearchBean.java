/*
 * Home search results: the lecturer list, rooms wrapped in RoomsResult's list, and circles read
 * from the fans key.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class HomeSearchBean {

    /**
     * 投教号
     */
    public List<LecturersBean> lecturers;
    /**
     * 直播间
     */
    public RoomsResult rooms;
    /**
     * 圈子
     */
    public List<CircleSearchBean> fans;

    public static class RoomsResult {
        public List<RoomsBean> list;
    }
}
