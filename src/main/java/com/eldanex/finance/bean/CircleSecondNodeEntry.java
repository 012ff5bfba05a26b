/*
 * Leaf node for one member in the grouped member tree list. It is Serializable, so it can be
 * passed whole.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子管理一级列表的item
 */
public class CircleSecondNodeEntry extends BaseNode implements Serializable {
     public long peopleId;//人id
     public String peopleHeadImage;//头像
     public String peopleNickName;//nickName
     public int onLine;//是否在线1--在线 0--不在线
     public String remarkName;//备注
    public int privateTalkType;//是否能私聊 0不能   1能
    public long circlesId;

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returning null marks this node as a leaf with no children, so it cannot be expanded.
        return null;
    }
}
