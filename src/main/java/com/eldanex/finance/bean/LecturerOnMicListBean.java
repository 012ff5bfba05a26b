/*
 * Lecturer record with profile, contact, status and paging fields, plus a padding flag for layout.
 * It also holds a general-purpose object list.
 */
package com.eldanex.finance.bean;

import java.util.ArrayList;

public class LecturerOnMicListBean {

    /**
     * The list starts out as an empty ArrayList, so code can add to a freshly constructed instance
     * without a null check.
     */
    public ArrayList<Object> mObjects = new ArrayList<>();
    public boolean isShowRightPadding;//选中TOP1 50问右边的padding

    public int attentionCount; //关注人数
    public String address;
    public String realname;
    public int status;
    public String updateTime;
    public String mobile;
    public int updateUser;
    public String introduce;
    public long id;
    public String qq;
    public int createUser;
    public int organizationId;
    public String name;
    public int isOnLine;
    public long ggId;
    public String remark;
    public int userIsAttention;
    public String avatar;
    public String identityCard;
    public String createTime;
    public String md5Str;
    public String title;
    public int pageNum;
    public int pageStart;
    public int source;
}
