/*
 * Pairs a list of video classifications with a list of video entries.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class TypeVideoBean {
    public List<ClassifyVideoBean> types;
    public List<VideoInfo> videos;
}
