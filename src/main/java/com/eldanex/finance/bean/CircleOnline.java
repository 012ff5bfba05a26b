/*
 * An online circle member's nickname, user id, avatar and circle id.
 */
package com.eldanex.finance.bean;

public class CircleOnline {
    public String nickName;
    public long userid;
    public String userHeadImage;
    public long circlesId;//圈子id
}
