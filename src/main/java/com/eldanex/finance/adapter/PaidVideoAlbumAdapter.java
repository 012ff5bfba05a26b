/*
 * Binds VideoAlbum items into the video album layout for a load-more list, with a subscribe button
 * driven by the boolean subscriber. Each row shows a cover, a plain title, a description, up to
 * two labels, a paid tip or a view count, and an episode count. The author view is always hidden
 * here.
 */
package com.eldanex.finance.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

public class PaidVideoAlbumAdapter extends BaseQuickAdapter<VideoAlbum, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public PaidVideoAlbumAdapter(Context context, @Nullable List<VideoAlbum> data) {
        super(R.layout.item_video_album, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoAlbum item) {
        // The cover placeholder shows without a fade animation.
        ImageLoader.loadWithPlaceholderNoAnimation(context, item.albumPic, helper.getView(R.id.iv_album_cover), R.drawable.img_loading_album);
        // This is the plain album name, with no icon span in front of it.
        helper.setText(R.id.tv_album_title, item.albumName);

        helper.setText(R.id.tv_album_introduction, item.albumDesc);
        //设置视频专辑标签
        List<VideoAlbum.LabelListBean> labelList = item.labelList;
        // At most two labels are shown. Both views are set in every branch, so a recycled row
        // never keeps the previous item's labels.
        if (labelList != null && labelList.size() > 0) {
            if (item.labelList.size() == 1) {
                helper.setGone(R.id.tv_album_label, false);
                helper.setGone(R.id.tv_album_label2, true);
                helper.setText(R.id.tv_album_label, item.labelList.get(0).labelName);
            } else {
                helper.setGone(R.id.tv_album_label, false);
                helper.setGone(R.id.tv_album_label2, false);
                helper.setText(R.id.tv_album_label, item.labelList.get(0).labelName);
                helper.setText(R.id.tv_album_label2, item.labelList.get(1).labelName);
            }
        } else {
            helper.setGone(R.id.tv_album_label, true);
            helper.setGone(R.id.tv_album_label2, true);
        }
        // A type of 1 marks the album as paid, which shows the tip and removes the view count. Any
        // other type shows viewNum as formatted by parseCountNumber.
        if (item.type == 1) {
            helper.setGone(R.id.tv_paid_tip, false);
            helper.setGone(R.id.tv_album_views, true);
        } else {
            helper.setGone(R.id.tv_paid_tip, true);
            helper.setGone(R.id.tv_album_views, false);
            helper.setText(R.id.tv_album_views, NumberUtil.parseCountNumber(item.viewNum));
        }
        // The formatted video count gets the suffix 集 appended.
        helper.setText(R.id.tv_album_num, NumberUtil.parseCountNumber(item.videoNum) + "集");
        // The author view is hidden on every bind in this list.
        helper.setGone(R.id.tv_album_author, true);
        // When subscriber is true, the button shows the cancel text with the subscribed
        // background. When it is false, it shows the subscribe text with the common selector.
        if (item.subscriber) {
            helper.setText(R.id.tv_subscription, context.getString(R.string.text_free_cancel_sub));
            helper.setBackgroundResource(R.id.tv_subscription, R.drawable.back_audio_album_sub);
        } else {
            helper.setText(R.id.tv_subscription, context.getString(R.string.text_subscript));
            helper.setBackgroundResource(R.id.tv_subscription, R.drawable.selector_app_common);
        }
        helper.setVisible(R.id.tv_subscription, true);
    }
}
