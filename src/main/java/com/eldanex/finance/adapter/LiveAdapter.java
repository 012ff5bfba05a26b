/*
 * Renders a mixed live-room feed in one RecyclerView, where each entry's item type selects both
 * the inflated layout and the binder that fills it. The constructor registers three type numbers
 * (0 title, 11 live room, 5 hot-lecturer strip), and convert dispatches on the same numbers, so a
 * new type needs an entry in both places. Each binder casts the entry to the bean class paired
 * with its type. An entry whose type does not match its class therefore throws ClassCastException.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.HotLecturerBean;
import com.eldanex.finance.bean.LiveBean;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.widget.GallerySnapHelper;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

/**
 * 直播间
 */
public class LiveAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private GallerySnapHelper snapHelper;
    /**
     * Used for image loading and for building the nested list's layout manager and adapter.
     */
    private Context context;

    public LiveAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_title_layout);
        addItemType(11, R.layout.item_live_layout);
        addItemType(5, R.layout.item_list_layout);
    }

    /**
     * Called for every bind, including rebinds of recycled holders, so each binder must set every
     * view state it controls.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                bindTitle(helper, item);
                break;
            case 11:
                bindLive(helper, item);
                break;
            case 5:
                bindHotLecturer(helper, item);
                break;
        }
    }

    /**
     * 绑定人气名师数据
     */
    private void bindHotLecturer(BaseViewHolder helper, MultiItemEntity item) {
        HotLecturerBean hotLecturerBean = (HotLecturerBean) item;
        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        // Each bind installs a new horizontal layout manager and a new HotLecturerAdapter, so a
        // recycled row drops the lecturers it showed before and shows only this bean's hotLecturer
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        HotLecturerAdapter hotLecturerAdapter = new HotLecturerAdapter(context, hotLecturerBean.hotLecturer, "课堂-直播-人气名师-单一老师");
        recyclerView.setAdapter(hotLecturerAdapter);
    }

    /**
     * 绑定直播间数据
     */
    private void bindLive(BaseViewHolder helper, MultiItemEntity item) {
        LiveBean liveBean = (LiveBean) item;
        GlideImageLoader.INSTANCE.loadImage(context, liveBean.roomPic, helper.getView(R.id.iv_avatar), R.drawable.img_loading_live_room);
        helper.setText(R.id.tv_title, liveBean.roomTitle);

        // Both branches set the label's visibility because the holder may come from a row where
        // the label was hidden or shown.
        if (!TextUtils.isEmpty(liveBean.roomlable)) {
            helper.setVisible(R.id.tv_label, true);
            helper.setText(R.id.tv_label, liveBean.roomlable);
        } else {
            helper.setGone(R.id.tv_label, true);
        }

        if (!TextUtils.isEmpty(liveBean.classifiesName)) {
            helper.setVisible(R.id.tv_type, true);
            helper.setText(R.id.tv_type, liveBean.classifiesName);
        } else {
            helper.setGone(R.id.tv_type, true);
        }

        helper.setText(R.id.tv_name, liveBean.roomName);
        // Flower and online counts go through NumberUtil.parseCountNumber rather than being shown
        // raw.
        helper.setText(R.id.tv_flower, NumberUtil.parseCountNumber(liveBean.receiveFlowerNum));
        helper.setText(R.id.tv_user_count, NumberUtil.parseCountNumber(liveBean.onlineNum));
        int living = liveBean.living;
        // The live badge is shown for living 1 and removed for living 0; only these two values
        // change it.
        if (living == 1) {
            helper.setVisible(R.id.ll_live_status, true);
        } else if (living == 0) {
            helper.setGone(R.id.ll_live_status, true);
        }

    }

    /**
     * 绑定标题数据
     */
    private void bindTitle(BaseViewHolder helper, MultiItemEntity item) {
        TitleBean titleBean = (TitleBean) item;
        helper.setText(R.id.tv_title, titleBean.title);
    }
}
