/*
 * Binds each GroupType to a row showing the group name and its member count in parentheses.
 */
package com.eldanex.finance.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.GroupType;

import androidx.annotation.NonNull;

public class CircleSelectGroupAdapter extends BaseQuickAdapter<GroupType, BaseViewHolder> {

	private Context context;

	public CircleSelectGroupAdapter(Context context) {
		super(R.layout.item_circle_fans_group);
		this.context = context;
	}

	@Override
	protected void convert(@NonNull BaseViewHolder baseViewHolder, GroupType groupType) {
		baseViewHolder.setText(R.id.tv_group_name,groupType.groupName);
		// groupNum is wrapped in parentheses with the suffix 人, so 12 yields "(12人)". The stored
		// context is not read while binding.
		baseViewHolder.setText(R.id.tv_group_fans_count,"(" + groupType.groupNum + "人)");
	}
}
