/*
 * Expandable group header node for a tree adapter. It carries the group's name, id, member count
 * and online count, and gives the adapter its child nodes through getChildNode.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public class CircleFirstNodeEntry extends BaseExpandNode {
    public List<BaseNode> childNode;
    public String groupName;
    public long onlineNum;
    public long groupNum;
    public long id;

    public CircleFirstNodeEntry(List<BaseNode> childNode, String groupName,long id,long groupNum,long onlineNum) {
        this.childNode = childNode;
        this.groupName = groupName;
        this.id = id;
        this.onlineNum = onlineNum;
        this.groupNum = groupNum;
        // Each group node starts collapsed, so its child nodes stay hidden until it is expanded.
        setExpanded(false);
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returns the list passed to the constructor, which may be null or empty.
        return childNode;
    }
}
