/*
 * One fan search result with group and profile fields. isSelect is a mutable flag for tracking
 * selection.
 */
package com.eldanex.finance.bean;

public class CircleFansSearchBean{
    public long groupId;
    public String groupName;
    public long  peopleId;
    public String peopleNickName;
    public String peopleHeadImage;
    public int onLine;
    public String remarkName;
    public boolean isSelect;
}
