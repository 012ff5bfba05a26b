/*
 * Binds VideoInfo items into the video layout for a load-more list. Each row shows a cover, a
 * duration, a title, a remark, an optional view count and a shelf time. A tag is shown for model
 * 1, unless tagHidden, set through setTagHidden, suppresses it on rows bound after it changes.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;

public class PayVideoAlbumAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> implements LoadMoreModule {

    private Context context;
    private boolean tagHidden;

    /**
     * The adapter starts with no data list.
     */
    public PayVideoAlbumAdapter(Context context) {
        super(R.layout.item_video_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        // This is provisional, because the final tag visibility is set at the end of convert.
        helper.setGone(R.id.tv_video_tag, false);
        GlideImageLoader.INSTANCE.loadImage(context, item.videoPic, helper.getView(R.id.iv_video_cover), R.drawable.img_loading_video);
        helper.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(item.videoTime));
        // The title is passed through ConvertUtils.toDBC before it is displayed.
        helper.setText(R.id.tv_video_title, ConvertUtils.INSTANCE.toDBC(item.videoTitle));
        helper.setText(R.id.tv_video_introduction, item.videoRemark);
        // A model of 1 or 2 hides the view count. Any other model shows the count as formatted by
        // parseCountNumber.
        if (item.model == 1 || item.model == 2){
            helper.setGone(R.id.tv_video_views, true);
        }else {
            helper.setGone(R.id.tv_video_views, false);
            helper.setText(R.id.tv_video_views, NumberUtil.parseCountNumber(item.view));
        }
        // The lecturer-name view shows the shelf time instead. Its gravity is set to END on every
        // bind, so a recycled view always ends up right-aligned.
        TextView tvVideoLectureName = helper.getView(R.id.tv_video_lecture_name);
        tvVideoLectureName.setGravity(Gravity.END);
        helper.setText(R.id.tv_video_lecture_name, DateFormatUtils.INSTANCE.second2TimeDesc(item.shelfTime));
        // tagHidden takes priority, and otherwise only model 1 shows the tag.
        if (tagHidden) {
            helper.setGone(R.id.tv_video_tag, true);
        } else if (item.model == 1) {
            helper.setGone(R.id.tv_video_tag, false);
        } else {
            helper.setGone(R.id.tv_video_tag, true);
        }
    }

    /**
     * Only rows bound after this call use the new value, because no rebind is requested here.
     */
    public void setTagHidden(boolean hidden) {
        tagHidden = hidden;
    }
}
