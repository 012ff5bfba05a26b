/*
 * Binds VideoAlbum items to an album row and, by implementing LoadMoreModule, turns on the base
 * adapter's load-more support. Each row shows an icon before the title, the cover, up to two
 * labels, the description, either a paid tip or a view count, an episode count and the author's
 * nickname.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.lib_base.common.span.IconSpan;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

public class VideoAlbumListAdapter extends BaseQuickAdapter<VideoAlbum, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public VideoAlbumListAdapter(Context context, @Nullable List<VideoAlbum> data) {
        super(R.layout.item_video_album, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoAlbum item) {

        TextView tv = helper.getView(R.id.tv_album_title);
        // Two spaces are appended and the icon span covers only the first, so the icon sits before
        // the name with one space between; the name is appended after the span is set.
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("  ");
        context.getResources().getDimension(R.dimen.dp_14);
        context.getResources().getDimension(R.dimen.dp_27);
        span.setSpan(new IconSpan(FinanceApp.getAppContext(), R.drawable.icon_album), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.append(item.albumName);
        GlideImageLoader.INSTANCE.loadImage(context, item.albumPic, helper.getView(R.id.iv_album_cover), R.drawable.img_loading_album);
        helper.setText(R.id.tv_album_title, span);

        List<VideoAlbum.LabelListBean> labelListBeans = item.labelList;
        // With no labels both label views are hidden; with one label only the first is shown; with
        // two or more, the first two are shown and the rest are ignored.
        if (labelListBeans != null && labelListBeans.size() > 0) {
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
        helper.setText(R.id.tv_album_introduction, item.albumDesc);
        // Paid albums (type 1) show the tip and hide the view count; all others do the reverse.
        if (item.type==1){
            helper.setGone(R.id.tv_album_views,true);
            helper.setGone(R.id.tv_paid_tip,false);
        } else {
            helper.setGone(R.id.tv_paid_tip,true);
            helper.setGone(R.id.tv_album_views,false);
            helper.setText(R.id.tv_album_views, NumberUtil.parseCountNumber(item.viewNum));
        }
        // The episode count is formatted the same way as the view count, and a fixed suffix is
        // appended to it.
        helper.setText(R.id.tv_album_num, NumberUtil.parseCountNumber(item.videoNum) + "集");
        helper.setText(R.id.tv_album_author, item.nickname);
    }
}
