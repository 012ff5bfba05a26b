/*
 * Binds the hot-lecturer list, showing each lecturer's avatar, name, introduction and optional
 * label in a fixed-width card. Each card's click listener opens that lecturer's home page and logs
 * the route event with the source string given to the constructor. Margins depend on the layout
 * position so that the first card gets the wider leading margin.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.LecturerHomeActivity;

import java.util.List;

/**
 * 热门讲师列表
 */
public class HotLecturerAdapter extends BaseQuickAdapter<LecturerInfo, BaseViewHolder> {

    private Context context;
    private String source;
    private int firstMargin;
    private int spacing;
    private int itemWidth;

    public HotLecturerAdapter(Context context, @Nullable List<LecturerInfo> data, String source) {
        super(R.layout.item_hot_lecturer, data);
        this.context = context;
        this.source = source;
        // All three sizes come from dimension resources and are truncated to whole pixels.
        firstMargin = (int) context.getResources().getDimension(R.dimen.dp_20);
        spacing = (int) this.context.getResources().getDimension(R.dimen.dp_15);
        itemWidth = (int) this.context.getResources().getDimension(R.dimen.dp_140);
    }

    @Override
    protected void convert(BaseViewHolder helper, LecturerInfo item) {
        ConstraintLayout layout=helper.getView(R.id.cl_container);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(itemWidth,ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Top and bottom margins are spacing for every card. The left margin is firstMargin for
        // position 0 and spacing otherwise, and there is no right margin.
        if (helper.getLayoutPosition() == 0) {//第一个item
            params.setMargins(firstMargin,spacing,0,spacing);
        } else {
            params.setMargins(spacing,spacing,0,spacing);
        }
        layout.setLayoutParams(params);
        // 头像
        GlideImageLoader.INSTANCE.loadImage(context,
                item.avatar, helper.getView(R.id.riv_avatar), R.drawable.img_loading_header);
        // 标题
        helper.setText(R.id.tv_title, item.name);
        // 介绍
        helper.setText(R.id.tv_introduction, item.introduce);
        // 讲师标签
        if (TextUtils.isEmpty(item.title)) {
            helper.setVisible(R.id.tv_label, false);
        } else {
            helper.setVisible(R.id.tv_label, true);
            helper.setText(R.id.tv_label, item.title);
        }
        // The listener is replaced on every bind and captures the current item, so a recycled card
        // always opens and logs the lecturer it now shows.
        helper.getView(R.id.cl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入讲师个人中心
                LecturerHomeActivity.launchByGgid(context, item.ggid, 0);
                // 埋点
                ReportLogger.logRouteBusEvent(source, item.ggid);
            }
        });
    }

}
