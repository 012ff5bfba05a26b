/*
 * Builds a mixed list of circles from MultiItemEntity items: section titles, a horizontally
 * scrolling row of joined circles, ordinary circle cards, an empty placeholder, and two sets of
 * three ranked cards. The constructor maps each item type code to a layout, and convert routes
 * each item by getItemType to a bind helper that casts it to the bean class that type must carry.
 * The six rank types share one layout and differ only in the medal image and, for the last-week
 * set, a prefix on the view count. Tapping an entry in the horizontal row opens
 * CircleDetailActivity for that circle.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CircleBean;
import com.eldanex.finance.bean.MyJoinCircleBean;
import com.eldanex.finance.bean.MyJoinCircleHorizontalListBean;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.component.circle.detail.CircleDetailActivity;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

public class CirclesAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Item type codes; each must equal what the data's getItemType returns, and each is registered
     * to a layout in the constructor.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_TITLE_WITH_IC_TOP = 98;
    private static final int TYPE_TITLE_WITH_IC_BOTTOM = 99;
    private static final int TYPE_LIST_HORIZONTAL = 83;
    private static final int TYPE_CIRCLE = 70;
    private static final int TYPE_CIRCLE_EMPTY = 74;
    private static final int TYPE_TOP_RANK_01 = 92;
    private static final int TYPE_TOP_RANK_02 = 93;
    private static final int TYPE_TOP_RANK_03 = 94;
    private static final int TYPE_LAST_WEEK_RANK_01 = 95;
    private static final int TYPE_LAST_WEEK_RANK_02 = 96;
    private static final int TYPE_LAST_WEEK_RANK_03 = 97;

    /**
     * Shared by image loading, the nested horizontal adapter and the detail screen launch.
     */
    private Context context;

    /**
     * The list passed in becomes the adapter's data; several codes map to the same layout, so the
     * type code, not the layout, decides which bind helper runs.
     */
    public CirclesAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        addItemType(TYPE_TITLE, R.layout.item_title_layout);
        // Both icon title variants use the same layout and are bound the same way.
        addItemType(TYPE_TITLE_WITH_IC_TOP, R.layout.item_title_layout_top30_bottom10);
        addItemType(TYPE_TITLE_WITH_IC_BOTTOM, R.layout.item_title_layout_top30_bottom10);

        addItemType(TYPE_LIST_HORIZONTAL, R.layout.item_list_layout);

        addItemType(TYPE_CIRCLE, R.layout.item_circles_layout);
        addItemType(TYPE_CIRCLE_EMPTY, R.layout.item_circle_empty);

        // All six ranked types reuse one layout; only the bind helper chosen in convert tells them
        // apart.
        addItemType(TYPE_TOP_RANK_01, R.layout.item_circles_layout_rank);
        addItemType(TYPE_TOP_RANK_02, R.layout.item_circles_layout_rank);
        addItemType(TYPE_TOP_RANK_03, R.layout.item_circles_layout_rank);
        addItemType(TYPE_LAST_WEEK_RANK_01, R.layout.item_circles_layout_rank);
        addItemType(TYPE_LAST_WEEK_RANK_02, R.layout.item_circles_layout_rank);
        addItemType(TYPE_LAST_WEEK_RANK_03, R.layout.item_circles_layout_rank);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        int type = multiItemEntity.getItemType();
        // TYPE_CIRCLE_EMPTY binds nothing because its layout is shown as inflated; unlisted codes
        // also fall through to default without binding.
        switch (type) {
            case TYPE_TITLE:
                bindTitle(holder, multiItemEntity);
                break;
            case TYPE_TITLE_WITH_IC_TOP:
                bindTitleWithIconTop(holder, multiItemEntity);
                break;
            case TYPE_TITLE_WITH_IC_BOTTOM:
                bindTitleWithIconBottom(holder, multiItemEntity);
                break;
            case TYPE_LIST_HORIZONTAL:
                bindHorizontalList(holder, multiItemEntity);
                break;
            case TYPE_CIRCLE:
                bindCircle(holder, multiItemEntity);
                break;
            case TYPE_CIRCLE_EMPTY:
                break;
            case TYPE_TOP_RANK_01:
                bindTopRank1(holder, multiItemEntity);
                break;
            case TYPE_TOP_RANK_02:
                bindTopRank2(holder, multiItemEntity);
                break;
            case TYPE_TOP_RANK_03:
                bindTopRank3(holder, multiItemEntity);
                break;
            case TYPE_LAST_WEEK_RANK_01:
                bindLastWeekRank1(holder, multiItemEntity);
                break;
            case TYPE_LAST_WEEK_RANK_02:
                bindLastWeekRank2(holder, multiItemEntity);
                break;
            case TYPE_LAST_WEEK_RANK_03:
                bindLastWeekRank3(holder, multiItemEntity);
                break;
            default:
                break;
        }
    }

    /**
     * Items of TYPE_CIRCLE must be CircleBean, or the cast throws ClassCastException. Circle types
     * 1 and 2 get their own labels; every other value, including 0, falls to the third label.
     */
    private void bindCircle(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        CircleBean circleBean = (CircleBean) multiItemEntity;
        GlideImageLoader.INSTANCE.loadImage(context, circleBean.headImage, holder.getView(R.id.iv_avatar), R.drawable.img_loading_header);
        if (circleBean.type == 1) {
            holder.setText(R.id.tv_type, "股票");
        } else if (circleBean.type == 2) {
            holder.setText(R.id.tv_type, "期货");
        } else {
            holder.setText(R.id.tv_type, "理财");
        }
        // The tv_user_enter marker shows only when isIn is 1; any other value removes it.
        if (circleBean.isIn == 1) {
            holder.setGone(R.id.tv_user_enter, false);
        } else {
            holder.setGone(R.id.tv_user_enter, true);
        }
        holder.setText(R.id.tv_title, circleBean.name);
        holder.setText(R.id.tv_info, circleBean.introduce);
        // Both counts go through parseCountNumber and are appended after a fixed label and a
        // space.
        holder.setText(R.id.tv_views, "浏览 " + NumberUtil.parseCountNumber(circleBean.viewNum));
        holder.setText(R.id.tv_fans, "粉丝 " + NumberUtil.parseCountNumber(circleBean.fansNum));
    }

    /**
     * Same fields as bindCircle, plus the first-place medal in iv_tag, but without touching the
     * tv_user_enter marker.
     */
    private void bindTopRank1(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        CircleBean circleBean = (CircleBean) multiItemEntity;
        holder.setImageResource(R.id.iv_tag, R.drawable.img_circle_rank_01);
        GlideImageLoader.INSTANCE.loadImage(context, circleBean.headImage, holder.getView(R.id.iv_avatar), R.drawable.img_loading_header);
        if (circleBean.type == 1) {
            holder.setText(R.id.tv_type, "股票");
        } else if (circleBean.type == 2) {
            holder.setText(R.id.tv_type, "期货");
        } else {
            holder.setText(R.id.tv_type, "理财");
        }
        holder.setText(R.id.tv_title, circleBean.name);
        holder.setText(R.id.tv_info, circleBean.introduce);
        holder.setText(R.id.tv_views, "浏览 " + NumberUtil.parseCountNumber(circleBean.viewNum));
        holder.setText(R.id.tv_fans, "粉丝 " + NumberUtil.parseCountNumber(circleBean.fansNum));
    }

    /**
     * Differs from bindTopRank1 only in using the second-place medal.
     */
    private void bindTopRank2(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        CircleBean circleBean = (CircleBean) multiItemEntity;
        holder.setImageResource(R.id.iv_tag, R.drawable.img_circle_rank_02);
        GlideImageLoader.INSTANCE.loadImage(context, circleBean.headImage, holder.getView(R.id.iv_avatar), R.drawable.img_loading_header);
        if (circleBean.type == 1) {
            holder.setText(R.id.tv_type, "股票");
        } else if (circleBean.type == 2) {
            holder.setText(R.id.tv_type, "期货");
        } else {
            holder.setText(R.id.tv_type, "理财");
        }
        holder.setText(R.id.tv_title, circleBean.name);
        holder.setText(R.id.tv_info, circleBean.introduce);
        holder.setText(R.id.tv_views, "浏览 " + NumberUtil.parseCountNumber(circleBean.viewNum));
        holder.setText(R.id.tv_fans, "粉丝 " + NumberUtil.parseCountNumber(circleBean.fansNum));
    }

    /**
     * Differs from bindTopRank1 only in using the third-place medal.
     */
    private void bindTopRank3(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        CircleBean circleBean = (CircleBean) multiItemEntity;
        holder.setImageResource(R.id.iv_tag, R.drawable.img_circle_rank_03);
        GlideImageLoader.INSTANCE.loadImage(context, circleBean.headImage, holder.getView(R.id.iv_avatar), R.drawable.img_loading_header);
        if (circleBean.type == 1) {
            holder.setText(R.id.tv_type, "股票");
        } else if (circleBean.type == 2) {
            holder.setText(R.id.tv_type, "期货");
        } else {
            holder.setText(R.id.tv_type, "理财");
        }
        holder.setText(R.id.tv_title, circleBean.name);
        holder.setText(R.id.tv_info, circleBean.introduce);
        holder.setText(R.id.tv_views, "浏览 " + NumberUtil.parseCountNumber(circleBean.viewNum));
        holder.setText(R.id.tv_fans, "粉丝 " + NumberUtil.parseCountNumber(circleBean.fansNum));
    }

    /**
     * Same medal as bindTopRank1; the only other difference is the last-week prefix before the
     * view label.
     */
    private void bindLastWeekRank1(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        CircleBean circleBean = (CircleBean) multiItemEntity;
        holder.setImageResource(R.id.iv_tag, R.drawable.img_circle_rank_01);
        GlideImageLoader.INSTANCE.loadImage(context, circleBean.headImage, holder.getView(R.id.iv_avatar), R.drawable.img_loading_header);
        if (circleBean.type == 1) {
            holder.setText(R.id.tv_type, "股票");
        } else if (circleBean.type == 2) {
            holder.setText(R.id.tv_type, "期货");
        } else {
            holder.setText(R.id.tv_type, "理财");
        }
        holder.setText(R.id.tv_title, circleBean.name);
        holder.setText(R.id.tv_info, circleBean.introduce);
        holder.setText(R.id.tv_views, "上周: 浏览 " + NumberUtil.parseCountNumber(circleBean.viewNum));
        holder.setText(R.id.tv_fans, "粉丝 " + NumberUtil.parseCountNumber(circleBean.fansNum));
    }

    /**
     * Second-place medal with the last-week view label, as in bindLastWeekRank1.
     */
    private void bindLastWeekRank2(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        CircleBean circleBean = (CircleBean) multiItemEntity;
        holder.setImageResource(R.id.iv_tag, R.drawable.img_circle_rank_02);
        GlideImageLoader.INSTANCE.loadImage(context, circleBean.headImage, holder.getView(R.id.iv_avatar), R.drawable.img_loading_header);
        if (circleBean.type == 1) {
            holder.setText(R.id.tv_type, "股票");
        } else if (circleBean.type == 2) {
            holder.setText(R.id.tv_type, "期货");
        } else {
            holder.setText(R.id.tv_type, "理财");
        }
        holder.setText(R.id.tv_title, circleBean.name);
        holder.setText(R.id.tv_info, circleBean.introduce);
        holder.setText(R.id.tv_views, "上周: 浏览 " + NumberUtil.parseCountNumber(circleBean.viewNum));
        holder.setText(R.id.tv_fans, "粉丝 " + NumberUtil.parseCountNumber(circleBean.fansNum));
    }

    /**
     * Third-place medal with the last-week view label, as in bindLastWeekRank1.
     */
    private void bindLastWeekRank3(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        CircleBean circleBean = (CircleBean) multiItemEntity;
        holder.setImageResource(R.id.iv_tag, R.drawable.img_circle_rank_03);
        GlideImageLoader.INSTANCE.loadImage(context, circleBean.headImage, holder.getView(R.id.iv_avatar), R.drawable.img_loading_header);
        if (circleBean.type == 1) {
            holder.setText(R.id.tv_type, "股票");
        } else if (circleBean.type == 2) {
            holder.setText(R.id.tv_type, "期货");
        } else {
            holder.setText(R.id.tv_type, "理财");
        }
        holder.setText(R.id.tv_title, circleBean.name);
        holder.setText(R.id.tv_info, circleBean.introduce);
        holder.setText(R.id.tv_views, "上周: 浏览 " + NumberUtil.parseCountNumber(circleBean.viewNum));
        holder.setText(R.id.tv_fans, "粉丝 " + NumberUtil.parseCountNumber(circleBean.fansNum));
    }

    /**
     * Items of this type must be MyJoinCircleHorizontalListBean. Each bind builds a new horizontal
     * LinearLayoutManager and a new MyJoinCircleAdapter over circleList.mList, replacing whatever
     * the recycled row held.
     */
    private void bindHorizontalList(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        MyJoinCircleHorizontalListBean circleList = (MyJoinCircleHorizontalListBean) multiItemEntity;
        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        MyJoinCircleAdapter adapter = new MyJoinCircleAdapter(context, circleList.mList);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // position indexes the nested adapter's data, not this adapter's list.
                MyJoinCircleBean myJoinCircleBean = adapter.getData().get(position);
                // Only a state of 1 sends true as the manager flag; any other state sends false.
                boolean isManger = myJoinCircleBean.state == 1;
                CircleDetailActivity.Companion.startActivity(context, myJoinCircleBean.id, isManger);
            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * Plain titles set only the text; they use their own layout, not the one shared by the icon
     * variants.
     */
    private void bindTitle(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        TitleBean titleBean = (TitleBean) multiItemEntity;
        TextView textView = holder.getView(R.id.tv_title);
        textView.setText(titleBean.title);
    }

    private void bindTitleWithIconTop(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        TitleBean titleBean = (TitleBean) multiItemEntity;
        TextView textView = holder.getView(R.id.tv_title);
        textView.setText(titleBean.title);
        // The drawable goes in the right-hand slot, the third of the left, top, right, bottom
        // arguments, sized to its intrinsic bounds.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_title_left, 0);
    }

    private void bindTitleWithIconBottom(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        TitleBean titleBean = (TitleBean) multiItemEntity;
        TextView textView = holder.getView(R.id.tv_title);
        textView.setText(titleBean.title);
        // Identical to bindTitleWithIconTop; the two types differ only in their code.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_title_left, 0);
    }
}
