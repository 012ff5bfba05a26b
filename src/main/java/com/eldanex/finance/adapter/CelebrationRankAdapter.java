/*
 * Binds a flower ranking row. Ranks one to three get medal images and later ranks get a number,
 * followed by the avatar, name, user id and formatted flower count.
 */
package com.eldanex.finance.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.FlowerRankList;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.NumberUtil;

import org.jetbrains.annotations.NotNull;

public class CelebrationRankAdapter extends BaseQuickAdapter<FlowerRankList, BaseViewHolder> {

    public CelebrationRankAdapter() {
        super(R.layout.item_celebration_rank);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, FlowerRankList item) {
        // The rank comes from the layout position, not from a field of the item, so the list order
        // is the ranking.
        int layoutPosition = helper.getLayoutPosition();
        // All four branches set both rank views, so a recycled row from the top three never keeps
        // its medal.
        if (layoutPosition == 0) {
            helper.setVisible(R.id.iv_rank_num, true);
            helper.setGone(R.id.tv_rank_num, true);
            helper.setImageResource(R.id.iv_rank_num, R.drawable.img_celebration_ran1);
        } else if (layoutPosition == 1) {
            helper.setVisible(R.id.iv_rank_num, true);
            helper.setGone(R.id.tv_rank_num, true);
            helper.setImageResource(R.id.iv_rank_num, R.drawable.img_celebration_ran2);
        } else if (layoutPosition == 2) {
            helper.setVisible(R.id.iv_rank_num, true);
            helper.setGone(R.id.tv_rank_num, true);
            helper.setImageResource(R.id.iv_rank_num, R.drawable.img_celebration_ran3);
        } else {
            // From position 3 on, the image is hidden and the text shows the 1-based rank. For
            // example, position 3 shows "4" and position 9 shows "10".
            helper.setGone(R.id.iv_rank_num, true);
            helper.setVisible(R.id.tv_rank_num, true);
            helper.setText(R.id.tv_rank_num, String.valueOf(layoutPosition+1));
        }
        GlideImageLoader.INSTANCE.loadImage(AppContext.getContext(), item.headImg,helper.getView(R.id.iv_user_icon), 0);
        helper.setText(R.id.tv_rank_name, item.uName);
        helper.setText(R.id.tv_user_id, String.valueOf(item.uId));
        helper.setText(R.id.tv_flower_count, NumberUtil.parseCountNumber(item.flowerNum));
    }
}
