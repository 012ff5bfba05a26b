/*
 * Binds video entries into rows of a list that can page through LoadMoreModule. Each row shows a
 * cover image, a duration from videoTime, the title passed through toDBC, a formatted view count
 * and the nickname. A right-aligned slot shows either the nickname again or a time description
 * from shelfTime.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;

public class RoomLectureVideoItemAdapter extends BaseQuickAdapter<VideoInfo,BaseViewHolder> implements LoadMoreModule {
    private Context context;
    public RoomLectureVideoItemAdapter(Context context) {
        super(R.layout.item_video_layout);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoInfo item) {
        GlideImageLoader.INSTANCE.loadImage(context,item.videoPic, holder.getView(R.id.iv_video_cover),R.drawable.img_loading_video);
        holder.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(item.videoTime));
        holder.setText(R.id.tv_video_title, ConvertUtils.INSTANCE.toDBC(item.videoTitle));
        holder.setText(R.id.tv_video_views,NumberUtil.parseCountNumber(item.view));
        holder.setText(R.id.tv_video_introduction,item.nickname);
        // With shelfTime null or blank, the nickname fills this slot too and so appears twice in
        // the row.
        if (StringUtils.isNullOrBlankString(item.shelfTime)){
            holder.setText(R.id.tv_video_lecture_name,item.nickname);
        }else {
            holder.setText(R.id.tv_video_lecture_name, DateFormatUtils.INSTANCE.second2TimeDesc(item.shelfTime));
        }
        ((TextView) holder.getView(R.id.tv_video_lecture_name)).setGravity(Gravity.RIGHT);


    }

}
