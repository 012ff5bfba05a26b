/*
 * Binds a ranked list of LecturerInfo rows, one row per lecturer. Each row shows the avatar, name,
 * optional title tag, introduction, follow button and one count column. The count column is chosen
 * by the sortType given at construction.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;

//牛人主页 牛人榜
public class LecturerRankAdapter extends BaseQuickAdapter<LecturerInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Set only in the constructor, so one adapter shows the same kind of count on every row.
     */
    private int sortType = 0;
    private Context context;

    // sortType 0 粉丝 1 阅读 other 购买
    public LecturerRankAdapter(Context context,int sortType) {
        super(R.layout.item_lecturer_layout);
        this.sortType = sortType;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LecturerInfo item) {

        // Loads the avatar without a fade animation, using the header placeholder.
        ImageLoader.loadWithPlaceholderNoAnimation(context, item.avatar, helper.getView(R.id.iv_lecturer_header), R.drawable.img_loading_header);
        helper.setText(R.id.tv_title, item.name);

        // The title tag is hidden when the title is null or blank.
        if (StringUtils.isNullOrBlankString(item.title)) { //头衔
            helper.setGone(R.id.tv_type, true);
        } else {
            helper.setGone(R.id.tv_type, false);
            helper.setText(R.id.tv_type, item.title);
        }

        // sortType 0 shows attentionCount with 粉丝, and 1 shows num with 阅读. Any other value, for
        // example 2, shows num with 购买. Each suffix is preceded by a space.
        if (sortType == 0) { //粉丝
            helper.setText(R.id.tv_fans, NumberUtil.parseCountNumber(item.attentionCount) + " 粉丝");
        } else if (sortType == 1) { //阅读
            helper.setText(R.id.tv_fans, NumberUtil.parseCountNumber(item.num) + " 阅读");
        } else { //购买
            helper.setText(R.id.tv_fans, NumberUtil.parseCountNumber(item.num) + " 购买");
        }

        helper.setText(R.id.tv_content, item.introduce);
        TextView tv_attention = helper.getView(R.id.tv_attention);
        // The button is always made visible. attention 1 shows the has-attention string with the
        // unable selector, and every other value shows the attention string with the active
        // selector.
        helper.setVisible(R.id.tv_attention, true);
        if (item.attention == 1) {
            tv_attention.setText(context.getResources().getString(R.string.text_has_attention));
            tv_attention.setBackgroundResource(R.drawable.selector_app_common_unable);
        } else {
            tv_attention.setText(context.getResources().getString(R.string.text_attention));
            tv_attention.setBackgroundResource(R.drawable.selector_app_common);
        }

    }
}
