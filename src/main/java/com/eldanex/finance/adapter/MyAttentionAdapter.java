/*
 * Shows the lecturers the user follows, one LecturerInfo per row in item_lecturer_layout, with
 * load-more support. It is built without a list, so its data has to be supplied later through the
 * base adapter.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.module_common.utils.extension.NumberUtil;

/**
 * 我关注的名师Adapter
 *
 */
public class MyAttentionAdapter extends BaseQuickAdapter<LecturerInfo, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public MyAttentionAdapter(Context context) {
        super(R.layout.item_lecturer_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LecturerInfo item) {
        ImageLoader.loadWithPlaceholderNoAnimation(context, item.avatar, helper.getView(R.id.iv_lecturer_header), R.drawable.img_loading_header);
        helper.setText(R.id.tv_title, item.name);
        // A null or empty title removes the chip; otherwise the chip gets the text and is made
        // visible again for recycled rows.
        if (TextUtils.isEmpty(item.title)) {
            helper.setGone(R.id.tv_type, true);
        } else {
            helper.setText(R.id.tv_type, item.title);
            helper.setGone(R.id.tv_type, false);
        }
        // The formatted follower count is followed by the fixed suffix " 粉丝".
        helper.setText(R.id.tv_fans, NumberUtil.parseCountNumber(item.attentionCount) + " 粉丝");
        helper.setText(R.id.tv_content, item.introduce);
        // In this list the shared lecturer layout always hides its follow button and shows the
        // arrow in its place.
        helper.getView(R.id.tv_attention).setVisibility(View.GONE);
        helper.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);
    }
}
