/*
 * Room ad with a type, an image and a param whose type the caller chooses through T.
 */
package com.eldanex.finance.bean;

public class RoomAdConfig<T> {
    public static final int TYPE_OPEN_COUNT = 1;
    public static final int TYPE_CELEBRATION = 2;
    public int adType;
    public String adImg;
    public T param;
}
