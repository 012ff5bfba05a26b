/*
 * Holds a list of videos with a long count of new items.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class VideoItemBean {

    public long newCount;
    public List<VideoBean> list;
}
