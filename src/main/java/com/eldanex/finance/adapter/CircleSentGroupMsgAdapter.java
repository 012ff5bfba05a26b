/*
 * Binds fan search results to selectable rows. Each row shows an avatar loaded through
 * GlideImageLoader with img_loading_header as placeholder, a display name, and a checkbox that
 * mirrors the bean's isSelect flag.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CircleFansSearchBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.lib_base.util.StringUtils;

import androidx.annotation.NonNull;

public class CircleSentGroupMsgAdapter extends BaseQuickAdapter<CircleFansSearchBean, BaseViewHolder>
		implements LoadMoreModule {

	private Context context;

	public CircleSentGroupMsgAdapter(Context context) {
		super(R.layout.item_select_group_user);
		this.context = context;
	}

	@Override
	protected void convert(@NonNull BaseViewHolder baseViewHolder, CircleFansSearchBean circleFansSearchBean) {

		ImageView imageView = baseViewHolder.getView(R.id.iv_user_icon);
		GlideImageLoader.INSTANCE.loadImage(context, circleFansSearchBean.peopleHeadImage, imageView,
				R.drawable.img_loading_header);

		// remarkName is shown unless StringUtils.isNullOrBlankString rejects it; in that case the
		// row falls back to peopleNickName.
		if (StringUtils.isNullOrBlankString(circleFansSearchBean.remarkName)) {
			baseViewHolder.setText(R.id.tv_user_name, circleFansSearchBean.peopleNickName);
		} else {
			baseViewHolder.setText(R.id.tv_user_name, circleFansSearchBean.remarkName);
		}
		CheckBox checkBox = baseViewHolder.getView(R.id.cb_select);
		// The checkbox is set on every bind so a reused row shows this item's flag, not the
		// previous item's. No listener is attached here, so this adapter never writes isSelect
		// back.
		checkBox.setChecked(circleFansSearchBean.isSelect);
	}
}
