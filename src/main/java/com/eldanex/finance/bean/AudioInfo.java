/*
 * Audio track entry for multi-type lists, Serializable so it can be stored or passed whole, and
 * compared by id alone.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class AudioInfo implements MultiItemEntity, Serializable {

    public long id;
    public long timeSize;
    public long playNum;
    public String pic;
    public String title;
    public String lecturerName;
    public String updateTime;
    public boolean isSub;
    public int state;
    public int orderNo;
    public int audioModel = 1;
    public int isCollect;//音频是否收藏

    /**
     * Defaults to 22 and is what getItemType returns, so reassigning it shows the same track as
     * another item type.
     */
    public int viewType = 22;

    public AudioInfo() {
    }

    @Override
    public int getItemType() {
        return viewType;
    }

    /**
     * Tracks with equal ids are equal whatever their other fields, so contains, remove and hash
     * sets treat a refreshed copy as the same track.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof AudioInfo) {
            AudioInfo audioInfo = (AudioInfo) obj;
            if (this.id == audioInfo.id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits like Long.hashCode, staying consistent with equals; id
        // 5 gives 5.
        return (int) (id ^ (id >>> 32));
    }
}
