/*
 * Binds each AudioAlbum to a list row: GlideImageLoader loads the cover with a loading
 * placeholder, the title is set, and the album type decides whether a paid tip or a formatted play
 * count is shown.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.module_common.utils.extension.NumberUtil;

public class AboutAudioAdapter extends BaseQuickAdapter<AudioAlbum, BaseViewHolder> {
    private Context context;

    public AboutAudioAdapter(Context context) {
        super(R.layout.item_about_audio);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioAlbum item) {
        GlideImageLoader.INSTANCE.loadImage(context, item.pic, helper.getView(R.id.iv_album_cover), R.drawable
                .img_loading_album);
        helper.setText(R.id.tv_album_title, item.title);
        // When albumType is 2 the paid tip is shown and the view count hidden, and any other value
        // does the reverse; both branches set both views so a recycled row never keeps the
        // previous album's state.
        if (item.albumType == 2) {
            helper.setGone(R.id.tv_paid_tip, false);
            helper.setGone(R.id.tv_album_views, true);
        } else {
            helper.setGone(R.id.tv_paid_tip, true);
            helper.setGone(R.id.tv_album_views, false);
            helper.setText(R.id.tv_album_views, NumberUtil.parseCountNumber(item.playNum));
        }
    }
}
