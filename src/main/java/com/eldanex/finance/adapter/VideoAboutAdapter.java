/*
 * Binds each VideoBean to an item_relate_content row: a cover image with a video placeholder, an
 * optional type tag, a formatted duration and the title.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.VideoBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

public class VideoAboutAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    private Context context;

    /**
     * The list may be null. It is handed straight to the base adapter with the row layout.
     */
    public VideoAboutAdapter( Context context,@Nullable List<VideoBean> data) {
        super(R.layout.item_relate_content, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {

        GlideImageLoader.INSTANCE.loadImage(context, item.videoPic, helper.getView(R.id.iv_background), R.drawable.img_loading_video);
        // TextUtils.isEmpty treats both null and "" as empty, and either one removes the tag. The
        // else branch makes it visible again on recycled rows.
        if (TextUtils.isEmpty(item.typeName)) {
            helper.setGone(R.id.tv_tip, true);
        } else {
            helper.setVisible(R.id.tv_tip, true);
            helper.setText(R.id.tv_tip, item.typeName);
        }

        // videoTime is converted by NumberUtil.parseMillis2TimeDuration, the same formatter that
        // the trends adapter uses for video links.
        helper.setText(R.id.tv_time, NumberUtil.parseMillis2TimeDuration(item.videoTime));
        helper.setText(R.id.tv_title, item.videoTitle);
    }
}
