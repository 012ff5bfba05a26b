/*
 * Holds a lecturer's video list, a recommended list and an integer source code.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class LectureVideoBean {
    public List<VideoBean> list;
    public List<VideoBean> recommendList;
    public int source; //source来源：1=手机端，2=pc端，3=微信后台，4=手机端10分钟快速开户，5=小鸡任务赠送
}
