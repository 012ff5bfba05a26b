/*
 * Binds each AudioAlbum into an album row for a load-more list: a title led by an album icon, a
 * cover image, up to two labels, a play count or a paid marker, an episode count and the lecturer
 * name. Each visibility branch sets both views of a pair, because a recycled holder may still
 * carry the state of the album bound before it.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.lib_base.common.span.IconSpan;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

public class AudioAlbumListAdapter extends BaseQuickAdapter<AudioAlbum, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public AudioAlbumListAdapter(Context context) {
        super(R.layout.item_audio_album);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioAlbum item) {
        TextView tvTitle = helper.getView(R.id.tv_title);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The first of these two spaces is covered on screen by the icon span set over range 0..1
        // below. The second space stays as a gap between the icon and the title text.
        builder.append("  ");

        float width = context.getResources().getDimension(R.dimen.dp_14);
        float height = context.getResources().getDimension(R.dimen.dp_27);
        IconSpan iconSpan = new IconSpan(FinanceApp.getInstance(), R.drawable.icon_album);
        builder.setSpan(iconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(item.title);

        ImageLoader.loadWithPlaceholderNoAnimation(context,item.pic,helper.getView(R.id.iv_avatar),R.drawable.img_loading_album);
        helper.setText(R.id.tv_title, builder);

        List<String> audioModel = item.labels;
        // A null or empty list hides both labels. One label shows only the first view. Two or more
        // labels fill the first two views, so a third entry is never displayed.
        if (audioModel != null && audioModel.size() > 0) {
            if (item.labels.size() == 1) {
                helper.setGone(R.id.tv_label2, true);
                helper.setGone(R.id.tv_label, false);
                helper.setText(R.id.tv_label, item.labels.get(0));
            } else {
                helper.setGone(R.id.tv_label2, false);
                helper.setGone(R.id.tv_label, false);
                helper.setText(R.id.tv_label, item.labels.get(0));
                helper.setText(R.id.tv_label2, item.labels.get(1));
            }
        } else {
            helper.setGone(R.id.tv_label2, true);
            helper.setGone(R.id.tv_label, true);
        }
        helper.setText(R.id.tv_content, item.referral);
        // Album type 2 swaps the play count for the paid tip. Every other type hides the tip and
        // shows the formatted play count.
        if (item.albumType == 2) {
            helper.setGone(R.id.tv_views, true);
            helper.setGone(R.id.tv_paid_tip, false);
        } else {
            helper.setGone(R.id.tv_views, false);
            helper.setGone(R.id.tv_paid_tip, true);
            helper.setText(R.id.tv_views, NumberUtil.parseCountNumber(item.playNum));
        }
        // The formatted episode count gets the suffix 集 appended.
        helper.setText(R.id.tv_num, NumberUtil.parseCountNumber(item.audioNum) + "集");
        helper.setText(R.id.tv_audio_lecture_name, item.lecturerName);
    }
}
