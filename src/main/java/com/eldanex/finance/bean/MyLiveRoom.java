/*
 * Holds the user's live rooms together with recommended circles.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class MyLiveRoom {

    public List<LiveRoom> list;

    public List<CircleBean> favRecommendCircles;



}
