/*
 * Binds a two-sided message thread. Type 28 rows use the "me" layout with the user avatar, and
 * type 29 rows use the "other" layout with the lecturer avatar. The first row always shows its
 * time header. Each later row shows its header only when getTimeLabel finds at least five minutes
 * between its created_at and that of the previous item in getData().
 */
package com.eldanex.finance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.MessagesBean;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.module_common.utils.extension.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NeicanDetailsAdapter extends BaseMultiItemQuickAdapter<MessagesBean, BaseViewHolder> {

    private Context context;

    public NeicanDetailsAdapter(List<MessagesBean> data, Context context) {
        super(data);
        this.context = context;
        addItemType(28, R.layout.item_content_neican_me);
        addItemType(29, R.layout.item_content_neican_other);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessagesBean item) {
        // The header text is always the full description from second2TimeDesc. The value that
        // getTimeLabel returns only decides whether the header is visible.
        helper.setText(R.id.tv_time, DateFormatUtils.INSTANCE.second2TimeDesc(item.created_at));
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.tv_time, false);
        } else {
            // Subtracting one cannot go below zero here, because position 0 took the other branch.
            MessagesBean classInfo = getData().get(helper.getAdapterPosition() - 1);
            String s = getTimeLabel(item.created_at, classInfo.created_at);
            if (s != null) {
                helper.setGone(R.id.tv_time, false);
            } else {
                helper.setGone(R.id.tv_time, true);
            }
        }

        helper.setText(R.id.tv_content, item.content);
        if (helper.getItemViewType() == 28) {
            ImageLoader.loadWithPlaceholderNoAnimation(context, item.user_avatar, helper.getView(R.id.icon_avatar_me), R.drawable.img_loading_header);
        } else {
            ImageLoader.loadWithPlaceholderNoAnimation(context, item.lecturer_avatar, helper.getView(R.id.icon_avatar_other), R.drawable.img_loading_header);
        }
    }

    @SuppressLint("SimpleDateFormat")
    public String getTimeLabel(String date1, String date2) {
        String hours = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = sdf.parse(date1);
            Date d2 = sdf.parse(date2);
            long diff = d1.getTime() - d2.getTime();//差值为毫秒
            // The whole gap in minutes decides, so 65 minutes or 2 days apart gives a label.
            if (diff / (1000 * 60) >= 5) {
                hours = date1.substring(11);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hours;
    }
}
