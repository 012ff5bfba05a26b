/*
 * Binds a feed of short posts into one fixed row layout. Each bind fills in the author's avatar,
 * name, follow state and post time, then the content text, with an optional hot-icon prefix. It
 * also loads up to two images, shows a category label and sets the like button's state and count.
 * The content colour comes from a per-bind ReadRecordDao lookup on the post ID, so rows for posts
 * already in the read records are drawn in a different colour. Clickable children are registered
 * on every bind for the host to handle.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.ViewPointItemBean;
import com.eldanex.finance.db.ReadRecordDao;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.room.chatmsg.BitmapSpan;
import com.eldanex.finance.utils.BitmapUtils;
import com.eldanex.finance.utils.DateFormatUtils;
import com.eldanex.finance.utils.StringUtils;

import java.util.List;

/**
 * 微语item adapter
 */

public class ViewPointItemAdapter extends BaseQuickAdapter<ViewPointItemBean.ViewPointItemEntry, BaseViewHolder> {

    /**
     * Source of read state: convertEntry queries it by post ID each time a row is bound.
     */
    private ReadRecordDao readRecordDao;
    /**
     * Used for image loading, string, colour and drawable lookups throughout the bind.
     */
    private Context context;

    public ViewPointItemAdapter(@Nullable List<ViewPointItemBean.ViewPointItemEntry> data, ReadRecordDao readRecordDao,
                                Context context) {
        super(R.layout.item_view_layout, data);
        this.readRecordDao = readRecordDao;
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ViewPointItemBean.ViewPointItemEntry item) {
        convertEntry(helper, item);
    }

    protected void convertEntry(BaseViewHolder helper, ViewPointItemBean.ViewPointItemEntry item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        // A non-empty is_index must be a decimal integer, or Integer.parseInt throws
        // NumberFormatException. Only values above 1 add the hot icon; null, empty, 0 and 1 leave
        // the plain summary.
        if (!TextUtils.isEmpty(item.is_index)) {
            if (Integer.parseInt(item.is_index) > 1) {
                spanStr.append("  ");
                // The icon is scaled to a square as tall as the content text, e.g. a 42 px text
                // size gives a 42×42 bitmap, so it lines up with the words.
                int size = (int) tv_content.getTextSize();
                BitmapSpan bitmapSpan = new BitmapSpan(FinanceApp.getContext(), BitmapUtils.getScaledBitmap(R.drawable.icon_hot, size, size));
                // The image span covers only the first of the two leading spaces, and the second
                // space keeps a gap before the summary.
                spanStr.setSpan(bitmapSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.append(item.summary);
            } else {
                spanStr.append(item.summary);
            }
        } else {
            spanStr.append(item.summary);
        }
        GlideImageLoader.INSTANCE.loadImage(context, item.avatar,
                helper.getView(R.id.iv_avatar),R.drawable.img_loading_header);
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.tv_title);
        helper.setText(R.id.tv_title, item.name);
        if (StringUtils.isEmpty(item.title)) {
            helper.setGone(R.id.tv_label, true);
        } else {
            helper.setGone(R.id.tv_label, false);
            helper.setText(R.id.tv_label, item.title);
        }
        // Only the value 1 counts as followed, which gives the followed text and the
        // disabled-looking selector. Any other value shows the follow prompt. The click is
        // registered in both cases.
        if (item.followed == 1) {
            helper.setText(R.id.tv_attention, context.getResources().getString(R.string.text_has_attention));
            helper.setBackgroundRes(R.id.tv_attention, R.drawable.selector_app_common_unable);
        } else {
            helper.setText(R.id.tv_attention, context.getResources().getString(R.string.text_attention));
            helper.setBackgroundRes(R.id.tv_attention, R.drawable.selector_app_common);
        }
        helper.addOnClickListener(R.id.tv_attention);
        helper.setText(R.id.tv_title_time, DateFormatUtils.formatTime(item.published_at));
        helper.setText(R.id.tv_bottom_time, DateFormatUtils.formatTime(item.published_at));

        boolean isClick = false;
        // Any non-empty result means the post has a read record, which switches the content to the
        // read colour; a null or empty list keeps the unread colour.
        List<Long> mList = readRecordDao.queryRecordIds(item.id + "");
        if (mList != null && mList.size() > 0) {
            isClick = true;
        }
        if (isClick) {
            helper.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.view_point_read_color));
        } else {
            helper.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.view_point_unread_color));
        }

        tv_content.setText(spanStr);

        // 添加图片处理
        if (item.images != null && item.images.size() > 0) {
            helper.setGone(R.id.ll_img_container, false);
            if (item.images.size() == 1) {
                helper.setVisible(R.id.img_view_point_01, true);
                helper.setVisible(R.id.img_view_point_02, false);

                ImageView imgView_1 = helper.getView(R.id.img_view_point_01);
                GlideImageLoader.INSTANCE.loadImage(context, item.images.get(0).url, imgView_1,
                        R.drawable.ico_recommedroom_loading);
                helper.addOnClickListener(R.id.img_view_point_01);

            } else if (item.images.size() >= 2) {
                helper.setVisible(R.id.img_view_point_01, true);
                helper.setVisible(R.id.img_view_point_02, true);
                helper.addOnClickListener(R.id.img_view_point_01);
                helper.addOnClickListener(R.id.img_view_point_02);


                GlideImageLoader.INSTANCE.loadImage(context, item.images.get(0).url, helper.getView(R.id.img_view_point_01),
                        R.drawable.ico_recommedroom_loading);
                GlideImageLoader.INSTANCE.loadImage(context, item.images.get(1).url, helper.getView(R.id.img_view_point_02),
                        R.drawable.ico_recommedroom_loading);

            }
        } else {
            helper.setGone(R.id.ll_img_container, true);
        }

        if (StringUtils.isEmpty(item.classify_name)) {
            helper.setGone(R.id.tv_type, true);
        } else {
            helper.setGone(R.id.tv_type, false);
            helper.setText(R.id.tv_type, item.classify_name);
        }


        helper.addOnClickListener(R.id.tv_like_count);
        helper.addOnClickListener(R.id.iv_share);

        TextView tv_like_count = helper.getView(R.id.tv_like_count);
        if (StringUtils.isTrue(item.is_liked)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_view_praised);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its natural size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_like_count.setCompoundDrawables(drawable, null, null, null);
            tv_like_count.setTextColor(ContextCompat.getColor(context, R.color.common_select_red));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_view_praise);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_like_count.setCompoundDrawables(drawable, null, null, null);
            tv_like_count.setTextColor(ContextCompat.getColor(context, R.color.color_BBBBBB));
        }

        // A count of zero or less clears the text, leaving only the icon; a positive count is
        // shown in the form DateFormatUtils.formatCount produces.
        if (item.like_count_for_show > 0) {
            helper.setText(R.id.tv_like_count, DateFormatUtils.formatCount(item.like_count_for_show));
        } else {
            helper.setText(R.id.tv_like_count, "");
        }



    }


}
