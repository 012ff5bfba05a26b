/*
 * Lists fan groups for a management screen, showing each group's name and a check mark only on
 * groups whose isChecked flag is set.
 */
package com.eldanex.finance.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.GroupType;

import org.jetbrains.annotations.NotNull;

public class CircleFansGroupManagerAdapter extends BaseQuickAdapter<GroupType, BaseViewHolder> {


    private Context context;

    public CircleFansGroupManagerAdapter(Context context) {
        super(R.layout.item_circle_fans_manager_group);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, GroupType item) {
        holder.setText(R.id.tv_group_name, item.groupName);
        // Both branches set the visibility, so a recycled row never keeps the previous group's
        // check mark.
        if (item.isChecked) {
            holder.setGone(R.id.iv_right, false);
        } else {
            holder.setGone(R.id.iv_right, true);
        }
    }
}
