/*
 * Binds news items to a single layout. It loads the cover image into the row's ImageView, sets the
 * title, and shows the creation time as relative text.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.InformationBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.utils.DateFormatUtils;

import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<InformationBean.ItemBean, BaseViewHolder> {
    /**
     * Passed to the image loader and held for the adapter's lifetime.
     */
    private Context context;

    public InformationAdapter(Context context, List<InformationBean.ItemBean> data) {
        super(R.layout.item_information_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationBean.ItemBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, InformationBean.ItemBean item) {
        // Loads item.cover through the shared Glide loader, with img_loading_info as the
        // placeholder drawable.
        GlideImageLoader.INSTANCE.loadImage(context, item.cover, holder.getView(R.id.item_information_iv), R.drawable.img_loading_info);
        holder.setText(R.id.item_information_content, item.title);
        // create_time is turned into relative text by DateFormatUtils.formatRelativeTime.
        holder.setText(R.id.item_information_time, DateFormatUtils.formatRelativeTime(item.create_time));
    }
}
