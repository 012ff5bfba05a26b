/*
 * Lecturer profile with albums, circles and counters that doubles as a row for a multi-type list
 * adapter.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LecturerInfo implements MultiItemEntity {

    /**
     * The view type lives in a mutable field that defaults to 41, and getItemType returns it
     * unchanged. Callers can reassign it to show the same lecturer in another row layout.
     */
    public int itemType = 41;

    public long id;
    public long ggid;
    public String name;
    public String loginname;
    public String avatar;
    public String title;
    public String introduce;
    public long attentionCount;
    public int living;//0-不在直播，1-正在直播，如果正在直播 跳转到直播房间
    public List<VideoAlbum> albums;
    public int attention;
    public List<CircleBean> circles;
    public int receiveFlowerNum;

    /**
     * 默认定义为公众号持有的用户id
     * 当注册登录投顾后定义为投顾Id
     */
    public long num;

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isShowRightPadding;//选中TOP1 50问右边的padding
}
