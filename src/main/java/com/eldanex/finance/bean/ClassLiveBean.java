/*
 * Live category page data: categories with rooms, popular rooms, lecturer rooms and popular
 * lecturers.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class ClassLiveBean {
    public ClassifyLiveBean roomlist;//分类
    public List<LiveBean> rqRoom;
    public List<LiveBean> lecturerRoom;
    public List<LecturerInfo> rqLecturer;
}
