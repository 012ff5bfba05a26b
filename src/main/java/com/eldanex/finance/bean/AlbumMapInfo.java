/*
 * Pairs an album order with its payment options; the constructor stores both references as given,
 * without copying.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class AlbumMapInfo {
    public AlbumOrderInfo mAlbumOrderInfo;
    public List<AlbumPayType> mAlbumPayTypes;
    public AlbumMapInfo(AlbumOrderInfo albumOrderInfo, List<AlbumPayType> albumPayTypes) {
        this.mAlbumOrderInfo = albumOrderInfo;
        this.mAlbumPayTypes = albumPayTypes;
    }
}
