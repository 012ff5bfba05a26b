/*
 * Binds a mixed list of video and audio albums into one load-more RecyclerView list. The
 * constructor pairs item type 15 with the video album layout and type 24 with the audio album
 * layout. convert dispatches each row by that same type to a bind method, which casts the item to
 * VideoAlbum or AudioAlbum. Both bind methods run the same steps: an icon-prefixed title, a cover
 * image, up to two labels, a description, a switch between a paid tip and a view count, an episode
 * count and an author name.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.lib_base.common.span.IconSpan;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

public class MySubscriptionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used to read resources and as the context for image loading, for as long as the adapter
     * lives.
     */
    private Context context;

    public MySubscriptionAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        // These type codes must match what the entities return from getItemType. The bind methods
        // cast by type, so a VideoAlbum that reported 24 would throw ClassCastException.
        addItemType(15, R.layout.item_video_album);
        addItemType(24, R.layout.item_audio_album);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        // A type other than 15 or 24 falls through the switch and leaves the recycled row as it
        // was.
        switch (item.getItemType()) {
            case 15:
                bindVideoAlbum(helper, item);
                break;
            case 24:
                bindAudioAlbum(helper, item);
                break;
        }
    }

    private void bindVideoAlbum(BaseViewHolder holder, MultiItemEntity item) {
        VideoAlbum albumInfo = (VideoAlbum) item;

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // Two spaces are appended because the IconSpan on range 0..1 replaces only the first one.
        // The second space separates the icon from the album name appended after it.
        spannableString.append("  ");
        context.getResources().getDimension(R.dimen.dp_14);
        context.getResources().getDimension(R.dimen.dp_27);
        spannableString.setSpan(new IconSpan(FinanceApp.getAppContext(), R.drawable.icon_album), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(albumInfo.albumName);

        // The loading drawable shows in the cover view until the image arrives.
        GlideImageLoader.INSTANCE.loadImage(context, albumInfo.albumPic, holder.getView(R.id.iv_album_cover), R.drawable.img_loading_album);

        holder.setText(R.id.tv_album_title, spannableString);
        //设置视频专辑标签
        List<VideoAlbum.LabelListBean> labelList = albumInfo.labelList;
        // Only the first two labels are shown, so a list of three or more fills both views and
        // ignores the rest. Every branch sets the visibility of both views, because holders are
        // recycled and would otherwise keep the previous row's state.
        if (labelList != null && labelList.size() > 0) {
            if (albumInfo.labelList.size() == 1) {
                holder.setGone(R.id.tv_album_label, false);
                holder.setGone(R.id.tv_album_label2, true);
                holder.setText(R.id.tv_album_label, albumInfo.labelList.get(0).labelName);
            } else {
                holder.setGone(R.id.tv_album_label, false);
                holder.setGone(R.id.tv_album_label2, false);
                holder.setText(R.id.tv_album_label, albumInfo.labelList.get(0).labelName);
                holder.setText(R.id.tv_album_label2, albumInfo.labelList.get(1).labelName);
            }
        } else {
            holder.setGone(R.id.tv_album_label, true);
            holder.setGone(R.id.tv_album_label2, true);
        }
        holder.setText(R.id.tv_album_introduction, albumInfo.albumDesc);
        // A type of 1 shows the paid tip in place of the view count. Any other value hides the tip
        // and shows viewNum as formatted by parseCountNumber.
        if (albumInfo.type == 1) {
            holder.setVisible(R.id.tv_paid_tip, true);
            holder.setGone(R.id.tv_album_views, true);
        } else {
            holder.setGone(R.id.tv_paid_tip, true);
            holder.setGone(R.id.tv_album_views, false);
            holder.setText(R.id.tv_album_views, NumberUtil.parseCountNumber(albumInfo.viewNum));
        }
        // The formatted episode count gets the suffix 集 appended, and the author's nickname
        // follows.
        holder.setText(R.id.tv_album_num, NumberUtil.parseCountNumber(albumInfo.videoNum) + "集");
        holder.setText(R.id.tv_album_author, albumInfo.nickname);
    }

    private void bindAudioAlbum(BaseViewHolder holder, MultiItemEntity item) {
        AudioAlbum albumInfo = (AudioAlbum) item;

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("  ");

        context.getResources().getDimension(R.dimen.dp_14);
        context.getResources().getDimension(R.dimen.dp_27);

        spannableString.setSpan(new IconSpan(FinanceApp.getAppContext(), R.drawable.icon_album), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(albumInfo.title);

        GlideImageLoader.INSTANCE.loadImage(context, albumInfo.pic, holder.getView(R.id.iv_avatar), R.drawable.img_loading_album);

        holder.setText(R.id.tv_title, spannableString);
        //设置音频专辑标签
        List<String> labelList = albumInfo.labels;
        // This applies the same two-label rule as the video row, but reads plain strings rather
        // than label beans.
        if (labelList != null && labelList.size() > 0) {
            if (albumInfo.labels.size() == 1) {
                holder.setGone(R.id.tv_label, false);
                holder.setGone(R.id.tv_label2, true);
                holder.setText(R.id.tv_label, albumInfo.labels.get(0));
            } else {
                holder.setGone(R.id.tv_label, false);
                holder.setGone(R.id.tv_label2, false);
                holder.setText(R.id.tv_label, albumInfo.labels.get(0));
                holder.setText(R.id.tv_label2, albumInfo.labels.get(1));
            }
        } else {
            holder.setGone(R.id.tv_label, true);
            holder.setGone(R.id.tv_label2, true);
        }
        holder.setText(R.id.tv_content, albumInfo.referral);
        // Here the paid case keys on albumType 2. For other values the tip is hidden with
        // setVisible(false), which leaves it INVISIBLE and still taking up space, unlike the
        // setGone used by the video row.
        if (albumInfo.albumType == 2) {
            holder.setVisible(R.id.tv_paid_tip, true);
            holder.setGone(R.id.tv_views, true);
        } else {
            holder.setVisible(R.id.tv_paid_tip, false);
            holder.setGone(R.id.tv_views, false);
            holder.setText(R.id.tv_views, NumberUtil.parseCountNumber(albumInfo.playNum));
        }
        holder.setText(R.id.tv_num, NumberUtil.parseCountNumber(albumInfo.audioNum) + "集");
        holder.setText(R.id.tv_audio_lecture_name, albumInfo.lecturerName);
    }
}
