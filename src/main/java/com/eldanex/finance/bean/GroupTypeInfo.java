/*
 * Leaf tree node for one group member, holding profile, group and online fields.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public class GroupTypeInfo extends BaseNode {
     public long peopleId;//人id
     public String peopleHeadImage;//头像
     public String peopleNickName;//nickName
     public long groupId;//分组id
     public long groupNum; //分组粉三人数
     public int onLine;//是否在线1--在线 0--不在线

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returning null makes this node a leaf with no children in the node adapter.
        return null;
    }
}
