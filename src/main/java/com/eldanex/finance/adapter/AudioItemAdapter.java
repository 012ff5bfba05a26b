/*
 * Binds each AudioInfo into an audio row with a cover image, title, formatted play count, duration
 * and lecturer name, and supports load-more paging.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

public class AudioItemAdapter extends BaseQuickAdapter<AudioInfo, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public AudioItemAdapter(Context context, @Nullable List<AudioInfo> data) {
        // The initial list goes straight to the base adapter, which calls convert once for each
        // row it binds.
        super(R.layout.item_audio_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioInfo item) {
        // The placeholder drawable is shown while the cover image loads.
        GlideImageLoader.INSTANCE.loadImage(context,item.pic,helper.getView(R.id.iv_audio_cover),R.drawable.img_loading_audio);
        helper.setText(R.id.tv_audio_title,item.title);
        // playNum goes through the same count formatter that the album list uses.
        helper.setText(R.id.tv_views, NumberUtil.parseCountNumber(item.playNum));
        // parseMillis2TimeDuration gets timeSize as is. Elsewhere it is given seconds multiplied by 1000.
        helper.setText(R.id.tv_times, NumberUtil.parseMillis2TimeDuration(item.timeSize));
        helper.setText(R.id.tv_author,item.lecturerName);
    }
}
