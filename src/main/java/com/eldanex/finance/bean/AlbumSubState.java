/*
 * Records whether an album id is subscribed; both values are set by the constructor.
 */
package com.eldanex.finance.bean;

public class AlbumSubState {
    public boolean isSub;
    public long albumId;
    public AlbumSubState(boolean isSub,long albumId){
        this.isSub = isSub;
        this.albumId = albumId;
    }

}
