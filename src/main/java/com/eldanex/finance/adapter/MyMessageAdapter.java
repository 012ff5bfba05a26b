/*
 * Renders the message screen's mixed list: conversation rows (type 34) in item_message_layout, and
 * two kinds of notification rows (types 30 and 35) that share item_notification_center_layout.
 * convert switches on the holder's view type and casts the entry to the bean class for that type,
 * so each type must be paired with its class. DateFormatUtils.second2TimeDesc turns the time
 * strings into descriptions. Both notification kinds build HTML strings for Html.fromHtml, which
 * uses the legacy mode flag on API 24 and above and the one-argument form below that.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.GraphicVipViewBean;
import com.eldanex.finance.bean.MyMessageBean;
import com.eldanex.finance.bean.NotificationCenterBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.module_common.utils.extension.DateFormatUtils;

import java.util.List;

/**
 * 我的消息
 *
 */
public class MyMessageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public MyMessageAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(34, R.layout.item_message_layout);
        addItemType(30, R.layout.item_notification_center_layout);
        addItemType(35, R.layout.item_notification_center_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 30:
                NotificationCenterBean.ContentsBean contentsBean = (NotificationCenterBean.ContentsBean) item;
                // The time view is removed when CREATE_DATETIME is null or empty and shown
                // otherwise.
                if (TextUtils.isEmpty(contentsBean.CREATE_DATETIME)) {
                    helper.setGone(R.id.tv_time, true);
                } else {
                    helper.setText(R.id.tv_time, DateFormatUtils.INSTANCE.second2TimeDesc(contentsBean.CREATE_DATETIME));
                    helper.setGone(R.id.tv_time, false);
                }
                if (!TextUtils.isEmpty(contentsBean.PUSH_TITLE)) {
                    String str = contentsBean.PUSH_TITLE + ": " + contentsBean.CONTENT;
                    // String.replace wraps every occurrence of PUSH_TITLE in a red font tag,
                    // including any inside CONTENT: title "A" with content "A b" gives "<font
                    // color="red">A</font>: <font color="red">A</font> b".
                    String str1 = str.replace(contentsBean.PUSH_TITLE, "<font color=\"red\">" + contentsBean.PUSH_TITLE + "</font>");
                    Spanned contentHtml = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(str1, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(str1);
                    // The parsed text is passed as a plain String, so only the text of the markup
                    // reaches tv_content.
                    helper.setText(R.id.tv_content, contentHtml.toString());
                } else {
                    helper.setText(R.id.tv_content, contentsBean.CONTENT);
                }
                break;
            case 34:
                MyMessageBean.ItemBean itemBean = (MyMessageBean.ItemBean) item;
                GlideImageLoader.INSTANCE.loadImage(context, itemBean.img, helper.getView(R.id.icon_avatar), R.drawable.img_loading_header);
                // The unread dot is shown for a positive new_msg count and removed for zero or
                // less.
                if (itemBean.new_msg > 0) {
                    helper.setVisible(R.id.iv_point, true);
                } else {
                    helper.setGone(R.id.iv_point, true);
                }
                helper.setText(R.id.tv_title, itemBean.name);
                helper.setText(R.id.tv_content, itemBean.msg);
                // The time is shown only when type is neither 1 nor 2 and time is non-empty; every
                // other row removes it.
                if (itemBean.type != 1 && itemBean.type != 2 && !TextUtils.isEmpty(itemBean.time)) {
                    helper.setText(R.id.tv_time, DateFormatUtils.INSTANCE.second2TimeDesc(itemBean.time));
                    helper.setGone(R.id.tv_time, false);
                } else {
                    helper.setGone(R.id.tv_time, true);
                }
                break;
            case 35:
                GraphicVipViewBean.ContentsBean itemBean1 = (GraphicVipViewBean.ContentsBean) item;
                if (TextUtils.isEmpty(itemBean1.created_at)) {
                    helper.setGone(R.id.tv_time, true);
                } else {
                    helper.setText(R.id.tv_time, DateFormatUtils.INSTANCE.second2TimeDesc(itemBean1.created_at));
                    helper.setGone(R.id.tv_time, false);
                }
                // The lecturer name and a full-width colon are wrapped in red ahead of the
                // content. Here the Spanned itself is set, so its styling reaches the view.
                String vipContent = "<font color=\"red\">" + itemBean1.lecturer_name + "：</font>" + itemBean1.content;
                Spanned vipContentHtml = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(vipContent, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(vipContent);
                helper.setText(R.id.tv_content, vipContentHtml);
                break;
        }

    }
}
