package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.litepal.crud.LitePalSupport;

/**
 * Both a LitePal row and a list row of view type 38; keyWord is stored with each entry.
 */
public class LecturersBean extends LitePalSupport implements MultiItemEntity {

    @Override
    public int getItemType() {
        return ViewType.TYPE_SEARCH_LECTURER;
    }

    //关键字
    public String keyWord;
    public String name;
    public String avatar;
    public long ggid;

}
