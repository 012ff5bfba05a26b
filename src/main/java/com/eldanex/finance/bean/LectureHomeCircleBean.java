/*
 * Groups a lecturer home page's circles, fan avatars and circle trend entries. Each fan carries
 * only a head image address.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class LectureHomeCircleBean {

    public List<CircleBean> circles;

    public List<LectureCircleFansBean> fans;


    public List<CircleTrends> dynamicMaps;

    public static class LectureCircleFansBean {

        public String userHeadImage;
    }



}
