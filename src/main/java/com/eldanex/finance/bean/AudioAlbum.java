/*
 * Audio album entry for a multi-type list, with play, subscription, lecturer and label data.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AudioAlbum implements MultiItemEntity {

    public long id;
    public long playNum;
    public int albumType;
    public String pic;
    public String title;
    public int audioNum;
    public String referral;
    public long lecturerGgid;
    public String lecturerName;
    public long subNum;
    public int isSub;
    public String classifyTitle;
    public List<String> labels;

    /**
     * Defaults to 24 and is what getItemType returns, so assigning another value makes the same
     * album render as a different item type.
     */
    public int itemType = 24;

    public AudioAlbum() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
