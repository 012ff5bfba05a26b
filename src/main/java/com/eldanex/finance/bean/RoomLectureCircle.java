/*
 * A circle plus a membership value isIn and a manage flag stored as a byte.
 */
package com.eldanex.finance.bean;

public class RoomLectureCircle {
    public CircleBean circle;
    public int isIn;
    public byte isManage;
}
