package com.eldanex.finance.bean;

import java.util.List;

/**
 * data	Object		返回的数据集合
 * lecturerList	Array		【APP首页】主播列表
 * avatar	String		主播的头像
 * name	String		主播的名字
 * attentionCount	Int		主播的关注数量
 * attention	Int		当前用户是否关注了该主播：0 没关注 ， 1 已关注
 */
public class LecturerHomeBean {
    /**
     * Each list feeds its own section; a missing key leaves that list null, not empty.
     */
    public List<ADImage> advert;
    //热门投顾
    public List<LecturerInfo> hotItlb;

    //推荐关注
    public List<LecturerInfo> recommendLecturer;

    //投顾排行榜
    public List<LecturerInfo> lecturerList;

    //粉丝数量排行
    public List<LecturerInfo> lecturerFans;

}
