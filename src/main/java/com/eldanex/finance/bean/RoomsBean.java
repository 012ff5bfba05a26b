/*
 * Search room row that inherits LitePal persistence methods such as save through LitePalSupport.
 * getItemType returns the search-room view type.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.litepal.crud.LitePalSupport;

public class RoomsBean extends LitePalSupport implements MultiItemEntity{

    public String keyWord;
    public int roomId;

    public String roomBbsUrl;
    public String name;

    @Override
    public int getItemType() {
        return ViewType.TYPE_SEARCH_ROOM;
    }
}
