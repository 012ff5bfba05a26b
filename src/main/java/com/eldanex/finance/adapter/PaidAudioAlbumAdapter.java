/*
 * Binds AudioAlbum items into the audio album layout for a load-more list. Each row has a
 * subscribe button whose text and background follow isSub. Compared with the audio row of the
 * subscription list, this one shows the title without an icon, always hides the lecturer name and
 * hides the paid tip with GONE.
 */
package com.eldanex.finance.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

public class PaidAudioAlbumAdapter extends BaseQuickAdapter<AudioAlbum, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public PaidAudioAlbumAdapter(Context context, @Nullable List<AudioAlbum> data) {
        super(R.layout.item_audio_album, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioAlbum item) {
        // The placeholder shows until the cover loads, with no fade animation.
        ImageLoader.loadWithPlaceholderNoAnimation(context, item.pic, helper.getView(R.id.iv_avatar), R.drawable.img_loading_album);
        helper.setText(R.id.tv_title, item.title);

        //设置音频专辑标签
        List<String> labelList = item.labels;
        // Only the first two labels are shown. Both views are set in every branch, so a recycled
        // row drops labels left over from its previous item.
        if (labelList != null && labelList.size() > 0) {
            if (item.labels.size() == 1) {
                helper.setGone(R.id.tv_label, false);
                helper.setGone(R.id.tv_label2, true);
                helper.setText(R.id.tv_label, item.labels.get(0));
            } else {
                helper.setGone(R.id.tv_label, false);
                helper.setGone(R.id.tv_label2, false);
                helper.setText(R.id.tv_label, item.labels.get(0));
                helper.setText(R.id.tv_label2, item.labels.get(1));
            }
        } else {
            helper.setGone(R.id.tv_label, true);
            helper.setGone(R.id.tv_label2, true);
        }

        helper.setText(R.id.tv_content, item.referral);
        // An albumType of 2 replaces the play count with the paid tip. Any other value shows
        // playNum as formatted by parseCountNumber.
        if (item.albumType == 2) {
            helper.setGone(R.id.tv_paid_tip, false);
            helper.setGone(R.id.tv_views, true);
        } else {
            helper.setGone(R.id.tv_paid_tip, true);
            helper.setGone(R.id.tv_views, false);
            helper.setText(R.id.tv_views, NumberUtil.parseCountNumber(item.playNum));
        }
        // The suffix 集 is appended to the formatted audio count.
        helper.setText(R.id.tv_num, NumberUtil.parseCountNumber(item.audioNum) + "集");
        // The lecturer name is hidden on every bind in this list.
        helper.setGone(R.id.tv_audio_lecture_name, true);
        // Only an isSub of exactly 1 counts as subscribed, which gives the cancel text and the
        // subscribed background. Any other value gives the subscribe text and the common selector
        // background.
        if (item.isSub == 1) {
            helper.setText(R.id.tv_subscription, context.getString(R.string.text_free_cancel_sub));
            helper.setBackgroundResource(R.id.tv_subscription, R.drawable.back_audio_album_sub);
        } else {
            helper.setText(R.id.tv_subscription, context.getString(R.string.text_subscript));
            helper.setBackgroundResource(R.id.tv_subscription, R.drawable.selector_app_common);
        }
        helper.setVisible(R.id.tv_subscription, true);
    }
}
