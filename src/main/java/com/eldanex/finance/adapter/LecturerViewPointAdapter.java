/*
 * Renders a lecturer's viewpoint feed in a layout shared with other lists. It builds the summary
 * text, with an optional pinned-label bitmap in front. It colors the text by read state, which it
 * looks up through ReadRecordDao. It lays out zero, one or two images and sets up the like
 * button's icon, color and count. It registers clicks on the images, the like count and the share
 * icon, so the owner of the adapter handles those events.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.eldanex.finance.bean.LecturerViewPointListBean;
import com.eldanex.finance.db.ReadRecordDao;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.room.chatmsg.BitmapSpan;
import com.eldanex.finance.utils.BitmapUtils;
import com.eldanex.finance.utils.DateFormatUtils;
import com.eldanex.finance.utils.StringUtils;

import java.util.List;

public class LecturerViewPointAdapter extends BaseQuickAdapter<LecturerViewPointListBean.LecturerFeedsBean, BaseViewHolder> {
    /**
     * Queried once per bind to decide whether the item is shown as read.
     */
    private ReadRecordDao readDao;
    private Context context;

    public LecturerViewPointAdapter(ReadRecordDao readDao, Context context) {
        super(R.layout.item_view_layout);
        this.readDao = readDao;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, LecturerViewPointListBean.LecturerFeedsBean item) {
        bindViewPoint(holder, item);
    }

    protected void bindViewPoint(BaseViewHolder holder, LecturerViewPointListBean.LecturerFeedsBean lecturerFeedsBean) {
        TextView textView = holder.getView(R.id.tv_content);
        //设置置顶标签
        SpannableStringBuilder style = new SpannableStringBuilder();
        if (lecturerFeedsBean.is_top > 0) {
            // The two spaces give the span a character to replace; only index 0 is covered by the
            // bitmap span, and the second space separates the label from the summary.
            style.append("  ");
            int textSize = (int) textView.getTextSize();
            // The label bitmap is scaled to 1.75 times the text size wide and one text size high;
            // for example, a 40 px text size gives a 70 by 40 bitmap.
            Bitmap labelBitmap = BitmapUtils.getScaledBitmap(R.drawable.icon_view_point_top, (int) (1.75 * textSize), textSize);
            style.setSpan(new BitmapSpan(FinanceApp.getInstance(), labelBitmap), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(lecturerFeedsBean.summary);
        } else {
            style.append(lecturerFeedsBean.summary);
        }
        // This layout is shared. Here title, avatar, label, attention and bottom time are hidden
        // (true hides, false shows), and the title-time slot carries the published time.
        holder.setGone(R.id.tv_title, true);
        holder.setGone(R.id.iv_avatar, true);
        holder.setGone(R.id.tv_label, true);
        holder.setGone(R.id.tv_attention, true);
        holder.setGone(R.id.tv_bottom_time, true);
        holder.setGone(R.id.tv_title_time, false);
        holder.setText(R.id.tv_title_time, DateFormatUtils.formatRelativeTime(lecturerFeedsBean.published_at));
        // The id is converted to a String for the query. A non-null, non-empty result marks the
        // item as read.
        List<Long> itemList = readDao.queryByItemId(lecturerFeedsBean.id + "");
        if (itemList != null && itemList.size() > 0) {
            holder.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.view_point_read_color));
        } else {
            holder.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.view_point_unread_color));
        }
        // The built text is set here, after its color, because the styled builder carries the
        // label span.
        textView.setText(style);

        if (lecturerFeedsBean.images != null && lecturerFeedsBean.images.size() > 0) {
            holder.setGone(R.id.ll_img_container, false);
            // With exactly one image, the second slot is hidden and only the first gets a click
            // listener.
            if (lecturerFeedsBean.images.size() == 1) {
                holder.setVisible(R.id.img_view_point_01, true);
                holder.setVisible(R.id.img_view_point_02, false);
                ImageView imageView = holder.getView(R.id.img_view_point_01);
                holder.addOnClickListener(R.id.img_view_point_01);
                GlideImageLoader.INSTANCE.loadImage(context, lecturerFeedsBean.images.get(0).url, imageView, R.drawable.ico_recommedroom_loading);
                holder.addOnClickListener(R.id.img_view_point_01);
            } else if (lecturerFeedsBean.images.size() >= 2) {
                holder.setVisible(R.id.img_view_point_01, true);
                holder.setVisible(R.id.img_view_point_02, true);
                holder.addOnClickListener(R.id.img_view_point_01);
                holder.addOnClickListener(R.id.img_view_point_02);
                GlideImageLoader.INSTANCE.loadImage(context, lecturerFeedsBean.images.get(0).url, holder.getView(R.id.img_view_point_01), R.drawable.ico_recommedroom_loading);
                GlideImageLoader.INSTANCE.loadImage(context, lecturerFeedsBean.images.get(1).url, holder.getView(R.id.img_view_point_02), R.drawable.ico_recommedroom_loading);
            }
        } else {
            holder.setGone(R.id.ll_img_container, true);
        }

        // The type label is hidden for a null or empty classify_name and shown otherwise, so
        // recycled rows reset correctly.
        if (TextUtils.isEmpty(lecturerFeedsBean.classify_name)) {
            holder.setGone(R.id.tv_type, true);
        } else {
            holder.setText(R.id.tv_type, lecturerFeedsBean.classify_name);
            holder.setGone(R.id.tv_type, false);
        }

        holder.addOnClickListener(R.id.tv_like_count);
        holder.addOnClickListener(R.id.iv_share);

        TextView likeTv = holder.getView(R.id.tv_like_count);
        // 是否点过赞
        if (StringUtils.isTrue(lecturerFeedsBean.is_liked)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_view_praised);
            // setCompoundDrawables uses the drawable's current bounds, so they are set to the
            // intrinsic size first or the icon would not size correctly.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            likeTv.setTextColor(ContextCompat.getColor(context, R.color.common_select_red));
            likeTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_view_praise);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            likeTv.setCompoundDrawables(drawable, null, null, null);
            likeTv.setTextColor(ContextCompat.getColor(context, R.color.color_BBBBBB));
        }
        //显示赞数
        if (lecturerFeedsBean.like_count_for_show > 0) {
            holder.setText(R.id.tv_like_count, DateFormatUtils.formatCount(lecturerFeedsBean.like_count_for_show));
        } else {
            holder.setText(R.id.tv_like_count, "");
        }
    }
}
