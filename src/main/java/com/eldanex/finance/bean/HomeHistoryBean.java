/*
 * Search history row saved with LitePal. The three convert methods copy id, name and icon from a
 * lecturer, room or circle result and set type to 1, 2 or 3, so one table holds all three kinds.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.litepal.crud.LitePalSupport;

public class HomeHistoryBean extends LitePalSupport implements MultiItemEntity {
    public long ggid;
    public int type;//1:投教号 2:直播间  3:圈子
    public String name;
    public String icon;
    public String code;
    public int market;

    /**
     * Only ggid, name, icon and type are set here; code and market keep whatever values they
     * already had.
     */
    public void convertLecturers(LecturersBean lecturers) {
        ggid = lecturers.ggid;
        name = lecturers.name;
        icon = lecturers.avatar;
        type = 1;
    }

    public void convertRooms(RoomsBean rooms) {
        ggid = rooms.roomId;
        name = rooms.name;
        // For rooms, the icon is taken from roomBbsUrl.
        icon = rooms.roomBbsUrl;
        type = 2;
    }

    public void convertCircles(CircleSearchBean circleSearchBean) {
        ggid = circleSearchBean.circleId;
        name = circleSearchBean.name;
        icon = circleSearchBean.headImage;
        type = 3;
    }

    @Override
    public int getItemType() {
        return ViewType.TYPE_SEARCH_HISTORY;
    }
}
