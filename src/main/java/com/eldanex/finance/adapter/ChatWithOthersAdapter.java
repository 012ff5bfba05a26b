/*
 * Binds chat messages in two layouts: type 28 for the user's own messages and type 29 for the
 * other side. Each row has text, a time label and an avatar. A message shows its time only at the
 * top of the list, or when it comes at least five minutes after the message before it as measured
 * by getTimeGapText.
 */
package com.eldanex.finance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.ChatWithOthersBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.module_common.utils.extension.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChatWithOthersAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Context context;
    public ChatWithOthersAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(28, R.layout.item_content_neican_me);
        addItemType(29, R.layout.item_content_neican_other);
    }

    @Override
    protected void convert(BaseViewHolder help, MultiItemEntity item) {
        // Every item must be a ChatWithOthersBean.MessageBean, because this cast, and the one on
        // the previous item, apply to both view types.
        ChatWithOthersBean.MessageBean messageBean = (ChatWithOthersBean.MessageBean) item;

        help.setText(R.id.tv_time, DateFormatUtils.INSTANCE.second2TimeDesc(messageBean.created_at));
        if (help.getAdapterPosition() == 0) {
            help.setGone(R.id.tv_time, false);
        } else {
            // The previous item's created_at is compared with this one. Only a non-null result
            // decides visibility; the returned text is not displayed.
            if (getTimeGapText(messageBean.created_at, ((ChatWithOthersBean.MessageBean) getData().get(help.getAdapterPosition() - 1)).created_at) != null) {
                help.setGone(R.id.tv_time, false);
            } else {
                help.setGone(R.id.tv_time, true);
            }
        }

        help.setText(R.id.tv_content, messageBean.content);

        if (help.getItemViewType() == 28) {
            GlideImageLoader.INSTANCE.loadImage(context,messageBean.user_avatar,help.getView(R.id.icon_avatar_me),R.drawable.img_loading_header);
        } else {
            GlideImageLoader.INSTANCE.loadImage(context,messageBean.lecturer_avatar,help.getView(R.id.icon_avatar_other),R.drawable.img_loading_header);
        }
    }

    @SuppressLint("SimpleDateFormat")
    public String getTimeGapText(String timeStart, String timeEnd) {
        String result = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startDate = sdf.parse(timeStart);
            Date endDate = sdf.parse(timeEnd);
            long diff = startDate.getTime() - endDate.getTime();//这样得到的差值是毫秒级别
            // The whole gap in minutes decides: 5 minutes or more shows the time.
            if (diff / (1000 * 60) >= 5) {
                result = timeStart.substring(11);
            }
        } catch (Exception e) {
            // An unparseable or null time ends here with result still null, which hides the label.
            e.printStackTrace();
        }
        return result;
    }

}
