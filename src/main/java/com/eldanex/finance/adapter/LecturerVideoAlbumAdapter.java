/*
 * Binds the video section of a lecturer page: albums, two kinds of video rows, a header and an
 * empty-state row. convert switches on the holder's view type. Types 12 and 46 share one layout
 * but fill its bottom line differently. Type 46 shows the lecturer nickname there, and type 12
 * shows the right-aligned shelf time. Type 45 matches no case, so its header layout is shown as
 * inflated.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.LecturerNoVideoBean;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.lib_base.common.span.IconSpan;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

//牛人主页-最新视频
public class LecturerVideoAlbumAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public LecturerVideoAlbumAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        // Codes 12 and 46 are registered separately even though they use the same layout, so
        // convert can bind them differently.
        addItemType(15, R.layout.item_video_album);
        addItemType(12, R.layout.item_video_layout);
        addItemType(46, R.layout.item_video_layout);
        addItemType(45, R.layout.item_video_header);
        addItemType(47, R.layout.item_lecturer_no_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 15://牛人视频专辑
                bindAlbum(holder, item);
                break;
            case 46:
                bindVideo(holder, item);
                break;
            case 12:
                bindVideoWithDate(holder, item);
                break;
            case 47: //无数据提示
                holder.setText(R.id.tv_no_date, ((LecturerNoVideoBean) item).text);
                break;

        }
    }

    /**
     * 视频，右侧显示上架时间
     */
    private void bindVideoWithDate(BaseViewHolder holder, MultiItemEntity item) {
        VideoInfo sortInfo = (VideoInfo) item;

        // The dedicated publish-time view is hidden; the date is written into the author slot
        // further down instead.
        holder.setGone(R.id.tv_video_public_time, true);
        ImageLoader.loadWithPlaceholderNoAnimation(context, sortInfo.videoPic, holder.getView(R.id.iv_video_cover), R.drawable.img_loading_video);
        holder.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(sortInfo.videoTime));
        // The title is passed through toDBC before it is displayed.
        holder.setText(R.id.tv_video_title, ConvertUtils.INSTANCE.toDBC(sortInfo.videoTitle));
        holder.setText(R.id.tv_video_introduction, sortInfo.videoRemark);
        //播放量：模式为 1、2 时不显示
        if (sortInfo.model == 1 || sortInfo.model == 2) {
            holder.setGone(R.id.tv_video_views, true);
        } else {
            holder.setGone(R.id.tv_video_views, false);
            holder.setText(R.id.tv_video_views, NumberUtil.parseCountNumber(sortInfo.view));
        }

        // The author slot is reused for the shelf date and aligned right. RecyclerView pools
        // holders by view type, so this gravity does not reach type-46 rows, which never reset it.
        TextView tvDateHint = holder.getView(R.id.tv_video_lecture_name);
        tvDateHint.setGravity(Gravity.RIGHT);
        holder.setText(R.id.tv_video_lecture_name, DateFormatUtils.INSTANCE.second2TimeDesc(sortInfo.shelfTime));
    }

    /**
     * 视频专辑
     */
    private void bindAlbum(BaseViewHolder holder, MultiItemEntity item) {
        VideoAlbum videoAlbum = (VideoAlbum) item;

        TextView view = holder.getView(R.id.tv_album_title);

        // Same icon-prefixed title as the audio albums: two spaces, with an IconSpan over the
        // first character.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("  ");

        float dp14 = context.getResources().getDimension(R.dimen.dp_14);
        float dp27 = context.getResources().getDimension(R.dimen.dp_27);

        spannableString.setSpan(new IconSpan(FinanceApp.getAppContext(), R.drawable.icon_album), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(videoAlbum.albumName);
        // The author line is always hidden for album rows.
        holder.setGone(R.id.tv_album_author, true);

        ImageLoader.loadWithPlaceholderNoAnimation(context, videoAlbum.albumPic, holder.getView(R.id.iv_album_cover), R.drawable.img_loading_album);
        holder.setText(R.id.tv_album_title, spannableString);

        // Null or empty labelList hides both tags. One entry fills the first tag only. Two or more
        // entries fill both tags from the first two labelName values.
        List<VideoAlbum.LabelListBean> labels = videoAlbum.labelList;
        if (labels != null && labels.size() > 0) {
            if (videoAlbum.labelList.size() == 1) {
                holder.setGone(R.id.tv_album_label, false);
                holder.setGone(R.id.tv_album_label2, true);

                holder.setText(R.id.tv_album_label, videoAlbum.labelList.get(0).labelName);
            } else {
                holder.setGone(R.id.tv_album_label, false);
                holder.setGone(R.id.tv_album_label2, false);

                holder.setText(R.id.tv_album_label, videoAlbum.labelList.get(0).labelName);
                holder.setText(R.id.tv_album_label2, videoAlbum.labelList.get(1).labelName);
            }
        } else {
            holder.setGone(R.id.tv_album_label, true);
            holder.setGone(R.id.tv_album_label2, true);
        }
        holder.setText(R.id.tv_album_introduction, videoAlbum.albumDesc);
        // Here type 1 marks a paid album and shows the tip in place of viewNum; any other value
        // shows the formatted view count.
        if (videoAlbum.type == 1) { //付费
            holder.setGone(R.id.tv_paid_tip, false);
            holder.setGone(R.id.tv_album_views, true);
        } else {
            holder.setGone(R.id.tv_paid_tip, true);
            holder.setGone(R.id.tv_album_views, false);
            holder.setText(R.id.tv_album_views, NumberUtil.parseCountNumber(videoAlbum.viewNum));
        }
        // Episode count with the "集" suffix; viewNum and videoNum both go through
        // parseCountNumber.
        holder.setText(R.id.tv_album_num, NumberUtil.parseCountNumber(videoAlbum.videoNum) + "集");
    }

    /**
     * 视频，显示讲师昵称
     */
    private void bindVideo(BaseViewHolder holder, MultiItemEntity item) {
        VideoInfo sortInfo = (VideoInfo) item;

        // Same as bindVideoWithDate except that the author slot holds nickname and its gravity is
        // left unchanged.
        holder.setGone(R.id.tv_video_public_time, true);
        ImageLoader.loadWithPlaceholderNoAnimation(context, sortInfo.videoPic, holder.getView(R.id.iv_video_cover), R.drawable.img_loading_video);
        holder.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(sortInfo.videoTime));
        holder.setText(R.id.tv_video_title, ConvertUtils.INSTANCE.toDBC(sortInfo.videoTitle));
        holder.setText(R.id.tv_video_introduction, sortInfo.videoRemark);
        //播放量：模式为 1、2 时不显示
        if (sortInfo.model == 1 || sortInfo.model == 2) {
            holder.setGone(R.id.tv_video_views, true);
        } else {
            holder.setGone(R.id.tv_video_views, false);
            holder.setText(R.id.tv_video_views, NumberUtil.parseCountNumber(sortInfo.view));
        }
        holder.setText(R.id.tv_video_lecture_name, sortInfo.nickname);
    }
}
